package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXVector;

/**
 * Tests the player (shape 1) against the coins (shape 3), the home (shape 0, the finish box) and
 * the obstacles (every other body).
 */
public class CollisionDetection {

    /**
     * A coin the player touches leaves the world and raises the score by 10.
     */
    public void collisionPlayerCoin() {
        Body player = WorldInfo.world.findBodyById(Player.playerID);
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 3 && touches(player, WorldInfo.body[i])) {
                WorldInfo.world.removeBody(WorldInfo.body[i]);
                WorldInfo.resetworld();
                MainGameCanvas.score = MainGameCanvas.score + 10;
                return;
            }
        }
    }

    public boolean collisionPlayerObsticals() {
        Body player = WorldInfo.world.findBodyById(Player.playerID);
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            int id = WorldInfo.body[i].shape().getId();
            if (id != 0 && id != 1 && id != 3 && touches(player, WorldInfo.body[i])) {
                return true;
            }
        }
        return false;
    }

    public boolean collisionPlayerFinshBox() {
        Body player = WorldInfo.world.findBodyById(Player.playerID);
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 0 && touches(player, WorldInfo.body[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the round player overlaps the body: a circle by the distance of the centres, a box
     * by the distance to its nearest point.
     */
    static boolean touches(Body player, Body body) {
        int radius = (int) Math.sqrt(player.shape().getBoundingRadiusSquare());
        int x = player.positionFX().xAsInt();
        int y = player.positionFX().yAsInt();
        FXVector[] vertices = body.getVertices();
        int left = vertices[0].xAsInt(), right = left, top = vertices[0].yAsInt(), bottom = top;
        for (int i = 1; i < vertices.length; i++) {
            left = Math.min(left, vertices[i].xAsInt());
            right = Math.max(right, vertices[i].xAsInt());
            top = Math.min(top, vertices[i].yAsInt());
            bottom = Math.max(bottom, vertices[i].yAsInt());
        }
        if (vertices.length == 1) {
            radius += (int) Math.sqrt(body.shape().getBoundingRadiusSquare());
        }
        int nearestX = Math.max(left, Math.min(x, right));
        int nearestY = Math.max(top, Math.min(y, bottom));
        return (x - nearestX) * (x - nearestX) + (y - nearestY) * (y - nearestY) <= radius * radius;
    }
}
