package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.Landscape;
import at.emini.physics2D.World;
import at.emini.physics2D.util.PhysicsFileReader;

/**
 * Static holder of the current world and its cached bodies, body count and landscape. The cache
 * must be refreshed with resetworld whenever bodies are added or removed.
 */
public class WorldInfo {

    public static World world;
    public static Body[] body;
    public static Landscape land;
    public static int BodyCount;

    public static void createWorld(String levelPath) {
        world = World.loadWorld(new PhysicsFileReader(levelPath));
        resetworld();
    }

    public static void resetworld() {
        body = world.getBodies();
        BodyCount = world.getBodyCount();
        land = world.getLandscape();
    }
}
