/*
 * Stand-in for the Emini physics engine (at.emini.physics2D), which no registry serves: reads a
 * world file of the stand-in's own plain text format from the class path.
 */
package at.emini.physics2D.util;

import java.io.IOException;
import java.io.InputStream;

public class PhysicsFileReader {

    private final String resourcePath;

    public PhysicsFileReader(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    /** The whole file as text; a missing resource throws. */
    public String readText() {
        InputStream in = getClass().getResourceAsStream(resourcePath);
        if (in == null) {
            throw new IllegalArgumentException("no world file " + resourcePath);
        }
        StringBuffer text = new StringBuffer();
        try {
            int c;
            while ((c = in.read()) != -1) {
                text.append((char) c);
            }
            in.close();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + resourcePath);
        }
        return text.toString();
    }
}
