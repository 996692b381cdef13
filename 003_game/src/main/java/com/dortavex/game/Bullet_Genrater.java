/*
 * Fires one bullet from the first body whose shape id is 3 along DrawPlayer.aim, then plays the
 * shot sound. Field setup reads WorldInfo.world, so a world must be loaded before construction.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.Shape;
import at.emini.physics2D.util.FXVector;

import com.dortavex.Templet.GameMidlet;

import java.util.Vector;

import javax.microedition.media.Manager;

/**
 * Fires bullets (shape 2) from the player's gun along its aim, with the shot's sound.
 */
public class Bullet_Genrater {

    Vector shapes = WorldInfo.world.getShapeSet().getShapes();
    SoundPlayer soundPlayer = new SoundPlayer(GameMidlet.midlet);

    public Bullet_Genrater() {
        try {
            soundPlayer.player = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/shot.mid"), "audio/midi");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fire() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 3) {
                // With aim 0, dx is 1500 and dy is 0, so the bullet starts 20 px to the right.
                double angle = Math.toRadians(DrawPlayer.aim);
                int dx = (int) (1500 * Math.cos(angle));
                int dy = (int) (1500 * Math.sin(angle));
                // Starts at the muzzle, 20 px from the gun's centre.
                Body bullet = new Body(WorldInfo.body[i].positionFX().xAsInt() + dx * 20 / 1500,
                        WorldInfo.body[i].positionFX().yAsInt() + dy * 20 / 1500, (Shape) shapes.elementAt(2), true);
                bullet.setGravityAffected(false);
                WorldInfo.world.addBody(bullet);
                // Refreshes the cached bodies so the collision checks iterate over the new bullet.
                WorldInfo.resetworld();
                bullet.applyAcceleration(FXVector.newVector(dx, dy), WorldInfo.world.getTimestepFX());
                soundPlayer.play(1);
                // Returns so that each call fires only one bullet.
                return;
            }
        }
    }
}
