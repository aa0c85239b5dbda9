package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;
import com.adventnet.zoho.websheet.model.style.Pattern;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {

    /**
     * Copies each group into a LinkedList, keeping its iteration order.
     */
    public static List<List<Integer>> getDuplicateList(Collection<Collection<Integer>> duplicateIndicesCollection) {
        LinkedList<List<Integer>> duplicateList = new LinkedList<>();
        duplicateIndicesCollection.forEach(collection -> duplicateList.add(new LinkedList<>(collection)));
        return duplicateList;
    }

    /**
     * Group entries are row offsets from startRowIndex, so with a start of 5, [0,3] means rows 5
     * and 8. In "unique" mode, single-entry groups are emitted, and larger groups emit only their
     * first row when keepFirst is set. In "duplicate" mode, only groups with more than one entry
     * are emitted, and their first row is skipped unless keepFirst is set. Any other operation
     * yields an empty array, and a null operation throws NullPointerException at the switch.
     */
    public static JSONArray getDuplicateRanges(Workbook workbook, Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex,
                                               List<List<Integer>> duplicatesList, boolean keepFirst, String operation) {
        JSONArray duplicateRanges = new JSONArray();
        for (List<Integer> list : duplicatesList) {
            int i;
            switch (operation) {
                case "unique":
                    if (list.size() == 1) {
                        i = 0;
                        while (i < list.size()) {
                            int rowIdx = list.get(i) + startRowIndex;
                            DataRange tempDataRange = new DataRange(sheet.getAssociatedName(), rowIdx, startColIndex, rowIdx, endColIndex);
                            duplicateRanges.put(tempDataRange.toString());
                            i++;
                        }
                    } else {
                        i = 0;
                        if (keepFirst == true) {
                            while (i < list.size()) {
                                if (i == 0) {
                                    int rowIdx1 = list.get(i) + startRowIndex;
                                    DataRange tempDataRange = new DataRange(sheet.getAssociatedName(), rowIdx1, startColIndex, rowIdx1, endColIndex);
                                    duplicateRanges.put(tempDataRange.toString());
                                }
                                i++;
                            }
                        }
                    }
                    break;
                case "duplicate":
                    if (list.size() > 1) {
                        for (i = 0; i < list.size(); i++) {
                            if (keepFirst == false && i == 0) {
                                continue;
                            }
                            int rowIdx1 = list.get(i) + startRowIndex;
                            DataRange tempDataRange = new DataRange(sheet.getAssociatedName(), rowIdx1, startColIndex, rowIdx1, endColIndex);
                            duplicateRanges.put(tempDataRange.toString());
                        }
                    }
                    break;
            }
        }
        return duplicateRanges;
    }

    public static Collection<Collection<Integer>> getDuplicateRows(Workbook model, DataRange range, Collection<Integer> queryRows) {
        return null;
    }

    public static Object getDuplicatesInfo(Workbook model, Sheet sheet, List<List<Integer>> duplicatesList, int startRowIndex,
                                           int startColIndex, int endRowIndex, int endColIndex, String operation) {
        JSONObject duplicatesInfoObj = new JSONObject();
        int duplicateCount = 0;
        for (List<Integer> l1 : duplicatesList) {
            if (l1.size() > 1) {
                duplicateCount = duplicateCount + l1.size();
            }
        }
        duplicatesInfoObj.put("duplicateEntries", duplicatesList.size());
        duplicatesInfoObj.put("duplicateCount", duplicateCount);
        // The range holds endRow - startRow + 1 rows, and every row in a multi-entry group counts
        // as a duplicate. For rows 0 to 9 with groups of sizes 3, 1 and 2, duplicateCount is 5,
        // uniqueValueCount is 5 and duplicateEntries is 3, because single-entry groups are counted
        // too.
        duplicatesInfoObj.put("uniqueValueCount", (((endRowIndex - startRowIndex) - duplicateCount) + 1));
        return duplicatesInfoObj;

    }

    /**
     * Only "ty" values of OR and AND set a combine type; anything else leaves NONE. Field numbers
     * "fi" are taken as given.
     */
    public static Filter getFilter(JSONObject filterObj) {
        String filterType = filterObj.getString("ty");
        Filter.Type type = Filter.Type.NONE;
        if (filterType != null) {
            switch (filterType) {
                case "OR":
                    type = Filter.Type.OR;
                    break;
                case "AND":
                    type = Filter.Type.AND;
                    break;
            }
        }
        Filter filter = new Filter(type);
        for (Object condition : filterObj.getJSONArray("fc")) {
            JSONObject cond = (JSONObject) condition;
            String dataType = cond.getString("dt");
            String value = cond.getString("v");
            String operation = cond.getString("o");
            int fieldNo = cond.getInt("fi");

            FilterCondition filterCondition = new FilterCondition(fieldNo, dataType, value, operation);
            filter.addCondition(filterCondition);
        }
        return filter;
    }

    /**
     * Returns null when there is no filter range; otherwise returns the applied columns as JSON
     * array text.
     */
    public static String getFilterCriteriaAppliedCols(FilterRange filterRange) {
        String filterAppliedCols = null;
        if (filterRange != null) {
            JSONArray filterColArray = new JSONArray();
            List<Integer> filterColList = getFilteredCols(filterRange);
            for (Integer colNo : filterColList) {
                filterColArray.put(colNo);
            }
            filterAppliedCols = filterColArray.toString();
        }
        return filterAppliedCols;
    }

    /**
     * Field numbers are relative to the filter, so numOfPreviousCols shifts them to sheet columns.
     * Columns are appended to the list passed in without repeats, and a new list is created when
     * none is given.
     */
    private static List<Integer> getFilteredCols(Filter filter, int numOfPreviousCols, List<Integer> filterColList) {
        if (filterColList == null) {
            filterColList = new ArrayList<>();
        }
        for (FilterCondition filterCondition : filter.getFilterConditionList()) {
            int filledCol = filterCondition.getFieldNumber() + numOfPreviousCols;
            if (!filterColList.contains(filledCol)) {
                filterColList.add(filledCol);
            }
        }
        return filterColList;
    }

    /**
     * Adds up element 1 of each inner array, and an empty array gives 0.
     */
    public static Integer getFilteredRows(JSONArray arr) {
        int rows = 0;
        for (int i = 0; i < arr.length(); i++) {
            JSONArray row = (JSONArray) arr.get(i);
            rows += row.getInt(1);
        }
        return rows;
    }

    /**
     * One entry per column of each range, holding the formula text "f" and its target row "r" and
     * column "c".
     */
    public static JSONArray getFormulasAndCellsForComputeSum(Workbook model, List<DataRange> ranges, String sheetKey, String computeType) throws Exception {
        JSONArray FnRC = new JSONArray();
        JSONObject tempObj;
        for (DataRange range : ranges) {
            int startRowIndex = range.getStartRowIndex();
            int startColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            Sheet sheet = model.getSheetByAssociatedName(range.getAssociatedSheetName());
            while (startColIndex <= endColIndex) {
                tempObj = new JSONObject();
                String sStartCellRef = CellUtil.getCellReference(startColIndex, startRowIndex);
                String sEndCellRef = CellUtil.getCellReference(startColIndex, endRowIndex);
                // The formula goes into the first cell below the range whose content is null or
                // blank. The summed range stays startRow to endRow and never includes the cells
                // skipped over.
                int loopNo = endRowIndex + 1;
                Cell tempCell = sheet.getCell(loopNo, startColIndex);
                while (tempCell != null && tempCell.getContent() != null && !"".equals(tempCell.getContent().trim())) {
                    tempCell = sheet.getCell(++loopNo, startColIndex);
                }
                DataRange DataRange = new DataRange(sheet.getAssociatedName(), loopNo, startColIndex, loopNo, startColIndex);
                // A locked target cell aborts the whole call with the message key as text, so
                // formulas already built for earlier columns are discarded.
                if (RangeUtil.isRangeHasLockedRange(sheet, DataRange, sheetKey, -1)) {
                    throw new Exception("ProtectedRange.alert.ProtectRangeMessage");
                } else {
                    String formulaStr = "=" + computeType + "(" + sStartCellRef + ":" + sEndCellRef + ")";
                    FilterRange fnRange = sheet.getFilterRange();
                    // Under an active filter, SUBTOTAL is used with ";" as the argument separator,
                    // and the function number picks the aggregate.
                    if (fnRange != null && fnRange.getFilter() != null) {
                        formulaStr = "=SUBTOTAL(" + getFunctionNumber(computeType) + ";" + sStartCellRef + ":" + sEndCellRef + ")";
                    }
                    tempObj.put("f", formulaStr);
                    tempObj.put("r", loopNo);
                    tempObj.put("c", startColIndex);
                    FnRC.put(tempObj);
                    startColIndex++;
                }
            }
        }
        return FnRC;
    }

    /**
     * Row-wise counterpart: one formula per row, placed in the first blank cell to the right of
     * endColIndex.
     */
    public static JSONArray getFormulasAndCellsForComputeSumC(Workbook model, List<DataRange> ranges, String sheetKey, String computeType) throws Exception {
        JSONArray FnRC = new JSONArray();
        JSONObject tempObj;
        for (DataRange range : ranges) {
            int startRowIndex = range.getStartRowIndex();
            int startColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            Sheet sheet = model.getSheetByAssociatedName(range.getAssociatedSheetName());
            while (startRowIndex <= endRowIndex) {
                tempObj = new JSONObject();
                String sStartCellRef = CellUtil.getCellReference(startColIndex, startRowIndex);
                String sEndCellRef = CellUtil.getCellReference(endColIndex, startRowIndex);
                int loopNo = endColIndex + 1;
                Cell tempCell = sheet.getCell(startRowIndex, loopNo);
                while (tempCell != null && tempCell.getContent() != null && !"".equals(tempCell.getContent().trim())) {
                    tempCell = sheet.getCell(startRowIndex, ++loopNo);
                }
                DataRange DataRange = new DataRange(sheet.getAssociatedName(), startRowIndex, loopNo, startRowIndex, loopNo);
                if (RangeUtil.isRangeHasLockedRange(sheet, DataRange, sheetKey, -1)) {
                    throw new Exception("ProtectedRange.alert.ProtectRangeMessage");
                } else {
                    String formulaStr = "=" + computeType + "(" + sStartCellRef + ":" + sEndCellRef + ")";
                    FilterRange fnRange = sheet.getFilterRange();
                    if (fnRange != null && fnRange.getFilter() != null) {
                        formulaStr = "=SUBTOTAL(" + getFunctionNumber(computeType) + ";" + sStartCellRef + ":" + sEndCellRef + ")";
                    }
                    tempObj.put("f", formulaStr);
                    tempObj.put("r", startRowIndex);
                    tempObj.put("c", loopNo);
                    FnRC.put(tempObj);
                    startRowIndex++;
                }
            }
        }
        return FnRC;
    }

    /**
     * Returns 0 for a null cell and for formats that are neither DecimalFormat nor SpecialFormat.
     */
    private static int getFractionDigitOfCellValue(Cell cell, Locale formatLoc) {
        int fracDigit = 0;
        if (cell != null) {
            Pattern pattern = ((CellImpl) cell).getPattern(2);
            if (pattern == null || pattern.getFormatReadOnly() == null) {
                Locale fnloc = cell.getFunctionLocale();
                pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, fnloc, fnloc);
            }
            Format cellFormt = pattern.getFormatReadOnly();
            if (cellFormt instanceof DecimalFormat || cellFormt instanceof SpecialFormat) {
                DecimalFormat fmt;
                if (cellFormt instanceof SpecialFormat) {
                    fmt = ((SpecialFormat) cellFormt).getDecimalFormat();
                } else {
                    fmt = (DecimalFormat) cellFormt;
                }
                // When minimum and maximum fraction digits are equal, or the value is not a
                // number, the format's own digit count is used. Otherwise the count is measured on
                // the formatted value: with 0 to 3 digits, 2.5 formats as "2.5", the separator is
                // at 1, and the result is 3 - 1 - 1 = 1.
                if (fmt.getMinimumFractionDigits() == fmt.getMaximumFractionDigits() || !cell.getType().isNumberType()) {
                    fracDigit = fmt.getMinimumFractionDigits();

                } else {
                    String result = fmt.format(cell.getValue().getValue());
                    int sepIndex = result.indexOf(fmt.getDecimalFormatSymbols().getDecimalSeparator());
                    if (sepIndex != -1) {
                        fracDigit = (result.length() - sepIndex) - 1;
                    }
                }
            }
        }
        return fracDigit;
    }

    /**
     * SUBTOTAL function numbers. The 100-series forms leave out hidden rows, and unknown types
     * fall back to 109 (SUM).
     */
    private static int getFunctionNumber(String computeType) {
        int fnNo = 109;
        switch (computeType) {
            case "SUM":
                fnNo = 109;
                break;
            case "AVERAGE":
                fnNo = 101;
                break;
            case "COUNT":
                fnNo = 102;
                break;
            case "COUNTA":
                fnNo = 103;
                break;
            case "MAX":
                fnNo = 104;
                break;
            case "MIN":
                fnNo = 105;
                break;
        }
        return fnNo;
    }

    /**
     * 1, 2 and 3 map to start, center and end; any other value gives null.
     */
    public static String getHalign(int horAlign) {
        String horAlignStr = null;
        if (horAlign == 1) {
            horAlignStr = "start";
        } else if (horAlign == 2) {
            horAlignStr = "center";
        } else if (horAlign == 3) {
            horAlignStr = "end";
        }
        return horAlignStr;
    }

    /**
     * "-1" clears alignment, "right" and "left" map to "end" and "start", and any other value
     * passes through unchanged. A null value throws NullPointerException.
     */
    public static String getHalignValue(String halignValue) {
        String horalign = halignValue;
        if (horalign.equals("-1")) {
            horalign = null;
        } else if (halignValue.equals("right")) {
            horalign = "end";
        } else if (halignValue.equals("left")) {
            horalign = "start";
        }
        return horalign;
    }

    /**
     * Stream use needs Android API level 24.
     */
    @TargetApi(24)
    public static IntegralSet getIndexRangesToDelete(Collection<LinearIntegralRange> intersection) {
        TreeBasedIntegralSet indexToCountForDeleteIndexRanges = new TreeBasedIntegralSet();
        intersection.stream().forEach(range -> indexToCountForDeleteIndexRanges.add(range.getStart(), range.getEnd()));
        return indexToCountForDeleteIndexRanges;
    }

    @TargetApi(24)
    public static Map<Integer, Integer> getIndexToCountForDelete(Collection<LinearIntegralRange> intersection) {
        TreeBasedIntegralSet indexToCountForDeleteIndexRanges = new TreeBasedIntegralSet();
        intersection.stream().forEach(range -> indexToCountForDeleteIndexRanges.add(range.getStart(), range.getEnd()));
        // Each range in the set maps its start to its size. Collectors.toMap throws
        // IllegalStateException if two ranges share a start.
        return indexToCountForDeleteIndexRanges.toLinearIntegralRangeSet().stream().collect(Collectors.toMap(LinearIntegralRange::getStart, LinearIntegralRange::size));
    }

    @TargetApi(24)
    public static Map<Integer, Integer> getIndexToCountForInsert(Collection<LinearIntegralRange> intersection) {
        // Ranges that share a start are not added together; only the largest size for that start
        // is kept.
        Map<Integer, Integer> rangeIndexToCountForInsert = intersection.stream()
                .collect(Collectors.groupingBy(LinearIntegralRange::getStart, Collectors.reducing(0, LinearIntegralRange::size, (a, b) -> Math.max(a, b))));
        return rangeIndexToCountForInsert;
    }

    /**
     * Intersects every pair of groups and keeps only the maximal results: a candidate already
     * contained in a kept set of equal or larger size is dropped, and smaller kept sets it
     * contains are removed. With a minimum of 2, {1,2,3}∩{2,3,4} gives {2,3}, which is later
     * replaced if {1,2,3} turns up.
     */
    private static Collection<Collection<Integer>> getIntersection(Collection<Collection<Integer>> indices1, Collection<Collection<Integer>> indices2, int minimumCommonElementCount) {
        Collection<Collection<Integer>> commonIndices = new ArrayList<>();
        for (Collection<Integer> coll1 : indices1) {
            for (Collection<Integer> coll2 : indices2) {
                Set<Integer> commonIndex = new HashSet<>(coll1);
                commonIndex.retainAll(coll2);
                if (commonIndex.size() >= minimumCommonElementCount) {
                    // Removals are collected first and applied after the scan, because removing
                    // from commonIndices while iterating it would throw
                    // ConcurrentModificationException.
                    LinkedList<Collection<Integer>> commonIndexToRemove = new LinkedList<>();
                    boolean addIt = true;
                    for (Collection<Integer> coll : commonIndices) {
                        if (coll.size() < commonIndex.size()) {
                            if (commonIndex.containsAll(coll)) {
                                commonIndexToRemove.add(coll);
                            }
                        } else {
                            if (coll.containsAll(commonIndex)) {
                                addIt = false;
                                break;
                            }
                        }
                    }
                    commonIndices.removeAll(commonIndexToRemove);
                    if (addIt) {
                        commonIndices.add(commonIndex);
                    }
                }
            }
        }

        return commonIndices;
    }

    public static String getItalicValue(int FontItalic) {
        if (FontItalic == 1) {
            return "italic";
        }
        return null;
    }

    private static JSONObject getJsonToExtractRangeIndicesFrom(JSONObject transJson) {
        int action = transJson.getInt("a");
        // For action 1130, the range indices sit inside "aparams" rather than at the top level.
        if (action == 1130) {
            return transJson.getJSONObject("aparams");
        }
        return transJson;
    }

    public static int getLibTypeForCurrentResource(String resourceName, String resourceType) {
        return -1;
    }

    public static JSONObject getListsForAuditTrail(WorkbookContainer container, boolean ROCancelled, boolean ROAdded, String originalValue) {
        return null;
    }

    /**
     * Bumps a trailing digit, or appends 1 when there is none, until the name is free. "Field1"
     * becomes "Field2", "Name" becomes "Name1", and "Field19" becomes "Field110" because only the
     * last character is parsed. An empty name throws StringIndexOutOfBoundsException.
     */
    private static String getNewFieldName(ArrayList allFieldNames, String fieldName) {
        String pre_str = fieldName.substring(0, fieldName.length() - 1);
        String post_str_last_char = fieldName.substring(fieldName.length() - 1);
        try {
            int post_str_no = Integer.parseInt(post_str_last_char) + 1;
            fieldName = pre_str;
            fieldName = fieldName + post_str_no;
        } catch (NumberFormatException exp) {
            fieldName = fieldName + 1;
        }
        if (allFieldNames.contains(fieldName)) {
            return getNewFieldName(allFieldNames, fieldName);
        } else {
            return fieldName;
        }
    }

    private static Pattern getNewPattern(Pattern originalPattern, Locale docLoc, Locale formatLoc, int fractionDigit, boolean isNeedGroupSep, String opType) {
        Pattern pattern = null;
        // A null opType returns null without looking at the pattern.
        if (opType != null) {
            Locale fnloc;
            DecimalFormat format;
            if (originalPattern == null || originalPattern.getFormatReadOnly() == null) {
                fnloc = formatLoc;
                pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, formatLoc, formatLoc);
            } else {
                Format parsedFormat = originalPattern.getFormatReadOnly();
                if (parsedFormat instanceof DecimalFormat || parsedFormat instanceof SpecialFormat) {
                    fnloc = alignWithFNLocale(formatLoc, originalPattern.getLocale());
                    pattern = originalPattern;
                } else {
                    // Non-decimal formats such as dates or text cannot take grouping or fraction
                    // changes, so the caller gets null.
                    return null;
                }
            }
            // The format is cloned before it is changed, so the original pattern's own format
            // object is not touched by setGrouping or setFractionDigits below.
            Format decFormt = (Format) pattern.getFormatReadOnly().clone();
            boolean isSpecialFormt = decFormt instanceof SpecialFormat;
            if (isSpecialFormt) {
                format = ((SpecialFormat) decFormt).getDecimalFormat();
            } else {
                format = (DecimalFormat) decFormt;
            }

            // Comma toggle: when isNeedGroupSep is true grouping is switched off; otherwise it is
            // switched on, and a grouping size of 0 is replaced by 3 so separators actually
            // appear.
            if ("comma".equals(opType)) {
                if (isNeedGroupSep) {
                    format.setGroupingUsed(false);
                } else {
                    boolean groupingCommaOn = format.getGroupingSize() == 0;
                    format.setGroupingUsed(true);
                    if (groupingCommaOn)
                        format.setGroupingSize(3);
                }
            } else {
                // Any other opType keeps fractionDigit but still pins minimum and maximum to it.
                // For example, 2 becomes 3 on decimalInc, and 0 stays 0 on decimalDec because of
                // the clamp below.
                int newFracDigit = fractionDigit;
                switch (opType) {
                    case "decimalInc":
                        newFracDigit = fractionDigit + 1;
                        break;
                    case "decimalDec":
                        newFracDigit = fractionDigit - 1;
                        break;
                }
                if (newFracDigit < 0)
                    newFracDigit = 0;
                format.setMinimumFractionDigits(newFracDigit);
                format.setMaximumFractionDigits(newFracDigit);
                if (isSpecialFormt) {
                    if (opType.equals("decimalDec")) {
                        boolean noFormtSet = true;
                        SpecialFormat spFormt = (SpecialFormat) decFormt;
                        String suffix = spFormt.getSuffix();
                        List<Integer> spaceIndices = spFormt.getSpaceIndexs();
                        // Set to null when the format has no space indices, and passed on as null
                        // in that case.
                        List<Integer> spIndices = null;
                        // negative indices are positions in the fraction part, counted from -1;
                        // keep only those still within the new fraction digits
                        if (spFormt.getSpaceIndexs() != null && !spFormt.getSpaceIndexs().isEmpty()) {
                            spIndices = new ArrayList<>();
                            for (Integer index : spaceIndices) {
                                if (index < 0) {
                                    if (-index - 1 <= newFracDigit - 1) {
                                        spIndices.add(index);
                                        noFormtSet = false;
                                    }
                                } else {
                                    spIndices.add(index);
                                }
                            }
                        }

                        Map<Integer, String> updatedEmbededMap = null;
                        String embTxt = "";
                        if (spFormt.getEmbeddedTextMap() != null && !spFormt.getEmbeddedTextMap().isEmpty()) {
                            Map<Integer, String> embedMap = spFormt.getEmbeddedTextMap();
                            updatedEmbededMap = new HashMap<>();
                            for (int index : embedMap.keySet()) {
                                // embedded text beyond the new fraction digits moves into the suffix
                                if (-index - 1 > newFracDigit - 1) {
                                    embTxt = embedMap.get(index) + embTxt;
                                } else {
                                    updatedEmbededMap.put(index, embedMap.get(index));
                                }
                            }
                            if (!embTxt.isEmpty()) {
                                suffix = embTxt.concat(suffix == null ? "" : suffix);
                                noFormtSet = false;
                            }
                        }
                        // A new SpecialFormat is built only when a fraction space index survived
                        // or embedded text moved into the suffix; otherwise decFormt stays the
                        // clone with the changed inner format.
                        if (!noFormtSet) {
                            decFormt = new SpecialFormat(updatedEmbededMap, spFormt.getPrefix(), suffix, spFormt.getDecimalFormat(), spIndices, spFormt.getDisplayFactor(), spFormt.getCurrencyLocale());
                        }
                    }
                }
            }
            Pattern patn = new Pattern(pattern.getType(), fnloc, decFormt, pattern.getColor(), pattern.isAutoOrder(), pattern.isCustomPattern(), pattern.isAccountingFormat());
            // Conditional sub-patterns are rebuilt with the same operation. Any that return null,
            // because they are not decimal formats, are left out of the new pattern.
            if (pattern.isConditionalPattern()) {
                Map<Expression, Pattern> conditionalPatterns = pattern.getConditionalPatternsMap();
                Iterator<Expression> itr = conditionalPatterns.keySet().iterator();
                while (itr.hasNext()) {
                    Expression expression = itr.next();
                    Pattern conditionalPattern = getNewPattern(pattern.getConditionalPatternsMap().get(expression), fnloc, formatLoc, fractionDigit, isNeedGroupSep, opType);
                    if (conditionalPattern != null) {
                        patn.addConditionalPatternFromParser(expression, conditionalPattern);
                    }
                }
            }
            pattern = patn;
        }
        return pattern;
    }

    /**
     * Takes the highest number found after "DataPilot" and adds one, so DataPilot1 and DataPilot4
     * give DataPilot5. Names whose tail is not a number are ignored, and with no pivots the result
     * is DataPilot1.
     */
    public static String getNewPivotName(Workbook workbook) {
        int pivotCount = 0;
        List<String> pivots = workbook.getPivotNames();
        if (pivots != null) {
            for (String pivotName : pivots) {
                if (pivotName.startsWith("DataPilot")) {
                    try {
                        int i = Integer.parseInt(pivotName.substring(CellUtil.getNumberIndex(pivotName)));
                        if (i > pivotCount) {
                            pivotCount = i;
                        }
                    } catch (NumberFormatException ex) {
                    }
                }
            }
        }
        return "DataPilot" + ++pivotCount;
    }

    /**
     * Numbers are counted only among names that share this callType and data_range prefix. The new
     * name is registered on the workbook so that the next call returns the next number.
     */
    public static String getNewRecommendedPivotName(Workbook workbook, String data_range, String callType) {
        String pivotname = "RPilot_" + callType + "_" + data_range + "_";
        int pivotCount = 0;
        List<String> pivots = workbook.getRecommendedPivotNames();
        if (pivots != null) {
            for (String pivName : pivots) {
                if (pivName.startsWith(pivotname)) {
                    try {
                        int i = Integer.parseInt(pivName.substring(CellUtil.getNumberIndexFromLast(pivName)));
                        if (i > pivotCount) {
                            pivotCount = i;
                        }
                    } catch (NumberFormatException ex) {
                    }
                }
            }
        }
        pivotname += (++pivotCount);
        workbook.addRecommendedPivotName(pivotname);
        return pivotname;
    }

    /**
     * Each "cpm" entry is parsed as its own pattern and attached under its "KEY" string.
     */
    private static Pattern getPattern(JSONObject cellFormatJson) {
        Pattern parsedPattern = getPatternFromJsonObject(cellFormatJson);
        if (cellFormatJson.has("cpm")) { // cpm - conditional pattern map
            JSONArray cpmJson = cellFormatJson.getJSONArray("cpm");
            for (int i = 0; i < cpmJson.length(); i++) {
                JSONObject cpjson = (JSONObject) cpmJson.get(i);
                Pattern conditionalPattern = getPatternFromJsonObject(cpjson);
                parsedPattern.addConditionalPatternFromParser(cpjson.getString("KEY"), conditionalPattern);
            }
        }
        return parsedPattern;
    }
}
