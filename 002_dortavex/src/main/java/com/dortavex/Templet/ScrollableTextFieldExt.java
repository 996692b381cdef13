package com.dortavex.Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text wrapped into a box at x, y of width by height, scrolled a row at a time.
 */
public class ScrollableTextFieldExt {

    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int x;
    private int y;
    private int width;
    private int height;
    private String[] rows = new String[0];
    private int topRow;

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Wraps the text to the box's width, keeping a small margin on each side. */
    public void setText(String text) {
        rows = CommanFunctions.getTextRows(text, font, width - 2 * x);
        topRow = 0;
    }

    public void paint(Graphics g) {
        int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
        g.clipRect(x, y, width, height);
        g.setFont(font);
        int rowY = y;
        for (int i = topRow; i < rows.length && rowY < y + height; i++) {
            g.drawString(rows[i], x, rowY, Graphics.TOP | Graphics.LEFT);
            rowY += font.getHeight();
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public void scrollUp() {
        if (topRow > 0) {
            topRow--;
        }
    }

    /** Scrolls until the last row stands at the top. */
    public void scrollDown() {
        if (topRow < rows.length - 1) {
            topRow++;
        }
    }
}
