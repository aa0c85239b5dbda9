/*
 * Colors a cell's background by interpolating between two or three configured colors according to
 * where the cell's numeric value falls among interval values supplied by a ConditionalStyleObject,
 * optionally adding black or white text for contrast. getResult sorts those intervals, tries the
 * upper segment and, for three colors, falls back to the lower one. The same entries are written
 * out as a calcext:color-scale XML element, and two lazily computed flags cache whether they hold
 * percentile or formula entries.
 */
package com.adventnet.zoho.websheet.model;

import android.annotation.TargetApi;
import android.graphics.Color;

import com.adventnet.zoho.websheet.model.ext.functions.Dec2Hex;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.Hex2Dec;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.CellStyleHolder;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.writer.XMLWriter;
import com.singularsys.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class ColorScale implements ConditionalStyle {

    public static final Logger LOGGER=Logger.getLogger(ColorScale.class.getName());

    /**
     * Entries in order: the first is the low end, the last the high end, and with three the middle
     * one sits at index 1.
     */
    private List<ConditionalFormatEntry> colorScaleEntries;

    /**
     * Lazy caches, null until hasPercentileEntry or hasFormulaEntry first runs.
     */
    private Boolean hasPercentileEntry = null, hasFormulaEntry = null;

    public ColorScale(List<ConditionalFormatEntry> colorScaleEntries) {
        if (colorScaleEntries == null || colorScaleEntries.size() < 2) {
            throw new IllegalArgumentException("A color scale should have atleast 2 ColorScaleEntries : " + colorScaleEntries);
        }
        this.colorScaleEntries = colorScaleEntries;
    }

    /**
     * Unpacks the low 24 bits of a packed color into "r,g,b"; for example 0xE6C6D6 gives
     * "230,198,214". Higher bits such as alpha are masked off.
     */
    private static String convertHextoRgb(int rgb) {
        int red = ((rgb >> 16) & 0xFF);
        int green = ((rgb >> 8) & 0xFF);
        int blue = ((rgb) & 0xFF);
        return red + "," + green + "," + blue;
    }

    /**
     * Expects "#RRGGBB": the regex splits the six digits into pairs, and the weighted brightness
     * picks white text below 127.5, else black. For #E6C6D6 the sum is 230*0.299 + 198*0.587 +
     * 214*0.114 ≈ 209.4, so the text is black.
     */
    private String getAdjustedTextColor(String bgHexString) {//#E6C6D6
        long red = 0, blue = 0, green = 0;
        String[] hexValues = bgHexString.substring(1).split("(?<=\\G.{2})");
        red = Hex2Dec.hex2Dec(hexValues[0]);
        green = Hex2Dec.hex2Dec(hexValues[1]);
        blue = Hex2Dec.hex2Dec(hexValues[2]);
        return ((red * 0.299) + (green * 0.587) + (blue * 0.114) < 127.5) ? "#FFFFFF" : "#000000";
    }

    /**
     * Reads the third field of an "r,g,b" string from convertHextoRgb, or 0 without a comma;
     * getGreen and getRed read the second and first fields likewise.
     */
    private static int getBlue(String rgb) {
        if (rgb.contains(",")) {
            return Integer.parseInt(rgb.split(",")[2]);
        }
        return 0;
    }

    private static int getGreen(String rgb) {
        if (rgb.contains(",")) {
            return Integer.parseInt(rgb.split(",")[1]);
        }
        return 0;
    }

    /**
     * With notNull true, equal colors or a value at or below startPoint yield null so the caller
     * can try the lower segment; with false those cases yield the start color. Otherwise a value
     * at or above endPoint gets the end color. Example: #000000 to #FFFFFF over 0..100 with value
     * 25 gives percent 0.25 and each channel 255*0.25 = 63.75, truncated to 63.
     */
    @TargetApi(26)
    private static String getHexColor(final String stHexColor, final String endHexColor, Double cellVlue, boolean notNull, final double startPoint, final double endPoint) {
        // Interpolates linearly between the two colors for a value between startPoint and endPoint
        if (stHexColor.equals(endHexColor)) {
            return notNull ? null : stHexColor;
        }
        if (cellVlue >= endPoint) {
            return endHexColor;
        }
        else if (cellVlue <= startPoint) {
            return notNull ? null : stHexColor;
        }

        // No division by zero here: if endPoint equals startPoint, every value is caught by one of
        // the two checks above, so percent lies strictly between 0 and 1.
        double percent = (cellVlue - startPoint) / (endPoint - startPoint);
        int stColor = Color.parseColor(stHexColor);
        int endColor = Color.parseColor(endHexColor);
        String startRGB = convertHextoRgb(stColor), endRGB = convertHextoRgb(endColor);
        int red = Double.valueOf(getRed(startRGB) + ((getRed(endRGB) - getRed(startRGB)) * (percent))).intValue();
        int green = Double.valueOf(getGreen(startRGB) + ((getGreen(endRGB) - getGreen(startRGB)) * (percent))).intValue();
        int blue = Double.valueOf(getBlue(startRGB) + ((getBlue(endRGB) - getBlue(startRGB)) * (percent))).intValue();
        return "#" + toHex(red, green, blue);
    }

    private static int getRed(String rgb) {
        if (rgb.contains(",")) {
            return Integer.parseInt(rgb.split(",")[0]);
        }
        return 0;
    }

    private static String toHex(int red, int green, int blue) {
        return toHex(red) + toHex(green) + toHex(blue);
    }

    /**
     * Builds a new ColorScale from clone() of each entry instead of sharing this list.
     */
    @Override
    public ConditionalStyle absoluteClone(Workbook engineWorkbook) {
        List<ConditionalFormatEntry> conditionalStyleEntries = new ArrayList<>();
        for (ConditionalFormatEntry entry : getConditionalStyleEntries()) {
            conditionalStyleEntries.add(entry.clone());
        }
        return new ColorScale(conditionalStyleEntries);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ColorScale that = (ColorScale) o;

        if (colorScaleEntries != null ? !colorScaleEntries.equals(that.colorScaleEntries) : that.colorScaleEntries != null) {
            return false;
        }

        return true;
    }

    @Override
    public List<ConditionalFormatEntry> getConditionalStyleEntries() {
        return Collections.unmodifiableList(colorScaleEntries);
    }

    @Override
    public Object getResult(Cell cell, ConditionalStyleObject styleObject) {
        double cellValue = 0;
        ConditionalFormatEntry.ColorScaleObj cse;
        try {
            cellValue = FunctionUtil.objectToNumber(cell.getValue().getValue()).doubleValue();
            List<Double> caseValues = styleObject.getIntervals();
            // Sorts the list returned by getIntervals in place, so index 0 is the lowest interval
            // and the last index the highest.
            Collections.sort(caseValues);
            boolean isThreeColor = (getConditionalStyleEntries().size() == 3);
            ConditionalFormatEntry.ColorScaleObj cse1, cse2, cse3;
            cse1 = (ConditionalFormatEntry.ColorScaleObj) getConditionalStyleEntries().get(0).getCSEObj();
            cse2 = (ConditionalFormatEntry.ColorScaleObj) getConditionalStyleEntries().get(1).getCSEObj();
            cse3 = (ConditionalFormatEntry.ColorScaleObj) getConditionalStyleEntries().get(getConditionalStyleEntries().size() - 1).getCSEObj();
            // Three colors: the upper segment runs from the middle color at interval 1 to the last
            // color. Two colors: from the first color at interval 0 to the last.
            cse = isThreeColor ? cse2 : cse1;
            String stColor = cse.getColor(), endColor = cse3.getColor();
            double startPoint = isThreeColor ? caseValues.get(1) : caseValues.get(0);
            double endPoint = caseValues.get(caseValues.size() - 1);
            //get hexColor using stColor & endColor colors & percentage
            String hex = getHexColor(stColor, endColor, cellValue, isThreeColor, startPoint, endPoint);
            // Only a three-color scale reaches this branch, since getHexColor returns null only
            // with notNull true. For intervals [0, 50, 100] and value 30 the upper segment gives
            // null, so here colors run from the first entry to the middle one over 0..50, and
            // percent is 0.6.
            if (hex == null) {
                double caseIntervalOne = caseValues.get(0);
                double caseIntervalTwo = caseValues.get(1);
                ConditionalFormatEntry.ColorScaleObj csEntry1 = (ConditionalFormatEntry.ColorScaleObj) getConditionalStyleEntries().get(0).getCSEObj();
                // True only when the two lowest intervals are equal; the colors then swap, and the
                // zero-width segment gives the first entry's color for a value equal to that
                // interval and the middle color below it.
                boolean isColorBetweenStEnd = !(caseIntervalOne != caseIntervalTwo);
                stColor = isColorBetweenStEnd ? cse.getColor() : csEntry1.getColor();
                endColor = isColorBetweenStEnd ? csEntry1.getColor() : cse.getColor();
                hex = getHexColor(stColor, endColor, cellValue, false, caseIntervalOne, caseIntervalTwo);
            }
            if (hex != null) {
                CellStyle cellStyle = new CellStyle();
                cellStyle.setBackgroundColor(hex);
                if (styleObject.isChangeTextColor()) {
                    TextStyle textStyle = new TextStyle();
                    String adjustedTxtColor = getAdjustedTextColor(hex);
                    textStyle.setColor(adjustedTxtColor);
                    cellStyle.setTextStyle(textStyle);
                }
                return cellStyle;
            }
        } catch (EvaluationException e) {
        }
        // Reached when no color was found or an EvaluationException from the block was swallowed;
        // null means no color-scale style for this cell.
        return null;
    }

    @Override
    public String getStyleXML(Workbook workbook, boolean autoColorFormating, boolean hasIconSet) {
        StringBuilder builder = new StringBuilder();
        //autoColorFormating:{true,false} showValue:{true,false}
        builder.append(XMLWriter.createStartTagOpen("calcext:color-scale", new String[]{"calcext:autocolor", "calcext:show-value"}, new String[]{String.valueOf(autoColorFormating), String.valueOf(!hasIconSet)}, false));
        for (ConditionalFormatEntry colorScaleEntry : getConditionalStyleEntries()) {
            builder.append(XMLWriter.createStartTagClose("calcext:color-scale-entry", colorScaleEntry.getCSAttributes(), colorScaleEntry.getCSValues(workbook), true));
        }
        builder.append("</calcext:color-scale>");
        return builder.toString();
    }

    @Override
    public boolean hasFormulaEntry() {
        // Computed once on first call; passes true here and false in hasPercentileEntry to the
        // shared ConditionalFormatEntry check.
        if (hasFormulaEntry == null) {
            hasFormulaEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(colorScaleEntries, true);
        }
        return hasFormulaEntry;
    }

    @Override
    public boolean hasPercentileEntry() {
        if (hasPercentileEntry == null) {
            hasPercentileEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(colorScaleEntries, false);
        }
        return hasPercentileEntry;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + (this.colorScaleEntries != null ? this.colorScaleEntries.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean isConditionalStyleExists(ConditionalStyleResponse.ConditionalStyleCellStyles styles) {
        return styles.isBGExists();
    }

    @Override
    public void setConditionalStyleResult(ConditionalStyleResponse.ConditionalStyleCellStyles conditionalStyleCellStyles, Object o) {
        // Casts o to CellStyleHolder, so o must be of that type or null.
        conditionalStyleCellStyles.setColorCellStyle((CellStyleHolder) o);
    }

    @Override
    public String toString() {
        return "ColorScale{" + "colorScaleEntries=" + colorScaleEntries + '}';
    }

    @Override
    public boolean updateConditionalStyle(Sheet s, ReadOnlyCell cell, ConditionalStyleObject styleObject, long nodTime, int referredPrecedentIndex, Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> conditionalStyleResponses, boolean isOnlyValueUpdate) {
        return ConditionalFormatEntry.updateConditionalStyleResult(s, cell, styleObject, nodTime, referredPrecedentIndex, conditionalStyleResponses, isOnlyValueUpdate);
    }

    /**
     * Left-pads a one-character result with "0", for example 5 becomes "05", so each channel fills
     * two places in the color string.
     */
    private static String toHex(int i) {
        String hexValue = Dec2Hex.dec2Hex(i, null);
        return (hexValue.length() < 2) ? "0".concat(hexValue) : hexValue;
    }
}
