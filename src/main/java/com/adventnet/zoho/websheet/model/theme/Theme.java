/*
 * Holds a named theme's ten colors, each expanded by ColorPaletteUtils.deriveSecondaryColors into
 * a map from Shades to hex strings. The constructor fixes BACKGROUND1 to white and TEXT1 to black
 * and derives the other eight from its arguments, so every Colors key is filled at construction.
 * The getters read from this nested map. clone copies both map levels, so a copy's shade maps can
 * change without touching the original.
 */
package com.adventnet.zoho.websheet.model.theme;

import java.util.HashMap;

/**
 * class responsible for storing theme colors and their tint/shades
 */
public class Theme implements Cloneable {

    /**
     * enum representing different shades available for theme colors
     * PRICOLOR -> primary color
     * LIGHT80, LIGHT60, LIGHT40 -> lighter variants of the primary color
     * DARK25, DARK50 -> darker variants of the primary color
     */
    public enum Shades {
        PRICOLOR,
        LIGHT80,
        LIGHT60,
        LIGHT40,
        DARK25,
        DARK50
    }

    /**
     * enum representing the theme colors
     */
    public enum Colors {
        BACKGROUND1,
        TEXT1,
        BACKGROUND2,
        TEXT2,
        ACCENT1,
        ACCENT2,
        ACCENT3,
        ACCENT4,
        ACCENT5,
        ACCENT6
    }

    /**
     * The outer key is the theme color; the inner map holds PRICOLOR plus the five derived shades.
     */
    HashMap<Colors, HashMap<Shades,String>> colors=new HashMap<>();

    public ThemeContainer.Name themeName;

    public Theme(ThemeContainer.Name name,String background2, String text2, String accent1, String accent2, String accent3, String accent4, String accent5,  String accent6){

        this.themeName=name;
        colors.put(Colors.BACKGROUND1,ColorPaletteUtils.deriveSecondaryColors("#FFFFFF"));
        colors.put(Colors.TEXT1,ColorPaletteUtils.deriveSecondaryColors("#000000"));
        colors.put(Colors.BACKGROUND2,ColorPaletteUtils.deriveSecondaryColors(background2));
        colors.put(Colors.TEXT2,ColorPaletteUtils.deriveSecondaryColors(text2));
        colors.put(Colors.ACCENT1,ColorPaletteUtils.deriveSecondaryColors(accent1));
        colors.put(Colors.ACCENT2,ColorPaletteUtils.deriveSecondaryColors(accent2));
        colors.put(Colors.ACCENT3,ColorPaletteUtils.deriveSecondaryColors(accent3));
        colors.put(Colors.ACCENT4,ColorPaletteUtils.deriveSecondaryColors(accent4));
        colors.put(Colors.ACCENT5,ColorPaletteUtils.deriveSecondaryColors(accent5));
        colors.put(Colors.ACCENT6,ColorPaletteUtils.deriveSecondaryColors(accent6));

    }

    public String getColors(Theme.Colors colorName){
        return colors.get(colorName).get(Shades.PRICOLOR);
    }

    public String getShade(Theme.Colors colorName, Shades shades){
        return colors.get(colorName).get(shades);
    }

    public  HashMap getShades(Colors colorName)
    {
        // Returns the live inner map, not a copy, so changes made through it alter this theme.
        return colors.get(colorName);
    }

    public HashMap<Colors, HashMap<Shades,String>> getThemeColors(){
        // Also the live nested map; only clone yields independent maps.
        return colors;
    }

    @Override
    public Theme clone()
    {
        try {

            Theme  theme = (Theme)super.clone();
            if(colors != null){
                theme.colors = new HashMap<>();
                for(Theme.Colors color : colors.keySet()){
                    // Each inner map is copied; its String values are immutable, so sharing them
                    // does not link the two themes.
                    HashMap<Shades, String> shadeValue=new HashMap<>(colors.get(color));
                    theme.colors.put(color, shadeValue);
                }
            }
            return theme;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

}
