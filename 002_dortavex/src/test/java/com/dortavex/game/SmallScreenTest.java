package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.emini.physics2D.Body;
import com.dortavex.Host;
import com.dortavex.Templet.Configuration;
import com.dortavex.Templet.GameMidlet;
import com.dortavex.Templet.LevelSelection;
import com.dortavex.Templet.LoadLavel;
import com.dortavex.Templet.MenuCanvas;
import org.junit.BeforeClass;
import org.junit.Test;

/** What 002 does differently from 001 on its 128x160 screen. */
public class SmallScreenTest {

    private static MenuCanvas menu;
    private static MainGameCanvas game;

    @BeforeClass
    public static void openMenu() throws Exception {
        Host.start("002_dortavex.jad", 128, 160, "IOF", "No");
        LoadLavel.DisplayGameMenuCanva();
        menu = GameMidlet.menuCanvas;
        game = GameMidlet.midlet.gameCanvas;
    }

    private static void play(int level) throws Exception {
        Host.pickLevel(level);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == game);
        game.keyPressed(-5);
    }

    private static void leave() throws Exception {
        game.keyPressed(-7);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == menu);
    }

    private static Body player() {
        return WorldInfo.world.findBodyById(Player.playerID);
    }

    private static int screen(Object canvas) throws Exception {
        return (Byte) Host.get(canvas, "screen");
    }

    @Test
    public void helpScrollsARowAtATime() throws Exception {
        MenuCanvas.slectionIndex = 2;
        menu.keyPressed(-5);
        Host.waitFor(() -> screen(menu) == 2);
        Object field = Host.get(menu, "field");
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        assertEquals(2, Host.get(field, "topRow"));
        menu.keyPressed(-1);
        assertEquals(1, Host.get(field, "topRow"));
        menu.keyPressed(-7);
        assertEquals(0, screen(menu));
    }

    /** The selection stays between the first and last item; back on the main menu does nothing. */
    @Test
    public void selectionIsBoundedAndBackOnTheMenuDoesNothing() throws Exception {
        MenuCanvas.slectionIndex = 0;
        menu.keyPressed(-3);
        assertEquals(0, MenuCanvas.slectionIndex);
        MenuCanvas.slectionIndex = 4;
        menu.keyPressed(-4);
        assertEquals(4, MenuCanvas.slectionIndex);
        menu.keyPressed(-7);
        assertEquals(0, screen(menu));
        assertFalse(MenuCanvas.isShowLevelSelection);
    }

    /** A tap starts the level, the pause image pauses, a tap resumes, the menu image leaves. */
    @Test
    public void tapsStartPauseResumeAndLeave() throws Exception {
        MenuCanvas.slectionIndex = 0;
        menu.keyPressed(-5);
        menu.keyPressed(-5);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == game);
        game.pointerPressed(64, 40);
        assertTrue(LoadLavel.IsRunning());
        game.pointerPressed(5, 155);
        assertEquals(2, screen(game));
        assertFalse(LoadLavel.IsRunning());
        game.pointerPressed(64, 40);
        assertEquals(0, screen(game));
        assertTrue(LoadLavel.IsRunning());
        game.pointerPressed(123, 155);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == menu);
    }

    /**
     * A coin scores, an obstacle costs a life and reloads the level, home adds 100 and unlocks and
     * loads the next, also after a long pause.
     */
    @Test
    public void coinsObstaclesAndHome() throws Exception {
        Configuration.Set(LevelSelection.levelun, "1");
        play(1);
        Host.moveOnto(player(), 3);
        Host.waitFor(() -> MainGameCanvas.score == 10);
        Host.moveOnto(player(), 4);
        Host.waitFor(() -> (Byte) Host.get(game, "life") == 2 && screen(game) == 0);
        assertEquals(21, player().positionFX().xAsInt());
        game.keyPressed(-5);
        // a pause held past its message's 10 paints, then resumed: home's message still ends in time
        game.keyPressed(-6);
        Host.paint(game, 12);
        game.keyPressed(-5);
        long start = System.currentTimeMillis();
        Host.moveOnto(player(), 0);
        Host.waitFor(() -> MainGameCanvas.level == 2 && screen(game) == 0);
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertEquals(110, MainGameCanvas.score);
        assertEquals(2, LevelSelection.getUnlockedLevel());
        leave();
    }

    /**
     * The left soft key pauses only during play, arrows pressed while paused do not push the
     * player, and a new game after a game over runs its first death's animation from the start.
     */
    @Test
    public void pauseOnlyInPlayAndANewGameStartsFresh() throws Exception {
        play(1);
        game.keyPressed(-6);
        int x = player().positionFX().xAsInt();
        game.keyPressed(-4);
        game.keyPressed(-5);
        Thread.sleep(300);
        assertEquals(x, player().positionFX().xAsInt());
        Host.set(game, "life", (byte) 1);
        Host.moveOnto(player(), 4);
        Host.waitFor(() -> screen(game) == 3);
        game.keyPressed(-6);
        assertEquals(3, screen(game));
        leave();
        play(1);
        assertEquals(0, (byte) (Byte) Host.get(game, "frameIndex"));
        leave();
    }

    /** Hidden and shown again, as by a call, the menu and the game each keep one loop. */
    @Test
    public void anInterruptionLeavesOneLoopEach() throws Exception {
        assertEquals(1, Host.loopsAfterHidingTwice(menu));
        play(1);
        assertEquals(1, Host.loopsAfterHidingTwice(game));
        leave();
    }
}
