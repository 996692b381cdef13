/*
 * Holds the physics world's shape list, read from WorldInfo.world at construction.
 */
package com.dortavex.game;

import java.util.Vector;

public class Prashot_Genrator {

	public Prashot_Genrator() {
		
	}

    Vector shapes = WorldInfo.world.getShapeSet().getShapes();

}
