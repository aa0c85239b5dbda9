/*
 * Normalizes raw cell-style attributes into one immutable style and renders it in two forms. The
 * constructor maps each input onto a fixed vocabulary, falling back to the values in Default when
 * an input is null or not recognised. Colours become "rgb(r,g,b)", alignments become
 * left/right/standard-style words, wrap becomes nW or W, and an underline request becomes
 * underline or none. The for*Type methods produce a '~'-separated string. toString produces a
 * positional JSON array in which default values are blanked or omitted.
 */
package com.zoho.sheet.parse.html;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;

import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.List;

import net.sf.json.JSONArray;

public class HtmlStyle {
    /**
     * Fallback values used by the constructor whenever an input is null; FONTNAME and FONTSIZE are
     * null, so a missing font name or size stays null.
     */
    public static class Default {
        private static final String bgColor = "rgb(255,255,255)";
        private static final String fontColor = "rgb(0,0,0)";
        private static final String FONTNAME = null;
        private static final String FONTSIZE = null;
        private static final String fontStyle = "normal";
        private static final String fontWeight = "normal";
        private static final String hAlign = "standard";
        private static String vAlign = "top";
        private static String wrap = "nW";
        private static final String textDeco = "none";
        private static String strikeThrough = "none";
        private static final String name = "Default";

        private Default() {}
    }

    public final String bgColor;
    public final String fontColor;
    public final String fontName;
    public final String fontSize;
    public final String fontStyle;
    public final String fontWeight;
    public final String hAlign;

    public final String textDeco;
    public final HtmlBorder border;
    public final String name;
    public final String dataStyleName;
    final List mapStyleList;
    public final String strikeThrough;
    private static final char SEPARATOR = '~';

    /**
     * Shared style built entirely from Default values, so every field holds its normalized
     * default, with no border, data style or map-style list.
     */
    static final HtmlStyle defaultStyle = new HtmlStyle(Default.name, Default.bgColor, Default.fontColor, Default.FONTNAME, Default.FONTSIZE,
            Default.fontStyle, Default.fontWeight, Default.hAlign, Default.vAlign, Default.textDeco, Default.wrap, null, null, null, Default.strikeThrough);
    public final String vAlign;
    public final String wrap;

    public HtmlStyle(String name, String bgColor, String fontColor, String fontName, String fontSize,
                     String fontStyle, String fontWeight, String hAlign, String vAlign, String textDeco, String wrap, HtmlBorder border,
                     String dataStyleName, List mapStyleList,String strikeThrough) {
        this.name = name;
        this.bgColor = decodeColor(bgColor, Default.bgColor);
        this.fontColor = decodeColor(fontColor, Default.fontColor);
        this.fontName = Utility.masknull(fontName, Default.FONTNAME);
        this.fontSize = Utility.masknull(fontSize, Default.FONTSIZE);
        this.fontStyle = Utility.masknull(fontStyle, Default.fontStyle);
        this.fontWeight = Utility.masknull(fontWeight, Default.fontWeight);
        this.hAlign = getHAlignment(Utility.masknull(hAlign, Default.hAlign));
        this.vAlign = getVAlignment(Utility.masknull(vAlign, Default.vAlign));
        // Only "single" and "solid" count as underline; any other value, including null, becomes
        // none.
        if ("single".equals(textDeco) || "solid".equals(textDeco)) {
            this.textDeco = "underline";
        } else {
            this.textDeco = Default.textDeco;
        }
        this.wrap = getTextWrap(Utility.masknull(wrap, Default.wrap));
        this.border = border;
        this.dataStyleName = dataStyleName;
        this.mapStyleList = mapStyleList;
        this.strikeThrough = Utility.masknull(strikeThrough, Default.strikeThrough);

    }

    /**
     * Extracts the low three bytes of a packed colour, dropping any alpha byte; 0xFFFF8000 gives
     * "255,128,0".
     */
    private static String convertHextoRgb(int hex) {
        int r = (hex >> 16) & 0xFF;
        int g = (hex >> 8) & 0xFF;
        int b = (hex) & 0xFF;

        return (r + "," + g + "," + b);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static String decodeColor(String colorCode, String defaultColor) {
        String rgb = defaultColor;

        if (colorCode != null) {

            try {
                if (!"".equals(colorCode)) {
                    int color = Color.parseColor(colorCode);
                    String rgbValues = convertHextoRgb(color);
                    String[] rgbArray = rgbValues.split(",");
                    // convertHextoRgb always yields three comma-joined parts, so this branch is
                    // taken for every parsed colour.
                    if (rgbArray.length == 3) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("rgb(").append(getRed(rgbValues));
                        sb.append(",").append(getGreen(rgbValues));
                        sb.append(",").append(getBlue(rgbValues)).append(")");
                        rgb = sb.toString();
                    }
                }
            } catch (IllegalArgumentException e) {
            }

        }

        return rgb;
    }

    /**
     * Joins twelve fields with '~' in a fixed order that readers of this string depend on:
     * background, font colour, weight, style, decoration, font name, font size, alignment, wrap,
     * number format, vertical alignment, strike-through. A non-null exCellStyleColor replaces the
     * font colour. StringBuffer.append writes a null font name or size as the text "null".
     */
    private StringBuffer formBuffer(String dataStylehalign, String dataStyle, String exCellStyleColor) {
        StringBuffer sb = new StringBuffer();
        sb.append(bgColor).append(SEPARATOR);
        sb.append(exCellStyleColor ==null ? fontColor:exCellStyleColor).append(SEPARATOR);
        sb.append(fontWeight).append(SEPARATOR);
        sb.append(fontStyle).append(SEPARATOR);
        sb.append(textDeco).append(SEPARATOR);
        sb.append(fontName).append(SEPARATOR);
        sb.append(fontSize).append(SEPARATOR);
        sb.append(dataStylehalign).append(SEPARATOR);
        sb.append(wrap).append(SEPARATOR);
        sb.append(getNumberFormat(dataStyle)).append(SEPARATOR);
        sb.append(vAlign).append(SEPARATOR);
        sb.append(strikeThrough);
        return sb;

    }

    /**
     * Reads the third comma-separated integer, or returns 0 when the text has no comma; getGreen
     * and getRed read the second and first.
     */
    private static int getBlue(String blue) {
        int v = 0;
        if (blue.contains(",")) {
            String[] bl = blue.split(",");
            v = Integer.parseInt(bl[2]);
        }
        return v;
    }

    private static int getGreen(String green) {
        int v = 0;
        if (green.contains(",")) {
            String[] gr = green.split(",");
            v = Integer.parseInt(gr[1]);
        }
        return v;
    }

    /**
     * Maps the document words start/end onto left/right; toJsonArray maps them back.
     */
    private static String getHAlignment(String align) {
        if ("start".equals(align)) {
            return "left";
        }
        if ("end".equals(align)) {
            return "right";
        }

        return align;
    }

    /**
     * Passes known category names through unchanged and maps five currency codes to names, so
     * "USD" gives "DOLLAR"; null and anything unlisted give "STANDARD".
     */
    private static String getNumberFormat(String numUnit) {


        if (numUnit == null) {
            return "STANDARD";
        }
        if ("PERCENT".equals(numUnit) || "STANDARD".equals(numUnit) || "DATE".equals(numUnit)|| "TIME".equals(numUnit) ||
                "LOGICAL".equals(numUnit) || "DATETIME".equals(numUnit) || "FRACTION".equals(numUnit)|| "TEXT".equals(numUnit)) {
            return numUnit;
        } else if ("USD".equals(numUnit)) {
            return "DOLLAR";
        } else if ("JPY".equals(numUnit)) {
            return "YEN";
        } else if ("EUR".equals(numUnit)) {
            return "EURO";
        } else if ("GBP".equals(numUnit)) {
            return "POUND";
        } else if ("INR".equals(numUnit)) {
            return "RUPEE";
        }


        return "STANDARD";
    }

    private static int getRed(String red) {
        int v = 0;
        if (red.contains(",")) {
            String[] rd = red.split(",");
            v = Integer.parseInt(rd[0]);
        }

        return v;
    }

    /**
     * Only "no-wrap" or "nW" mean no wrap; every other value, including null, becomes "W".
     */
    private static String getTextWrap(String wrap) {
        if ("no-wrap".equals(wrap) || "nW".equals(wrap)) {
            return "nW";
        }

        return "W";
    }

    private static String getVAlignment(String align) {
        if ("automatic".equals(align)) {
            return "top";
        }
        return align;
    }

    /**
     * Builds a twelve-slot positional array. A white background gives an empty slot 0, and the
     * colour slots are filled from the text between the parentheses. Weight and style are blank
     * when "normal". Slots 6, 7, 9 and 10 are set only when they differ from their defaults. Slot
     * 11 holds left, right, top and bottom border strings, which are empty when there is no
     * border.
     */
    private JSONArray toJsonArray(){
        String rgb = "rgb(255,255,255)";
        JSONArray Jstxtarr = new JSONArray();
        String backclrval = "";
        String fcClrVal = "";
        int id;
        if ((this.bgColor).equals(rgb) == false && (id = this.bgColor.indexOf("(")) >= 0) {
            backclrval = EngineUtils1.getColorValueAsHex(this.bgColor.substring(id + 1, this.bgColor.indexOf(")")));
        }
        if ((id = this.fontColor.indexOf("(")) >= 0) {
            fcClrVal = EngineUtils1.getColorValueAsHex(this.fontColor.substring(id + 1, this.fontColor.indexOf(")")));
        }
        Jstxtarr.put(0, backclrval);//back clr
        Jstxtarr.put(1, fcClrVal);//fc clr
        Jstxtarr.put(2, this.fontSize);//fs
        Jstxtarr.put(3, this.fontName);//ff
        Jstxtarr.put(4, !"normal".equals(this.fontWeight) ? this.fontWeight : "");//fw
        Jstxtarr.put(5, !"normal".equals(this.fontStyle) ? this.fontStyle : "");//fs
        if (this.strikeThrough != null && !"none".equals(this.strikeThrough)) {
            Jstxtarr.put(6, this.strikeThrough);
        }
        if (this.textDeco != null && !"none".equals(this.textDeco)) {
            Jstxtarr.put(7, this.textDeco);
        }



        Jstxtarr.put(8, "W".equals(this.wrap) ? "wrap" : "");//wrap
        if (this.hAlign != null && !"standard".equals(this.hAlign)) {
        // Reverses getHAlignment so the array carries start/end rather than left/right.
        Jstxtarr.put(9, "right".equals(this.hAlign) ? "end" : (("left".equals(this.hAlign)) ? "start" : this.hAlign));//ha
        }
        if (this.vAlign != null && !"top".equals(this.vAlign)) {
            Jstxtarr.put(10, this.vAlign);//va

        }


        String l = "", r = "", t = "", b = "";
        HtmlBorder border = this.border;
        if(border !=null){
            l = border.left;
            r = border.right;
            t = border.top;
            b = border.bottom;
        }
        JSONArray bordarr = new JSONArray();
        bordarr.put(0, l);
        bordarr.put(1, r);
        bordarr.put(2, t);
        bordarr.put(3, b);
        Jstxtarr.put(11, bordarr);//borders
        return  Jstxtarr;
    }

    /**
     * Numbers default to right alignment when the style leaves horizontal alignment as "standard".
     */
    public String forFloatType(String dataStyle, String exCellStyleColor) {
        String dataStylehalign = hAlign;
        if ("standard".equals(hAlign)) {
            dataStylehalign = "right";
        }

        return formBuffer(dataStylehalign, dataStyle, exCellStyleColor).toString();
    }

    /**
     * Text defaults to left alignment; forUndefinedType applies the same rule.
     */
    public String forTextType(String dataStyle, String exCellStyleColor) {
        String dataStylehalign = hAlign;
        if ("standard".equals(hAlign)) {
            dataStylehalign = "left";
        }
        return formBuffer(dataStylehalign, dataStyle, exCellStyleColor).toString();
    }

    public String forUndefinedType(String dataStyle, String exCellStyleColor) {
        String dataStylehalign = hAlign;
        if ("standard".equals(hAlign)) {
            dataStylehalign = "left";
        }
        return formBuffer(dataStylehalign, dataStyle, exCellStyleColor).toString();
    }
    @Override
    public String toString() {
        return toJsonArray().toString();
    }

}
