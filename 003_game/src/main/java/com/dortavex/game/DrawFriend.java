/*
 * Loads the friend image once and draws it centred on the friend body.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;

import com.dortavex.Templet.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the friend (shape 12) centred on its body, halved on screens narrower than 240 pixels.
 */
public class DrawFriend {

    private Image friendImage;

    public DrawFriend() {
        try {
            friendImage = Image.createImage("/res/game/friend.png");
            // Reads MainGameCanvas.mainGameCanvas, so the game canvas must exist first; a
            // 100-pixel image becomes 50 by 50.
            if (MainGameCanvas.mainGameCanvas.screenWidth < 240) {
                friendImage = CommanFunctions.scale(friendImage, friendImage.getWidth() / 2, friendImage.getHeight() / 2);
            }
        } catch (Exception e) {
        }
    }

    public void paint(Graphics g, Body body) {
        g.drawImage(friendImage, body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
    }
}
