package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXVector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the player body and pushes it. Its last position is kept statically for the death
 * animation.
 */
public class Player {

    public static int playerID; //Stores the ID of the player body object.
    //This field is created to easy access the player's body object/instance.
    private int radius;
    public static int playerX; //To store the player's X position
    public static int playerY; //To store the player's Y position
    private Image[] playerImage = new Image[3];
    private byte imgNo;
    private byte anicount;

    Player() {
        setPlayer();
        try {
            playerImage[0] = Image.createImage("/res/game/player.png");
            playerImage[1] = Image.createImage("/res/game/player1.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the body whose shape has id 1 and stores its ID in the playerID
     * field, so the player body can be accessed anywhere by its ID.
     */
    public static void setPlayer() {
        // The body whose shape id is 1 is the player. If several match, the last one wins. If none
        // matches, playerID keeps its old value.
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 1) {
                playerID = WorldInfo.body[i].getId();
            }
        }
    }

    /**
     * Draws the player image at the body's position and alternates between
     * the two player frames every 5 calls.
     */
    public void draw(Graphics g, Body playerBody) {
        g.setColor(3368601);
        radius = playerBody.shape().getBoundingRadiusSquare();
        radius = (int) Math.sqrt(radius);

        // The position is stored and drawn only while the world still holds the player body.
        if (WorldInfo.world.findBodyById(playerID) != null) {
            playerY = playerBody.positionFX().yAsInt();
            playerX = playerBody.positionFX().xAsInt();
            g.drawImage(playerImage[imgNo], playerBody.positionFX().xAsInt(), playerBody.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);

            // The two frames switch every 5 draws. imgNo only takes 0 and 1.
            anicount++;
            if (anicount == 5) {
                anicount = 0;
                if (imgNo < 1) {
                    imgNo++;
                } else {
                    imgNo = 0;
                }
            }
        }
    }

    /**
     * Accelerates the player body upwards.
     */
    public void applyForceUp() {
        // Negative y moves the body up the screen. Each push applies over one world timestep.
        WorldInfo.world.findBodyById(playerID).applyAcceleration(FXVector.newVector(0, -256), WorldInfo.world.getTimestepFX());
    }

    public void applyForceDown() {
        WorldInfo.world.findBodyById(playerID).applyAcceleration(FXVector.newVector(0, 256), WorldInfo.world.getTimestepFX());
    }

    public void applyForceLfet() {
        WorldInfo.world.findBodyById(playerID).applyAcceleration(FXVector.newVector(-256, 0), WorldInfo.world.getTimestepFX());
    }

    public void applyForceRight() {
        WorldInfo.world.findBodyById(playerID).applyAcceleration(FXVector.newVector(256, 0), WorldInfo.world.getTimestepFX());
    }

    public static int getPlayerX() {
        return playerX;
    }

    public static int getPlayerY() {
        return playerY;
    }
}
