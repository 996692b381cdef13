package com.dortavex.Templet;

import com.dortavex.game.GraphicsWorld;
import com.dortavex.game.WorldInfo;

/**
 * Switches between the menu world and the game world, and keeps whether a level is displayed and
 * running. Every level plays in the same game world.
 */
public class LoadLavel {

    static GameMidlet midlet;

    static boolean running = false;
    static boolean Displayed = false;

    public static String gameWorld = "/Level/game.phy";

    /**
     * Sets the static midlet that DisplayGame depends on.
     */
    public LoadLavel(GameMidlet gameMidlet) {
        midlet = gameMidlet;
    }

    public static void loadLevel() {
        WorldInfo.createWorld(gameWorld);
    }

    public static void DisplayGame() {
        // Draws from WorldInfo.world, so loadLevel must run first.
        GraphicsWorld Gworld = new GraphicsWorld(WorldInfo.world);
        midlet.gameCanvas.setWorld(Gworld);
        MenuCanvas.isTimmer = false;
        GameMidlet.display.setCurrent(midlet.gameCanvas);
        Displayed = true;
    }

    public static void DisplayGameMenuCanva() {
        MenuCanvas.isTimmer = true;
        // Replaces WorldInfo.world with the menu world.
        WorldInfo.createWorld("/Level/menu.phy");
        GraphicsWorld Gworld = new GraphicsWorld(WorldInfo.world);
        GameMidlet.menuCanvas.setWorld(Gworld);
        GameMidlet.display.setCurrent(GameMidlet.menuCanvas);
    }

    public static void StartGame() {
        running = true;
    }

    public static void pauseGame() {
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
