package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import at.emini.physics2D.Body;
import com.dortavex.Host;
import com.dortavex.Templet.CommanFunctions;
import com.dortavex.Templet.ConfigValue;
import com.dortavex.Templet.Configuration;
import com.dortavex.Templet.HTTPPost;
import com.dortavex.Templet.LoadLavel;
import java.io.IOException;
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
        assertEquals("**----Touch----**", rows[rows.length - 5]);
        assertEquals("and downwards to move down", rows[rows.length - 1]);
        assertEquals(1, CommanFunctions.getTextRows("one two", font, 220).length);
    }

    @Test
    public void configurationIsEmptyUntilSetAndKeepsTheLastValue() {
        assertEquals("", Configuration.Get("never set"));
        Configuration.Set("key", "1");
        Configuration.Set("key", "2");
        assertEquals("2", Configuration.Get("key"));
    }

    @Test
    public void httpPostReturnsTheReplyAndThrowsWithoutServer() throws Exception {
        ConfigValue.OnOffPath = Host.server("Yes");
        assertEquals("Yes", HTTPPost.instanse().HttpByPost());
        ConfigValue.OnOffPath = "http://127.0.0.1:1/onoff";
        try {
            HTTPPost.instanse().HttpByPost();
            fail();
        } catch (IOException expected) {
        }
    }

    /** The round player touches a circle within both radii and a box within its radius. */
    @Test
    public void playerTouchesCirclesAndBoxesWithinItsRadius() {
        WorldInfo.loadworld(LoadLavel.Level[0]);
        Body player = WorldInfo.world.findBodyById(Player.playerID);
        Body coin = body(3);
        Body home = body(0);
        place(player, coin.positionFX().xAsInt() + 18, coin.positionFX().yAsInt());
        assertTrue(CollisionDetection.touches(player, coin));
        place(player, coin.positionFX().xAsInt() + 19, coin.positionFX().yAsInt());
        assertFalse(CollisionDetection.touches(player, coin));
        int right = home.positionFX().xAsInt() + 20;
        int top = home.positionFX().yAsInt() - 5;
        place(player, right + 10, home.positionFX().yAsInt());
        assertTrue(CollisionDetection.touches(player, home));
        place(player, right + 8, top - 8);
        assertFalse(CollisionDetection.touches(player, home));
    }

    private static Body body(int shapeId) {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == shapeId) {
                return WorldInfo.body[i];
            }
        }
        throw new AssertionError();
    }

    private static void place(Body body, int x, int y) {
        body.positionFX().xFX = x << 12;
        body.positionFX().yFX = y << 12;
    }
}
