/*
 * Stand-in for the Emini physics engine (at.emini.physics2D), which no registry serves: a box or a
 * circle. Ids are given in the order the world file declares the shapes.
 */
package at.emini.physics2D;

public class Shape {

    int id;
    final int width;
    final int height;
    final int radius;

    /** A circle when radius is above 0, else a width by height box. */
    Shape(int width, int height, int radius) {
        this.width = width;
        this.height = height;
        this.radius = radius;
    }

    public int getId() {
        return id;
    }

    /** The square of the distance from the centre to the farthest point of the shape. */
    public int getBoundingRadiusSquare() {
        if (radius > 0) {
            return radius * radius;
        }
        return (width * width + height * height) / 4;
    }
}
