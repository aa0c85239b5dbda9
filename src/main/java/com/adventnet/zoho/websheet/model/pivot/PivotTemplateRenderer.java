/*
 * Applies a pivot template's per-element styles to the ranges of a pivot table, using the theme's
 * colours and the shades of one chosen theme colour. renderTemplate clears any earlier styling,
 * loads the template's style map and the theme colours into fields, styles the whole table, then
 * makes two passes over the table's parts in a fixed order. The helper methods pick a style for
 * each nested subheading or subtotal level by cycling through levels 1, 2, 3, 2, 3 and so on. The
 * helpers read styleMap and themeColors, which only renderTemplate sets, so they rely on it having
 * run first. Any exception is logged at WARNING rather than thrown, and it stops the rest of that
 * call.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.pivot.PivotTemplate.Element;
import com.adventnet.zoho.websheet.model.theme.Theme;
import com.adventnet.zoho.websheet.model.theme.Theme.Colors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotTemplateRenderer {

    private PivotTemplate template;
    private Theme theme;
    /**
     * Theme colours are read from the theme at the start of each renderTemplate call, not in the
     * constructor.
     */
    private HashMap themeColors;
    /**
     * Shades of the theme colour chosen at construction, shared by every element styled by this
     * renderer.
     */
    private HashMap colorShades;
    /**
     * Style for each template element, fetched from the template on each render; elements absent
     * from it are left unstyled.
     */
    private HashMap<Element, ElementStyle> styleMap;
    private static Logger logger = Logger.getLogger(PivotTemplateRenderer.class.getName());

    public PivotTemplateRenderer(PivotTemplate template, Theme theme, Colors themecolor) {
        this.template = template;
        this.theme = theme;
        // Computed once here, so a renderer stays tied to the theme colour it was built with; a
        // null theme throws at this point.
        colorShades = theme.getShades(themecolor);
    }

    // renderingMode 0 applies the cell style, 1 applies the border style
    public void applySubHeadingStyle(int renderingMode, ArrayList<PivotRange> ranges, boolean rowCheck) {
        // Level counter for nested subheadings; the first range gets level 1.
        int index = 1;
        try {
            ElementStyle eleStyle = null;
            Element currEle = null;
            for (PivotRange range : ranges) {
                // Past level 3 the counter falls back to 2 or 3: 4 becomes 4 % 2 + 2 = 2, then 3,
                // then 4 again becomes 2, giving 1, 2, 3, 2, 3, 2, 3 for seven ranges.
                if (index >= 4) {
                    index = index % 2 + 2;
                }
                switch (index) {
                    case 1:
                        if (styleMap.containsKey((rowCheck) ? Element.ROW_SUBHEADING_1 : Element.COLUMN_SUBHEADING_1)) {
                            eleStyle = styleMap.get((rowCheck) ? Element.ROW_SUBHEADING_1 : Element.COLUMN_SUBHEADING_1);
                            // currEle is passed along with the style so the range knows which
                            // element it is being styled as.
                            currEle = (rowCheck) ? Element.ROW_SUBHEADING_1 : Element.COLUMN_SUBHEADING_1;
                        } else {
                            eleStyle = null;
                        }
                        break;
                    case 2:
                        if (styleMap.containsKey((rowCheck) ? Element.ROW_SUBHEADING_2 : Element.COLUMN_SUBHEADING_2)) {
                            eleStyle = styleMap.get((rowCheck) ? Element.ROW_SUBHEADING_2 : Element.COLUMN_SUBHEADING_2);
                            currEle = (rowCheck) ? Element.ROW_SUBHEADING_2 : Element.COLUMN_SUBHEADING_2;
                        } else {
                            eleStyle = null;
                        }
                        break;
                    case 3:
                        if (styleMap.containsKey((rowCheck) ? Element.ROW_SUBHEADING_3 : Element.COLUMN_SUBHEADING_3)) {
                            eleStyle = styleMap.get((rowCheck) ? Element.ROW_SUBHEADING_3 : Element.COLUMN_SUBHEADING_3);
                            currEle = (rowCheck) ? Element.ROW_SUBHEADING_3 : Element.COLUMN_SUBHEADING_3;
                        } else {
                            eleStyle = null;
                        }
                        break;
                    default:
                        break;
                }
                // A level with no style in the map leaves its range untouched; a renderingMode
                // other than 0 or 1 also does nothing.
                if (eleStyle != null) {
                    if (renderingMode == 0) {
                        range.applyStyle(eleStyle, currEle, themeColors, colorShades);
                    } else if (renderingMode == 1) {
                        range.applyBorderStyle(eleStyle, currEle, themeColors, colorShades);
                    }
                }
                index++;

            }
        } catch (Exception ex) {
            // Ranges after the one that failed are not styled, and the caller is not told.
            logger.log(Level.WARNING, "applySubHeadingStyle Exception ", ex);
        }

    }

    /**
     * Each map entry is a list of ranges for one level, but only level 1 has a case, so only the
     * entry under key 0 can be styled; later entries fall to the default and are skipped.
     */
    public void applySubTotalCellStyle(int renderingMode, HashMap totalCellMap, boolean rowCheck) {
        int index = 1;
        int i = 0;
        try {
            ElementStyle eleStyle = null;
            Element currEle = null;
            for (i = 0; i < totalCellMap.size(); i++) {
                // The map is looked up by the boxed loop counter, so it is expected to hold
                // Integer keys 0 to size-1.
                ArrayList<PivotRange> ranges = (ArrayList<PivotRange>) totalCellMap.get(i);
                if (index >= 4) {
                    index = index % 2 + 2;
                }
                switch (index) {
                    case 1:
                        if (styleMap.containsKey((rowCheck) ? Element.SUBTOTALCELL_ROW_1 : Element.SUBTOTALCELL_COLUMN_1)) {
                            eleStyle = styleMap.get((rowCheck) ? Element.SUBTOTALCELL_ROW_1 : Element.SUBTOTALCELL_COLUMN_1);
                            currEle = (rowCheck) ? Element.SUBTOTALCELL_ROW_1 : Element.SUBTOTALCELL_COLUMN_1;
                        } else {
                            eleStyle = null;
                        }
                        break;
                    default:
                        // Setting eleStyle to null here stops the level 1 style from carrying over
                        // to later entries.
                        eleStyle = null;
                        break;
                }
                if (eleStyle != null) {
                    for (PivotRange range : ranges) {
                        if (renderingMode == 0) {
                            range.applyStyle(eleStyle, currEle, themeColors, colorShades);
                        } else if (renderingMode == 1) {
                            range.applyBorderStyle(eleStyle, currEle, themeColors, colorShades);
                        }
                    }
                }
                index++;

            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "applySubTotalStyle Exception ", ex);
        }
    }

    /**
     * Uses the same 1, 2, 3, 2, 3 level cycle as applySubHeadingStyle, but each map entry is a
     * list of ranges that all take that level's style.
     */
    public void applySubTotalStyle(int renderingMode, HashMap subTotalMap, boolean rowCheck) {
        int index = 1;
        int i = 0;
        try {
            ElementStyle eleStyle = null;
            Element currEle = null;
            for (i = 0; i < subTotalMap.size(); i++) {
                // Entries are read by Integer keys 0 to size-1, in the same way as in
                // applySubTotalCellStyle.
                ArrayList<PivotRange> ranges = (ArrayList<PivotRange>) subTotalMap.get(i);
                if (index >= 4) {
                    index = index % 2 + 2;
                }
                switch (index) {
                    case 1:
                        if (styleMap.containsKey((rowCheck) ? Element.SUBTOTAL_ROW_1 : Element.SUBTOTAL_COLUMN_1)) {
                            eleStyle = styleMap.get((rowCheck) ? Element.SUBTOTAL_ROW_1 : Element.SUBTOTAL_COLUMN_1);
                            currEle = (rowCheck) ? Element.SUBTOTAL_ROW_1 : Element.SUBTOTAL_COLUMN_1;
                        } else {
                            eleStyle = null;
                        }
                        break;
                    case 2:
                        if (styleMap.containsKey((rowCheck) ? Element.SUBTOTAL_ROW_2 : Element.SUBTOTAL_COLUMN_2)) {
                            eleStyle = styleMap.get((rowCheck) ? Element.SUBTOTAL_ROW_2 : Element.SUBTOTAL_COLUMN_2);
                            currEle = (rowCheck) ? Element.SUBTOTAL_ROW_2 : Element.SUBTOTAL_COLUMN_2;
                        } else {
                            eleStyle = null;
                        }
                        break;
                    case 3:
                        if (styleMap.containsKey((rowCheck) ? Element.SUBTOTAL_ROW_3 : Element.SUBTOTAL_COLUMN_3)) {
                            eleStyle = styleMap.get((rowCheck) ? Element.SUBTOTAL_ROW_3 : Element.SUBTOTAL_COLUMN_3);
                            currEle = (rowCheck) ? Element.SUBTOTAL_ROW_3 : Element.SUBTOTAL_COLUMN_3;
                        } else {
                            eleStyle = null;
                        }
                        break;
                    default:
                        break;
                }
                if (eleStyle != null) {
                    for (PivotRange range : ranges) {
                        if (renderingMode == 0) {
                            range.applyStyle(eleStyle, currEle, themeColors, colorShades);
                        } else if (renderingMode == 1) {
                            range.applyBorderStyle(eleStyle, currEle, themeColors, colorShades);
                        }
                    }
                }
                index++;

            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "applySubTotalStyle Exception ", ex);
        }
    }

    public void renderTemplate(PivotTableElements pivotEle) {
        try {
            // Existing styling is cleared first so that elements without a template style do not
            // keep styles from an earlier render.
            pivotEle.wholeTable.clearStyle();
            PivotRange reportfilter = pivotEle.reportFilterLabels;
            if (reportfilter != null) {
                reportfilter.clearStyle();
            }
            // These fields must be set before the helper methods below run, since they read both.
            themeColors = theme.getThemeColors();
            styleMap = template.getStyleMap();
            Element currEle = null;
            if (styleMap.containsKey(Element.WHOLE_TABLE)) {
                currEle = Element.WHOLE_TABLE;
                ElementStyle eleStyle = styleMap.get(currEle);
                // The whole-table style and border are applied once, before the two-pass loop, so
                // all other elements are applied after it.
                pivotEle.wholeTable.applyStyle(eleStyle, currEle, themeColors, colorShades);
                pivotEle.wholeTable.applyBorderStyle(eleStyle, currEle, themeColors, colorShades);
            }
            // first pass applies cell styles, second pass applies borders
            for (int count = 0; count < 2; count++) {
                // Each part is passed the pass number as its rendering mode and looks up its own
                // element in the style map.
                pivotEle.headerRow.applyStyle(count, styleMap, Element.HEADER_ROW, themeColors, colorShades);
                pivotEle.firstHeaderCell.applyStyle(count, styleMap, Element.FIRST_HEADER_CELL, themeColors, colorShades);
                PivotRange reportFilterLabels = pivotEle.reportFilterLabels;
                if (reportFilterLabels != null) {
                    // Report filter labels are optional, so null means the table has none.
                    reportFilterLabels.applyStyle(count, styleMap, Element.REPORTFILTERLABELS, themeColors, colorShades);
                }
                pivotEle.firstColumn.applyStyle(count, styleMap, Element.FIRST_COLUMN, themeColors, colorShades);
                // Subheadings and subtotals are applied separately for the row side (true) and the
                // column side (false).
                applySubHeadingStyle(count, pivotEle.rowSubHeadingList, true);
                applySubHeadingStyle(count, pivotEle.columnSubHeadingList, false);
                applySubTotalStyle(count, pivotEle.subTotalRowMap, true);
                applySubTotalStyle(count, pivotEle.subTotalColumnMap, false);
                applySubTotalCellStyle(count, pivotEle.subTotalRowCellMap, true);
                // Within each pass the data range comes after the headings and subtotals, and the
                // grand totals come last.
                pivotEle.dataRange.applyStyle(count, styleMap, Element.DATA_RANGE, themeColors, colorShades);

                PivotRange grandTotalColumn = pivotEle.grandTotalColumn;
                // Grand totals may be absent, so each is checked for null before styling.
                if (grandTotalColumn != null) {
                    grandTotalColumn.applyStyle(count, styleMap, Element.GRAND_TOTAL_COLUMN, themeColors, colorShades);
                }
                PivotRange grandTotalrow = pivotEle.grandTotalRow;
                if (grandTotalrow != null) {
                    grandTotalrow.applyStyle(count, styleMap, Element.GRAND_TOTAL_ROW, themeColors, colorShades);
                }

            }
        } catch (Exception ex) {
            // An exception here stops the rest of both passes, so some parts may be left styled
            // and others not.
            logger.log(Level.WARNING, "applyColor Exception ", ex);
        }
    }
}
