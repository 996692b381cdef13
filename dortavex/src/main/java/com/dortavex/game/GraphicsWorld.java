package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.World;

import com.dortavex.Templet.LoadLavel;
import com.dortavex.Templet.MenuCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the current world: the level's bodies with BodyShapes and the Player while a level is
 * displayed, else the menu items, the one at MenuCanvas.slectionIndex highlighted. A menu item's
 * shape id is its menu index.
 */
public class GraphicsWorld extends BodyShapes {

    /**
     * Radius of the last menu item drawn; MenuCanvas tests touches against it.
     */
    public static int radius;
    private String[] menuItems = {"Play", "Disclaimer", "Help", "About", "Exit"};
    private Player player;

    public GraphicsWorld(World world) {
        super(world);
        player = new Player();
    }

    public void draw(Graphics g) {
        if (LoadLavel.IsDisplayed()) {
            drawLandScape(g);
            for (int i = 0; i < WorldInfo.BodyCount; i++) {
                Body body = WorldInfo.body[i];
                if (body.shape().getId() == 1) {
                    player.draw(g, body);
                } else if (body.getVertices().length == 1) {
                    drawCoin(g, body);
                } else {
                    drawRectangle(g, body);
                }
            }
            return;
        }
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            Body body = WorldInfo.body[i];
            int id = body.shape().getId();
            if (id < menuItems.length) {
                radius = (int) Math.sqrt(body.shape().getBoundingRadiusSquare());
                int x = body.positionFX().xAsInt();
                int y = body.positionFX().yAsInt();
                g.setColor(id == MenuCanvas.slectionIndex ? 0xffcc00 : 0x3366cc);
                g.fillArc(x - radius, y - radius, radius * 2, radius * 2, 0, 360);
                g.setColor(0xffffff);
                g.drawString(menuItems[id], x, y - g.getFont().getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

    /**
     * The arrow keys push the player.
     */
    public void keyPressed(int keyCode) {
        if (keyCode == Constants.UP_KEY) {
            player.applyForceUp();
        } else if (keyCode == Constants.DOWN_KEY) {
            player.applyForceDown();
        } else if (keyCode == Constants.LEFT_KEY) {
            player.applyForceLfet();
        } else if (keyCode == Constants.RIGHT_KEY) {
            player.applyForceRight();
        }
    }
}
