/*
 * Holds the styles of one pivot template, keyed by table element, along with the template's
 * numeric constant. Adding a style for an element that already has one replaces it, and
 * getStyleMap returns the live map, so changes a caller makes to it affect the template.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.theme.Theme;

import java.util.HashMap;

public class PivotTemplate {
    HashMap<Element, ElementStyle> styleMap = new HashMap<Element, ElementStyle>();
    Theme.Colors color;
    int templateConstant;
    
    public PivotTemplate(int templateConstant){
        this.templateConstant = templateConstant;
    }
    
    public void addStyle(Element element, ElementStyle style){
        styleMap.put(element, style);
    }
    
    public HashMap<Element, ElementStyle> getStyleMap(){
        return this.styleMap;
    }
    
    public int getTemplateConstant(){
        return this.templateConstant;
    }

    public static class BStyle{
        /**
         * Border prefixes giving a width and a line style, each ending with a space so another
         * token can be appended directly.
         */
        public final static String DEFAULT = "0.0138in solid ";
        public final static String THICK = "0.0346in solid ";
        public final static String DOUBLE = "0.0555in double ";
        public final static String THICK_DOUBLE = "0.0346in double ";
    }
    
    /**
     * Font style codes; BOLDITALIC equals BOLD | ITALIC, and NONE is -1.
     */
    public static class FStyle{
        public final static int REGULAR = 0;
        public final static int BOLD = 1;
        public final static int ITALIC = 2;
        public final static int BOLDITALIC = 3;
        public final static int NONE = -1;
    }
    
    public static enum Element{
        WHOLE_TABLE, REPORTFILTERLABELS, REPORT_FILTER_VALUES, FIRST_COLUMN_STRIPE, SECOND_COLUMN_STRIPE, FIRST_ROW_STRIPE,SECOND_ROW_STRIPE, FIRST_COLUMN, HEADER_ROW, FIRST_HEADER_CELL, SUBTOTAL_COLUMN_1, SUBTOTAL_COLUMN_2, SUBTOTAL_COLUMN_3, BLANK_ROW, SUBTOTAL_ROW_1, SUBTOTAL_ROW_2, SUBTOTAL_ROW_3, COLUMN_SUBHEADING_1, COLUMN_SUBHEADING_2, COLUMN_SUBHEADING_3, ROW_SUBHEADING_1, ROW_SUBHEADING_2, ROW_SUBHEADING_3, GRAND_TOTAL_COLUMN, GRAND_TOTAL_ROW, SUBTOTALCELL_ROW_1, SUBTOTALCELL_ROW_2, SUBTOTALCELL_ROW_3, SUBTOTALCELL_COLUMN_1, SUBTOTALCELL_COLUMN_2, SUBTOTALCELL_COLUMN_3, DATA_RANGE
    } 
    
}
