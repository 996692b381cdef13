/*
 * Runs the playing screen of a side-on shooting game. The thread started in showNotify calls tick
 * about every 50 ms while LoadLavel reports the level running. Each tick steps the physics world,
 * checks for game over or level complete, spawns bodies every 125 ticks and runs the collision
 * checks. gameState chooses what paint draws: 0 playing, 1 full-screen ad, 2 level-complete or
 * paused banner, 3 game over, 4 won. The ad callback moves the game on from state 1. setWorld must
 * run before the thread, and key, touch and back-command input all go through keyPressed.
 */
package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.Shape;
import at.emini.physics2D.util.FXVector;

import com.dortavex.Templet.CommanFunctions;
import com.dortavex.Templet.GameMidlet;
import com.dortavex.Templet.LevelSelection;
import com.dortavex.Templet.LoadLavel;
import com.dortavex.Templet.LoadingCanvas;
import com.dortavex.Templet.MenuCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainGameCanvas extends Canvas implements Runnable, CommandListener,
		AdvertisementsListner {
	/**
	 * Set by checkLevelComplete when the kill target is met; while true, paint skips the
	 * background and advertisementsCallBack moves to the next level.
	 */
	private boolean levelComplete = false;
	private boolean paused;
	/**
	 * True until OK is pressed while LoadLavel is displayed; while true the start prompt shows and
	 * keys do not move the player.
	 */
	private boolean waitingToStart = true;
	private Image OppLifeDown;

	private Image back;
	private Image paused1;

	private Image mainemenu;
	private Image gameover;
	private Image win;
	private Image resum;

	private Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private GraphicsWorld world;
	/**
	 * Picks the kill target in checkLevelComplete and the spawn limits in tick; only levels 1 to
	 * 10 have targets.
	 */
	private byte level = 1;
	private byte life = 3;

	private Advertisements advertisements;

	private Bullet_Genrater bgen;

	private Enemy_Genrater gen;

	/**
	 * 0 playing, 1 full-screen ad, 2 level-complete or paused banner, 3 game over, 4 won.
	 */
	private int gameState = 0;
	public int screenWidth;
	public int screenHeight;

	private Thread gameThread;

	/**
	 * Counts paints in state 2; the banner shows for counts 0 to 9, and at 10 paint switches to
	 * state 1.
	 */
	private int stateTimer;

	/**
	 * Static; run loops only while it is true, and the right soft key clears it to stop the loop.
	 */
	public static boolean isTimmer;

	/**
	 * Counts ticks in state 0; it resets to 0 at 125, which starts a spawn round.
	 */
	private int spawnCounter;

	public static MainGameCanvas mainGameCanvas;

	/**
	 * Fixed pool of floating texts; a null slot is free.
	 */
	private ShowFlyingInfo flyingInfos[];
	private int maxFlyingInfos;
	private ScroreClass scroreClass;
	private Friend_Genrater friendGenrater;
	private Power_Genrator powerGenrator;
	private Prashot_Genrator prashotGenrator;
	private Image left;
	private Image right;
	/**
	 * Drawn as the width in pixels of the bar under the top ad, so 200 gives a 200-pixel bar;
	 * checkGameOver ends the game at 0 or less.
	 */
	public int power = 200;
	/**
	 * 0 none, 1 lost, 2 won the last level; advertisementsCallBack reads it after the full-screen
	 * ad to pick state 3 or 4, and only reSetGame clears it.
	 */
	private int endReason;
	private CollisionChecker checker;
	public static boolean isLandscape;

	/**
	 * Publishes itself in the static mainGameCanvas, which tick uses for screen size. Full-screen
	 * mode is set before getWidth and getHeight so the size read is the full screen.
	 */
	public MainGameCanvas() {
		mainGameCanvas = this;
		maxFlyingInfos = 10;
		flyingInfos = new ShowFlyingInfo[maxFlyingInfos];
		this.setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		if (screenWidth > screenHeight) {
			isLandscape = true;
		}
		// Only is_501 devices get a BACK command; elsewhere the back, pause and main-menu images
		// act as on-screen soft keys.
		if (GameMidlet.is_501) {
			backCommand = new Command("BACK", Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(this);
		}

		advertisements = Advertisements.getInstanse(GameMidlet.midlet,
				screenWidth, screenHeight, this, this, GameMidlet.isRFWP);
		// The score line is placed just below the top ad's height.
		scroreClass = new ScroreClass(screenWidth,
				advertisements.getTopAddHeight());

		try {
			OppLifeDown = Image.createImage("/res/game/OpplifeDown.png");
			levelImage = Image.createImage("/res/game/LEVEL.png");
			back = Image.createImage("/res/game/back.png");
			paused1 = Image.createImage("/res/game/paused.png");
			mainemenu = Image.createImage("/res/game/Mainmenu.png");
			gameover = Image.createImage("/res/game/gameover.png");
			win = Image.createImage("/res/game/win.png");
			resum = Image.createImage("/res/game/resume.png");
			left = Image.createImage("/res/game/left.png");
			right = Image.createImage("/res/game/right.png");
			bulletIconImage = Image.createImage("/res/game/bulleticon.png");

			// In landscape the banners are scaled with screenHeight and screenWidth swapped
			// against the portrait branch, and the button images get the portrait percentages
			// swapped.
			if (isLandscape) {

				backgroundImage = Image.createImage("/res/game/bg.png");
				backgroundImage = CommanFunctions.scale(backgroundImage,
						screenWidth, screenHeight);

				backgroundImage2 = Image.createImage("/res/game/bg2.png");
				backgroundImage2 = CommanFunctions.scale(backgroundImage2,
						screenWidth, screenHeight);

				OppLifeDown = CommanFunctions.scale(OppLifeDown, screenHeight,
						CommanFunctions.getPercentage(screenWidth, 20));
				levelImage = CommanFunctions.scale(levelImage, screenHeight,
						CommanFunctions.getPercentage(screenWidth, 20));
				gameover = CommanFunctions.scale(gameover, screenHeight,
						CommanFunctions.getPercentage(screenWidth, 20));
				win = CommanFunctions.scale(win, screenHeight,
						CommanFunctions.getPercentage(screenWidth, 20));
				resum = CommanFunctions.scale(resum, screenHeight,
						CommanFunctions.getPercentage(screenWidth, 20));
				back = CommanFunctions.scale(back,
						CommanFunctions.getPercentage(screenWidth, 12),
						CommanFunctions.getPercentage(screenHeight, 20));
				paused1 = CommanFunctions.scale(paused1,
						CommanFunctions.getPercentage(screenWidth, 12),
						CommanFunctions.getPercentage(screenHeight, 20));
				mainemenu = CommanFunctions.scale(mainemenu,
						CommanFunctions.getPercentage(screenWidth, 12),
						CommanFunctions.getPercentage(screenHeight, 20));
				left = CommanFunctions.scale(left,
						CommanFunctions.getPercentage(screenWidth, 8),
						CommanFunctions.getPercentage(screenHeight, 13));
				right = CommanFunctions.scale(right,
						CommanFunctions.getPercentage(screenWidth, 8),
						CommanFunctions.getPercentage(screenHeight, 13));

			} else {
				backgroundImage = Image
						.createImage("/res/game/BGS240x400-fs8.png");
				backgroundImage = CommanFunctions.scale(backgroundImage,
						screenWidth, screenHeight);

				backgroundImage2 = Image
						.createImage("/res/game/BGS240x400-fs8_2.png");
				backgroundImage2 = CommanFunctions.scale(backgroundImage2,
						screenWidth, screenHeight);

				OppLifeDown = CommanFunctions.scale(OppLifeDown, screenWidth,
						CommanFunctions.getPercentage(screenHeight, 20));
				levelImage = CommanFunctions.scale(levelImage, screenWidth,
						CommanFunctions.getPercentage(screenHeight, 20));
				gameover = CommanFunctions.scale(gameover, screenWidth,
						CommanFunctions.getPercentage(screenHeight, 20));
				resum = CommanFunctions.scale(resum, screenWidth,
						CommanFunctions.getPercentage(screenHeight, 20));
				win = CommanFunctions.scale(win, screenWidth,
						CommanFunctions.getPercentage(screenHeight, 20));
				back = CommanFunctions.scale(back,
						CommanFunctions.getPercentage(screenWidth, 20),
						CommanFunctions.getPercentage(screenHeight, 12));
				paused1 = CommanFunctions.scale(paused1,
						CommanFunctions.getPercentage(screenWidth, 20),
						CommanFunctions.getPercentage(screenHeight, 12));
				mainemenu = CommanFunctions.scale(mainemenu,
						CommanFunctions.getPercentage(screenWidth, 20),
						CommanFunctions.getPercentage(screenHeight, 12));
				left = CommanFunctions.scale(left,
						CommanFunctions.getPercentage(screenWidth, 13),
						CommanFunctions.getPercentage(screenHeight, 8));
				right = CommanFunctions.scale(right,
						CommanFunctions.getPercentage(screenWidth, 13),
						CommanFunctions.getPercentage(screenHeight, 8));

			}

		}

		catch (Exception e) {
			// A failed load skips every createImage and scale after it in this block, so those
			// images stay null.
			e.printStackTrace();
		}

	}

	protected void paint(Graphics g) {

		g.setFont(f);
		// activeCanvas 2 marks this canvas as painted last; advertisementsCallBack and commandAction
		// depend on it.
		GameMidlet.activeCanvas = 2;
		// The background is drawn first in every state except while a level-complete banner is up.
		if (gameState != 5&&!levelComplete) {
			g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}

		// backgroundFrame is raised before the test, so frames 1 to 7 show backgroundImage and 8
		// to 15 show backgroundImage2. At 15 it resets to 0 and asks for one more repaint.
		if (gameState == 0) {
			backgroundFrame++;
			System.out.println("screen" + gameState);
			if (backgroundFrame<=7)
			{
				System.out.println("bcA"+backgroundFrame);
				
				g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			}
			if (backgroundFrame>7)
			{
				
				g.drawImage(backgroundImage2, screenWidth / 2, screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			}
			System.out.println("bcB"+backgroundFrame);
			if (backgroundFrame>14)
			{
				backgroundFrame=0;
				System.out.println("bcC"+backgroundFrame);
				this.repaint();
			}
			
			// Any exception while drawing the world, effects or score is swallowed so that the
			// prompt, power bar and ads below still draw.
			try {
				world.draw(g);
				drawFInfo(g);
				checker.drawBlastAni(g);
				checker.drawBulletBlastAni(g);

				scroreClass.paint(g);

			}

			catch (Exception e) {
			}
			if (waitingToStart) {
				g.setColor(0x000000);
				g.drawString("Press Ok to Start", screenWidth / 2,
						screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
			}

			g.setColor(0);
			// Black bar starting a quarter of the way across, 3 pixels below the top ad and 5
			// pixels tall.
			g.fillRect(screenWidth / 4, advertisements.getTopAddHeight() + 3,
					power, 5);
			g.drawString("Level " + level, screenWidth,
					advertisements.getTopAddHeight(), Graphics.RIGHT
							| Graphics.TOP);
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);
			drawBottomGame(g);
		} else if (gameState == 1) {
			g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			advertisements.setShowFullScreenAdd(true);
			if (!advertisements.drawFullScreenAdd(g)) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		} else if (gameState == 2) {
			if (stateTimer < 10) {
				if (levelComplete) {
					// level complete image display here
					g.drawImage(levelImage, screenWidth / 2, screenHeight / 2,
							Graphics.HCENTER | Graphics.VCENTER);
				}
				if (paused) {
					// paused image display here
					g.drawImage(resum, screenWidth / 2, screenHeight / 2,
							Graphics.HCENTER | Graphics.VCENTER);
				}
			} else if (stateTimer == 10) {
				gameState = 1;
			}
			stateTimer++;
		} else if (gameState == 3) {
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
			g.drawImage(gameover, screenWidth / 2, screenHeight / 2,

			Graphics.HCENTER | Graphics.VCENTER);
			// is_501 devices use the BACK command, so they get no main-menu image.
			if (!GameMidlet.is_501) {
				g.drawImage(mainemenu, screenWidth, screenHeight,
						Graphics.RIGHT | Graphics.BOTTOM);
			}
			g.setColor(0x000000);
		} else if (gameState == 4) {
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);

			g.drawImage(win, screenWidth / 2, screenHeight / 2,

			Graphics.HCENTER | Graphics.VCENTER);
			if (!GameMidlet.is_501) {
				g.drawImage(mainemenu, screenWidth, screenHeight,
						Graphics.RIGHT | Graphics.BOTTOM);
			}
		}
		System.out.println("screen" + gameState);

	}

	/**
	 * Frees every slot, so all floating texts vanish at once.
	 */
	public void clearFinfo() {
		for (int i = 0; i < maxFlyingInfos; i++) {
			if (flyingInfos[i] != null) {
				flyingInfos[i] = null;
			}
		}
	}

	/**
	 * Fills the first free slot; when all 10 are in use the text is dropped.
	 */
	public void genrateFInfo(int x, int y, String txt, int color) {
		for (int i = 0; i < maxFlyingInfos; i++) {
			if (flyingInfos[i] == null) {
				flyingInfos[i] = new ShowFlyingInfo(x, y, txt, color);
				return;
			}
		}
	}

	/**
	 * Each paint moves a text up 3 pixels. A text started at y 30 is drawn at 30, 27, down to 0
	 * and then freed, which is 11 paints.
	 */
	public void drawFInfo(Graphics g) {
		for (int i = 0; i < maxFlyingInfos; i++) {
			if (flyingInfos[i] != null) {
				flyingInfos[i].paint(g);
				if (flyingInfos[i].yCord < 0) {
					flyingInfos[i] = null;
				}
			}
		}
	}

	/**
	 * The arrows and fire icon draw only on touch devices. Their positions must match the hit
	 * tests in pointerPressed.
	 */
	public void drawBottomGame(Graphics g) {
		if (LoadingCanvas.isTouchSupport) {
			g.drawImage(left, 0, screenHeight / 2, Graphics.LEFT
					| Graphics.VCENTER);
			g.drawImage(right, screenWidth, screenHeight / 2, Graphics.RIGHT
					| Graphics.VCENTER);
			g.drawImage(bulletIconImage, screenWidth / 2, screenHeight
					- advertisements.getBottomAddHeight(),
					Graphics.HCENTER | Graphics.BOTTOM);
		}
		if (!GameMidlet.is_501) {
			g.drawImage(back, screenWidth, screenHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
		}
		g.drawImage(paused1, 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);

	}

	/**
	 * Each generator's field initialiser reads shapes from WorldInfo.world, so WorldInfo.world
	 * must already be set. tick steps WorldInfo.world, not the world passed in here.
	 */
	public void setWorld(GraphicsWorld world) {
		this.world = world;
		checker = new CollisionChecker();
		gen = new Enemy_Genrater();
		bgen = new Bullet_Genrater();
		powerGenrator = new Power_Genrator();
		friendGenrater = new Friend_Genrater();
		prashotGenrator = new Prashot_Genrator();
	}

	/**
	 * A new thread starts each time the canvas is shown; hideNotify nulls gameThread, so the old
	 * loop fails its thread check and exits.
	 */
	protected void showNotify() {
		gameThread = new Thread(this);
		gameThread.start();
	}

	protected void hideNotify() {
		gameThread = null;
	}

	public synchronized void end() {

	}

	private Command backCommand;

	public void checkGameOver() {
		// Goes to the ad state first; the game-over screen comes only after advertisementsCallBack
		// reads endReason 1.
		if (power <= 0) {
			gameState = 1;
			endReason = 1;
		}
	}

	/**
	 * Kills needed: levels 1 to 3 need level times 10 (10, 20, 30), and levels 4 to 9 need 35 up
	 * to 60 in steps of 5. Level 10 needs 65 and ends the game as won, not as a level complete.
	 * The counter is compared with ==, so a count that jumps past the target never matches, and it
	 * is reset to 0 when the target is met.
	 */
	public void checkLevelComplete() {

		if (level < 4) {
			if (checker.noEney == level * 10) {
				levelComplete = true;
				gameState = 2;

				checker.noEney = 0;
				return;
			}
		} else if (level == 4) {
			if (checker.noEney == 35) {
				levelComplete = true;
				gameState = 2;
				checker.noEney = 0;
				return;
			}
		} else if (level == 5) {
			if (checker.noEney == 40) {
				levelComplete = true;
				gameState = 2;
				checker.noEney = 0;
				return;
			}
		} else if (level == 6) {
			if (checker.noEney == 45) {
				levelComplete = true;
				gameState = 2;
				checker.noEney = 0;
				return;
			}
		} else if (level == 7) {
			if (checker.noEney == 50) {
				levelComplete = true;
				gameState = 2;
				checker.noEney = 0;
				return;
			}
		}

		else if (level == 8) {
			if (checker.noEney == 55) {
				levelComplete = true;
				gameState = 2;
				checker.noEney = 0;
				return;
			}
		} else if (level == 9) {
			if (checker.noEney == 60) {
				levelComplete = true;
				gameState = 2;
				checker.noEney = 0;
				return;
			}
		}

		else if (level == 10) {
			if (checker.noEney == 65) {
				gameState = 1;
				endReason = 2;
				checker.noEney = 0;
				return;
			}

		}
	}

	/**
	 * Target frame length in milliseconds for run.
	 */
	private int frameDelay = 50;
	private Image levelImage;
	private Image backgroundImage;
	private Image backgroundImage2;
	private Image bulletIconImage;
	private int backgroundFrame=0;

	public void run() {

		try {
			// The loop ends when world is null, isTimmer is false or hideNotify has cleared
			// gameThread.
			while (world != null && isTimmer && gameThread == Thread.currentThread()) {

				long start = System.currentTimeMillis();

				// When the level is not running, the loop only sleeps.
				if (LoadLavel.IsRunning()) {
					tick();
				}

				long elapse = System.currentTimeMillis() - start;
				// The sleep is shortened by the time tick took; a frame longer than 50 ms sleeps
				// 0.
				Thread.sleep(Math.max((frameDelay - elapse), 0));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void tick() {
		// The world steps only in state 0, but repaint below runs on every tick.
		if (world != null && gameState == 0) {
			WorldInfo.world.tick();
			checkGameOver();
			checkLevelComplete();
			spawnCounter++;
			// 125 ticks at 50 ms each is about 6.25 seconds between spawn rounds.
			if (spawnCounter >= 125) {
				spawnCounter = 0;
				// The upper bound of the enemy shape index grows with level: 6, then 7, then 8.
				if (level <= 2) {
					gen.maxE = 6;
				} else if (level > 2 && level <= 5) {
					gen.maxE = 7;
				} else if (level > 5 && level <= 10) {
					gen.maxE = 8;
				}
				Shape enemyShape = null;
				if (gen.shapes != null) {
					enemyShape = (Shape) gen.shapes.elementAt(CommanFunctions
							.randam(5, gen.maxE));
					// count the enemies (shape ids 5 to 7) already in the world
					byte enemyCount = 0;
					int bodyCount = WorldInfo.BodyCount;
					// Shapes with ids 5 to 7 count as enemies.
					for (int i = 0; i < bodyCount; i++) {
						if (WorldInfo.body[i].shape().getId() == 5
								|| WorldInfo.body[i].shape().getId() == 6
								|| WorldInfo.body[i].shape().getId() == 7) {
							enemyCount++;
						}
					}
					// A new enemy is added only while at most 3 exist. It starts 30 pixels past
					// the right edge at the height getPercentage gives for 70, without gravity,
					// and is pushed left.
					if (enemyCount <= 3) {
						Body body = new Body(mainGameCanvas.screenWidth + 30,
								CommanFunctions.getPercentage(
										mainGameCanvas.screenHeight, 70),
								enemyShape, true);
						body.setGravityAffected(false);
						WorldInfo.world.addBody(body);
						WorldInfo.resetworld();
						body.applyAcceleration(FXVector.newVector(-256, 0),
								WorldInfo.world.getTimestepFX());
					}
				}
				// The range upper bound is 14 minus level, so it narrows as the level rises. A
				// pick of 0 or 5 drops a power shape from the top centre under gravity.
				int r = CommanFunctions.randam(0, 14 - level);
				if (r == 0 || r == 5) {
					Shape powerShape = null;
					if (powerGenrator.shapes != null) {
						powerShape = (Shape) powerGenrator.shapes
								.elementAt(CommanFunctions.randam(8, 11));
						Body body = new Body(mainGameCanvas.screenWidth / 2, 0,
								powerShape, true);
						body.setGravityAffected(true);
						WorldInfo.world.addBody(body);
						WorldInfo.resetworld();
					}
				}
				// CollisionChecker.power 1 sends shape 12 in from the right edge like an enemy; 2
				// drops shape 11 from the top centre.
				if (CollisionChecker.power == 1) {
					Shape friendShape = null;
					if (friendGenrater.shapes != null) {
						friendShape = (Shape) friendGenrater.shapes
								.elementAt(12);
						Body body = new Body(mainGameCanvas.screenWidth,
								CommanFunctions.getPercentage(
										mainGameCanvas.screenHeight, 70),
								friendShape, true);
						body.setGravityAffected(false);
						WorldInfo.world.addBody(body);
						WorldInfo.resetworld();
						body.applyAcceleration(FXVector.newVector(-256, 0),
								WorldInfo.world.getTimestepFX());
					}
				} else if (CollisionChecker.power == 2) {
					Shape prashotShape = null;
					if (prashotGenrator.shapes != null) {
						prashotShape = (Shape) prashotGenrator.shapes
								.elementAt(11);
						Body body = new Body(mainGameCanvas.screenWidth / 2, 0,
								prashotShape, true);
						body.setGravityAffected(true);
						WorldInfo.world.addBody(body);
						WorldInfo.resetworld();
					}
				}

			}

			// The collision checks run on every tick in state 0, not only on spawn ticks.
			checker.collisionEnemyFort();
			checker.collisionEnemyBullet();
			checker.BulletBlaster();
			checker.powerRemover();
			checker.collisionBulletPower();
			checker.collisionFriendPower();
			checker.collisionFriendFort();
			checker.collisionEnemyFriend();

		}
		repaint();
	}

	/**
	 * Resets score, power, the start prompt, a pending level complete and the end reason. The level
	 * is kept.
	 */
	public void reSetGame() {
		scroreClass.setScore(0);
		gameState = 0;
		power = 200;
		waitingToStart = true;
		// A new game must not end the way the last one did.
		endReason = 0;
		levelComplete = false;
		MenuCanvas.isShowLevelSelection = false;

	}

	protected void keyPressed(int keyCode) {
		// OK first starts a displayed level, firing at once when playing, or else displays the
		// game. It then resumes if paused.
		if (keyCode == Constants.OK_KEY) {
			if (LoadLavel.IsDisplayed()) {
				waitingToStart = false;
				LoadLavel.StartGame();
				if (gameState == 0) {
					bgen.fire();
				}
			} else {
				LoadLavel.DisplayGame();
			}

			if (paused) {
				paused = false;
				// The banner counter restarts, so the next banner shows its 10 paints again.
				stateTimer = 0;
				gameState = 0;
				LoadLavel.StartGame();
			}
		}

		else {
			// Every key other than OK goes to the player while playing, so up and down also move the
			// ad selection.
			if (!waitingToStart && gameState == 0) {
				world.updatePlayer(keyCode);
			}
			// Clears isTimmer to stop the run loop, returns to the menu and resets the game. The
			// return skips the ad key handling and repaint.
			if (keyCode == Constants.RIGHT_SOFT_KEY) {
				isTimmer = false;
				LoadLavel.pauseGame();
				LoadLavel.returntoMainMenu();
				LoadLavel.DisplayGameMenuCanva();
				reSetGame();

				return;
			}

			if (keyCode == Constants.UP_KEY) {
				advertisements.selectAdds(true, false);
			} else if (keyCode == Constants.DOWN_KEY) {
				advertisements.selectAdds(false, true);
			} else if (keyCode == Constants.FIVE_KEY) {
				if (gameState == 0) {
					bgen.fire();
				}
			} else if (keyCode == Constants.LEFT_SOFT_KEY && gameState == 0) {
				LoadLavel.pauseGame();
				paused = true;
				gameState = 2;
				repaint();

			} else {
				// Any other key clears the ad selection.
				advertisements.selectAdds(false, false);
			}
		}
		advertisements.keyPressed(keyCode);
		repaint();
	}

	public void pointerPressed(int x, int y) {
		// While waiting or paused, any touch on screen acts as OK. The same touch then goes
		// through the hit tests below.
		if (waitingToStart || paused) {
			if (x < screenWidth && y < screenHeight) {
				keyPressed(Constants.OK_KEY);
			}
		}

		if (gameState == 0) {

			// The fire icon sits centred, just above the bottom ad, as drawBottomGame draws it.
			if (x > (screenWidth / 2) - (bulletIconImage.getWidth() / 2)
					&& x < (screenWidth / 2) + (bulletIconImage.getWidth() / 2)
					&& y > screenHeight - advertisements.getBottomAddHeight()
							- bulletIconImage.getHeight()
					&& y < screenHeight - advertisements.getBottomAddHeight()) {
				bgen.fire();
			}
			if (x > 0 && x < left.getWidth()
					&& y > ((screenHeight / 2) - left.getHeight() / 2)
					&& y < ((screenHeight / 2) + left.getHeight() / 2)) {
				// The touch arrows send the up and down key codes to updatePlayer, as the keys do.
				world.updatePlayer(Constants.UP_KEY);
			}

			if (x > screenWidth - right.getWidth()
					&& x < screenWidth
					&& y > ((screenHeight / 2) - right.getHeight() / 2)
					&& y < ((screenHeight / 2) + right.getHeight() / 2)) {
				world.updatePlayer(Constants.DOWN_KEY);
			}
		}
		// The pause and main-menu images are hit-tested only in states 0, 3 and 4; the main-menu
		// image exists only without is_501.
		if (gameState == 3 || gameState == 0 || gameState == 4) {

			if (x > 0 && x < paused1.getWidth()
					&& y > (screenHeight - paused1.getHeight())) {
				keyPressed(Constants.LEFT_SOFT_KEY);
				return;
			} else if (x > screenWidth - mainemenu.getWidth()
					&& x < screenWidth
					&& y > (screenHeight - mainemenu.getHeight())
					&& !GameMidlet.is_501) {
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}
		}
		advertisements.pointerPressed(x, y);

	}

	public void advertisementsCallBack(int code) {
		// activeCanvas 1 means the menu canvas is active, so the ad result belongs to it.
		if (GameMidlet.activeCanvas == 1) {
			MenuCanvas.menuCanvas.advertisementsCallBack(code);
			return;
		}
		// Level complete: unlock the next level, pause and return to state 0 with the start
		// prompt. With no level complete and no endReason, gameState is left unchanged.
		if (levelComplete) {

			level++;

			LevelSelection.setUnlockedLevel(level);
			LoadLavel.pauseGame();
			gameState = 0;
			stateTimer = 0;
			waitingToStart = true;
			levelComplete = false;
		}
		if (endReason == 1) {
			gameState = 3;
		} else if (endReason == 2) {
			gameState = 4;
		}
		repaint();
	}

	public void doRepaint() {
		repaint();

	}

	public void setLevel(int i) {
		// The level is kept in a byte.
		level = (byte) i;
	}

	/**
	 * Adds to the current life count; the sum is cast to byte.
	 */
	public void setLife(int lifePerLife) {
		life = (byte) (life + lifePerLife);
	}

	public void commandAction(Command c, Displayable d) {
		// Acts only when this canvas was painted last, which sets activeCanvas to 2.
		if (c == backCommand && GameMidlet.is_501) {
			if (GameMidlet.activeCanvas == 2) {
				keyPressed(Constants.RIGHT_SOFT_KEY);
			}
		}
	}
}
