/*
 * Stand-in for the Emini physics engine (at.emini.physics2D), which no registry serves. It moves
 * dynamic bodies by their velocity, adds gravity to those it affects and damps their speed; it
 * solves no collisions. Body ids are given in load order, then on to each added body.
 *
 * World files are plain text of the stand-in's own, one item a line, '#' starting a comment:
 *   gravity GX GY            pixels per second squared
 *   damping D                velocity lost each tick, in 4096ths
 *   shape box W H | shape circle R        ids 0, 1, ... in this order
 *   body SHAPE X Y static|dynamic         the body's centre
 *   land X1 Y1 X2 Y2         a landscape segment
 */
package at.emini.physics2D;

import at.emini.physics2D.util.FXVector;
import at.emini.physics2D.util.PhysicsFileReader;

import java.util.StringTokenizer;
import java.util.Vector;

public class World {

    private Vector bodies = new Vector();
    private ShapeSet shapeSet = new ShapeSet();
    private Landscape landscape = new Landscape();
    private FXVector gravity = new FXVector(0, 0);
    private int dampingLateralFX;
    private int nextId;
    /** One tick is a tenth of a second. */
    private int timestepFX = FXVector.ONE / 10;

    public World() {
    }

    /** A world over the same bodies, shapes and landscape as the given one. */
    public World(World world) {
        bodies = new Vector();
        for (int i = 0; i < world.bodies.size(); i++) {
            bodies.addElement(world.bodies.elementAt(i));
        }
        shapeSet = world.shapeSet;
        landscape = world.landscape;
        gravity = world.gravity;
        dampingLateralFX = world.dampingLateralFX;
        nextId = world.nextId;
        timestepFX = world.timestepFX;
    }

    public static World loadWorld(PhysicsFileReader reader) {
        World world = new World();
        StringTokenizer lines = new StringTokenizer(reader.readText(), "\r\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            if (line.indexOf('#') >= 0) {
                line = line.substring(0, line.indexOf('#'));
            }
            StringTokenizer words = new StringTokenizer(line);
            if (!words.hasMoreTokens()) {
                continue;
            }
            String kind = words.nextToken();
            if (kind.equals("gravity")) {
                world.gravity = FXVector.newVector(number(words), number(words));
            } else if (kind.equals("damping")) {
                world.dampingLateralFX = number(words);
            } else if (kind.equals("shape")) {
                if (words.nextToken().equals("circle")) {
                    world.shapeSet.add(new Shape(0, 0, number(words)));
                } else {
                    world.shapeSet.add(new Shape(number(words), number(words), 0));
                }
            } else if (kind.equals("body")) {
                Shape shape = (Shape) world.shapeSet.getShapes().elementAt(number(words));
                int x = number(words);
                int y = number(words);
                world.addBody(new Body(x, y, shape, words.nextToken().equals("dynamic")));
            } else if (kind.equals("land")) {
                world.landscape.addSegment(FXVector.newVector(number(words), number(words)),
                        FXVector.newVector(number(words), number(words)));
            } else {
                throw new IllegalArgumentException("unknown world line: " + line);
            }
        }
        return world;
    }

    private static int number(StringTokenizer words) {
        return Integer.parseInt(words.nextToken());
    }

    public void setDampingLateralFX(int dampingLateralFX) {
        this.dampingLateralFX = dampingLateralFX;
    }

    public void tick() {
        for (int i = 0; i < bodies.size(); i++) {
            Body body = (Body) bodies.elementAt(i);
            if (!body.dynamic) {
                continue;
            }
            if (body.gravityAffected) {
                body.applyAcceleration(gravity, timestepFX);
            }
            body.velocityXFX -= (int) (((long) body.velocityXFX * dampingLateralFX) >> FXVector.FX);
            body.velocityYFX -= (int) (((long) body.velocityYFX * dampingLateralFX) >> FXVector.FX);
            body.position.xFX += (int) (((long) body.velocityXFX * timestepFX) >> FXVector.FX);
            body.position.yFX += (int) (((long) body.velocityYFX * timestepFX) >> FXVector.FX);
        }
    }

    public Body[] getBodies() {
        Body[] result = new Body[bodies.size()];
        bodies.copyInto(result);
        return result;
    }

    public int getBodyCount() {
        return bodies.size();
    }

    public Landscape getLandscape() {
        return landscape;
    }

    public ShapeSet getShapeSet() {
        return shapeSet;
    }

    /** The body with this id, or null when the world has none. */
    public Body findBodyById(int id) {
        for (int i = 0; i < bodies.size(); i++) {
            Body body = (Body) bodies.elementAt(i);
            if (body.id == id) {
                return body;
            }
        }
        return null;
    }

    public int getTimestepFX() {
        return timestepFX;
    }

    public void addBody(Body body) {
        if (body.id < 0) {
            body.id = nextId++;
        }
        bodies.addElement(body);
    }

    public void removeBody(Body body) {
        bodies.removeElement(body);
    }
}
