/*
 * Stand-in for the Emini physics engine (at.emini.physics2D), which no registry serves: the fixed
 * line segments of a world. The stand-in only holds them; nothing collides with them.
 */
package at.emini.physics2D;

import at.emini.physics2D.util.FXVector;

import java.util.Vector;

public class Landscape {

    private final Vector starts = new Vector();
    private final Vector ends = new Vector();

    void addSegment(FXVector start, FXVector end) {
        starts.addElement(start);
        ends.addElement(end);
    }

    public int segmentCount() {
        return starts.size();
    }

    public FXVector startPoint(int i) {
        return (FXVector) starts.elementAt(i);
    }

    public FXVector endPoint(int i) {
        return (FXVector) ends.elementAt(i);
    }
}
