/*
 * Checks, on a 360x640 screen, that taps match where the menu draws its 240x400 area: each tap is
 * a position inside that area plus MenuCanvas.translateX and translateY. Both tests share the one
 * menu opened in openMenu.
 */
package com.dortavex.Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import com.dortavex.game.MainGameCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/** On a 360x640 screen the 240x400 area is centred: taps land where the images are drawn. */
public class TallScreenTest {

    private static MenuCanvas menu;

    @BeforeClass
    public static void openMenu() throws Exception {
        Host.start("001_dortavex.jad", 360, 640, "IOF", "No");
        // Shows the menu directly, without going through the loading screen's key prompt.
        LoadLavel.DisplayGameMenuCanva();
        menu = GameMidlet.menuCanvas;
        Host.waitFor(() -> GameMidlet.display.getCurrent() == menu);
    }

    @Test
    public void aTapOnThePrivacyImageOpensItsAddress() throws Exception {
        MenuCanvas.slectionIndex = 3;
        menu.keyPressed(-5);
        Host.waitFor(() -> (Byte) Host.get(menu, "screen") == 3);
        int fontHeight = ((Font) Host.get(menu, "font")).getHeight();
        Image privacy = (Image) Host.get(menu, "privacyPolicy");
        // Follows where about draws the privacy image: start at 200, the middle of the 400-high
        // area, go up two font heights, go down four rows of fontHeight + 5, then add half the
        // image height to land on its centre.
        int y = MenuCanvas.translateY + 200 - fontHeight * 2 + 4 * (fontHeight + 5) + privacy.getHeight() / 2;
        assertTrue(Host.printed(() -> menu.pointerPressed(MenuCanvas.translateX + 120, y)).contains("iOpenUrl"));
        menu.keyPressed(-7);
    }

    /** Level 5 is the first tile of the second row. */
    @Test
    public void aTapOnATileOfTheSecondRowStartsItsLevel() throws Exception {
        LevelSelection.setUnlockedLevel(15);
        MenuCanvas.slectionIndex = 0;
        menu.keyPressed(-5);
        LevelSelection levels = (LevelSelection) Host.get(menu, "levelSelection");
        // pointerPressed checks only the cached unlocked count, which paint refreshes, so the tap
        // has to wait for a paint.
        Host.waitFor(() -> (Integer) Host.get(levels, "unlocked") == 15);
        int size = (Integer) Host.get(levels, "buttonSize");
        int x = MenuCanvas.translateX + (Integer) Host.get(levels, "Xcord") + size / 2;
        // Goes one row step, size + size / noOfCols as in LevelSelection.paint, below the first
        // row, then half a tile further to land mid-tile.
        int y = MenuCanvas.translateY + (Integer) Host.get(levels, "Ycord") + size + size / (Integer) Host.get(levels, "noOfCols") + size / 2;
        menu.pointerPressed(x, y);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == GameMidlet.midlet.gameCanvas);
        assertEquals(5, MainGameCanvas.level);
    }
}
