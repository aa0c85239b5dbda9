/*
 * Bundles the style of a pivot element: background and text colors, a font-style code and a list
 * of borders. addBorder creates the list on first use if the constructor received null. toString
 * logs the same text it returns, and that text leaves the borders out.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.ArrayList;
import java.util.logging.Logger;

public class ElementStyle {
    public static Logger logger = Logger.getLogger(ElementStyle.class.getName());

    public Object  bgColor,textColor;
    public int fStyle;
    public ArrayList<Border> borders;
    public  ElementStyle(Object bgColor, Object textColor, int fStyle, ArrayList<Border> borders){
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.fStyle = fStyle;
        this.borders= borders;
    }

    public void addBorder(Border border) {
        if(this.borders == null){
            this.borders = new ArrayList<>();
        }
        this.borders.add(border);
    }

    @Override
    public String toString() {
        logger.info(bgColor + " :: "+ textColor +" : "+fStyle);
        return bgColor + " :: "+ textColor +" : "+fStyle;
    }
}
