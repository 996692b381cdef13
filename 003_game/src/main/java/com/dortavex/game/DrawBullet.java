/*
 * Loads the bullet image once and draws it centred on a bullet body's position.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a bullet (shape 2) centred on its body.
 */
public class DrawBullet {

    private Image bulletImage;

    public DrawBullet() {
        try {
            // A load failure is ignored and the image stays unset.
            bulletImage = Image.createImage("/res/game/bullet.png");
        } catch (Exception e) {
        }
    }

    public void paint(Graphics g, Body body) {
        g.drawImage(bulletImage, body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
    }
}
