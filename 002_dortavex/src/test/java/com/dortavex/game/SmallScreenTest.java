package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortavex.Host;
import com.dortavex.Templet.GameMidlet;
import com.dortavex.Templet.LoadLavel;
import com.dortavex.Templet.MenuCanvas;
import org.junit.BeforeClass;
import org.junit.Test;

/** What 002 does differently from 001 on its 128x160 screen. */
public class SmallScreenTest {

    private static MenuCanvas menu;

    @BeforeClass
    public static void openMenu() throws Exception {
        Host.start("002_dortavex.jad", 128, 160, "IOF", "No");
        LoadLavel.DisplayGameMenuCanva();
        menu = GameMidlet.menuCanvas;
    }

    private static int screen(Object canvas) throws Exception {
        return (Byte) Host.get(canvas, "screen");
    }

    @Test
    public void helpScrollsARowAtATime() throws Exception {
        MenuCanvas.slectionIndex = 2;
        menu.keyPressed(-5);
        Host.waitFor(() -> screen(menu) == 2);
        Object field = Host.get(menu, "field");
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        assertEquals(2, Host.get(field, "topRow"));
        menu.keyPressed(-1);
        assertEquals(1, Host.get(field, "topRow"));
        menu.keyPressed(-7);
        assertEquals(0, screen(menu));
    }

    /** The selection stays between the first and last item; back on the main menu does nothing. */
    @Test
    public void selectionIsBoundedAndBackOnTheMenuDoesNothing() throws Exception {
        MenuCanvas.slectionIndex = 0;
        menu.keyPressed(-3);
        assertEquals(0, MenuCanvas.slectionIndex);
        MenuCanvas.slectionIndex = 4;
        menu.keyPressed(-4);
        assertEquals(4, MenuCanvas.slectionIndex);
        menu.keyPressed(-7);
        assertEquals(0, screen(menu));
        assertFalse(MenuCanvas.isShowLevelSelection);
    }

    /** A tap starts the level, the pause image pauses, a tap resumes, the menu image leaves. */
    @Test
    public void tapsStartPauseResumeAndLeave() throws Exception {
        MenuCanvas.slectionIndex = 0;
        menu.keyPressed(-5);
        menu.keyPressed(-5);
        MainGameCanvas game = MainGameCanvas.mainGameCanvas;
        Host.waitFor(() -> GameMidlet.display.getCurrent() == game);
        game.pointerPressed(64, 40);
        assertTrue(LoadLavel.IsRunning());
        game.pointerPressed(5, 155);
        assertEquals(2, screen(game));
        assertFalse(LoadLavel.IsRunning());
        game.pointerPressed(64, 40);
        assertEquals(0, screen(game));
        assertTrue(LoadLavel.IsRunning());
        game.pointerPressed(123, 155);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == menu);
    }
}
