/*
 * Keeps the shared world's shape list, read when an instance is created.
 */
package com.dortavex.game;

import java.util.Vector;

public class Friend_Genrater {

    Vector shapes = WorldInfo.world.getShapeSet().getShapes();
}
