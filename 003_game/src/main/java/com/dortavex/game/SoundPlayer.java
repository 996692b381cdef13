/*
 * Plays the assigned media Player once at full volume if the menu's sound setting is on; the
 * player field must be set before play is called.
 */
package com.dortavex.game;

import com.dortavex.Templet.GameMidlet;
import com.dortavex.Templet.MenuCanvas;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

final class SoundPlayer {

    /**
     * Set to 1 in the constructor and not changed here.
     */
    private int playMode;
    private VolumeControl volumeControl;
    Player player;

    public SoundPlayer(GameMidlet menuCaller) {
        playMode = 1;
    }

    public final void play(int mode) {
        volumeControl = (VolumeControl) player.getControl("VolumeControl");
        volumeControl.setLevel(100);
        if (playMode == 1 && MenuCanvas.menuCanvas.isIssound()) {
            try {
            player.stop();
            // A loop count of 1 plays the clip once.
            player.setLoopCount(1);
            player.start();
            } catch (Exception e) {
                System.out.println("play ex ==> " + e);
            }
        }
    }
}
