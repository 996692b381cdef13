/*
 * Stand-in for the Emini physics engine (at.emini.physics2D), which no registry serves: a plain
 * vector in fixed point with 12 fraction bits, with only the members this project calls.
 */
package at.emini.physics2D.util;

public class FXVector {

    public static final int FX = 12;
    public static final int ONE = 1 << FX;

    public int xFX;
    public int yFX;

    public FXVector(int xFX, int yFX) {
        this.xFX = xFX;
        this.yFX = yFX;
    }

    /** A vector from whole numbers. */
    public static FXVector newVector(int x, int y) {
        return new FXVector(x << FX, y << FX);
    }

    public int xAsInt() {
        return xFX >> FX;
    }

    public int yAsInt() {
        return yFX >> FX;
    }
}
