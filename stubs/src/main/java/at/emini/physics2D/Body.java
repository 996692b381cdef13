/*
 * Stand-in for the Emini physics engine (at.emini.physics2D), which no registry serves: a body of
 * one shape at a position, with a velocity when it is dynamic. Boxes never rotate.
 */
package at.emini.physics2D;

import at.emini.physics2D.util.FXVector;

public class Body {

    int id = -1;
    final Shape shape;
    final FXVector position;
    /** Velocity in pixels per second, fixed point. */
    int velocityXFX;
    int velocityYFX;
    final boolean dynamic;
    boolean gravityAffected = true;

    public Body(int x, int y, Shape shape, boolean dynamic) {
        this.shape = shape;
        this.position = FXVector.newVector(x, y);
        this.dynamic = dynamic;
    }

    public int getId() {
        return id;
    }

    public Shape shape() {
        return shape;
    }

    public FXVector positionFX() {
        return position;
    }

    /**
     * A circle has one vertex, its centre. A box has four, running bottom-right, bottom-left,
     * top-left, top-right, so vertex 2 is its top-left corner.
     */
    public FXVector[] getVertices() {
        int x = position.xAsInt();
        int y = position.yAsInt();
        if (shape.radius > 0) {
            return new FXVector[]{FXVector.newVector(x, y)};
        }
        int left = x - shape.width / 2;
        int top = y - shape.height / 2;
        int right = left + shape.width;
        int bottom = top + shape.height;
        return new FXVector[]{FXVector.newVector(right, bottom), FXVector.newVector(left, bottom),
            FXVector.newVector(left, top), FXVector.newVector(right, top)};
    }

    /** Changes the velocity by acceleration times the time step; static bodies do not move. */
    public void applyAcceleration(FXVector acceleration, int timestepFX) {
        if (dynamic) {
            velocityXFX += (int) (((long) acceleration.xFX * timestepFX) >> FXVector.FX);
            velocityYFX += (int) (((long) acceleration.yFX * timestepFX) >> FXVector.FX);
        }
    }

    public void setGravityAffected(boolean gravityAffected) {
        this.gravityAffected = gravityAffected;
    }
}
