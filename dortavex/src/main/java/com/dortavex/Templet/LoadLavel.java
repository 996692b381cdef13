/*
 * Switches the midlet's display between the game and the menu, and loads levels from a fixed list
 * of world files. The constructor must run first, since DisplayGame reaches the game canvas
 * through the static midlet field. running and Displayed are plain static flags that the other
 * methods set and read.
 */
package com.dortavex.Templet;

import com.dortavex.game.GraphicsWorld;
import com.dortavex.game.Player;
import com.dortavex.game.WorldInfo;

public class LoadLavel {

    static GameMidlet midlet;

    static boolean running = false;
    static boolean Displayed = false;

    /**
     * Fifteen paths; loadLevel needs an index from 0 to 14, the level number minus one.
     */
    public static String[] Level = {

        "/Level/DB-Level-1.phy",
        "/Level/DB-Level-2.phy",
        "/Level/DB-Level-3.phy",
        "/Level/DB-Level-4.phy",
        "/Level/DB-Level-5.phy",
      "/Level/DB-Level-6.phy",
      "/Level/DB-Level-7.phy",
        "/Level/DB-Level-8.phy",
        "/Level/DB-Level-9.phy",
        "/Level/DB-Level-10.phy",
        "/Level/DB-Level-11.phy",
        "/Level/DB-Level-12.phy",
        "/Level/DB-Level-13.phy",
        "/Level/DB-Level-14.phy",
        "/Level/DB-Level-15.phy"

    };

    public LoadLavel(GameMidlet gameMidlet) {
        midlet = gameMidlet;
    }

    public static void loadLevel(int index) {
        // The world is loaded before Player.setPlayer runs.
        WorldInfo.loadworld(Level[index]);
        Player.setPlayer();

    }

    public static void DisplayGame() {
        GraphicsWorld Gworld = new GraphicsWorld(WorldInfo.world);
        midlet.gameCanvas.setWorld(Gworld);
        // isTimmer is false while the game shows and is set true again when the menu is built.
        MenuCanvas.isTimmer = false;
        GameMidlet.display.setCurrent(midlet.gameCanvas);
        Displayed = true;
    }

    public static void DisplayGameMenuCanva() {
        MenuCanvas.isTimmer = true;
        WorldInfo.createWorld("/Level/menunew.phy");
        GraphicsWorld Gworld = new GraphicsWorld(WorldInfo.world);
        GameMidlet.menuCanvas.setWorld(Gworld);
        GameMidlet.display.setCurrent(GameMidlet.menuCanvas);
    }

    public static void StartGame() {
        System.out.println("StartGame " + running);
        running = true;
    }

    public static void pauseGame() {
        System.out.println("pauseGame " + running);
        running = false;
    }

    public static boolean IsRunning() {
        return running;
    }

    public static boolean IsDisplayed() {
        return Displayed;
    }

    public static void returntoMainMenu() {
        Displayed = false;

    }

}
