/*
 * Loads three enemy images and draws one centred on a body, a method per enemy kind, with images
 * halved on screens narrower than 240 pixels.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;

import com.dortavex.Templet.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the three enemy kinds (shapes 5, 6 and 7), each image centred on its body.
 */
public class DrawEnemy {

    private Image[] enemyImages = new Image[3];

    public DrawEnemy() {
        // The third kind's image comes from enemy4.png.
        String[] paths = {"/res/game/enemy1.png", "/res/game/enemy2.png", "/res/game/enemy4.png"};
        try {
            for (int i = 0; i < paths.length; i++) {
                enemyImages[i] = Image.createImage(paths[i]);
                // Reads MainGameCanvas.mainGameCanvas, so the game canvas must exist before this
                // is built.
                if (MainGameCanvas.mainGameCanvas.screenWidth < 240) {
                    enemyImages[i] = CommanFunctions.scale(enemyImages[i], enemyImages[i].getWidth() / 2, enemyImages[i].getHeight() / 2);
                }
            }
        } catch (Exception e) {
        }
    }

    public void paint(Graphics g, Body body) {
        // paint uses slot 0, Enemy2 slot 1 and Enemy4 slot 2.
        g.drawImage(enemyImages[0], body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
    }

    public void Enemy2(Graphics g, Body body) {
        g.drawImage(enemyImages[1], body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
    }

    public void Enemy4(Graphics g, Body body) {
        g.drawImage(enemyImages[2], body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
    }
}
