/*
 * Tracks the player's physics body in the shared WorldInfo world, draws it with a direction sprite
 * and pushes it with accelerations along one axis. The constructor finds that body through
 * setPlayer, so WorldInfo.body and BodyCount must be filled first. Each push method swaps the
 * sprite before accelerating the body. The draw method stores the body's position in static fields
 * that getPlayerX and getPlayerY return.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXVector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Player {

    /**
     * Stays 0 until setPlayer finds a match, and is static, so every instance shares it.
     */
    public static int playerID = 0;
    private int radius;
    public static int playerX;
    public static int playerY;
    private Image playerImage;

    Player() {
        setPlayer();
        try {
            playerImage = Image.createImage("/res/game/right.png");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPlayer() {
        // If several bodies use shape id 1, the last one scanned wins; if none do, playerID keeps
        // its previous value.
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 1) {
                playerID = WorldInfo.body[i].getId();
            }
        }
    }

    public void draw(Graphics g, Body body) {
        g.setColor(0x336699);
        // Bounding radius is stored squared
        radius = body.shape().getBoundingRadiusSquare();
        radius = (int) Math.sqrt(radius);
        // Drawing happens only while the player body is still in the world, but the position comes
        // from the body argument.
        if (WorldInfo.world.findBodyById(playerID) != null)
        {
            playerY = body.positionFX().yAsInt();
            playerX = body.positionFX().xAsInt();
            
            g.drawImage(playerImage, body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public void applyForceUp() {
        try {
            playerImage = Image.createImage("/res/game/up.png");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A negative y pushes upward, matching the up sprite; the player body must be present in
        // the world.
        WorldInfo.world.findBodyById(playerID).applyAcceleration(FXVector.newVector(0, -256), WorldInfo.world.getTimestepFX());
    }

    public void applyForceDown() {
        try {
            playerImage = Image.createImage("/res/game/down.png");

        } catch (Exception e) {
            e.printStackTrace();
        }
        WorldInfo.world.findBodyById(playerID).applyAcceleration(FXVector.newVector(0, 256), WorldInfo.world.getTimestepFX());

    }

    public void applyForceLfet() {

        try {
            playerImage = Image.createImage("/res/game/left.png");

        } catch (Exception e) {
            e.printStackTrace();
        }

        WorldInfo.world.findBodyById(playerID).applyAcceleration(FXVector.newVector(-256, 0), WorldInfo.world.getTimestepFX());

    }

    public void applyForceRight() {
        try {
            playerImage = Image.createImage("/res/game/right.png");

        } catch (Exception e) {
            e.printStackTrace();
        }
        WorldInfo.world.findBodyById(playerID).applyAcceleration(FXVector.newVector(256, 0), WorldInfo.world.getTimestepFX());
    }

    /**
     * Returns the position stored by the last draw call that found the player.
     */
    public static int getPlayerX() {
        return playerX;
    }

    public static int getPlayerY() {
        return playerY;
    }
}
