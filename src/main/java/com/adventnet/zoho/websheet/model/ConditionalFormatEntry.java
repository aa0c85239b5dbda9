/*
 * Holds one threshold entry of a color-scale, icon-set or data-bar conditional format: its type,
 * its value as literal number text or a parsed formula, and an optional color or icon descriptor.
 * The static methods turn a style's entries into sorted numeric interval bounds for its range.
 * Formula entries are evaluated at the range's top-left cell, cell values are gathered only when
 * some entry needs them, and each entry is then mapped to a number. updateConditionalStyleResult
 * recomputes those bounds once per time stamp, then evaluates a cell and writes the style into a
 * map keyed by row and column, covering repeated rows and columns. Other methods produce the
 * attribute names and values used when writing entries out.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.RelativeRank;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.CellStyleHolder;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Jep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ConditionalFormatEntry {

    /**
     * Decides how adjustCSEntries turns this entry into a number.
     */
    private final Entry_Type type;
    /**
     * Either literal number text read later with Double.valueOf, or an Expression when the entry
     * is a formula; changeFormulaCSE is the only method that reassigns it.
     */
    private Object value;
    /**
     * A ColorScaleObj or IconSetObj set by the matching constructor, or null when the two-argument
     * constructor was used.
     */
    private Object obj;
    /**
     * Fixed at construction from whether the value was an ExpressionImpl.
     */
    private final boolean hasFormula;

    /**
     * The flag picks the test: true looks for any entry holding a formula, false for any
     * PERCENTILE entry. An empty list gives false.
     */
    public static boolean hasPercentileOrFormulaEntry(List<ConditionalFormatEntry> entries, boolean checkFormulaOrPercentile) {
        boolean hasEntry = false;
        for (ConditionalFormatEntry entry : entries) {
            Entry_Type eType = entry.getType();
            if (checkFormulaOrPercentile) {
                if (entry.hasFormula()) {
                    hasEntry = true;
                    break;
                }
            } else {
                if (eType == Entry_Type.PERCENTILE) {
                    hasEntry = true;
                    break;
                }
            }

        }
        return hasEntry;
    }

    /**
     * Range values are needed only when some entry is neither a NUMBER nor a formula. The entries
     * passed in by updateConditionalStyleIntervals have already had their formulas replaced by
     * number text, so there every type except NUMBER, FORMULA included, triggers the scan.
     */
    private static boolean isSortNeeded(List<ConditionalFormatEntry> entries) {
        for (ConditionalFormatEntry entry : entries) {
            Entry_Type eType = entry.getType();
            if (eType != Entry_Type.NUMBER && !entry.hasFormula()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gathers the numeric, date and boolean cell values of each sub-range, clipped to the used
     * area and multiplied out by repeat counts. With considerPercentile every value is kept;
     * otherwise only each sub-range's minimum and maximum are kept, which is enough for the min,
     * max and percent types. Each sub-range's min and max are also cached on the Range.
     */
    private static List<Double> getRangeSortedNumbers(Sheet sheet, SpecialRange range, boolean isSameRecalcSheet, boolean considerPercentile) {
        List<Double> finalList = new ArrayList<>();
        for (Range rangeValue : range.getRanges()) {
            List<Double> rangeList = new ArrayList<>();
            // Reuses the min and max cached at the end of this loop when the range was already
            // computed for the same time stamp and the full value list is not needed.
            if (isSameRecalcSheet && !considerPercentile && rangeValue.getConditionalMinValue() != null && rangeValue.getConditionalMaxValue() != null) {
                finalList.add(rangeValue.getConditionalMinValue());
                finalList.add(rangeValue.getConditionalMaxValue());
                continue;
            }
            int startRow = rangeValue.getStartRowIndex();
            int startCol = rangeValue.getStartColIndex();

            // Clipping to the used row and column stops the scan from walking the empty tail of a
            // whole-column or whole-row range.
            int endRow = Math.min(rangeValue.getEndRowIndex(), sheet.getUsedRowIndex());
            int endCol = Math.min(rangeValue.getEndColIndex(), sheet.getUsedColumnIndex());

            // The range lies wholly outside the used area, so it adds nothing.
            if (endRow < startRow || endCol < startCol) {
                continue;
            }
            for (int rowIndex = startRow; rowIndex <= endRow;) {
                ReadOnlyRow sRow = sheet.getReadOnlyRow(rowIndex);
                // This is the exclusive end of the repeated block, capped at endRow: for rowIndex
                // 5, 10 repeated rows and endRow 8, it is 5 + min(10, 4) = 9, so rows 5 to 8 are
                // covered.
                int rowsRepeated = rowIndex + Math.min(sRow.getRowsRepeated(), endRow - rowIndex + 1);
                // A block with no stored row holds no values, so the whole block is skipped.
                if (sRow.getRow() == null) {
                    rowIndex = rowsRepeated;
                    continue;
                }
                for (int columnIndex = startCol; columnIndex <= endCol;) {
                    ReadOnlyCell roCell = sheet.getReadOnlyCell(sRow.getRow().getRowIndex(), columnIndex);
                    // This is the exclusive end of the repeated column block, capped at endCol in
                    // the same way as the row block.
                    int columnsRepeated = columnIndex + Math.min(roCell.getColsRepeated(), endCol - columnIndex + 1);
                    Cell cell = roCell.getCell();
                    Object value = cell != null ? cell.getValue().getValue() : null;
                    if (value != null) {
                        if (value instanceof Number || value instanceof Date || value instanceof Boolean) {
                            try {
                                double dValue = FunctionUtil.objectToNumber(value).doubleValue();
                                // Each cell of a repeated block counts once, so the value is added
                                // once per cell: 2 columns by 3 rows gives 6 copies, which keeps
                                // percentiles weighted by cell count.
                                int repeat = (columnsRepeated - columnIndex) * (rowsRepeated - rowIndex);
                                while (repeat-- > 0) {
                                    rangeList.add(dValue);
                                }
                            } catch (EvaluationException e) {
                                // Ignore non-numeric value
                            }
                        }
                    }
                    columnIndex = columnsRepeated;
                }
                rowIndex = rowsRepeated;
            }
            // A sub-range without numeric cells adds nothing and leaves its cached min and max
            // untouched.
            if (rangeList.isEmpty()) {
                continue;
            }
            Collections.sort(rangeList);
            if (considerPercentile) {
                finalList.addAll(rangeList);
            } else {
                // A sub-range holding a single value adds it once; otherwise its first and last
                // sorted values are added.
                finalList.add(rangeList.get(0));
                if (rangeList.size() > 1) {
                    finalList.add(rangeList.get(rangeList.size() - 1));
                }
            }
            // Cached here and read back at the reuse check above.
            rangeValue.setConditionalValues(rangeList.get(0), rangeList.get(rangeList.size() - 1));
        }

        // The final sort merges the sub-ranges, so the first and last elements are the overall
        // minimum and maximum.
        Collections.sort(finalList);
        return finalList;
    }

    /**
     * Maps each entry to a number and returns the numbers in ascending order, whatever order the
     * entries came in. Entries whose type needs range values are dropped when sortedList is null
     * or empty, so the result can be shorter than the entry list. skipFirst leaves out entry 0.
     * Number text that does not parse surfaces as an EvaluationException.
     */
    private static List<Double> adjustCSEntries(List<ConditionalFormatEntry> entries, List<Double> sortedList, boolean skipFirst) throws EvaluationException {
        List<Double> finalList = new ArrayList<>();
        try {
            boolean listEmpty = sortedList == null || sortedList.isEmpty();
            Double minValue = listEmpty ? null : sortedList.get(0);
            Double maxValue = listEmpty ? null : sortedList.get(sortedList.size() - 1);
            for (int i = skipFirst ? 1 : 0; i < entries.size(); i++) {
                ConditionalFormatEntry entry = entries.get(i);
                Entry_Type entryType = entry.getType();
                Double value = null;
                if (entryType == Entry_Type.NUMBER || entryType == Entry_Type.FORMULA) {
                    // NUMBER and FORMULA entries carry number text here, because formulas were
                    // evaluated to strings beforehand.
                    value = Double.valueOf((String) entry.getValue());
                } else if (!listEmpty) {
                    if (entryType == Entry_Type.AUTO_MINIMUM) {
                        // Clamps the minimum to at most zero: values [3, 9] give 0 and [-4, 9]
                        // give -4.
                        value = sortedList.get(0) < 0 ? sortedList.get(0) : 0;
                    } else if (entryType == Entry_Type.AUTO_MAXIMUM) {
                        // Clamps the maximum to at least zero: values [-7, -2] give 0 and [3, 9]
                        // give 9.
                        value = sortedList.get(sortedList.size() - 1) < 0 ? 0 : sortedList.get(sortedList.size() - 1);
                    } else if (entryType == Entry_Type.MINIMUM) {
                        value = minValue;
                    } else if (entryType == Entry_Type.MAXIMUM) {
                        value = maxValue;
                    } else if (entryType == Entry_Type.PERCENT) {
                        // Linear interpolation between min and max: with min 10, max 50 and value
                        // "25", this gives 10 + 40 × 25 / 100 = 20.
                        value = minValue + (((maxValue - minValue) * (Double.valueOf((String) entry.getValue()))) / 100);
                    } else { // percentile
                        // The stored percent becomes a fraction, so "90" becomes 0.9. The full
                        // value list exists only when getRangeSortedNumbers ran with
                        // considerPercentile; otherwise this works on per-range minima and maxima.
                        value = RelativeRank.percentile(sortedList, Double.valueOf((String) entry.getValue()) / 100, true);
                    }
                }
                if (value != null) {
                    finalList.add(value);
                }
            }
            Collections.sort(finalList);
            return finalList;
        } catch (NumberFormatException e) {
            throw new EvaluationException();
        }
    }

    /**
     * Recomputes the style's interval bounds and returns true when they differ from the previous
     * ones. MapStyle has no intervals, so it returns false straight away. The range's time is
     * stamped at the end, so later cells evaluated at the same time skip this work.
     */
    public static boolean updateConditionalStyleIntervals(Sheet sheet, ConditionalStyleObject object, long time) throws EvaluationException {
        ConditionalStyle type = object.getConditionalStyle();
        if (type instanceof MapStyle) {
            return false;
        }
        List<Double> existingIntervals = object.getIntervals();
        SpecialRange specialRange = object.getSpecialRange();
        // Formula entries are evaluated relative to the top-left cell of the first sub-range.
        int startRow = specialRange.getRanges().get(0).getStartRowIndex();
        int startCol = specialRange.getRanges().get(0).getStartColIndex();
        List<ConditionalFormatEntry> entries = adjustFormulaCSEntries(sheet, type.getConditionalStyleEntries(), startRow, startCol);
        // A range time equal to the current time lets getRangeSortedNumbers reuse its cached
        // per-range min and max.
        List<Double> sortedRangeValues = isSortNeeded(entries) ? getRangeSortedNumbers(sheet, specialRange, specialRange.getTime() == time, type.hasPercentileEntry()) : null;
        // Icon sets leave out their first entry when building intervals.
        object.setIntervals(adjustCSEntries(entries, sortedRangeValues, type instanceof IconSet));
        object.setIsResetRangeLevel(false);
        specialRange.setTime(time);
        // List equality compares element by element, so a null previous list always reports a
        // change.
        return !object.getIntervals().equals(existingIntervals);
    }

    /**
     * Evaluates one cell, which may stand for a repeated block, against one conditional style
     * object and records the result for every cell of the block in propertyList. It returns true
     * only when the intervals were recomputed and changed, and in that case nothing is written.
     * Otherwise it returns false, including when evaluation throws an EvaluationException.
     */
    public static boolean updateConditionalStyleResult(Sheet sheet, ReadOnlyCell cell, ConditionalStyleObject object, long time, int csUID, Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> propertyList, boolean includeStyles) {
        try {
            ConditionalStyle type = object.getConditionalStyle();
            SpecialRange specialRange = object.getSpecialRange();
            Cell modelCell = cell.getCell();
            int rowIndex = cell.getRowIndex();
            int colIndex = cell.getColIndex();
            ConditionalStyleResponse.CellObject cellObject = new ConditionalStyleResponse.CellObject(rowIndex, colIndex);
            ConditionalStyleResponse.ConditionalStyleCellStyles consCellStyle = propertyList.get(cellObject);
            // No entry exists yet for this position.
            boolean isImplicit = consCellStyle == null;
            // The position already holds this csUID's result, so it is not overwritten.
            boolean doesCSUidExist = !isImplicit && consCellStyle.iscsUidExists(csUID) && type.isConditionalStyleExists(consCellStyle);
            Object result = null;
            if (modelCell != null) {
                CellImpl cellImpl = (CellImpl) modelCell;
                ConditionalStyleCellObject csCellObject = cellImpl.getConditionalStyleCellObject();
                // Created lazily the first time a conditional style touches this cell.
                if (csCellObject == null) {
                    csCellObject = new ConditionalStyleCellObject();
                    cellImpl.setConditionalStyleCellObject(csCellObject);
                }
                // Intervals are recomputed only once per time stamp.
                if (specialRange.getTime() != time) {
                    if (updateConditionalStyleIntervals(modelCell.getRow().getSheet(), object, time)) {
                        return true;
                    }
                }
                Object val = modelCell.getValue().getValue();
                if (val != null) {
                    // Any non-empty value registers this object on the cell, but only numbers,
                    // dates and booleans are evaluated, so a text cell gets no result.
                    csCellObject.addConditionalStyleObjects(object);
                    if (val instanceof Number || val instanceof Date || val instanceof Boolean) {
                        result = type.getResult(modelCell, object);
                        if (result != null && result instanceof CellStyle) {
                            result = new CellStyleHolder((CellStyle) result, true);
                        }
                    }
                }
            }
            // Without base styles there is nothing to record for a cell that produced no result.
            if (!includeStyles && result == null) {
                return false;
            }
            if (!doesCSUidExist) {
                if (isImplicit) {
                    consCellStyle = new ConditionalStyleResponse.ConditionalStyleCellStyles();
                    if (includeStyles) {
                        // The cell's own style is copied in only when the caller asked for styles.
                        consCellStyle.setCellStyle(sheet.getCellStyleReadOnly(rowIndex, colIndex));
                    }
                    propertyList.put(cellObject, consCellStyle);
                    Cell readOnlyCell = sheet.getReadOnlyCell(rowIndex, colIndex).getCell();
                    if (readOnlyCell != null) {
                        consCellStyle.setPatternTextColor(readOnlyCell.getContentColor());
                    }
                }
                if (result != null) {
                    type.setConditionalStyleResult(consCellStyle, result);
                    consCellStyle.setIsHideText(object.isHideText());
                }
                consCellStyle.setCSUID(csUID);
            }
            // Gives each other cell of the repeated block its own map entry, inheriting the
            // anchor's pattern text color and receiving the same result. The anchor itself was
            // handled above.
            for (int eachRow = rowIndex; eachRow < cell.getRowsRepeated() + rowIndex; eachRow++) {
                for (int eachCol = colIndex; eachCol < cell.getColsRepeated() + colIndex; eachCol++) {
                    if (eachRow == rowIndex && eachCol == colIndex) {
                        continue;
                    }
                    cellObject = new ConditionalStyleResponse.CellObject(eachRow, eachCol);
                    ConditionalStyleResponse.ConditionalStyleCellStyles existingCellStyles = propertyList.get(cellObject);
                    if (existingCellStyles == null) {
                        existingCellStyles = new ConditionalStyleResponse.ConditionalStyleCellStyles();
                        if (includeStyles) {
                            existingCellStyles.setCellStyle(sheet.getCellStyleReadOnly(eachRow, eachCol));
                        }
                        propertyList.put(cellObject, existingCellStyles);
                        String patternTextColor = consCellStyle.getPatternTextColor();
                        if (patternTextColor != null) {
                            existingCellStyles.setPatternTextColor(patternTextColor);
                        }

                    }
                    // Same skip rule as the anchor: this csUID's style is already recorded here.
                    if (existingCellStyles.iscsUidExists(csUID) && type.isConditionalStyleExists(existingCellStyles)) {
                        continue;
                    }
                    if (result != null) {
                        type.setConditionalStyleResult(existingCellStyles, result);
                        existingCellStyles.setIsHideText(object.isHideText());
                    }
                    existingCellStyles.setCSUID(csUID);
                }
            }
        } catch (EvaluationException ignored) {

        }
        return false;
    }

    /**
     * Values line up with getISAttributes for the same isVShown: optional show-value, then value,
     * type, name, id and criteria. It needs obj to be an IconSetObj, or the casts fail.
     */
    public String[] getISValues(Workbook book, boolean isVShown, boolean value) {
        List<String> list = new ArrayList<>();
        if (isVShown) {
            list.add(String.valueOf(value));
        }
        list.add(getValueToWrite(book));
        list.add(getType().toString().toLowerCase());
        list.add(((IconSetObj) getCSEObj()).getName());
        list.add(String.valueOf(((IconSetObj) getCSEObj()).getId()));
        list.add(((IconSetObj) getCSEObj()).getIconCriteria().name());
        return list.toArray(new String[list.size()]);
    }

    public String[] getDBValues(Workbook book) {
        // The type is lower-cased with underscores turned into hyphens, so AUTO_MINIMUM becomes
        // "auto-minimum"; pairs with getDBAttributes.
        return new String[]{getValueToWrite(book), getType().toString().toLowerCase().replace('_', '-')};
    }

    public String[] getCSValues(Workbook book) {
        // Unlike the data-bar form, underscores are kept here, so "auto_minimum"; it needs obj to
        // be a ColorScaleObj. Pairs with getCSAttributes.
        return new String[]{getValueToWrite(book), getType().toString().toLowerCase(), ((ColorScaleObj) getCSEObj()).getColor()};
    }

    public String[] getCSAttributes() {
        // Same order as the values from getCSValues.
        return new String[]{"calcext:value", "calcext:type", "calcext:color"};
    }

    public String[] getDBAttributes() {
        return new String[]{"calcext:value", "calcext:type"};
    }

    /**
     * Same order as the values from getISValues, with show-value first when it is included.
     */
    public String[] getISAttributes(boolean isVShown) {
        List<String> list = new ArrayList<>();
        if (isVShown) {
            list.add("calcext:show-value");
        }
        list.addAll(Arrays.asList("calcext:value", "calcext:type", "calcext:name", "calcext:id"));
        list.add("calcext:criteria");
        return list.toArray(new String[list.size()]);
    }

    /**
     * Wraps this entry as a FORMULA condition anchored at row 0, column 0.
     */
    public Condition getCondition(Sheet s) {
        String conditionalExp = regenerateConditionalExpression(s.getWorkbook(), 0, 0);
        return new Condition(s, 0, 0, ConditionalFormatOperator.ConditionType.FORMULA, -1, conditionalExp);
    }

    /**
     * Only a formula entry can depend on other cells; it does when its parse tree contains a
     * variable node.
     */
    public boolean isDependsOnOtherCell() {
        return hasFormula ? FormulaUtil.isContainsVarNode((((Expression) value).getNode())) : false;
    }

    /**
     * Color-scale entry: attaches a ColorScaleObj.
     */
    public ConditionalFormatEntry(Entry_Type type, Object value, String color) {
        this(type, value);
        this.obj = new ColorScaleObj(color);
    }

    /**
     * Icon-set entry: a null criteria falls back to gteq inside IconSetObj.
     */
    public ConditionalFormatEntry(Entry_Type type, Object value, String fileName, Integer id, String criteria) {
        this(type, value);
        this.obj = new IconSetObj(fileName, id, criteria);
    }

    /**
     * Base constructor, used directly for entries without a descriptor, such as data-bar
     * thresholds.
     */
    public ConditionalFormatEntry(Entry_Type type, Object value) {
        this.type = type;
        this.value = value;
        hasFormula = value instanceof ExpressionImpl;
    }

    public boolean hasFormula() {
        return hasFormula;
    }

    /**
     * Returns a new list in which each formula entry is replaced by a copy holding its evaluated
     * number as text, keeping its type and color or icon descriptor. Entries without a formula are
     * passed through as is. A formula that yields text or any other non-numeric value throws
     * EvaluationException, which aborts the whole interval update.
     */
    private static List<ConditionalFormatEntry> adjustFormulaCSEntries(Sheet s, List<ConditionalFormatEntry> entries, int refRow, int refColumn) throws EvaluationException {
        List<ConditionalFormatEntry> finalList = new ArrayList<>();
        for (ConditionalFormatEntry entry : entries) {
            if (entry.hasFormula()) {
                // The temporary cell at the reference position gives relative references in the
                // formula their anchor.
                CellImpl dummyCell = new CellImpl(new Row(s, refRow), new Column(s, refColumn));
                Jep jep = Workbook.getJepForOtherActions();
                Expression node = (Expression) entry.getValue();
                ZSEvaluator evaluator = (ZSEvaluator) jep.getEvaluator();
                Object value = evaluator.evaluate(node.getNode(), dummyCell, false, false);
                if (value instanceof Value) {
                    value = ((Value) value).getValue();
                }
                if (value == null) {
                    // A blank result counts as zero.
                    value = 0;
                }
                if (value instanceof Boolean || value instanceof Date || value instanceof Number) {
                    value = FunctionUtil.objectToNumber(value).doubleValue();
                    Object obj = entry.getCSEObj();
                    if (obj instanceof ColorScaleObj) {
                        // The evaluated double is stored as text, for example "12.5", for
                        // adjustCSEntries to parse back.
                        entry = new ConditionalFormatEntry(entry.getType(), String.valueOf(value), ((ColorScaleObj) obj).getColor());
                    } else if (obj instanceof IconSetObj) {
                        IconSetObj iconObj = (IconSetObj) obj;
                        entry = new ConditionalFormatEntry(entry.getType(), String.valueOf(value), iconObj.getName(), iconObj.getId(), iconObj.getIconCriteria().name());
                    } else {
                        entry = new ConditionalFormatEntry(entry.getType(), String.valueOf(value));
                    }
                } else {
                    throw new EvaluationException();
                }
            }
            finalList.add(entry);
        }
        return finalList;
    }

    /**
     * Formulas are written with a leading "=", and literals are re-rendered in the default locale.
     */
    private String getValueToWrite(Workbook s) {
        if (hasFormula) {
            return "=" + FormulaUtil.getFormula(((Expression) value).getNode(), s);
        }
        return Value.getInstance((String) value, EngineConstants.defaultLocale).getValueString(EngineConstants.defaultLocale);
    }

    /**
     * Produces the display form in the workbook's function locale. Formulas are localized relative
     * to the given row and column, numeric literals are reformatted, and any other literal is
     * returned as stored.
     */
    public String regenerateConditionalExpression(Workbook s, int row, int column) {
        Locale locale = s.getFunctionLocale();
        if (hasFormula) {
            return LocaleUtil.getLocalizedFormula(FormulaUtil.getLocalizedFormula(((Expression) value).getNode(), s, row, column), locale);
        }
        Value val = Value.getInstance((String) value, EngineConstants.defaultLocale);
        return val.getValue() instanceof Number ? val.getValueString(locale) : (String) value;
    }

    /**
     * Returns either normalized number text or an ExpressionImpl, ready to pass as a constructor
     * value. PERCENT and PERCENTILE must fall between 0 and 100, so "150" throws
     * IllegalArgumentException. Text that does not convert to a number is parsed as a formula.
     * FORMULA input loses its leading "=" and must not then be empty. The min, max and auto types
     * are returned unchanged.
     */
    public static Object validateConditionalFormatEntry(Workbook s, int row, int column, Entry_Type entryType, String value) {
        if (entryType == Entry_Type.PERCENT || entryType == Entry_Type.PERCENTILE || entryType == Entry_Type.NUMBER) {
            Value newValue = Value.getInstance(value, s.getFunctionLocale());
            try {
                double dValue = FunctionUtil.objectToNumber(newValue.getValue()).doubleValue();
                if (entryType != Entry_Type.NUMBER && (dValue < 0 || dValue > 100)) {
                    throw new IllegalArgumentException("DataVal.InputError1");
                }
                // The number is stored in Java's locale-independent double form, so 5 becomes
                // "5.0", which Double.valueOf in adjustCSEntries reads back.
                value = String.valueOf(dValue);
            } catch (EvaluationException e) {
                // Non-numeric input for these types is treated as a formula.
                return new ExpressionImpl(s, value, row, column, true, CellReference.ReferenceMode.A1);
            }
        } else if (entryType == Entry_Type.FORMULA) {
            if (value.startsWith("=")) {
                value = value.substring(1);
            }
            if (value.isEmpty()) {
                throw new IllegalArgumentException("CFormat.FieldsBlank");
            }
            return new ExpressionImpl(s, value, row, column, true, CellReference.ReferenceMode.A1);
        }
        return value;
    }

    public Object getCSEObj() {
        return obj;
    }

    public Object getValue() {
        return value;
    }

    public String getValueString(Workbook s) {
        // Unlike getValueToWrite, formula text here has no leading "=".
        return hasFormula ? FormulaUtil.getFormula(((Expression) value).getNode(), s) : (String) value;
    }

    @Override
    public ConditionalFormatEntry clone() {
        if (obj != null) {
            if (obj instanceof ConditionalFormatEntry.ColorScaleObj) {
                return new ConditionalFormatEntry(type, value, ((ColorScaleObj) obj).color);
            } else if (obj instanceof ConditionalFormatEntry.IconSetObj) {
                return new ConditionalFormatEntry(type, value, ((IconSetObj) obj).name, ((IconSetObj) obj).id, ((IconSetObj) obj).iconCriteria.name());
            }
            return null;
        }
        return new ConditionalFormatEntry(type, value);
    }

    @Override
    public String toString() {
        return "ConditionalFormatEntry{" + "type=" + type + ", value=" + value + ", obj=" + obj + '}';
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 89 * hash + Objects.hashCode(this.type);
        hash = 89 * hash + Objects.hashCode(this.value);
        hash = 89 * hash + Objects.hashCode(this.obj);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ConditionalFormatEntry other = (ConditionalFormatEntry) obj;
        if (this.type != other.type) {
            return false;
        }
        if (!Objects.equals(this.value, other.value)) {
            return false;
        }
        return Objects.equals(this.obj, other.obj);
    }

    public Entry_Type getType() {
        return type;
    }

    public enum Entry_Type {

        AUTO_MINIMUM, AUTO_MAXIMUM, MINIMUM, MAXIMUM, PERCENTILE, NUMBER, PERCENT, FORMULA

    }

    /**
     * Icon descriptor of an icon-set entry: icon set name, icon id and comparison criteria.
     */
    public static class IconSetObj {

        private final String name;
        private final Integer id;
        private final IconCriteria iconCriteria;

        public IconSetObj(String name, Integer id, String iconCriteria) {
            this.name = name;
            this.id = id;
            // A non-null criteria must match a constant name exactly, "gt" or "gteq"; any other
            // string makes valueOf throw IllegalArgumentException.
            this.iconCriteria = iconCriteria == null ? IconCriteria.gteq : IconCriteria.valueOf(iconCriteria);
        }

        public String getName() {
            return name;
        }

        public Integer getId() {
            return id;
        }

        public IconCriteria getIconCriteria() {
            return iconCriteria;
        }

        /**
         * Numeric code of the criteria: gt gives 1 and gteq gives 3.
         */
        public int getIconCriteriaComparative() {
            return iconCriteria.id;
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 79 * hash + Objects.hashCode(this.name);
            hash = 79 * hash + Objects.hashCode(this.id);
            hash = 79 * hash + Objects.hashCode(this.iconCriteria);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final IconSetObj other = (IconSetObj) obj;
            if (!Objects.equals(this.name, other.name)) {
                return false;
            }
            if (!Objects.equals(this.id, other.id)) {
                return false;
            }
            return this.iconCriteria == other.iconCriteria;
        }

        @Override
        public String toString() {
            return "IconSetObj{" + "name=" + name + ", id=" + id + ", iconCriteria=" + iconCriteria + '}';
        }

        public enum IconCriteria {

            gt(1), gteq(3);
            private final int id;

            IconCriteria(int id) {
                this.id = id;
            }
        }

    }

    /**
     * Color of one color-scale stop; equality is by color string only.
     */
    public static class ColorScaleObj {

        private final String color;

        public ColorScaleObj(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 17 * hash + Objects.hashCode(this.color);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final ColorScaleObj other = (ColorScaleObj) obj;
            return Objects.equals(this.color, other.color);
        }

        @Override
        public String toString() {
            return "ColorScaleObj{" + "color=" + color + '}';
        }

    }

    /**
     * Immutable drawing settings for a data bar. Equality compares the doubles by bit pattern, so
     * NaN equals NaN while 0.0 and -0.0 differ.
     */
    public static class DataBarObj {

        public DataBarObj(double axisPoint, double width, DataBar.Type fillType, String fillColor, DataBar.Type borderType, String borderColor, String axisColor) {
            this.axisPoint = axisPoint;
            this.width = width;
            this.fillType = fillType;
            this.fillColor = fillColor;
            this.borderType = borderType;
            this.borderColor = borderColor;
            this.axisColor = axisColor;
        }

        private final double axisPoint;
        private final double width;
        private final DataBar.Type fillType;
        private final String fillColor;
        private final DataBar.Type borderType;
        private final String borderColor;
        private final String axisColor;

        public String getAxisColor() {
            return axisColor;
        }

        public double getAxisPoint() {
            return axisPoint;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public DataBar.Type getBorderType() {
            return borderType;
        }

        public String getFillColor() {
            return fillColor;
        }

        public DataBar.Type getFillType() {
            return fillType;
        }

        public double getWidth() {
            return width;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            // Folds the 64-bit pattern into an int the same way Double.hashCode does, in keeping
            // with the bitwise comparison in equals.
            hash = 19 * hash + (int) (Double.doubleToLongBits(this.axisPoint) ^ (Double.doubleToLongBits(this.axisPoint) >>> 32));
            hash = 19 * hash + (int) (Double.doubleToLongBits(this.width) ^ (Double.doubleToLongBits(this.width) >>> 32));
            hash = 19 * hash + Objects.hashCode(this.fillType);
            hash = 19 * hash + Objects.hashCode(this.fillColor);
            hash = 19 * hash + Objects.hashCode(this.borderType);
            hash = 19 * hash + Objects.hashCode(this.borderColor);
            hash = 19 * hash + Objects.hashCode(this.axisColor);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final DataBarObj other = (DataBarObj) obj;
            if (Double.doubleToLongBits(this.axisPoint) != Double.doubleToLongBits(other.axisPoint)) {
                return false;
            }
            if (Double.doubleToLongBits(this.width) != Double.doubleToLongBits(other.width)) {
                return false;
            }
            if (this.fillType != other.fillType) {
                return false;
            }
            if (!Objects.equals(this.fillColor, other.fillColor)) {
                return false;
            }
            if (this.borderType != other.borderType) {
                return false;
            }
            if (!Objects.equals(this.borderColor, other.borderColor)) {
                return false;
            }
            return Objects.equals(this.axisColor, other.axisColor);
        }

        @Override
        public String toString() {
            return "DataBarObj{" + "axisPoint=" + axisPoint + ", width=" + width + ", fillType=" + fillType + ", fillColor=" + fillColor + ", borderType=" + borderType + ", borderColor=" + borderColor + ", axisColor=" + axisColor + '}';
        }

    }

    /**
     * Replaces the value with a formula parsed from the text, minus any leading "=", and anchored
     * at row 0, column 0 like getCondition.
     */
    public void changeFormulaCSE(Workbook s, String value) {
        if (value.startsWith("=")) {
            value = value.substring(1);
        }
        this.value = new ExpressionImpl(s, value, 0, 0, true, CellReference.ReferenceMode.A1);
    }
}
