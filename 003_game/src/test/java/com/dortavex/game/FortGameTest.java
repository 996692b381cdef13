/*
 * Drives the fort game without a window through one shared MIDlet that openMenu starts once for
 * the class, with every test first returned to the menu. A test picks a level through the menu,
 * starts it with OK, then pauses the game loop and calls tick itself, so each step is
 * deterministic. Physics bodies are added, counted and removed by shape id in the shared WorldInfo
 * world, and private fields such as gameState, checker and spawnCounter are read or set by
 * reflection. Static state, including the stored unlocked level, carries over from test to test.
 */
package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import at.emini.physics2D.Body;
import at.emini.physics2D.Shape;
import com.dortavex.Host;
import com.dortavex.Templet.Configuration;
import com.dortavex.Templet.GameMidlet;
import com.dortavex.Templet.LevelSelection;
import com.dortavex.Templet.LoadLavel;
import com.dortavex.Templet.MenuCanvas;
import javax.microedition.media.Player;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class FortGameTest {

    /**
     * Set once in openMenu and shared by every test.
     */
    private static MainGameCanvas game;
    private static MenuCanvas menu;

    @BeforeClass
    public static void openMenu() throws Exception {
        Host.start("003_game.jad", 240, 400, "IOF", "No");
        LoadLavel.DisplayGameMenuCanva();
        game = MainGameCanvas.mainGameCanvas;
        menu = MenuCanvas.menuCanvas;
    }

    @Before
    public void backToMenu() throws Exception {
        // Key -7 is sent only while the game is displayed; from the game it leads back to the
        // menu, as pauseResumeAndBack shows.
        if (LoadLavel.IsDisplayed()) {
            game.keyPressed(-7);
        }
        // Fails after the 15 second limit in Host.waitFor if the menu never returns.
        Host.waitFor(() -> GameMidlet.display.getCurrent() == menu);
    }

    /** Starts the level with OK, then stops the game loop so the test ticks by hand. */
    private static void play(int level) throws Exception {
        // setUnlockedLevel only raises the stored level, so the chosen level is open and earlier
        // progress is kept.
        LevelSelection.setUnlockedLevel(level);
        Host.pickLevel(level);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == game);
        // OK starts play, and pauseGame then stops the loop so only the test's own tick calls move
        // the world.
        game.keyPressed(-5);
        LoadLavel.pauseGame();
        Thread.sleep(100);
        // Clears any shape-2 bodies (bullets, as the tests treat them) that OK may have fired
        // before the pause.
        remove(2);
    }

    private static Body add(int shapeId, int x, int y) {
        // The shape id indexes the world's shape set; gravity is off so the body stays where it is
        // placed until the game moves it.
        Body body = new Body(x, y, (Shape) WorldInfo.world.getShapeSet().getShapes().elementAt(shapeId), true);
        body.setGravityAffected(false);
        WorldInfo.world.addBody(body);
        // resetworld runs after each change so the WorldInfo.body and BodyCount that count and
        // remove read include the new body.
        WorldInfo.resetworld();
        return body;
    }

    private static int count(int shapeId) {
        int n = 0;
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            n += WorldInfo.body[i].shape().getId() == shapeId ? 1 : 0;
        }
        return n;
    }

    private static void remove(int shapeId) {
        // Bodies are taken out of the world while the loop walks WorldInfo.body; resetworld runs
        // once afterwards.
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == shapeId) {
                WorldInfo.world.removeBody(WorldInfo.body[i]);
            }
        }
        WorldInfo.resetworld();
    }

    private static void spawn() throws Exception {
        // One tick short of the 125 that enemiesSpawnEvery125TicksUpToFour measures, so the next
        // tick runs the spawn step.
        Host.set(game, "spawnCounter", 124);
        game.tick();
    }

    private static int state() throws Exception {
        // The tests use 0 for play, 2 for paused, 3 for game over and 4 for the win screen.
        return (Integer) Host.get(game, "gameState");
    }

    private static CollisionChecker checker() throws Exception {
        return (CollisionChecker) Host.get(game, "checker");
    }

    @Test
    public void onlyUnlockedLevelsStartAndPickingOneSetsTheLevel() throws Exception {
        // Storing "2" directly makes level 3 locked, so picking it leaves the game hidden; key -7
        // then leaves the level selection.
        Configuration.Set(LevelSelection.levelun, "2");
        Host.pickLevel(3);
        assertFalse(LoadLavel.IsDisplayed());
        menu.keyPressed(-7);
        Host.pickLevel(2);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == game);
        assertEquals((byte) 2, Host.get(game, "level"));
        // The freshly loaded level holds exactly one body of shape 1.
        assertEquals(1, count(1));
    }

    /** Up and down (or the touch arrows) aim once started; OK, 5 and the bullet icon fire. */
    @Test
    public void aimAndFire() throws Exception {
        Host.pickLevel(1);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == game);
        // Before OK the up key leaves the aim unchanged.
        int aim = DrawPlayer.aim;
        game.keyPressed(-1);
        assertEquals(aim, DrawPlayer.aim);
        game.keyPressed(-5);
        LoadLavel.pauseGame();
        // After the start, the up key and the two edge touches at y 200 together lower the aim by
        // 5.
        game.keyPressed(-1);
        game.pointerPressed(5, 200);
        game.pointerPressed(235, 200);
        assertEquals(aim - 5, DrawPlayer.aim);
        // OK, the key code 53 and the touch at the bottom centre each fire, giving three bullets.
        game.keyPressed(53);
        game.pointerPressed(120, 390);
        assertEquals(3, count(2));
        // The newest bullet is the last body; its x grows after one tick, so it flies right.
        Body bullet = WorldInfo.body[WorldInfo.BodyCount - 1];
        int x = bullet.positionFX().xAsInt();
        game.tick();
        assertTrue(bullet.positionFX().xAsInt() > x);
    }

    @Test
    public void aShotSoundsOnlyWhileSoundIsOn() throws Exception {
        // Each pass selects menu item 3 and presses OK before playing; the assertion ties the shot
        // player's STARTED state to isIssound, whatever value it then has.
        for (int i = 0; i < 2; i++) {
            MenuCanvas.slectionIndex = 3;
            menu.keyPressed(-5);
            play(1);
            game.keyPressed(53);
            Player shot = ((Bullet_Genrater) Host.get(game, "bgen")).soundPlayer.player;
            assertEquals(menu.isIssound(), shot.getState() == Player.STARTED);
            backToMenu();
        }
    }

    /** An enemy enters from the right every 125 ticks while at most three are in the world. */
    @Test
    public void enemiesSpawnEvery125TicksUpToFour() throws Exception {
        play(1);
        // From 0, ticks 1 to 124 spawn nothing and tick 125 spawns one shape-5 enemy.
        Host.set(game, "spawnCounter", 0);
        for (int i = 0; i < 124; i++) {
            game.tick();
        }
        assertEquals(0, count(5));
        game.tick();
        assertEquals(1, count(5));
        // count(5) is 1, so the scan from index 0 always finds the enemy when it is not the last
        // body.
        Body enemy = WorldInfo.body[WorldInfo.BodyCount - 1].shape().getId() == 5 ? WorldInfo.body[WorldInfo.BodyCount - 1] : null;
        for (int i = 0; enemy == null; i++) {
            enemy = WorldInfo.body[i].shape().getId() == 5 ? WorldInfo.body[i] : null;
        }
        // It enters at y 280, and after one more tick its x is below 270, so it moves left.
        assertEquals(280, enemy.positionFX().yAsInt());
        game.tick();
        assertTrue(enemy.positionFX().xAsInt() < 270);
        // These three sit far off at x 1000; with the spawned one there are four, and the forced
        // spawn then adds none.
        add(5, 1000, 0);
        add(5, 1000, 0);
        add(5, 1000, 0);
        spawn();
        assertEquals(4, count(5));
    }

    /** A bullet and the enemy it hits leave; the kill counts and scores with a flying "+10". */
    @Test
    public void aBulletKillsAnEnemy() throws Exception {
        play(1);
        int score = ScroreClass.score;
        // Enemy and bullet start on the same spot, so a single tick resolves the hit.
        add(5, 150, 280);
        add(2, 150, 280);
        game.tick();
        assertEquals(0, count(5) + count(2));
        assertEquals(1, checker().noEney);
        assertEquals(score + 10, ScroreClass.score);
        ShowFlyingInfo info = ((ShowFlyingInfo[]) Host.get(game, "flyingInfos"))[0];
        assertEquals("+10", Host.get(info, "text"));
        // A non-negative frame means the bullet blast animation has started.
        assertTrue((Integer) Host.get(checker(), "bulletBlastFrame") >= 0);
    }

    /** An enemy at the fort blasts and lowers the power bar; at 0 the game is over. */
    @Test
    public void enemiesAtTheFortEndTheGame() throws Exception {
        play(1);
        // Shape 6 placed at x 50 is at the fort; after one tick it is gone and power reads 160.
        add(6, 50, 280);
        game.tick();
        assertEquals(0, count(6));
        assertEquals(160, game.power);
        assertTrue((Integer) Host.get(checker(), "blastFrame") >= 0);
        // From power 40, a shape-7 enemy at the fort leads to game over (state 3); the touch at
        // the bottom right corner then returns to the menu.
        game.power = 40;
        add(7, 50, 280);
        game.tick();
        game.tick();
        Host.waitFor(() -> state() == 3);
        game.pointerPressed(235, 395);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == menu);
    }

    /** The life bag adds a life, the friend bag a friend that destroys enemies and takes bags, the parachute bag a parachute. */
    @Test
    public void bagsGiveTheirPowers() throws Exception {
        play(1);
        byte life = (Byte) Host.get(game, "life");
        // Shape 8 hit by a bullet adds one life.
        add(8, 120, 200);
        add(2, 120, 200);
        game.tick();
        assertEquals((byte) (life + 1), Host.get(game, "life"));

        // Shape 9 hit by a bullet makes the next forced spawn bring one friend (shape 12);
        // remove(5) drops the spawned enemy so the friend is the last body.
        add(9, 120, 200);
        add(2, 120, 200);
        game.tick();
        spawn();
        assertEquals(1, count(12));
        remove(5);
        Body friend = WorldInfo.body[WorldInfo.BodyCount - 1];
        // An enemy and then a life bag at the friend's x: the enemy is destroyed and the bag adds
        // a second life.
        add(6, friend.positionFX().xAsInt(), 280);
        game.tick();
        assertEquals(0, count(6));
        add(8, friend.positionFX().xAsInt(), 280);
        game.tick();
        assertEquals((byte) (life + 2), Host.get(game, "life"));
        // Positions are fixed point with 12 fraction bits, so this puts the friend at x 40; there
        // it is removed and CollisionChecker.power drops to 0.
        friend.positionFX().xFX = 40 << 12;
        game.tick();
        assertEquals(0, count(12));
        assertEquals(0, CollisionChecker.power);

        // Shape 10 hit by a bullet makes the next forced spawn bring a parachute (shape 11).
        add(10, 120, 200);
        add(2, 120, 200);
        game.tick();
        spawn();
        assertEquals(1, count(11));
    }

    /** The parachute that the parachute bag sends destroys the enemy it meets, and the kill counts. */
    @Test
    public void aParachuteDestroysTheEnemyItMeets() throws Exception {
        play(1);
        // The kill count starts from 0 so the assertion below counts only this kill.
        checker().noEney = 0;
        // With CollisionChecker.power at 2, the forced spawn yields a parachute, as the count of
        // shape 11 below checks.
        CollisionChecker.power = 2;
        spawn();
        // The shape-7 enemy is moved onto the parachute's position, so the next tick resolves
        // their meeting.
        Host.moveOnto(add(7, 0, 0), 11);
        game.tick();
        assertEquals(0, count(7));
        assertEquals(1, count(11));
        assertEquals(1, checker().noEney);
    }

    @Test
    public void bagsAndBulletsLeavingThePlayAreaAreRemoved() throws Exception {
        play(1);
        // The screen is 240 by 400, so each body starts just outside it: below the bottom, right
        // of the edge, above the top.
        add(9, 120, 401);
        add(2, 241, 100);
        add(2, 120, -1);
        game.tick();
        game.tick();
        game.tick();
        assertEquals(0, count(9) + count(2));
    }

    @Test
    public void killTargetsCompleteLevelsAndLevel10Wins() throws Exception {
        // levels 1 to 3 share one rule (level times 10): level 3 stands for them
        int[] targets = {10, 20, 30, 35, 40, 45, 50, 55, 60};
        play(1);
        for (int level = 3; level <= 9; level++) {
            game.setLevel(level);
            // One kill short keeps the game in play (state 0); reaching the target sets
            // levelComplete.
            checker().noEney = targets[level - 1] - 1;
            game.tick();
            assertEquals(0, state());
            checker().noEney = targets[level - 1];
            game.tick();
            assertTrue((Boolean) Host.get(game, "levelComplete"));
            // Both flags are cleared by hand so the next level in the loop starts from plain play.
            Host.set(game, "levelComplete", false);
            Host.set(game, "gameState", 0);
        }
        // Level 10 needs 65 kills; repaints drive the banner until the win screen, state 4.
        game.setLevel(10);
        Host.set(game, "stateTimer", 0);
        checker().noEney = 65;
        game.tick();
        Host.waitFor(() -> {
            game.repaint();
            return state() == 4;
        });
        // the left soft key pauses only during play, so the win screen stays
        game.keyPressed(-6);
        game.keyPressed(-5);
        assertEquals(4, state());
    }

    /** After a game over and any number of pauses held past their banner, a new game's level complete goes on to the next level. */
    @Test
    public void aNewGameAfterGameOverGoesOnToTheNextLevel() throws Exception {
        // Resetting the stored level to "1" makes the later unlock to 2 observable.
        Configuration.Set(LevelSelection.levelun, "1");
        play(1);
        game.power = 0;
        game.tick();
        Host.waitFor(() -> state() == 3);
        backToMenu();
        play(1);
        // Six pause and resume cycles, each painted 12 times so the pause banner is held before OK
        // resumes.
        for (int i = 0; i < 6; i++) {
            game.keyPressed(-6);
            Host.paint(game, 12);
            game.keyPressed(-5);
        }
        LoadLavel.pauseGame();
        // Ten kills complete level 1; repaints then run the banner until level 2 is waiting in
        // play.
        checker().noEney = 10;
        game.tick();
        Host.waitFor(() -> {
            game.repaint();
            return (Byte) Host.get(game, "level") == 2 && state() == 0;
        });
        assertEquals(2, LevelSelection.getUnlockedLevel());
        assertTrue((Boolean) Host.get(game, "waitingToStart"));
    }

    /** Leaving during the level-complete banner: the next game's pause keeps its level. */
    @Test
    public void aNewGameForgetsALevelLeftHalfCompleted() throws Exception {
        play(1);
        // Ten kills complete level 1, and the test leaves at once, while the banner is still
        // showing.
        checker().noEney = 10;
        game.tick();
        backToMenu();
        play(1);
        game.keyPressed(-6);
        Host.waitFor(() -> {
            game.repaint();
            return state() == 1;
        });
        // Extra repaints give the pause time to act on any leftover level change; the level must
        // stay 1.
        for (int i = 0; i < 5; i++) {
            game.repaint();
            Thread.sleep(50);
        }
        assertEquals((byte) 1, Host.get(game, "level"));
    }

    @Test
    public void pauseResumeAndBack() throws Exception {
        play(1);
        // StartGame runs the loop again so the pause and resume below can be seen in IsRunning.
        LoadLavel.StartGame();
        game.keyPressed(-6);
        assertEquals(2, state());
        assertFalse(LoadLavel.IsRunning());
        game.keyPressed(-5);
        assertEquals(0, state());
        assertTrue(LoadLavel.IsRunning());
        // Leaving the game must not leave it paused.
        game.keyPressed(-7);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == menu);
        assertNotEquals(2, state());
    }

    /** Hidden and shown again, as by a call, the menu and the game each keep one loop. */
    @Test
    public void anInterruptionLeavesOneLoopEach() throws Exception {
        // Counts threads whose stack holds the canvas class's run method after the canvas is
        // hidden and shown twice.
        assertEquals(1, Host.loopsAfterHidingTwice(menu));
        play(1);
        assertEquals(1, Host.loopsAfterHidingTwice(game));
    }
}
