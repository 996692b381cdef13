package com.dortavex.Templet;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Helpers the template's screens share: text wrapping, image scaling, percentages and random
 * numbers.
 */
public class CommanFunctions {

    private static Random random = new Random();

    /**
     * Wraps the text into rows no wider than width; a '#' starts a new row. A word wider than the
     * width stands on a row of its own.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        Vector rows = new Vector();
        String row = "";
        String word = "";
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : ' ';
            if (c != ' ' && c != '#') {
                word += c;
                continue;
            }
            if (word.length() > 0) {
                String longer = row.length() == 0 ? word : row + " " + word;
                if (row.length() > 0 && font.stringWidth(longer) > width) {
                    rows.addElement(row);
                    row = word;
                } else {
                    row = longer;
                }
                word = "";
            }
            if (c == '#' && row.length() > 0) {
                rows.addElement(row);
                row = "";
            }
        }
        if (row.length() > 0) {
            rows.addElement(row);
        }
        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }

    /** The image resized to width by height, each pixel taken from the nearest source pixel. */
    public static Image scale(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] in = new int[sourceWidth * sourceHeight];
        source.getRGB(in, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = in[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(out, width, height, true);
    }

    /** percent per cent of value, rounded down. */
    public static int getPercentage(int value, int percent) {
        return value * percent / 100;
    }

    /** A random number from min up to but not including max. */
    public static int randam(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
