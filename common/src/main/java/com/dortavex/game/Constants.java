/*
 * Holds the values shared across the game: default canvas sizes, raw key codes, and fixed text
 * such as the help message. MainGameCanvas compares raw keyCode values with these constants, so
 * they must match the codes the handset sends. Its touch handling also produces these same codes,
 * so touch and keypad input follow one path.
 */
package com.dortavex.game;

import javax.microedition.lcdui.Canvas;

public class Constants {

    /**
     * These are mutable statics. MainGameCanvas sets its own 240 width and capped height instead
     * of reading them.
     */
    public static int CANVAS_WIDTH = 240;
    public static int CANVAS_HEIGHT = 320;

    public static boolean isTouch = false;
//---------------------------Code For Device Orientation---------------------------
    public static int CANVAS_WIDTH_orn = 240;
    public static int CANVAS_HEIGHT_orn = 320;
//-----------------------------------------------------------------------

    //------------------------Code For KeyPad Integration----------------------------
    public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;

    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;

    /**
     * The digit keys use the standard MIDP codes, which are the same on every device.
     */
    public static final int ZERO_KEY = Canvas.KEY_NUM0;
    public static final int ONE_KEY = Canvas.KEY_NUM1;
    public static final int TWO_KEY = Canvas.KEY_NUM2;
    public static final int THREE_KEY = Canvas.KEY_NUM3;
    public static final int FOUR_KEY = Canvas.KEY_NUM4;
    public static final int FIVE_KEY = Canvas.KEY_NUM5;
    public static final int SIX_KEY = Canvas.KEY_NUM6;
    public static final int SEVEN_KEY = Canvas.KEY_NUM7;
    public static final int EIGHT_KEY = Canvas.KEY_NUM8;
    public static final int NINE_KEY = Canvas.KEY_NUM9;

    public static final int Q_ZERO_KEY = 109;
    public static final int Q_ONE_KEY = 114;
    public static final int Q_TWO_KEY = 116;
    public static final int Q_THREE_KEY = 121;
    public static final int Q_FOUR_KEY = 102;
    public static final int Q_FIVE_KEY = 103;
    public static final int Q_SIX_KEY = 104;
    public static final int Q_SEVEN_KEY = 118;
    public static final int Q_EIGHT_KEY = 98;
    public static final int Q_NINE_KEY = 110;
    /**
     * These equal Canvas.KEY_STAR (42) and Canvas.KEY_POUND (35).
     */
    public static final int ASTERIC_KEY = 42;
    public static final int HASH_KEY = 35;
    public static final int CLEAR_KEY = -8;
    //-----------------------------------------------------------------------
    //------------------AppName--------------------------------------
    public static final String ApplicationName = "Country Flags";
    //--------------------constant-------------------------------------
    public final static int CHARACTER_POSITION_ARRAY[] = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
    public static final String SMALL_LATTER = " 0_$()\"\'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
    public static String privacy_Policy_URL = "http://studio.example/privacypolicy.html";
    public static String disclaimer = "This game is developed purely for fun by Sample Studio.";
    /**
     * The touch directions described here match the four D-pad hit boxes in
     * MainGameCanvas.pointerPressed.
     */
    public static String helpText =
        "press/touch navigation key to move the fish to its home. "
        + " # **----Touch----** "
        + "# touch left side of navigater to move left "
        + "# right side to move right "
        + "# up side  to move up "
        + "# and downwards to move down";
}
