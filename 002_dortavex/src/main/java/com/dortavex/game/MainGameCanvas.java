/*
 * Runs one level of the game in a fixed 128-pixel-wide area. A loop thread ticks the physics world
 * every 50 ms, checks collisions while playing and repaints, and paint both draws and advances a
 * small state machine held in screen. Collisions move play (0) to the death animation (5), to a
 * message (2) or to the win screen (4); the animation ends in a message or in game over (3). A
 * message shows for ten paints and then hands over to a full-screen ad (1), whose callback reloads
 * or advances the level and returns to play. Key and pointer input feed the world, pause and
 * resume, reset the game or go to the ads, while score, level, the canvas instance and the area
 * size are static and shared with other classes.
 */
package com.dortavex.game;

import com.dortavex.Templet.CommanFunctions;
import com.dortavex.Templet.GameMidlet;
import com.dortavex.Templet.LevelSelection;
import com.dortavex.Templet.LoadLavel;
import com.dortavex.Templet.LoadingCanvas;
import com.dortavex.Templet.MenuCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainGameCanvas extends Canvas implements Runnable, AdvertisementsListner {

    private GraphicsWorld world;
    /**
     * Target length of one loop tick in milliseconds; run sleeps whatever part of it the tick did
     * not use.
     */
    private byte millis = 50;
    /**
     * Counts paints on screen 2: the message shows while it is 0 to 9, and at 10 the screen
     * switches to the ad screen 1. It is reset to 0 whenever play resumes or a level reloads.
     */
    private byte messageCounter;
    /**
     * Lives left. It is lowered only at the end of the death animation, and reaching 0 leads to
     * game over (screen 3).
     */
    private byte life = 3;
    /**
     * Current state: 0 play, 1 full-screen ad, 2 message (level done, life lost or paused), 3 game
     * over, 4 all levels done, 5 death animation. Both paint and tick branch on it.
     */
    private byte screen = 0;
    private byte frameIndex; //Current frame of the death animation, from 0 to 12
    private byte animationCounter; //Counter var. The frame advances every 2 ticks

    /**
     * Size of the game area, not of the device screen: the width is set to 128 and the height is
     * capped at 160.
     */
    public static int screenWidth, screenHeight;
    boolean stopped = false;
    private Thread thread;
    private CollisionDetection collisionDetection;
    private Advertisements advertisements;
    public static MainGameCanvas mainGameCanvas;
    public static int level = 1;
    public static int score;
    /**
     * The run loop keeps going only while this is true; reSetGame clears it, which stops the loop.
     */
    public static boolean isTimmer;
    /**
     * Set when a life is lost with lives left; it tells advertisementsCallBack to reload the same
     * level.
     */
    private boolean isPlayerCollidesEnemy;
    /**
     * Set when a level other than the last is finished; it tells advertisementsCallBack to load
     * the next level and hides the top background draw in paint.
     */
    private boolean isLevelComplet;
    private boolean paused;
    private boolean isShowStartMessage = true;
    private Image lifedown;
    private Image levelCom;
    private Image back;
    private Image pause;
    private Image mainmenu;
    private Image gameOverImg;
    private Image gameCom;
    private Image navigator;
    private Image resume;
    private Image animation;
    private Image background;
    private Sprite sprite;
    private int translateX; //x offset of the game area on the screen
    private int translateY; //y offset of the game area on the screen
    /**
     * Bottom-right corner of the game area in device pixels. It is the limit for taps and places
     * the bottom soft-key and navigator zones.
     */
    private int pointerpressX;
    private int pointerpressY;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    int addskip;

    public MainGameCanvas() {
        mainGameCanvas = this;
        this.setFullScreenMode(true);
        screenWidth = 128;
        this.translateX = MenuCanvas.translateX;
        this.translateY = MenuCanvas.translateY;
        // On a taller screen the area is offset by the menu's translate, so the tap limits add
        // that offset; for example, translateX 56 gives pointerpressX 184.
        if (this.getHeight() > 160) {
            screenHeight = 160;
            pointerpressX = screenWidth + translateX;
            pointerpressY = screenHeight + translateY;
        } else {
            screenHeight = this.getHeight();
            pointerpressX = screenWidth;
            pointerpressY = screenHeight;
        }
        this.collisionDetection = new CollisionDetection();
        // Ads are created after screenWidth and screenHeight are set, since both are passed to
        // them.
        initlizeAdd();
        loadImage();
    }

    private void loadImage() {
        try {
            lifedown = Image.createImage("/res/game/OpplifeDown.png");
            levelCom = Image.createImage("/res/game/LEVEL.png");
            back = Image.createImage("/res/game/back.png");
            pause = Image.createImage("/res/game/paused.png");
            mainmenu = Image.createImage("/res/game/Mainmenu.png");
            gameOverImg = Image.createImage("/res/game/gameover.png");
            gameCom = Image.createImage("/res/game/win.png");
            navigator = Image.createImage("/res/menu/navigator.png");
            navigator = CommanFunctions.scale(navigator, 90, 90);
            resume = Image.createImage("/res/game/resume.png");
            animation = Image.createImage("/res/game/12.png");
            // The strip holds 13 equal frames side by side, indexes 0 to 12, which the death
            // animation in paint steps through.
            sprite = new Sprite(animation, animation.getWidth() / 13, animation.getHeight());
            background = Image.createImage("/res/game/bg.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initlizeAdd() {
        advertisements = Advertisements.getInstanse(GameMidlet.midlet, screenWidth, screenHeight, this, this, GameMidlet.isRFWP);
        // Only screens taller than 400 get the offset, matching the translate that paint applies
        // in the same case.
        if (this.getHeight() > 400) {
            advertisements.setTranslaterXY(translateX, translateY);
        }
    }

    protected void paint(Graphics g) {
        g.setFont(font);
        if (this.getHeight() > 400) {
            // On screens taller than 400, all drawing is clipped to and shifted into the game
            // area; the shift is undone at the end of paint.
            g.clipRect(translateX, translateY, screenWidth, screenHeight);
            g.translate(translateX, translateY);
        }
        GameMidlet.activeCanvas = 2; //Marks the game canvas as the active screen
        // The background is skipped during the death animation and while a finished level's
        // message or ad is up; screen 1 draws its own.
        if (screen != 5 && !isLevelComplet) {
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (screen == 0) {

            // A 320-high screen shifts only the world drawing, with a 240 by 400 clip, and undoes
            // the shift right after, so the text and ads below use unshifted coordinates.
            if (this.getHeight() == 320) {
                g.clipRect(translateX, translateY, 240, 400);
                g.translate(translateX, translateY);
            }
            world.draw(g);
            if (this.getHeight() == 320) {
                g.translate(-translateX, -translateY);
            }

            if (isShowStartMessage) {
                g.setColor(0xffffff);
                g.drawString("Press Ok to Start", (screenWidth / 2), (screenHeight / 2), Graphics.TOP | Graphics.HCENTER);
            }

            g.setColor(0xffffff);
            // The status line sits just under the top ad, with lives at left, score centred and
            // level at right.
            g.drawString("Life " + life, 0, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.LEFT);
            g.drawString("S " + score, screenWidth / 2, advertisements.getTopAddHeight(), Graphics.HCENTER | Graphics.TOP);
            g.drawString("Lev " + level, screenWidth, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.RIGHT);
            advertisements.drawAdds(g, 0, 0);
            // Full-screen ads are turned off during play; only screen 1 turns them on.
            advertisements.setShowFullScreenAdd(false);
            drawBottomGame(g);
            navigation_Fire_Key(g);

        } else if (screen == 1) {
            // Redrawn here because the top background draw is skipped while isLevelComplet is set.
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            advertisements.setShowFullScreenAdd(true);
            // If no full-screen ad gets drawn, the callback runs at once with the skip code, so
            // the level reload or advance still happens without an ad.
            if (!advertisements.drawFullScreenAdd(g)) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }

        } else if (screen == 2) {
            // Counter values 0 to 9 show the message, and the 11th paint, at value 10, moves to
            // the ad screen. Because the switch happens in paint, the duration counts repaints,
            // not time.
            if (messageCounter < 10) {
                if (isLevelComplet) {
                    g.drawImage(levelCom, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
                if (isPlayerCollidesEnemy) {
                    g.drawImage(lifedown, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
                if (paused) {
                    g.drawImage(resume, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
            } else if (messageCounter == 10) {
                screen = 1;
            }
            messageCounter++;
        } else if (screen == 3) {
            drawGameOverScreen(g);
        } else if (screen == 4) {
            drawGameComScreen(g);
        } else if (screen == 5) {
            // On a 320-high screen the world is drawn shifted, so the animation is too.
            if (this.getHeight() == 320) {
                // Player.getPlayerX and getPlayerY return the position stored by the last
                // Player.draw; the frame is placed 10 pixels up and left of it.
                sprite.setRefPixelPosition(Player.getPlayerX() - 10 + this.translateX, Player.getPlayerY() - 10 + this.translateY);
            } else {
                sprite.setRefPixelPosition(Player.getPlayerX() - 10, Player.getPlayerY() - 10);
            }
            sprite.paint(g);
            // setFrame comes after paint, so each paint shows the frame chosen on the previous
            // one.
            sprite.setFrame(frameIndex); //Set the next frame
            animationCounter++; //Increase animation counter variable so animation can happen every 2 ticks
            // Each frame lasts 2 paints, so the 13 frames take 26 paints before the outcome is
            // decided.
            if (animationCounter == 2) {
                animationCounter = 0; //Reset the animation counter
                if (frameIndex < 12) { //if frameIndex is under 12 then do the following
                    frameIndex++; //Add 1 to frameIndex so the next frame is shown
                } else if (frameIndex == 12) { //if frameIndex is currently 12 then do the following
                    // Example: with life 3 this leaves 2 and shows the life-lost message; with
                    // life 1 it leaves 0 and goes to game over. frameIndex stays 12 until
                    // advertisementsCallBack or reSetGame resets it.
                    life--;
                    if (life > 0) {
                        isPlayerCollidesEnemy = true;
                        screen = 2;
                    } else {
                        screen = 3;
                    }
                }
            }
        }
        if (this.getHeight() > 400) {
            g.translate(-translateX, -translateY);
        }
    }

    private void navigation_Fire_Key(Graphics g) {
        // Drawn only when touch is supported; its placement must match the hotspots in
        // pointerPressed.
        if (LoadingCanvas.isTouchSupport) {
            g.drawImage(navigator, screenWidth / 2, screenHeight - advertisements.getBottomAddHeight(), Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    private void drawGameComScreen(Graphics g) {
        advertisements.drawAdds(g, 0, 0);
        advertisements.setShowFullScreenAdd(false);
        g.drawImage(gameCom, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        // The main-menu image sits bottom-right, where pointerPressed maps taps to the right soft
        // key.
        g.drawImage(mainmenu, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
    }

    private void drawGameOverScreen(Graphics g) {
        advertisements.setShowFullScreenAdd(false);
        advertisements.drawAdds(g, 0, 0);
        g.drawImage(gameOverImg, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(mainmenu, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
    }

    /**
     * The order matters: if an obstacle and the finish are both hit in one tick, the finish check
     * runs last and its screen value wins.
     */
    void CheckCollision() {
        collisionPlayerCoin();
        collisionPlayerObsticals();
        collisionFinishBox();
    }

    public void collisionPlayerCoin() {
        collisionDetection.collisionPlayerCoin();
    }

    public void collisionFinishBox() {
        boolean finishReached = collisionDetection.collisionPlayerFinshBox();
        if (finishReached) {
            // Level 15 is treated as the last: it goes straight to the win screen (4) and never
            // sets isLevelComplet, so no next level is loaded.
            if (level == 15) {
                score = score + 100;
                screen = 4;
            } else {
                // Other levels show the level-complete message, and advertisementsCallBack later
                // loads the next one.
                screen = 2;
                isLevelComplet = true;
                finishReached = false;
                score = score + 100;
            }
        }
    }

    public void collisionPlayerObsticals() {
        boolean obstacleHit = collisionDetection.collisionPlayerObsticals();
        if (obstacleHit) {
            // Screen 5 runs the death animation; tick stops checking collisions because screen is
            // no longer 0.
            screen = 5;
            obstacleHit = false;
        }
    }

    public void drawBottomGame(Graphics g) {
    }

    public void setWorld(GraphicsWorld world) {
        stopped = false;
        this.world = world;
    }

    /**
     * Each show starts a new loop thread. The loop ends when world is null, isTimmer is false or
     * hideNotify has cleared thread, so a hidden canvas stops ticking.
     */
    protected void showNotify() {
        thread = new Thread(this);
        thread.start();
    }

    protected void hideNotify() {
        thread = null;
    }

    public synchronized void end() {
        stopped = true;
    }

    public void run() {
        long sleep = 0; // Stores duration for sleep
        long start = 0;  // Stores the start time of the current tick

        try {
            while (world != null && isTimmer && thread == Thread.currentThread()) {
                start = System.currentTimeMillis();
                // When the level is not running, no tick or repaint happens, but the loop still
                // sleeps, so it idles at the tick rate.
                if (LoadLavel.IsRunning()) {
                    tick();
                }

                // Determine sleep duration depending on used time
                sleep = millis - (System.currentTimeMillis() - start);
                // Example: a 12 ms tick sleeps 38 ms, and a tick over 50 ms sleeps 0 rather than a
                // negative time, which Thread.sleep would reject.
                sleep = Math.max(sleep, 0);
                Thread.sleep(sleep);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tick() {
        // Collisions are checked only in play, while the physics world steps on every tick as long
        // as world is set; a repaint is requested even when it is null.
        if (world != null) {
            if (screen == 0) {
                CheckCollision();
            }
            WorldInfo.world.tick();
        }
        repaint();
    }

    /**
     * Restores lives, score, screen and all message and animation counters; clearing isTimmer ends
     * the run loop at its next check.
     */
    public void reSetGame() {
        life = 3;
        score = 0;
        screen = 0;
        LoadLavel.pauseGame();
        LoadLavel.returntoMainMenu();
        LoadLavel.DisplayGameMenuCanva();
        isShowStartMessage = true;
        MenuCanvas.isShowLevelSelection = false;
        isTimmer = false;
        isPlayerCollidesEnemy = false;
        isLevelComplet = false;
        paused = false;
        messageCounter = 0;
        frameIndex = 0;
        animationCounter = 0;
    }

    protected void keyPressed(int keyCode) {
        // OK either starts the displayed level or asks LoadLavel to display the game; if the game
        // is paused, it also resumes play.
        if (keyCode == Constants.OK_KEY) {

            if (LoadLavel.IsDisplayed()) {
                isShowStartMessage = false;
                LoadLavel.StartGame();

            } else {
                LoadLavel.DisplayGame();
            }
            if (paused) {
                paused = false;
                // The message counter restarts, so the next message shows its 10 paints again.
                messageCounter = 0;
                screen = 0;
                LoadLavel.StartGame();
            }
        } else {

            // Movement keys are ignored until the start message is dismissed, and while paused.
            if (!isShowStartMessage && !paused) {
                // Once play has begun, every key except OK reaches the world here, soft keys
                // included.
                world.keyPressed(keyCode);
            }
            // UP and DOWN also drive the ad selection; keys not matched in this chain call
            // selectAdds with both flags false.
            if (keyCode == Constants.UP_KEY) {
                advertisements.selectAdds(true, false);
            } else if (keyCode == Constants.DOWN_KEY) {
                advertisements.selectAdds(false, true);
            } else if (keyCode == Constants.RIGHT_SOFT_KEY) {
                reSetGame();
            } else if (keyCode == Constants.LEFT_SOFT_KEY && screen == 0) {
                LoadLavel.pauseGame();
                paused = true;
                screen = 2;
                repaint();
            } else {
                advertisements.selectAdds(false, false);
            }
        }
        // Every key also goes to the ads and triggers a repaint, whichever branch ran.
        advertisements.keyPressed(keyCode);
        repaint();
    }

    public void pointerPressed(int x, int y) {
        // Any tap inside the game area while the start message shows or while paused acts as OK,
        // and the return keeps it from also being handled as a soft-key or ad tap.
        if ((isShowStartMessage || paused) && x < pointerpressX && y < pointerpressY) {
            System.out.println("pointerpressX" + pointerpressX + "pointerpressY" + pointerpressY);
            keyPressed(Constants.OK_KEY);
            return;
        } else if (screen == 0) {
            // The navigator sits bottom-centred above the bottom ad. Its top, left, right and
            // bottom edges map to the four arrow keys.
            if (x > getWidth() / 2 - 15 && x < getWidth() / 2 + 15 && y > pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() && y < pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() + 30) {// up move
                keyPressed(Constants.UP_KEY);
            }
            // Hotspots are 30-pixel squares; for example, with getWidth() 240 and a 90-wide
            // navigator, the left zone spans x 76 to 104 and the up zone spans x 106 to 134.
            if (x > getWidth() / 2 - navigator.getWidth() / 2 && x < getWidth() / 2 - navigator.getWidth() / 2 + 30 && y > pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() / 2 - 15 && y < pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() / 2 + 15) {// left move
                keyPressed(Constants.LEFT_KEY);
            }
            if (x > getWidth() / 2 + navigator.getWidth() / 2 - 30 && x < getWidth() / 2 + navigator.getWidth() / 2 && y > pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() / 2 - 15 && y < pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() / 2 + 15) { //right move
                keyPressed(Constants.RIGHT_KEY);
            }
            if (x > getWidth() / 2 - 15 && x < getWidth() / 2 + 15 && y > pointerpressY - advertisements.getBottomAddHeight() - 30 && y < pointerpressY - advertisements.getBottomAddHeight()) {// down move
                keyPressed(Constants.DOWN_KEY);
            }
        }
        // A tap in the bottom-left zone, as wide as the pause image, acts as the left soft key,
        // and a tap in the bottom-right zone, the size of the main-menu image, acts as the right
        // soft key; other taps go to the ads.
        if (screen == 3 || screen == 0 || screen == 4) {
            if (x > translateX && x < translateX + pause.getWidth() && y > pointerpressY - pause.getHeight()) {
                System.out.println("pointerpressX" + translateX + "pointerpressY" + (translateX + pause.getWidth()) + "pointerpressY - pause.getHeight()" + (pointerpressY - pause.getHeight()));
                keyPressed(Constants.LEFT_SOFT_KEY);
            } else if (x > pointerpressX - mainmenu.getWidth() && x < pointerpressX && y > pointerpressY - mainmenu.getHeight()) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
            } else {
                advertisements.pointerPressed(x, y);
            }
        } else {
            advertisements.pointerPressed(x, y);
        }
    }

    /**
     * Called from paint when no full-screen ad is drawn, and given to the ads as the listener in
     * initlizeAdd.
     */
    public void advertisementsCallBack(int code) {
        // activeCanvas 1 means the menu is active, so the ad result belongs to it.
        if (GameMidlet.activeCanvas == 1) {
            MenuCanvas.menuCanvas.advertisementsCallBack(code);
            return;
        } else if (isPlayerCollidesEnemy) {
            LoadLavel.pauseGame();
            // level is 1-based, so level 1 loads Level[0].
            WorldInfo.loadworld(LoadLavel.Level[level - 1]);
            WorldInfo.resetValue();
            screen = 0;
            messageCounter = 0;
            frameIndex = 0;
            if (life > 0) {
                isShowStartMessage = true;
                isPlayerCollidesEnemy = false;
            }
        } else if (isLevelComplet) {
            // level is raised first, so level - 1 indexes the new level; for example, finishing
            // level 3 unlocks 4 and loads Level[3].
            level++;
            LevelSelection.setUnlockedLevel(level);
            LoadLavel.pauseGame();
            WorldInfo.loadworld(LoadLavel.Level[level - 1]);
            WorldInfo.resetValue();
            screen = 0;
            messageCounter = 0;
            isShowStartMessage = true;
            isLevelComplet = false;
        }
        repaint();
    }

    public void doRepaint() {
        repaint();
    }
}
