/*
 * Lays out MaxLevel tiles in rows, highlights selectIndex and starts a chosen level through
 * loadLevel, setLevel and MenuCanvas.startGame. The unlocked count is stored in Configuration
 * under levelun. The constructor and each paint copy it into the unlocked field, which keyPressed
 * and pointerPressed check against, so a tap sees a newly unlocked level only after the next
 * paint. paint and pointerPressed step through the same positions, so a tap hits the tile drawn at
 * that spot.
 */
package com.dortavex.Templet;

import com.dortavex.game.Constants;
import com.dortavex.game.MainGameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Grid of level tiles; keys move a highlight and touch picks a tile, but only unlocked levels
 * start.
 */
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
    private int buttonSize;
    private int noOfCols;

    public LevelSelection(int width, int height, int maxLevel) {
        this.screenWidth = width;
        this.screenHeight = height;
        MaxLevel = maxLevel;
        unlocked = getUnlockedLevel();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // Each row holds noOfCols - 1 tiles: with 10 levels, 10/4 + 2 = 4 columns, so 3 a row.
        noOfCols = MaxLevel / 4 + 2;
        // A tile is the smaller of one column's width and a fifth of 85% of the height. On a
        // 240x400 screen with 15 levels, 5 columns give min(48, 68) = 48.
        buttonSize = Math.min(screenWidth / noOfCols, screenHeight * 85 / 100 / 5);
        try {
            background = Image.createImage("/res/game/bg.png");
            background = CommanFunctions.scale(background, screenWidth, screenHeight);
            UnlockLevel = Image.createImage("/res/levelSelection/UnlockLevel.png");
            UnlockLevel = CommanFunctions.scale(UnlockLevel, buttonSize, buttonSize);
            LockedLevel = Image.createImage("/res/levelSelection/LockedLevel.png");
            LockedLevel = CommanFunctions.scale(LockedLevel, buttonSize, buttonSize);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The same gap is used between tiles and at the left edge: (240 - 48 * 4) / 5 = 9 in the
        // example above.
        Xcord = (screenWidth - (buttonSize * (noOfCols - 1))) / noOfCols;
        // The first row starts 15% down the screen plus 5 pixels, which is 65 on a 400-high
        // screen.
        Ycord = screenHeight * 15 / 100 + 5;
    }

    /**
     * Only ever raises the stored level, never lowers it.
     */
    public static void setUnlockedLevel(int level) {
        if (getUnlockedLevel() < level) {
            Configuration.Set(levelun, level + "");
        }
    }

    /**
     * An empty stored value means level 1.
     */
    public static int getUnlockedLevel() {
        String temp = Configuration.Get(levelun);
        if (temp.length() > 0) {
            // Stored text that is not a number makes parseInt throw NumberFormatException.
            return Integer.parseInt(temp);
        }
        return 1;
    }

    public void paint(Graphics g) {
        // Read again on every paint so a newly unlocked level shows at once.
        unlocked = getUnlockedLevel();
        g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        int Tycord = Ycord;
        int Txcord = Xcord;
        for (int i = 0; i < MaxLevel; i++) {
            // The highlight is filled first, so the tile image is drawn on top of it.
            if (selectIndex == i) {
                g.setColor(0xff33);
                g.fillRect(Txcord, Tycord, buttonSize, buttonSize);
            }
            // Tiles below unlocked are numbered from 1; the others show the locked image.
            if (i < unlocked) {
                g.drawImage(UnlockLevel, Txcord, Tycord, 0);
                g.setColor(0xffffff);
                g.drawString((i + 1) + "", Txcord + buttonSize / 2, Tycord + buttonSize / 2 - font.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawImage(LockedLevel, Txcord, Tycord, 0);
            }
            Txcord = Txcord + buttonSize + Xcord;
            // pointerPressed repeats this stepping, so keep the two in step.
            if ((i + 1) % (noOfCols - 1) == 0) {
                Txcord = Xcord;
                // Rows are buttonSize + buttonSize / noOfCols apart, which is 48 + 9 = 57 in the
                // example.
                Tycord = Tycord + buttonSize + buttonSize / noOfCols;
            }
        }
    }

    public void keyPressed(int keyCode) {
        if (keyCode == Constants.LEFT_KEY) {
            // Left and right wrap between the first and last tile. Up and down move a whole row
            // and stop at the first or last tile instead, so down from 12 of 15 lands on 14.
            selectIndex = selectIndex <= 0 ? MaxLevel - 1 : selectIndex - 1;
        } else if (keyCode == Constants.RIGHT_KEY) {
            selectIndex = selectIndex >= MaxLevel - 1 ? 0 : selectIndex + 1;
        } else if (keyCode == Constants.UP_KEY) {
            selectIndex = Math.max(selectIndex - (noOfCols - 1), 0);
        } else if (keyCode == Constants.DOWN_KEY) {
            selectIndex = Math.min(selectIndex + (noOfCols - 1), MaxLevel - 1);
        } else if (keyCode == Constants.OK_KEY && selectIndex < unlocked) {
            // selectIndex is zero-based; the game level number is selectIndex + 1.
            LoadLavel.loadLevel();
            // Reached only for an unlocked tile. loadLevel has already built the game world before
            // the level is set and the game starts.
            MainGameCanvas.mainGameCanvas.setLevel(selectIndex + 1);
            MenuCanvas.startGame();
        }
    }

    public void pointerPressed(int x, int y) {
        int Tycord = Ycord;
        int Txcord = Xcord;
        // Only unlocked tiles are checked, so a tap on a locked tile or between tiles does
        // nothing; the strict comparisons also leave out tile edges.
        for (int i = 0; i < unlocked; i++) {
            if (y > Tycord && y < Tycord + buttonSize && x > Txcord && x < Txcord + buttonSize) {
                selectIndex = i;
                // Goes through keyPressed so that a tap starts a level exactly as OK does.
                keyPressed(Constants.OK_KEY);
                return;
            }
            Txcord = Txcord + buttonSize + Xcord;
            if ((i + 1) % (noOfCols - 1) == 0) {
                Txcord = Xcord;
                Tycord = Tycord + buttonSize + buttonSize / noOfCols;
            }
        }
    }
}
