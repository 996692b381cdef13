/*
 * Shows a timed splash sequence and then hands control to the game menu. A java.util.Timer runs
 * the TimerClass task, built with this canvas, every second starting at once. Each paint call
 * bumps conter, and its value picks the stage: a grey screen with the main image, then the
 * full-screen splash with the name image, then a prompt bar. Once the prompt shows, both timer
 * objects are cancelled, and a key press or a tap opens the menu.
 */
package com.dortavex.Templet;

import com.dortavex.game.Constants;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;

public class LoadingCanvas extends Canvas {

    private Image main, splash, name;
    private Timer t;
    private TimerClass timerClass;
    /**
     * Counts paint calls, not seconds, so any extra repaint also moves the stages forward.
     */
    private int conter = 0;
    private int screenHeight;
    private int screenWidth;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Set true by the first tap in pointerPressed and passed on to Advertisements.
     */
    public static boolean isTouchSupport=false;

    public LoadingCanvas(boolean flg) {
        setFullScreenMode(true);
        screenHeight = getHeight();
        screenWidth = getWidth();
        timerClass = new TimerClass(this);
        startTimer();
        loodimage();

    }

    private void loodimage() {
        try {
            main = Image.createImage("/res/splash/main.png");
            splash = Image.createImage("/res/splash/Splash.png");
            splash = CommanFunctions.scale(splash, screenWidth, screenHeight);
            name = Image.createImage("/res/splash/Name.png");

        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    protected void paint(Graphics g) {
        g.setFont(font);
        if (conter < 5) {
            g.setColor(0x808080);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.drawImage(main, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        if (conter >= 5) {
            g.drawImage(splash, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(name, screenWidth / 2, screenHeight / 6, Graphics.VCENTER | Graphics.HCENTER);
        }
        if (conter >= 10) {
            // Screens wider than 128 pixels get a bar of font height plus 20 that mentions touch;
            // narrower ones get a bar of font height plus 5.
            if (screenWidth > 128) {
                g.setColor(0x000000);
                g.fillRect(0, screenHeight - (font.getHeight() + 20), screenWidth, (font.getHeight() + 20));
                g.setColor(0xffffff);
                g.drawString("Press any key/Touch screen", screenWidth / 2, screenHeight - (font.getHeight() + 10), Graphics.TOP | Graphics.HCENTER);
            } else {
                g.setColor(0x000000);
                g.fillRect(0, getHeight() - (font.getHeight() + 5), getWidth(), (font.getHeight() + 5));
                g.setColor(0xffffff);
                g.drawString("Press any key", (getWidth()) / 2, getHeight() - (font.getHeight() + 8), Graphics.TOP | Graphics.HCENTER);
            }
            // Stops the one-second timer and its thread once the prompt is up.
            timerClass.cancel();
            t.cancel();
        }
        // Counting goes on after the prompt, so later paints cancel the timers again, which Timer
        // and TimerTask allow.
        conter++;
    }

    private void startTimer() {
        if (t == null) {
            t = new Timer();
            // Delay 0 makes the first run immediate; the null check keeps a second call from
            // starting another timer thread.
            t.schedule(timerClass, 0, 1000);
        }
    }

    protected void keyPressed(int key) {
        if (conter >= 10) {
            LoadLavel.DisplayGameMenuCanva();
        }
        // Even before the prompt, this repaint advances conter, so key presses can shorten the
        // wait.
        repaint();
    }

    protected void pointerPressed(int x, int y) {
       isTouchSupport=true;
       Advertisements.setIsTouchSupport(isTouchSupport);
        // Taps count only inside the screen bounds, edges included, and only once the prompt is
        // up; they are then handled as the OK key.
        if (x >= 0 && x <= screenWidth && y >= 0 && y <= getHeight() && conter >= 10) {
            keyPressed(Constants.OK_KEY);
        }
    }
}
