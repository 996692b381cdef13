package com.dortavex.Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/** On a 240x320 screen the menu screens are drawn in the top-left 128x160: taps land where they are drawn. */
public class WideScreenTest {

    private static MenuCanvas menu;

    @BeforeClass
    public static void openMenu() throws Exception {
        Host.start("002_dortavex.jad", 240, 320, "IOF", "No");
        LoadLavel.DisplayGameMenuCanva();
        menu = GameMidlet.menuCanvas;
    }

    private static int screen() throws Exception {
        return (Byte) Host.get(menu, "screen");
    }

    /** The back image returns from help; the privacy image on about opens its address. */
    @Test
    public void tapsOnTheBackAndPrivacyImagesAct() throws Exception {
        MenuCanvas.slectionIndex = 2;
        menu.keyPressed(-5);
        Host.waitFor(() -> screen() == 2);
        menu.pointerPressed(125, 157);
        assertEquals(0, screen());

        MenuCanvas.slectionIndex = 3;
        menu.keyPressed(-5);
        Host.waitFor(() -> screen() == 3);
        int fontHeight = ((Font) Host.get(menu, "font")).getHeight();
        Image privacy = (Image) Host.get(menu, "privacyPolicy");
        int y = 80 - fontHeight * 2 + 4 * (fontHeight + 5) + privacy.getHeight() / 2;
        assertTrue(Host.printed(() -> menu.pointerPressed(64, y)).contains("iOpenUrl"));
    }
}
