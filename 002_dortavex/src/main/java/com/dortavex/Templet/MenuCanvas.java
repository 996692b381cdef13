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

public class MenuCanvas extends Canvas implements Runnable, AdvertisementsListner {

	private GraphicsWorld world;

	private byte skipadd;
	private byte screen = 0;

	private int millis = 50;

	private int screenHeight;

	private int screenWidth;

	private int slectioncounter;
	private int space;

	private Thread thread;

	public static boolean runybal = true;

	public static boolean isShowLevelSelection;

	public static int slectionIndex = 0;

	private int startIDisYcord;
	private int startHelpYcord;
	private String[] mainDisclaimer;
	private String[] mainHelpText;

	// //// Object Creation
	private Advertisements advertisements;

	// ///Image Creation
	private Image background_transparent;
	private Image navigation;
	public static MenuCanvas menuCanvas;
	private Image background;
	private Image back;
	private Image privacyPolicy;
	private Image privacyPolicy1;

	// //// Font Creation
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	private LevelSelection levelSelection;

	public static int translateX;

	public static int translateY;

	public static int pointerpressX;

	public static int pointerpressY;
	
	public  static boolean isTimmer;

	private ScrollableTextFieldExt field = null;

	public MenuCanvas(GameMidlet midlet) {

		menuCanvas = this;

		setFullScreenMode(true);

		screenWidth = 128;

		// Setting The Frames (Screen Hight and Screen Width)
		if (getHeight() > 160) {
			// The logical menu area is always 128 wide, centred horizontally only on screens
			// taller than 160; e.g. a 240x320 screen gives translateX 56 and translateY 80.
			translateX = (getWidth() - 128) / 2;
			// A display of 160 or less keeps translateY 0, as the world is drawn unshifted there.
			translateY = (getHeight() - 160) / 2;
		}

		if (getHeight() > 160) {
			screenHeight = 160;
			// pointerpressX/Y are the bottom-right corner of the logical area in screen
			// coordinates, shifted only where paint shifts the area (above 400); on 240x320 that is
			// 128,160. The back-button hit test measures from this corner.
			pointerpressX = screenWidth + (getHeight() > 400 ? translateX : 0);
			pointerpressY = screenHeight + (getHeight() > 400 ? translateY : 0);
		} else {
			screenHeight = getHeight();
			pointerpressX = screenWidth;
			pointerpressY = screenHeight;
		}

		// space between two String
		space = screenHeight / 100;

		// Scrollable Screen
		field = new ScrollableTextFieldExt();
		field.setWidthHeight(getWidth(), getHeight() - 20);
		field.setXYCordinate(2, 18);
		field.setText(Constants.helpText);

		// Text array for displaying
		mainDisclaimer = CommanFunctions.getTextRows(Constants.disclaimer,
				font, screenWidth - 20);
		mainHelpText = CommanFunctions.getTextRows(Constants.helpText, font,
				screenWidth - 20);

		// Startt y-cord for displaying
		startIDisYcord = (screenHeight - font.getHeight()
				* mainDisclaimer.length) / 2;
		// Help text starts a quarter of the leftover height down, where the disclaimer is centred
		// using half of it.
		startHelpYcord = (screenHeight - font.getHeight()
				* mainHelpText.length) / 4;

		// Advertisement instance
		advertisements = Advertisements.getInstanse(midlet, screenWidth,
				screenHeight, this, this, GameMidlet.isRFWP);

		// Add Translaters
		if (getHeight() > 400)
			advertisements.setTranslaterXY(translateX, translateY);

		// Set the colour of Add selected or not
		advertisements.setAddSelectedColor(0xffffff);

		// //// Object Creation
		levelSelection = new LevelSelection(screenWidth, screenHeight,
				pointerpressX, pointerpressY, 15);

		// Try For Loading The Images
		try {

			background = Image
					.createImage("/res/game/bg.png");
			// The background is stretched to the logical area so that drawing it at 0,0 covers it
			// exactly.
			background = CommanFunctions.scale(background, screenWidth, screenHeight);
			
			back=Image.createImage("/res/game/back.png");
			
			privacyPolicy=Image.createImage("/res/menu/privacyPolicy.png");
			privacyPolicy1=Image.createImage("/res/menu/privacyPolicy_sel.png");
			
			navigation=Image.createImage("/res/menu/navigator.png");
			// This needs screenWidth and screenHeight, so it must run after they are set.
			background_transparent = getTransparentImg();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void paint(Graphics g) {

		// Translator Set For Paint
		if (getHeight() > 400) {
			// Only screens taller than 400 get translated here; the matching untranslate is at the
			// end of paint.
			g.clipRect(translateX, translateY, screenWidth, screenHeight);
			g.translate(translateX, translateY);
		}
		
		// Mark the menu as the canvas being painted
		GameMidlet.activeCanvas = 1;

		// Paint the background
		g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
		if (background_transparent != null)
			g.drawImage(background_transparent, screenWidth / 2,
					screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

		// Set the font for the String Drawn
		g.setFont(font);
		g.setColor(0xffffff);

		if (isShowLevelSelection) {

			// Paint The Level Selection Screen
			levelSelection.paint(g);
		}

		// The banner ad is drawn on every screen except the full-screen ad, and full-screen mode
		// is switched off for it.
		if (screen != 5 || isShowLevelSelection) {

			// Draw the add on the MenuScreen
			advertisements.drawAdds(g, 0,
					0);
			advertisements.setShowFullScreenAdd(false);
		}

		if (screen == 0 && !isShowLevelSelection) {
			
			// On a screen exactly 320 high, only the world is shifted and clipped to 240x400. The
			// clip and translation are reset right after.
			if (getHeight() == 320) {
				g.clipRect(translateX, translateY, 240, 400);
				g.translate(translateX, translateY);
			}

			world.draw(g);
						
			if (getHeight() == 320) {
				g.clipRect(0, 0, getWidth(), getHeight());
				g.translate(-translateX, -translateY);
			}

		} else if (screen == 1) {

			// Paint The DisClaim Data
			disclaimerScreen(g);
		} else if (screen == 2) {

			// Paint The HELP Data
			helpScreen(g);
		} else if (screen == 3) {

			// Paint The About Data
			aboutScreen(g);
		}

		else if (screen == 5) {

			// Paint the full screen advertisement
			g.drawImage(background, 0, 0, 0);
			advertisements.setShowFullScreenAdd(true);
			// If the full-screen ad cannot be drawn, it is skipped at once so the user lands on
			// the screen recorded in skipadd.
			if (!advertisements.drawFullScreenAdd(g)) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}

		// Draws the back image with its bottom-right at the area's bottom-right, matching the hit
		// test in pointerPressed.
		if ((screen != 0 && screen != 5)
				|| isShowLevelSelection)
			g.drawImage(back, screenWidth , screenHeight, Graphics.RIGHT|Graphics. BOTTOM);
 
		

		// Translator Down
		if (getHeight() > 400)
			g.translate(-translateX, -translateY);

		
	}

	public static void startGame() {
		// The guard keeps the game from being displayed a second time if it is already showing.
		if (!LoadLavel.IsDisplayed()) {
			MenuCanvas.runybal = false;
			MainGameCanvas.isTimmer = true;
			LoadLavel.DisplayGame();
		}
	}

	// Draw The About Data as Per the Hight And Width Of The Device
	public void aboutScreen(Graphics g) {
		int space = 5;
		int abtYcord = (screenHeight / 2 - font.getHeight() * 2);

		g.drawString(ConfigValue.AppNAme, screenWidth / 2, abtYcord,
				Graphics.TOP | Graphics.HCENTER);
		g.drawString(ConfigValue.AppVer, screenWidth / 2, abtYcord
				+ font.getHeight() + space, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Developed By", screenWidth / 2, abtYcord + 2
				* (font.getHeight() + space), Graphics.TOP | Graphics.HCENTER);
		g.drawString(ConfigValue.VenderName, screenWidth / 2, abtYcord + 3
				* (font.getHeight() + space), Graphics.TOP | Graphics.HCENTER);
		
		// slectioncounter 1 shows the highlighted privacy-policy image; 0 and 2 show the plain
		// one.
		if(slectioncounter ==1){

			g.drawImage(privacyPolicy1, screenWidth/2, abtYcord + 4
				* (font.getHeight() + space), Graphics.TOP | Graphics.HCENTER);
			
			}
		else
		{
			g.drawImage(privacyPolicy, screenWidth/2, abtYcord + 4
					* (font.getHeight() + space), Graphics.TOP | Graphics.HCENTER);			
			}

	}

	// Draw The DisClaim Data as Per the Hight And Width Of The Device
	public void disclaimerScreen(Graphics g) {
		drawDisclaimer(g);
	}

	// Draw The Help Data as Per the Hight And Width Of The Device
	public void helpScreen(Graphics g) {
		drawHelp(g);
	}

	// Draw The DisClaim Data as Per the Hight And Width Of The Device
	private void drawDisclaimer(Graphics g) {
		int yCord = startIDisYcord;
		for (byte i = 0; i < mainDisclaimer.length; i++) {
			g.drawString(mainDisclaimer[i], screenWidth / 2, yCord + space,
					Graphics.TOP | Graphics.HCENTER);
			yCord += font.getHeight() + space;
		}
	}

	// Draw The HELP Data
	private void drawHelp(Graphics g) {
		field.paint(g);
	}

	private Image getTransparentImg() {
		// Transparent image creation
		int[] tmpArray = new int[screenWidth * screenHeight];
		for (int i = tmpArray.length; i-- != 0;)
			tmpArray[i] = 0x550000ff;
		return Image.createRGBImage(tmpArray, screenWidth,
				screenHeight, true);
	}

	// Set The World of the Whole Project COntrole The Changes
	public void setWorld(GraphicsWorld world) {
		this.world = world;
	}

	// Set the show Notify
	protected void showNotify() {
		thread = new Thread(this);
		thread.start();
	}

	// Set the hideNotify
	protected void hideNotify() {
		// Clearing thread ends the loop in run.
		thread = null;
	}

	// Menu animation loop
	public void run() {
		System.out.print("run");
		long sleep = 0, start = 0;
		// Set once a show; startGame clears it to stop the ticks.
		runybal = true;
		// The loop ends when world is null, isTimmer is false or hideNotify has cleared thread.
		while ((world != null)&&(isTimmer==true)&&(thread == Thread.currentThread())) {
			start = System.currentTimeMillis();
			if (runybal != false)
				tick();
			// Aims for one tick every 50 ms (about 20 per second). The sleep is clamped to 0 when
			// a tick overruns.
			sleep = millis - (System.currentTimeMillis() - start);
			sleep = Math.max(sleep, 0);
			try{
			Thread.sleep(sleep);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}

		}
	}

	// Repaint
	public void tick() {

		if (world != null)
			// Tick the whole world
			WorldInfo.world.tick();

		repaint();
	}

	// Handel the pointer pressed Event on the canvas
	protected void pointerPressed(int x, int y) {

		// Chooseing the object of world.
		if (screen == 0 && !isShowLevelSelection) {
			// Checking the pointer is over this object Or not
			for (int i = 0; i < WorldInfo.BodyCount; i++) {

				// So on the basis of Checking Pointer is in more than One
				// object Then set the selection of that object.
				if ((x > (WorldInfo.body[i].positionFX().xAsInt() - GraphicsWorld.radius)
						+ translateX && x < (WorldInfo.body[i].positionFX()
						.xAsInt() + GraphicsWorld.radius + translateX))
						&& (y > (WorldInfo.body[i].positionFX().yAsInt() - GraphicsWorld.radius)
								+ translateY && y < (WorldInfo.body[i]
								.positionFX().yAsInt() + GraphicsWorld.radius + translateY))) {

					// Each body id is also the menu index. Id 0 returns at once, so the
					// advertisements never see this press; ids 1 to 4 fall through to them.
					if (WorldInfo.body[i].shape().getId() == 0) {
						MenuCanvas.slectionIndex = 0;
						keyPressed(Constants.OK_KEY);
						return;
					} else if (WorldInfo.body[i].shape().getId() == 1) {
						MenuCanvas.slectionIndex = 1;
						keyPressed(Constants.OK_KEY);

					} else if (WorldInfo.body[i].shape().getId() == 2) {
						MenuCanvas.slectionIndex = 2;
						keyPressed(Constants.OK_KEY);

					} else if (WorldInfo.body[i].shape().getId() == 3) {
						MenuCanvas.slectionIndex = 3;
						keyPressed(Constants.OK_KEY);

					} else if (WorldInfo.body[i].shape().getId() == 4) {
						MenuCanvas.slectionIndex = 4;
						keyPressed(Constants.OK_KEY);

					}
				}
			}

		} else {

			// pointerpressed "on The back image"
			if (screen != 0
					|| isShowLevelSelection)
				if (x > pointerpressX - back.getWidth()
						&& y > pointerpressY
								- back.getHeight()) {

					// call the key pressed event with the positon of back
					keyPressed(Constants.RIGHT_SOFT_KEY);
					return;
				}
		}

		// point pressed on the privacy policy in the about menu
		if (screen == 3) {
			// This mirrors the y used by aboutScreen: half height, minus two font heights, plus
			// four rows of font height plus 5, from the area's centre, half the area back from its
			// bottom-right corner.
			if (x > pointerpressX
					- screenWidth / 2 - privacyPolicy.getWidth()/2 && x < pointerpressX
					- screenWidth / 2 + privacyPolicy.getWidth()/2 && y > pointerpressY - screenHeight / 2
					- (font.getHeight() * 2) + 4 * (font.getHeight() + 5) && y < pointerpressY - screenHeight / 2
					- (font.getHeight() * 2) + 4 * (font.getHeight() + 5)+privacyPolicy.getHeight() )
			{
			GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
			}
					}

		// point Pressed In the Load level Screen
		if (isShowLevelSelection) {
			levelSelection.pointerPressed(x, y);
		}
		advertisements.pointerPressed(x, y);

	}

	// Handle the key events of the menu screens
	public void keyPressed(int keycode) {

		switch (keycode) {
		case Constants.RIGHT_SOFT_KEY:

			// On the main menu without level selection, back does nothing.
			if (screen == 0 
					&& !isShowLevelSelection)
				break;
			screen = 0;
			isShowLevelSelection = false;

			break;

		case Constants.OK_KEY:

			if (screen == 0)
				if (MenuCanvas.slectionIndex == 0
						&& !isShowLevelSelection) {

					// Returns early so the same select key is not also passed to the newly shown
					// level selection.
					isShowLevelSelection = true;
					advertisements.keyPressed(keycode);
					return;
				} else if (MenuCanvas.slectionIndex == 1) {

					// Screens 1 to 3 are reached only through the full-screen ad (screen 5).
					// skipadd keeps the destination until advertisementsCallBack.
					screen = 5;
					skipadd = 1;

				} else if (MenuCanvas.slectionIndex == 2) {
					screen = 5;
					skipadd = 2;
				} else if (MenuCanvas.slectionIndex == 3) {
					screen = 5;
					skipadd = 3;
				} else if (MenuCanvas.slectionIndex == 4) {

					GameMidlet.midlet.midpStop();
				}

			if (screen == 3) {
				if (slectioncounter == 1) {
					GameMidlet.midlet
							.iOpenUrl(Constants.privacy_Policy_URL);

				}

			}
			break;

		case Constants.RIGHT_KEY:

			if (screen == 0
					&& !isShowLevelSelection) {
				if (MenuCanvas.slectionIndex < 4) {
					MenuCanvas.slectionIndex++;
				}
			} else {

				// move the add selection
				advertisements.selectAdds(false, false);
			}

			break;

		case Constants.LEFT_KEY:

			if (screen == 0
					&& !isShowLevelSelection) {
				if (MenuCanvas.slectionIndex > 0) {
					MenuCanvas.slectionIndex--;
				}

			} else {
				// move the add selection
				advertisements.selectAdds(false, false);

			}
			break;

		case Constants.UP_KEY:
			if (screen == 1
					|| screen == 0
					|| isShowLevelSelection) {
				// move the add selection
				advertisements.selectAdds(true, false);
			} else {

				if (screen == 3) {
					// On the about screen, up moves the counter from 0 to 2. At 2 the selection
					// passes to the ads.
					if (slectioncounter < 2) {
						slectioncounter++;
						if (slectioncounter == 2) {
							// move the add selection
							advertisements.selectAdds(true, false);

						} else {
							// move the add selection
							advertisements.selectAdds(false, false);
						}
					}

				} else if (screen == 2) {
					field.scrollUp();
					// move the add selection
					advertisements.selectAdds(true, false);

				}
			}
			break;

		case Constants.DOWN_KEY:

			if (screen == 1
					|| screen == 0
					|| isShowLevelSelection) {

				// move the add selection
				advertisements.selectAdds(false, true);
			} else {
				if (screen == 3) {
					if (slectioncounter > 0) {
						slectioncounter--;
						if (slectioncounter == 0) {
							// move the add selection
							advertisements.selectAdds(false, true);

						} else {
							// move the add selection
							advertisements.selectAdds(false, false);

						}
					}

				} else if (screen == 2) {
					field.scrollDown();
					// move the add selection
					advertisements.selectAdds(false, true);

				}

			}

			break;

		}

		// Forward the key to the level selection
		if (isShowLevelSelection) {

			levelSelection.keyPressed(keycode);
		}

		advertisements.keyPressed(keycode);
		repaint();
	}

	// Called when the full screen advertisement is finished or skipped
	public void advertisementsCallBack(int adCode) {

		// activeCanvas 2 means the game canvas is active, so the callback is forwarded there. paint
		// sets activeCanvas 1 for the menu.
		if (GameMidlet.activeCanvas == 2) {
			MainGameCanvas.mainGameCanvas.advertisementsCallBack(adCode);
		} else {

			if (skipadd == 1) {
				screen = 1;
			} else if (skipadd == 2) {
				screen = 2;
			} else if (skipadd == 3) {
				screen = 3;
			}
		}
	}

	public void doRepaint() {
		repaint();
	}
}
