/*
 * Draws a grid of level buttons over a background and lets the player pick one by keys or by
 * touch. The constructor sizes the buttons once from the screen size and level count; paint,
 * keyPressed and pointerPressed then walk the same layout, rows of noOfCols - 1 buttons spaced by
 * Xcord. The highest unlocked level is kept in Configuration under the levelun key and read again
 * on every paint. Choosing an unlocked button loads its level and starts the game through
 * MenuCanvas.
 */
package com.dortavex.Templet;

import com.dortavex.game.Constants;
import com.dortavex.game.MainGameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection {

    private int screenWidth;
    private int screenHeight;
    private Image background;
    private Image UnlockLevel;
    private Image LockedLevel;
    private int unlocked = 1;

    private Font font;
    private int Xcord;
    private int Ycord;
    private int selectIndex = 0;
    private int MaxLevel;
    public static String levelun = "levelun";
    private int topAdHeight;
    private int bottomAdHeight;
    private int buttonSize;
    private int noOfRow = 4;
    private int noOfCols;

    private int pointerX;
    private int pointerY;

    public LevelSelection(int width, int height, int pointerX, int pointerY, int maxLevel) {

        this.screenWidth = width;
        this.screenHeight = height;
        MaxLevel = maxLevel;
        this.pointerX = pointerX;
        this.pointerY = pointerY;
        // The top 15% of the height is kept free, and the grid starts 5 pixels below it.
        topAdHeight = screenHeight * 15 / 100;
        unlocked = getUnlockedLevel();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        try {
            background = Image.createImage("/res/game/bg.png");
            background = CommanFunctions.scale(background, screenWidth, screenHeight);

            UnlockLevel = Image.createImage("/res/levelSelection/UnlockLevel.png");
            UnlockLevel = CommanFunctions.scale(UnlockLevel, screenWidth * 20 / 100, (screenWidth * 20 / 100));
            LockedLevel = Image.createImage("/res/levelSelection/LockedLevel.png");
            LockedLevel = CommanFunctions.scale(LockedLevel, screenWidth * 20 / 100, (screenWidth * 20 / 100));

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // noOfRow is 4 in both branches. With 15 levels, noOfCols is 15 / 4 + 2 = 5; with 20 it is
        // 20 / 4 = 5. It is never below 2, so the modulo by noOfCols - 1 in paint and
        // pointerPressed never divides by zero.
        if (MaxLevel > 16) {
            noOfRow = 4;
            noOfCols = MaxLevel / noOfRow;
        } else {
            noOfRow = 4;
            noOfCols = MaxLevel / noOfRow + 2;
        }

        // Example: width 240 and noOfCols 5 give 48. The check below shrinks it so five rows plus
        // the ad bands fit; bottomAdHeight is still zero here because nothing has set it.
        buttonSize = (screenWidth / noOfCols);

        if (screenHeight < buttonSize * 5 + topAdHeight + bottomAdHeight) {
            buttonSize = (screenHeight - (topAdHeight + bottomAdHeight)) / 5;
        }

        // These scalings set the final button size, replacing the 20% sizes above.
        UnlockLevel = CommanFunctions.scale(UnlockLevel, buttonSize, buttonSize);
        LockedLevel = CommanFunctions.scale(LockedLevel, buttonSize, buttonSize);
        // Gap before and between buttons: (240 - 48 * 4) / 5 = 9, so a row of four spans x = 9 to
        // 228.
        Xcord = (screenWidth - (buttonSize * (noOfCols - 1))) / noOfCols;
        Ycord = topAdHeight + 5;

    }

    /**
     * Only raises the stored value, so replaying an early level never locks later ones.
     */
    public static void setUnlockedLevel(int level) {
        if (getUnlockedLevel() < level) {
            Configuration.Set(levelun, level + "");
        }
    }

    public static int getUnlockedLevel() {
        int unl_lev = 1;
        String temp = Configuration.Get(levelun);
        // An empty stored value means level 1 is the only one open; a non-numeric value would make
        // parseInt throw NumberFormatException.
        if (temp.length() > 0) {
            unl_lev = Integer.parseInt(temp);
        } else {
            unl_lev = 1;
        }
        return unl_lev;
    }

    public void paint(Graphics g) {
        unlocked = getUnlockedLevel();

        g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        int Tycord = Ycord;
        int Txcord = Xcord;

        for (int i = 0; i < MaxLevel; i++) {

            if (selectIndex == i) {
                g.setColor(0xff33);
                g.fillRect(Txcord, Tycord, buttonSize, buttonSize);
            }

            int levelNumber = i + 1;
            if (i < unlocked) {
                g.drawImage(UnlockLevel, Txcord, Tycord, 0);
                g.setColor(0xffffff);
                g.drawString(levelNumber + "", Txcord + (UnlockLevel.getWidth() / 2), (Tycord + (UnlockLevel.getHeight() / 2) - (font.getHeight() / 2)), Graphics.TOP | Graphics.HCENTER);

            } else {
                // Locked buttons get no number.
                g.drawImage(LockedLevel, Txcord, Tycord, 0);
                g.setColor(0xffffff);

            }

            Txcord = Txcord + buttonSize + Xcord;

            // After every noOfCols - 1 buttons the next row starts back at Xcord, buttonSize plus
            // buttonSize / noOfCols lower (48 + 9 = 57 in the example).
            if ((i + 1) % (noOfCols - 1) == 0) {

                Txcord = Xcord;
                Tycord = Tycord + buttonSize + buttonSize / noOfCols;

            }

        }

    }

    public void keyPressed(int keyCode) {
        if (keyCode == Constants.LEFT_KEY) {
            // From index 0, left wraps to the last level.
            if (selectIndex <= 0) {
                selectIndex = MaxLevel - 1;
            } else {
                selectIndex = selectIndex - 1;
            }
        } else if (keyCode == Constants.RIGHT_KEY) {
            if (selectIndex >= MaxLevel - 1) {
                selectIndex = 0;
            } else {
                selectIndex = selectIndex + 1;
            }
        } else if (keyCode == Constants.UP_KEY) {

            // From the first row, up jumps to index MaxLevel - 2 (13, level 14, for 15 levels);
            // otherwise it moves back one row, noOfCols - 1 indices.
            if (selectIndex < noOfCols - 1) {
                selectIndex = MaxLevel - 2;
            } else {
                selectIndex = selectIndex - (noOfCols - 1);
            }
        } else if (keyCode == Constants.DOWN_KEY) {
            // Down moves one row ahead, or to index 0 if that would pass the last level.
            if (selectIndex + (noOfCols - 1) >= MaxLevel) {
                selectIndex = 0;
            } else {
                selectIndex = selectIndex + (noOfCols - 1);
            }

        } else if (keyCode == Constants.OK_KEY) {
            // Acts only when selectIndex is below unlocked, so a locked selection does nothing;
            // MainGameCanvas.level is the 1-based number.
            for (int i = 0; i < unlocked; i++) {
                if (selectIndex == i) {

                    LoadLavel.loadLevel(selectIndex);
                    MainGameCanvas.level = selectIndex + 1;
                    MenuCanvas.startGame();

                }
            }

        }
    }

    public void pointerPressed(int x, int y) {
        int Tycord = 0;
        int Txcord = 0;

        // On canvases taller than 400 pixels the grid origin is shifted by MenuCanvas.translateX
        // and translateY.
        if (MenuCanvas.menuCanvas.getHeight() > 400) {
            Tycord = Ycord + MenuCanvas.translateY;
            Txcord = MenuCanvas.translateX + Xcord;
        } else {
            Tycord = Ycord;
            Txcord = Xcord;
        }
        // Only unlocked buttons are tested, so taps on locked ones are ignored; the bounds are
        // strict, so a tap on a button's edge misses.
        for (int i = 0; i < unlocked; i++) {

            if ((y > Tycord && y < (Tycord + UnlockLevel.getHeight()))) {
                if (x > Txcord && x < (Txcord + UnlockLevel.getWidth())) {
                    selectIndex = i;
                    keyPressed(Constants.OK_KEY);
                }
            }
            Txcord = Txcord + buttonSize + Xcord;

            if ((i + 1) % (noOfCols - 1) == 0) {

                // Back by one row of steps, so the translation stays.
                Txcord = Txcord - (noOfCols - 1) * (buttonSize + Xcord);
                Tycord = Tycord + buttonSize + buttonSize / noOfCols;

            }

        }

    }

    /**
     * Only the field changes; the grid sizes worked out in the constructor stay as they were.
     */
    public void SetMaxLevel(int MaxLevel) {
        this.MaxLevel = MaxLevel;
    }

    public int getSelectIndex() {
        return selectIndex;
    }
}
