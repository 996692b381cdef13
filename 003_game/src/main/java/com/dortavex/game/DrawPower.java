/*
 * Loads three power-up images once and draws a physics body as one of them, chosen by which paint
 * method the caller picks. Each image is halved in both dimensions when the canvas is narrower
 * than 240 pixels, so MainGameCanvas.mainGameCanvas must exist before construction. The life image
 * is drawn through a Sprite whose frames split it into left and right halves, while the two bag
 * images are drawn directly, centred on the body's integer position.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;

import com.dortavex.Templet.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawPower {

    private Image lifeImage;
    private Image friendBagImage;
    private Image parashootBagImage;
    private Sprite sprite;
    /**
     * Whole-pixel radius of the last painted body, recomputed by every paint method as the
     * truncated square root of the shape's squared bounding radius.
     */
    private int boundingRadius;

    public DrawPower() {
        int w = MainGameCanvas.mainGameCanvas.screenWidth;
        try {
            lifeImage = Image.createImage("/res/game/life-power.png");

            if (w < 240) {
                lifeImage = CommanFunctions.scale(lifeImage, lifeImage.getWidth() / 2, lifeImage.getHeight() / 2);
            }
            // Frame width is half the image width, so the image holds two frames side by side and
            // frame 0 is its left half.
            sprite = new Sprite(lifeImage, lifeImage.getWidth() / 2, lifeImage.getHeight());

            friendBagImage = Image.createImage("/res/game/Friend bag.png");

            if (w < 240) {
                friendBagImage = CommanFunctions.scale(friendBagImage, friendBagImage.getWidth() / 2, friendBagImage.getHeight() / 2);
            }

            parashootBagImage = Image.createImage("/res/game/Parashoot_Bag.png");

            if (w < 240) {
                parashootBagImage = CommanFunctions.scale(parashootBagImage, parashootBagImage.getWidth() / 2, parashootBagImage.getHeight() / 2);
            }
        } catch (Exception e) {
        }
    }

    public void paintPower1(Graphics g, Body body) {
        boundingRadius = body.shape().getBoundingRadiusSquare();
        boundingRadius = (int) Math.sqrt(boundingRadius);
        // The reference pixel defaults to the frame's top-left corner, so that corner is placed
        // one radius up and left of the body centre; a body at (100, 80) with radius 10 puts the
        // corner at (90, 70).
        sprite.setRefPixelPosition(body.positionFX().xAsInt() - boundingRadius, body.positionFX().yAsInt() - boundingRadius);
        sprite.setFrame(0);
        sprite.paint(g);
    }

    public void paintPower2(Graphics g, Body body) {
        boundingRadius = body.shape().getBoundingRadiusSquare();
        boundingRadius = (int) Math.sqrt(boundingRadius);
        g.drawImage(friendBagImage, body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
    }

    public void paintPower3(Graphics g, Body body) {
        boundingRadius = body.shape().getBoundingRadiusSquare();
        boundingRadius = (int) Math.sqrt(boundingRadius);
        g.drawImage(parashootBagImage, body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
    }
}
