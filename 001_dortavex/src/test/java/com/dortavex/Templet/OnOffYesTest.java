package com.dortavex.Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import org.junit.Test;

public class OnOffYesTest {

    /** IOF "Yes" and no stored flag: the server's "Yes" is stored and the start-ad path runs. */
    @Test
    public void aYesFromTheServerIsStoredAndStartsWithTheAd() throws Exception {
        Host.start("001_dortavex.jad", 240, 400, "IOF", "Yes", "STATS", Host.server("Yes"));
        assertEquals("Yes", Configuration.Get("CheckADD"));
        assertEquals("Yes", GameMidlet.isRFWP);
        assertTrue((Boolean) Host.get(GameMidlet.midlet, "currentSessionFindValue"));
        assertTrue(GameMidlet.display.getCurrent() instanceof LoadingCanvas);
    }
}
