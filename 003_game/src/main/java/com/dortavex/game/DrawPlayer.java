package com.dortavex.game;

import at.emini.physics2D.Body;

import com.dortavex.Templet.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the player's gun (shape 3) with its aim and its base (shape 4), and turns the aim.
 */
public class DrawPlayer {

    /**
     * The aim in degrees below the horizontal, read by Bullet_Genrater when it fires.
     */
    static int aim = 30;
    private Image gunImage;
    private Image baseImage;

    public DrawPlayer() {
        try {
            gunImage = Image.createImage("/res/game/player.png");
            baseImage = Image.createImage("/res/game/wheel.png");
            if (MainGameCanvas.mainGameCanvas.screenWidth < 240) {
                gunImage = CommanFunctions.scale(gunImage, gunImage.getWidth() / 2, gunImage.getHeight() / 2);
                baseImage = CommanFunctions.scale(baseImage, baseImage.getWidth() / 2, baseImage.getHeight() / 2);
            }
        } catch (Exception e) {
        }
    }

    public void draw(Graphics g, Body body) {
        int x = body.positionFX().xAsInt();
        int y = body.positionFX().yAsInt();
        g.drawImage(gunImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
        double angle = Math.toRadians(aim);
        g.setColor(0x000000);
        g.drawLine(x, y, x + (int) (30 * Math.cos(angle)), y + (int) (30 * Math.sin(angle)));
    }

    public void drawCircle(Graphics g, Body body) {
        g.drawImage(baseImage, body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Up raises the aim and down lowers it, 5 degrees a press, between straight ahead at 45 degrees
     * up and 80 degrees down.
     */
    public void update(int keyCode) {
        if (keyCode == Constants.UP_KEY && aim > -45) {
            aim -= 5;
        } else if (keyCode == Constants.DOWN_KEY && aim < 80) {
            aim += 5;
        }
    }
}
