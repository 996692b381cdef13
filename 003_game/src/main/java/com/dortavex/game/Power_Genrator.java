/*
 * Holds the physics world's shape list, read from WorldInfo.world at construction.
 */
package com.dortavex.game;

import java.util.Vector;

public class Power_Genrator {


    public Power_Genrator() {
     
    }

    Vector shapes = WorldInfo.world.getShapeSet().getShapes();


	

}
