/*
 * Works out which conditional-format results apply to each cell of rectangular sheet areas and
 * turns them into JSON for display. getResponse walks the sheet's conditional style rules from the
 * last UID index down to the first over each requested range. It fills a shared map from
 * CellObject keys to ConditionalStyleCellStyles accumulators, and runs again over a sub-range
 * whenever a rule reports an update. createResponseCellStyleMap then groups cells with equal final
 * results under ResponseCellStyles keys. The JSON writers merge each group's cells into rectangles
 * and emit one record per rectangle, while the viewport entry points clip requests to the visible
 * area and also render frozen rows.
 */
package com.adventnet.zoho.websheet.model.style;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Condition;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.DataBar;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SpecialRange;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.adventnet.zoho.websheet.model.util.ViewPort;
import com.singularsys.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ConditionalStyleResponse {

    private static final Level LOG_LEVEL = Level.WARNING;
    /**
     * Used in two ways: createResponseCellStyleMap aborts with
     * ConditionalStyleResponseFailedException once its grouping loop passes this many
     * milliseconds, while the six-argument getResponseJson only logs at LOG_LEVEL when its whole
     * run takes longer.
     */
    private static final long EXE_TIME_LIMIT = 2000L; // MS

    /**
     * Per-cell accumulator filled while rules are evaluated: an ordered holder list, an optional
     * icon and data bar, a hide-text flag, and, when base styles are requested, the cell's own
     * style and content colour. The JSON writers read the holder list from last to first, so index
     * 0 is processed last.
     */
    public static class ConditionalStyleCellStyles {

        /**
         * -1 means no rule UID has been recorded yet; iscsUidExists depends on that value.
         */
        private int csUID = -1;
        /**
         * Position of the colour-scale holder; -1 until setColorCellStyle first runs.
         */
        private int csIndex = -1;
        private CellStyle cellStyle;
        private ConditionalFormatEntry.IconSetObj icon;
        private ConditionalFormatEntry.DataBarObj databar;
        private Boolean isHideText;
        private boolean defaultIconSize;
        /**
         * getCellStylesHolder returns this very list, so whatever a caller adds to it (as
         * createResponseCellStyleMap does) changes this accumulator too.
         */
        private final List<CellStyleHolder> cellStylesHolder = new ArrayList<>();
        private String ptc;

        /**
         * Appends at the end, after any colour-scale holder already present.
         */
        public void addCfCellStyles(CellStyleHolder cellStyle) {
            this.cellStylesHolder.add(cellStyle);
        }

        /**
         * Returns -1 when no rule UID has been recorded.
         */
        public int getAppliedCSUID() {
            return csUID;
        }

        public CellStyle getCellStyle() {
            return this.cellStyle;
        }

        public List<CellStyleHolder> getCellStylesHolder() {
            return cellStylesHolder;
        }

        public ConditionalFormatEntry.DataBarObj getDatabar() {
            return this.databar;
        }

        public ConditionalFormatEntry.IconSetObj getIcon() {
            return this.icon;
        }

        public String getPatternTextColor() {
            return this.ptc;
        }

        public boolean isBGExists() {
            // Stops at the first holder whose style has a background colour; an empty list gives
            // false.
            for (CellStyleHolder style : cellStylesHolder) {
                if (style.getCellStyle().getBackgroundColor() != null) {
                    return true;
                }
            }
            return false;
        }

        public boolean isDataBarExists() {
            return databar != null;
        }

        public boolean isDefaultIconSize() {
            return defaultIconSize;
        }

        public boolean isHideText() {
            // An unset flag reads as false.
            if (isHideText == null) {
                return false;
            }
            return isHideText;
        }

        public boolean isIconExists() {
            return this.icon != null;
        }

        public boolean iscsUidExists(int csUid) {
            // True only when a UID other than csUid is already recorded. With csUID 7,
            // iscsUidExists(7) gives false and iscsUidExists(9) gives true; with csUID -1 every
            // argument gives false.
            if (this.csUID == -1 || this.csUID == csUid) {
                return false;
            }
            return true;
        }

        public void setCSUID(int csUID) {
            this.csUID = csUID;
        }

        public void setCellStyle(CellStyle cellStyle) {
            this.cellStyle = cellStyle;
        }

        // adds color scale cell style
        public void setColorCellStyle(CellStyleHolder cellStyle) {
            // Trace: empty list, csIndex -1, so the holder is appended and csIndex becomes 0.
            // After addCfCellStyles makes the size 2, a second call inserts at index 0 (size 3),
            // and csIndex is then set to size - 1, which is 2.
            if (csIndex > -1 && !cellStylesHolder.isEmpty()) {
                cellStylesHolder.add(csIndex, cellStyle);
            } else {
                cellStylesHolder.add(cellStyle);
            }
            csIndex = cellStylesHolder.size() - 1;
        }

        public void setDatabar(ConditionalFormatEntry.DataBarObj databar) {
            this.databar = databar;
        }

        public void setIcon(ConditionalFormatEntry.IconSetObj icon, boolean isContentConsidered) {
            // The second argument is kept as the default-icon-size flag, which the writers emit
            // with the icon.
            this.icon = icon;
            this.defaultIconSize = isContentConsidered;
        }

        public void setIsHideText(boolean isHideText) {
            // Sticky: once true, later calls cannot set it back to false. While it is unset or
            // false, any value is taken.
            if (this.isHideText == null || this.isHideText == false) {
                this.isHideText = isHideText;
            }
        }

        public void setPatternTextColor(String ptc) {
            this.ptc = ptc;
        }
    }

    /**
     * Unchecked and without a message. createResponseCellStyleMap logs it at SEVERE before
     * throwing it.
     */
    public static class ConditionalStyleResponseFailedException extends RuntimeException {
    };

    /**
     * Groups every cell of the map under a key built from its final holders, icon, data bar and
     * flags. Cells with equal keys share one list, so the writers can emit each distinct result
     * once per merged rectangle.
     */
    private static Map<ResponseCellStyles, List<Cell>> createResponseCellStyleMap(final Sheet sheet, final Map<CellObject, ConditionalStyleCellStyles> cellStylesMap) {
        long startTime = System.currentTimeMillis();
        Map<ResponseCellStyles, List<Cell>> unicStylesMap = new HashMap<>();
        int row1, col1;
        Row row1Obj;
        Cell cellObj1;
        ConditionalStyleCellStyles cStyles1;
        List<CellStyleHolder> cellStyleHolders;
        for (Map.Entry<CellObject, ConditionalStyleCellStyles> e1 : cellStylesMap.entrySet()) {
            // The deadline is checked before each entry and measured from this method's start
            // only. A timeout throws, so no partially grouped map is returned.
            if (System.currentTimeMillis() - startTime > EXE_TIME_LIMIT) {
                ConditionalStyleResponseFailedException ex = new ConditionalStyleResponseFailedException();
                Condition.LOGGER.log(Level.SEVERE, "ConditionalStyleResponse Timed Out for Sheet: " + sheet.getName(), ex);
                throw ex;
            }

            CellObject cEntry1 = e1.getKey();
            cStyles1 = e1.getValue();

            row1 = cEntry1.getRowIndex();
            col1 = cEntry1.getColIndex();
            // The new Row, Column and CellImpl objects only carry the position for
            // RangeUtil.MergeCells. No sheet cell is read here.
            row1Obj = new Row(sheet, row1);
            cellObj1 = new CellImpl(row1Obj, new Column(sheet, col1));

            // This is the accumulator's own list, so the appends below stay in cellStylesMap.
            // Grouping the same map a second time would append the pattern and base styles again.
            cellStyleHolders = cStyles1.getCellStylesHolder();
            String patternTextColor = cStyles1.getPatternTextColor();
            // These holders go after the conditional ones. Because the writers loop from last to
            // first, the base cell style is processed first, the pattern text colour second, and
            // the conditional holders after that, down to index 0.
            if (patternTextColor != null) {
                CellStyle patternStyle = new CellStyle();
                TextStyle ptFor = new TextStyle();
                ptFor.setColor(patternTextColor);
                patternStyle.setTextStyle(ptFor);
                cellStyleHolders.add(new CellStyleHolder(patternStyle, false));
            }

            CellStyle cs1 = cStyles1.getCellStyle();
            if (cs1 != null) {
                cellStyleHolders.add(new CellStyleHolder(cs1, false));
            }

            // Keys are equal only when they have the same holders in the same order, the same icon
            // and data bar, and the same two flags.
            ResponseCellStyles rcs = new ResponseCellStyles(cellStyleHolders, cStyles1.getIcon(), cStyles1.getDatabar(), cStyles1.isHideText(), cStyles1.isDefaultIconSize());

            List<Cell> ffl = unicStylesMap.get(rcs); //formatted fields list
            if (ffl == null) {
                ffl = new ArrayList<>();
                unicStylesMap.put(rcs, ffl);
            }
            ffl.add(cellObj1);
        }
        return unicStylesMap;
    }

    /**
     * Collects whole rule ranges for rules chosen below, walking UIDs from last to first, then
     * adds each given data range. Every range is merged into the result list through
     * RangeUtil.mergeAndAddRangeToList.
     */
    private static List<Range> generateCFFormaulaCells(final Sheet sheet, final Set<DataRange> dataRanges) {
        List<Range> csDRanges = new ArrayList<>();
        long currentTimeBasis = CellValueSteps.currentTimeMillis();
        List<Integer> conditionalStyleUIDList = sheet.getConditionalStyleUIDList();
        Map<Integer, ConditionalStyleObject> conditionalFormattedMap = sheet.getConditionalStyleMap();
        for (int i = conditionalStyleUIDList.size() - 1; i >= 0; i--) {
            try {
                int csUId = conditionalStyleUIDList.get(i);
                ConditionalStyleObject csObj = conditionalFormattedMap.get(csUId);
                ConditionalStyle cs = csObj.getConditionalStyle();
                SpecialRange sRange = csObj.getSpecialRange();
                boolean considerAllCS = false;
                // A rule with percentile or formula entries is taken outright if it is a MapStyle;
                // any other such rule is taken only when updateConditionalStyleIntervals returns
                // true.
                if ((cs.hasPercentileEntry() || cs.hasFormulaEntry())) {
                    if (cs instanceof MapStyle || ConditionalFormatEntry.updateConditionalStyleIntervals(sheet, csObj, currentTimeBasis)) {
                        considerAllCS = true;
                    }
                }
                if (!considerAllCS) {
                    // break leaves only the inner loop, so each of the rule's ranges that meets a
                    // requested range calls updateConditionalStyleIntervals again, and the last
                    // result wins. For example, r1 true then r2 false leaves considerAllCS false.
                    for (Range r : sRange.getRanges()) {
                        for (DataRange dr : dataRanges) {
                            if (RangeUtil.intersection(dr, r.toDataRange()) != null) {
                                considerAllCS = ConditionalFormatEntry.updateConditionalStyleIntervals(sheet, csObj, currentTimeBasis);
                                break;
                            }
                        }
                    }
                }
                // isResetRangeLevel brings the rule's ranges in even when considerAllCS is false.
                if (csObj.isResetRangeLevel() || considerAllCS) {
                    for (Range r : sRange.getRanges()) {
                        RangeUtil.mergeAndAddRangeToList(r, csDRanges);
                    }
                }
            } catch (EvaluationException ex) {
            }
        }
        for (DataRange dr : dataRanges) {
            try {
                // A data range whose Range construction throws is left out of the result.
                RangeUtil.mergeAndAddRangeToList(new Range(sheet, dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex()), csDRanges);
            } catch (Exception e) {
            }
        }
        return csDRanges;
    }

    /**
     * Emits compact JSON: one array [startRow, startCol, endRow, endCol, formats] per merged
     * rectangle of cells sharing a result. Validation runs with isCellStyleRequired false, so
     * getResponse gives the cells it adds itself no base style or content colour.
     */
    public static JSONArray getAppliedConditionalCellStylesToRanges(final Sheet sheet, final Set<DataRange> ranges) {
        JSONArray rangeCondStylesArray = new JSONArray();

        Map<CellObject, ConditionalStyleCellStyles> validatedCS = ConditionalStyleResponse.getValidatedConditionalStyles(
                sheet, ranges, false, null,
                CellValueSteps.currentTimeMillis());
        for (Map.Entry<ResponseCellStyles, List<Cell>> e : createResponseCellStyleMap(sheet, validatedCS).entrySet()) {
            ResponseCellStyles rcs = e.getKey();
            List<CellStyleHolder> cStylesHolder = rcs.getCellStylesHolder();
            JSONArray fdArray = new JSONArray();
            if (cStylesHolder != null && !cStylesHolder.isEmpty()) {
                // Holders are read from last to first, the same order getResponseFromCellStyleMap
                // uses.
                for (int c = cStylesHolder.size() - 1; c >= 0; c--) {
                    CellStyleHolder cStyleHolder = cStylesHolder.get(c);
                    Style cs = cStyleHolder.getCellStyle();
                    // Colour-scale holders emit background colour, text colour and the hide flag
                    // under key 140. Every other holder emits only its style name under key 74.
                    if (cStyleHolder.isColorScaleStyle()) {
                        JSONObject sObj = new JSONObject();
                        JSONArray colorArray = new JSONArray();
                        colorArray.put(((CellStyle) cs).getBackgroundColor());
                        colorArray.put(((CellStyle) cs).getTextStyle().getColor());
                        colorArray.put(rcs.isHideText());
                        sObj.put(Integer.toString(140), colorArray);
                        fdArray.put(sObj);
                    } else {
                        JSONObject sObj = new JSONObject();
                        sObj.put(Integer.toString(74), ((Style) cs).getStyleName());
                        fdArray.put(sObj);
                    }
                }
            }

            // The icon entry goes after all style entries under key 212. Data bars are not written
            // by this method.
            if (rcs.getIconId() != null) {
                JSONObject iObj = new JSONObject();
                JSONArray iconArray = new JSONArray();
                iconArray.put(rcs.getIconId());
                iconArray.put(rcs.getIconName());
                iconArray.put(rcs.isDefaultIconSize());
                iconArray.put(rcs.isHideText());
                iObj.put(Integer.toString(212), iconArray);
                fdArray.put(iObj);
            }

            List<Cell> flist = e.getValue();
            // Every rectangle of this group refers to the same fdArray instance.
            for (DataRange dr : new RangeUtil.MergeCells(flist).toDataRanges()) {
                JSONArray cfObj = new JSONArray();
                cfObj.put(0, dr.getStartRowIndex());
                cfObj.put(1, dr.getStartColIndex());
                cfObj.put(2, dr.getEndRowIndex());
                cfObj.put(3, dr.getEndColIndex());
                cfObj.put(4, fdArray);
                rangeCondStylesArray.put(cfObj);
            }
        }
        return rangeCondStylesArray;
    }

    /**
     * Plain rule evaluation over one rectangle, with the visibility check off and no limit range,
     * so hidden rows are evaluated too. Every cell of the rectangle ends up with an entry.
     */
    public static Map<CellObject, ConditionalStyleCellStyles> getConditionalStyles(final Sheet sheet, final int startRowIndex, final int startColumnIndex, final int endRowIndex, final int endColumnIndex, final boolean isCellStyleRequired) {
        Map<Integer, ConditionalStyleObject> conditionalFormattedMap = sheet.getConditionalStyleMap();
        Map<CellObject, ConditionalStyleCellStyles> cellStyles = new HashMap<>();
        List<Integer> conditionalStyleUIDList = sheet.getConditionalStyleUIDList();
        getResponse(sheet, Arrays.asList(new DataRange(sheet.getAssociatedName(), startRowIndex, startColumnIndex, endRowIndex, endColumnIndex)), conditionalStyleUIDList, conditionalFormattedMap, cellStyles, isCellStyleRequired, CellValueSteps.currentTimeMillis(), conditionalStyleUIDList.size(), null,
                false);
        return cellStyles;
    }

    /**
     * Core evaluation shared by every entry point. For each range it applies the rules to cells
     * through ConditionalStyle.updateConditionalStyle, recursing over a range whenever a rule
     * reports a change, and then makes sure every cell of the range has an accumulator. limit,
     * limitRange and isVisCheckNeeded shape the recursion and the visibility filtering.
     */
    private static void getResponse(final Sheet sheet, final Collection<DataRange> ranges, final List<Integer> conditionalStyleUIDList, final Map<Integer, ConditionalStyleObject> conditionalFormattedMap, final Map<CellObject, ConditionalStyleCellStyles> cellStyles, final boolean isCellStyleRequired,
            final long currentTimeBasis,
            int limit, DataRange limitRange, boolean isVisCheckNeeded) {

        for (DataRange dr : ranges) {
            for (int i = conditionalStyleUIDList.size() - 1; i >= 0; i--) {
                int csUId = conditionalStyleUIDList.get(i);
                ConditionalStyleObject csObj = conditionalFormattedMap.get(csUId);
                SpecialRange sRange = csObj.getSpecialRange();
                ConditionalStyle cs = csObj.getConditionalStyle();
                // DataBar rules are always skipped. limit is the UID-list index of the rule that
                // started this pass, and MapStyle rules after it are skipped. Top-level calls pass
                // the list size, which is above every index, so nothing is skipped there. Example:
                // with size 3, a rule at index 1 updates, so the recursive pass with limit 1 skips
                // a MapStyle at index 2 but evaluates indexes 1 and 0 again.
                if (cs instanceof DataBar || (limit < i && cs instanceof MapStyle)) {
                    continue;
                }
                for (Range r : sRange.getRanges()) {
                    DataRange interSectionRange = RangeUtil.intersection(dr, r.toDataRange());
                    if (interSectionRange == null) {
                        continue;
                    }
                    int sRow = interSectionRange.getStartRowIndex();
                    int sCol = interSectionRange.getStartColIndex();
                    int eRow = interSectionRange.getEndRowIndex();
                    int eCol = interSectionRange.getEndColIndex();
                    // Cells are visited from the top-left, and RangeIterator gets isVisCheckNeeded
                    // so it can apply its visibility check.
                    RangeIterator ic = new RangeIterator(sheet, sRow, sCol, eRow, eCol, RangeIterator.IterationStartPositionEnum.TOP_LEFT, isVisCheckNeeded, false, false, false, false);
                    ReadOnlyCell readOnlyCell = ic.next();
                    while (readOnlyCell != null) {
                        // Only the first cell that returns true triggers recursion, and break then
                        // ends the walk for this rule range. The recursive pass covers the whole
                        // chosen range, including cells this walk had not reached yet.
                        boolean updated = cs.updateConditionalStyle(sheet, readOnlyCell, csObj, currentTimeBasis, csUId, cellStyles, isCellStyleRequired);
                        if (updated) {
                            DataRange possibleFutureCSRange = interSectionRange;
                            // With a limit range, the recursive pass covers limitRange intersected
                            // with the rule range instead of the requested intersection, so cells
                            // inside the limit but outside dr can be evaluated again.
                            if (limitRange != null) {
                                possibleFutureCSRange = RangeUtil.intersection(limitRange, r.toDataRange()); // refine capped range with current conditional style range
                            }
                            // recompute the styles of this range against the conditional styles up to the current one
                            getResponse(sheet, Arrays.asList(possibleFutureCSRange), conditionalStyleUIDList, conditionalFormattedMap, cellStyles, isCellStyleRequired, currentTimeBasis,i, limitRange, isVisCheckNeeded);
                            break;
                        }
                        readOnlyCell = ic.next();
                    }
                }
            }
            // This second pass gives every cell of dr an accumulator, even when no rule touched
            // it.
            for (int x = dr.getStartRowIndex(); x <= dr.getEndRowIndex(); x++) {
                ReadOnlyRow rr = sheet.getReadOnlyRow(x);
                // A row with no backing Row object, or with no visibility value, counts as
                // visible.
                boolean isVisibilityNeeded = rr.getRow() == null || (rr.getRow().getVisibility() == null || "visible".equals(rr.getRow().getVisibility()));
                if (isVisCheckNeeded && !isVisibilityNeeded) {
                    // Skips the whole repeated block: with rowsRepeated 3 at x = 10, x becomes 12
                    // and the loop's x++ resumes at 13.
                    x += rr.getRowsRepeated() - 1;
                    continue;
                }
                for (int y = dr.getStartColIndex(); y <= dr.getEndColIndex(); y++) {
                    CellObject cEntry1 = new CellObject(x, y);
                    ConditionalStyleCellStyles cSty = cellStyles.get(cEntry1);
                    // A cell that a rule already gave an entry keeps it unchanged; only new
                    // entries get the sheet's cell style and the cell's content colour.
                    if (cSty == null) {
                        cSty = new ConditionalStyleCellStyles();
                        if (isCellStyleRequired) {
                            CellStyle cStyleFromColumn = sheet.getCellStyleReadOnly(x, y);
                            cSty.setCellStyle(cStyleFromColumn);
                            Cell c = sheet.getReadOnlyCell(x, y).getCell();
                            if (c != null) {
                                cSty.setPatternTextColor(c.getContentColor());
                            }
                        }
                        cellStyles.put(cEntry1, cSty);
                    }
                }
            }
        }
    }

    /**
     * Full JSON writer: for each group it builds one style object from the holders, then appends
     * one record per merged rectangle to ja, adding data bar, icon, hide flag and bounds.
     */
    public static void getResponseFromCellStyleMap(Sheet sheet, Map<CellObject, ConditionalStyleCellStyles> cellStylesMap, JSONArray ja, boolean isCellStyleRequired) {
        for (Map.Entry<ResponseCellStyles, List<Cell>> e : createResponseCellStyleMap(sheet, cellStylesMap).entrySet()) {
            JSONObject jo = new JSONObject();
            ResponseCellStyles rcs = e.getKey();
            List<CellStyleHolder> cStylesHolder = rcs.getCellStylesHolder();
            if (isCellStyleRequired) {
                // The workbook's "Default" style goes into jo before any holder, so the holder
                // calls below run after it.
                ResponseObject.updateCellStyleJson(sheet.getWorkbook().getCellStyle("Default"), sheet.getWorkbook(), jo);
            }
            if (cStylesHolder != null) {
                // Holders run from last to first, which puts the base cell style and pattern
                // colour ahead of the conditional styles.
                for (int c = cStylesHolder.size() - 1; c >= 0; c--) {
                    CellStyleHolder cStyleHolder = cStylesHolder.get(c);
                    CellStyle cStyle = cStyleHolder.getCellStyle();
                    ResponseObject.updateCellStyleJson(cStyle, sheet.getWorkbook(), jo);
                }
            }

            List<Cell> flist = e.getValue();

            // each merged range gets its own copy of the style json
            for (DataRange dr : new RangeUtil.MergeCells(flist).toDataRanges()) {
                JSONObject rangeJo = new JSONObject(jo);
                ja.put(rangeJo);
                //set data bar and icon information
                if (rcs.getDataBar() != null) {
                    rangeJo.put("db_axisp", rcs.getDataBar().getAxisPoint());
                    rangeJo.put("db_w", rcs.getDataBar().getWidth());
                    // Fill and border types are written as lower-cased enum names.
                    rangeJo.put("db_fill", rcs.getDataBar().getFillType().toString().toLowerCase());
                    rangeJo.put("db_fillc", rcs.getDataBar().getFillColor());
                    rangeJo.put("db_border", rcs.getDataBar().getBorderType().toString().toLowerCase());
                    rangeJo.put("db_borderc", rcs.getDataBar().getBorderColor());
                    rangeJo.put("db_axisc", rcs.getDataBar().getAxisColor());
                }
                if (rcs.getIconId() != null) {
                    rangeJo.put("icon_name", rcs.getIconName());
                    rangeJo.put("icon_id", rcs.getIconId());
                    rangeJo.put("dis", rcs.isDefaultIconSize()); // default icon size
                } else {
                    // Groups without an icon carry isIconClear set to true.
                    rangeJo.put("isIconClear", true);
                }
                // Tests jo, built from styles only, not rangeJo. hcc is written only when there is
                // some style, data bar or icon.
                if (!jo.isEmpty() || rcs.getDataBar() != null || rcs.getIconId() != null) {
                    rangeJo.put("hcc", rcs.isHideText());
                }

                // Bounds are the inclusive start and end indexes of the merged rectangle.
                rangeJo.put("sr", dr.getStartRowIndex());
                rangeJo.put("sc", dr.getStartColIndex());
                rangeJo.put("er", dr.getEndRowIndex());
                rangeJo.put("ec", dr.getEndColIndex());
            }
        }
    }

    /**
     * Uses the same rule selection as generateCFFormaulaCells, applied to the rules of
     * requestedSheet and to the given list of data ranges, and returns the merged range list.
     */
    public static List<Range> getResponseJson(final Workbook workBook, final Sheet requestedSheet, final List<DataRange> equvalentDataRanges, final boolean isJSON) {

        List<Range> csDRanges = new ArrayList<>();
        long currentTimeBasis = CellValueSteps.currentTimeMillis();
        List<Integer> conditionalStyleUIDList = requestedSheet.getConditionalStyleUIDList();
        Map<Integer, ConditionalStyleObject>  conditionalFormattedMap = requestedSheet.getConditionalStyleMap();
        for (int i = conditionalStyleUIDList.size() - 1; i >= 0; i--) {
            try {
                int csUId = conditionalStyleUIDList.get(i);
                ConditionalStyleObject csObj = conditionalFormattedMap.get(csUId);
                ConditionalStyle cs = csObj.getConditionalStyle();
                SpecialRange sRange = csObj.getSpecialRange();
                boolean considerAllCS = false;
                if ((cs.hasPercentileEntry() || cs.hasFormulaEntry())) {
                    if (cs instanceof MapStyle || ConditionalFormatEntry.updateConditionalStyleIntervals(requestedSheet, csObj, currentTimeBasis)) {
                        considerAllCS = true;
                    }
                }
                if (!considerAllCS) {
                    for (Range r : sRange.getRanges()) {
                        for (DataRange dr : equvalentDataRanges) {
                            if (RangeUtil.intersection(dr, r.toDataRange()) != null) {
                                considerAllCS = ConditionalFormatEntry.updateConditionalStyleIntervals(requestedSheet, csObj, currentTimeBasis);
                                break;
                            }
                        }
                    }
                }
                if(csObj.isResetRangeLevel() || considerAllCS){
                    for (Range r : sRange.getRanges()) {
                        RangeUtil.mergeAndAddRangeToList(r, csDRanges);
                    }
                }
            } catch (EvaluationException ex) {
            }
        }
        for (DataRange dr : equvalentDataRanges) {
            try {
                RangeUtil.mergeAndAddRangeToList(new Range(requestedSheet, dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex()), csDRanges);
            } catch (Exception e) {
            }
        }
        return csDRanges;
    }

    /**
     * Validated variant: the visibility check is on, so hidden row blocks get no default entries,
     * and limitRange is handed down to the recursion.
     */
    private static Map<CellObject, ConditionalStyleCellStyles> getValidatedConditionalStyles(final Sheet sheet, final Collection<DataRange> ranges, final boolean isCellStyleRequired, final DataRange limitRange, final long currentTimeBasis) {
        Map<Integer, ConditionalStyleObject> conditionalFormattedMap = sheet.getConditionalStyleMap();
        Map<CellObject, ConditionalStyleCellStyles> cellStyles = new HashMap<>();
        List<Integer> conditionalStyleUIDList = sheet.getConditionalStyleUIDList();

        getResponse(sheet, ranges, conditionalStyleUIDList, conditionalFormattedMap, cellStyles, isCellStyleRequired, currentTimeBasis, conditionalStyleUIDList.size(), limitRange,
                true);
        return cellStyles;
    }

    /**
     * Resolves the area to evaluate and returns null when both vp and reqSheet are null. When a
     * viewport is present, it also writes the frozen rows' styles into ja as a side effect.
     */
    private static DataRange getViewPortDataRange(Workbook workBook, Sheet reqSheet, ViewPort vp, JSONArray ja) {
        int vpStartRowIndex;
        int vpEndRowIndex;
        int vpStartColIndex;
        int vpEndColIndex;
        Sheet sheet = reqSheet;
        if (vp != null) {
            vpStartRowIndex = vp.getStartRow();
            vpStartColIndex = vp.getStartCol();
            // The sheet comes from the viewport's associated name and may differ from reqSheet;
            // the returned range names this sheet.
            sheet = workBook.getSheetByAssociatedName(vp.getAssociatedSheetName());
            // Only the end row and column are clamped to the last index of the viewport's sheet.
            // The start indices are taken from the viewport as given.
            vpEndRowIndex = Math.min(sheet.getRowNum() - 1, vp.getEndRow());
            vpEndColIndex = Math.min(sheet.getColNum() - 1, vp.getEndCol());

            //Adding freeze rows
            List<DataRange> freezedRanges = Arrays.asList(new DataRange(sheet.getAssociatedName(), 0, 0, vp.getFreezedRows() - 1, vpEndColIndex));
            // Frozen rows 0 to freezedRows - 1, across columns 0 to the clamped end column, are
            // rendered straight into ja with base styles and their own time basis from new Date().
            // With zero frozen rows the end row is -1, so getResponse's per-row loop adds no
            // cells.
            getResponseJson(sheet, freezedRanges, true, ja, null, new Date().getTime());

        } else if (reqSheet != null) {
            vpStartRowIndex = 0;
            vpStartColIndex = 0;
            // Without a viewport, the range runs from row 0, column 0 to the sheet's used row and
            // column indexes, and a warning with those ends is logged.
            vpEndRowIndex = reqSheet.getUsedRowIndex();
            vpEndColIndex = reqSheet.getUsedColumnIndex();
            Condition.LOGGER.log(Level.WARNING, "ConditionalStyleResponse.getViewPortDataRange() projecting endRow to: {0} and endCol to: {1}", new Object[]{vpEndRowIndex, vpEndColIndex});
            new Exception().printStackTrace();
        } else {
            Condition.LOGGER.log(Level.INFO, "Both ViewPort and ActiveSheet are null.");
            return null;
        }
        return new DataRange(sheet.getAssociatedName(), vpStartRowIndex, vpStartColIndex, vpEndRowIndex, vpEndColIndex);
    }

    public static Map<CellObject, ConditionalStyleCellStyles> getValidatedConditionalStyles(Sheet sheet, int startRowIndex, int startColumnIndex, int endRowIndex, int endColumnIndex, boolean isCellStyleRequired) {
        // Public single-rectangle form: the visibility check is on, there is no limit range, and
        // the time basis is taken at call time.
        return getValidatedConditionalStyles(sheet, Arrays.asList(new DataRange(sheet.getAssociatedName(), startRowIndex, startColumnIndex, endRowIndex, endColumnIndex)), isCellStyleRequired, null, CellValueSteps.currentTimeMillis());
    }

    /**
     * Viewport entry point. Each requested range is clipped to the viewport and ranges that miss
     * it are dropped; a null list means the whole viewport. The viewport range is also passed on
     * as the limit range. Returns null when no area can be resolved, and an empty map when no
     * requested range overlaps. Frozen-row records reach the array before the main ones.
     */
    public static Map<CellObject, ConditionalStyleCellStyles> getResponseJson(final Workbook workBook,final Sheet reqSheet, ViewPort vp, List<Range> reqRangeList, boolean isCellStyleRequired, JSONArray conditionalCellStyleJSONArray, long currentTimeBasis) {

        Map<CellObject, ConditionalStyleCellStyles> cellStyles = null;

        Set<DataRange> mergedRanges = new HashSet<>();
        DataRange vpRange = getViewPortDataRange(workBook, reqSheet, vp, conditionalCellStyleJSONArray);
        if (vpRange != null) {
            // Looked up again by the viewport range's name, so evaluation runs on the viewport's
            // sheet.
            Sheet sheet = workBook.getSheetByAssociatedName(vpRange.getAssociatedSheetName());

            if (reqRangeList != null) {
                for (Range dr : reqRangeList) {
                    DataRange interSectionRange = RangeUtil.intersection(vpRange, dr.toDataRange());
                    if (interSectionRange == null) {
                        continue;
                    }
                    mergedRanges.add(interSectionRange);
                }
            } else {
                mergedRanges.add(vpRange);
            }

            cellStyles = getResponseJson(sheet, mergedRanges, isCellStyleRequired, conditionalCellStyleJSONArray, vpRange, currentTimeBasis);
        }
        return cellStyles;
    }

    public static JSONArray getResponseJson(final Sheet sheet, final Collection<DataRange> dataRanges, final boolean isCellStyleRequired) {
        JSONArray conditionalCellStylesJSONArray = new JSONArray();
        // With no base styles requested and no rules on the sheet, nothing is computed and the
        // array stays empty.
        if (isCellStyleRequired || !sheet.getConditionalStyleUIDList().isEmpty()) {
            getResponseJson(sheet, dataRanges, isCellStyleRequired, conditionalCellStylesJSONArray, null, new Date().getTime());
        }
        return conditionalCellStylesJSONArray;
    }

    public static Map<CellObject, ConditionalStyleCellStyles> getResponseJson(final Sheet sheet, final Collection<DataRange> dataRanges, final boolean isCellStyleRequired, JSONArray conditionalCellStyleJSONArray,
            DataRange limitRange, final long currentTimeBasis) {
        // Timing covers both validation and JSON writing. Going over the limit is only logged
        // here, but the grouping step inside can throw on its own deadline.
        long startTime = System.currentTimeMillis();
        Map<CellObject, ConditionalStyleCellStyles> cellStyles = getValidatedConditionalStyles(sheet, dataRanges, isCellStyleRequired, limitRange, currentTimeBasis);

        getResponseFromCellStyleMap(sheet, cellStyles, conditionalCellStyleJSONArray, isCellStyleRequired);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > EXE_TIME_LIMIT) {
            Condition.LOGGER.log(LOG_LEVEL, "ConditionalStyleResponse.getResponseJson() took {0} ms!!!", timeTaken);
        }
        return cellStyles;
    }

    /**
     * Grouping key for a cell's final result. equals and hashCode cover the same five fields, so
     * equal results collect under one HashMap entry. The holder list is stored as given, so adding
     * to it after it has become a key changes its hash.
     */
    public static class ResponseCellStyles {

        private final ConditionalFormatEntry.IconSetObj icon;
        private final ConditionalFormatEntry.DataBarObj databar;
        private final List<CellStyleHolder> cellStylesHolder;
        private final boolean isHideText;
        private final boolean isDefaultIconSize;

        public ResponseCellStyles(List<CellStyleHolder> cellStylesHolder, ConditionalFormatEntry.IconSetObj icon, ConditionalFormatEntry.DataBarObj databar, boolean isHideText, boolean isDefaultIconSize) {
            this.icon = icon;
            this.databar = databar;
            this.cellStylesHolder = cellStylesHolder;
            this.isHideText = isHideText;
            this.isDefaultIconSize = isDefaultIconSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final ResponseCellStyles other = (ResponseCellStyles) obj;
            if (!Objects.equals(this.icon, other.icon)) {
                return false;
            }
            if (!Objects.equals(this.databar, other.databar)) {
                return false;
            }
            // List equality compares size and holders pairwise in order, so the same styles in a
            // different order form different groups.
            if (!Objects.equals(this.cellStylesHolder, other.cellStylesHolder)) {
                return false;
            }
            if (this.isHideText != other.isHideText) {
                return false;
            }
            if (this.isDefaultIconSize != other.isDefaultIconSize) {
                return false;
            }
            return true;
        }

        public List<CellStyleHolder> getCellStylesHolder() {
            return cellStylesHolder;
        }

        public ConditionalFormatEntry.DataBarObj getDataBar() {
            return databar;
        }

        public Integer getIconId() {
            // Null when the result has no icon; the writers use that null to decide whether to
            // emit icon data.
            return icon == null ? null : this.icon.getId();
        }

        public String getIconName() {
            return icon == null ? null : this.icon.getName();
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 89 * hash + Objects.hashCode(this.icon);
            hash = 89 * hash + Objects.hashCode(this.databar);
            hash = 89 * hash + Objects.hashCode(this.cellStylesHolder);
            hash = 89 * hash + (this.isHideText ? 1 : 0);
            hash = 89 * hash + (this.isDefaultIconSize ? 1 : 0);
            return hash;
        }

        public boolean isDefaultIconSize() {
            return isDefaultIconSize;
        }

        public boolean isHideText() {
            return isHideText;
        }
    }

    /**
     * Map key for one cell, compared by row and column index only.
     */
    public static class CellObject {

        private final int row;
        private final int col;

        public CellObject(int row1, int col1) {
            this.row = row1;
            this.col = col1;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final CellObject other = (CellObject) obj;
            if (this.row != other.row) {
                return false;
            }
            if (this.col != other.col) {
                return false;
            }
            return true;
        }

        public int getColIndex() {
            return col;
        }

        public int getRowIndex() {
            return row;
        }

        @Override
        public int hashCode() {
            // Example for (2, 3): 5 * 53 + 2 = 267, then 267 * 53 + 3 = 14154.
            int hash = 5;
            hash = 53 * hash + this.row;
            hash = 53 * hash + this.col;
            return hash;
        }
    }
}
