package com.dortavex.Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    private static MenuCanvas menu;

    @BeforeClass
    public static void openMenu() throws Exception {
        Host.start("001_dortavex.jad", 240, 400, "IOF", "No");
        LoadingCanvas loading = (LoadingCanvas) GameMidlet.display.getCurrent();
        Host.set(loading, "conter", 10);
        loading.keyPressed(-5);
        menu = GameMidlet.menuCanvas;
        Host.waitFor(() -> GameMidlet.display.getCurrent() == menu);
    }

    private static int screen() throws Exception {
        return (Byte) Host.get(menu, "screen");
    }

    /** Right and left move the selection; OK opens disclaimer, help and about; back returns. */
    @Test
    public void keysOpenEachItemAndBackReturns() throws Exception {
        MenuCanvas.slectionIndex = 0;
        for (int item = 1; item <= 3; item++) {
            menu.keyPressed(-4);
            assertEquals(item, MenuCanvas.slectionIndex);
            menu.keyPressed(-5);
            final int shown = item;
            Host.waitFor(() -> screen() == shown);
            menu.keyPressed(-7);
            assertEquals(0, screen());
        }
        menu.keyPressed(-3);
        assertEquals(2, MenuCanvas.slectionIndex);
    }

    /** A touch on an item opens it, a touch on the back image returns. */
    @Test
    public void touchOpensAnItemAndTheBackImageReturns() throws Exception {
        menu.pointerPressed(180, 210);
        Host.waitFor(() -> screen() == 2);
        menu.pointerPressed(235, 395);
        assertEquals(0, screen());
        menu.pointerPressed(120, 120);
        assertTrue(MenuCanvas.isShowLevelSelection);
        menu.keyPressed(-7);
        assertTrue(!MenuCanvas.isShowLevelSelection);
    }

    /** Level-selection keys stay on the 15 tiles, rows of 4: each wraps only past the first or last. */
    @Test
    public void levelSelectionKeysStayOnTheTiles() throws Exception {
        MenuCanvas.slectionIndex = 0;
        menu.keyPressed(-5);
        LevelSelection levels = (LevelSelection) Host.get(menu, "levelSelection");
        // key, index before, index after
        int[][] moves = {{-3, 1, 0}, {-3, 0, 14}, {-1, 2, 13}, {-1, 4, 0}, {-2, 11, 0}, {-2, 10, 14}};
        for (int[] move : moves) {
            Host.set(levels, "selectIndex", move[1]);
            menu.keyPressed(move[0]);
            assertEquals(move[2], levels.getSelectIndex());
        }
        menu.keyPressed(-7);
    }

    /** About shows the privacy item, which opens its address. */
    @Test
    public void thePrivacyItemOpensItsAddress() throws Exception {
        MenuCanvas.slectionIndex = 3;
        menu.keyPressed(-5);
        Host.waitFor(() -> screen() == 3);
        menu.keyPressed(-1);
        assertTrue(Host.printed(() -> menu.keyPressed(-5)).contains("iOpenUrl http://studio.example/privacypolicy.html"));
        menu.keyPressed(-7);
    }
}
