package com.dortavex.Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

    /**
     * IOF "No": the flag is stored, the start-ad path shows the loading screen, which opens the
     * menu on a key once it prompts; Exit then ends the MIDlet through the exit-ad path.
     */
    @Test
    public void startsThroughTheAdPathAndOpensTheMenuAfterThePrompt() throws Exception {
        Host.start("001_dortavex.jad", 240, 400, "IOF", "No");
        assertEquals("Yes", Configuration.Get("CheckADD"));
        LoadingCanvas loading = (LoadingCanvas) GameMidlet.display.getCurrent();
        loading.keyPressed(-5);
        assertSame(loading, GameMidlet.display.getCurrent());

        Host.waitFor(() -> (Integer) Host.get(loading, "conter") > 10);
        loading.keyPressed(-5);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == GameMidlet.menuCanvas);

        assertSame(GameMidlet.midlet, MIDletBridge.getCurrentMIDlet());
        MenuCanvas.slectionIndex = 4;
        GameMidlet.menuCanvas.keyPressed(-5);
        assertNotSame(GameMidlet.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
