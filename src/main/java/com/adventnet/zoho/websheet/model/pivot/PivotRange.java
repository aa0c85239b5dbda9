/*
 * Styles one rectangle of cells on a target sheet, given by its start and end rows and columns. It
 * passes those bounds to ActionUtil and RangeUtil for fill, text colour, bold and borders.
 * Template elements are styled through applyStyle, which either paints fill, text colour and
 * weight or draws borders. The theme colour maps passed in are stored first, so that getColor can
 * resolve theme keys while the style is applied. clone(Workbook) rebinds the copy to the matching
 * sheet of another workbook.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.theme.Theme;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotRange implements Cloneable {

    private static Logger logger = Logger.getLogger(PivotRange.class.getName());
    /**
     * Set by applyStyle and applyBorderStyle on each call and read by getColor; both stay null
     * until one of those runs.
     */
    private HashMap colorShades, themeColors;

    private Theme theme;

    Sheet targetSheet;
    int sRow;
    int sCol;
    int eRow;
    int eCol;

    public PivotRange(Sheet targetSheet, int startRow, int startColumn, int endRow, int endColumn) {
        this.targetSheet = targetSheet;
        this.sRow = startRow;
        this.sCol = startColumn;
        this.eRow = endRow;
        this.eCol = endColumn;
    }

    public void applyBorderStyle(ElementStyle eleDetail, PivotTemplate.Element element, HashMap themeColors, HashMap colorShades) {
        this.themeColors = themeColors;
        this.colorShades = colorShades;
        ArrayList<Border> borderList = eleDetail.borders;
        if (borderList != null) {
            for (Border bor : borderList) {
                // The resolved colour is appended directly after the border's style text, with no
                // separator added.
                this.setRangeBorder(bor.borderType, bor.style + getColor(bor.color));
            }
        }
    }

    public void applyStyle(int styleType, HashMap PIVOT_TEMPLATE_STYLES_SUN, PivotTemplate.Element element, HashMap themeColors, HashMap colorShades) {
        // Elements absent from the map are skipped; styleType 0 applies fill, text colour and
        // weight, 1 applies borders, and any other value does nothing.
        if (PIVOT_TEMPLATE_STYLES_SUN.containsKey(element)) {
            ElementStyle eleDetail = (ElementStyle) PIVOT_TEMPLATE_STYLES_SUN.get(element);
            if (styleType == 0) {
                applyStyle(eleDetail, element, themeColors, colorShades);
            } else if (styleType == 1) {
                applyBorderStyle(eleDetail, element, themeColors, colorShades);
            }
        }
    }

    public void clearStyle() {
        setRangeColor("transparent");
       //To clear style 
        setRangeBorder(25, "none");
    }

    /**
     * An overload taking the workbook the copy should belong to, not an override of Object.clone.
     * The copy points at the sheet in wb with the same associated name and gets a cloned theme.
     * The two colour maps are copied with HashMap.clone, which shares their keys and values.
     * Bounds are copied as they are.
     */
    public PivotRange clone(Workbook wb) {
        try {
            PivotRange range = (PivotRange) super.clone();
            if (this.targetSheet != null) {
                Sheet clonedSheet = wb.getSheetByAssociatedName(this.targetSheet.getAssociatedName());
                range.targetSheet = clonedSheet;
            }
            if (this.theme != null) {
                Theme clonedTheme = this.theme.clone();
                range.theme = clonedTheme;
            }
            if (this.themeColors != null) {
                HashMap clonedThemeColors = (HashMap) this.themeColors.clone();
                range.themeColors = clonedThemeColors;
            }
            if (this.colorShades != null) {
                HashMap clonedColorShades = (HashMap) this.colorShades.clone();
                range.colorShades = clonedColorShades;
            }
            return range;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error in cloning document{0}", e);
        }
        return null;
    }

    /**
     * A Theme.Colors key is resolved through its colour set to the PRICOLOR shade. A Theme.Shades
     * key is looked up directly. Any other object gives "". The maps must already be set by
     * applyStyle(ElementStyle, ...) or applyBorderStyle.
     */
    public String getColor(Object colorObj) {
        if (colorObj instanceof Theme.Colors) {
            HashMap colorSet = (HashMap) themeColors.get(colorObj);
            return (String) colorSet.get(Theme.Shades.PRICOLOR);
        } else if (colorObj instanceof Theme.Shades) {
            return (String) colorShades.get(colorObj);
        }
        return "";
    }

    public void setRangeBold(int styleType) {
        ActionUtil.setRangeBold(targetSheet, sRow, sCol, eRow, eCol, ActionUtil.getBoldValue(styleType));
    }

    public void setRangeBorder(int borderType, String value) {
          try {
           RangeUtil.setRangeBorder(targetSheet, sRow, sCol, eRow, eCol, borderType, value);
          } catch (Exception e) {
            // Failures from RangeUtil are logged at INFO and swallowed, so a failed border call
            // does not stop later steps in applyStyle or applyBorderStyle.
            logger.log(Level.INFO, "=======Exception=======", e);
        }
    }

    public void setRangeColor(String color) {
        ActionUtil.setRangeColor(targetSheet, sRow, sCol, eRow, eCol, color);
    }

    public void setRangeTextColor(String color) {
        ActionUtil.setRangeTextColor(targetSheet, sRow, sCol, eRow, eCol, color);
    }

    @Override
    public String toString() {
        // Bounds are joined with spaces in start row, start column, end row, end column order, for
        // example "2 0 10 4".
        return sRow + " " + sCol + " " + eRow + " " + eCol;
    }
    
    public void applyStyle(ElementStyle style, PivotTemplate.Element element, HashMap themeColors, HashMap colorShades) {
        try {
            this.themeColors = themeColors;
            this.colorShades = colorShades;
            String color;
            if (style.bgColor != null) {
                color = getColor(style.bgColor);
                setRangeColor(color);
                // The border is drawn in the fill colour. The header row, the total and subtotal
                // rows, and every other element except the whole table each pass their own border
                // type code; the whole table gets no border.
                switch (element) {
                    case WHOLE_TABLE:
                        break;
                    case HEADER_ROW:
                        setRangeBorder(24, "0.0138in solid " + color);
                        break;

                    case GRAND_TOTAL_ROW:
                    case SUBTOTAL_ROW_1:
                    case SUBTOTAL_ROW_2:
                    case SUBTOTAL_ROW_3:
                        setRangeBorder(119, "0.0138in solid " + color);
                        break;
                    default:
                        setRangeBorder(120, "0.0138in solid " + color);
                        break;
                }
    
            }
            if (style.textColor != null) {
                color = getColor(style.textColor);
                setRangeTextColor(color);
            }
            // -1 leaves the weight alone. 0 and 1 go to setRangeBold, which turns them into a bold
            // value through ActionUtil.getBoldValue, and any other value is ignored.
            if (style.fStyle != -1) {
                switch (style.fStyle) {
                    case 0:
                        setRangeBold(0);
                        break;
                    case 1:
                        setRangeBold(1);
                        break;
                }
            }
        } catch (Exception e) {
            // Any failure is logged with the element name and ends the method, so the steps after
            // the failing one are not applied.
            logger.log(Level.WARNING, element + " applyStyle Exception ", e);
        }
    }

}
