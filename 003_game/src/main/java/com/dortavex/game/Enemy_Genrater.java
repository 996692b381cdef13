package com.dortavex.game;

import java.util.Vector;

public class Enemy_Genrater {

    /**
     * This runs when the instance is created, so WorldInfo.world must already be set by then.
     */
    Vector shapes = WorldInfo.world.getShapeSet().getShapes();
    int count;
    /**
     * Enemy shapes are picked from 5 up to but not including maxE; tick sets it by level.
     */
    int maxE;
}
