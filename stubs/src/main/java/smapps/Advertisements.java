/*
 * Stand-in for the smapps ad SDK, which cannot be had: an ad banner that shows no ads. It draws
 * nothing, takes no room, and has no full-screen ad, so the canvases take their own skip path.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    /** The code a canvas hands its own callback when the full-screen ad is skipped. */
    public static final int skipAddCode = 0;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height,
            AdvertisementsListner listner, Canvas canvas, String adFlag) {
        return new Advertisements();
    }

    public static void setIsTouchSupport(boolean isTouchSupport) {
    }

    public void setTranslaterXY(int x, int y) {
    }

    public void setAddSelectedColor(int color) {
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public int getTopAddHeight() {
        return 0;
    }

    public int getBottomAddHeight() {
        return 0;
    }

    public void selectAdds(boolean up, boolean down) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }
}
