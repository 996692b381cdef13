/*
 * Runs the main menu on a fixed 240x400 logical area, centred on larger screens. paint draws the
 * scaled background, a translucent overlay and banner ads, then the screen chosen by the screen
 * byte, while keyPressed and pointerPressed move between screens. A thread started in showNotify
 * calls tick every 50 ms to advance WorldInfo.world and repaint; hideNotify, a null world or a
 * false isTimmer ends that loop, and startGame only pauses the ticks. Choosing disclaimer, help or
 * about first switches to a full-screen ad screen, and skipadd holds the destination until
 * advertisementsCallBack applies it.
 */
package com.dortavex.Templet;

import com.dortavex.game.Constants;
import com.dortavex.game.GraphicsWorld;
import com.dortavex.game.MainGameCanvas;
import com.dortavex.game.WorldInfo;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * This is the Menu Canvas which provides user interface for main menu.
 * 
 */
public class MenuCanvas extends Canvas implements Runnable ,AdvertisementsListner{
  
    private GraphicsWorld world;
    /**
     * Screen codes: 0 is the main menu world, 1 disclaimer, 2 help, 3 about, and 5 the full-screen
     * ad shown before moving to 1, 2 or 3.
     */
    private byte screen = 0;
    /**
     * millis is the frame period for run, 50 ms or about 20 ticks a second; slectioncounter is the
     * About-screen focus from 0 to 2, where 1 highlights the privacy image; space is the line gap,
     * a hundredth of screenHeight.
     */
    private int millis = 50, screenHeight, screenWidth, slectioncounter,space;
    private Thread thread;
    /**
     * run calls tick only while this is true.
     */
    public static boolean runybal = true;
    public static boolean isShowLevelSelection;
    /**
     * Main menu item; values 0 to 4 match the menu bodies, and the arrow keys push it past that
     * range before handing focus to the ads.
     */
    public static int slectionIndex = 0;
    private int startIDisYcord,startHelpYcord;
    private String[] mainDisclaimer,mainHelpText; 
    private Advertisements advertisements;
    /**
     * Destination screen (1, 2 or 3) to show once the full-screen ad finishes or is skipped.
     */
    private byte skipadd;
    private Image background_transparent;
    private Image navigation;
    public static MenuCanvas menuCanvas;
    private Image background;
    private Image back;
    private Image privacyPolicy;
    private Image privacyPolicy1;
    //Font Object
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private LevelSelection levelSelection;
    /**
     * Offset of the 240x400 logical area inside the real screen.
     */
    public static  int translateX,translateY;
    /**
     * Bottom-right corner of the menu area in screen coordinates, used by the touch hit tests.
     */
    public static  int pointerpressX,pointerpressY;
    /**
     * The run loop continues only while this is true.
     */
    public static boolean isTimmer;
     
    /**
     * MenuCanvas Constructor
     */
    public MenuCanvas(GameMidlet midlet){
        menuCanvas = this;
        setFullScreenMode(true);
        // The logical width is fixed at 240; on a 360x640 screen translateX = (360-240)/2 = 60 and
        // translateY = (640-400)/2 = 120.
        screenWidth = 240;
        //If Height is Greater Than Width then Make The Common Height Width Logic.
        if(getHeight()>400)
        {
        translateX=(getWidth()-240)/2; //here 240 is the common width
        }
        // translateY is computed for every height, so below 400 it is negative, for example -40 on
        // a 320-high screen.
        translateY=(getHeight()-400)/2;//here 400 is the common height
        // For the 360x640 example the corner is (60+240, 120+400) = (300, 520); on shorter screens
        // no offset is added, so the corner is (240, height).
        if(getHeight()>=400){
        screenHeight = 400;
         pointerpressX=screenWidth+translateX;
        pointerpressY=screenHeight+translateY;
        }
        else{
               screenHeight = getHeight();
            pointerpressX=screenWidth;
        pointerpressY=screenHeight;
            }
        
        // A 400-high area gives a 4-pixel gap.
        space = screenHeight/100;
        // Text is wrapped to 220 pixels, leaving a 10-pixel margin on each side.
        mainDisclaimer = CommanFunctions.getTextRows(Constants.disclaimer, font, screenWidth-20);
        mainHelpText = CommanFunctions.getTextRows(Constants.helpText, font, screenWidth-20);
        // The block is centred using the font height alone: 10 rows of a 15-pixel font on 400 rows
        // gives (400-150)/2 = 125, while the help text divides by 4 and gives 62.
        startIDisYcord = (screenHeight - font.getHeight()*mainDisclaimer.length)/2;
        startHelpYcord = (screenHeight - font.getHeight()*mainHelpText.length)/4;
         advertisements = Advertisements.getInstanse(midlet, screenWidth, screenHeight, this, this,GameMidlet.isRFWP);
        // The ad offset uses the same >400 condition as the translate in paint, so both line up.
        if(getHeight()>400)
        {
        advertisements.setTranslaterXY(translateX, translateY);
        }
        

        // 16777215 is 0xFFFFFF, white.
        advertisements.setAddSelectedColor(16777215);

        levelSelection = new LevelSelection(screenWidth, screenHeight,pointerpressX,pointerpressY, 15);
        // All images load in one try, so a failure leaves that image and every later one null;
        // paint checks only background_transparent for null.
        try {
            //Load Images
            background = Image.createImage("/res/game/bg.png");
             background = CommanFunctions.scale(background, screenWidth, screenHeight);
           back = Image.createImage("/res/game/back.png");
            privacyPolicy = Image.createImage("/res/menu/privacyPolicy.png");
            privacyPolicy1 = Image.createImage("/res/menu/privacyPolicy_sel.png");
            navigation = Image.createImage("/res/menu/navigator.png");
            background_transparent = getTransparentImg();

        } catch (Exception ioe) {ioe.printStackTrace();}
    }

    /**
     * Draws the background, the ads and the current menu screen.
     * 
     * @param g    Actually it draws on display
     */
    public void paint(Graphics g){
     System.out.println("addd after initialize==="+GameMidlet.isRFWP);
     //on screens taller than 400 the menu area is centered with this translate
         if(getHeight()>400)
         {
         // Clipping and translating here lets everything below draw in 240x400 logical
         // coordinates; the opposite translate at the end of paint undoes it.
         g.clipRect(translateX, translateY, screenWidth, screenHeight);
        g.translate(translateX, translateY);
         }
         // Setting activeCanvas to 1 tells advertisementsCallBack that the menu owns ad callbacks.
         GameMidlet.activeCanvas = 1;
       // The background was scaled to the full logical area in the constructor.
       g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
       if(background_transparent!=null)
       g.drawImage(background_transparent, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
       g.setFont(font);
       g.setColor(16777215);
       // Level selection is drawn over the background, before the ads and the current screen.
       if(isShowLevelSelection)
       levelSelection.paint(g);
       //full screen add check condition
       if (screen != 5 || isShowLevelSelection) {

                    advertisements.drawAdds(g, 0, 0);
                    advertisements.setShowFullScreenAdd(false);

                }
          //draw the menu world
          if( (screen == 0 ) && !isShowLevelSelection ){
              // On a screen exactly 320 high, translateY is (320-400)/2 = -40, so the world, laid
              // out for 400 rows, shifts up 40 pixels and its middle rows show; the translate is
              // reversed after drawing.
              int Height = getHeight();
        if( Height == 320){
            g.clipRect(translateX, translateY, 240, 400);
        g.translate(translateX, translateY);
       
        }
        //draw particular canvas having all shape and object
     world.draw(g);
     
     if( Height == 320){

         g.clipRect(0, 0, getWidth(), getHeight());
        g.translate(-translateX,-translateY);
     
    
        }
         }else if (screen == 1) {

                    disclaimerScreen(g);

                } else if (screen == 2) {

                    helpScreen(g);

                } else if (screen == 3) {

                    aboutScreen(g);

                }else if(screen == 5) {
                   // When drawFullScreenAdd returns false, the skip code goes straight to
                   // advertisementsCallBack, which moves to the screen stored in skipadd.
                   g.drawImage(background, 0, 0, 0);
                   advertisements.setShowFullScreenAdd(true);

                    if (!advertisements.drawFullScreenAdd(g)) {

                        advertisementsCallBack(Advertisements.skipAddCode);
                    }
               }
       //the back button is drawn everywhere except the main menu and the full screen ad
          if( (screen != 0 && screen != 5 ) || isShowLevelSelection ){
          g.drawImage(back, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
          }
          

       if(getHeight()>400)

         g.translate(-translateX, -translateY);
       
    }


       
         
    
    /**
     * Returns at once if the game is already displayed, so repeated calls do nothing; clearing
     * runybal stops menu ticks while the run loop keeps sleeping.
     */
    public static void startGame(){
    	if(LoadLavel.IsDisplayed())
    		return ;
    	runybal = false;
    	MainGameCanvas.isTimmer = true;
    	LoadLavel.DisplayGame();
    }
    
    /**
     * Rows are spaced fontHeight + 5 apart: with a 400-high area and a 15-pixel font, abtYcord =
     * 200-30 = 170, the text sits at 170, 190, 210 and 230, and the privacy image at 250;
     * pointerPressed repeats this arithmetic for its hit box, so change both together.
     */
    public void aboutScreen(Graphics g) {
        int space = 5, abtYcord = screenHeight / 2 - font.getHeight() * 2;
        g.drawString(ConfigValue.AppNAme, screenWidth/2, abtYcord , Graphics.HCENTER | Graphics.TOP );
        g.drawString(ConfigValue.AppVer, screenWidth/2, abtYcord + font.getHeight() + space , Graphics.HCENTER | Graphics.TOP );
        g.drawString("Developed By", screenWidth/2, abtYcord + (font.getHeight() + space) * 2, Graphics.HCENTER | Graphics.TOP);
        g.drawString(ConfigValue.VenderName, screenWidth/2, abtYcord + (font.getHeight() + space) * 3, Graphics.HCENTER | Graphics.TOP);
        if(slectioncounter == 1)
        g.drawImage(privacyPolicy1, screenWidth/2, abtYcord + (font.getHeight() + space) * 4, Graphics.HCENTER | Graphics.TOP);
        else
          g.drawImage(privacyPolicy, screenWidth/2, abtYcord + (font.getHeight() + space) * 4, Graphics.HCENTER | Graphics.TOP);
                 
    }


    public void disclaimerScreen(Graphics g) {
    	drawDisclaimer(g);
    }

 public void helpScreen(Graphics g) {

        drawHelp(g);
    }

    /**
     * This method draws Disclaimer text
     * 
     * @param g     Actually it draws on display
     */
    private void drawDisclaimer(Graphics g){
    	// Each row is drawn one gap below yCord, and yCord then advances by fontHeight + space;
    	// the start value counted only the font height.
    	int yCord  = startIDisYcord ;
    	for (byte i = 0; i < mainDisclaimer.length; i++) {
    		g.drawString(mainDisclaimer[i], screenWidth/2,yCord+space , Graphics.HCENTER | Graphics.TOP );
			yCord+=font.getHeight()+space;
		}
    }
    
    /**
     * This method draws Help text
     * 
     * @param g     Actually it draws on display
     */
    private void drawHelp(Graphics g){
    	int yCord  = startHelpYcord ;
         // The navigation image sits just below the top ad, while the text starts at
         // startHelpYcord pushed down by the image height, independent of the ad.
         g.drawImage(navigation, screenWidth/2, advertisements.getTopAddHeight(), Graphics.HCENTER | Graphics.TOP);
         yCord =yCord+navigation.getHeight();
    	for (byte i = 0; i < mainHelpText.length; i++) {
    		g.drawString(mainHelpText[i], screenWidth/2,yCord+space , Graphics.HCENTER | Graphics.TOP );
			yCord+=font.getHeight()+space;
		}
        }

        // translucent overlay covering the whole menu area
        private Image getTransparentImg() {
        // One ARGB int per pixel, 240*400 = 96000 for a full-height area; alpha 0x55 is 85/255,
        // about one-third opaque blue, and passing true keeps that alpha.
        int[] tmpArray = new int[screenWidth * screenHeight];
        int i = tmpArray.length;

        while (i-- != 0) {
            tmpArray[i] = 0x550000ff;
        }
        return Image.createRGBImage(tmpArray, screenWidth, screenHeight, true);

    }
    public void setWorld(GraphicsWorld world) {
        this.world = world;
    }


  protected void showNotify() {
        // A new thread is made on each show; an older thread exits because its identity no longer
        // matches this field.
        thread = new Thread(this);
        thread.start();
    }

    protected void hideNotify() {
        // Clearing the field ends run, as do a null world and isTimmer false.
        thread = null;
    }

    public void run() {
	    System.out.print("run");
    	long diff, sleep = 0, start = 0;
    	// Set once a show; startGame clears it to stop the ticks.
    	runybal = true;

    	while (world != null&&isTimmer&&thread == Thread.currentThread()) {
    		start = System.currentTimeMillis();

    		if (runybal != false){
    		   tick();
    		}

    		diff = System.currentTimeMillis() - start; 
    		// A tick taking 12 ms gives a 38 ms sleep, keeping about 50 ms per frame; a tick
    		// longer than 50 ms clamps to 0.
    		sleep = (millis - diff);
    		sleep = Math.max(sleep, 0);

    		try {
    			Thread.sleep(sleep);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}

    	}
    }

    public void tick() {
    	// The guard checks this canvas's own world field, but the tick advances the static
    	// WorldInfo.world, so both references are involved.
    	if (world != null) {
    		WorldInfo.world.tick();
    	}
    	repaint();
    }
    protected void pointerPressed(int x, int y) {
      
               int i;
        // On the main menu each body is hit-tested with a square 2*radius wide around its centre,
        // shifted by the translate into screen coordinates; shape ids 0 to 4 select that menu item
        // and act like an OK press.
        if((screen == 0) && !isShowLevelSelection){
              for (i = 0 ; i < WorldInfo.BodyCount ; i++) {
               if(x > WorldInfo.body[i].positionFX().xAsInt()  - GraphicsWorld.radius + translateX
                   && x < WorldInfo.body[i].positionFX().xAsInt() + GraphicsWorld.radius+translateX
                   && y > WorldInfo.body[i].positionFX().yAsInt() - GraphicsWorld.radius+translateY
                   && y < WorldInfo.body[i].positionFX().yAsInt() + GraphicsWorld.radius +translateY ){


              if(WorldInfo.body[i].shape().getId() == 0) {
                        slectionIndex = 0;
                        keyPressed(Constants.OK_KEY);
                        // Only id 0 returns here; the other ids let the loop continue and fall
                        // through to the handlers below.
                        return;

                    } else if (WorldInfo.body[i].shape().getId() == 1) {
                        slectionIndex = 1;
                        keyPressed(Constants.OK_KEY);

                    } else if (WorldInfo.body[i].shape().getId() == 2) {
                        slectionIndex = 2;
                        keyPressed(Constants.OK_KEY);
                    }
                 else if (WorldInfo.body[i].shape().getId() == 3) {
                        slectionIndex = 3;
                        keyPressed(Constants.OK_KEY);
                    }else if (WorldInfo.body[i].shape().getId() == 4) {
                        slectionIndex = 4;
                        keyPressed(Constants.OK_KEY);

                    }

               }
            }
        }else {
              // The back hit box is the back image's own size, measured from the bottom-right
              // corner, and is turned into a right soft key press.
              if (x > pointerpressX - back.getWidth() && y > pointerpressY - back.getHeight()) {
                        /**
                         * back button pressed
                         */
                        keyPressed(Constants.RIGHT_SOFT_KEY);
                        return;
                    }
        }
          if(screen == 3){
              // The image is centred in the area, whose centre lies half the area back from
              // its bottom-right corner.
              if (x >pointerpressX - screenWidth/2 - privacyPolicy.getWidth()/2 && x < pointerpressX - screenWidth/2 + privacyPolicy.getWidth()/2 &&
                      y > pointerpressY - screenHeight/2 - font.getHeight()*2 + 4 * (font.getHeight() +5)
                      && y < pointerpressY - screenHeight/2 - font.getHeight()*2 + 4* (font.getHeight() + 5) + privacyPolicy.getHeight()) {
                  
                  /**
                         * open url
                         */
                  GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
                  
              }
           
          }
         
       
       // Level selection and the ads also receive every press not returned from above.
       if (isShowLevelSelection) {
            levelSelection.pointerPressed(x, y);
       }
       advertisements.pointerPressed(x, y);
	
   }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
            // Resetting both screen and level selection returns to the main menu from any screen.
            case Constants.RIGHT_SOFT_KEY:// back to the main menu
                screen = 0;
                isShowLevelSelection = false;
                break;

            case Constants.OK_KEY:
                if (screen == 0) {
                //menu scrren
                    if ((slectionIndex == 0)&&!isShowLevelSelection) {

                        isShowLevelSelection = true;
                        return;

                    } else if (slectionIndex == 1) {

                        // Items 1 to 3 go to screen 5 first and store their target in skipadd;
                        // advertisementsCallBack switches to it afterwards.
                        screen = 5;
                        skipadd = 1;

                    } else if (slectionIndex == 2) {

                        screen = 5;
                        skipadd = 2;

                    } else if (slectionIndex == 3) {

                        screen = 5;
                        skipadd = 3;

                    }else if (slectionIndex == 4) {
                     

                      // Item 4 exits through the midlet's midpStop, which may show an end ad
                      // first.
                      GameMidlet.midlet.midpStop();

                    }
                    //if  for handle about screen privacy policy
                } else if(screen == 3){
                    if (slectioncounter == 1) {
                        //privacy policy url open
                        GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);

                    }
                }
                
                break;
            case Constants.LEFT_KEY:
                if ((screen == 0 && !isShowLevelSelection )){
                    // From 0 the index goes to -1 and then -2; once it is below -1, each further
                    // LEFT calls selectAdds(true, false) instead.
                    if(slectionIndex >=-1)
                    slectionIndex--;
                    else if(slectionIndex < 0)
                        advertisements.selectAdds(true, false);
                    else
                        advertisements.selectAdds(false, false);

                }else{
                       advertisements.selectAdds(false, false);
                    }
                
                break;
	    case Constants.RIGHT_KEY:
                if ((screen == 0 && !isShowLevelSelection )){
                    // The index rises to 5, after which each RIGHT calls selectAdds(false, true).
                    if(slectionIndex < 5)
                     slectionIndex++;
                    else if(slectionIndex == 5)
                        advertisements.selectAdds(false, true);
                    else
                        advertisements.selectAdds(false, false);

                     }else{
                        advertisements.selectAdds(false, false);
                 }
                
                break;
            case Constants.DOWN_KEY:
                 if( screen == 1 || screen == 2 || screen == 0 || isShowLevelSelection){
                         advertisements.selectAdds(false, true);
                     }else{
                            // On the About screen DOWN lowers slectioncounter to 0, where
                            // selectAdds(false, true) is called; UP raises it to 2 with
                            // selectAdds(true, false); at 1 the privacy image is highlighted and
                            // the ads are deselected.
                            if (screen == 3 && slectioncounter > 0) {
                                slectioncounter--;
                                if (slectioncounter == 0) {

                                    advertisements.selectAdds(false, true);
                                } else {

                                    advertisements.selectAdds(false, false);
                                }
                            }
                         }

                 break;
            case Constants.UP_KEY:
                 if( screen == 1 || screen == 2 || screen == 0 || isShowLevelSelection){
                         advertisements.selectAdds(true, false);
                  }else{
                            if (screen == 3 && slectioncounter < 2) {
                                slectioncounter++;
                                if (slectioncounter == 2) {

                                    advertisements.selectAdds(true, false);
                                } else {

                                    advertisements.selectAdds(false, false);
                                }
                            }
                 }
                
                break;
        }
        // After the switch, level selection and the ads get the key as well, then the screen is
        // repainted.
        if (isShowLevelSelection) {

            levelSelection.keyPressed(keyCode);
        }

              advertisements.keyPressed(keyCode);
              repaint();
       
	}

 public void advertisementsCallBack(int adCode) {

        // When activeCanvas is 2 the callback goes to the game canvas; otherwise it completes the
        // pending menu screen change.
        if (GameMidlet.activeCanvas==2) 
       {
            MainGameCanvas.mainGameCanvas.advertisementsCallBack(adCode);

       } else  {
           // A skipadd of 0 leaves the screen unchanged; paint sets activeCanvas to 1 every frame,
           // so the menu receives callbacks while it is being painted.
           if(skipadd == 1)
           screen = 1;
           else if(skipadd == 2)
               screen = 2;
           else if(skipadd == 3)
               screen = 3;

        }

    }

 /**
  * Public entry for other objects to request a repaint of the menu.
  */
 public void doRepaint() {

        repaint();

    }




}
