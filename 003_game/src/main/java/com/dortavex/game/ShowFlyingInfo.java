/*
 * A floating text label: each paint draws it at its position with anchor 0, which MIDP treats as
 * top-left, then moves it up 3 pixels. The owner frees it once yCord is below 0.
 */
package com.dortavex.game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ShowFlyingInfo {

	private String text = "";
	private Font f;
	private int color = 0x0000;
	public int xCord;
	public int yCord;

	public ShowFlyingInfo(int xCord, int yCord, String text, int color) {
		f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.xCord = xCord;
		this.yCord = yCord;
		this.text = text;
		this.color = color;
	}

	public void paint(Graphics g) {
		g.setFont(f);
		g.setColor(color);
		g.drawString(text, xCord, yCord, 0);
		yCord = yCord - 3;
	}
}
