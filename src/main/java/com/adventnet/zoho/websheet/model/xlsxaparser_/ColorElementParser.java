/*
 * Reads the attributes of a spreadsheet color element into one XLSXColorBean and turns such a bean
 * into a "#RRGGBB" string. parseNode acts only on the start tag of fgColor, tabColor, bgColor or
 * color and copies whichever attributes are present into the bean; the owner then reads it with
 * getXLSXColorBean. The static rgbColor picks one color source in a fixed priority order, looks it
 * up in the theme or indexed lists passed in, and then applies any tint to each channel.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.List;

class ColorElementParser extends XMLElementParser implements XMLParser {

    /**
     * One bean per parser instance; each parse only sets the attributes it finds, so later values
     * overwrite earlier ones and missing ones stay as they were.
     */
    private final XLSXColorBean color = new XLSXColorBean();

    public ColorElementParser(XMLPullParserWrapper xmlPPWrap, List<XLSXException> exceptionList) {
        super(xmlPPWrap, exceptionList);
    }

    @Override
    public void beforeParse() throws XLSXException { }
    @Override
    public void afterParse() { }

    private static int applyTint(int rgb, Double tint) {
        // A negative tint darkens toward 0 and a positive tint lightens toward 255: rgb 200 with
        // tint -0.25 gives 150, and with tint 0.5 gives 100 + 127.5, rounded to 228.
        double value = (tint < 0) ? (rgb * (1+tint)) : (rgb * (1 - tint) + 255 - 255 * (1 - tint));
        return (int) Math.round(value);
    }

    private static int applyTint1(int rgb, Double tint) {
        return (int) Math.round((1 - tint) * 255 + tint * rgb);
    }

    private void parseColorNode() {
        String auto = xpp.getAttribute("auto");
        String indexed = xpp.getAttribute("indexed");
        String rgb = xpp.getAttribute("rgb");
        String theme = xpp.getAttribute("theme");
        String tint = xpp.getAttribute("tint");

        if (auto != null && auto.equals("1")) {
            color.setIsAuto(true);
        }
        if (indexed != null) {
            color.setIndexed(Integer.valueOf(indexed));
        }
        if (rgb != null) {
            color.setRgb(rgb);
        }
        if (theme != null) {
            color.setTheme(Integer.valueOf(theme));
        }
        if (tint != null) {
            color.setTint(Double.valueOf(tint));
        }
    }

    public XLSXColorBean getXLSXColorBean() {
        return color;
    }

    @Override
    public void parseNode(String parentElement) throws XLSXException {
        int eventType = xpp.getEventType();
        // End tags, text and other events are ignored.
        if (eventType == 2) { // START_TAG
            switch (parentElement) {
                case "fgColor":
                case "tabColor":
                case "bgColor":
                case "color":
                    parseColorNode();
                    break;
                default:
                    break;
            }
        }
    }

    public static String rgbColor(XLSXColorBean color, List<String> theme, List<String> indexed) {
        if (color == null) {
            return null;
        }
        String hex = null;
        int themeNodeNumber;
        // Sources are checked in this order, so auto wins over theme, theme over indexed, and
        // indexed over rgb.
        if (color.isIsAuto()) {
            if (!theme.isEmpty()) {
                hex = theme.get(0);
            }
            else {
                return null;
            }
        } else if (color.isIsTheme()) {
            themeNodeNumber = color.getTheme();
            // swap the theme indexes 2 and 3
            themeNodeNumber = (themeNodeNumber == 3) ? 2 : ((themeNodeNumber == 2) ? 3 : themeNodeNumber);
            // swap the theme indexes 0 and 1
            themeNodeNumber = (themeNodeNumber == 0) ? 1 : ((themeNodeNumber == 1) ? 0 : themeNodeNumber);
            if (theme.size() > themeNodeNumber) {
                hex = theme.get(themeNodeNumber);
            }
            else {
                return null;
            }
        } else if (color.isIsIndexed()) {
            int index = color.getIndexed();
            hex = (index < indexed.size()) ? indexed.get(index) : null;
            if (hex == null) { // index has no indexed color
                if (!theme.isEmpty()) {
                    hex = theme.get(0); // falling back to the first theme color
                }
                else {
                    return null;
                }
            }
        } else if (color.getRgb() != null){
            // An 8-digit value like FF336699 becomes 336699.
            hex = color.getRgb().substring(2); // skipping the first two hex digits
        }
        // Tint is applied to whichever source was chosen; with no source at all, hex stays null
        // and the result is null.
        if (color.isIsTint()) {
            hex = tintAppliedHex(hex, color.getTint());
        }
        return (hex != null) ? "#" + hex : null;
    }

    private static String tintAppliedHex(String hex, Double tint) {
        if (hex == null){
            return null;
        }
        String newHex = "";
        // i takes 0, 2 and 4, so each pair of hex digits is tinted as one 0–255 channel, and a
        // single-digit result such as 5 is padded to "05".
        for (int i = 0; i < 5; i+=2) {
            String appliedColor = Integer.toHexString(applyTint(Integer.parseInt(hex.substring(i, i + 2), 16), tint));
            newHex += (appliedColor.length() == 1) ? "0" + appliedColor : appliedColor;
        }
        return newHex;
    }

    private static String tintAppliedHex1(String hex, Double tint) {
        if ( null == hex ){
            return null;
        }
        String newHex = "";
        for (int i = 0; i < 5; i+=2) {
            int intValue = Integer.parseInt(hex.substring(i, i + 2), 16),
                intTint = applyTint1(intValue, tint);
            newHex += Integer.toHexString(intTint);
        }
        return newHex;
    }
}
