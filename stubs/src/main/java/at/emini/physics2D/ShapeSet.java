/*
 * Stand-in for the Emini physics engine (at.emini.physics2D), which no registry serves: the shapes
 * of a world, indexed by shape id.
 */
package at.emini.physics2D;

import java.util.Vector;

public class ShapeSet {

    private final Vector shapes = new Vector();

    void add(Shape shape) {
        shape.id = shapes.size();
        shapes.addElement(shape);
    }

    public Vector getShapes() {
        return shapes;
    }
}
