package com.dortavex.Templet;

import java.util.TimerTask;

/**
 * Repaints the loading canvas each time its timer fires.
 */
public class TimerClass extends TimerTask {

    private LoadingCanvas loadingCanvas;

    public TimerClass(LoadingCanvas loadingCanvas) {
        this.loadingCanvas = loadingCanvas;
    }

    public void run() {
        loadingCanvas.repaint();
    }
}
