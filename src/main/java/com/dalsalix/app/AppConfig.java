package com.dalsalix.app;

import javax.microedition.lcdui.Font;

import unnamed.Color;

/**
 * Settings shared by the whole game, set up once by the MIDlet before the first screen.
 */
public final class AppConfig {
    /**
     * Only defaults. JMidlet.startApp sizes the canvas buffer from these, so any change must come
     * before the first startApp.
     */
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font defaultFont = smallFont;
    // Below 0 the height of the default font is used.
    public static int fontHeightOverride = -1;
    // The default colour of texts.
    public static Color backgroundColor = Color.WHITE;
    // Recolours the actors' sprites through their palettes when set.
    public static boolean fullScreen;
    public static boolean soundEnabled;
    public static String appName = "";
    public static String[] labels;
    // Sprite-sheet data lies at this path plus the sheet's id.
    public static String resourcePath = "/s";

    private AppConfig() {
    }

    /**
     * An override of 0 or above wins, so 0 is kept as a real height. Only a negative value falls
     * back to the default font.
     */
    public static int getFontHeight() {
        return fontHeightOverride < 0 ? defaultFont.getHeight() : fontHeightOverride;
    }
}
