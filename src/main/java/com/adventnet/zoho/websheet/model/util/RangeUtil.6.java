package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.Style;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RangeUtil {

    /**
     * Walks the range one repeated block at a time. For each block it hands the four borders, with
     * the side named by borderType replaced by borderStyleName, to setStyleForMerge along with
     * borderStyleLookup.
     */
    private static void setBorderLookingupMap(HashMap<CellImpl.BorderStyleKey, String> borderStyleLookup, int mergeType, Sheet sheet, int startRowIndex, int startCellIndex, int endRowIndex, int endCellIndex, int borderType, String borderStyleName, boolean isUndo) {
        for (int i = startRowIndex; i <= endRowIndex;) {
            Row row = sheet.getRow(i);
            // Only undo splits the trailing block, so otherwise a repeated row that reaches past
            // endRowIndex is handed on as one block.
            if (isUndo && i + row.getRowsRepeated() - 1 > endRowIndex) {
                // split the repeated row at the end of the range
                sheet.getRow(endRowIndex + 1);
            }
            for (int j = startCellIndex; j <= endCellIndex;) {
                Cell cell = sheet.getCell(i, j);
                if (isUndo && j + cell.getColsRepeated() - 1 > endCellIndex) {
                    // split the repeated cell at the end of the range
                    sheet.getCell(i, endCellIndex + 1);
                }

                final CellStyle oldStyle = ((CellImpl) cell).getCellStyleReadOnly();
                // Codes 16, 17, 13 and 14 read top, bottom, left and right, matching the switch
                // below.
                String top = getBorderFromCellStyle(oldStyle, 16);
                String bottom = getBorderFromCellStyle(oldStyle, 17);
                String left = getBorderFromCellStyle(oldStyle, 13);
                String right = getBorderFromCellStyle(oldStyle, 14);

                // 150 keeps the old style on the first row, 151 on the first column, any other type on the first cell only
                CellStyle newStyle = null;
                if (mergeType == 150 ? i == startRowIndex : mergeType == 151 ? j == startCellIndex : (i == startRowIndex && j == startCellIndex)) {
                    newStyle = oldStyle;
                }

                // Only the side named by borderType changes; the other three keep the values read
                // from the old style. Cells outside the kept-style test pass a null newStyle.
                switch (borderType) {
                    case 13: {
                        left = borderStyleName;
                        break;
                    }
                    case 16: {
                        top = borderStyleName;
                        break;
                    }
                    case 14: {
                        right = borderStyleName;
                        break;
                    }
                    case 17: {
                        bottom = borderStyleName;
                        break;
                    }
                    default:
                        // Any code other than 13, 14, 16 or 17 throws before setStyleForMerge runs
                        // for this cell.
                        throw new IllegalArgumentException(android.support.v4.media.c.i("borderType cannot be ", borderType));
                }
                ((CellImpl) cell).setStyleForMerge(borderStyleLookup, newStyle, top, bottom, left, right);

                j = j + cell.getColsRepeated();
            }
            i = i + row.getRowsRepeated();
        }
    }

    /**
     * Uses the same side codes as setBorderLookingupMap; any other code throws.
     */
    private static void setBorderToCellStyle(CellStyle clonedStyle, int border, String val) {
        switch (border) {
            case 13: {
                clonedStyle.setBorderLeft(val);
                break;
            }
            case 16: {
                clonedStyle.setBorderTop(val);
                break;
            }
            case 14: {
                clonedStyle.setBorderRight(val);
                break;
            }
            case 17: {
                clonedStyle.setBorderBottom(val);
                break;
            }
            default:
                throw new IllegalArgumentException();
        }
    }

    public static void setCHCellStyleNameAsDefault(Sheet sheet, int startColIndex, int endColIndex) {
        sheet.setIsModified(true);
        for (ColumnHeader colHeader : getColumnHeaders(sheet, startColIndex, endColIndex)) {
            ColumnHeader newColHeader = colHeader;
            newColHeader.setCellStyle(null, false);
        }
    }

    /**
     * <p> Set the styles of Column-header from the given styles properties
     * </p>
     *
     * @param sheet
     * @param startColIndex starting column index of the range
     * @param endColIndex ending column index of the range
     * @param propName property name
     * @param propVal property value
     * @param prop
     */
    public static void setCHCellStyleProperty(Sheet sheet, int startColIndex, int endColIndex, String propName, String propVal, String prop) {
        setCHCellStyleProperty(sheet, startColIndex, endColIndex, boofcv.generate.a_2.r(propName), boofcv.generate.a_2.r(propVal), boofcv.generate.a_2.r(prop));
    }

    /**
     * Sets pattern for a range of column header
     *
     * @param sheet
     * @param startColIndex starting col index for range
     * @param endColIndex ending col index for range
     * @param pattern pattern style
     */
    public static List<Cell> setCHPattern(Sheet sheet, int startColIndex, int endColIndex, Pattern pattern) {
        sheet.setIsModified(true);
        // A null or empty pattern first clears dataStyleName on the column header styles before
        // the cells are walked.
        if (pattern == null || pattern.equals(Pattern.EMPTY_PATTERN)) {
            setCHCellStyleProperty(sheet, startColIndex, endColIndex, "CellStyle", "dataStyleName", null);
        }
        List<Cell> cellList = new ArrayList<Cell>();
        // set pattern on all the cells in sheet for the range, so that pattern will be
        // available to all the repeating rows
        final int sheetLength = sheet.getRowNum();
        for (int rIndex = 0; rIndex < sheetLength; rIndex++) {
            Row row = sheet.getRowReadOnly(rIndex);
            if (row == null) {
                continue;
            }
            // Caps the walk at the row's last stored cell but always visits startColIndex. For
            // example, start 2, end 10 and 5 stored cells give 4, and a row with no cells gives 2.
            final int lastCellIndex = Math.min(endColIndex, Math.max(startColIndex, row.getCellNum() - 1));

            int k = startColIndex;
            while (k <= lastCellIndex) {
                Cell cell = sheet.getCellReadOnly(rIndex, k);

                if (cell == null) {
                    Cell prevCell = null;
                    for (int decrementIndex = k - 1; decrementIndex >= 0; decrementIndex--) {
                        prevCell = sheet.getCellReadOnly(rIndex, decrementIndex);
                        if (prevCell != null) {
                            break;
                        }
                    }

                    // A null slot means column k is either inside an earlier repeated cell or a
                    // true gap. For example, a cell at column 3 repeated 4 times covers columns 3
                    // to 6, so at k = 5 the test 4 > 2 holds and getCell splits out a cell
                    // starting at k.
                    if (prevCell != null && prevCell.getColsRepeated() > (k - prevCell.getColumnIndex())) {
                        cell = sheet.getCell(rIndex, k);
                    } else { /* blank cell */

                        // Column k is a true gap, so a single new cell repeated over the run of
                        // null slots up to endColIndex covers it, rather than one cell per column.
                        int nullCellCount = GeneralUtil.getConsecutiveNullCount(row.getCells(), k, endColIndex);
                        cell = sheet.getCell(rIndex, k);

                        /* increase the repetition count to the new set cells */
                        cell.setColsRepeated(nullCellCount);
                    }
                }

                if (cell.getColsRepeated() > (endColIndex - k + 1)) {
                    // split the repeated cell at the end of the range
                    sheet.getCell(rIndex, endColIndex + 1);
                }

                // Hidden rows keep their current pattern, or the empty pattern if they have none,
                // so the new pattern reaches only visible rows.
                if (row.getVisibility() != null && !"visible".equals(row.getVisibility())) {
                    // The row is hidden
                    Pattern oldPattern = ((CellImpl) cell).getPattern(2);
                    if (oldPattern == null) {
                        oldPattern = Pattern.EMPTY_PATTERN;
                    }
                    ((CellImpl) cell).setPattern(oldPattern, false, false);
                } else {
                    // A cell with no style name gets a null pattern instead of the given one.
                    if (((CellImpl) cell).getStyleName() == null) {
                        ((CellImpl) cell).setPattern(null, false, false);
                    } else {
                        ((CellImpl) cell).setPattern(pattern, false, false);
                    }
                }
                // Only cells holding a defined value are returned.
                if (cell.getValue().getType() != Cell.Type.UNDEFINED) {
                    cellList.add(cell);
                }
                k = k + cell.getColsRepeated();
            }
            // Together with the loop's own increment, this skips the whole repeated block, so each
            // Row object is handled once.
            rIndex = rIndex + row.getRowsRepeated() - 1;
        }

        List<ColumnHeader> columnHeaderList = getColumnHeaders(sheet, startColIndex, endColIndex);
        for (ColumnHeader columnHeader : columnHeaderList) {
            columnHeader.setPattern(pattern, false);
        }
        // The rows after the last stored row become a single row repeated up to 65536. For
        // example, 1000 rows give row 1000 repeated 64536 times.
        if (sheetLength < 65536) {
            sheet.getRow(sheetLength).setRowsRepeated(65536 - sheetLength);
        }
        return cellList;
    }

    private static void setCellStyleName(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String styleName) {
        sheet.setIsModified(true);
        // Rows past the last stored row are handled after the loop. For example, 100 rows and a
        // range of 50 to 199 give 99.
        final int lastRowIndex = Math.min(endRowIndex, Math.max(startRowIndex, sheet.getRowNum() - 1));
        while (startRowIndex <= lastRowIndex) {

            Row row = sheet.getRowReadOnly(startRowIndex);

            if (row == null) {
                Row prevRow = null;
                for (int decrementIndex = startRowIndex - 1; decrementIndex >= 0; decrementIndex--) {
                    prevRow = sheet.getRowReadOnly(decrementIndex);
                    if (prevRow != null) {
                        break;
                    }
                }

                // Same test as for cells: if the earlier row's repeat reaches startRowIndex,
                // getRow splits a row out starting there.
                if (prevRow != null && prevRow.getRowsRepeated() > (startRowIndex - prevRow.getRowIndex())) {
                    row = sheet.getRow(startRowIndex);
                } else {
                    /* create a blank row */

                    int nullRowCount = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), startRowIndex, endRowIndex);
                    row = sheet.getRow(startRowIndex);

                    /* increase the repetition count to the new set cells */
                    row.setRowsRepeated(nullRowCount);
                }
            }

            if (row.getRowsRepeated() > (endRowIndex - startRowIndex + 1)) {
                // split the repeated row at the end of the range
                sheet.getRow(endRowIndex + 1);
            }

            final int lastCellIndex = Math.min(endColIndex, Math.max(startColIndex, row.getCellNum() - 1));
            int k = startColIndex;
            while (k <= lastCellIndex) {
                Cell cell = sheet.getCellReadOnly(startRowIndex, k);

                if (cell == null) {
                    Cell prevCell = null;
                    for (int decrementIndex = k - 1; decrementIndex >= 0; decrementIndex--) {
                        prevCell = sheet.getCellReadOnly(startRowIndex, decrementIndex);
                        if (prevCell != null) {
                            break;
                        }
                    }

                    if (prevCell != null && prevCell.getColsRepeated() > (k - prevCell.getColumnIndex())) {
                        cell = sheet.getCell(startRowIndex, k);
                    } else { /* blank cell */

                        int nullCellCount = GeneralUtil.getConsecutiveNullCount(row.getCells(), k, endColIndex);
                        cell = sheet.getCell(startRowIndex, k);

                        /* increase the repetition count to the new set cells */
                        cell.setColsRepeated(nullCellCount);
                    }
                }

                if (cell.getColsRepeated() > (endColIndex - k + 1)) {
                    // split the repeated cell at the end of the range
                    sheet.getCell(startRowIndex, endColIndex + 1);
                }

                ((CellImpl) cell).setStyleName(styleName, false);
                k = k + cell.getColsRepeated();
            }

            // This runs only for a non-null name, so clearing a name never creates cells past the
            // row's end.
            if (endColIndex > lastCellIndex && styleName != null) {
                /* the columns past the row's last cell get one repeated cell */

                Cell cell = sheet.getCell(startRowIndex, (lastCellIndex + 1));
                ((CellImpl) cell).setStyleName(styleName, false);
                cell.setColsRepeated(endColIndex - lastCellIndex);
            }

            // These two steps move startRowIndex to the first row after this repeated block.
            startRowIndex = startRowIndex + row.getRowsRepeated() - 1;
            startRowIndex++;
        }

        // For example, 100 rows and a range of 50 to 199 give a row at 100 repeated 100 times,
        // covering rows 100 to 199, holding one cell repeated across the column span.
        if (endRowIndex > lastRowIndex && styleName != null) {
            /* the rows past the sheet's last row get one repeated row */

            Cell cell = sheet.getCell(lastRowIndex + 1, startColIndex);
            ((CellImpl) cell).setStyleName(styleName, false);
            cell.setColsRepeated(endColIndex - startColIndex + 1);
            cell.getRow().setRowsRepeated(endRowIndex - lastRowIndex);
        }
    }

    public static void setCellStyleNameAsDefault(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
        setCellStyleName(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, "Default");
    }

    public static void setCellStyleNameAsNull(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
        // A null name also skips creating the trailing cells and rows past the stored ones.
        setCellStyleName(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, null);
    }

    /**
     *
     * @param sheet sheet that contains the range
     * @param startRowIndex starting row index
     * @param startColIndex starting column index
     * @param endRowIndex ending row index
     * @param endColIndex ending column index
     * @param propName property name
     * @param propVal property value
     * @param prop
     */
    public static void setCellStyleProperty(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String propName, String propVal, String prop) {
        setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, boofcv.generate.a_2.r(propName), boofcv.generate.a_2.r(propVal), boofcv.generate.a_2.r(prop));
    }

    /**
     *
     * @param sheet
     * @param startColIndex starting column index
     * @param endColIndex ending column index
     * @param names list of Property name
     * @param values list of Property value
     */
    public static void setColumnStyleProperty(Sheet sheet, int startColIndex, int endColIndex, List<String> names, List<String> values) {
        sheet.setIsModified(true);
        List<ColumnHeader> columnHeaderList = getColumnHeaders(sheet, startColIndex, endColIndex);
        Map<String, String> lookupMap = new HashMap<String, String>();
        for (ColumnHeader columnHeader : columnHeaderList) {
            String styleName = columnHeader.getStyleName();
            String newStyleName = lookupMap.get(styleName);
            if (newStyleName == null) {
                ColumnStyle oldStyle = columnHeader.getColumnStyleReadOnly();
                if (isPropertyChanged(oldStyle, names, values)) {
                    ColumnStyle newStyle = oldStyle.clone();
                    newStyle.setStyleProperty(names, values);
                    columnHeader.setColumnStyle(newStyle, false);
                    lookupMap.put(styleName, newStyleName);
                }
            } else {
                columnHeader.setStyleName(newStyleName);
            }
        }
    }

    public static void setConditionalStyles(final Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, List<ConditionalFormatOperator.ConditionType> typeList, List<Integer> operatorList, List<String> valueList, List<CellStyle> styleList) throws IllegalArgumentException {
        // A null or empty styleList returns before the sheet or workbook is marked as changed.
        if (styleList == null || styleList.isEmpty()) {
            return;
        }

        sheet.setIsModified(true);
        sheet.getWorkbook().setIsStylesChanged(true);
        // Every rule added below shares this single-range list.
        Range newRange = new Range(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
        List<Range> rangeList = new ArrayList<Range>();
        rangeList.add(newRange);

        // typeList, operatorList and valueList are read at the same index as styleList. Each must
        // be at least as long, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < styleList.size(); i++) {
            Style style = styleList.get(i);
            // give each style a unique temporary name
            style.setStyleName("temp" + UUID.randomUUID());

            sheet.addMapStyleToFormatMap(rangeList, new MapStyle(typeList.get(i), operatorList.get(i), valueList.get(i), style, sheet, startRowIndex, startColIndex));
        }
    }

    public static void setContentValidation(List<Range> selectedRangeList, ContentValidation contentValidation) throws IllegalArgumentException {
        // An empty list throws from get(0). Every range is taken to be on the first range's sheet.
        Range tempRange = selectedRangeList.get(0);
        Sheet sheet = tempRange.getSheet();
        sheet.setIsModified(true);
        List<Range> existingRanges = sheet.getContentValidationRangeMap().get(contentValidation);
        List<Range> newRangesToBeAdded = null;
        if (existingRanges != null) { // Old Range exists, so we have a situation to merge
            // Keep only the new ranges that an existing range doesn't contain completely.
            List<Range> remainingRangeList = new ArrayList<Range>();
            newRangesToBeAdded = remainingRangeList;
            for (Range oldRange : existingRanges) {
                for (Range newRange : selectedRangeList) {
                    if (!(oldRange.isMember(sheet, newRange.getStartRowIndex(), newRange.getStartColIndex()) && oldRange.isMember(sheet, newRange.getEndRowIndex(), newRange.getEndColIndex()))) { // we don't add if overlapped completely
                        remainingRangeList.add(newRange);
                    }
                }
            }
        } else {
            newRangesToBeAdded = selectedRangeList;
        }

        // This is empty only if every existing range holds both corners of every selected range,
        // or if the stored list is empty.
        if (newRangesToBeAdded.isEmpty()) { // don't proceed further
            return;
        }
        // The name is set only after some range is found to be new.
        contentValidation.setName("temp" + UUID.randomUUID());
        sheet.getWorkbook().addContentValidation(contentValidation);
        // Attach the content validation
        setContentValidationToCell(sheet, selectedRangeList, contentValidation);
        // combine ranges and put into ContentValidationRangeMap
        List<Range> oldRanges = sheet.getContentValidationRangeMap().get(contentValidation);
        // With no stored entry, selectedRangeList itself becomes the map value.
        if (oldRanges == null) {
            sheet.getContentValidationRangeMap().put(contentValidation, selectedRangeList);
            return;
        }
        for (Range newRange : selectedRangeList) {
            mergeAndAddRangeToList(newRange, oldRanges);
        }
        return;
    }

    /**
     * For each range, writes the validation name on every cell. It creates repeated cells for gaps
     * and for the columns and rows past the stored ones, then passes the full range to
     * removeContentValidationRanges.
     */
    public static void setContentValidationToCell(Sheet sheet, List<Range> selectedRangeList, ContentValidation contentValidation) {
        for (Range range : selectedRangeList) {
            int startRowIndex = range.getStartRowIndex();
            int startColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            final int lastRowIndex = Math.min(endRowIndex, Math.max(startRowIndex, sheet.getRowNum() - 1));
            while (startRowIndex <= lastRowIndex) {

                Row row = sheet.getRowReadOnly(startRowIndex);

                if (row == null) {
                    Row prevRow = null;
                    for (int decrementIndex = startRowIndex - 1; decrementIndex >= 0; decrementIndex--) {
                        prevRow = sheet.getRowReadOnly(decrementIndex);
                        if (prevRow != null) {
                            break;
                        }
                    }

                    if (prevRow != null && prevRow.getRowsRepeated() > (startRowIndex - prevRow.getRowIndex())) {
                        row = sheet.getRow(startRowIndex);
                    } else {
                        /* create a blank row */

                        int nullRowCount = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), startRowIndex, endRowIndex);
                        row = sheet.getRow(startRowIndex);

                        /* increase the repetition count to the new set cells */
                        row.setRowsRepeated(nullRowCount);
                    }
                }

                if (row.getRowsRepeated() > (endRowIndex - startRowIndex + 1)) {
                    // split the repeated row at the end of the range
                    sheet.getRow(endRowIndex + 1);
                }

                final int lastCellIndex = Math.min(endColIndex, Math.max(startColIndex, row.getCellNum() - 1));
                int k = startColIndex;
                while (k <= lastCellIndex) {
                    Cell cell = sheet.getCellReadOnly(startRowIndex, k);

                    if (cell == null) {
                        Cell prevCell = null;
                        for (int decrementIndex = k - 1; decrementIndex >= 0; decrementIndex--) {
                            prevCell = sheet.getCellReadOnly(startRowIndex, decrementIndex);
                            if (prevCell != null) {
                                break;
                            }
                        }

                        if (prevCell != null && prevCell.getColsRepeated() > (k - prevCell.getColumnIndex())) {
                            cell = sheet.getCell(startRowIndex, k);
                        } else { /* blank cell */

                            int nullCellCount = GeneralUtil.getConsecutiveNullCount(row.getCells(), k, endColIndex);
                            cell = sheet.getCell(startRowIndex, k);

                            /* increase the repetition count to the new set cells */
                            cell.setColsRepeated(nullCellCount);
                        }
                    }

                    if (cell.getColsRepeated() > (endColIndex - k + 1)) {
                        // split the repeated cell at the end of the range
                        sheet.getCell(startRowIndex, endColIndex + 1);
                    }

                    ((CellImpl) cell).setContentValidationName(contentValidation.getName(), false);
                    k = k + cell.getColsRepeated();
                }

                if (endColIndex > lastCellIndex) {
                    /* the columns past the row's last cell get one repeated cell */

                    Cell cell = sheet.getCell(startRowIndex, (lastCellIndex + 1));
                    ((CellImpl) cell).setContentValidationName(contentValidation.getName(), false);
                    cell.setColsRepeated(endColIndex - lastCellIndex);
                }

                startRowIndex = startRowIndex + row.getRowsRepeated() - 1;
                startRowIndex++;
            }

            if (endRowIndex > lastRowIndex) {
                /* the rows past the sheet's last row get one repeated row */

                Cell cell = sheet.getCell(lastRowIndex + 1, startColIndex);
                ((CellImpl) cell).setContentValidationName(contentValidation.getName(), false);
                cell.setColsRepeated(endColIndex - startColIndex + 1);
                cell.getRow().setRowsRepeated(endRowIndex - lastRowIndex);
            }
            // range.getStartRowIndex() is read again because the loop has already moved
            // startRowIndex past the range.
            sheet.removeContentValidationRanges(new Range(sheet, range.getStartRowIndex(), startColIndex, endRowIndex, endColIndex));
        }
    }

    /**
     * Gives object a style with the requested properties. Objects that share an old style share
     * one new style through oldStyleNameVsNewStyleNameMapping.
     */
    private static void setNewCellStyle(Object object, Map<String, String> oldStyleNameVsNewStyleNameMapping, List<String> propNameList, List<String> properties, List<String> prop, boolean isSetDefault) {
        // object must be a CellImpl or a ColumnHeader, or one of the casts below fails.
        boolean isCell = object instanceof Cell;
        CellStyle newCellStyle;
        CellStyle oldCellStyle = isCell ? ((CellImpl) object).getCellStyleReadOnly() : ((ColumnHeader) object).getCellStyleReadOnly();
        String oldCellStyleName = oldCellStyle == null ? null : oldCellStyle.getStyleName();
        // A null old style name is a valid key, so all style-less objects share one mapping.
        String newCellStyleName = oldStyleNameVsNewStyleNameMapping.get(oldCellStyleName);
        if (newCellStyleName == null) {
            boolean need2SetPropertyAfterCloning = false;

            // With no old style and isSetDefault set, a fresh CellStyle takes the properties
            // directly, with no clone.
            if (oldCellStyle == null && isSetDefault) {
                oldCellStyle = new CellStyle();
                need2SetPropertyAfterCloning = true;
            }
            // If nothing would change, no mapping is stored, so the next object with this style is
            // checked again.
            if (oldCellStyle != null && (need2SetPropertyAfterCloning || isPropertyChanged(oldCellStyle, propNameList, properties, prop))) {

                newCellStyle = need2SetPropertyAfterCloning ? oldCellStyle : oldCellStyle.clone();
                newCellStyle.setStyleProperty(propNameList, properties, prop);

                // Each new style gets a unique temporary name before it is added to the workbook.
                newCellStyleName = "temp" + UUID.randomUUID();
                newCellStyle.setStyleName(newCellStyleName);

                (isCell ? ((CellImpl) object).getRow().getSheet() : ((ColumnHeader) object).getColumn().getSheet()).getWorkbook()
                        .addCellStyle(newCellStyle);
                oldStyleNameVsNewStyleNameMapping.put(oldCellStyleName, newCellStyleName);
            }
        }
        if (newCellStyleName != null) {
            if (isCell) {
                ((CellImpl) object).setStyleName(newCellStyleName, false);
            } else {
                ((ColumnHeader) object).setDefaultCellStyleNameFromWriter(newCellStyleName);
            }
        }
    }

    /**
     * Sets pattern for a range of cells
     *
     * @param sheet
     * @param startRowIndex starting row index of range
     * @param startColIndex starting column index of range
     * @param endRowIndex ending row index of range
     * @param endColIndex ending col index for range
     * @param pattern pattern style
     */
    public static List<Cell> setPattern(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, Pattern pattern) {
        sheet.setIsModified(true);
        List<Cell> cellList = new ArrayList<Cell>();

        // A null or empty pattern first clears dataStyleName on the cell styles in the range.
        if (pattern == null || pattern.equals(Pattern.EMPTY_PATTERN)) {
            setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, "CellStyle", "dataStyleName", null);
        }

        // Only visible row spans get the pattern. Each span resets the row bounds, while the
        // column bounds stay fixed.
        final List<DataRange> visibleRangeList = getVisibleRowsRange(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, false);
        for (DataRange visibleRange : visibleRangeList) {
            startRowIndex = visibleRange.getStartRowIndex();
            endRowIndex = visibleRange.getEndRowIndex();
            final int lastRowIndex = Math.min(endRowIndex, Math.max(startRowIndex, sheet.getRowNum() - 1));

            while (startRowIndex <= lastRowIndex) {
                Row row = sheet.getRowReadOnly(startRowIndex);

                if (row == null) {
                    Row prevRow = null;
                    for (int decrementIndex = startRowIndex - 1; decrementIndex >= 0; decrementIndex--) {
                        prevRow = sheet.getRowReadOnly(decrementIndex);
                        if (prevRow != null) {
                            break;
                        }
                    }

                    if (prevRow != null && prevRow.getRowsRepeated() > (startRowIndex - prevRow.getRowIndex())) {
                        row = sheet.getRow(startRowIndex);
                    } else {
                        /* create a blank row */

                        int nullRowCount = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), startRowIndex, endRowIndex);
                        row = sheet.getRow(startRowIndex);

                        /* increase the repetition count to the new set cells */
                        row.setRowsRepeated(nullRowCount);
                    }
                }

                if (row.getRowsRepeated() > (endRowIndex - startRowIndex + 1)) {
                    // split the repeated row at the end of the range
                    sheet.getRow(endRowIndex + 1);
                }

                final int lastCellIndex = Math.min(endColIndex, Math.max(startColIndex, row.getCellNum() - 1));
                int k = startColIndex;
                while (k <= lastCellIndex) {
                    Cell cell = sheet.getCellReadOnly(startRowIndex, k);

                    if (cell == null) {
                        Cell prevCell = null;
                        for (int decrementIndex = k - 1; decrementIndex >= 0; decrementIndex--) {
                            prevCell = sheet.getCellReadOnly(startRowIndex, decrementIndex);
                            if (prevCell != null) {
                                break;
                            }
                        }

                        if (prevCell != null && prevCell.getColsRepeated() > (k - prevCell.getColumnIndex())) {
                            cell = sheet.getCell(startRowIndex, k);
                        } else { /* blank cell */

                            int nullCellCount = GeneralUtil.getConsecutiveNullCount(row.getCells(), k, endColIndex);
                            cell = sheet.getCell(startRowIndex, k);

                            /* increase the repetition count to the new set cells */
                            cell.setColsRepeated(nullCellCount);
                        }
                    }

                    if (cell.getColsRepeated() > (endColIndex - k + 1)) {
                        // split the repeated cell at the end of the range
                        sheet.getCell(startRowIndex, endColIndex + 1);
                    }
                    ((CellImpl) cell).setPattern(pattern, false, false);
                    // Every touched cell is returned, including ones without a value.
                    cellList.add(cell);
                    k = k + cell.getColsRepeated();
                }

                if (endColIndex > lastCellIndex) {
                    /* the columns past the row's last cell get one repeated cell */

                    final Cell cell = sheet.getCell(startRowIndex, (lastCellIndex + 1));
                    // The trailing cell spans from the row's last stored cell to endColIndex. For
                    // example, lastCellIndex 4 and endColIndex 10 give 6 repeats.
                    cell.setColsRepeated(endColIndex - lastCellIndex);
                    ((CellImpl) cell).setPattern(pattern, false, false);
                    cellList.add(cell);
                }

                // Adding the full repeat count here lands on the same row as the two-step advance
                // used in setCellStyleName.
                startRowIndex = startRowIndex + row.getRowsRepeated();
            }

            if (endRowIndex > lastRowIndex) {
                /* the rows past the sheet's last row get one repeated row */

                Cell cell = sheet.getCell(lastRowIndex + 1, startColIndex);
                cell.setColsRepeated(endColIndex - startColIndex + 1);
                ((CellImpl) cell).setPattern(pattern, false, false);
                cellList.add(cell);

                cell.getRow().setRowsRepeated(endRowIndex - lastRowIndex);
            }
        }
        return cellList;
    }

}
