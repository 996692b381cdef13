/*
 * Renders the game world and, when no level is displayed, a physics-driven menu in which each menu
 * body shows a picture picked by its shape id. The constructor loads the menu artwork and shrinks
 * it on screens under 240 pixels wide. Draw then either dispatches each level body to a drawer
 * object by shape id, or centres the view on body id 6 and paints menu buttons. Both modes read
 * bodies from WorldInfo rather than from this instance, and the landscape lines are drawn in
 * either mode.
 */
package com.dortavex.game;

import at.emini.physics2D.World;

import com.dortavex.Templet.CommanFunctions;
import com.dortavex.Templet.GameMidlet;
import com.dortavex.Templet.LoadLavel;
import com.dortavex.Templet.MenuCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicsWorld extends World {

    /**
     * One picture per menu id, indexed by shape id: six entries, or five when GameMidlet.is_501 is
     * set. Slot 3 is replaced by a sound image on every draw.
     */
    private Image[] menuImages = new Image[6];
    private Image selectImage, unselectImage;
    private Image soundOnImage, soundOffImage;
    /**
     * Offset applied to the Graphics during the last menu draw; it stays set after draw returns.
     */
    public static int translateX, translateY;
    /**
     * Whole-pixel bounding radius of the last menu body visited by draw.
     */
    public static int radius;
    private DrawPlayer playerDrawer = new DrawPlayer();
    private DrawEnemy enemyDrawer = new DrawEnemy();
    private DrawBullet bulletDrawer = new DrawBullet();
    private DrawPower powerDrawer = new DrawPower();
    private DrawFriend friendDrawer = new DrawFriend();
    private DrawPrashot prashotDrawer = new DrawPrashot();

    /**
     * An instance of the  <code>GraphicsWorld</code>  Class
     *
     * @param world
     */
    public GraphicsWorld(World world) {
        super(world);
        if (GameMidlet.is_501) {
            // The array is replaced before loading, so in this case only M0 to M4 are read.
            menuImages = new Image[5];
        }
        try {
            for (int i = 0; i < menuImages.length; i++) {
                menuImages[i] = Image.createImage("/res/menu/M" + i + ".png");
            }

            selectImage = Image.createImage("/res/menu/select.png");
            unselectImage = Image.createImage("/res/menu/unselect.png");

            soundOnImage = Image.createImage("/res/menu/soundOn.png");
            soundOffImage = Image.createImage("/res/menu/M3.png");
            
            // On small screens the select, unselect, menu and sound images are resized to sizes
            // derived from the screen width and height through getPercentage with 10 and 6.
            if(MainGameCanvas.mainGameCanvas.screenWidth<240)
            {
            	selectImage=CommanFunctions.scale(selectImage, CommanFunctions.getPercentage(MainGameCanvas.mainGameCanvas.screenWidth, 10),CommanFunctions.getPercentage(MainGameCanvas.mainGameCanvas.screenHeight, 6));
            	unselectImage=CommanFunctions.scale(unselectImage, CommanFunctions.getPercentage(MainGameCanvas.mainGameCanvas.screenWidth, 10),CommanFunctions.getPercentage(MainGameCanvas.mainGameCanvas.screenHeight, 6));
            	
            	for (int i = 0; i < menuImages.length; i++) {
            		menuImages[i]=CommanFunctions.scale(menuImages[i], CommanFunctions.getPercentage(MainGameCanvas.mainGameCanvas.screenWidth, 10),CommanFunctions.getPercentage(MainGameCanvas.mainGameCanvas.screenHeight, 6));
            		soundOnImage=CommanFunctions.scale(soundOnImage, CommanFunctions.getPercentage(MainGameCanvas.mainGameCanvas.screenWidth, 10),CommanFunctions.getPercentage(MainGameCanvas.mainGameCanvas.screenHeight, 6));
            		soundOffImage=CommanFunctions.scale(soundOffImage, CommanFunctions.getPercentage(MainGameCanvas.mainGameCanvas.screenWidth, 10),CommanFunctions.getPercentage(MainGameCanvas.mainGameCanvas.screenHeight, 6));
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points menu slot 3 at the sound-on or sound-off image according to MenuCanvas's sound state,
     * so the button follows sound toggles without reloading anything.
     */
    public void check() {
        if (MenuCanvas.menuCanvas.isIssound()) {
            menuImages[3] = soundOnImage;
        } else {
            menuImages[3] = soundOffImage;
        }
    }

    /**
     * draw  the   <code>Graphics</code>  Object
     *
     * @param g
     */
    public void draw(Graphics g) {
        check();
        int count = WorldInfo.BodyCount;
        // Level bodies are painted only while a level is displayed; shape id 0 and any id outside
        // 2 to 12 are skipped.
        if (LoadLavel.IsDisplayed()) {
            for (int i = 0; i < count; i++) {
                if (WorldInfo.body[i].shape().getId() != 0) {
                    if (WorldInfo.body[i].shape().getId() == 5) {
                        enemyDrawer.paint(g, WorldInfo.body[i]);
                    } else if (WorldInfo.body[i].shape().getId() == 2) {
                        bulletDrawer.paint(g, WorldInfo.body[i]);
                    } else if (WorldInfo.body[i].shape().getId() == 3) {
                        playerDrawer.draw(g, WorldInfo.body[i]);
                    } else if (WorldInfo.body[i].shape().getId() == 4) {
                        playerDrawer.drawCircle(g, WorldInfo.body[i]);
                    } else if (WorldInfo.body[i].shape().getId() == 6) {
                        enemyDrawer.Enemy2(g, WorldInfo.body[i]);

                    } else if (WorldInfo.body[i].shape().getId() == 7) {

                        enemyDrawer.Enemy4(g, WorldInfo.body[i]);

                    } else if (WorldInfo.body[i].shape().getId() == 8) {
                        powerDrawer.paintPower1(g, WorldInfo.body[i]);

                    } else if (WorldInfo.body[i].shape().getId() == 9) {
                        powerDrawer.paintPower2(g, WorldInfo.body[i]);

                    } else if (WorldInfo.body[i].shape().getId() == 10) {
                        powerDrawer.paintPower3(g, WorldInfo.body[i]);

                    } else if (WorldInfo.body[i].shape().getId() == 11) {
                        prashotDrawer.paintPrashout(g, WorldInfo.body[i]);
                    } else if (WorldInfo.body[i].shape().getId() == 12) {
                        friendDrawer.paint(g, WorldInfo.body[i]);
                    }



                }
            }
        }
        // The landscape is drawn before any menu translation, so its segments use untranslated
        // coordinates.
        drawLandScape(g);
        if (!LoadLavel.IsDisplayed()) {
            // Centres the view on the body with id 6: a body at (300, 200) on a 240 by 320 clip
            // gives offsets -180 and -40, placing it at (120, 160).
            translateX = -WorldInfo.world.findBodyById(6).positionFX().xAsInt() + g.getClipWidth() / 2;
            translateY = -WorldInfo.world.findBodyById(6).positionFX().yAsInt() + g.getClipHeight() / 2;
            g.translate(translateX, translateY);

            count = WorldInfo.BodyCount;

            for (int i = 0; i < count; i++) {
                radius = WorldInfo.body[i].shape().getBoundingRadiusSquare();
                radius = (int) Math.sqrt(radius);
                // The selected id gets the select background, other ids below the array length get
                // the unselect background, and larger ids draw nothing.
                if (WorldInfo.body[i].shape().getId() == MenuCanvas.slectionIndex) {
                    g.setColor(255, 0, 255);
                    g.drawImage(selectImage, WorldInfo.body[i].positionFX().xAsInt() , WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                    g.drawImage(menuImages[MenuCanvas.slectionIndex], WorldInfo.body[i].positionFX().xAsInt() , WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                } else if (WorldInfo.body[i].shape().getId() < menuImages.length) {
                   
                    g.setColor(0x000000);
                    g.drawImage(unselectImage, WorldInfo.body[i].positionFX().xAsInt(), WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                    g.drawImage(menuImages[WorldInfo.body[i].shape().getId() ], WorldInfo.body[i].positionFX().xAsInt(), WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                }
            }

            // Undoing the translation restores the origin for anything painted after this method.
            g.translate(-translateX, -translateY);
        }
    }

    /**
     * draw  the  <code>Land</code>  Object
     *
     * @param g
     */
    public void drawLandScape(Graphics g) {
        // Each land segment is drawn as a straight line in the Graphics object's current colour.
        for (int i = 0; i < WorldInfo.land.segmentCount(); i++) {
            g.drawLine(WorldInfo.land.startPoint(i).xAsInt(), WorldInfo.land.startPoint(i).yAsInt(),
                    WorldInfo.land.endPoint(i).xAsInt(), WorldInfo.land.endPoint(i).yAsInt());
        }
    }

    /**
     * Passes the key code unchanged to the player drawer's update.
     */
    protected final void updatePlayer(int kc) {
          playerDrawer.update(kc);
    }
}
