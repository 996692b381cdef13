package com.dortavex.Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import org.junit.Test;

public class OnOffNoTest {

    /** Any other reply stores nothing and starts without the ad. */
    @Test
    public void anotherReplyStartsWithoutTheAd() throws Exception {
        Host.start("001_dortavex.jad", 240, 400, "IOF", "Yes", "STATS", Host.server("No"));
        assertEquals("", Configuration.Get("CheckADD"));
        assertFalse((Boolean) Host.get(GameMidlet.midlet, "currentSessionFindValue"));
        assertNotNull(GameMidlet.menuCanvas);
        assertTrue(GameMidlet.display.getCurrent() instanceof LoadingCanvas);
    }
}
