/*
 * Keeps the current physics world and cached copies of its bodies, body count and landscape in
 * static fields that the game classes read. createWorld and loadworld build a GraphicsWorld from a
 * level file, and the reset methods refresh the caches from the current world.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.Landscape;
import at.emini.physics2D.World;
import at.emini.physics2D.util.PhysicsFileReader;

public class WorldInfo {

    public static World world;
    public static Body[] body;
    public static Landscape land;
    public static int BodyCount;

    public static void createWorld(String levelPath) {
        world = new World();

        world.setDampingLateralFX(5);

        PhysicsFileReader reader = new PhysicsFileReader(levelPath);
        world = new GraphicsWorld(World.loadWorld(reader));
        body = world.getBodies();
        BodyCount = world.getBodyCount();
        land = world.getLandscape();
    }
    
    public static void resetworld(){
        body = world.getBodies();
        BodyCount = world.getBodyCount();
        land = world.getLandscape();
    }
    public static void resetValue(){
        body = world.getBodies();
        BodyCount = world.getBodyCount();
        land = world.getLandscape();
        // Player.setPlayer scans body and BodyCount, so it must follow the refresh above or it
        // would search the previous world's bodies.
        Player.setPlayer();
    }
    public static void loadworld(String levelPath){
        world = new World();

        world.setDampingLateralFX(5);

        PhysicsFileReader reader = new PhysicsFileReader(levelPath);
        world = new GraphicsWorld(World.loadWorld(reader));
        resetValue();
    }
}
