/*
 * Loads the parachute image, halved in both dimensions when the screen is narrower than 240
 * pixels, and draws it centred on a given physics body's position.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;

import com.dortavex.Templet.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawPrashot {

    private Image parashootImage;

    public DrawPrashot() {

        try {
            parashootImage = Image.createImage("/res/game/Parashoot.png");
            if (MainGameCanvas.mainGameCanvas.screenWidth < 240) {
                parashootImage = CommanFunctions.scale(parashootImage, parashootImage.getWidth() / 2, parashootImage.getHeight() / 2);
            }

        } catch (Exception e) {
        }


    }

    public void paintPrashout(Graphics g, Body body) {
        g.setColor(0x33CCCC);
        // The anchor flags centre the image on the body's integer position, so the image's size
        // does not shift where the body appears.
        g.drawImage(parashootImage, body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
    }
}
