/*
 * Starts the game on a 400 by 240 screen and checks, through reflection on the game canvas's
 * private fields, that the landscape flag is set and the images have the landscape sizes.
 */
package com.dortavex.Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import com.dortavex.game.MainGameCanvas;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class LandscapeTest {

    /** A screen wider than high loads the landscape backgrounds and sizes. */
    @Test
    public void aWideScreenLoadsTheLandscapeImages() throws Exception {
        // Width above height is what makes this run landscape; the "IOF" descriptor line is
        // replaced with "No" before the MIDlet starts.
        Host.start("003_game.jad", 400, 240, "IOF", "No");
        MainGameCanvas game = MainGameCanvas.mainGameCanvas;
        assertTrue(MainGameCanvas.isLandscape);
        assertEquals(400, ((Image) Host.get(game, "backgroundImage2")).getWidth());
        assertEquals(48, ((Image) Host.get(game, "back")).getWidth());
        assertEquals(48, ((Image) Host.get(game, "paused1")).getHeight());
    }
}
