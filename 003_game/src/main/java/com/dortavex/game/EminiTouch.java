/*
 * Hit-tests a screen point against physics bodies. GetBodyClicked walks the world's bodies in
 * order and returns the first one containing the point, or null when none does. Bodies with more
 * than one vertex get the polygon crossing test, and the rest get a radius test around their
 * position.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.World;
import at.emini.physics2D.util.FXVector;

public class EminiTouch {

    public static boolean PointInpoly(Body body, int x, int y) {
        FXVector[] vertices = body.getVertices();
        int npol = vertices.length;
        boolean c = false;
        // even-odd ray casting test
        for (int i = 0, j = npol - 1; i < npol; j = i++) {
            // An edge counts only if it straddles the horizontal line through y, which also keeps
            // its y difference nonzero; x must then lie left of the edge's crossing point,
            // computed with integer division.
            if ((((vertices[i].yAsInt()) > y) != (vertices[j].yAsInt() > y)) && (x < (vertices[j].xAsInt() - vertices[i].xAsInt()) * (y - vertices[i].yAsInt()) / (vertices[j].yAsInt() - vertices[i].yAsInt()) + vertices[i].xAsInt())) {
                c = !c;
            }
        }
        return c;
    }

    public static Body GetBodyClicked(World world, int x, int y) {
        int count = world.getBodyCount();
        Body[] _body = world.getBodies();
        for (int i = 0; i < count; i++) {
            if (_body[i].getVertices().length > 1) {
                if (PointInpoly(_body[i], x, y)) {
                    return _body[i];
                }
            } else {
                if (PointInCircle(_body[i], x, y)) {
                    return _body[i];
                }
            }
        }

        return null;
    }

    public static boolean PointInCircle(Body body, int x, int y) {
        int centerX = body.positionFX().xAsInt();
        int centerY = body.positionFX().yAsInt();
        int radius = body.shape().getBoundingRadiusSquare();
        radius = (int) Math.sqrt(radius);
        double d = Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY));
        // Boundary points count as inside: a squared bounding radius of 50 gives radius 7, so a
        // point exactly 7 units away is a hit.
        return d <= radius;
    }
}
