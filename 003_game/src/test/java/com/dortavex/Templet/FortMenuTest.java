package com.dortavex.Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import com.dortavex.game.Constants;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FortMenuTest {

    private static MenuCanvas menu;

    @BeforeClass
    public static void openMenu() throws Exception {
        Host.start("003_game.jad", 240, 400, "IOF", "No");
        LoadingCanvas loading = (LoadingCanvas) GameMidlet.display.getCurrent();
        // Sets the loading canvas's conter to 10 before the key press, then waits until the menu
        // is shown.
        Host.set(loading, "conter", 10);
        loading.keyPressed(-5);
        menu = MenuCanvas.menuCanvas;
        Host.waitFor(() -> GameMidlet.display.getCurrent() == menu);
    }

    private static int screen() throws Exception {
        return (Byte) Host.get(menu, "screen");
    }

    /** Keys move over the six items; OK opens disclaimer, help and about; back returns. */
    @Test
    public void a_keysPickTheItems() throws Exception {
        MenuCanvas.slectionIndex = 0;
        menu.keyPressed(-3);
        assertEquals(0, MenuCanvas.slectionIndex);
        // The screen expected for each item: items 1 and 2 keep their numbers, item 4 shows screen
        // 3, and item 3 is skipped as it changes no screen.
        int[] screens = {0, 1, 2, 0, 3};
        for (int item = 1; item <= 4; item++) {
            menu.keyPressed(-4);
            if (item != 3) {
                menu.keyPressed(-5);
                final int shown = screens[item];
                // Waits because the page appears only after the ad screen hands it over.
                Host.waitFor(() -> screen() == shown);
                menu.keyPressed(-7);
            }
        }
        menu.keyPressed(-4);
        menu.keyPressed(-4);
        // Six steps from 0 stop at 5, the last item on this build.
        assertEquals(5, MenuCanvas.slectionIndex);
    }

    /** A touch on an item's body opens it, a touch on the back image returns. */
    @Test
    public void b_touchPicksTheItems() throws Exception {
        // The help item's body lies at this point, so the touch opens screen 2.
        menu.pointerPressed(70, 200);
        Host.waitFor(() -> screen() == 2);
        // Inside the bottom-right back image, so the menu returns to screen 0.
        menu.pointerPressed(235, 395);
        assertEquals(0, screen());
        menu.pointerPressed(70, 110);
        assertTrue(MenuCanvas.isShowLevelSelection);
        menu.keyPressed(-7);
    }

    /** Help tells how this game is played. */
    @Test
    public void c_helpTellsHowTheFortIsDefended() throws Exception {
        MenuCanvas.slectionIndex = 2;
        menu.keyPressed(-5);
        Host.waitFor(() -> screen() == 2);
        String help = String.join(" ", (String[]) Host.get(menu, "mainHelpText"));
        // The help text must speak of the fort, not of fish.
        assertTrue(help, help.contains("fort") && !help.contains("fish"));
        menu.keyPressed(-7);
    }

    /** About's privacy link opens its address by key and by touch. */
    @Test
    public void c_privacyLinkOpensByKeyAndTouch() throws Exception {
        MenuCanvas.slectionIndex = 4;
        menu.keyPressed(-5);
        Host.waitFor(() -> screen() == 3);
        int line = ((Font) Host.get(menu, "font")).getHeight();
        String url = "iOpenUrl " + Constants.privacy_Policy_URL;
        assertTrue(Host.printed(() -> {
            menu.keyPressed(-1);
            menu.keyPressed(-5);
        }).contains(url));
        // x is the screen's centre and y two pixels below privacyYcord, the same formula with a
        // height of 400, so the touch lands inside the privacy image.
        assertTrue(Host.printed(() -> menu.pointerPressed(120, 200 - line * 2 + (line + 5) * 4 + 2)).contains(url));
        menu.keyPressed(-7);
    }

    /** Item 3 switches the sound and its image. */
    @Test
    public void c_soundSwitchesWithItsImage() throws Exception {
        Object world = Host.get(menu, "world");
        Image on = (Image) Host.get(world, "soundOnImage");
        assertTrue(menu.isIssound());
        MenuCanvas.slectionIndex = 3;
        menu.keyPressed(-5);
        assertFalse(menu.isIssound());
        // Waits until the menu world has painted the sound item with another image.
        Host.waitFor(() -> ((Image[]) Host.get(world, "menuImages"))[3] != on);
        // A touch on the sound item's body switches the sound back on.
        menu.pointerPressed(170, 200);
        assertTrue(menu.isIssound());
        Host.waitFor(() -> ((Image[]) Host.get(world, "menuImages"))[3] == on);
    }

    @Test
    public void d_exitEndsTheMidlet() throws Exception {
        assertSame(GameMidlet.midlet, MIDletBridge.getCurrentMIDlet());
        // The exit body lies at this point; touching it stops the midlet.
        menu.pointerPressed(170, 290);
        assertNotSame(GameMidlet.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
