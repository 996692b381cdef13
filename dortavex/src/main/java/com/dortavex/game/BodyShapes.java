/*
 * Subclasses the physics World to draw the level: land segments as lines, some bodies as two-frame
 * platform sprites or outlines, and coin bodies as an animated sprite. The constructor builds on
 * the World it is given and loads all the artwork. A load failure is printed and leaves the later
 * images null. Each draw method picks its art from the body's shape id. The animation counters are
 * fields shared by every body drawn, so they advance once per body drawn, not once per screen
 * frame.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.World;
import at.emini.physics2D.util.FXVector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BodyShapes extends World {

    /**
     * Index 0 is cut into two frames stacked vertically (half its height each). The others are cut
     * into two frames side by side (half their width each), so spritIndex can only be 0 or 1.
     */
    private String[] rectanglePath = {"/res/game/rec_15x30.png",
        "/res/game/rec_40x10.png",
        "/res/game/rec_60x10.png",
        "/res/game/rec_90x10.png",
        "/res/game/rec_100x10.png"
    };
    Sprite rectSprite[] = new Sprite[5];
    private Image coin, home;
    private Image[] rectangle = new Image[5];
    private Sprite sprite;
    private byte frameIndex;
    private byte animationCounter;
    private int radius;
    int spritIndex;
    int animCounter;

    public BodyShapes(World loadWorld) {
        super(loadWorld);
        try {
            coin = Image.createImage("/res/game/coin.png");
            home = Image.createImage("/res/game/home.png");
            // The coin sheet holds 4 frames of equal width, which frameIndex cycles through from 0
            // to 3.
            sprite = new Sprite(coin, coin.getWidth() / 4, coin.getHeight());

            for (byte j = 0; j < 5; j++) {
                rectangle[j] = Image.createImage(rectanglePath[j]);
                if (j == 0) {
                    rectSprite[j] = new Sprite(rectangle[j], rectangle[j].getWidth(), rectangle[j].getHeight() / 2);

                } else {
                    rectSprite[j] = new Sprite(rectangle[j], rectangle[j].getWidth() / 2, rectangle[j].getHeight());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawLandScape(Graphics g) {
        // Each land segment is drawn as one straight line between its two end points.
        for (int j = 0; j < WorldInfo.land.segmentCount(); j++) {
            g.drawLine(WorldInfo.land.startPoint(j).xAsInt(),
                    WorldInfo.land.startPoint(j).yAsInt(),
                    WorldInfo.land.endPoint(j).xAsInt(),
                    WorldInfo.land.endPoint(j).yAsInt());
        }


    }

    public void drawRectangle(Graphics g, Body b) {
        g.setColor(0xffffff);
        FXVector position[] = b.getVertices();
        // Shape id picks the art. Id 0 is the home image plus the 40x10 platform, id 2 is the
        // 100x10 platform, ids 4 and 5 are outlines, and id 6 is the 90x10 platform.
        if (b.shape().getId() == 0) {
            // Vertex 2 is the anchor for both the home image's bottom-left corner and the sprite's
            // top-left corner.
            g.drawImage(home, position[2].xAsInt(), position[2].yAsInt(), Graphics.BOTTOM | Graphics.LEFT);
            rectSprite[1].setPosition(position[2].xAsInt(), position[2].yAsInt());
            rectSprite[1].setFrame(spritIndex);
            rectSprite[1].paint(g);

        } else if (b.shape().getId() == 2) {
            rectSprite[4].setPosition(position[2].xAsInt(), position[2].yAsInt());
            rectSprite[4].setFrame(spritIndex);
            rectSprite[4].paint(g);

        } else if (b.shape().getId() == 4) {
            // Draws a closed outline through vertices 0, 1, 2, 3 and back to 0, so the body must
            // have at least 4 vertices.
            g.drawLine(position[0].xAsInt(), position[0].yAsInt(), position[1].xAsInt(), position[1].yAsInt());
            g.drawLine(position[1].xAsInt(), position[1].yAsInt(), position[2].xAsInt(), position[2].yAsInt());
            g.drawLine(position[2].xAsInt(), position[2].yAsInt(), position[3].xAsInt(), position[3].yAsInt());
            g.drawLine(position[3].xAsInt(), position[3].yAsInt(), position[0].xAsInt(), position[0].yAsInt());

        } else if (b.shape().getId() == 5) {
            g.drawLine(position[0].xAsInt(), position[0].yAsInt(), position[1].xAsInt(), position[1].yAsInt());
            g.drawLine(position[1].xAsInt(), position[1].yAsInt(), position[2].xAsInt(), position[2].yAsInt());
            g.drawLine(position[2].xAsInt(), position[2].yAsInt(), position[3].xAsInt(), position[3].yAsInt());
            g.drawLine(position[3].xAsInt(), position[3].yAsInt(), position[0].xAsInt(), position[0].yAsInt());


        } else if (b.shape().getId() == 6) {
            rectSprite[3].setPosition(position[2].xAsInt(), position[2].yAsInt());
            rectSprite[3].setFrame(spritIndex);


            rectSprite[3].paint(g);
        }


        animCounter++;

        // spritIndex flips between 0 and 1 on every call. With three platforms on screen, it
        // changes three times per frame, and each platform may show a different frame.
        spritIndex++;
        animCounter = 0;
        if (spritIndex == 2) {
            spritIndex = 0;
        }
    }

    public void drawCoin(Graphics g, Body b) {
        // The library gives the squared bounding radius, and the square root turns it back into a
        // radius; for example, 64 gives 8.
        radius = b.shape().getBoundingRadiusSquare();
        radius = (int) Math.sqrt(radius);
        FXVector position[] = b.getVertices();
        // Only bodies with a single vertex and shape id 3 are drawn as coins.
        if (position.length == 1) {
            if (b.shape().getId() == 3) {
                g.setColor(0xcccc33);
                // The radius is subtracted so the sprite's corner sits at centre minus radius. For
                // example, a centre of (100, 50) with a radius of 8 places it at (92, 42).
                sprite.setRefPixelPosition(b.positionFX().xAsInt() - radius, b.positionFX().yAsInt() - radius);
                sprite.setFrame(frameIndex);
                sprite.paint(g);
                animationCounter++;
                // The frame advances once every 25 calls and wraps from 3 to 0. Since all coins
                // share the counter, more coins make the animation faster.
                if (animationCounter == 25) {
                    animationCounter = 0;
                    if (frameIndex < 3) {
                        frameIndex++;
                    } else {
                        frameIndex = 0;
                    }
                }
            }
        }

    }
}
