/*
 * Draws the score at top left, just below the top ad height given at construction. The score is
 * static, so every instance, getScore and setScore share one value.
 */
package com.dortavex.game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScroreClass {
	private int scoreY;
	private Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	public static int score;

	public ScroreClass(int screenWidth, int addHeight) {
		scoreY = addHeight;
	}

	public void paint(Graphics g) {
		g.setFont(f);
		g.setColor(0x000000);
		
		g.drawString("Score " + score, 0,scoreY, Graphics.TOP|Graphics.LEFT);

	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		ScroreClass.score = score;
	}

}
