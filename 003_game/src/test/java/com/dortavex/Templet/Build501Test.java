/*
 * Checks the 501 build: the selection stops at item 4 by key and by touch, and the game opened
 * from item 0 returns to the menu through its back command.
 */
package com.dortavex.Templet;

import static org.junit.Assert.assertEquals;

import com.dortavex.Host;
import com.dortavex.game.MainGameCanvas;
import javax.microedition.lcdui.Command;
import org.junit.Test;

public class Build501Test {

    /** The 501 build has no exit item and leaves the game with its BACK command. */
    @Test
    public void fiveItemsAndTheBackCommand() throws Exception {
        Host.start("003_game.jad", 240, 400, "IOF", "No", "IS-501", "Yes");
        LoadLavel.DisplayGameMenuCanva();
        MenuCanvas menu = MenuCanvas.menuCanvas;
        MenuCanvas.slectionIndex = 4;
        // At index 4 this step key leaves it at 4, since lastItem is 4 on this build.
        menu.keyPressed(-4);
        assertEquals(4, MenuCanvas.slectionIndex);
        // The point where FortMenuTest's exit touch lands leaves the index at 4 here.
        menu.pointerPressed(170, 290);
        assertEquals(4, MenuCanvas.slectionIndex);

        MenuCanvas.slectionIndex = 0;
        menu.keyPressed(-5);
        // The first press opens the level selection and returns; the second reaches the level
        // selection.
        menu.keyPressed(-5);
        MainGameCanvas game = MainGameCanvas.mainGameCanvas;
        Host.waitFor(() -> GameMidlet.display.getCurrent() == game);
        // Waits until the game canvas owns the ad callbacks before using its back command.
        Host.waitFor(() -> GameMidlet.activeCanvas == 2);
        game.commandAction((Command) Host.get(game, "backCommand"), game);
        Host.waitFor(() -> GameMidlet.display.getCurrent() == menu);
    }
}
