/*
 * Starts the MIDlet once, then checks two helpers in CommanFunctions: the range of randam and how
 * getTextRows wraps the help text.
 */
package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import com.dortavex.Templet.CommanFunctions;
import javax.microedition.lcdui.Font;
import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start("001_dortavex.jad", 240, 400, "IOF", "No");
    }

    @Test
    public void randamRunsFromMinUpToButNotIncludingMax() {
        boolean[] seen = new boolean[8];
        // With three possible values, 1000 draws miss any one of them with chance (2/3)^1000, so
        // every value should appear.
        for (int i = 0; i < 1000; i++) {
            int n = CommanFunctions.randam(5, 8);
            assertTrue(n >= 5 && n < 8);
            seen[n] = true;
        }
        assertTrue(seen[5] && seen[6] && seen[7]);
    }

    /** Rows keep within the width, and each '#' starts a new row. */
    @Test
    public void textRowsWrapAndBreakAtHash() {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        String[] rows = CommanFunctions.getTextRows(Constants.helpText, font, 220);
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], font.stringWidth(rows[i]) <= 220);
        }
        // The help text ends with its touch section: the heading sits five rows from the end, and
        // the last row ends the text.
        assertEquals("**----Touch----**", rows[rows.length - 5]);
        assertEquals("and downwards to move down", rows[rows.length - 1]);
        // Text that fits the width and has no '#' stays on one row.
        assertEquals(1, CommanFunctions.getTextRows("one two", font, 220).length);
    }
}
