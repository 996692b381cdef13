/*
 * Runs the main menu as a full-screen canvas whose items are bodies of a physics world, ticked by
 * a background thread about every 50 ms. The byte field screen chooses what is painted: the item
 * world, the disclaimer, help or about page, or a full-screen ad. Key presses and touches both end
 * in keyPressed, where OK on the selected item opens the level selection, toggles sound, stops the
 * midlet, or goes to the ad screen with the target page kept in skipadd. The ad skip callback,
 * advertisementsCallBack, then sets screen to that page. The static menuCanvas, slectionIndex and
 * isShowLevelSelection fields are read and set from other classes and the tests.
 */
package com.dortavex.Templet;

import at.emini.physics2D.Body;

import com.dortavex.game.Constants;
import com.dortavex.game.EminiTouch;
import com.dortavex.game.GraphicsWorld;
import com.dortavex.game.MainGameCanvas;
import com.dortavex.game.WorldInfo;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * The main menu. Its items are the bodies of the menu world, a body's shape id being the item: 0
 * play, 1 disclaimer, 2 help, 3 sound on/off, 4 about, 5 exit (left out on the 501 build).
 */
public class MenuCanvas extends Canvas implements Runnable, AdvertisementsListner {

    /**
     * Menu world set through setWorld; the run loop ends at once while it is null.
     */
    private GraphicsWorld world;
    // 0 menu, 1 disclaimer, 2 help, 3 about, 5 full-screen ad
    private byte screen = 0;
    /**
     * millis is the target time of one frame; slectioncounter is 1 while the privacy item is
     * selected on the about screen, else 0.
     */
    private int millis = 50, screenHeight, screenWidth, slectioncounter;
    private Thread thread;
    /**
     * While true, the level selection is painted over screen 0, and keys and touches go to it.
     */
    public static boolean isShowLevelSelection;
    /**
     * Index of the selected item, kept between 0 and lastItem by the left and right keys.
     */
    public static int slectionIndex = 0;
    /**
     * Top y of the disclaimer and help text blocks, worked out once in the constructor.
     */
    private int startIDisYcord, startHelpYcord;
    private String[] mainDisclaimer, mainHelpText;
    private Advertisements advertisements;
    /**
     * Page to show once the full-screen ad is skipped; the callback acts only when it is above 0.
     */
    private byte skipadd;
    private boolean issound = true;
    public static MenuCanvas menuCanvas;
    private Image background;
    private Image back;
    private Image privacyPolicy;
    private Image privacyPolicy1;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private LevelSelection levelSelection;
    /**
     * The run loop keeps going only while this is true.
     */
    public static boolean isTimmer;
    private static final String helpText =
        "Shoot the enemies before they reach the fort. "
        + "# up and down keys or the touch arrows aim the gun "
        + "# OK, 5 or the bullet icon fire "
        + "# shoot a bag for a life, a friend or a parachute "
        + "# left soft key pauses, right soft key goes back to the menu";

    /**
     * Text is wrapped to the screen width less 20, leaving 10 pixels each side; an image that
     * fails to load is reported and left unset.
     */
    public MenuCanvas(GameMidlet midlet) {
        menuCanvas = this;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        mainDisclaimer = CommanFunctions.getTextRows(Constants.disclaimer, font, screenWidth - 20);
        mainHelpText = CommanFunctions.getTextRows(helpText, font, screenWidth - 20);
        // Centres the disclaimer vertically: with a height of 400 and 10 rows of 12 pixels, (400 -
        // 120) / 2 gives 140.
        startIDisYcord = (screenHeight - font.getHeight() * mainDisclaimer.length) / 2;
        // Help sits higher, using a quarter of the free space: the same 400 and 120 give (400 -
        // 120) / 4 = 70.
        startHelpYcord = (screenHeight - font.getHeight() * mainHelpText.length) / 4;
        advertisements = Advertisements.getInstanse(midlet, screenWidth, screenHeight, this, this, GameMidlet.isRFWP);
        advertisements.setAddSelectedColor(0xffffff);
        levelSelection = new LevelSelection(screenWidth, screenHeight, 10);
        try {
            background = Image.createImage("/res/game/bg.png");
            background = CommanFunctions.scale(background, screenWidth, screenHeight);
            back = Image.createImage("/res/game/back.png");
            privacyPolicy = Image.createImage("/res/menu/privacyPolicy.png");
            privacyPolicy1 = Image.createImage("/res/menu/privacyPolicy_sel.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isIssound() {
        return issound;
    }

    private int lastItem() {
        // On the 501 build item 5 is out of reach, both by key and by touch.
        return GameMidlet.is_501 ? 4 : 5;
    }

    public void paint(Graphics g) {
        // Tells advertisementsCallBack that the menu owns ad callbacks.
        GameMidlet.activeCanvas = 1;
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);
        g.setColor(0xffffff);
        if (isShowLevelSelection) {
            levelSelection.paint(g);
        }
        // The banner ads are drawn on every screen except the full-screen ad, and the full-screen
        // flag is turned off there.
        if (screen != 5 || isShowLevelSelection) {
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowFullScreenAdd(false);
        }
        // The item world shows only on screen 0 without the level selection over it.
        if (screen == 0 && !isShowLevelSelection) {
            world.draw(g);
        } else if (screen == 1) {
            drawRows(g, mainDisclaimer, startIDisYcord);
        } else if (screen == 2) {
            drawRows(g, mainHelpText, startHelpYcord);
        } else if (screen == 3) {
            aboutScreen(g);
        } else if (screen == 5) {
            advertisements.setShowFullScreenAdd(true);
            // With no full-screen ad to show, the skip callback moves on to the screen in skipadd.
            if (!advertisements.drawFullScreenAdd(g)) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        }
        // The back image at the bottom-right corner marks every sub-screen; pointerPressed tests
        // the same corner.
        if ((screen != 0 && screen != 5) || isShowLevelSelection) {
            g.drawImage(back, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    /**
     * Sets MainGameCanvas.isTimmer before showing the game.
     */
    public static void startGame() {
        // Returns early so a second call cannot start the game again while it is displayed.
        if (LoadLavel.IsDisplayed()) {
            return;
        }
        MainGameCanvas.isTimmer = true;
        LoadLavel.DisplayGame();
    }

    private int privacyYcord() {
        // Top of the privacy image, the fifth row of the about screen: rows start at half the
        // height less two font heights and step font height plus 5, so 400 and 12 give 176 + 17 *
        // 4 = 244.
        return screenHeight / 2 - font.getHeight() * 2 + (font.getHeight() + 5) * 4;
    }

    private void aboutScreen(Graphics g) {
        int abtYcord = screenHeight / 2 - font.getHeight() * 2;
        g.drawString(ConfigValue.AppNAme, screenWidth / 2, abtYcord, Graphics.HCENTER | Graphics.TOP);
        g.drawString(ConfigValue.AppVer, screenWidth / 2, abtYcord + font.getHeight() + 5, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Developed By", screenWidth / 2, abtYcord + (font.getHeight() + 5) * 2, Graphics.HCENTER | Graphics.TOP);
        g.drawString(ConfigValue.VenderName, screenWidth / 2, abtYcord + (font.getHeight() + 5) * 3, Graphics.HCENTER | Graphics.TOP);
        // The selected image is drawn while the privacy item is selected.
        g.drawImage(slectioncounter == 1 ? privacyPolicy1 : privacyPolicy, screenWidth / 2, privacyYcord(), Graphics.HCENTER | Graphics.TOP);
    }

    private void drawRows(Graphics g, String[] rows, int yCord) {
        for (int i = 0; i < rows.length; i++) {
            g.drawString(rows[i], screenWidth / 2, yCord, Graphics.HCENTER | Graphics.TOP);
            yCord += font.getHeight();
        }
    }

    public void setWorld(GraphicsWorld world) {
        this.world = world;
    }

    /**
     * A new thread starts each time the canvas is shown.
     */
    protected void showNotify() {
        thread = new Thread(this);
        thread.start();
    }

    protected void hideNotify() {
        // Clearing the field ends the old loop, whose check that thread is the current thread then
        // fails.
        thread = null;
    }

    public void run() {
        long sleep;
        while (world != null && isTimmer && thread == Thread.currentThread()) {
            long start = System.currentTimeMillis();
            tick();
            // Keeps one tick per 50 ms: a tick that takes 20 ms sleeps 30; one taking over 50
            // sleeps 0.
            sleep = Math.max(millis - (System.currentTimeMillis() - start), 0);
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void tick() {
        if (world != null) {
            // The check is on the field, but the world ticked is WorldInfo.world, so both must be
            // set.
            WorldInfo.world.tick();
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        if (screen == 0 && !isShowLevelSelection) {
            // The menu is drawn shifted by GraphicsWorld.translateX/Y, so the touch is shifted back.
            Body body = EminiTouch.GetBodyClicked(WorldInfo.world, x - GraphicsWorld.translateX, y - GraphicsWorld.translateY);
            // Ids above lastItem are ignored, so the exit body does nothing on the 501 build.
            if (body != null && body.shape().getId() <= lastItem()) {
                slectionIndex = body.shape().getId();
                // The touch goes through the OK path, so keys and touches share one way of opening
                // items.
                keyPressed(Constants.OK_KEY);
            }
        } else if (x > screenWidth - back.getWidth() && y > screenHeight - back.getHeight()) {
            keyPressed(Constants.RIGHT_SOFT_KEY);
            return;
        } else if (screen == 3 && x > screenWidth / 2 - privacyPolicy.getWidth() / 2 && x < screenWidth / 2 + privacyPolicy.getWidth() / 2
                && y > privacyYcord() && y < privacyYcord() + privacyPolicy.getHeight()) {
            // A touch inside the privacy image, centred at privacyYcord, opens the link.
            GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
        } else if (isShowLevelSelection) {
            levelSelection.pointerPressed(x, y);
        }
        // The ads see every touch except one on the back corner, which returns first.
        advertisements.pointerPressed(x, y);
    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY:
                // Right soft returns to the item world from any page or from the level selection.
                screen = 0;
                isShowLevelSelection = false;
                break;
            case Constants.OK_KEY:
                if (screen == 0 && !isShowLevelSelection) {
                    if (slectionIndex == 0) {
                        // Returning keeps this press from also reaching the level selection.
                        isShowLevelSelection = true;
                        repaint();
                        return;
                    } else if (slectionIndex == 3) {
                        issound = !issound;
                    } else if (slectionIndex == 5) {
                        // Exit stops the midlet.
                        GameMidlet.midlet.midpStop();
                    } else {
                        // Disclaimer, help and about pass through the full-screen ad first.
                        screen = 5;
                        // Disclaimer and help keep their numbers as screens; about, item 4, maps
                        // to screen 3.
                        skipadd = (byte) (slectionIndex == 4 ? 3 : slectionIndex);
                    }
                } else if (screen == 3 && slectioncounter == 1) {
                    // On the about screen, OK opens the link only while the privacy item is
                    // selected.
                    GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
                }
                break;
            case Constants.LEFT_KEY:
                if (screen == 0 && !isShowLevelSelection && slectionIndex > 0) {
                    slectionIndex--;
                }
                break;
            case Constants.RIGHT_KEY:
                if (screen == 0 && !isShowLevelSelection && slectionIndex < lastItem()) {
                    slectionIndex++;
                }
                break;
            case Constants.UP_KEY:
            case Constants.DOWN_KEY:
                // On the about screen up selects the privacy item and down leaves it.
                if (screen == 3) {
                    slectioncounter = keyCode == Constants.UP_KEY ? 1 : 0;
                }
                // Up and down also move the ad selection.
                advertisements.selectAdds(keyCode == Constants.UP_KEY, keyCode == Constants.DOWN_KEY);
                break;
        }
        // Right soft cleared this flag above, so the level selection never gets that key.
        if (isShowLevelSelection) {
            levelSelection.keyPressed(keyCode);
        }
        advertisements.keyPressed(keyCode);
        repaint();
    }

    public void advertisementsCallBack(int adCode) {
        // When activeCanvas is 2 the callback goes to the game canvas; otherwise it completes the
        // pending menu screen change.
        if (GameMidlet.activeCanvas == 2) {
            MainGameCanvas.mainGameCanvas.advertisementsCallBack(adCode);
        } else if (skipadd > 0) {
            // The page picked before the ad is shown.
            screen = skipadd;
        }
    }

    /**
     * Public hook that asks for a repaint.
     */
    public void doRepaint() {
        repaint();
    }
}
