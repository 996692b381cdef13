/*
 * Plays whole games on a 240x400 screen through one menu and one game canvas shared by every test.
 * openMenu starts the MIDlet once and shows the menu. play picks a level, waits for the game
 * canvas and presses OK; backToMenu leaves again. Each test therefore starts and ends on the menu.
 * The screen byte read through Host shows the game's state: 0 in play, 3 after a game over, 4 once
 * the game is complete, and 2 while paused or after a death.
 */
package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

public class GameTest {

    private static MainGameCanvas game;

    @BeforeClass
    public static void openMenu() throws Exception {
        Host.start("001_dortavex.jad", 240, 400, "IOF", "No");
        LoadLavel.DisplayGameMenuCanva();
        game = GameMidlet.midlet.gameCanvas;
    }

    private static void play(int level) throws Exception {
        Host.pickLevel(level);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == game);
        game.keyPressed(-5);
        assertTrue(LoadLavel.IsRunning());
    }

    private static Body player() {
        // Looks the player up on each call, because loading a level replaces WorldInfo.world.
        return WorldInfo.world.findBodyById(Player.playerID);
    }

    private static int screen() throws Exception {
        return (Byte) Host.get(game, "screen");
    }

    private static void backToMenu() throws Exception {
        game.keyPressed(-7);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == GameMidlet.menuCanvas);
    }

    @Test
    public void onlyUnlockedLevelsStart() throws Exception {
        LevelSelection.setUnlockedLevel(3);
        // Level 4 lies past the three unlocked levels, so picking it must not display the game;
        // the back key then leaves level selection.
        Host.pickLevel(4);
        assertFalse(LoadLavel.IsDisplayed());
        GameMidlet.menuCanvas.keyPressed(-7);
        Host.pickLevel(3);
        assertEquals(3, MainGameCanvas.level);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == game);
        backToMenu();
    }

    /** The arrows and the touch navigator push the player only after OK. */
    @Test
    public void arrowsPushThePlayerAfterOk() throws Exception {
        Host.pickLevel(1);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == game);
        int x = player().positionFX().xAsInt();
        game.keyPressed(Constants.RIGHT_KEY);
        // Gives the game loop time to move the player, in case the key had pushed it.
        Thread.sleep(200);
        assertEquals(x, player().positionFX().xAsInt());
        game.keyPressed(-5);
        game.keyPressed(Constants.RIGHT_KEY);
        Host.waitFor(() -> player().positionFX().xAsInt() > x);
        int y = player().positionFX().yAsInt();
        // A tap at 120, 385 on the touch navigator must make y grow, which pushes the player down.
        game.pointerPressed(120, 385);
        Host.waitFor(() -> player().positionFX().yAsInt() > y);
        backToMenu();
    }

    @Test
    public void aCoinLeavesTheWorldAndRaisesTheScore() throws Exception {
        play(1);
        // Moving onto body 3 must add 10 and take that coin out of the world.
        Body coin = Host.moveOnto(player(), 3);
        Host.waitFor(() -> MainGameCanvas.score == 10);
        assertNull(WorldInfo.world.findBodyById(coin.getId()));
        backToMenu();
    }

    /** Each obstacle takes a life and reloads the level; the third ends the game. */
    @Test
    public void obstaclesTakeLivesUntilGameOver() throws Exception {
        play(1);
        // Lives start at 3, so the first two obstacles leave 2 and then 1. Each loss reloads the
        // level, puts the player back at x 40 and shows the start message, which waits for OK.
        for (int life = 2; life >= 1; life--) {
            Host.moveOnto(player(), 4);
            final byte left = (byte) life;
            Host.waitFor(() -> (Byte) Host.get(game, "life") == left && screen() == 0);
            assertTrue((Boolean) Host.get(game, "isShowStartMessage"));
            assertEquals(40, player().positionFX().xAsInt());
            game.keyPressed(-5);
        }
        // The third loss, on body 5, ends the game.
        Host.moveOnto(player(), 5);
        Host.waitFor(() -> screen() == 3);
        backToMenu();
    }

    /** Home adds 100, unlocks and loads the next level; at level 15 the game is complete. */
    @Test
    public void homeLoadsTheNextLevelAndLevel15CompletesTheGame() throws Exception {
        // Set writes the stored level directly and lowers it to 1, which setUnlockedLevel never
        // does.
        Configuration.Set(LevelSelection.levelun, "1");
        play(1);
        Host.moveOnto(player(), 0);
        Host.waitFor(() -> MainGameCanvas.level == 2 && screen() == 0);
        assertEquals(100, MainGameCanvas.score);
        assertEquals("2", Configuration.Get(LevelSelection.levelun));
        // The next level loads stopped and waits for OK.
        assertFalse(LoadLavel.IsRunning());
        backToMenu();

        // Raises the stored level so level 15 can be picked; reaching home there completes the
        // game instead of loading another level.
        LevelSelection.setUnlockedLevel(15);
        play(15);
        Host.moveOnto(player(), 0);
        Host.waitFor(() -> screen() == 4);
        backToMenu();
    }

    /** The left soft key pauses only during play: on the game-over screen it does nothing. */
    @Test
    public void leftSoftKeyPausesOnlyDuringPlay() throws Exception {
        play(1);
        // With one life left, a single obstacle ends the game.
        Host.set(game, "life", (byte) 1);
        Host.moveOnto(player(), 4);
        Host.waitFor(() -> screen() == 3);
        game.keyPressed(-6);
        game.keyPressed(-5);
        assertEquals(3, screen());
        // Life stays at 0, so neither key paused or restarted anything.
        assertEquals(0, (byte) (Byte) Host.get(game, "life"));
        backToMenu();
    }

    /** Arrows pressed while paused do not push the player once play resumes. */
    @Test
    public void arrowsDoNotPushWhilePaused() throws Exception {
        play(1);
        game.keyPressed(-6);
        int x = player().positionFX().xAsInt();
        game.keyPressed(Constants.RIGHT_KEY);
        game.keyPressed(Constants.RIGHT_KEY);
        game.keyPressed(-5);
        // Waits long enough that any push left over from the pause would have moved the player.
        Thread.sleep(300);
        assertEquals(x, player().positionFX().xAsInt());
        backToMenu();
    }

    /**
     * A new game forgets the last one: after a game over its first death runs the animation, and
     * after leaving during the life-lost message home goes on to the next level.
     */
    @Test
    public void aNewGameStartsFresh() throws Exception {
        play(1);
        Host.set(game, "life", (byte) 1);
        Host.moveOnto(player(), 4);
        Host.waitFor(() -> screen() == 3);
        backToMenu();
        play(1);
        // The new game's animation frame starts at 0, so its first death runs the animation from
        // the beginning.
        assertEquals(0, (byte) (Byte) Host.get(game, "frameIndex"));
        Host.moveOnto(player(), 4);
        Host.waitFor(() -> screen() == 2);
        backToMenu();
        // The last game was left during the life-lost message, and home must still load level 2.
        play(1);
        Host.moveOnto(player(), 0);
        Host.waitFor(() -> MainGameCanvas.level == 2 && screen() == 0);
        backToMenu();
    }

    /** Pause and resume; any number of pauses, each held past its message, leaves a later death's reload in time. */
    @Test
    public void pauseAndResume() throws Exception {
        play(1);
        for (int i = 0; i < 6; i++) {
            game.keyPressed(-6);
            // Twelve paints keep each pause going past its message, which lasts 10 paints.
            Host.paint(game, 12);
            game.keyPressed(-5);
        }
        long start = System.currentTimeMillis();
        Host.moveOnto(player(), 4);
        Host.waitFor(() -> (Byte) Host.get(game, "life") == 2 && screen() == 0);
        // The reload after a death must finish within 5 seconds, however many pauses came before
        // it.
        assertTrue(System.currentTimeMillis() - start < 5000);
        game.keyPressed(-5);
        game.keyPressed(-6);
        assertEquals(2, screen());
        assertFalse(LoadLavel.IsRunning());
        game.keyPressed(-5);
        assertEquals(0, screen());
        assertTrue(LoadLavel.IsRunning());
        // A tap in the bottom-right corner leaves for the menu, and the next game must start again
        // with 3 lives.
        game.pointerPressed(230, 395);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == GameMidlet.menuCanvas);
        play(1);
        assertEquals(3, (byte) (Byte) Host.get(game, "life"));
        backToMenu();
    }

    /** Hidden and shown again, as by a call, the menu and the game each keep one loop. */
    @Test
    public void anInterruptionLeavesOneLoopEach() throws Exception {
        // Each canvas is hidden and shown twice, as by incoming calls, and must still run just one
        // loop.
        assertEquals(1, Host.loopsAfterHidingTwice(GameMidlet.menuCanvas));
        play(1);
        assertEquals(1, Host.loopsAfterHidingTwice(game));
        backToMenu();
    }
}
