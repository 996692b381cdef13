/*
 * Runs the game screen for a physics level. It steps the world on a roughly 50 ms loop, draws the
 * current screen, and moves between screens through the `screen` state. The loop in run calls tick
 * only while LoadLavel reports the game as running. tick checks collisions only on the play
 * screen, steps WorldInfo.world and repaints, and paint both draws and advances the timed
 * transitions. A death goes from screen 5 (animation) to 2 (message) to 1 (full-screen ad), and
 * then advertisementsCallBack reloads the level and returns to 0. Touches are turned into key
 * codes and handled by keyPressed. Level, score, isTimmer and the screen size are static and
 * shared with other classes, and setWorld must come before the loop or a play-screen paint, since
 * both use world.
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

    /**
     * Set by setWorld. The run loop ends while it is null, and a screen 0 paint calls draw on it.
     */
    private GraphicsWorld world;
    /**
     * Frame budget in milliseconds. run sleeps whatever is left of it after a tick; for example, a
     * 20 ms tick sleeps 30 ms, and a 60 ms tick sleeps 0.
     */
    private byte millis = 50;
    /**
     * Counts paints made on screen 2. It is reset to 0 on resume and in the advertisement
     * callback.
     */
    private byte messageCounter;
    /**
     * paint takes one away at the end of each death animation, and reaching 0 leads to the game
     * over screen.
     */
    private byte life = 3;
    private byte screen = 0;  // 0=gamescreen, 1=AddImage, 2=PuseScreen, 3=GameOverScreen, 4=Game comlet screen 5 animation
    /**
     * Current frame (0 to 12) of the 13-frame death sprite. animationCounter moves it on once
     * every 2 paints, so the whole animation takes about 26 paints.
     */
    private byte frameIndex;
    private byte animationCounter;
    /**
     * The width is fixed at 240, and the height is the display height capped at 400.
     */
    public static int screenWidth, screenHeight;
    boolean stopped = false;
    private Thread thread;
    private CollisionDetection collisionDetection;
    private Advertisements advertisements;
    public static MainGameCanvas mainGameCanvas;
    /**
     * One-based level number. Level 15 is treated as the last one in collisionFinishBox.
     */
    public static int level = 1;
    public static int score;
    /**
     * Part of the run loop condition. reSetGame clears it, so the loop stops until it is set
     * again.
     */
    public static boolean isTimmer;
    private boolean isPlayerCollidesEnemy;
    private boolean isLevelComplet;
    private boolean paused;
    private boolean isShowStartMessage = true;
    private Image lifedown, levelCom, back, pause, mainmenu, gameOverImg, gameCom, navigator, resume, animation, background;
    private Sprite sprite;
    /**
     * Offset copied from MenuCanvas. Displays taller than 400 use it to place the 240 by 400 play
     * area.
     */
    private int translateX, translateY;
    /**
     * Right and bottom edges of the play area in display coordinates, used by the touch hit tests.
     * For example, a display height of 640 with a translateY of 120 gives a pointerpressY of 520.
     */
    private int pointerpressX, pointerpressY;

    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    int addskip;

    public MainGameCanvas() {
        mainGameCanvas = this;
        setFullScreenMode(true);
        // The width is 240 whatever the device reports. Only the height adapts.
        screenWidth = 240;

        translateX = MenuCanvas.translateX;
        translateY = MenuCanvas.translateY;
        // From 400 up, the height is capped at 400 and the touch edges include the translation.
        // Smaller displays use their own height with no offset.
        if (this.getHeight() >= 400) {
            screenHeight = 400;
            pointerpressX = (screenWidth + translateX);
            pointerpressY = (screenHeight + translateY);
        } else {
            screenHeight = getHeight();
            pointerpressX = (screenWidth);
            pointerpressY = (screenHeight);
        }

        // This must follow the sizing above, because initlizeAdd passes screenWidth and
        // screenHeight to the advertisement layer.
        collisionDetection = new CollisionDetection();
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
            // Scaled to 90 by 90. The D-pad hit boxes in pointerPressed are worked out from this
            // size.
            navigator = CommanFunctions.scale(navigator, 90, 90);
            resume = Image.createImage("/res/game/resume.png");
            animation = Image.createImage("/res/game/12.png");
            // The sheet is cut into 13 equal frames, which match frameIndex 0 to 12 in the screen
            // 5 branch of paint.
            sprite = new Sprite(animation, animation.getWidth() / 13, animation.getHeight());
            background = Image.createImage("/res/game/bg.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initlizeAdd() {
        // This canvas is both the drawing target and the listener, so advertisement results come
        // back through advertisementsCallBack.
        advertisements = Advertisements.getInstanse(GameMidlet.midlet, screenWidth, screenHeight, this, this, GameMidlet.isRFWP);
        // The test here is strictly greater than 400, so a display exactly 400 high gets the
        // height cap but no translation.
        if (getHeight() > 400) {
            advertisements.setTranslaterXY(translateX, translateY);
        }

    }

    protected void paint(Graphics g) {
        g.setFont(font);
        // Clipping and translating lets all drawing below use 0 to 240 by 0 to 400 coordinates.
        // The translation is undone at the end of paint.
        if (this.getHeight() > 400) {
            g.clipRect(translateX, translateY, screenWidth, screenHeight);
            g.translate(translateX, translateY);
        }
        // Marks the game as the visible canvas, so advertisementsCallBack handles codes here
        // instead of passing them to the menu.
        GameMidlet.activeCanvas = 2;
        if (screen != 5 && !isLevelComplet) {
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (screen == 0) {
            // On a display 320 high, only the world is drawn shifted by the offset and clipped to
            // 240 by 400. The shift is removed afterwards so the HUD draws unshifted, but the clip
            // stays in place.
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
                g.drawString("Press Ok to Start", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
            }
            g.setColor(0xffffff);
            // The HUD row sits just below the top advertisement, so its y comes from
            // getTopAddHeight.
            g.drawString("Life " + life, 0, advertisements.getTopAddHeight(), Graphics.LEFT | Graphics.TOP);
            g.drawString("Score " + score, screenWidth / 2, advertisements.getTopAddHeight(), Graphics.HCENTER | Graphics.TOP);
            g.drawString("Level " + level, screenWidth, advertisements.getTopAddHeight(), Graphics.RIGHT | Graphics.TOP);
            advertisements.drawAdds(g, 0, 0);
            // Only banner ads are shown during play. The full-screen ad is turned on only on
            // screen 1.
            advertisements.setShowFullScreenAdd(false);
            drawBottomGame(g);
            navigation_Fire_Key(g);

        } else if (screen == 1) {  //** AddImage screen
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            advertisements.setShowFullScreenAdd(true);
            // If the full-screen ad cannot be drawn, it is handled as a skip, so the callback
            // reloads or advances the level straight away.
            if (!advertisements.drawFullScreenAdd(g)) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        } else if (screen == 2) {
            // The message shows for 10 repaints, then the ad screen takes over. The advertisement
            // callback resets messageCounter.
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
            // Once screen becomes 1 this branch is no longer reached, so the counter stops at 11.
            messageCounter++;


        } else if (screen == 3) {
            drawGameOverScreen(g);

        } else if (screen == 4) {
            drawGameComScreen(g);
        } else if (screen == 5) {
            // A screenHeight of 320 means the world was drawn shifted by translateY, so the
            // explosion is shifted by the same amount to line up with the player.
            if (screenHeight == 320) {
                sprite.setRefPixelPosition(Player.getPlayerX() - 20, Player.getPlayerY() - 20 + translateY);
            } else {
                sprite.setRefPixelPosition(Player.getPlayerX() - 20, Player.getPlayerY() - 20);
            }

            // The frame is set after painting, so each paint shows the frame chosen in the
            // previous paint.
            sprite.paint(g);
            sprite.setFrame(frameIndex);
            animationCounter++;
            if (animationCounter == 2) {
                animationCounter = 0;
                if (frameIndex < 12) {
                    frameIndex++;
                } else if (frameIndex == 12) {
                    // After the last frame's 2 paints, one life is taken away. Starting from 3,
                    // the third death goes to screen 3 instead of the message screen.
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
        // Undoes the translation added at the start of paint for tall displays.
        if (this.getHeight() > 400) {
            g.translate(-translateX, -translateY);
        }


    }

    //**draw navigation key bitmap
    private void navigation_Fire_Key(Graphics g) {
        // The on-screen D-pad is drawn only on touch devices, with its bottom edge resting on the
        // bottom advertisement.
        if (LoadingCanvas.isTouchSupport) {
            g.drawImage(navigator, screenWidth / 2, screenHeight - advertisements.getBottomAddHeight(), Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    private void drawGameComScreen(Graphics g) {
        advertisements.drawAdds(g, 0, 0);
        advertisements.setShowFullScreenAdd(false);
        g.drawImage(gameCom, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(mainmenu, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

    }

    /**
     * **Game Over Screen*
     */
    private void drawGameOverScreen(Graphics g) {

        advertisements.setShowFullScreenAdd(false);
        advertisements.drawAdds(g, 0, 0);
        g.drawImage(gameOverImg, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(mainmenu, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

    }

    /**
     * The checks run in the order coin, obstacle, finish box. If an obstacle and the finish box
     * are both hit in the same tick, the finish box's screen change comes last and wins.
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
        boolean isFinishBox = collisionDetection.collisionPlayerFinshBox();
        if (isFinishBox) {
            // Finishing level 15 shows the game complete screen and leaves isLevelComplet unset,
            // so no level advance happens.
            if (level == 15) {
                score = score + 100;
                screen = 4;
            } else {
                screen = 2;
                isLevelComplet = true;
                isFinishBox = false;
                // Each finished level is worth 100 points, including the last one.
                score = score + 100;
            }
        }
    }

    public void collisionPlayerObsticals() {
        boolean isObstical = collisionDetection.collisionPlayerObsticals();
        if (isObstical) {
            // Starts the death animation. tick stops checking collisions because the screen is no
            // longer 0.
            screen = 5;
            isObstical = false;
        }
    }

    public void drawBottomGame(Graphics g) {
        g.drawImage(back, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        g.drawImage(pause, 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);
    }

    /**
     * The run loop needs a non-null world, so this must be called before showNotify for the loop
     * to run.
     */
    public void setWorld(GraphicsWorld world) {
        this.stopped = false;

        this.world = world;
    }

    /**
     * Each show starts a new thread. The identity check in run lets any older loop thread exit.
     */
    protected void showNotify() {
        this.thread = new Thread(this);
        thread.start();
    }

    protected void hideNotify() {
        this.thread = null;
    }

    public synchronized void end() {
        this.stopped = true;
    }

    /**
     * The loop runs while world is set, isTimmer is on and this is the thread that the last
     * showNotify started: hideNotify nulls the field, so a hidden canvas stops ticking and the
     * next show starts one loop again. Setting stopped does not end it.
     */
    public void run() {
        long sleep = 0L;
        long start = 0L;
        try {
            while (world != null && isTimmer && thread == Thread.currentThread()) {
                start = System.currentTimeMillis();
                if (LoadLavel.IsRunning()) {
                    tick();
                }
                // Subtracts the tick's own time from the budget so each frame takes about millis
                // in total.
                sleep = millis - (System.currentTimeMillis() - start);
                sleep = Math.max(sleep, 0);

                Thread.sleep(sleep);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collisions are checked only on the play screen, but WorldInfo.world is stepped on every
     * screen whenever run calls this.
     */
    public void tick() {
        if (world != null) {
            if (screen == 0) {
                CheckCollision();
            }
            WorldInfo.world.tick();
        }
        repaint();
    }

    /**
     * Sends play back to the game menu and clears lives, score and all screen flags. The level
     * number is kept.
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

    /**
     * OK starts the level if LoadLavel shows it as displayed, and asks for it to be displayed
     * otherwise. When paused, OK also resumes play on screen 0.
     */
    protected void keyPressed(int keyCode) {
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
            // Movement keys reach the world only after the start message has been dismissed, and not
            // while paused.
            if (!isShowStartMessage && !paused) {
                world.keyPressed(keyCode);
            }
            // Besides moving the player, up and down move the advertisement selection.
            if (keyCode == Constants.UP_KEY) {
                advertisements.selectAdds(true, false);
            } else if (keyCode == Constants.DOWN_KEY) {
                advertisements.selectAdds(false, true);
            } else if (keyCode == Constants.RIGHT_SOFT_KEY) {
                // The right soft key resets the whole game from any screen.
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
        // Every key is also passed to the advertisement layer, after the game has handled it.
        advertisements.keyPressed(keyCode);
        repaint();
    }

    public void pointerPressed(int x, int y) {
        // Touches go to the in-game handling once play has started and is not paused, or when they
        // land right of or below the play area. Any other touch acts as OK, which starts or
        // resumes play.
        if (!isShowStartMessage && !paused || (!(x < pointerpressX) || !(y < pointerpressY))) {
            if (screen == 0) {
                // The D-pad hit boxes are 30 px wide and are measured up from the bottom
                // advertisement. For example, with a bottom edge of 400, an ad height of 50 and a
                // 90 px navigator, the up box covers y 260 to 290.
                if ((x > (this.getWidth() / 2 - 15)) && (x < (this.getWidth() / 2 + 15))
                        && (y > (pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight()))
                        && (y < (pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() + 30))) {
                    keyPressed(Constants.UP_KEY);
                }
                // The left box starts at the navigator's left edge, 45 px left of centre, and
                // covers ±15 px around its vertical middle. The right box mirrors it on the other
                // side.
                if ((x > (this.getWidth() / 2 - navigator.getWidth() / 2)) && (x < (this.getWidth() / 2 - navigator.getWidth() / 2 + 30))
                        && (y > (pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() / 2 - 15))
                        && (y < (pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() / 2 + 15))) {
                    keyPressed(Constants.LEFT_KEY);
                }
                if ((x > (this.getWidth() / 2 + navigator.getWidth() / 2 - 30)) && (x < (this.getWidth() / 2 + navigator.getWidth() / 2))
                        && (y > (pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() / 2 - 15))
                        && (y < (pointerpressY - advertisements.getBottomAddHeight() - navigator.getHeight() / 2 + 15))) {
                    keyPressed(Constants.RIGHT_KEY);
                }
                // The down box is the 30 px strip just above the bottom advertisement.
                if ((x > (this.getWidth() / 2 - 15)) && (x < (this.getWidth() / 2 + 15))
                        && (y > (pointerpressY - advertisements.getBottomAddHeight() - 30))
                        && (y < (pointerpressY - advertisements.getBottomAddHeight()))) {
                    keyPressed(Constants.DOWN_KEY);
                }
            }
            if (screen == 3 || screen == 0 || screen == 4) {
                // A tap on the bottom-left pause icon is forwarded as the left soft key. The
                // return keeps the touch from also reaching the advertisements.
                if ((x > translateX) && (x < (translateX + pause.getWidth()))
                        && (y > (pointerpressY - pause.getHeight()))) {
                    System.out.println("pointerpressX" + translateX + "pointerpressY" + (translateX + pause.getWidth()) + "pointerpressY - pause.getHeight()" + (pointerpressY - pause.getHeight()));
                    keyPressed(Constants.LEFT_SOFT_KEY);
                    return;
                } else if ((x > (pointerpressX - mainmenu.getWidth())) && (x < (pointerpressX))
                        && (y > (pointerpressY - mainmenu.getHeight()))) {
                    keyPressed(Constants.RIGHT_SOFT_KEY);
                    return;
                }

            }
            advertisements.pointerPressed(x, y);
            repaint();

        } else {
            System.out.println("pointerpressX" + pointerpressX + "pointerpressY" + pointerpressY);
            keyPressed(Constants.OK_KEY);
        }
    }

    /**
     * activeCanvas 1 means the menu is showing, and paint sets it to 2 while the game is showing.
     * After a death the current level is reloaded. After a level is completed the level advances
     * and is unlocked first. Level is 1-based, so the array index is level - 1.
     */
    public void advertisementsCallBack(int code) {
        if (GameMidlet.activeCanvas == 1) {
            MenuCanvas.menuCanvas.advertisementsCallBack(code);
        } else {
            if (isPlayerCollidesEnemy) {
                LoadLavel.pauseGame();
                // After a death, the same level is reloaded from LoadLavel.Level using the
                // one-based level number.
                WorldInfo.loadworld(LoadLavel.Level[level - 1]);
                WorldInfo.resetValue();
                screen = 0;
                messageCounter = 0;
                frameIndex = 0;
                // The start message is turned back on only while lives remain.
                if (life > 0) {
                    isShowStartMessage = true;
                    isPlayerCollidesEnemy = false;
                }
            } else if (isLevelComplet) {
                // The level goes up before loading, so the index picks the next level. For
                // example, finishing level 3 sets level to 4 and loads Level[3].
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
    }

    public void doRepaint() {
        repaint();

    }
}
