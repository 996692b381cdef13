package com.dortavex.Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import org.junit.Test;

public class OnOffNoTest {

    /**
     * The descriptor as shipped: IOF "Yes" and nothing listening at STATS. The failed request
     * counts as a reply other than "Yes": nothing is stored and the game starts without the ad.
     */
    @Test
    public void noReplyStartsWithoutTheAd() throws Exception {
        Host.start("001_dortavex.jad", 240, 400);
        assertEquals("", Configuration.Get("CheckADD"));
        assertFalse((Boolean) Host.get(GameMidlet.midlet, "currentSessionFindValue"));
        assertNotNull(GameMidlet.menuCanvas);
        assertTrue(GameMidlet.display.getCurrent() instanceof LoadingCanvas);
    }
}
