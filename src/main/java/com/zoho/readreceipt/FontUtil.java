/*
 * Loads bundled font files by name. getTypeface turns one of the listed names into an asset path
 * under fonts/ with a .ttf extension and creates a Typeface from the app's assets. Names not in
 * the list give null.
 */
package com.zoho.readreceipt;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {

    /**
     * Each constant is both a switch key and a file's base name, so it must match the asset file
     * name exactly, case included.
     */
    public static final String ROBOTO_MEDIUM = "Roboto-Medium";
    public static final String ROBOTO_MONO_BOLD = "RobotoMono-Bold";
    public static final String ROBOTO_MONO_REGULAR = "RobotoMono-Regular";
    public static final String ROBOTO_BOLD = "Roboto-Bold";
    public static final String ROBOTO_BLACK = "Roboto-Black";
    public static final String ROBOTO_REGULAR = "Roboto-Regular";
    public static final String ROBOTO_ITALIC = "Roboto-Italic";
    public static final String ROBOTO_MEDIUM_ITALIC = "Roboto-MediumItalic";


    public static final String EXTENSION_TTF = ".ttf";

    public static final String FONTS_PATH_PREFIX = "fonts/";

    /**
     * Each call creates a new Typeface from assets, with no caching. For ROBOTO_BOLD the path
     * built is fonts/ followed by that constant's value and then .ttf.
     */
    public static Typeface getTypeface(Context context, String fontName) {
        // A null fontName throws NullPointerException in this String switch instead of returning
        // null.
        switch (fontName) {
            case ROBOTO_MEDIUM:
                return Typeface.createFromAsset(context.getAssets(), FONTS_PATH_PREFIX + ROBOTO_MEDIUM + EXTENSION_TTF);
            case ROBOTO_MONO_BOLD:
                return Typeface.createFromAsset(context.getAssets(), FONTS_PATH_PREFIX + ROBOTO_MONO_BOLD + EXTENSION_TTF);
            case ROBOTO_MONO_REGULAR:
                return Typeface.createFromAsset(context.getAssets(), FONTS_PATH_PREFIX + ROBOTO_MONO_REGULAR + EXTENSION_TTF);
            case ROBOTO_BOLD:
                return Typeface.createFromAsset(context.getAssets(), FONTS_PATH_PREFIX + ROBOTO_BOLD + EXTENSION_TTF);
            case ROBOTO_REGULAR:
                return Typeface.createFromAsset(context.getAssets(), FONTS_PATH_PREFIX + ROBOTO_REGULAR + EXTENSION_TTF);
            case ROBOTO_BLACK:
                return Typeface.createFromAsset(context.getAssets(), FONTS_PATH_PREFIX + ROBOTO_BLACK + EXTENSION_TTF);
            case ROBOTO_ITALIC:
                return Typeface.createFromAsset(context.getAssets(), FONTS_PATH_PREFIX + ROBOTO_ITALIC + EXTENSION_TTF);
            case ROBOTO_MEDIUM_ITALIC:
                return Typeface.createFromAsset(context.getAssets(), FONTS_PATH_PREFIX + ROBOTO_MEDIUM_ITALIC + EXTENSION_TTF);
        }
        return null;
    }
}
