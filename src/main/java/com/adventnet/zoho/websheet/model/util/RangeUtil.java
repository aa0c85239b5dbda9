/*
 * Static helpers that read and change rectangular cell areas of a sheet. They cover clearing,
 * styling, borders, patterns, validation, checkboxes, merging, visibility and protection, and they
 * also resolve the corners of formula range nodes. Most writers follow the same walk. For each row
 * and then each cell, they take the read-only object. If the slot is empty, they materialise it
 * either from the preceding repeated object that covers it or as a new object repeated over the
 * gap. They fetch the object just past the area's end so a repeated row or cell stops at the
 * boundary, then advance by the repeat count. Range lists are cut with splitRanges or
 * splitDataRanges and rebuilt with the mergeAndAdd helpers.
 */
package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import android.os.Build;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSRefEvaluator;
import com.adventnet.zoho.websheet.model.paste.CutPaste;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.Style;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.JepException;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.zoho.sheet.util.ConditionFormatUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.sf.json.JSONObject;

/**
 * Holds utility functions to perform certain actions based on ranges.
 * Static helpers for range geometry, formula reference checks, merging range lists, protection and
 * borders. Row and column indices are zero-based, and end indices are inclusive throughout.
 */
public class RangeUtil {

    /**
     * Used only by the private locked-cell check, which logs at SEVERE the action codes it has no
     * branch for.
     */
    public static final Logger LOGGER = Logger.getLogger("com.adventnet.zoho.websheet.model.util.RangeUtil");

    /**
     * Turns the values of the given area into booleans. Returns the parts of the area whose cells
     * were converted, without the cells that were skipped.
     */
    public static List<Range> addCheckboxValue(Sheet sheet, int fromRow, int fromCol, int toRow, int toCol) {
        // Result list. The whole area is added after the walk and then cut around every skipped
        // range through Sheet.splitRanges, whose result is assigned back here.
        List ranges = new ArrayList<>();
        // Cells that keep their value are collected here. mergeAndAddRangeToList joins touching
        // single cells into larger rectangles, so fewer cuts are needed at the end.
        List<Range> skippedRanges = new ArrayList<>();
        // The two boolean values are built once and reused for every converted cell.
        Value trueValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        Value falseValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);

        // Rows are visited one object at a time: the increment at the end of the body skips the
        // rows a repeated row stands for, so each repeated block is processed once.
        for (int rnum = fromRow; rnum <= toRow; rnum += 1) {
            Row row = sheet.getRowReadOnly(rnum);
            // A missing row is either inside the span of the nearest existing row above it, or in
            // a gap. In a gap, the new row is given a repeat count equal to the run of missing
            // rows up to toRow, so one object stands for the whole gap.
            if (row == null) {
                int num = rnum - 1;
                Row rowBef = null;
                while (num >= 0) {
                    rowBef = sheet.getRowReadOnly(num);
                    if (rowBef != null) {
                        break;
                    }
                    num--;
                }
                // Example: a row at index 10 repeated 5 times covers 10..14. For rnum 13, 5 > 13 -
                // 10 = 3, so the row at 13 is fetched from that span and no gap count is needed.
                if (rowBef != null && (rowBef.getRowsRepeated() > (rnum - rowBef.getRowIndex()))) {
                    row = sheet.getRow(rnum);
                } else {
                    // getConsecutiveNullCount is bounded by toRow, so the new row never claims
                    // rows past the area.
                    int count = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), rnum, toRow);
                    row = sheet.getRow(rnum);
                    row.setRowsRepeated(count);
                }
            }
            // When the row's repeat span reaches past toRow, fetching row toRow+1 splits the span
            // there, so value changes stop at the area's last row.
            if (row.getRowsRepeated() > (toRow - rnum + 1)) {
                sheet.getRow(toRow + 1);
            }
            for (int cnum = fromCol; cnum <= toCol; cnum += 1) {
                Cell cell = sheet.getCellReadOnly(rnum, cnum);
                // Same lookup for cells: a missing cell is taken from a repeated cell to its left
                // when that cell covers cnum, otherwise it is created with a repeat count covering
                // the run of missing cells up to toCol.
                if (cell == null) {
                    int num = cnum - 1;
                    Cell cellBef = null;
                    while (num >= 0) {
                        cellBef = sheet.getCellReadOnly(rnum, num);
                        if (cellBef != null) {
                            break;
                        }
                        num--;
                    }
                    if (cellBef != null && (cellBef.getColsRepeated() > (cnum - cellBef.getColumnIndex()))) {
                        cell = sheet.getCell(rnum, cnum);
                    } else {
                        int count = GeneralUtil.getConsecutiveNullCount(row.getCells(), cnum, toCol);
                        cell = sheet.getCell(rnum, cnum);
                        cell.setColsRepeated(count);
                    }
                }
                if (cell.getColsRepeated() > (toCol - cnum + 1)) { //split the repeated style cells
                    sheet.getCell(rnum, toCol + 1);
                }
                Object value = cell.getValueObject();
                Predicate<Cell> predicate = checkedCell -> shouldSkipForCheckbox(sheet, checkedCell);
                // Dates, strings and formula cells are left alone and recorded as skipped.
                // Booleans already have the wanted type, so they are neither rewritten nor
                // reported as skipped.
                if (!(value instanceof Date) && !(value instanceof String) && predicate.negate().test(cell)) {
                    if (!(value instanceof Boolean)) {
                        int number = 0;
                        // Any other value is converted to a number and truncated with intValue. A
                        // value the conversion rejects keeps number at 0 and becomes FALSE.
                        // Example: 0.7 truncates to 0 and gives FALSE, and 2.5 truncates to 2 and
                        // gives TRUE.
                        try {
                            number = FunctionUtil.objectToNumber(value).intValue();
                        } catch (EvaluationException e) {
                        }
                        if (number != 0) {
                            cell.setValue(trueValue);
                        } else {
                            cell.setValue(falseValue);
                        }
                    }
                } else {
                    // Skipped cells go in one at a time. Adjacent ones with the same column span
                    // or row span are joined, so a skipped column of five cells ends up as one
                    // range.
                    mergeAndAddRangeToList(new Range(sheet, rnum, cnum, rnum, cnum), skippedRanges);
                }
                // Steps past the columns this repeated cell object stands for, since they were all
                // handled through the one object.
                cnum += cell.getColsRepeated() - 1;
            }
            rnum += row.getRowsRepeated() - 1;
        }
        // The full area goes in first, and each skipped range is then carved out of whatever
        // pieces remain. The returned rectangles therefore cover exactly the converted cells and
        // the untouched booleans.
        ranges.add(new Range(sheet, fromRow, fromCol, toRow, toCol));
        if (!skippedRanges.isEmpty()) {
            for (Range range : skippedRanges) {
                ranges = Sheet.splitRanges(ranges, new DataRange(sheet.getAssociatedName(), range.getStartRowIndex(),
                        range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
            }
        }
        return ranges;
    }

    /**
     * Returns the intersections of the ranges with the given range followed by the parts of the ranges outside it.
     */
    public static List<DataRange> breakRanges(Collection<DataRange> ranges, DataRange range) {
        // Intersections come first in the result, then the pieces splitRanges leaves outside
        // range. For inputs that do not overlap each other, every cell of every input appears in
        // exactly one returned range.
        List<DataRange> intersections = new ArrayList<>();
        for (DataRange dataRange : ranges) {
            DataRange intersection = intersection(dataRange, range);
            if (intersection != null) {
                intersections.add(intersection);
            }
        }
        List<DataRange> remainingRanges = splitRanges(ranges, range);
        List<DataRange> result = new ArrayList<>(intersections);
        result.addAll(remainingRanges);
        return result;
    }

    /**
     * Clear-all context: content, style, annotation state via Cell.clearAll, plus neighbouring
     * borders, merges, validations, checkboxes and conditional styles.
     */
    public static void clearAll(Sheet sheet,int fromRow,int fromCol, int toRow, int toCol){
        clear(sheet, fromRow, fromCol, toRow, toCol, 61);
    }

    /**
     * Annotation context. Only each cell's annotation is cleared, and the walk stops before
     * borders, merges and the sheet's range maps are touched.
     */
    public static void clearAnnotation(Sheet sheet,int fromRow,int fromCol, int toRow, int toCol){
        clear(sheet, fromRow, fromCol, toRow, toCol, 112);
    }

    // contextType: 31 style, 32 content, 53 cut-paste, 61 all, 112 annotation
    private static void clear(Sheet sheet,int fromRow,int fromCol, int toRow, int toCol, int contextType){
        // Marked before any change, so even an area that turns out to have no visible rows leaves
        // the sheet flagged.
        sheet.setIsModified(true);
        List<DataRange> ranges;
        // Clear-all, clear-style and cut-paste also reset the neighbours' facing borders and, for
        // whole-column areas, the column headers. Content and annotation clears do neither.
        boolean isRowRemoving = ((contextType == 61) || (contextType == 31) || (contextType == 53)) ? true : false;

        boolean allColsSelected = false;
        boolean allRowsSelected = false;

        // 255 and 65535 are used here as the last column and row indices, so these flags mean the
        // area spans whole rows or whole columns.
        if(fromCol == 0 && toCol == 255){
            allColsSelected = true;
        }

        if(fromRow == 0 && toRow == 65535){
            allRowsSelected = true;
        }

        // A whole-column area also clears every header's pattern and cell style in the column
        // range, and for cut-paste resets the column style too.
        if(allRowsSelected && isRowRemoving) {
            clearCHStyle(sheet, fromCol, toCol, contextType);
        }
        // Only visible rows are cleared. Hidden rows split the area into bands of consecutive
        // visible rows, and each band is walked and cleaned up separately below.
        ranges = getVisibleRowsRange(sheet, fromRow, fromCol, toRow, toCol, false);
        for (DataRange range : ranges)   {
            int r1 = range.getStartRowIndex() ;
            int r2 = range.getEndRowIndex() ;
            int rowNum = sheet.getRowNum() - 1;
            // The walk stops at the sheet's last existing row, clamped to at least r1. Example:
            // band 5..20 on a sheet with 12 rows gives min(20, max(5, 11)) = 11. If the band
            // starts past the sheet, r1 is still walked once and becomes a new row repeated over
            // the rest of the band.
            int actableRowNum = Math.min(r2, Math.max(r1, rowNum));

            for(int rnum = r1; rnum <= actableRowNum; rnum += 1){
                Row row = sheet.getRowReadOnly(rnum);
                if (row == null) {
                    int num = rnum - 1;
                    Row rowBef = null;
                    while (num >= 0) {
                        rowBef = sheet.getRowReadOnly(num);
                        if (rowBef != null) {
                            break;
                        }
                        num--;
                    }
                    if (rowBef != null && (rowBef.getRowsRepeated() > (rnum - rowBef.getRowIndex()))) {
                        row = sheet.getRow(rnum);
                    }
                    else {
                        int count = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), rnum, r2);
                        row = sheet.getRow(rnum);
                        row.setRowsRepeated(count);
                    }
                }
                // Fetching row r2+1 splits a repeated row at the band's end, so the clear stops at
                // r2.
                if(row.getRowsRepeated() > (r2 - rnum + 1)){
                    sheet.getRow(r2 + 1);
                }
                // Cut-paste of full rows also replaces each row's style with a new default row
                // style.
                if(allColsSelected && contextType == 53){
                    row.setRowStyle(sheet.getWorkbook().createDefaultRowStyle());
                }
                int colNum = row.getCellNum() - 1;
                // Same clamp for columns, using this row's cell count. Example: fromCol 2, toCol 9
                // and a row with 5 cells gives min(9, max(2, 4)) = 4; columns 5..9 are handled
                // after the loop.
                int actableColNum = Math.min(toCol, Math.max(fromCol, colNum));
                for(int cnum = fromCol; cnum <= actableColNum; cnum += 1){
                    Cell cell = sheet.getCellReadOnly(rnum, cnum);
                    if (cell == null){
                        int num = cnum - 1;
                        Cell cellBef = null;
                        while (num >= 0) {
                            cellBef = sheet.getCellReadOnly(rnum, num);
                            if (cellBef != null) {
                                break;
                            }
                            num--;
                        }
                        if (cellBef != null && (cellBef.getColsRepeated() > (cnum - cellBef.getColumnIndex()))) {
                            cell = sheet.getCell(rnum, cnum);
                        }
                        else {
                            int count = GeneralUtil.getConsecutiveNullCount(row.getCells(), cnum, toCol);
                            cell = sheet.getCell(rnum, cnum);
                            cell.setColsRepeated(count);
                        }
                    }

                    if(cell.getColsRepeated() > (toCol - cnum +1 )){ //split the repeated style cells
                        sheet.getCell(rnum, toCol + 1);
                    }
                    // The context decides which part of the cell is cleared. The false argument is
                    // passed identically in every branch, and any other context throws after
                    // earlier cells of the area may already have been cleared.
                    switch (contextType) {
                        case 112:
                            cell.clearAnnotation();
                            break;
                        case 61:
                            cell.clearAll(false);
                            break;
                        case 31:
                            cell.clearStyle(false);
                            break;
                        case 32:
                            cell.clearContent(false);
                            break;
                        case 53:
                            ((CellImpl) cell).clearForCutPaste(false);
                            break;
                        default:
                            throw new IllegalArgumentException("argument type is invalid.." + contextType);
                    }
                    cnum += cell.getColsRepeated() - 1;
                }
                // Columns past the row's last cell get one new cell repeated up to toCol, which is
                // cleared the same way, so the row's state is explicit all the way to the area's
                // right edge.
                if(toCol > actableColNum){
                    Cell cell = sheet.getCell(rnum,actableColNum + 1);
                    cell.setColsRepeated(toCol - actableColNum);
                    switch (contextType) {
                        case 112:
                            cell.clearAnnotation();
                            break;
                        case 61:
                            cell.clearAll(false);
                            break;
                        case 31:
                            cell.clearStyle(false);
                            break;
                        case 32:
                            cell.clearContent(false);
                            break;
                        case 53:
                            ((CellImpl)cell).clearForCutPaste(false);
                            break;
                        default:
                            throw new IllegalArgumentException("argument type is invalid.." + contextType);
                    }
                }
                rnum += row.getRowsRepeated() - 1;
            }

            if(isRowRemoving) {     //clearing all, styles or for cut-paste also removes the adjacent borders
                // Border type 25 writes none onto the facing side of all four neighbouring strips:
                // the bottom of the row above, the right of the column to the left, the top of the
                // row below and the left of the column to the right, each limited to the band's
                // extent.
                replicateAdjacentBorders(sheet, r1, fromCol, r2, toCol, 25, "none");

            }

            // Passed to removeConditionalStyleRanges as true for clear-all and clear-style, and
            // false for cut-paste.
            boolean contentOnly = false;
            if (contextType == 61 || contextType == 31) {
                contentOnly = true;
            }
            // Content and annotation clears end the band here and leave merges, validations,
            // checkboxes and conditional styles untouched.
            if (contextType != 31 && contextType != 53 && contextType != 61) {
                continue;
            }
            // Merges, content validations and checkbox ranges are dropped only for clear-all and
            // cut-paste. Clear-style keeps them but still reaches the conditional-style removal
            // below.
            if (contextType == 61 || contextType == 53) {
                sheet.removeMergeRanges(new DataRange(sheet.getAssociatedName(), r1, fromCol, r2, toCol));
                sheet.removeContentValidationRanges(new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
                sheet.removeCheckboxRanges(new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
            }
            // The band's own rows are used here, not fromRow..toRow, so conditional styles on
            // hidden rows between bands survive.
            sheet.removeConditionalStyleRanges(new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()), contentOnly, true);
        }
    }

    /**
     * Content context: cell values are cleared, while borders, merges and the sheet's range maps
     * stay as they are.
     */
    public static void clearContent(Sheet sheet,int fromRow,int fromCol, int toRow, int toCol){
        clear(sheet, fromRow, fromCol, toRow, toCol, 32);
    }

    /**
     * Cut-paste context. Each cell is cleared through CellImpl.clearForCutPaste. Row and column
     * styles are reset for full rows or columns, neighbouring borders are reset, and merges,
     * validations, checkboxes and conditional styles are dropped for the area.
     */
    public static void clearForCutPaste(Sheet sheet,int fromRow,int fromCol, int toRow, int toCol){
        clear(sheet, fromRow, fromCol, toRow, toCol, 53);
    }

    private static void clearCHStyle(Sheet sheet, int fromCol, int toCol, int contextType) {
        sheet.setIsModified(true);
        // getColumnHeaders materialises the headers over fromCol..toCol and splits repeated
        // headers at the edges, so the writes below do not reach columns outside the range.
        List<ColumnHeader> colHeaders = getColumnHeaders(sheet, fromCol, toCol);
        for (ColumnHeader ch : colHeaders) {
            // Only cut-paste replaces the column style. Every context clears the header's pattern
            // and cell style.
            if (contextType == 53) {
                ch.setColumnStyle(sheet.getWorkbook().createDefaultColumnStyle(), false);
            }
            ch.setPattern(null, false);
            ch.setCellStyle(null, false);
        }
    }

    /**
     * Clears the header styles of a whole-column merge, then puts back an outer left or right
     * border. The border is restored only when the merge computed the same value for that edge and
     * the outermost header already had it. Each header border is read from the shorthand border
     * first and the side property second, as getBorderFromCellStyle does.
     */
    private static void clearCHStyleForMerge(Sheet sheet, int fromCol, int toCol, String prevborderLeft, String prevborderRight) {
        sheet.setIsModified(true);
        // When the merge found no border on an edge, no header is read for it, and the comparison
        // further down cannot match.
        ColumnHeader leftHeader = isBorderNone(prevborderLeft) ? null : sheet.getReadOnlyColumnHeader(fromCol).getColumnHeader();
        CellStyle leftStyle = leftHeader == null ? null : leftHeader.getCellStyle();
        String currBorderLeft = isBorderNone(prevborderLeft) ? null : leftStyle == null ? null : leftStyle.getBorder();
        if (isBorderNone(currBorderLeft)) {
            currBorderLeft = isBorderNone(prevborderLeft) ? null : leftStyle == null ? null : leftStyle.getBorderLeft();
        }
        ColumnHeader rightHeader = isBorderNone(prevborderRight) ? null : sheet.getReadOnlyColumnHeader(toCol).getColumnHeader();
        CellStyle rightStyle = rightHeader == null ? null : rightHeader.getCellStyle();
        String currBorderRight = isBorderNone(prevborderRight) ? null : rightStyle == null ? null : rightStyle.getBorder();
        if (isBorderNone(currBorderRight)) {
            currBorderRight = isBorderNone(prevborderRight) ? null : rightStyle == null ? null : rightStyle.getBorderRight();
        }
        // The header borders must be read before this call, because it nulls the cell styles they
        // come from.
        clearCHStyle(sheet, fromCol, toCol, 61);
        // Example: the merge agreed on left border X and column fromCol's header also had X. After
        // clearing, a fresh or remaining style gets borderLeft X. A differing or absent header
        // border is not restored.
        if (!isBorderNone(prevborderLeft) && prevborderLeft.equalsIgnoreCase(currBorderLeft)) {
            CellStyle cellStyle = sheet.getColumnHeader(fromCol).getCellStyle();
            if (cellStyle == null) {
                cellStyle = new CellStyle();
            }
            cellStyle.setBorderLeft(prevborderLeft);
            sheet.getColumnHeader(fromCol).setCellStyle(cellStyle, true);
        }
        if (!isBorderNone(prevborderRight) && prevborderRight.equalsIgnoreCase(currBorderRight)) {
            CellStyle cellStyle = sheet.getColumnHeader(toCol).getCellStyle();
            if (cellStyle == null) {
                cellStyle = new CellStyle();
            }
            cellStyle.setBorderRight(prevborderRight);
            sheet.getColumnHeader(toCol).setCellStyle(cellStyle, true);
        }
    }

    public static void clearConditionalStyles(Sheet sheet, int fromRow, int fromCol, int toRow, int toCol) throws IllegalArgumentException{
        // Returns before marking the sheet modified when there is nothing to remove.
        if(sheet.getConditionalStyleMap().isEmpty()){
            return;
        }

        sheet.setIsModified(true);
        sheet.removeConditionalStyleRanges(new Range(sheet, fromRow, fromCol, toRow, toCol), true, true);
    }

    public static void clearContentValidations(List<Range> ranges) throws IllegalArgumentException{
        // Every range is taken to be on the first range's sheet. An empty list throws on get(0).
        Sheet sheet = ranges.get(0).getSheet();
        if(sheet.getContentValidationRangeMap().isEmpty()){
            return;
        }

        sheet.setIsModified(true);

        for(Range range : ranges) {

            int r1 = range.getStartRowIndex() ;
            int c1 = range.getStartColIndex() ;
            int r2 = range.getEndRowIndex() ;
            int c2 = range.getEndColIndex() ;

            int rowNum = sheet.getRowNum() - 1;
            // Rows beyond the sheet's existing rows are not walked one by one. The tail below
            // covers them with one cell whose row repeats.
            int actableRowNum = Math.min(r2, Math.max(r1, rowNum));

            for (int rnum = r1; rnum <= actableRowNum; rnum += 1) {
                Row row = sheet.getRowReadOnly(rnum);

                if (row == null) {
                    int num = rnum - 1;
                    Row rowBef = null;
                    while (num >= 0) {
                        rowBef = sheet.getRowReadOnly(num);
                        if (rowBef != null) {
                            break;
                        }
                        num--;
                    }
                    if (rowBef != null && (rowBef.getRowsRepeated() > (rnum - rowBef.getRowIndex()))) {
                        row = sheet.getRow(rnum);
                    } else {
                        int count = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), rnum, r2);
                        row = sheet.getRow(rnum);
                        row.setRowsRepeated(count);
                    }
                }

                if (row.getRowsRepeated() > (r2 - rnum + 1)) {
                    sheet.getRow(r2 + 1);
                }

                int colNum = row.getCellNum() - 1;
                int actableColNum = Math.min(c2, Math.max(c1, colNum));

                for (int cnum = c1; cnum <= actableColNum; cnum += 1) {
                    Cell cell = sheet.getCellReadOnly(rnum, cnum);
                    if (cell == null) {
                        int num = cnum - 1;
                        Cell cellBef = null;
                        while (num >= 0) {
                            cellBef = sheet.getCellReadOnly(rnum, num);
                            if (cellBef != null) {
                                break;
                            }
                            num--;
                        }
                        if (cellBef != null && (cellBef.getColsRepeated() > (cnum - cellBef.getColumnIndex()))) {
                            cell = sheet.getCell(rnum, cnum);
                        } else {
                            int count = GeneralUtil.getConsecutiveNullCount(row.getCells(), cnum, c2);
                            cell = sheet.getCell(rnum, cnum);
                            cell.setColsRepeated(count);
                        }
                    }

                    if (cell.getColsRepeated() > (c2 - cnum + 1)) {
                        sheet.getCell(rnum, c2 + 1);
                    }

                    ((CellImpl)cell).setContentValidationName(null, false);
                    cnum += cell.getColsRepeated() - 1;
                }
                // Columns past the row's last cell get one cell repeated up to c2 with its
                // validation name cleared.
                if (c2 > actableColNum) {
                    Cell cell = sheet.getCell(rnum,actableColNum + 1);
                    ((CellImpl)cell).setContentValidationName(null, false);
                    cell.setColsRepeated(c2 - actableColNum);
                }
                rnum += row.getRowsRepeated() - 1;
            }
            // Rows past the sheet's last row get a single cell at actableRowNum+1 spanning c1..c2,
            // and its row is repeated up to r2, so one object carries the cleared name over the
            // whole tail. Example: r2 20, actableRowNum 11: the row at 12 is repeated 9 times.
            if (r2 > actableRowNum) {
                Cell cell = sheet.getCell(actableRowNum + 1, c1);
                ((CellImpl)cell).setContentValidationName(null, false);
                cell.setColsRepeated(c2 - c1 + 1);
                cell.getRow().setRowsRepeated(r2 - actableRowNum);
            }
            // The names on the cells are cleared above; this also removes the area from the
            // sheet's validation range map.
            sheet.removeContentValidationRanges(new Range(sheet, r1, c1, r2, c2));
        }
    }

    /**
     * Clears the range for a merge of the given type, optionally moving content into the
     * first cell, and carries the outer borders over to the merged area.
     */
    public static void clearForMerge(Sheet sheet, int startRow, int startCol, int endRow, int endCol, int type, boolean toCenter) {
        sheet.setIsModified(true);
        // For a whole-column merge the agreed outer left and right borders are also copied onto
        // the column headers near the end.
        boolean fullColumnSelected = ((startRow == 0) && (endRow == 65535));

        Row row;
        Cell cell;

        // 150 merges each column, 151 each row, 149 and 152 the whole area
        if (toCenter) {
            // With toCenter, the first non-empty value of each merged block is cut-pasted into
            // that block's top-left cell before the clear, so it survives as the merged content. A
            // whole-area merge has one block, 150 has one block per column, and 151 one per row.
            switch (type) {
            case 149:
            case 152: {
                movefirstNonEmptyCellIntoFirstCell(sheet, startRow, startCol, endRow, endCol);
                break;
            }
            case 150: {
                for (int j = startCol; j <= endCol; j++) {
                    movefirstNonEmptyCellIntoFirstCell(sheet, startRow, j, endRow, j);
                }
                break;
            }
            case 151: {
                for (int k = startRow; k <= endRow; k++) {
                    movefirstNonEmptyCellIntoFirstCell(sheet, k, startCol, k, endCol);
                }
                break;
            }
            }
        }
        // Cleared styles
        int r, c;
        // Agreed border per row (top and bottom) or per column (left and right). They are indexed
        // by absolute row or column, so they are sized to the whole index space and hold null
        // until a cell on that row or column is seen.
        String[] trBorder = new String[65536];
        String[] brBorder = new String[65536];
        String[] clBorder = new String[256];
        String[] crBorder = new String[256];
        // One lookup map shared by every clearForMerge and setStyleForMerge call of this merge.
        // What it caches is decided by CellImpl.
        HashMap<CellImpl.BorderStyleKey, String> borderStyleLookupMapping = new HashMap<CellImpl.BorderStyleKey, String>();

        // The end row is fetched once before the walk, so that it exists as a row object.
        row = sheet.getRow(endRow);

        // Rows advance by the repeat count of the row fetched in the body. Fetching endRow+1
        // splits a block that would run past endRow, so the last block ends on the area's edge.
        for (r = startRow; r <= endRow; r += row.getRowsRepeated()) {
            row = sheet.getRow(r);

            if (r + row.getRowsRepeated() - 1 > endRow) {
                sheet.getRow(endRow + 1);
            }

            // Likewise the cell at endCol is fetched before the cells of the row are walked, so it
            // exists as a cell object.
            sheet.getCell(r, endCol);
            for (c = startCol; c <= endCol; c += cell.getColsRepeated()) {

                cell = sheet.getCell(r, c);

                if (c + cell.getColsRepeated() - 1 > endCol) {
                    sheet.getCell(r, endCol + 1);
                }
                CellImpl impl = (CellImpl)cell;
                CellStyle cellStyle = impl.getCellStyleReadOnly(); // existing style
                String linkedTopStyle = null, linkedBottomStyle = null;
                String linkedLeftStyle = null, linkedRightStyle = null;
                boolean isAnchor = false;
                /*
                 * Update top/bottom border styles
                 */
                if (type == 150) {
                    // In a column-wise merge every column becomes its own merged block, so its top
                    // and bottom borders are handed to the cell as linked styles, with the
                    // first-row cell as the block's anchor. The other types collect them in
                    // trBorder and brBorder instead.
                    if (r == startRow) {
                        isAnchor = true;
                        linkedTopStyle = getBorderFromCellStyle(cellStyle, 16);
                    }
                    if (r == endRow) {
                        linkedBottomStyle = getBorderFromCellStyle(cellStyle, 17);
                    }
                } else {
                    // updateBorder keeps a side only while every visited cell agrees on it. The
                    // first cell sets it and any mismatch turns it into none for good. Example:
                    // top borders X, X, Y along the first row end as none, and X, X, X end as X. A
                    // row-wise merge tracks every row; the others only the first and last rows.
                    if (type == 151 || r == startRow) {
                        trBorder[r] = updateBorder(cellStyle, 16, trBorder[r]);
                    }
                    if (type == 151 || r == endRow) {
                        brBorder[r] = updateBorder(cellStyle, 17, brBorder[r]);
                    }
                }

                /*
                 * Update left/right border styles
                 */
                if (type == 151) {
                    // In a row-wise merge each row is its own block, so the left and right borders
                    // become linked styles, with the first-column cell as the anchor.
                    if (c == startCol) {
                        linkedLeftStyle = getBorderFromCellStyle(cellStyle, 13);
                        isAnchor = true;
                    }
                    if (c == endCol) {
                        linkedRightStyle = getBorderFromCellStyle(cellStyle, 14);
                    }
                } else {
                    // A column-wise merge tracks every column's left and right borders, and
                    // whole-area merges only the outer columns.
                    if (type == 150 || c == startCol) {
                        clBorder[c] = updateBorder(cellStyle, 13, clBorder[c]);
                    }
                    if (type == 150 || c == endCol) {
                        crBorder[c] = updateBorder(cellStyle, 14, crBorder[c]);
                    }
                }

                // For a whole-area merge only the top-left cell is the anchor
                if (type == 149 || type == 152) {
                    isAnchor = (r == startRow && c == startCol);
                }
                // The cell clears itself for the merge from its old style and any linked edge
                // borders. The anchor flag set above tells it whether it heads its block.
                impl.clearForMerge(borderStyleLookupMapping, cellStyle, linkedTopStyle, linkedBottomStyle, linkedLeftStyle, linkedRightStyle, isAnchor);

            }
        }
        // The sheet's merge ranges for the area are dropped before the agreed borders are written
        // back below.
        sheet.removeMergeRanges(new DataRange(sheet.getAssociatedName(), startRow, startCol, endRow, endCol));

        if (fullColumnSelected) {
            // clBorder[startCol] and crBorder[endCol] hold the agreed outer borders, or none or
            // null when the cells disagreed or had none.
            clearCHStyleForMerge(sheet, startCol, endCol, clBorder[startCol], crBorder[endCol]);
        }
        // Check and remove checkbox ranges in merged range
        List<Range> lstChkBoxRanges = new ArrayList<Range>(); /* to check on horizontal/vertical merge may split checkbox range into two */
        // Whole-area merges write each agreed outer border back onto the matching edge strip. The
        // isUndo argument is true here, which makes setBorderLookingupMap split repeated rows and
        // cells at the strip's end.
        switch (type) {
        case 149:
        case 152: {
            /*
             * Now set this border styles to the outer cells
             */
            if (!(isBorderNone(trBorder[startRow]))) {
                setBorderLookingupMap(borderStyleLookupMapping, type, sheet, startRow, startCol, startRow, endCol,
                    16, trBorder[startRow], true);
            }

            if (!(isBorderNone(brBorder[endRow]))) {
                setBorderLookingupMap(borderStyleLookupMapping, type, sheet, endRow, startCol, endRow, endCol,
                    17, brBorder[endRow], true);
            }
            if (!(isBorderNone(clBorder[startCol]))) {
                setBorderLookingupMap(borderStyleLookupMapping, type, sheet, startRow, startCol, endRow, startCol,
                    13, clBorder[startCol], true);
            }
            if (!(isBorderNone(crBorder[endCol]))) {
                setBorderLookingupMap(borderStyleLookupMapping, type, sheet, startRow, endCol, endRow, endCol,
                    14, crBorder[endCol], true);
            }
            // Horizontal Split
            if (endCol > startCol) {
                // Top range
                lstChkBoxRanges.add(new Range(sheet, startRow, startCol + 1, startRow, endCol));
            }
            // Vertical Split
            if (endRow > startRow) {
                // Together with the top-row piece above, this removes the checkboxes from every
                // cell except the anchor. Example: merging rows 2..4, cols 1..3 removes row 2 cols
                // 2..3 and rows 3..4 cols 1..3.
                lstChkBoxRanges.add(new Range(sheet, startRow + 1, startCol, endRow, endCol));
            }
            break;
        }
        case 150: {
            /*
             * Now set this border styles to left/right column cells
             */
            int i = startCol;
            // Each column's agreed left and right borders are written over the full row span of
            // that column, without splitting repeated objects at the ends.
            for (; i <= endCol; i++) {
                if (!(isBorderNone(clBorder[i]))) {
                    setBorderLookingupMap(borderStyleLookupMapping, type, sheet, startRow, i, endRow, i,
                        13, clBorder[i], false);
                }

                if (!(isBorderNone(crBorder[i]))) {
                    setBorderLookingupMap(borderStyleLookupMapping, type, sheet, startRow, i, endRow, i,
                        14, crBorder[i], false);
                }
            }
            // Vertical Split
            if (endRow > startRow) {
                // In a column-wise merge the first row of every column is its block's anchor, so
                // checkboxes stay there and are removed from the rows below.
                lstChkBoxRanges.add(new Range(sheet, startRow + 1, startCol, endRow, endCol));
            }

            break;
        }
        case 151: {
            int i = startRow;
            for (; i <= endRow;) {
                // Steps by the row's repeat count, matching the first walk, where trBorder and
                // brBorder were filled only at each block's first row.
                row = sheet.getRow(i);
                if (!(isBorderNone(trBorder[i]))) {
                    setBorderLookingupMap(borderStyleLookupMapping, type, sheet, i, startCol, i, endCol,
                        16, trBorder[i], false);
                }
                if (!(isBorderNone(brBorder[i]))) {
                    setBorderLookingupMap(borderStyleLookupMapping, type, sheet, i, startCol, i, endCol,
                        17, brBorder[i], false);
                }
                i += row.getRowsRepeated();
            }
            // horizontal split
            if (endCol > startCol) {
                // In a row-wise merge the first column is each block's anchor, so checkboxes are
                // removed from the columns to its right.
                lstChkBoxRanges.add(new Range(sheet, startRow, startCol + 1, endRow, endCol));
            }
            break;
        }
        default: {
            // An unknown merge type throws only here, after the cells have already been cleared
            // and the merges removed.
            throw new IllegalArgumentException("type cannot be " + type);
        }
        }
        // Removal is done last, after the borders are in place.
        for (Range chr : lstChkBoxRanges) {
            sheet.removeCheckboxRanges(chr);
        }

    }

    /**
     * Clears protection, from Protection model
     */
    public static void clearProtection(Workbook workbook, List<DataRange> dataRanges) {

        // Only the first data range is used, and its sheet is found by associated name. Any
        // further entries in the list are not read.
        DataRange _dr = dataRanges.get(0);
        int sr = _dr.getStartRowIndex();
        int sc = _dr.getStartColIndex();
        int er = _dr.getEndRowIndex();
        int ec = _dr.getEndColIndex();

        Sheet sheet = workbook.getSheetByAssociatedName(_dr.getAssociatedSheetName());

        Range range = new Range(sheet,sr, sc, er, ec);

        sheet.removeLockedRanges(range);
    }

    /**
     * Clears the style of the range
     */
    public static void clearStyle(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        // Style context. Cell styles are cleared, neighbouring borders are reset, and conditional
        // styles are dropped for the area. Merges, validations and checkboxes stay.
        clear(sheet, startRow, startCol, endRow, endCol, 31);
    }


    /**
     * Compares 2 ranges with the comparator used for visible ranges
     */
    public static int compareVisibleRanges(final LinearIntegralRange _r1, final LinearIntegralRange _r2) {
        // Orders by start index; see compareVisibleRowRanges.
        return compareVisibleRowRanges(_r1, _r2);
    }

    /**
     * Detects and returns exact data range within a specified rangeContext
     *
     * @return r data range, or null if the range is unchanged and its first cell is blank
     */
    public static DataRange detectDataRange(Sheet sheet, int sr, int sc, int er, int ec, boolean isApplyingFilter) throws Exception {
        // First the columns are widened. For every row of the area, the walk goes left from x1 and
        // right from x2 while cells hold values. x1 and x2 carry over between rows, so the span
        // only grows.
        int x1 = sc;
        int x2 = ec;
        for(int i = sr; i <= er; i++) {
            x1 = findColumnIndex(sheet, i, x1, -1, true);
            x2 = findColumnIndex(sheet, i, x2, 1, true);
        }
        // expand vertical direction
        DataRange expandedDataRange = expandFilterRange(sheet, sr, x1, er, x2, true);
        int y1 = expandedDataRange.getStartRowIndex();
        x1 = expandedDataRange.getStartColIndex();
        int y2 = expandedDataRange.getEndRowIndex();
        x2 = expandedDataRange.getEndColIndex();
        // isApplyingFilter suppresses the null result, so an unchanged area with a blank first
        // cell is still returned as a range.
        if (sr == y1 && sc == x1 && er == y2 && ec == x2) {
            if (isBlankCell(sheet, y1, x1, true) && !isApplyingFilter) {
                return null;
            }
        }
        return new DataRange(sheet.getAssociatedName(), y1, x1, y2, x2);
    }

    /**
     * Compares 2 ranges with the second comparator used for visible ranges
     */
    public static int compareVisibleRangesReversed(final LinearIntegralRange _r1, final LinearIntegralRange _r2) {
        // Also orders by start index; see compareVisibleColRanges.
        return compareVisibleColRanges(_r1, _r2);

    }

    /**
     * Expands the range upward and downward while the adjacent rows hold values in the
     * covered columns, widening the columns where the adjacent rows extend further.
     */
    public static DataRange expandFilterRange(Sheet sheet, int startRow, int startColumn, int endRow, int endColumn, boolean isApplyingFilter) throws Exception {
        // Detect and expand the filter range
        for(int selectionProcessingDirection = 0; selectionProcessingDirection < 2; selectionProcessingDirection++) {
            // Pass 0 grows upward from startRow-1 and pass 1 downward from endRow+1. Columns
            // widened in the upward pass are used by the downward pass.
            boolean topDirection = (selectionProcessingDirection == 0);
            int nextRow = (topDirection) ? (startRow - 1) : (endRow + 1);
            int direction = (topDirection) ? -1 : 1;
            // Each pass stops at row 0 or the used row index at the latest. It stops earlier at
            // the first row whose cells in the current columns hold no value.
            for (; nextRow >= 0 && nextRow <= sheet.getUsedRowIndex(); nextRow += direction) {
                // taking the same columns under consideration, for top/bottom, and check if any extra columns are selected
                int nextStartCol = findColumnIndex(sheet, nextRow, startColumn, -1, isApplyingFilter);
                int nextEndCol = findColumnIndex(sheet, nextRow, endColumn, 1, isApplyingFilter);
                // If the next row's values do not reach past the current columns, its cells are
                // checked for any value. If they do reach further, the columns are widened and the
                // row is taken without that check.
                if (nextStartCol == startColumn && nextEndCol == endColumn) {
                    // only when the total is unchanged, check whether provided row range are fully empty or not
                    RangeIterator innerRangeIterator = new RangeIterator(sheet, nextRow, startColumn, nextRow, endColumn, RangeIterator.IterationStartPositionEnum.TOP_LEFT, isApplyingFilter, false, false, false, false);
                    ReadOnlyCell cellIterator = innerRangeIterator.next();
                    // An iterator that yields nothing skips the row: the loop moves on without
                    // stopping and without growing the range to this row.
                    if (cellIterator == null) {
                        continue;
                    }

                    boolean stopSignal = true;
                    while (cellIterator != null) {
                        ReadOnlyCell iterCell = cellIterator;
                        Cell cell = iterCell.getCell();

                        if (cell != null) {
                            // A covered cell is read through its merge parent, so a value in a
                            // merged block counts on every row the block covers.
                            if(sheet.isCoveredUnderMerge(cell.getRowIndex(), cell.getColumnIndex())) {
                                cell = sheet.getMergeParentCell(cell.getRowIndex(), cell.getColumnIndex());
                            }
                            Object cellValue = cell.getValue().getValue();
                            if (cellValue != null) {
                                stopSignal = false;
                                // nextRow moves by getMergeCellSpans(cell)[0] minus one in the
                                // search direction. A span of 1 leaves it unchanged.
                                nextRow += direction * (sheet.getMergeCellSpans(cell)[0] - 1);
                            }
                        }
                        cellIterator = innerRangeIterator.next();
                    }

                    if (stopSignal) {
                        break;
                    }
                }
                else {
                    // In case we have new columns which are not covered previously, then we need to update them
                    startColumn = nextStartCol;
                    endColumn = nextEndCol;
                }

                // The clamp keeps a merge jump from pushing the range outside rows 0..65535.
                if (topDirection) {
                    startRow = Math.max(0, nextRow) ;
                }
                else {
                    endRow =  Math.min(65535, nextRow) ;
                }
            }
        }

        return new DataRange(sheet.getAssociatedName(), startRow, startColumn, endRow, endColumn);
    }


    /**
     * Detects and returns the pivot data range around the specified cell
     */
    public static DataRange expandPivotRange(Sheet sheet, int sr, int sc) throws Exception {

        // The single cell is first grown into its surrounding block. The blank columns at both
        // ends are then trimmed, judged only by the block's first row.
        DataRange expandedDataRange = expandFilterRange(sheet, sr, sc, sr, sc, false);
        int y1 = expandedDataRange.getStartRowIndex();
        int x1 = expandedDataRange.getStartColIndex();
        int x2 = expandedDataRange.getEndColIndex();

        // Stops at the first column with a value from the left. x1 never passes x2, so a first row
        // with no values leaves the single column x2.
        while(x1 < x2) {
            Cell cellIn = sheet.getCell(y1, x1);
            if(cellIn != null) {
                Object columnvalueIn = cellIn.getValue().getValue();
                if (columnvalueIn != null) {
                    break;
                }
            }
            x1++;
        }

        while(x2 > x1) {
            Cell cellEn = sheet.getCell(y1, x2);
            if(cellEn != null) {
                Object columnvalueEn = cellEn.getValue().getValue();
                if(columnvalueEn != null) {
                    break;
                }
            }
            x2--;
        }

        return new DataRange(sheet.getAssociatedName(), y1, x1, expandedDataRange.getEndRowIndex(), x2);
    }


    /**
     * Compares 2 ranges with the comparator used for ascending column order
     */
    public static int compareForColAscendingOrder(DataRange range, DataRange range1) {
        // Orders by start column ascending; see compareColAscendingOrder.
        return compareColAscendingOrder(range, range1);
    }

    /**
     * Moves from the given column in the given direction while the next column is within
     * bounds and its cell is not blank; returns the last column reached.
     */
    public static int findColumnIndex(Sheet sheet, int row, int column, int direction, boolean isApplyingFilter) throws Exception {
        try {
            while (true) {
                // Example: starting at column 3 going right, with values in 4 and 5 and column 6
                // blank, the walk returns 5. It returns column 3 itself when column 4 is blank or
                // out of bounds.
                int nextIndex = column + direction;
                if (!CellUtil.isColumnRangeBound(nextIndex) || isBlankCell(sheet, row, nextIndex, isApplyingFilter)) {
                    return column;
                }
                column = nextIndex;
            }
        } catch (Exception e) {
        }
        // Reached only when an exception is swallowed; the last column reached is returned.
        return column;
    }

    /**
     * Compares 2 ranges with the comparator used for descending row order
     */
    public static int compareForRowDescendingOrder(DataRange range, DataRange range1) {
        // Orders by start row descending; see compareRowDescendingOrder.
        return compareRowDescendingOrder(range, range1);
    }

    /**
     * Returns the list of vars from rngAst
     *
     * @param rngAst
     *
     * @return the list of vars from rngAst
     */
    public static List<ASTVarNode> getAsVarNodesList(ASTRangeNode rngAst) {
        // Flattens nested range nodes depth-first, left to right. A child that is not a var node
        // is cast to ASTRangeNode, so any other node kind throws ClassCastException.
        List<ASTVarNode> varNodes = new ArrayList<ASTVarNode>();
        for (int i = 0; i < rngAst.jjtGetNumChildren(); i++) {
            Node child = rngAst.jjtGetChild(i);
            if (child instanceof ASTVarNode) {
                varNodes.add((ASTVarNode)child);
            } else {
                varNodes.addAll(getAsVarNodesList((ASTRangeNode)child));
            }
        }
        return varNodes;
    }


    /**
     * Returns the shorthand border when set, otherwise the side named by borderType (13 left, 14
     * right, 16 top, 17 bottom), and null for a null style. The type is only checked when the
     * shorthand is unset or none, so an invalid type goes unnoticed while a shorthand border
     * exists.
     */
    private static String getBorderFromCellStyle(CellStyle cs, int borderType) {
        String border = null;

        if (cs != null) {
            border = cs.getBorder();
            if (isBorderNone(border)) {
                switch (borderType) {
                case 13: {
                    border = cs.getBorderLeft();
                    break;
                }
                case 14: {
                    border = cs.getBorderRight();
                    break;
                }
                case 16: {
                    border = cs.getBorderTop();
                    break;
                }
                case 17: {
                    border = cs.getBorderBottom();
                    break;
                }
                default: {
                    throw new IllegalArgumentException("borderType cannot be " + borderType);
                }
                }
            }
        }

        return border;
    }

    /**
     * Returns the bottommost of the two vars of the range node
     *
     * @exception EvaluationException
     *                if any error occurs
     */
    public static ASTVarNode getBottom(ASTRangeNode rngAst, int rowNum) throws EvaluationException {
        // Both corners are resolved against rowNum. On equal rows the second child is returned.
        int rowIndex1 = FormulaUtil.getVarRowIndex((ASTVarNode)rngAst.jjtGetChild(0), rowNum);
        int rowIndex2 = FormulaUtil.getVarRowIndex((ASTVarNode)rngAst.jjtGetChild(1), rowNum);

        return (rowIndex1 > rowIndex2) ? ((ASTVarNode)rngAst.jjtGetChild(0)) : ((ASTVarNode)rngAst.jjtGetChild(1));
    }

    /**
     * Returns cell if exists for specified column index. If cell is missing, it is created when
     * isUseSetOperation is set, or when it is the last cell and a read-only cell exists there.
     */
    private Cell getCell(Sheet sheet, int rowIndex, int cellIndex, int lastCellIndex, boolean isUseSetOperation) {
        // Without isUseSetOperation, a missing cell is fetched only at lastCellIndex, and only
        // when getReadOnlyCell still finds a cell object there; elsewhere null is returned.
        Cell cell = sheet.getCellReadOnly(rowIndex, cellIndex);
        if (cell == null) {
            if (isUseSetOperation) {
                cell = sheet.getCell(rowIndex, cellIndex);
            }
            else {
                if ((cellIndex == lastCellIndex) && sheet.getReadOnlyCell(rowIndex, cellIndex).getCell() != null) {
                    return sheet.getCell(rowIndex, cellIndex);
                }
            }
        }
        return cell;
    }

    /**
     * Returns the 'effective' (i.e. calculated using the style-inheritance
     * rules) value of the style-property. Returns null, if the value differs
     * within the range.
     *
     * @return String
     *
     * @throws IllegalArgumentException
     *             if style-group or style-property-name is invalid
     */
    public static String getCellStyleProperty(Sheet sheet, int startRow, int startCol, int endRow, int endCol, String propertyGroup, String propertyName) throws IllegalArgumentException {
        int sheetRowCount = sheet.getRowNum();
        int sheetColCount = sheet.getColNum();

        String effPropertyValue = null;
        String propertyValue;

        // Columns advance by effLookaheadCount, which the loop sets from the repeat counts of the
        // cells and header it reads, so repeated columns are not visited one by one. It is reset
        // to 1 for each new column.
        for (int col = startCol, effLookaheadCount = 1; col <= endCol; col += effLookaheadCount, effLookaheadCount = 1) {
            for (int row = startRow; row <= endRow; row++) {
                // Positions past the sheet's rows or columns have no cells. Reaching one ends this
                // column's scan, and fails the whole check when the value so far is set and not
                // none.
                if (row < sheetRowCount && col < sheetColCount) {
                    ReadOnlyCell roCell = sheet.getReadOnlyCell(row, col);
                    Cell cell = roCell.getCell();
                    if (cell != null) {
                        if ((effLookaheadCount == 1) || cell.getColsRepeated() < effLookaheadCount) {
                          /* set the look ahead count using the
                           * minimum of repeated-cell-counts */
                            effLookaheadCount = cell.getColsRepeated();
                        }
                        CellImpl cellAPI = (CellImpl)cell;
                        CellStyle cellStyle = cellAPI.getCellStyleReadOnly();
                        if (cellStyle != null) {
                            Object propValObj = cellStyle.getStyleProperty(propertyGroup, propertyName);
                            propertyValue = (propValObj != null) ? String.valueOf(propValObj) : null;
                        }
                        else {
                            propertyValue = null;
                        }
                    }
                    else {
                        propertyValue = null;
                     }

                     // The first cell sets the reference value, and later cells must equal it. A
                     // cell without the property is accepted while the reference is null or none.
                     // Example: reference none and a cell without the property passes, but
                     // reference bold and a cell without it returns null.
                     if (row == startRow && col == startCol) {
                         effPropertyValue = propertyValue;
                     }
                     else if ((propertyValue != null) ? !propertyValue.equals(effPropertyValue) : (effPropertyValue != null && !"none".equals(effPropertyValue))) {
                         return null;
                     }
                     // Skips the rows this read-only cell repeats over; together with row++ it
                     // lands on the next distinct row.
                     row = row + roCell.getRowsRepeated() - 1;
                } else {
                    if (effPropertyValue != null && !"none".equals(effPropertyValue)) {
                        return null;
                    }
                    break;
                }
            }
            if (effPropertyValue == null) { // If cell style property is not found in rows, check in respective column-header
                ReadOnlyColumnHeader roColHead = sheet.getReadOnlyColumnHeader(col);
                ColumnHeader colHead = roColHead.getColumnHeader();
                if(colHead != null){
                    CellStyle colStyle = colHead.getCellStyleReadOnly();
                    if(colStyle != null){
                        Object propValObj = colStyle.getStyleProperty(propertyGroup, propertyName);
                        effPropertyValue = propValObj != null ? String.valueOf(propValObj) : null;
                    }
                }
                // The header's repeat count can also shorten the column step.
                effLookaheadCount = (roColHead.getColsRepeated() < effLookaheadCount) ? roColHead.getColsRepeated() : effLookaheadCount;
            }
        }
        // Returning default style's value, if effPropertyValue is still null
        if(effPropertyValue == null){
            // The workbook must have a Default cell style here. A property missing from it becomes
            // an empty string, so the method never returns null on this path.
            CellStyle defaultCellStyle = sheet.getWorkbook().getCellStyle("Default");
            Object propertyValueObject = defaultCellStyle.getStyleProperty(propertyGroup, propertyName);
            effPropertyValue = String.valueOf(propertyValueObject != null ? propertyValueObject : "");
        }
        return effPropertyValue;
    }

    /**
     * Returns the list of cell objects in the range with annotation.
     *
     * @return a list of Cell object
     */
    public static List<Cell> getCellsHavingAnnotation(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        // Absent cells come back with a null cell and are skipped below.
        List<ReadOnlyCell> roCellList = Range.getReadOnlyRange(sheet, startRow, startCol, endRow, endCol, false);

        List<Cell> cellsHavingAnnotation = new ArrayList<Cell>();
        int roRngCount  = roCellList.size();
        for (int m=0; m<roRngCount; m++) {
            ReadOnlyCell roCell = roCellList.get(m);
            Cell cell = roCell.getCell();
            if (cell != null) {
                if(cell.getAnnotation() != null) {
                    cellsHavingAnnotation.add(roCell.getCell());
                }
            }
        }
        return cellsHavingAnnotation;
    }

    /**
     * Collects cells with exactly one link whose label equals the cell's content. Cells with
     * several links, or whose link label differs, are left out.
     */
    public static List<Cell> getCellsHavingLink(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        List<ReadOnlyCell> roCellList = Range.getReadOnlyRange(sheet, startRow, startCol, endRow, endCol, false);

        List<Cell> cellsHavingDefaultHref = new ArrayList<Cell>();
        int range = roCellList.size();
        for (int i=0; i < range; i++) {
            ReadOnlyCell spCell = roCellList.get(i);
            Cell cell = spCell.getCell();
            if (cell != null) {
                List<Link> hrefList = cell.getLinks();
                if (hrefList != null && hrefList.size() == 1) {
                    Link href = hrefList.get(0);
                    String hrefTitle = href.getLabel();
                    if ((cell.getContent().equals(hrefTitle))) {
                        cellsHavingDefaultHref.add(cell);
                    }
                }
            }
        }
        return cellsHavingDefaultHref;
    }

    /**
     * Returns the part of each checkbox range that falls inside the area, one range per
     * intersecting checkbox range, without merging them.
     */
    public static List<Range> getCheckboxRanges(Sheet sheet, int sr, int sc, int er, int ec) {
        List<Range> list = new ArrayList<Range>();
        DataRange dr = new DataRange(sheet.getAssociatedName(), sr, sc, er, ec);
        for (Range chr : sheet.getCheckboxRangeList()) {
            DataRange intersection = RangeUtil.intersection(dr, chr.toDataRange());
            if (intersection != null) {
                list.add(new Range(sheet, intersection.getStartRowIndex(), intersection.getStartColIndex(), intersection.getEndRowIndex(),
                    intersection.getEndColIndex()));
            }
        }
        return list;
    }

    /**
     * Each distinct start column adds the width of the first range seen with it. Example: A1:B5,
     * A7:B9 and D1:D1 give 2 + 1 = 3, because the second range shares the first's start column.
     */
    public static int getColSizeOfRectangularRanges(List<Range> rngSelections) {
        int totalCols = 0;
        Set<Integer> colUnionIndexes = new HashSet<Integer>();
        for (Range dataRng : rngSelections) {
            // A later range with the same start column but a different width is not counted.
            if(!colUnionIndexes.contains(dataRng.getStartColIndex())) {
                totalCols += dataRng.getColSize();
                colUnionIndexes.add(dataRng.getStartColIndex());
            }
        }
        return totalCols;
    }

    public static List<ColumnHeader> getColumnHeaders(Sheet sheet, int sc, int ec) {
        List<ColumnHeader> columnHeaders = new ArrayList<ColumnHeader>();

        int sheetMaxColIndex = Math.max(sc, sheet.getColNum() - 1);
        // Existing headers are walked only up to the sheet's last column, clamped to at least sc.
        // Example: sc 2, ec 10 on a sheet of 6 columns gives min(10, max(2, 5)) = 5.
        int coveredMaxColIndex = Math.min(ec, sheetMaxColIndex);

        int c = sc;
        while( c <= coveredMaxColIndex) {
            ColumnHeader columnHeader = sheet.getColumnHeaderReadOnly(c);
            if (columnHeader == null) {
                // the column-header corresponding to 'c' column index doesn't exist.
                /*
                 * Than the nearest preceeding header(if available),might be repeating and hence the
                 * column-index-range of repetition might be extended till current index 'c' So
                 * first check if prev column exists, next check if the repetition of that column
                 * covers column index 'c', if no such column was found, create and add a new
                 * column-header object
                 */
                ColumnHeader lastColHeader = null;
                for (int i = c - 1; i >= 0; i--) {
                    lastColHeader = sheet.getColumnHeaderReadOnly(i);
                    if (lastColHeader != null) {
                        // prev column-header found
                        break;
                    }
                }
                if(lastColHeader != null && lastColHeader.getColsRepeated() > c - lastColHeader.getColumn().getColumnIndex() ) {
                    // since the prev-col-header exits, and prev-col-header's repetition covers current index 'c', we can use it.
                    columnHeader = sheet.getColumnHeader(c);
                }
                else {
                    int overlappedConsecutiveColCount = GeneralUtil.getConsecutiveNullCount(sheet.getColumnHeaders(), c, ec);
                    columnHeader = sheet.getColumnHeader(c);
                    columnHeader.setColsRepeated(overlappedConsecutiveColCount);
                }
            }

            // Fetching header ec+1 splits a repeated header so the last returned header ends at
            // ec.
            if(columnHeader.getColsRepeated() > ec - c + 1) {
                sheet.getColumnHeader(ec+1);
            }
            columnHeaders.add(columnHeader);

            c = c + columnHeader.getColsRepeated();
        }

        // Columns past the sheet get one new header repeated up to ec, added last.
        if(ec > coveredMaxColIndex){
            ColumnHeader writableColumnHeader = sheet.getColumnHeader(coveredMaxColIndex+1);
            writableColumnHeader.setColsRepeated(ec - coveredMaxColIndex);
            columnHeaders.add(writableColumnHeader);
        }

        return columnHeaders;
    }

    /**
     * Returns the column-style-property of column-headers in range [startCol,endCol], or null
     * if it differs between the columns. Falls back to the default column style.
     *
     * @throws IllegalArgumentException
     *             if style-group or style-property does not exists.
     *
     * @return style-property-map with effective-column-style-property
     */
    public static Properties getColumnStyleProperty(Sheet sheet, int startCol, int endCol, String propertyName) throws IllegalArgumentException {

        int colcount = sheet.getColNum();
        // Columns after maxCol are stepped over one at a time without reading headers.
        int maxCol = Math.max(startCol, Math.min(endCol, colcount));
        String propVal = null;
        for (int c = startCol; c <= endCol; c++) {
            if (c <= maxCol) {
                ReadOnlyColumnHeader colHeader = sheet.getReadOnlyColumnHeader(c);
                ColumnHeader column = colHeader.getColumnHeader();
                if (column != null) {
                    ColumnStyle colStyle = column.getColumnStyleReadOnly();
                    if (colStyle != null) {
                        // String.valueOf turns a missing property into the text null, which then
                        // compares like any other value. Only the start column sets the reference,
                        // so when it has no column style, any later styled column makes the method
                        // return null.
                        String effValue = String.valueOf(colStyle.getStyleProperty(propertyName));
                        if (c == startCol) {
                            propVal = effValue;
                        } else if (!effValue.equals(propVal)) {
                            return null;
                        }
                    }
                }
                c += colHeader.getColsRepeated() - 1;
            }
        }
        // With no styled start column, the value comes from a newly created default column style.
        if(propVal == null){
            ColumnStyle defaultCellStyle = sheet.getWorkbook().createDefaultColumnStyle();
            propVal = String.valueOf(defaultCellStyle.getStyleProperty(propertyName));
        }
        Properties propMap = new Properties();
        propMap.setProperty(propertyName, propVal);
        return propMap;
    }
	
    /**
     * Direction in which getRange extends a single-row or single-column reference.
     */
    public static enum Orientation {
        VERTICAL,
        HORIZONTAL
    }
    
    /**
     * Corners of a formula range reference, reported by getContainingVertices.
     */
    public enum RangeVertex {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }
    
    /**
     * Sides of a range reference, reported by getContainingEdges.
     */
    public enum RangeEdge {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }
	
    /**
     * A side counts when both corners at its ends lie inside range. Example: if only TOP_LEFT and
     * BOTTOM_LEFT are inside, the result is just LEFT.
     */
    public static Set<RangeEdge> getContainingEdges(
            ASTRangeNode varRange, Cell cell,
            Range range)
            throws EvaluationException {
        Set<RangeVertex> containingVertices = getContainingVertices(
                varRange, cell, range);

        Set<RangeEdge> containingEdges = EnumSet
                .noneOf(RangeEdge.class);

        if (containingVertices
                .contains(RangeVertex.TOP_LEFT)
                && containingVertices
                        .contains(RangeVertex.TOP_RIGHT)) {
            containingEdges.add(RangeEdge.TOP);
        }

        if (containingVertices
                .contains(RangeVertex.BOTTOM_LEFT)
                && containingVertices
                        .contains(RangeVertex.BOTTOM_RIGHT)) {
            containingEdges.add(RangeEdge.BOTTOM);
        }

        if (containingVertices
                .contains(RangeVertex.TOP_LEFT)
                && containingVertices
                        .contains(RangeVertex.BOTTOM_LEFT)) {
            containingEdges.add(RangeEdge.LEFT);
        }

        if (containingVertices
                .contains(RangeVertex.TOP_RIGHT)
                && containingVertices
                        .contains(RangeVertex.BOTTOM_RIGHT)) {
            containingEdges.add(RangeEdge.RIGHT);
        }

        return containingEdges;
    }
    
    /**
     * Resolves the reference's four corners relative to the cell and reports which of them lie
     * inside range.
     */
    public static Set<RangeVertex> getContainingVertices(
            ASTRangeNode varRange, Cell cell,
            Range range)
            throws EvaluationException {
        Set<RangeVertex> containingVertices = EnumSet
                .noneOf(RangeVertex.class);

        // Sheets are compared by identity. A reference resolving to another sheet gives an empty
        // set.
        if (varRange.getVarSheet(cell.getRow().getSheet()) == range
                .getSheet()) {
            int top = getVarTopRowIndex(varRange,
                    cell.getRowIndex());
            int bottom = getVarBottomRowIndex(varRange,
                    cell.getRowIndex());
            int left = getVarLeftColIndex(varRange,
                    cell.getColumnIndex());
            int right = getVarRightColIndex(varRange,
                    cell.getColumnIndex());

            if (isCellInsideRange(range.getStartRowIndex(),
                    range.getStartColIndex(),
                    range.getEndRowIndex(),
                    range.getEndColIndex(), top, left)) {
                containingVertices
                        .add(RangeVertex.TOP_LEFT);
            }
            if (isCellInsideRange(range.getStartRowIndex(),
                    range.getStartColIndex(),
                    range.getEndRowIndex(),
                    range.getEndColIndex(), top, right)) {
                containingVertices
                        .add(RangeVertex.TOP_RIGHT);
            }
            if (isCellInsideRange(range.getStartRowIndex(),
                    range.getStartColIndex(),
                    range.getEndRowIndex(),
                    range.getEndColIndex(), bottom,
                    left)) {
                containingVertices
                        .add(RangeVertex.BOTTOM_LEFT);
            }
            if (isCellInsideRange(range.getStartRowIndex(),
                    range.getStartColIndex(),
                    range.getEndRowIndex(),
                    range.getEndColIndex(), bottom,
                    right)) {
                containingVertices
                        .add(RangeVertex.BOTTOM_RIGHT);
            }
        }

        return containingVertices;
    }

    public static String getDataType(List<Range> lst) {
		int dateCellCount = 0;
		int numCellCount = 0;
		int textCellCount = 0;
		Cell cell;
		Row row;
		rangeLoop:
		for (Range range : lst) {
			Sheet sheet = range.getSheet();
			int startRowIndex = range.getStartRowIndex();
			int startColIndex = range.getStartColIndex();
			int endRowIndex = range.getEndRowIndex();
			int endColIndex = range.getEndColIndex();
			// Ranges that start past the used rows or columns are skipped. The others are clipped
			// to the used area.
			if (sheet == null || startRowIndex > sheet.getUsedRowIndex() || startColIndex > sheet.getUsedColumnIndex()) {
				continue;
			}
			// totalCount is the clipped cell count of the current range. It is the threshold for
			// stopping that range once one type has more than half of it.
			int endRow = Math.min(endRowIndex, sheet.getUsedRowIndex()), endCol = Math.min(endColIndex,
					sheet.getUsedColumnIndex()), totalCount = (endCol - startColIndex + 1)
							* (endRow - startRowIndex + 1);
			for (int i = startRowIndex; i <= endRow;) {
				ReadOnlyRow roRow = sheet.getReadOnlyRow(i);
				if (roRow.getRow() == null) {
					i += roRow.getRowsRepeated();
					continue;
				}
				// count is how many rows of this repeated row fall inside the range. Each cell's
				// tally is multiplied by it and by the cell's clipped column repeat. Example: a
				// cell repeated over 3 columns in a row repeated 4 times, all inside, adds 12.
				int count = Math.min(roRow.getRowsRepeated(), endRow - i + 1);
				row = roRow.getRow();
				for (int j = startColIndex; j <= endCol;) {
					// Once one type holds more than half of the range, skip the rest of it
					if (numCellCount > totalCount / 2 || dateCellCount > totalCount / 2
							|| textCellCount > totalCount / 2) {
						continue rangeLoop;
					}
					ReadOnlyCell roCell = sheet.getReadOnlyCell(row.getRowIndex(), j);
					cell = roCell.getCell();
					if (cell != null) {
						Cell.Type type = cell.getContentType();
						if (type != Cell.Type.UNDEFINED) {
							int colCount = Math.min(roCell.getColsRepeated(), endCol - j + 1);
							if (type.isDateType()) {
								dateCellCount += (colCount * count);
							} else if (type.isNumberType()) {
								numCellCount += (colCount * count);
							} else {
								textCellCount += (colCount * count);
							}
						}
					}
					j += roCell.getColsRepeated();
				}
				i += roRow.getRowsRepeated();
			}
		}
		// With no dates and no text, or with no strict winner, the answer is number. Example: 5
		// dates, 5 texts and 2 numbers tie, so number is returned.
		if (dateCellCount == 0 && textCellCount == 0) {
			return "number";
		} else if (dateCellCount > textCellCount && dateCellCount > numCellCount) {
			return "date";
		} else if (textCellCount > dateCellCount && textCellCount > numCellCount) {
			return "text";
		}
		return "number";
	}
    
    /**
     * Lists every row index in startRow..endRow whose row is absent or empty across
     * startCol..endCol, with repeated rows expanded into single indices.
     */
    public static List<Integer> getEmptyRows(Sheet sheet, int startRow, final int startCol, final int endRow, final int endCol) {
        ReadOnlyRow roRow;
        Row row;
        int rCount;
        LinkedList<Integer> emptyRows = new LinkedList<>();
        for (int i = startRow; i <= endRow;) {
            roRow = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            rCount = roRow.getRowsRepeated();
            row = roRow.getRow();
            if (row == null || RangeIterator.isRowEmpty(row, startCol, endCol)) {
                // rCount is clipped, so a repeated row reaching past endRow adds no indices beyond
                // it. The while loop advances i itself, so the i += rCount below adds 0 in this
                // case.
                rCount = Math.min(rCount, endRow - i + 1);
                while (rCount > 0) {
                    emptyRows.add(i++);
                    rCount--;
                }
            }
            i += rCount;
        }
        return emptyRows;
    }

    /**
     * Localized formula per cell; see getFormulaOrValueArray.
     */
    public static String[][] getFormulaArray(Sheet sheet, int top, int left, int bottom, int right) throws IllegalArgumentException {
        return getFormulaOrValueArray(sheet, top, left, bottom, right, true);
    }

    private static String[][] getFormulaOrValueArray(Sheet sheet, int top, int left, int bottom, int right, boolean getFormula) throws IllegalArgumentException {
        // The array always has the full requested size, and positions past the used area hold
        // empty strings. Example: rows 0..2 with used row 0 give two rows of empty strings.
        String[][] rangeFormula = new String[bottom - top + 1][right - left + 1];
        int maxRow = Math.min(bottom, sheet.getUsedRowIndex());
        int maxCol = Math.min(right, sheet.getUsedColumnIndex());
        maxRow = Math.max(top, maxRow);
        maxCol = Math.max(left, maxCol);
        for (int i = top; i <= bottom; i++) {
            for (int j = left; j <= right; j++) {
                String val = "";
                Cell cell = null;
                if (i <= maxRow && j <= maxCol) {
                    ReadOnlyCell roCell = sheet.getReadOnlyCell(i, j);
                    cell = roCell.getCell();
                    if (cell != null) {
                        // Absent cells also stay as empty strings.
                        val = getFormula ? cell.getLocalizedFormula() : cell.getContent();
                    }
                }
                rangeFormula[i - top][j - left] = val;
            }
        }
        return rangeFormula;
    }


    public static List<Range> getIntersectingConditionalFormatRanges(Range range) {
        List<Range> conditionalFormatRanges = new ArrayList<Range>();
        if(range != null) {
            Sheet sheet = range.getSheet();
            if (!sheet.getConditionalStyleMap().isEmpty()) {
                List<ConditionalStyleObject> cndList = new ArrayList<ConditionalStyleObject>(sheet.getConditionalStyleMap().values());
                for (ConditionalStyleObject cnd : cndList) {
                    for (Range r : cnd.getSpecialRange().getRanges()) {
                        // The whole conditional-format range is added, not just its overlap with
                        // range. Adjacent results are joined by mergeAndAddRangeToList.
                        if(intersection(range.toDataRange(), r.toDataRange()) != null) {
                            mergeAndAddRangeToList(r, conditionalFormatRanges);
                        }
                    }
                }
            }
        }
        return conditionalFormatRanges;
    }
    /**
     * Null in, null out. Otherwise the four bounds are stored under sr, sc, er and ec.
     */
    public static JSONObject getJSONRange(Range selectedRange) {
        if(selectedRange == null) {
            return null;
        }
		JSONObject range = new JSONObject();
		range.put("sr", selectedRange.getStartRowIndex());
		range.put("sc", selectedRange.getStartColIndex());
		range.put("er", selectedRange.getEndRowIndex());
		range.put("ec", selectedRange.getEndColIndex());
		return range;

    }

    /**
     * Both corners are resolved against referenceColIndex. On equal columns the first child is
     * returned.
     */
    public static ASTVarNode getLeft(ASTRangeNode range, int referenceColIndex) throws EvaluationException {
        int col0 = FormulaUtil.getVarColIndex((ASTVarNode) range.jjtGetChild(0), referenceColIndex);
        int col1 = FormulaUtil.getVarColIndex((ASTVarNode) range.jjtGetChild(1), referenceColIndex);
        if (col1 < col0) {
            return (ASTVarNode) range.jjtGetChild(1);
        } else {
            return (ASTVarNode) range.jjtGetChild(0);
        }
    }
	
    public static int getMaxEndColIndex(List<Range> ranges) {
		// Returns -1 for an empty list.
		int max = -1;
		for(Range range : ranges) {
			if(range.getEndColIndex()>max) {
				max = range.getEndColIndex();
			}
		}	
		return max;
	}
    
    public static int getMaxEndRowIndex(List<Range> ranges) {
		int max = -1;
		for(Range range : ranges) {
			if(range.getEndRowIndex()>max) {
				max = range.getEndRowIndex();
			}
		}	
		return max;
	}
    
    public static int getMinStartColIndex(List<Range> ranges) {
		// Returns 256 for an empty list, one past the last column index.
		int min = 256;
		for(Range range : ranges) {
			if(range.getStartColIndex()<min) {
				min = range.getStartColIndex();
			}
		}	
		return min;
	}
    
    public static int getMinStartRowIndex(List<Range> ranges) {
		// Returns 65536 for an empty list, one past the last row index.
		int min = 65536;
		for(Range range : ranges) {
			if(range.getStartRowIndex()<min) {
				min = range.getStartRowIndex();
			}
		}	
		return min;
	}
	
    public static int getNthUnfilteredRowIndex(final Sheet sheet, int startRowIndex, int count) {
        Row row;
        ReadOnlyRow roRow;
        Range filterRange = null;
        // Only a filter range that has a filter applies. Otherwise the answer is plain arithmetic.
        if (sheet.getFilterRange() != null && sheet.getFilterRange().getFilter() != null) {
            filterRange = sheet.getFilterRange().getRange();
        }
        // Without filtering, the answer is the count-th row starting at startRowIndex, with a
        // count of 0 giving startRowIndex. Example: start 10, count 5 gives 14.
        int rowCount = (count == 0) ? startRowIndex : (startRowIndex + count - 1);
        // Filtering matters only when startRowIndex..rowCount overlaps the filter range.
        if(filterRange != null && startRowIndex <= filterRange.getEndRowIndex() && rowCount >= filterRange.getStartRowIndex()) {
            // Rows above the filter range count as visible and are used up at once. Example: start
            // 3, count 10 and filter from row 5: count becomes 8 and counting goes on from row 5.
            if (startRowIndex < filterRange.getStartRowIndex()) {
                count -= (filterRange.getStartRowIndex() - startRowIndex);
                startRowIndex = filterRange.getStartRowIndex();
            }
            int reptRows, visibleRows = 0, i;
            rowCount = startRowIndex;
            for (i = startRowIndex; visibleRows < count && i < 65536; i++) {
                if(filterRange != null && i > filterRange.getEndRowIndex()) {
                    break;
                }
                roRow = sheet.getReadOnlyRow(i);
                row = roRow.getRow();
                reptRows = roRow.getRowsRepeated();
                // Only rows hidden by the filter, with visibility filter, are skipped. Rows hidden
                // in other ways still count.
                if (row != null && "filter".equals(row.getVisibility())) {
                    if (reptRows > 0) {
                        i += (reptRows - 1);
                    }
                    continue;
                }
                visibleRows += reptRows;
                // A block that overshoots contributes only the rows still needed. Example: 3 more
                // rows needed and a block of 5 starting at 20 gives reptRows 3 and the result 22.
                if (visibleRows > count) {
                    reptRows -= (visibleRows - count);
                }
                rowCount = roRow.getRowIndex() + reptRows - 1;
                if (reptRows > 0) {
                    i += (reptRows - 1);
                }
            }
            // If the filter range ended before enough rows were found, the rest are counted
            // plainly past the last row checked, capped at 65535. Example: 2 still needed and the
            // filter ending at 30 leaves i at 31, giving 32.
            if (visibleRows < count && i < 65536)  {
                rowCount = Math.min((count - visibleRows) + (i - 1), 65535);
            }
        }
        return rowCount;
    }

    public static int getNthVisibleRowIndex(Sheet sheet, int startRowIndex, int count, VisibleRows visibleRows) {
        // Without a VisibleRows cache the rows are walked directly.
        if (visibleRows == null) {
            return getNthVisibleRowIndex(sheet, startRowIndex, count);
        }

        return visibleRows.getNthVisible(startRowIndex, count);
    }
	
	//To get Protection Object
	public static Protection getProtection(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex)
	{
		// Returns the first protection, in the map's iteration order, that has one range wholly
		// containing the area. An area spread over two adjacent ranges of the same protection
		// finds none.
		Map<Protection, List<Range>> protMap = sheet.getProtectionRangeMap();
		Set<Protection> keys = protMap.keySet();
		for(Protection p : keys)
		{
			List<Range> ranges = protMap.get(p);
			for(Range range : ranges)
			{
				if (startRowIndex >= range.getStartRowIndex() && startColIndex >= range.getStartColIndex() && endRowIndex <= range.getEndRowIndex() && endColIndex <= range.getEndColIndex()) {
					return p;
				}
			}
		}
		return null;
	}
	
	/**
	 * Maps each overlap between a protected range and the area to its protection. A protection
	 * with several overlapping ranges appears once per overlap.
	 */
	public static Map getProtections(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex)
	{
		DataRange rangeToLookFor = new DataRange(sheet.getAssociatedName(), startRowIndex, startColIndex, endRowIndex, endColIndex);
		Map<Protection, List<Range>> protMap = sheet.getProtectionRangeMap();
		Set<Protection> keys = protMap.keySet();
		Map finalMap = new HashMap();
		for(Protection p : keys)
		{
			List<Range> ranges = protMap.get(p);
			for(Range range : ranges)
			{
				DataRange intersection = intersection(range.toDataRange(), rangeToLookFor);
				if (intersection != null) {
					finalMap.put(new Range(sheet, intersection.getStartRowIndex(), intersection.getStartColIndex(), intersection.getEndRowIndex(), intersection.getEndColIndex()), p);
				}
			}
		}
		return finalMap;
	}

    public static Range getRange(ASTRangeNode varRange, Cell currentCell, Orientation dir, int len) throws JepException {
        // A zero length evaluates the reference unchanged. A positive one works on a deep copy, so
        // the caller's node is not altered.
        if(len < 0) throw new IllegalArgumentException();
        else if(len != 0) {
            varRange = (ASTRangeNode) Workbook.getDeepCopyVisitor().deepCopy(varRange);
            switch(dir) {
                case HORIZONTAL: {
                    int left = getVarLeftColIndex(varRange, currentCell.getColumnIndex());
                    int right = getVarRightColIndex(varRange, currentCell.getColumnIndex());
                    // Only a single-column reference can be extended horizontally. Shrinking the
                    // right edge by -len moves it len columns right, so a reference to A1:A1 with
                    // len 3 becomes A1:D1.
                    if (left != right) {
                        throw new IllegalArgumentException();                    
                    }
                    shrinkRightBy(varRange, currentCell.getColumnIndex(), -len);
                }
                break;
                case VERTICAL: {
                    int top = getVarTopRowIndex(varRange, currentCell.getRowIndex());
                    int bottom = getVarBottomRowIndex(varRange, currentCell.getRowIndex());
                    if (top != bottom) {
                        throw new IllegalArgumentException();                    
                    }
                    // Likewise only a single-row reference can be extended vertically, with the
                    // bottom moved len rows down.
                    shrinkBottomBy(varRange, currentCell.getRowIndex(), -len);
                }
                break;
            }            
        }
        // Returns the first range the reference evaluator yields, or null when it yields none.
        ZSRefEvaluator evaluator = (ZSRefEvaluator) com.adventnet.zoho.websheet.model.Workbook.getRefJep().getEvaluator();
        Set ranges = evaluator.evaluate(varRange, currentCell);
        return ranges.isEmpty() ? null : (Range) ranges.iterator().next();
    }
	
	/**
	 * Formats the area's sum with the first cell's pattern, or with the default number pattern for
	 * the workbook's function locale. An evaluation error is passed on as the value to format.
	 */
	public static String getRangeAutoSumString(Sheet sheet, int startRow, int startColumn, int endRow, int endColumn, Locale locale)
	{
		Object sum;
		try {
			sum = RangeFunctions.getRangeSum(sheet, startRow, startColumn, endRow, endColumn, true);
		} catch (EvaluationException ex) {
			sum = ex;
		}
		Cell cell = sheet.getReadOnlyCell(startRow, startColumn).getCell();
		Pattern pattern = null;
		if(cell != null)
		{
			pattern = ((CellImpl) cell).getPattern(2);
		}
		if(pattern == null)
		{
			pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, sheet.getWorkbook().getFunctionLocale(), sheet.getWorkbook().getFunctionLocale());
		}
		return pattern.formatValue(sheet.getWorkbook(), Value.getInstance(Cell.Type.FLOAT, sum)).getContent();
	}

    /**
     * Returns the content shared by every cell, an empty string when every cell is absent, or null
     * when contents differ or the area reaches past the used area.
     */
    public static String getRangeContent(Sheet sheet, int sr, int sc, int er, int ec) {
        Cell cell;
        String toLookFor = null;
        if (er > sheet.getUsedRowIndex() || ec > sheet.getUsedColumnIndex()) {
            return null;
        }
        for (int i = sr; i <= er; i++) {
            for (int j = sc; j <= ec; j++) {
                cell = sheet.getReadOnlyCell(i, j).getCell();
                if (cell != null) {
                    String currentContent;
                    if (i == sr && j == sc) {
                        toLookFor = cell.getContent();
                        continue;
                    }
                    currentContent = cell.getContent();
                    if (toLookFor == null ? currentContent != null : !toLookFor.equals(currentContent)) {
                        return null;
                    }
                    continue;
                }
                // An absent cell matches only while no content has been seen.
                if (toLookFor != null) {
                    return null;
                }
            }
        }
        return toLookFor == null ? "" : toLookFor;
    }

    public static String getRangeFormula(Sheet sheet, int top, int left, int bottom, int right) {
        ReadOnlyCell roCell;
        String toLookFor = null;
        String currentFormula;
        // Rows advance by the row repeat of the last cell read in the row, and columns by each
        // cell's column repeat.
        for (int i = top; i <= bottom; i += roCell.getRowsRepeated()) {
            roCell = null;
            for (int j = left; j <= right; j += roCell.getColsRepeated()) {
                roCell = sheet.getReadOnlyCell(i, j);
                Cell cell = roCell.getCell();
                // Absent cells and cells with an undefined value count as having no formula.
                if (cell == null || cell.getValue().getType() == Cell.Type.UNDEFINED) {
                    currentFormula = null;
                } else {
                    currentFormula = cell.getLocalizedFormula();
                    if (((CellImpl) cell).isArrayCell()) {
                        currentFormula = boofcv.generate.CellValueSteps.trimEnds(currentFormula, 1, 1);
                    }
                }
                if (i == top && j == left) {
                    toLookFor = currentFormula;
                    continue;
                }
                // A cell without a formula matches only while the reference is also without one.
                if (currentFormula == null) {
                    if (toLookFor == null) {
                        continue;
                    }
                    return null;
                }
                if (!currentFormula.equals(toLookFor)) {
                    return null;
                }
            }
        }
        return toLookFor == null ? "" : toLookFor;
    }

    public static com.adventnet.zoho.websheet.model.style.Pattern getRangePattern(Sheet sheet, int sr, int sc, int er, int ec) throws IllegalArgumentException {
        int maxRows = sheet.getRowNum();
        int maxCols = sheet.getColNum();
        Pattern lookFor = null;
        ReadOnlyRow roRow;
        for (int i = sr; i <= er; i += roRow.getRowsRepeated()) {
            roRow = sheet.getReadOnlyRow(i);
            int j = sc;
            while (j <= ec) {
                if (i >= maxRows || j >= maxCols) {
                    // Cells outside the sheet carry no pattern
                    if (lookFor != null && !lookFor.equals(Pattern.EMPTY_PATTERN)) {
                        return null;
                    }
                    break;
                }
                ReadOnlyCell roCell = sheet.getReadOnlyCell(i, j);
                Cell cell = roCell.getCell();
                Pattern currentPattern = null;
                if (cell != null) {
                    // A cell without its own pattern falls back to its column header's pattern,
                    // then to the default pattern for its type. FLOAT and STRING cells without
                    // either stay null.
                    currentPattern = ((CellImpl) cell).getPattern(1);
                    if (currentPattern == null) {
                        ColumnHeader col = sheet.getReadOnlyColumnHeader(j).getColumnHeader();
                        if (col != null) {
                            currentPattern = col.getPattern();
                        }
                    }
                    if (currentPattern == null && cell.getType() != Cell.Type.FLOAT && cell.getType() != Cell.Type.STRING) {
                        currentPattern = Pattern.getDefaultPattern(cell.getType(), sheet.getWorkbook().getFunctionLocale(), sheet.getWorkbook().getFunctionLocale());
                    }
                }
                if (i == sr && j == sc) {
                    lookFor = currentPattern;
                } else if (currentPattern != null ? !currentPattern.equals(lookFor) : lookFor != null && !lookFor.equals(Pattern.EMPTY_PATTERN)) {
                    return null;
                }
                j += roCell.getColsRepeated();
            }
        }
        
        if (lookFor == null){
            lookFor = Pattern.EMPTY_PATTERN;
        }
        return lookFor;
    }

    public static List<LinearIntegralRange> getRepeatedRowRanges(Sheet sheet, int startRowIndex, int endRowIndex) {
        // Splits start..end into runs that each match one row object or gap, clipped to end.
        // Bounds that are out of range or reversed throw IllegalArgumentException.
        if(CellUtil.isRowRangeBound(startRowIndex) && CellUtil.isRowRangeBound(endRowIndex) && startRowIndex<=endRowIndex) {
            LinkedList<LinearIntegralRange> linearRanges = new LinkedList<LinearIntegralRange> ();
            ReadOnlyRow roRow;
            int repeats=-1;
            while(startRowIndex<=endRowIndex) {
                roRow = RangeIterator.getReadOnlyRowAtSheet(sheet, startRowIndex);
                    repeats   = Math.min(endRowIndex, roRow.getRowIndex()+roRow.getRowsRepeated()-1);
                    linearRanges.add(new LinearIntegralRange(startRowIndex, repeats));
                startRowIndex = repeats+1;
            }
            return linearRanges;            
        }
        throw new IllegalArgumentException();
    }

    /**
     * On equal columns the second child is returned.
     */
    public static ASTVarNode getRight(ASTRangeNode range, int referenceColIndex) throws EvaluationException {
        int col0 = FormulaUtil.getVarColIndex((ASTVarNode) range.jjtGetChild(0), referenceColIndex);
        int col1 = FormulaUtil.getVarColIndex((ASTVarNode) range.jjtGetChild(1), referenceColIndex);
        if (col0 > col1) {
            return (ASTVarNode) range.jjtGetChild(0);
        } else {
            return (ASTVarNode) range.jjtGetChild(1);
        }

    }
    
    /**
     * Without isOperation, a missing row is fetched only at endRow, and only when getReadOnlyRow
     * still finds a row object there; elsewhere null is returned.
     */
    private Row getRow(Sheet sheet,int index,int endRow,boolean isOperation)
	{
		Row row = sheet.getRowReadOnly(index);
		if(row==null){
            if(isOperation){
                row = sheet.getRow(index);
            }
            else{
                if (index==endRow){
                    row = sheet.getReadOnlyRow(index).getRow();
                    if (row !=null){
                        row = sheet.getRow(index);
                    }
                }
            }
		}
		return  row;
		
	}

    /**
     * Value type for a whole-column part of a reference parsed by getSheetRange. Equality and hash
     * depend only on the index.
     */
    public static class SheetColumn {
        private final int colIndex;
        
        public SheetColumn(int colIndex) {
            this.colIndex = colIndex;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            SheetColumn other = (SheetColumn) obj;
            return colIndex == other.colIndex;
        }
        
        
        public int getColIndex() {
            return colIndex;
        }
        
        @Override
        public int hashCode() {
            final int prime = 679;
            int result = 1;
            result = prime * result + colIndex;
            return result;
        }
    }

    /**
     * Value type for a whole-row part of a reference parsed by getSheetRange. Equality and hash
     * depend only on the index.
     */
    public static class SheetRow {
        private final int rowIndex;

        public SheetRow(int rowIndex) {
            this.rowIndex = rowIndex;
        }
        
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            SheetRow other = (SheetRow) obj;
            return rowIndex == other.rowIndex;
        }
        
        public int getRowIndex() {
            return rowIndex;
        }

        @Override
        public int hashCode() {
            final int prime = 679;
            int result = 1;
            result = prime * result + rowIndex;
            return result;
        }
    }

    public static Properties getRowStyleProperty(Sheet sheet, int startRow, int endRow,  String property) throws IllegalArgumentException {
        String existingVal            = null, prevRowStyleProperty = null;
        // Rows beyond max are stepped over one at a time without lookups.
        int max = Math.max(startRow, Math.min(endRow, sheet.getRowNum()));
        for (int rowIndex = startRow; rowIndex <= endRow;) {
            if(rowIndex > max)  { //No Need to go for loop
                rowIndex++;
                continue;
            }
            ReadOnlyRow prowro  = sheet.getReadOnlyRow(rowIndex);
            Row prow = prowro.getRow();
            if(prow != null) {
                RowStyle pCurrentRowStyle = prow.getRowStyleReadOnly();
                if(pCurrentRowStyle != null) {
                    String currentVal = String.valueOf(pCurrentRowStyle.getStyleProperty(property));
                    // Only rows with a row style take part. A styled row other than startRow is
                    // compared with the last styled row seen, so a styled row after an unstyled
                    // startRow makes the method return null.
                    if(rowIndex != startRow) {   
                        if(!currentVal.equals(existingVal))     { //Property value differs between rows
                            return null;
                        }
                    }
                    else  {
                        prevRowStyleProperty = currentVal;
                    }
                    existingVal = currentVal;  
                }
            }                
            rowIndex += prowro.getRowsRepeated();
        }
        
        // The answer is startRow's value, or the default row style's when startRow had no row
        // style.
        if(prevRowStyleProperty == null) {
            existingVal = String.valueOf(sheet.getWorkbook().createDefaultRowStyle().getStyleProperty(property));
        }
        else {
            existingVal = prevRowStyleProperty;
        }
        
        Properties toReturn = new Properties();
        toReturn.setProperty(property, existingVal);
        return toReturn;
    }

    public static List<Row> getRows(Sheet sheet, int startRow, int endRow, boolean useVisibilityConstraint) {
        List<Row> encapsulatedRows = new ArrayList<>();
        // Existing rows are walked up to the sheet's last row, clamped to at least startRow. The
        // rest up to endRow becomes one new repeated row, appended last.
        int maxRow = Math.max(startRow, sheet.getRowNum() - 1);
        int minRow = Math.min(endRow, maxRow);
        int rowIndex = startRow;
        while (rowIndex <= minRow) {
            Row sRow = sheet.getRowReadOnly(rowIndex);
            if (sRow == null) {
                // Find the nearest existing row above this one
                Row prevRow = null;
                for (int prevIndex = rowIndex - 1; prevIndex >= 0; prevIndex--) {
                    prevRow = sheet.getRowReadOnly(prevIndex);
                    if (prevRow != null) {
                        break;
                    }
                }
                if (prevRow != null && prevRow.getRowsRepeated() > rowIndex - prevRow.getRowIndex()) {
                    sRow = sheet.getRow(rowIndex);
                } else {
                    int nullRepeat = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), rowIndex, endRow);
                    sRow = sheet.getRow(rowIndex);
                    sRow.setRowsRepeated(nullRepeat);
                }
            }
            if ((sRow.getRowsRepeated() > (endRow - rowIndex + 1))) {
                sheet.getRow(endRow + 1);
            }
            // With the visibility constraint, hidden rows are still materialised and split but not
            // returned. The trailing row after the loop is returned either way.
            if (useVisibilityConstraint == false
                    || (sRow.getVisibility() == null)
                    || ("visible".equals(sRow.getVisibility()))) {
                encapsulatedRows.add(sRow);
            }
            rowIndex = rowIndex + sRow.getRowsRepeated();
        }
        // Example: endRow 20 on a sheet whose last row is 11 adds the row at 12 repeated 9 times.
        if (endRow > minRow) {
            Row r = sheet.getRow(minRow + 1);
            r.setRowsRepeated((endRow - minRow));
            encapsulatedRows.add(r);
        }
        return encapsulatedRows;

    }

    /**
     * Parses a colon-separated reference into a bounding SheetRange. A part with both a row and a
     * column is a cell, a part with only one is a whole row or column, and a part with neither is
     * rejected. A single whole-row or whole-column part is rejected too.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static SheetRange getSheetRange(String rangeString) throws SheetEngineException {
        String[] pointers                 = rangeString.split(":");
        LinkedList<SheetRow> rows         = new LinkedList<>();
        LinkedList<SheetColumn> columns   = new LinkedList<>();
        LinkedList<SheetCell> cells       = new LinkedList<>();

        for (int i = 0; i < pointers.length; i++) {
            String cellStr = pointers[i];
            int crow = CellUtil.getRow(cellStr);
            int ccol = CellUtil.getColumn(cellStr);
            if(!(crow == -1 || ccol == -1)) {
                cells.add(new SheetCell(crow, ccol));
            }
            else if(crow != -1) {
                rows.add(new SheetRow(crow));
            }
            else if(ccol != -1) {
                columns.add(new SheetColumn(ccol));
            }
            else {
                throw new SheetEngineException("Invalid Range String: "+rangeString);
            }
        }

        if(rows.isEmpty() && columns.isEmpty() && cells.isEmpty()) {
            throw new SheetEngineException("Invalid Range String: "+rangeString);
        }

        /*
        ** A lone row or column reference does not form a range
         */
         if(rows.size() == 1 || columns.size() == 1) {
            throw new SheetEngineException("Invalid Range String: "+rangeString);
        }

        int leftCol    = -1;
        int rightCol   = -1;
        int topRow     = -1;
        int bottomRow  = -1;

        /*
        ** Infer the rest of the details
         */

        // Whole rows span all columns
        if(rows.isEmpty() == false) {
            // Any whole-row part widens the result to columns 0..255, and any whole-column part
            // widens it to rows 0..65535. When both occur, both axes span the sheet.
            leftCol = 0;
            rightCol = 255;
        }

        // Whole columns span all rows
        if(columns.isEmpty() == false) {
            topRow = 0;
            bottomRow = 65535;
        }


        // Bounds not fixed above come from the minimum and maximum over the remaining parts and
        // cells. At least one such value exists whenever this branch runs.
        if(leftCol == -1 && rightCol == -1) {
            leftCol = IntStream.concat(columns.stream().mapToInt(SheetColumn::getColIndex),
                    cells.stream().mapToInt(SheetCell::getColIndex)
            ).min().getAsInt();
            rightCol = IntStream.concat(columns.stream().mapToInt(SheetColumn::getColIndex),
                    cells.stream().mapToInt(SheetCell::getColIndex)
            ).max().getAsInt();
        }


        if(topRow == -1 && bottomRow == -1) {
            topRow = IntStream.concat(rows.stream().mapToInt(SheetRow::getRowIndex),
                    cells.stream().mapToInt(SheetCell::getRowIndex)
            ).min().getAsInt();
            bottomRow = IntStream.concat(rows.stream().mapToInt(SheetRow::getRowIndex),
                    cells.stream().mapToInt(SheetCell::getRowIndex)
            ).max().getAsInt();
        }


        return new SheetRange(topRow, leftCol, bottomRow, rightCol);
    }

    public static List<DataRange> getSpecialCells(Sheet sheet, int startRow, int startCol, int endRow,
                                                  int endCol, String toFind, String concatOperand) {

        List<DataRange> dataRanges = new ArrayList<DataRange>();
        boolean isContinuity = false;
        int startContRow = 0;
        int startContCol = 0;

        // The search is clipped to the used area, and an area wholly outside it returns an empty
        // list.
        int maxRow = sheet.getUsedRowIndex();
        int maxCol = sheet.getUsedColumnIndex();
        endRow = endRow > maxRow ? maxRow : endRow;
        endCol = endCol > maxCol ? maxCol : endCol;

        if (startRow > endRow || startCol > endCol) {
            return dataRanges;
        }

        switch (toFind) {
            // LastCell ignores the area and returns the used-area corner, though an area past that
            // corner has already returned empty above.
            case "LastCell":
                dataRanges.add(new DataRange(sheet.getAssociatedName(),
                		 sheet.getUsedRowIndex(), sheet.getUsedColumnIndex(), 
                		 sheet.getUsedRowIndex(), sheet.getUsedColumnIndex()));                
                break;
            case "AllFormatConditions":
                return dataRanges;

            case "AllValidation":
                return dataRanges;

            // visible returns the clipped area unchanged, unless concatOperand asks for a type
            // scan through the private overload.
            case "visible":
                dataRanges.add(new DataRange(sheet.getAssociatedName(), startRow, startCol, endRow, endCol));
                if (concatOperand != null) {
                    return getSpecialCells(sheet, dataRanges, concatOperand);
                }
                break;

            case "SameFormatConditions":
                return dataRanges;

            case "SameValidation":
                return dataRanges;

            default:
                // Other kinds scan row by row and turn runs of adjacent matching cells into
                // rectangles. A run closes at the first cell that does not match, or at the row's
                // end, where it spans the rows of the last repeated cell read.
                for (int row = startRow; row <= endRow;) {

                    int colInc = 0;
                    int rowInc = 0;
                    int ccr = 0;
                    int ccc = 0;
                    for (int col = startCol; col <= endCol;) {

                        ReadOnlyCell roc = sheet.getReadOnlyCell(row, col);
                        Cell cell = roc.getCell();
                        boolean isSkipCol = true;
                        if (toFind.equals("Formulas")) {
                            if (cell != null && cell.isFormula()) {
                                if (isContinuity == false) {
                                    isContinuity = true;
                                    startContRow = row;
                                    startContCol = col;
                                }
                                isSkipCol = false;
                            }
                        } else if (toFind.equals("Blanks")) {
                            if (cell == null || cell.getType() == Cell.Type.UNDEFINED) {
                                if (isContinuity == false) {
                                    isContinuity = true;
                                    startContRow = row;
                                    startContCol = col;
                                }

                                isSkipCol = false;
                            }
                        } else if (toFind.equals("Comments")) {
                            if (cell != null && cell.getAnnotation() != null) {
                                if (isContinuity == false) {
                                    isContinuity = true;
                                    startContRow = row;
                                    startContCol = col;
                                }

                                isSkipCol = false;
                            }
                        } else if (toFind.equals("Constants")) {
                            if (cell == null || cell.isFormula() || cell.getType() == Cell.Type.UNDEFINED) {
                            } else {
                                if (isContinuity == false) {
                                    isContinuity = true;
                                    startContRow = row;
                                    startContCol = col;
                                }

                                isSkipCol = false;
                            }
                        }

                        // Example: formulas in columns 2..4 of row 7 and none at column 5 give the
                        // range row 7, cols 2..4. A repeated cell counts as one step, so col-1 is
                        // the last column of the previous cell's span.
                        if (isSkipCol && isContinuity) {
                            isContinuity = false;
                            dataRanges.add(new DataRange(sheet.getAssociatedName(), startContRow, startContCol, row, col - 1));
                        }
                        ccc = roc.getColsRepeated();
                        colInc = col + ccc;
                        ccr = roc.getRowsRepeated();
                        col = colInc;
                    }
                    // The row advances by the row repeat of the last cell read. Example: a run
                    // open at row 4 whose last cell repeats over 3 rows closes as rows 4..6,
                    // reaching endCol.
                    rowInc = row + (ccr - 1);
                    row = rowInc;
                    row++;

                    if (isContinuity) {
                        isContinuity = false;
                        dataRanges.add(new DataRange(sheet.getAssociatedName(), startContRow, startContCol, row - 1, endCol));
                    }
                }
                if (isContinuity) {
                    dataRanges.add(new DataRange(sheet.getAssociatedName(), startContRow, startContCol, endRow, endCol));
                    isContinuity = false;
                }
                // The found runs are scanned again through the private overload, keeping only
                // cells of the type concatOperand names.
                if (concatOperand != null) {
                    return getSpecialCells(sheet, dataRanges, concatOperand);
                }

        }

        return dataRanges;
    }

    /**
     * On equal rows the first child is returned.
     */
    public static ASTVarNode getTop(ASTRangeNode rangeNode, int sheetIdx) throws EvaluationException {
        ASTVarNode leftSide = (ASTVarNode) rangeNode.jjtGetChild(0);
        ASTVarNode rightSide = (ASTVarNode) rangeNode.jjtGetChild(1);
        int leftRow = FormulaUtil.getVarRowIndex(leftSide, sheetIdx);
        int rightRow = FormulaUtil.getVarRowIndex(rightSide, sheetIdx);
        if (rightRow < leftRow) {
            return (ASTVarNode) rangeNode.jjtGetChild(1);
        }
        return (ASTVarNode) rangeNode.jjtGetChild(0);
    }

    public static String[][] getValueArray(Sheet sheet, int starRowIndex, int startColIndex, int endRowIndex,
                                           int endColIndex) throws IllegalArgumentException {
        return getFormulaOrValueArray(sheet, starRowIndex, startColIndex, endRowIndex, endColIndex, false);
    }

    /**
     * Corner indices are resolved through FormulaUtil against sheetIdx, as getBottom does.
     */
    public static int getVarBottomRowIndex(ASTRangeNode rangeNode, int sheetIdx) throws EvaluationException {
        ASTVarNode bottomWS = RangeUtil.getBottom(rangeNode, sheetIdx);
        return FormulaUtil.getVarRowIndex(bottomWS, sheetIdx);
    }

    public static int getVarLeftColIndex(ASTRangeNode rangeNode, int sheetIdx) throws EvaluationException {
        ASTVarNode leftWS = RangeUtil.getLeft(rangeNode, sheetIdx);
        return FormulaUtil.getVarColIndex(leftWS, sheetIdx);
    }

    public static int getVarRightColIndex(ASTRangeNode rangeNode, int sheetIdx) throws EvaluationException {
        ASTVarNode rightWS = RangeUtil.getRight(rangeNode, sheetIdx);
        return FormulaUtil.getVarColIndex(rightWS, sheetIdx);
    }

    public static int getVarTopRowIndex(ASTRangeNode rangeNode, int sheetIdx) throws EvaluationException {
        ASTVarNode topWS = RangeUtil.getTop(rangeNode, sheetIdx);
        return FormulaUtil.getVarRowIndex(topWS, sheetIdx);
    }

    public static IntegralSet getVisibleCols(Sheet sheet, int start, int end) {
        IntegralSet rangeSet = new TreeBasedIntegralSet();
        for (int i = start; i <= end;) {
            ReadOnlyColumnHeader cro = RangeIterator.getReadOnlyColumnHeaderAtSheet(sheet, i);
            ColumnHeader colHead = cro.getColumnHeader();
            // The short-circuit keeps colHead from being dereferenced when it is null.
            boolean isAdd = colHead == null || (colHead.getVisibility() == null);
            isAdd = isAdd || "visible".equals(colHead.getVisibility());
            if (isAdd) {
                // Each block adds its repeat count clipped to end. Example: i 8, repeat 5 and end
                // 10 add 3 columns, 8..10.
                rangeSet.add(i, Math.min(cro.getColsRepeated(), end - (i - 1)));
            }
            i = i + cro.getColsRepeated();
        }
        return rangeSet;
    }

    /**
     * Crosses every visible row run with every visible column run, giving one rectangle per pair
     * in row-major order.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static List<DataRange> getVisibleRanges(Sheet sheet, int startRowIndex,
                                                   int startColIndex, int endRowIndex, int endColIndex) {
        List<LinearIntegralRange> rows = getVisibleRows(sheet, startRowIndex, endRowIndex).toLinearIntegralRangeSet()
                                            .stream()
                                            .sorted((a, b) -> a.getStartInt() - b.getStartInt())
                                            .collect(Collectors.toList());
        List<LinearIntegralRange> cols = getVisibleCols(sheet, startColIndex, endColIndex).toLinearIntegralRangeSet()
                                            .stream()
                                            .sorted((a, b) -> a.getStartInt() - b.getStartInt())
                                            .collect(Collectors.toList());
        LinkedList<DataRange> dataRanges = new LinkedList<>();
        for(LinearIntegralRange r : rows) {
            for(LinearIntegralRange c : cols) {
                dataRanges.add(new DataRange(sheet.getAssociatedName(), r.getStartInt(), c.getStartInt(), r.getEndInt(), c.getEndInt()));
            }
        }
        return dataRanges;
    }

    /**
     * Returns [start, end] pairs of rows not hidden by a filter. Only visibility filter counts as
     * hidden here; rows hidden in other ways are included.
     */
    public static List<Integer[]> getVisibleRangesList(Sheet sheet, int startRowIndex, int endRowIndex) {
        Integer[] range 		= new Integer[2];
        List<Integer[]> list	= new ArrayList<Integer[]>();
        boolean prevSkip	 	= true;
        for(int rowIndex = startRowIndex; rowIndex <= endRowIndex; rowIndex++) {
            Row row  	= sheet.getRow(rowIndex);
            if(row == null) {
                continue;
            }

            // A filter-hidden row closes the open run, if there is one, and adds it to the list.
            boolean isSkip = "filter".equals(row.getVisibility());
            if(isSkip == true) {
                if(prevSkip == false) {
                    if(range[1] == null) {
                        range[1] = range[0];
                    }
                    list.add(range);
                }
                prevSkip = true;
                continue;
            }
            else if(isSkip == false) {
                if(prevSkip == true) {
                    range 		= new Integer[2];
                    range[0]	= rowIndex;
                    prevSkip    = false;
                }
                range[1] = rowIndex;
                // A run still open at endRowIndex is closed there.
                if(rowIndex == endRowIndex) {
                    list.add(range);
                }
                continue;
            }
        }
        return list;
    }

    public static int getVisibleRowCount(Sheet sheet, int startRowIndex, int endRowIndex, VisibleRows visibleRows) {
        // Without a VisibleRows cache the rows are counted directly.
        if(visibleRows == null ) {
            return getVisibleRowCount(sheet, startRowIndex, endRowIndex);
        }
        return visibleRows.getVisibleRowCount(startRowIndex, endRowIndex); 
    }

    /**
     * Expands repeated visible rows into single indices, clipped to endRowIndex.
     */
    public static List<Integer> getVisibleRowIndices(Sheet sheet, int startRowIndex, int endRowIndex) {
        List<Integer> visibleIndices = new ArrayList<>();
        for(int i = startRowIndex; i <= endRowIndex;) {
            ReadOnlyRow ror = sheet.getReadOnlyRow(i);
            int rowsRepeated = ror.getRowsRepeated();
            Row row	= ror.getRow();
            boolean isAdd = row == null || (row.getVisibility() == null) || ("visible".equals(row.getVisibility()));
            if(isAdd) {
                int max = Math.min(i + rowsRepeated, endRowIndex + 1);
                for(int rows = i; rows < max; rows++) {
                    visibleIndices.add(rows);
                }
            }
            i += rowsRepeated;
        }
        return visibleIndices;
    }

    /**
     * Like getColSizeOfRectangularRanges: each distinct start row counts the visible rows of the
     * first range seen with it.
     */
    public static int getVisibleRowSizeOfRectangularRanges(Sheet sheet, List<Range> ranges) {
        Set<Integer> doneStartRows = new HashSet<>();
        int rows = 0;
        for (Range rowRange : ranges) {
            if (doneStartRows.contains(rowRange.getStartRowIndex())) {
                continue;
            }
            rows += getVisibleRowCount(sheet, rowRange.getStartRowIndex(), rowRange.getEndRowIndex());
            doneStartRows.add(rowRange.getStartRowIndex());
        }
        return rows;
    }

    /**
     * Same as getVisibleCols for rows. Absent rows and rows with null or visible visibility count
     * as visible.
     */
    public static IntegralSet getVisibleRows(Sheet sheet, int start, int end) {
        IntegralSet rangeSet = new TreeBasedIntegralSet();
        for (int i = start; i <= end;) {
            ReadOnlyRow ror = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            Row row = ror.getRow();
            boolean isAdd = row == null || (row.getVisibility() == null);
            isAdd = isAdd || "visible".equals(row.getVisibility());
            if (isAdd) {
                rangeSet.add(i, Math.min(ror.getRowsRepeated(), end - (i - 1)));
            }
            i = i + ror.getRowsRepeated();
        }
        return rangeSet;
    }

    /**
     * Returns bands of consecutive visible rows as rectangles over startCol..endCol. Example: rows
     * 0..9 with 4..5 hidden give 0..3 and 6..9.
     */
    public static List<DataRange> getVisibleRowsRange(Sheet sheet, int startRow, int startCol,
                                                      int endRow, int endCol, boolean isSkipCol) {
        List<DataRange> l = new ArrayList<>();
        boolean isStarred = false;
        int prevRow = -1;
        for (int i = startRow; i <= endRow;) {
            ReadOnlyRow ror = sheet.getReadOnlyRow(i);
            int rowRepeated = ror.getRowsRepeated();
            Row row = ror.getRow();
            // Absent rows count as visible, so gaps join the surrounding bands.
            if (row == null || (row.getVisibility() == null) || "visible".equals(row.getVisibility())) {
                if (isStarred == false) {
                    isStarred = true;
                    prevRow = i;
                }
            } else {
                if(isStarred == true) {
                    l.add(new DataRange(sheet.getAssociatedName(), prevRow, startCol, i - 1, endCol));
                    isStarred = false;
                }
            }
            i = i + rowRepeated;
        }
        if (isStarred) {
            l.add(new DataRange(sheet.getAssociatedName(), prevRow, startCol, endRow, endCol));
        }
        return l;
    }

    public static int compareRowsAscending(DataRange dr1, DataRange dr2) {
        return RangeUtil.compareRowAscendingOrder(dr1,dr2);
    }

    /**
     * Returns TRUE or FALSE when every cell agrees on having a formula, or null when the area
     * mixes both.
     */
    public static Boolean hasFormula(Sheet sheet, int startrow, int startcol, int endrow,int endcol){
        Boolean hasFormulaState = null;
        for(int rowIdx = startrow;rowIdx <= endrow ;) {
            ReadOnlyRow ror = sheet.getReadOnlyRow(rowIdx);
            for(int colIdx = startcol;colIdx <= endcol;){
                ReadOnlyCell roc = null;
                boolean curCellState = false;
                // An absent row counts as having no formula and is compared once, then the break
                // below moves on to the next row.
                if (ror.getRow() != null){
                    roc = sheet.getReadOnlyCell(ror.getRowIndex(), colIdx);
                    Cell cell = roc.getCell();
                    curCellState = cell != null && cell.isFormula();
                }

                /*
                 The first cell sets the state. A later cell whose state differs
                 means the range mixes formula and non-formula cells, and null is returned.
                 */
                if(rowIdx == startrow && colIdx == startcol){
                    hasFormulaState = curCellState;
                }else if( hasFormulaState != curCellState){ // Mixed content
                    hasFormulaState = null;
                    return hasFormulaState;
                }
                if(roc == null) { // Row does not exist; move on to the next row
                    break;
                }
                int colInc = colIdx + (roc.getColsRepeated()-1);
                colInc = colInc + 1;
                colIdx = colInc;
            }

            int rowInc = rowIdx + (ror.getRowsRepeated()-1);
            rowInc = rowInc + 1;
            rowIdx = rowInc;
        }
        return hasFormulaState;
    }

    /**
     * True at the first column header whose visibility is set and is not visible.
     */
    private static boolean hasHiddenColumnsIn(Sheet sheet, int start, int end) {
        for (int i = start; i <= end; ) {
            ReadOnlyColumnHeader cro = RangeIterator.getReadOnlyColumnHeaderAtSheet(sheet, i);
            ColumnHeader colHead = cro.getColumnHeader();
            boolean isHidden = colHead != null && (colHead.getVisibility() != null);
            isHidden = isHidden && !"visible".equals(colHead.getVisibility());
            if (isHidden) {
                return true;
            }
            i = i + cro.getColsRepeated();
        }
        return false;
    }

    /**
     * Same as hasHiddenColumnsIn for rows.
     */
    private static boolean hasHiddenRowsIn(Sheet sheet, int start, int end) {
        for (int i = start; i <= end;) {
            ReadOnlyRow ror = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            Row row = ror.getRow();
            boolean isHidden = row != null && (row.getVisibility() != null);
            isHidden = isHidden && !"visible".equals(row.getVisibility());
            if (isHidden) {
                return true;
            }
            i = i + ror.getRowsRepeated();
        }
        return false;
    }
    
    /**
     * Follows parent style names until Default or null, and reports a loop when a name repeats.
     * Example: A to B to A returns true; A to B to Default returns false.
     */
    public static boolean hasLoopingParent(Workbook workbook, CellStyle style) {
        Set<String> parentStyleSet = new HashSet<>();
        parentStyleSet.add(style.getStyleName());
        String parent = style.getParenStyleName();
        while(parent != null && !"Default".equals(parent)) {
            if(parentStyleSet.contains(parent)) {
                return true;
            }
            parentStyleSet.add(parent);
            parent = workbook.getCellStyle(parent).getParenStyleName();
        }
        return false;
    }

    public static void hideColumns(Sheet sheet, int startIndex, int endIndex) {
    	setVisibilityOfCol(sheet, startIndex, endIndex, "collapse");
    }

    public static void hideRows(Sheet sheet, int startIndex, int endIndex) {
        sheet.setIsModified(true);
        for(Row row : getRows(sheet, startIndex, endIndex, false)) {
            String preVisibility = row.getVisibility();
            // Rows already hidden some other way, such as by a filter, keep that visibility. Only
            // visible rows are collapsed.
            if ((preVisibility != null) && (!"visible".equals(preVisibility))) {
                continue;
            }
            
            row.setVisibility("collapse", false);
        }
    }
    public static int compareColsDescending(DataRange dr1, DataRange dr2) {
        return RangeUtil.compareColDescendingOrder(dr1,dr2);
    }
    /**
     * Returns null for different sheets or no overlap. Example: rows 2..6 x cols 1..3 and rows
     * 5..9 x cols 3..8 give rows 5..6, col 3.
     */
    public static DataRange intersection(DataRange dr1,DataRange dr2){

        if(dr1.getAssociatedSheetName().equals(dr2.getAssociatedSheetName())){
            int maxStartR = Math.max(dr1.getStartRowIndex(),dr2.getStartRowIndex());
            int maxStartC = Math.max(dr1.getStartColIndex(),dr2.getStartColIndex());

            int minEndR = Math.min(dr1.getEndRowIndex(),dr2.getEndRowIndex());
            int minEndC = Math.min(dr1.getEndColIndex(),dr2.getEndColIndex());
            if(minEndR >= maxStartR && minEndC>= maxStartC){
                return new DataRange(dr1.getAssociatedSheetName(),maxStartR,maxStartC,minEndR,minEndC);
            }
        }
        return null;
    }

    public static boolean isAnyRangeLockedInSheet(Sheet sheet,String rangeString){
        
        return false;
    }

    private static boolean isBlankCell(Sheet sheet, int rowIndex, int colIndex, boolean ignoreStyles) {
        return isBlankRange(sheet, rowIndex, colIndex, rowIndex, colIndex, ignoreStyles);
    }
    
    /**
     * A range is blank when no iterated cell has a non-null value, so cells that exist without a
     * value count as blank.
     */
    static public boolean isBlankRange(Sheet sheet, int tlr, int tlc, int brr, int brc, boolean forExtensionEvaluation) {
        boolean isBlankRange=true;
        for(RangeIterator rangeExplorer= new RangeIterator(sheet, tlr, tlc, brr, brc, RangeIterator.IterationStartPositionEnum.TOP_LEFT, forExtensionEvaluation, false, false, true, false); rangeExplorer.hasNext(); ) {
            Cell cell=rangeExplorer.next().getCell();
            if(cell!=null && cell.getValue().getValue()!=null) {
                isBlankRange=false;
                break;
            }
        }
        return isBlankRange;
    }

    /**
     * Null and none, in any letter case, both mean no border.
     */
    static public boolean isBorderNone(String existingBorder) {
        return existingBorder==null || "none".equalsIgnoreCase(existingBorder);
    }

    static public boolean isCellInsideRange(int tlr, int tlc, int brr, int brc, int rowIndex, int columnIndex) {
        if(rowIndex<tlr || rowIndex>brr || columnIndex<tlc || columnIndex>brc) {
            return false;
        }
        return true;
    }

    /**
     * Resolves the reference's sheet, row and column against origCell. A reference that fails to
     * evaluate counts as outside.
     */
    static public boolean isCellRefOutsideRange(ASTVarNode varNode, Cell origCell, Range range) {
        try {
            Sheet post=varNode.getVarSheet(origCell.getRow().getSheet());
            int posR = FormulaUtil.getVarRowIndex(varNode, origCell.getRowIndex());
            int posC = FormulaUtil.getVarColIndex(varNode, origCell.getColumnIndex());
            return !range.isMember(post, posR, posC);
        } catch (EvaluationException e) {
            return true;
        }
    }

    /**
     * True when the second argument's bounds enclose the first's. Example: first 2..3 x 2..3 and
     * second 0..5 x 0..5 give true.
     */
    static public boolean isContainsRange(DataRange containingRange, DataRange containedRange) {
        return containedRange.getStartRowIndex() <= containingRange.getStartRowIndex() && 
                containedRange.getStartColIndex() <= containingRange.getStartColIndex() && 
                containedRange.getEndRowIndex() >= containingRange.getEndRowIndex() && 
                containedRange.getEndColIndex() >= containingRange.getEndColIndex();
    }

    /**
     * True as soon as any sheet has hidden rows, hidden columns or a hidden sheet within locked
     * reach of the user.
     */
    static public boolean isHiddenDataLocked(Workbook wb, boolean isProtected, String user) {
        for (final Sheet sheet : wb.getSheets()) {
            // A hidden sheet counts when the whole workbook is protected or the sheet is locked
            // for the user.
            if ((isProtected || sheet.isLocked(user)) && sheet.isHidden()) {
                return true;
            }
            TreeBasedIntegralSet rowSet = new TreeBasedIntegralSet();
            IntegralSet colSet = new TreeBasedIntegralSet();
            // A locked sheet is checked over every row and column. Otherwise only the row spans
            // and column spans of protections the user is not authorized for are checked. Rows and
            // columns are checked separately, so a hidden row anywhere within a protected range's
            // rows counts even outside its columns.
            if (isProtected || sheet.isLocked(user)) {
                rowSet.add(0, 65536);
                colSet.add(0, 256);
            }
            else {
                sheet.getProtectionRangeMap().entrySet().stream()
                        .filter(entry -> isNotAuthorizedEntry(user, entry))
                        .map(Map.Entry::getValue)
                        .flatMap(List::stream)
                        .forEach(range -> addRangeExtents(rowSet, colSet, range));
            }
            for (final LinearIntegralRange r : rowSet.toLinearIntegralRangeSet()) {
                if (hasHiddenRowsIn(sheet, r.getStartInt(), r.getEndInt())) {
                    return true;
                }
            }
            for (final LinearIntegralRange c : colSet.toLinearIntegralRangeSet()) {
                if (hasHiddenColumnsIn(sheet, c.getStartInt(), c.getEndInt())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Uses the covered area at each corner. Returns true when the top-left lies in a merge and the
     * bottom-right lies in that merge or in some merge of its own, false when neither holds, and
     * null when only one does. A single cell that is not merged gives false.
     */
    static public Boolean isInMergedArea(final Sheet refSheet, final int tlr, final int tlc, final int brr, final int brc){
        List<DataRange> tlrList=refSheet.getCoveredArea(tlr, tlc, tlr, tlc);
        List<DataRange> brrList=refSheet.getCoveredArea(brr, brc, brr, brc);
        DataRange tlrMergeRange=tlrList.get(0);
        DataRange brrMergeRange=brrList.get(0);
        if(tlrMergeRange.isCell() && tlr==brr && tlc==brc){
            return false;
        }
        boolean isTlrPartOf=false, isBrrPartOf=false;
        // The first covered area is taken as the top-left's merge; a plain cell area means no
        // merge there.
        if(!tlrMergeRange.isCell() && tlr>=tlrMergeRange.getStartRowIndex() && tlr<=tlrMergeRange.getEndRowIndex() && tlc>=tlrMergeRange.getStartColIndex() && tlc<=tlrMergeRange.getEndColIndex()){
            isTlrPartOf=true;
        }
        if(brr>=tlrMergeRange.getStartRowIndex() && brr<=tlrMergeRange.getEndRowIndex() && brc>=tlrMergeRange.getStartColIndex() && brc<=tlrMergeRange.getEndColIndex()){
            isBrrPartOf=true;
        }else if(!brrMergeRange.isCell()){
            isBrrPartOf=true;
        }
        if(isTlrPartOf && isBrrPartOf){
            return true;
        }else if(!isTlrPartOf && !isBrrPartOf){
            return false;
        }
        return null;
    }

    /**
     * True when the given range overlaps the target without covering all of it; a range inside the
     * target counts. Example with target 5..9 x 5..9: given 7..12 x 6..6 is true, given 0..20 x
     * 0..20 is false, and given 0..2 x 0..2 is false.
     */
    static public boolean isPartOfRange(DataRange givenRange, DataRange targetRange){
        int targetRangeStartRowIndex=targetRange.getStartRowIndex();
        int targetRangeStartColIndex=targetRange.getStartColIndex();
        int targetRangeEndRowIndex=targetRange.getEndRowIndex();
        int targetRangeEndColIndex=targetRange.getEndColIndex();

        int givenRangeStartRowIndex=givenRange.getStartRowIndex();
        int givenRangeStartColIndex=givenRange.getStartColIndex();
        int givenRangeEndRowIndex=givenRange.getEndRowIndex();
        int givenRangeEndColIndex=givenRange.getEndColIndex();

        // returns true, if column is part of target column range && 
        // start row OR end row is part of target range
        if((givenRangeStartRowIndex>=targetRangeStartRowIndex && givenRangeStartRowIndex<=targetRangeEndRowIndex) || 
                (givenRangeEndRowIndex>=targetRangeStartRowIndex && givenRangeEndRowIndex<=targetRangeEndRowIndex)){
            // check any column is part of target column range OR start and end column extends from corner to corner to target range
            if((givenRangeStartColIndex>=targetRangeStartColIndex && givenRangeStartColIndex<=targetRangeEndColIndex) || 
                    (givenRangeEndColIndex>=targetRangeStartColIndex && givenRangeEndColIndex<=targetRangeEndColIndex) || 
                    (targetRangeStartColIndex>givenRangeStartColIndex && targetRangeEndColIndex<givenRangeEndColIndex)){
                // if start and end column extends from corner to corner to target range && start row and end row extends from corner to corner return false
                if((givenRangeStartColIndex<=targetRangeStartColIndex && givenRangeEndColIndex>=targetRangeEndColIndex) && 
                        (givenRangeStartRowIndex<=targetRangeStartRowIndex && givenRangeEndRowIndex>=targetRangeEndRowIndex)){
                    return false;
                }
                return true;
            }
        }else if((givenRangeStartColIndex>=targetRangeStartColIndex && givenRangeStartColIndex<=targetRangeEndColIndex) || 
                (givenRangeEndColIndex>=targetRangeStartColIndex && givenRangeEndColIndex<=targetRangeEndColIndex)){
            // check any row is part of target row range OR start and end row extends from corner to corner to target range
            if((givenRangeStartRowIndex>=targetRangeStartRowIndex && givenRangeStartRowIndex<=targetRangeEndRowIndex) || 
                    (givenRangeEndRowIndex>=targetRangeStartRowIndex && givenRangeEndRowIndex<=targetRangeEndRowIndex) ||
                    (targetRangeStartRowIndex>givenRangeStartRowIndex && targetRangeEndRowIndex<givenRangeEndRowIndex)){
                // if start and end row extends from corner to corner to target range && start column and end column extends from corner to corner return false
                if((givenRangeStartRowIndex<=targetRangeStartRowIndex && givenRangeEndRowIndex>=targetRangeEndRowIndex) && 
                        (givenRangeStartColIndex<=targetRangeStartColIndex && givenRangeEndColIndex>=targetRangeEndColIndex)){
                    return false;
                }
                return true;
            }
        }else{
            return false;
        }
        return false;
    }

    /**
     * The three lists are read by index as group, property name and value. True when any current
     * value differs from the wanted one, where null matches only null.
     */
    private static boolean isPropertyChanged(CellStyle newStyle, List<String> sections, List<String> properties, List<String> specialRangeTypes) {
        for(int i=0;i<sections.size();i++){
            String newVal=(String) newStyle.getStyleProperty(sections.get(i), properties.get(i));
            if((newVal!=null && !newVal.equals(specialRangeTypes.get(i))) || (newVal==null && specialRangeTypes.get(i)!=null)){
                return true;
            }
        }
        return false;
    }
    
    static public boolean isRangeContainsConditionalFormat(Range range) {
        if(range!=null) {
            Sheet sheet=range.getSheet();
            if(!sheet.getConditionalStyleMap().isEmpty()) {
                // A selection of the whole sheet, with rows and columns up to the sheet's size
                // capped at 65536 and 256, counts whenever the sheet has any conditional format,
                // without checking overlaps.
                if(range.getStartRowIndex()==0 && range.getStartColIndex()==0 && range.getEndRowIndex()==(Math.min(65536, sheet.getRowNum())-1) && range.getEndColIndex()==(Math.min(256, sheet.getColNum())-1)) {
                    return true;
                }
                for(ConditionalStyleObject obj : sheet.getConditionalStyleMap().values()) {
                    for(Range fromRange : obj.getSpecialRange().getRanges()) {
                        if(RangeUtil.intersection(range.toDataRange(), fromRange.toDataRange())!=null) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Checks every range the action JSON names on this sheet and stops at the first that has
     * locked cells.
     */
    static public boolean isRangeHasLockedCells(final Sheet sheet, final JSONObject sourceObj, final String user) {
        if (sheet == null) {
            return false;
        }
        List<Range> ranges = ActionJsonUtil.getRangesinASheetFromJsonObject(sheet, sourceObj, false);
        if(ranges != null) {
            // checks ranges until one with locked cells is found
            for (Range range : ranges) {
                final JSONObject jsonRange = RangeUtil.getJSONRange(range);
                if (isRangeHasLockedCells(sheet, sourceObj, jsonRange, sheet.getAssociatedName(), user)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    static public boolean isRangeHasLockedRange(final Sheet sheet, final DataRange jsonRange, final String sheetName, final int type) {
        return false;
    }

    /**
     * True only if every var node in the tree, including those inside nested range nodes, is
     * sheet-relative. Other kinds of child are ignored.
     */
    public static boolean isSheetRelative(ASTRangeNode parent) {
        for(int i=0;i<parent.jjtGetNumChildren();i++){
            Node ch=parent.jjtGetChild(i);
            if(ch instanceof ASTVarNode){
                if(!((ASTVarNode) ch).isSheetRelative()){
                    return false;
                }
            }else if(ch instanceof ASTRangeNode){
                if(!isSheetRelative((ASTRangeNode) ch)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Invalid references are ignored. The first matching reference found depth-first returns true.
     */
    static public boolean isTreeContainsRelRefsOutsideOrAbsRefsInsideRange(Node nd, Cell origCell, Range range) {
        if(nd instanceof ASTVarNode){
            ASTVarNode axvn = (ASTVarNode) nd;
            if(!axvn.isVariableValid()){
                return false;
            }
            boolean isOutside=isCellRefOutsideRange(axvn, origCell, range);
            // A reference outside range matches when any of its sheet, row or column parts is
            // relative; one inside matches when any part is absolute. With all three relative it
            // matches only outside, and with all three absolute only inside.
            boolean isAbsolute=!axvn.isSheetRelative() || !axvn.isRowRelative() || !axvn.isColRelative();
            boolean isRow=axvn.isSheetRelative() || axvn.isRowRelative() || axvn.isColRelative();
            return isOutside?isRow:isAbsolute;
        }
        for(int i=0;i<nd.jjtGetNumChildren();i++){
            if(isTreeContainsRelRefsOutsideOrAbsRefsInsideRange(nd.jjtGetChild(i),origCell,range)){
                return true;
            }
        }
        return false;
    }

    /**
     * True when any var node in the tree is not sheet-relative.
     */
    static public boolean isTreeContainsSheetAbsoluteRefs(Node nd){
        if(nd instanceof ASTVarNode){
            ASTVarNode axvn = (ASTVarNode) nd;
            if(!axvn.isSheetRelative()){
                return true;
            }
            return false;
        }else{
            for(int i=0;i<nd.jjtGetNumChildren();i++){
                if(isTreeContainsSheetAbsoluteRefs(nd.jjtGetChild(i))){
                    return true;
                }
            }
        }
        return false;
    }
    
    private static boolean isNotAuthorizedEntry(final String extUser, final Map.Entry e) {
        final Protection p = (Protection) e.getKey();
        return !p.isAuthorized(extUser, false);
    }
    
    /**
     * Adds in (start, count) form, as the whole-sheet case in isHiddenDataLocked does.
     */
    private static void addRangeExtents(final IntegralSet rowSet, final IntegralSet colSet, final Range r) {
        rowSet.add(r.getStartRowIndex(), r.getRowSize());
        colSet.add(r.getStartColIndex(), r.getColSize());
    }
    
    static public boolean mergeAndAddDataRangeToList(DataRange newRange, List<DataRange> list)    {
        String newSheetName = newRange.getAssociatedSheetName();
        int newTlr=newRange.getStartRowIndex();
        int newTlc=newRange.getStartColIndex();
        int newBrr=newRange.getEndRowIndex();
        int newBrc=newRange.getEndColIndex();
        int sz=list.size();
        // Returns true when newRange was absorbed into an existing item, either already covered or
        // joined with a neighbour. Returns false when it was appended on its own.
        for(int i=0;i<sz;i++){
            DataRange dr=list.get(i);
            String sheetName = dr.getAssociatedSheetName();
            int tlr=dr.getStartRowIndex();
            int tlc=dr.getStartColIndex();
            int brr=dr.getEndRowIndex();
            int brc=dr.getEndColIndex();
            // Membership at both corners settles containment of a rectangle, so nothing changes.
            if(dr.isMember(newSheetName, newTlr, newTlc) && dr.isMember(newSheetName, newBrr, newBrc)) {
                return true;
            }
            // Items that newRange covers are removed. The index steps back so the item that shifts
            // into slot i is not skipped.
            if(newRange.isMember(sheetName, tlr, tlc) && newRange.isMember(sheetName, brr, brc)){
                list.remove(i);
                i--;
                sz = list.size();
                continue;
            }
            // Same column span, and touching or overlapping vertically: the two are replaced by
            // their union, which is inserted recursively so chains of neighbours keep merging.
            // Example: existing rows 0..4 and new rows 5..9, both on cols 2..3, become rows 0..9.
            if( (newTlc==tlc && newBrc==brc)){
                if(newBrr>=tlr-1 && newBrr<=brr) {
                    list.remove(i);
                    newRange=new DataRange(newRange.getAssociatedSheetName(), newTlr, newTlc, brr, newBrc);
                    mergeAndAddDataRangeToList(newRange, list);
                    return true;
                }else if(newTlr<=brr+1 && newTlr>=tlr) {
                    list.remove(i);
                    newRange=new DataRange(newRange.getAssociatedSheetName(), tlr, newTlc, newBrr, newBrc);
                    mergeAndAddDataRangeToList(newRange, list);
                    return true;
                }
            }else if( (newTlr==tlr && newBrr==brr)){
                if(newBrc>=tlc-1 && newBrc<=brc){
                    list.remove(i);
                    newRange=new DataRange(newRange.getAssociatedSheetName(), newTlr, newTlc, newBrr, brc);
                    mergeAndAddDataRangeToList(newRange, list);
                    return true;
                }else if(newTlc<=brc+1 && newTlc>=tlc) {
                    list.remove(i);
                    newRange=new DataRange(newRange.getAssociatedSheetName(), newTlr, tlc, newBrr, newBrc);
                    mergeAndAddDataRangeToList(newRange, list);
                    return true;
                }
            }
        }
        // Items removed during the loop stay removed, because newRange covers them.
        list.add(newRange);
        return false;
    }

    
    /**
     * Same algorithm as mergeAndAddDataRangeToList, with membership tested by sheet object instead
     * of sheet name.
     */
    static public boolean mergeAndAddRangeToList(Range newRange, List<Range> list)    {
        Sheet newSheet = newRange.getSheet();
        int newTlr=newRange.getStartRowIndex();
        int newTlc=newRange.getStartColIndex();
        int newBrr=newRange.getEndRowIndex();
        int newBrc=newRange.getEndColIndex();
        int sz=list.size();
        for(int i=0;i<sz;i++){
            Range range=list.get(i);
            Sheet sheet = range.getSheet();
            int tlr=range.getStartRowIndex();
            int tlc=range.getStartColIndex();
            int brr=range.getEndRowIndex();
            int brc=range.getEndColIndex();
            if(range.isMember(newSheet, newTlr, newTlc) && range.isMember(newSheet, newBrr, newBrc)) {
                return true;
            }
            if(newRange.isMember(sheet, tlr, tlc) && newRange.isMember(sheet, brr, brc)){
                list.remove(i);
                i--;
                sz = list.size();
                continue;
            }
            if( (newTlc==tlc && newBrc==brc)){
                if(newBrr>=tlr-1 && newBrr<=brr) {
                    list.remove(i);
                    newRange=new Range(newRange.getSheet(), newTlr, newTlc, brr, newBrc);
                    mergeAndAddRangeToList(newRange, list);
                    return true;
                }else if(newTlr<=brr+1 && newTlr>=tlr) {
                    list.remove(i);
                    newRange=new Range(newRange.getSheet(), tlr, newTlc, newBrr, newBrc);
                    mergeAndAddRangeToList(newRange, list);
                    return true;
                }
            }else if( (newTlr==tlr && newBrr==brr)){
                if(newBrc>=tlc-1 && newBrc<=brc){
                    list.remove(i);
                    newRange=new Range(newRange.getSheet(), newTlr, newTlc, newBrr, brc);
                    mergeAndAddRangeToList(newRange, list);
                    return true;
                }else if(newTlc<=brc+1 && newTlc>=tlc) {
                    list.remove(i);
                    newRange=new Range(newRange.getSheet(), newTlr, tlc, newBrr, newBrc);
                    mergeAndAddRangeToList(newRange, list);
                    return true;
                }
            }
        }
        list.add(newRange);
        return false;
    }

    /**
     * Folds every range into a new list, so the input collection is not changed. The result
     * depends on the input order.
     */
    static public List<Range> mergeRanges(Collection<Range> collection){
        ArrayList<Range> cover = new ArrayList<>();
        for(Range range : collection){
            mergeAndAddRangeToList(range, cover);
        }
        return cover;
    }

    /**
     * Finds the first cell, in the iterator's top-left order, whose value is not the empty value,
     * and cut-pastes it into the area's top-left cell.
     */
    public static void movefirstNonEmptyCellIntoFirstCell(Sheet sheet, int tlr, int tlc, int brr, int brc){
        RangeIterator rangeExplorer= new RangeIterator(sheet, tlr, tlc, brr, brc, RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, true, false, true, false);
        ReadOnlyCell nonEmptyCell=null;
        while(rangeExplorer.hasNext()) {
            ReadOnlyCell cell = rangeExplorer.next();
            if(cell.getCell()!=null && !Value.EMPTY_VALUE.equals(cell.getCell().getValue())) {
                nonEmptyCell = cell;
                break;
            }
        }
        // Nothing moves when every cell is empty or the first value is already in the top-left
        // cell.
        if(nonEmptyCell!=null){
            if(nonEmptyCell.getRowIndex()!=tlr || nonEmptyCell.getColIndex()!=tlc){
                CutPaste cp= new CutPaste(new Range(sheet, nonEmptyCell.getRowIndex(), nonEmptyCell.getColIndex(), nonEmptyCell.getRowIndex(), nonEmptyCell.getColIndex()), sheet.getCell(tlr, tlc));
                cp.paste();
            }
        }
    }

    
    /**
     * Counts, from 0 to 2, how many of the range node's two corner references lie outside
     * refRange.
     */
    public static int numNodesOutsideRange(ASTRangeNode parent, Cell origCell, Range refRange){
        int res=0;
        if(isCellRefOutsideRange((ASTVarNode) parent.jjtGetChild(0),origCell,refRange)){
            res++;
        }
        if(isCellRefOutsideRange((ASTVarNode) parent.jjtGetChild(1),origCell,refRange)){
            res++;
        }
        return res;
    }

    /**
     * Flags named expressions as changed before the protection maps are updated.
     */
    static public void protectRange(final Sheet sheet, final int top, final int left, final int bottom, final int right, final EnumMap enumMap){
        sheet.getWorkbook().setIsNamedExpressionChanged(true);
        Range selectedRange = new Range(sheet, top, left, bottom, right);
        // Existing locks on the area are removed first.
        sheet.removeLockedRanges(selectedRange);
        // When the map already holds a key equal to this Protection, the area is appended to that
        // key's list instead of creating a second entry.
        Protection protector=new Protection(enumMap);
        List<Range> ranges=sheet.getProtectionRangeMap().get(protector);
        if(ranges==null){
            ranges = new ArrayList<>();
            sheet.getProtectionRangeMap().put(protector, ranges);
        }
        ranges.add(selectedRange);
    }
    
    /**
     * Same neighbour walk as replicateAdjacentBorders, with the style fixed to none.
     */
    private static void removeAdjacentBorders(Sheet sh, int tr, int lc, int br, int rc, int border) throws IllegalArgumentException{
        if(border==25 || border==16){ 
            if(tr>0){
                int brow=tr-1;
                int erow=brow;
                setCellStyleProperty(sh,brow,lc,erow, rc, "CellStyle","borderBottom","none");
            }
        }
        if(border==25 || border==13){ 
            if(lc>0){
                int rcol=lc-1;
                int lcol=rcol;
                setCellStyleProperty(sh,tr,rcol,br,lcol,"CellStyle","borderRight","none");
            }
        }
        if(border==25 || border==17){ 
            if(br<65535){
                int trow=br+1;
                int erow=trow;
                setCellStyleProperty(sh,trow,lc,erow,rc,"CellStyle","borderTop","none");
            }
        }
        if(border==25 || border==14){ 
            if(rc<255){
                int lcol=rc+1;
                int rcol=lcol;
                setCellStyleProperty(sh,tr,lcol,br,rcol,"CellStyle","borderLeft","none");
            }
        }
    }
    
    /**
     * Writes the style onto the facing side of each neighbouring strip: the row above gets
     * borderBottom, the column to the left borderRight, and so on. Type 25 writes all four sides,
     * while 13, 14, 16 and 17 write one. Example: type 16 on rows 3..5, cols 2..4 sets
     * borderBottom on row 2, cols 2..4. Strips past row 0, column 0, row 65535 or column 255 are
     * skipped.
     */
    private static void replicateAdjacentBorders(Sheet sh, int tr, int lc, int br, int rc, int border, String borderStyle){
        if(border==25 || border==16){
            if(tr>0){
                int brow=tr-1;
                int erow=brow;
                setCellStyleProperty(sh,brow,lc,erow,rc,"CellStyle","borderBottom",borderStyle);
            }
        }
        if(border==25 || border==13){ 
            if(lc>0){
                int rcol=lc-1;
                int lcol=rcol;
                setCellStyleProperty(sh,tr,rcol,br,lcol,"CellStyle","borderRight",borderStyle);
            }
        }
        if(border==25 || border==17){ 
            if(br<65535){
                int trow=br+1;
                int erow=trow;
                setCellStyleProperty(sh,trow,lc,erow,rc,"CellStyle","borderTop",borderStyle);
            }
        }
        if(border==25 || border==14){ 
            if(rc<255){
                int lcol=rc+1;
                int rcol=lcol;
                setCellStyleProperty(sh,tr,lcol,br,rcol,"CellStyle","borderLeft",borderStyle);
            }
        }
    }

    /**
     * Rewrites the borders of every cell in the strip through CellImpl.setStyleForMerge, with one
     * side replaced by borderStyleName.
     */
    private static void setBorderLookingupMap(HashMap<CellImpl.BorderStyleKey, String> borderStyleLookup, int mergeType, Sheet sheet, int startRowIndex, int startCellIndex, int endRowIndex, int endCellIndex, int borderType, String borderStyleName, boolean isUndo) {
        for (int i = startRowIndex; i <= endRowIndex;) {
            Row row = sheet.getRow(i);
            // Only the whole-area path splits repeated rows and cells at the strip's end. The
            // per-column and per-row paths pass false.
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
                // All four sides are read from the old style. The side named by borderType is
                // replaced below, and the cell is restyled from the four values.
                String top = getBorderFromCellStyle(oldStyle, 16);
                String bottom = getBorderFromCellStyle(oldStyle, 17);
                String left = getBorderFromCellStyle(oldStyle, 13);
                String right = getBorderFromCellStyle(oldStyle, 14);

                // 150 keeps the old style on the first row, 151 on the first column, any other type on the first cell only
                CellStyle newStyle = null;
                if (mergeType == 150 ? i == startRowIndex : mergeType == 151 ? j == startCellIndex : (i == startRowIndex && j == startCellIndex)) {
                    newStyle = oldStyle;
                }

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
                        throw new IllegalArgumentException(android.support.v4.media.TextListLayoutSteps.concat("borderType cannot be ", borderType));
                }
                ((CellImpl) cell).setStyleForMerge(borderStyleLookup, newStyle, top, bottom, left, right);

                j = j + cell.getColsRepeated();
            }
            i = i + row.getRowsRepeated();
        }
    }

    /**
     * Sets one side by border type; any other type throws.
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

    /**
     * Clears the cell style of every header in the column range. getColumnHeaders splits repeated
     * headers at the range edges first.
     */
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
        // Wraps the three strings in one-element lists. They are used as group, property name and
        // value, as setCHPattern's call with CellStyle, dataStyleName and null shows.
        setCHCellStyleProperty(sheet, startColIndex, endColIndex, boofcv.generate.CellValueSteps.listOf(propName), boofcv.generate.CellValueSteps.listOf(propVal), boofcv.generate.CellValueSteps.listOf(prop));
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
        // Marked first, because both the header-property call and the cell walk below change the
        // sheet.
        sheet.setIsModified(true);
        // An empty pattern also drops dataStyleName from the header styles and from the styled
        // cells in every row through the column-wide property setter.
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
            // Cells past the row's last cell are not created here; the column headers carry the
            // pattern for them.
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

                    if (prevCell != null && prevCell.getColsRepeated() > (k - prevCell.getColumnIndex())) {
                        cell = sheet.getCell(rIndex, k);
                    } else { /* blank cell */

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

                if (row.getVisibility() != null && !"visible".equals(row.getVisibility())) {
                    // The row is hidden
                    Pattern oldPattern = ((CellImpl) cell).getPattern(2);
                    // Hidden rows keep their current pattern, which is written back as
                    // EMPTY_PATTERN when they have none.
                    if (oldPattern == null) {
                        oldPattern = Pattern.EMPTY_PATTERN;
                    }
                    ((CellImpl) cell).setPattern(oldPattern, false, false);
                } else {
                    // A visible cell without a style name gets a null pattern. Only styled cells
                    // carry the pattern directly, and the headers receive it below.
                    if (((CellImpl) cell).getStyleName() == null) {
                        ((CellImpl) cell).setPattern(null, false, false);
                    } else {
                        ((CellImpl) cell).setPattern(pattern, false, false);
                    }
                }
                // Only cells with a defined value are returned.
                if (cell.getValue().getType() != Cell.Type.UNDEFINED) {
                    cellList.add(cell);
                }
                k = k + cell.getColsRepeated();
            }
            rIndex = rIndex + row.getRowsRepeated() - 1;
        }

        List<ColumnHeader> columnHeaderList = getColumnHeaders(sheet, startColIndex, endColIndex);
        for (ColumnHeader columnHeader : columnHeaderList) {
            columnHeader.setPattern(pattern, false);
        }
        // Rows from the sheet's row count on become one repeated row reaching index 65535.
        if (sheetLength < 65536) {
            sheet.getRow(sheetLength).setRowsRepeated(65536 - sheetLength);
        }
        return cellList;
    }

    /**
     * Sets one style name on every cell of the area, creating repeated cells and rows for gaps and
     * tails like the other walkers.
     */
    private static void setCellStyleName(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String styleName) {
        sheet.setIsModified(true);
        // Rows beyond the sheet are not walked here; the tail at the end covers them.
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

                ((CellImpl) cell).setStyleName(styleName, false);
                k = k + cell.getColsRepeated();
            }

            // With a null style name, the columns past each row's last cell and the rows past the
            // sheet are left as they are.
            if (endColIndex > lastCellIndex && styleName != null) {
                /* the columns past the row's last cell get one repeated cell */

                Cell cell = sheet.getCell(startRowIndex, (lastCellIndex + 1));
                ((CellImpl) cell).setStyleName(styleName, false);
                cell.setColsRepeated(endColIndex - lastCellIndex);
            }

            startRowIndex = startRowIndex + row.getRowsRepeated() - 1;
            startRowIndex++;
        }

        // Example: endRowIndex 30 and lastRowIndex 11 make a cell at row 12 that spans the area's
        // columns, with its row repeated 19 times.
        if (endRowIndex > lastRowIndex && styleName != null) {
            /* the rows past the sheet's last row get one repeated row */

            Cell cell = sheet.getCell(lastRowIndex + 1, startColIndex);
            ((CellImpl) cell).setStyleName(styleName, false);
            cell.setColsRepeated(endColIndex - startColIndex + 1);
            cell.getRow().setRowsRepeated(endRowIndex - lastRowIndex);
        }
    }

    /**
     * Every cell of the area gets the Default style name.
     */
    public static void setCellStyleNameAsDefault(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
        setCellStyleName(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, "Default");
    }

    /**
     * Every existing cell of the area loses its style name. Tails past the row or sheet end are
     * not created.
     */
    public static void setCellStyleNameAsNull(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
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
        // The three strings are used as group, property name and value, as setRangeBorder's calls
        // with CellStyle, a border key and a colour show.
        setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, boofcv.generate.CellValueSteps.listOf(propName), boofcv.generate.CellValueSteps.listOf(propVal), boofcv.generate.CellValueSteps.listOf(prop));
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
        // Each header whose column style differs in any listed property is given a clone with the
        // new values. Headers that already match are left alone.
        sheet.setIsModified(true);
        List<ColumnHeader> columnHeaderList = getColumnHeaders(sheet, startColIndex, endColIndex);
        Map<String, String> lookupMap = new HashMap<String, String>();
        for (ColumnHeader columnHeader : columnHeaderList) {
            String styleName = columnHeader.getStyleName();
            String newStyleName = lookupMap.get(styleName);
            if (newStyleName == null) {
                ColumnStyle oldStyle = columnHeader.getColumnStyleReadOnly();
                // names and values are parallel lists, read by index.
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
        // Returns without changes when no styles are given. The four lists are read by the same
        // index, so the others must be at least as long as styleList.
        if (styleList == null || styleList.isEmpty()) {
            return;
        }

        sheet.setIsModified(true);
        sheet.getWorkbook().setIsStylesChanged(true);
        Range newRange = new Range(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
        List<Range> rangeList = new ArrayList<Range>();
        rangeList.add(newRange);

        for (int i = 0; i < styleList.size(); i++) {
            Style style = styleList.get(i);
            // give each style a unique temporary name
            style.setStyleName("temp" + UUID.randomUUID());

            // Each style becomes a separate rule on the same single range, in list order. The
            // range's top-left indices are passed to every MapStyle.
            sheet.addMapStyleToFormatMap(rangeList, new MapStyle(typeList.get(i), operatorList.get(i), valueList.get(i), style, sheet, startRowIndex, startColIndex));
        }
    }

    public static void setContentValidation(List<Range> selectedRangeList, ContentValidation contentValidation) throws IllegalArgumentException {
        // Every range is taken to be on the first range's sheet.
        Range tempRange = selectedRangeList.get(0);
        Sheet sheet = tempRange.getSheet();
        sheet.setIsModified(true);
        List<Range> existingRanges = sheet.getContentValidationRangeMap().get(contentValidation);
        List<Range> newRangesToBeAdded = null;
        if (existingRanges != null) { // Old Range exists, so we have a situation to merge
            // Keep only the new ranges that an existing range doesn't contain completely.
            List<Range> remainingRangeList = new ArrayList<Range>();
            newRangesToBeAdded = remainingRangeList;
            // Each new range is tested against every existing range, so it can be listed once per
            // existing range that does not contain it. The list only decides whether to continue,
            // and the full selection is applied below.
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

        if (newRangesToBeAdded.isEmpty()) { // don't proceed further
            return;
        }
        // The validation gets a fresh temporary name before it is registered with the workbook and
        // written onto the cells.
        contentValidation.setName("temp" + UUID.randomUUID());
        sheet.getWorkbook().addContentValidation(contentValidation);
        // Attach the content validation
        setContentValidationToCell(sheet, selectedRangeList, contentValidation);
        // combine ranges and put into ContentValidationRangeMap
        List<Range> oldRanges = sheet.getContentValidationRangeMap().get(contentValidation);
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
     * Writes the validation's name onto every cell of each range, creating repeated cells and rows
     * for gaps and tails like the other walkers.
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
            // After the cells are named, the range is removed from the sheet's validation range
            // map. setContentValidation then stores it again under this validation.
            sheet.removeContentValidationRanges(new Range(sheet, range.getStartRowIndex(), startColIndex, endRowIndex, endColIndex));
        }
    }

    /**
     * object is a Cell or a ColumnHeader; anything else fails the casts. The three lists are
     * group, property name and value, as in isPropertyChanged.
     */
    private static void setNewCellStyle(Object object, Map<String, String> oldStyleNameVsNewStyleNameMapping, List<String> propNameList, List<String> properties, List<String> prop, boolean isSetDefault) {
        boolean isCell = object instanceof Cell;
        CellStyle newCellStyle;
        CellStyle oldCellStyle = isCell ? ((CellImpl) object).getCellStyleReadOnly() : ((ColumnHeader) object).getCellStyleReadOnly();
        String oldCellStyleName = oldCellStyle == null ? null : oldCellStyle.getStyleName();
        // Styles are shared through the mapping. The first object with a given old style name gets
        // a cloned, renamed style; later objects with that name reuse the new name without cloning
        // again. Example: ten cells on style S produce one new style.
        String newCellStyleName = oldStyleNameVsNewStyleNameMapping.get(oldCellStyleName);
        if (newCellStyleName == null) {
            boolean need2SetPropertyAfterCloning = false;

            // With isSetDefault, an unstyled object starts from a fresh CellStyle and always gets
            // the properties. Without it, unstyled objects are left as they are.
            if (oldCellStyle == null && isSetDefault) {
                oldCellStyle = new CellStyle();
                need2SetPropertyAfterCloning = true;
            }
            // A style that already has all the wanted values is not cloned, and the object keeps
            // it.
            if (oldCellStyle != null && (need2SetPropertyAfterCloning || isPropertyChanged(oldCellStyle, propNameList, properties, prop))) {

                newCellStyle = need2SetPropertyAfterCloning ? oldCellStyle : oldCellStyle.clone();
                newCellStyle.setStyleProperty(propNameList, properties, prop);

                // The new style gets a random temporary name and is added to the workbook of the
                // cell's or header's sheet before it is recorded under the old name; unstyled
                // objects use the key null.
                newCellStyleName = "temp" + UUID.randomUUID();
                newCellStyle.setStyleName(newCellStyleName);

                (isCell ? ((CellImpl) object).getRow().getSheet() : ((ColumnHeader) object).getColumn().getSheet()).getWorkbook()
                        .addCellStyle(newCellStyle);
                oldStyleNameVsNewStyleNameMapping.put(oldCellStyleName, newCellStyleName);
            }
        }
        // Cells take the new style name directly; headers take it as their default cell style
        // name.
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

        // An empty or null pattern also removes dataStyleName from the cells' styles before the
        // pattern is set.
        if (pattern == null || pattern.equals(Pattern.EMPTY_PATTERN)) {
            setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, "CellStyle", "dataStyleName", null);
        }

        // Only visible row bands get the pattern; rows hidden within the area are left as they
        // are.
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
                    // Every cell touched is returned whether or not it holds a value, and each
                    // repeated cell once.
                    cellList.add(cell);
                    k = k + cell.getColsRepeated();
                }

                if (endColIndex > lastCellIndex) {
                    /* the columns past the row's last cell get one repeated cell */

                    final Cell cell = sheet.getCell(startRowIndex, (lastCellIndex + 1));
                    cell.setColsRepeated(endColIndex - lastCellIndex);
                    ((CellImpl) cell).setPattern(pattern, false, false);
                    cellList.add(cell);
                }

                startRowIndex = startRowIndex + row.getRowsRepeated();
            }

            // The rows past the sheet end get one cell that spans the columns and is repeated down
            // to endRowIndex, and it is returned too.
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

/**
 * [Apply Border in ranges]
 * Set border In Range for the given range
 * Border type values
 *
 * <li>(13)  Left</li>
 * <li>(14)  Right</li>
 * <li>(15)  Left And Right</li>
 * <li>(16)  Top</li>
 * <li>(17)  Bottom</li>
 * <li>(18)  Top And Bottom</li>
 * <li>(19)  Outline</li>
 * <li>(20)  All Vertical</li>
 * <li>(21)  All Vertical with Top And Bottom</li>
 * <li>(22)  All Horizontal</li>
 * <li>(23)  All Horizontal with Left And Right</li>
 * <li>(24)  Inner All</li>
 * <li>(25)  Whole cell border</li>
 * <li>(113) All Vertical except the right edge</li>
 * <li>(114) All Vertical except the left edge</li>
 * <li>(115) All Horizontal except the bottom edge</li>
 * <li>(116) All Horizontal except the top edge</li>
 * <li>(119) Inner Vertical</li>
 * <li>(120) Inner Horizontal</li>
 *
 *
 * @param sheet
 * @param sr
 * @param sc
 * @param er
 * @param ec
 * @param borderType
 * @param color
 * @throws IllegalArgumentException 
 */
public static void setRangeBorder(Sheet sheet, int sr, int sc, int er, int ec, int borderType, String color) throws IllegalArgumentException {

        String borderKey = "";
        switch (borderType) {
            // Composite types recurse into simpler ones: the outline is left and right plus top
            // and bottom.
            case 19: {
                setRangeBorder(sheet, sr, sc, er, ec, 15, color);
                setRangeBorder(sheet, sr, sc, er, ec, 18, color);
                return;
            }
            // All vertical lines plus the top and bottom edges.
            case 21: {
                setRangeBorder(sheet, sr, sc, er, ec, 20, color);
                setRangeBorder(sheet, sr, sc, er, ec, 18, color);
                return;
            }
            // All horizontal lines plus the left and right edges.
            case 23: {
                setRangeBorder(sheet, sr, sc, er, ec, 22, color);
                setRangeBorder(sheet, sr, sc, er, ec, 15, color);
                return;
            }
            // Single sides shrink the area to its edge row or column and fall through to the
            // shared write at the end. Example: top on rows 3..7 writes only row 3 and the bottom
            // of row 2.
            case 16: {
                er = sr;
                borderKey = "borderTop";
                break;
            }
            case 17: {
                sr = er;
                borderKey = "borderBottom";
                break;
            }
            // Top edge plus bottom edge.
            case 18: {
                setRangeBorder(sheet, sr, sc, er, ec, 16, color);
                setRangeBorder(sheet, sr, sc, er, ec, 17, color);
                return;
            }
            // Inner horizontal applies all-horizontal to the inner rows. Example: rows 2..5 become
            // all-horizontal on 3..4, which sets the bottom of row 2, the top of 3 and the bottoms
            // of 3 and 4, covering the lines between 2/3, 3/4 and 4/5.
            case 120: {
                if ((er - sr) >= 1) {
                    setRangeBorder(sheet, sr + 1, sc, er - 1, ec, 22, color);
                }
                return;
            }
            case 13: {
                ec = sc;
                borderKey = "borderLeft";
                break;
            }
            case 14: {
                sc = ec;
                borderKey = "borderRight";
                break;
            }
            case 15: {
                setRangeBorder(sheet, sr, sc, er, ec, 13, color);
                setRangeBorder(sheet, sr, sc, er, ec, 14, color);
                return;
            }
            // Inner vertical does the same with columns through all-vertical on sc+1..ec-1.
            case 119:
                if ((ec - sc) >= 1) {
                    sc = sc + 1;
                    ec = ec - 1;
                    setRangeBorder(sheet, sr, sc, er, ec, 20, color);
                }
                return;
            // All horizontal sets the top of the first row, with the bottom of the row above it,
            // and then the bottom of every row.
            case 22: {
                setRangeBorder(sheet, sr, sc, er, ec, 16, color);
                setCellStyleProperty(sheet, sr, sc, er, ec, CellStyle.class.getSimpleName(), "borderBottom", color);
                return;
            }
            // All vertical sets the left of the first column, with the right of the column to its
            // left, and then the right of every column.
            case 20: {
                setRangeBorder(sheet, sr, sc, er, ec, 13, color);
                setCellStyleProperty(sheet, sr, sc, er, ec, CellStyle.class.getSimpleName(), "borderRight", color);
                return;
            }
            // Inner all sets the bottoms of all rows but the last and the rights of all columns
            // but the last, without touching neighbours. A single row or column skips that half.
            case 24: {
                if (er - sr > 0) {
                    setCellStyleProperty(sheet, sr, sc, er - 1, ec, CellStyle.class.getSimpleName(), "borderBottom", color);
                }
                if (ec - sc > 0) {
                    setCellStyleProperty(sheet, sr, sc, er, ec - 1, CellStyle.class.getSimpleName(), "borderRight", color);
                }
                return;
            }
            // All vertical except the left edge. The clamp keeps a one-column area valid, and then
            // its left edge is drawn as well.
            case 114: {
                setRangeBorder(sheet, sr, Math.min(sc + 1, ec), er, ec, 20, color);
                return;
            }
            // All vertical except the right edge. In a one-column area the clamp keeps sc, so that
            // column's right edge is drawn as well.
            case 113: {
                setRangeBorder(sheet, sr, sc, er, Math.max(sc, ec - 1), 20, color);
                return;
            }
            case 115: {
                setRangeBorder(sheet, sr, sc, Math.max(sr, er - 1), ec, 22, color);
                return;
            }
            case 116: {
                setRangeBorder(sheet, Math.min(sr + 1, er), sc, er, ec, 22, color);
                return;
            }
            // The shorthand border is set on every cell, and type 25 makes all four neighbours get
            // their facing side.
            case 25: {
                borderKey = "border";
                break;
            }
            default: {
                throw new IllegalArgumentException("WRONG BORDER TYPE ------> " + borderType);
            }
        }
        try {
            // The neighbour's facing side is written before the area itself; any failure is passed
            // on to the caller.
            replicateAdjacentBorders(sheet, sr, sc, er, ec, borderType, color);
            setCellStyleProperty(sheet, sr, sc, er, ec, CellStyle.class.getSimpleName(), borderKey, color);
            return;
        } catch (Throwable t) {
             throw t;
        }
    
  }

    /**
     * Sets the given cell style properties in each cell having the row index within range
     * <sr, er> and the column index within <0, 255>. propertyValues is given in the same order as property names
     * @param sheet
     * @param sr
     * @param er
     * @param propertyNames
     * @param propertyValues 
     * @param defaultValues 
     */
    public static void setRowCellStyleProperty(Sheet sheet, int sr, int er, List<String> propertyNames, List<String> propertyValues, List<String> defaultValues) {
        // Applies the properties to the area's rows across every column from 0 to 255. Since the
        // area is not whole-column, this goes through the cell path, not the header path.
        sheet.setIsModified(true);
        setCellStyleProperty(sheet, sr, 0, er, 255, propertyNames, propertyValues, defaultValues);
    }

    /**
     * Sets the {@link Row} associated object's {@link RowStyle} in each row having the row index within range <sr, er>. propertyValues
     * is given in the same order as property names
     * @param sheet
     * @param sr
     * @param er
     * @param propertyNames
     * @param propertyValues 
     */
    public static void setRowStyleProperty(Sheet sheet, int sr, int er, List<String> propertyNames, List<String> propertyValues) {
        // Only visible rows are changed, because getRows is asked for the visibility constraint.
        sheet.setIsModified(true);
        List<Row> rows = getRows(sheet, sr, er, true);
        Map<String, String> mapForRepetativeRows = new HashMap<>();
        for(Row row : rows) {
            String SourceStyleName = row.getStyleName();
            String newStyleName = mapForRepetativeRows.get(SourceStyleName);
            // Rows sharing a source style name reuse the first clone's style name. A row whose
            // style already has the values gets no mapping, and the next row on that style is
            // checked again.
            if(newStyleName == null) {
                RowStyle originalStyle = row.getRowStyleReadOnly();
                if(isPropertyChanged(originalStyle, propertyNames, propertyValues)) {
                    RowStyle newStyle = originalStyle.clone();
                    newStyle.setStyleProperty(propertyNames, propertyValues);
                    row.setRowStyle(newStyle, false);
                    mapForRepetativeRows.put(SourceStyleName, newStyle.getStyleName());    
                }
            }else {
                row.setStyleNameFromWriter(newStyleName);;
            }
        }
    }

    /**
     * Sets visibility for the {@link Row} having the row index within range <sr, er>
     * @param sheet
     * @param sr
     * @param er
     * @param visibility
     */
    public static void setVisibility(Sheet sheet,int sr, int er, String visibility) {
        // Every row in the span is changed, hidden or not, including the trailing repeated row
        // getRows adds past the sheet.
        sheet.setIsModified(true);
        List<Row> rows = getRows(sheet, sr, er, false);
        for(int i=0, len = rows.size();i < len;i++) {
            Row row = rows.get(i);
            row.setVisibility(visibility, false);
        }
    }

    /**
     * Sets visibility for the {@link ColumnHeader} having the col index within range <sc, ec>. If visibility is null the visibility is removed
     * @param sheet
     * @param sc
     * @param ec
     * @param visibility
     */
    public static void setVisibilityOfCol(Sheet sheet, int sc, int ec, String visibility) {
        // A null visibility removes it, which makes the columns visible again.
        sheet.setIsModified(true);
        List<ColumnHeader> columns = getColumnHeaders(sheet, sc, ec);
        for(int i=0, len = columns.size(); i < len;i++) {
            ColumnHeader header = columns.get(i);
            header.setVisibility(visibility, false);
        }
    }

    /**
     * This method moves the bottom row of the range at rangeIndex of the ASTRangeNode up by amount.<br>
     *    
     * @param node
     * @param rangeIndex
     * @param amount
     * @throws EvaluationException
     */
    public static void shrinkBottomBy(ASTRangeNode node, int rangeIndex, int amount) throws EvaluationException {

            // Moves the lower corner up by amount rows. A negative amount grows the range
            // downward, which is how getRange extends it.
            getBottom(node, rangeIndex).transposeBy(-amount, 0, true, true);
     
    }

    /**
     * This method moves the left column of the range at rangeIndex of the ASTRangeNode right by amount.<br>
     *    
     * @param node
     * @param rangeIndex
     * @param amount
     * @throws EvaluationException
     */
   public static void shrinkLeftBy(ASTRangeNode node, int rangeIndex, int amount) throws EvaluationException {

            // Moves the left corner right by amount columns.
            getLeft(node, rangeIndex).transposeBy(0, amount, true, true);
    }

   /**
    * This method moves the right column of the range at rangeIndex of the ASTRangeNode left by amount.<br>
    *    
    * @param node
    * @param rangeIndex
    * @param amount
    * @throws EvaluationException
    */
    public static void shrinkRightBy(ASTRangeNode node, int rangeIndex,  int amount) throws EvaluationException {

            // Moves the right corner left by amount columns. A negative amount grows the range to
            // the right.
            getRight(node, rangeIndex).transposeBy(0, -amount, true, true);
    }

   /**
    * This method moves the top row of the range at rangeIndex of the ASTRangeNode down by amount.<br>
    * @param node
    * @param rangeIndex
    * @param amount
    * @throws EvaluationException
    */
    public static void shrinkTopBy(ASTRangeNode node, int rangeIndex, int amount) throws EvaluationException {

            // Moves the top corner down by amount rows.
            getTop(node, rangeIndex).transposeBy(amount, 0, true, true);
  }

    public static List<DataRange> sortColAscendingOrder(List<DataRange> dataRanges) {
        // Sorts the given list in place and returns that same list, as the three sorts below do.
        dataRanges.sort((range1, range2) -> Integer.compare(range1.getStartColIndex(), range2.getStartColIndex()));
        return dataRanges;
    }

    public static List<DataRange> sortColDescendingOrder(List<DataRange> dataRanges) {
       dataRanges.sort((range1, range2) -> Integer.compare(range2.getStartColIndex(), range1.getStartColIndex()));
       return dataRanges;
   }

    public static List<DataRange> sortRowAscendingOrder(List<DataRange> dataRanges) {
        dataRanges.sort((range1, range2) -> Integer.compare(range1.getStartRowIndex(), range2.getStartRowIndex()));
        return dataRanges;
    }

    public static List<DataRange> sortRowDescendingOrder(List<DataRange> dataRanges) {
      dataRanges.sort((range1, range2) -> Integer.compare(range2.getStartRowIndex(), range1.getStartRowIndex()));
      return dataRanges;
  }

    /**
     * Splits the given ranges at <strong>atcualRefCell</strong>. Index 0 holds the ranges before the cell
     * and index 1 the ranges after it. If no range contains the cell, the given list is returned at index 0.
     * @param refs
     * @param atcualRefCell
     * @return
     */
    public static List<DataRange>[] split(List<DataRange> refs, ReadOnlyCell atcualRefCell) {
        // Default result: a one-element array holding the input list itself, used when there is no
        // cell, an empty list, or no range containing the cell.
        List<DataRange>[] splittedRanges = new List[]{refs};
        if(atcualRefCell == null || refs.isEmpty()) {
            return splittedRanges;
        }
        int row = atcualRefCell.getRowIndex();
        int col = atcualRefCell.getColIndex();
        List<DataRange> firstList = new ArrayList<>();
        List<DataRange> secondList;
        int index = -1;
        String associatedSheetName = atcualRefCell.getSheet().getAssociatedName();
        // Ranges before the first one containing the cell go to the first list. That range is
        // split around the cell, and everything after it goes to the second list; the cell itself
        // is in neither.
        for(int i=0, len = refs.size();i < len;i++) {
            DataRange range = refs.get(i);
            if(associatedSheetName.equals(range.getAssociatedSheetName())) {
                if(row >= range.getStartRowIndex() && row <= range.getEndRowIndex() && col >= range.getStartColIndex() && col <= range.getEndColIndex()) {
                    index = i;
                    break;
                }else {
                    firstList.add(range);//List before the range containing the actual reference is added to the first list.
                }
            }else {
                firstList.add(range); //Ranges of other sheets before the range containing the actual reference.
            }

        }
        //Splitting the range and complete range list to add in firstList and secondList
        if(index != -1) {
            // Example: rows 1..3 x cols 1..3 split at (2, 2) gives first [row 1 cols 1..3, row 2
            // col 1] and second [row 2 col 3, row 3 cols 1..3].
            List<DataRange>[] spl = RangeUtil.split(refs.get(index), atcualRefCell.getRowIndex(), atcualRefCell.getColIndex());
            firstList.addAll(spl[0]);//added the splitted collection to list
            secondList = new ArrayList<>();
            secondList.addAll(spl[1]);//added the splitted collection to list
            for(int i=index+1;i < refs.size();i++) {
                secondList.add(refs.get(i)); //List after the range containing the actual reference is added to the second list.
            }
            splittedRanges = new List[] {firstList,secondList};
        }
        return splittedRanges;
    }

    /**
     * Returns a List of DataRange objects after splitting an Collection item and then merging the splitted ranges<br>
     * {@see mergeAndAddDataRangeToList} <br>
     * It splits all the ranges in the given collection with one another.<br>
     * The list will contain the splitted datarange list upto the given datarange<br>
     * It merges the all neighbouring ranges of splitted ranges if possible<br>
     * @param ranges
     * @return
     */
    public static List<DataRange> splitAndMergeDataRanges(Collection<DataRange> ranges) {
        // Each range is laid over the pieces of the ones before it, so later ranges keep overlaps
        // and no two pieces overlap. The pieces are then joined with their neighbours again.
        List<DataRange> firstList = new ArrayList<>();
        for(DataRange rangePointer :  ranges) {
            firstList = splitDataRanges(firstList, rangePointer);
        }
        List<DataRange> secondList = new ArrayList<>();
        for(DataRange splittedRangePointer : firstList) {
            RangeUtil.mergeAndAddDataRangeToList(splittedRangePointer, secondList);
        }
        return secondList;
    }

    /**
     * Returns a List of DataRange objects after splitting the splitter with the given dataranges<br>
     * It splits all the ranges in the given collection with another.<br>
     * The splitter will be the last item in the returned list<br>
     * If there is an intersection with the given datarange(which is splitter), all other dataranges will splitted and not considered for further splitting<br>
     * @see splitRanges()
     * @param ranges
     * @param splitter
     * @return 
     */
    public static List<DataRange> splitDataRanges(Collection<DataRange> ranges, DataRange splitter) {
       // Cuts in a fixed order, each from what remains: the part above the splitter at full width,
       // then left, then below, then right. Example: ref rows 0..9 x cols 0..9 with splitter rows
       // 3..5 x cols 3..5 gives rows 0..2 cols 0..9, rows 3..9 cols 0..2, rows 6..9 cols 3..9, and
       // rows 3..5 cols 6..9.
       List<DataRange> splittedRefRanges = new ArrayList<>();
       for(DataRange refRange : ranges) {
           // Ranges on another sheet, or not touching the splitter, are kept whole.
           if(intersection(splitter, refRange) != null) {
               int sr = refRange.getStartRowIndex();
               int sc = refRange.getStartColIndex();
               int er = refRange.getEndRowIndex();
               int ec = refRange.getEndColIndex();
               if(sr < splitter.getStartRowIndex()) {
                   DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, sc, splitter.getStartRowIndex()-1, ec);
                   splittedRefRanges.add(range);//added to splittedRefRange before update
                   sr = splitter.getStartRowIndex();
               }
               if(sc < splitter.getStartColIndex()) {
                   DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, sc, er, splitter.getStartColIndex()-1);
                   splittedRefRanges.add(range);//added to splittedRefRange before update
                   sc = splitter.getStartColIndex();
               }
               if(er > splitter.getEndRowIndex()) {
                   DataRange range = new DataRange(refRange.getAssociatedSheetName(),splitter.getEndRowIndex() + 1, sc, er, ec);
                   splittedRefRanges.add(range);//added to splittedRefRange before update
                   er = splitter.getEndRowIndex(); 
               }
               if(ec > splitter.getEndColIndex()) {
                   DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, splitter.getEndColIndex() + 1, er, ec);
                   splittedRefRanges.add(range);//added to splittedRefRange before update
               }
           }else {
               splittedRefRanges.add(refRange);//added to splittedRefRange without update
           }
       }
       // The splitter is appended once, after all cut pieces.
       splittedRefRanges.add(splitter);
       return splittedRefRanges;
    }

    /**See splitDataRanges(). <br>
     * This method is similar to splitDataRanges except the splitter will not be added to the new datarange list.<br>
     * 
     * @param ranges
     * @param splitter
     * @return
     */
    public static List<DataRange> splitRanges(Collection<DataRange> ranges, DataRange splitter) {
       // Same cutting order as splitDataRanges, but the splitter itself is not added, so the
       // result is the inputs minus the splitter's area.
       List<DataRange> splittedRefRanges = new ArrayList<>();
       for(DataRange refRange : ranges) {
           if(intersection(splitter, refRange) != null) {
               int sr = refRange.getStartRowIndex();
               int sc = refRange.getStartColIndex();
               int er = refRange.getEndRowIndex();
               int ec = refRange.getEndColIndex();
               for(int i=0;i<4;i++) {
               if(i == 0) {
                   if(sr < splitter.getStartRowIndex()) {
                       DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, sc, splitter.getStartRowIndex()-1, ec);
                       splittedRefRanges.add(range);//added
                       sr = splitter.getStartRowIndex();
                   }
               }else if(i == 1) {
                   if(sc < splitter.getStartColIndex()) {
                       DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, sc, er, splitter.getStartColIndex()-1);
                       splittedRefRanges.add(range);//added
                       sc = splitter.getStartColIndex();    
                   }
               }else if(i == 2) {
                   if(er > splitter.getEndRowIndex()) {
                       DataRange range = new DataRange(refRange.getAssociatedSheetName(),splitter.getEndRowIndex() + 1, sc, er, ec);
                       splittedRefRanges.add(range);//added
                       er = splitter.getEndRowIndex(); 
                   }
               }else if(i == 3) {
                   if(ec > splitter.getEndColIndex()) {
                       DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, splitter.getEndColIndex() + 1, er, ec);
                       splittedRefRanges.add(range);//added
                   }
               }
              }
           }else {
               splittedRefRanges.add(refRange);
           }
       }
       return splittedRefRanges;
     }

    /**
     * This method unhides give entire columns.<br>
     * @param sheet
     * @param fromColIdx
     * @param toColIdx
     */
    public static void unHideColumns(Sheet sheet, int fromColIdx, int toColIdx) {
        // A null visibility shows the whole column range again.
        setVisibilityOfCol(sheet, fromColIdx, toColIdx, null);
    }

    /**
     * This unhides the collapsed rows<br>
     * @param sheet
     * @param fromRowIdx
     * @param toRowIdx
     */
    public static void unHideRows(Sheet sheet, int fromRowIdx,int toRowIdx) {
        sheet.setIsModified(true);
        List<Row> rows = getRows(sheet, fromRowIdx,toRowIdx, false);
        for(Row  row: rows) {
            // Only collapsed rows are shown again; rows hidden by a filter keep that visibility.
            if("collapse".equals(row.getVisibility())) {
                row.setVisibility(null, false);
            }
        }
    }
    
     /**
      * Null matches only null; any difference returns true at once.
      */
     private static boolean isPropertyChanged(ColumnStyle style, List<String> propertyNames, List<String> propertyValues) {
        for(int i=0, len = propertyNames.size();i < len; i++) {
            String value = (String) style.getStyleProperty(propertyNames.get(i));
            String v = propertyValues.get(i);
            if(value == null ? v != null : !value.equals(v)) {
                return true;
            }
        }
        return false;
    }

     /**
      * Returns the given border if it matches the border of the given side in the cell style, otherwise "none".
      * If the given border is null, the border of the cell style is returned.
      * @param cellStyle
      * @param type
      * @param borderColor
      * @return
      */
     private static String updateBorder(CellStyle cellStyle, int type, String borderColor) {
     	// Example: null then X gives X, X then X stays X, and X then Y gives none. Once none, the
     	// result stays none for any later border.
     	String bColor = getBorderFromCellStyle(cellStyle, type);
         if(bColor == null) { //setting default as none, if there is no value for the specified type
             bColor = "none";
         }
         if(borderColor == null) {
             borderColor = bColor;
         }
         else if(!borderColor.equalsIgnoreCase(bColor)) {
             borderColor = "none";
         }
         return borderColor;
     }

    /**
     * returns true if the passed cell cordinates <crow, ccol> are within the range specified by the passed
     * sheetName, sr(startrow), sc(startcolumn), er(endrow), ec(endcolumn).<br>
     * sheetName of the datarange and the passed cell's sheet name must be same.<br>
     * @param sheetName
     * @param sr
     * @param se
     * @param er
     * @param ec
     * @param cellSheetName
     * @param crow
     * @param ccol
     * @return
     */
    public static boolean isCellInsideRange(String sheetName,int sr, int se, int er, int ec, String cellSheetName, int crow, int ccol) {
        // Sheet names must match exactly before the bounds are checked.
        if(sheetName.equals(cellSheetName)) {
            return isCellInsideRange(sr, se, er, ec, crow, ccol);
        }
        return false;
    }

    /**
     * Returns the row index of the nth visible row occurring after and including <strong>rowIndex</strong>.
     * If n is 0, it is taken as 1. Returns 65535 if no such row is found.
     * @param sheet
     * @param rowIndex
     * @param n 
     * @return
     */
    public static int getNthVisibleRowIndex(Sheet sheet, int rowIndex, int n) {
        // i starts one before rowIndex because the loop increments it first.
        int i = rowIndex - 1;
        if(n == 0) {
            n = 1;
        }
        while (i < 65535) {
            ++i;
            boolean isVisible = true;
            ReadOnlyRow rng = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            if((rng.getRow() != null && rng.getRow().getVisibility() != null) && !"visible".equals(rng.getRow().getVisibility())){
                isVisible = false;
            }
            int repeated;
            if (isVisible) {
                // A visible block uses up at most n rows, and i lands on the last row taken.
                // Example: rowIndex 10, n 3, rows 10..11 visible as one block, 12 hidden and 13
                // visible: after the block n is 1 at row 11, row 12 is skipped, and row 13 brings
                // n to 0, so 13 is returned.
                int d = Math.min(rng.getRowsRepeated(), n);
                n = n - d;
                repeated = d;
            } else {
                repeated = rng.getRowsRepeated();
            }
            i = i + repeated - 1;
            if (n == 0) {
                return i;
            }
        }
        // Also returned when fewer than n visible rows exist before the last row.
        return 65535;
    }

    /**
     * Returns number of visible row between rowIndex <strong>fromRowIdx(inclusive)</strong> and  <strong>toRowIdx(inclusive)</strong>
     * @param sheet
     * @param fromRowIdx
     * @param toRowIdx
     * @return
     */
    public static int getVisibleRowCount(Sheet sheet, int fromRowIdx, int toRowIdx) {
        // Reversed bounds are swapped, so the order of the arguments does not matter.
        if(fromRowIdx > toRowIdx) {
                int tmp = toRowIdx;
                toRowIdx = fromRowIdx;
                fromRowIdx = tmp; 
        }
        int i = fromRowIdx;
        int c = 0;
        while(i <= toRowIdx) {
            final ReadOnlyRow rowAtSheet = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            Row row;
            if ((row = rowAtSheet.getRow()) == null || row.getVisibility() == null || "visible".equals(row.getVisibility())) {
                // Each visible block adds its repeat count, clipped to toRowIdx. Example: i 8,
                // repeat 5, toRowIdx 10 adds 3.
                c += Math.min(toRowIdx - (i - 1), rowAtSheet.getRowsRepeated());
            }
            i = i + (rowAtSheet.getRowsRepeated() - 1) + 1;
        }
        return c;
    }
    
    /**
	 * Decides whether the action touches locked cells of the sheet
	 * 
	 * @param sheet
	 * @param action
	 * @param ranges
	 * @param associatedSheetName
	 * @param user
	 * @return
	 */
    private static boolean isRangeHasLockedCells(Sheet sheet, JSONObject action, JSONObject ranges, String associatedSheetName, String user) {
        // A sheet locked for the user blocks any action that names a range with a start row.
        if(sheet.isLocked(user) && ranges != null && ranges.has("sr")) {
            return true;
        }
        // For the action codes below, the range to check is rebuilt from other fields of the
        // action JSON. Every other code falls through to the plain range check.
        final int a = action.getInt("a");
        switch (a) {
            // Covers the count rows just past the used row index, within the range's columns.
            case 134: {
                int sr = sheet.getUsedRowIndex() + 1;
                int er = action.getInt("count") + sr - 1;
                return isRangeHasLockedRange(sheet, new DataRange(sheet.getAssociatedName(), sr, ranges.getInt("sc"), er, ranges.getInt("ec")), user, a);
            }
            // Checks the single cell given by the action's r and c.
            case 158:
                return isRangeHasLockedRange(sheet, new DataRange(associatedSheetName, action.getInt("r"), action.getInt("c"), action.getInt("r"), action.getInt("c")), user, a);
            // Checks one whole row: the range's start row, or the row after the used area when no
            // range is given.
            case 802: {
                int row = (ranges != null && !ranges.isEmpty()) ? ranges.getInt("sr") : sheet.getUsedRowIndex() + 1;
                return isRangeHasLockedRange(sheet, new DataRange(sheet.getAssociatedName(), row, 0, row, 255), user, a);
            }
            case 55:
                return false;
            // The range is moved by vc on the side named by fd before the check. Example:
            // TO_BOTTOM with sr 2 and vc 3 checks from row 5, and TO_LEFT with ec 9 and vc 2
            // checks up to column 7.
            case 54: {
                int sr = ranges.getInt("sr");
                int sc = ranges.getInt("sc");
                int er = ranges.getInt("er");
                int ec = ranges.getInt("ec");
                String fillDirection = action.getString("fd");
                int value = action.getInt("vc");
                if(fillDirection != null) {
                    switch(fillDirection) {
                        case "TO_TOP":
                            er -= value;
                            break;
                        case "TO_BOTTOM":
                            sr += value;
                            break;
                        case "TO_LEFT":
                            ec -= value;
                            break;
                        case "TO_RIGHT":
                            sc += value;
                            break;
                    }
                }
                return isRangeHasLockedRange(sheet, new DataRange(associatedSheetName, sr, sc, er, ec), user, a);
            }
            // Checks the source range: as given for 53, with the target's columns for 123, and
            // with the target's rows for 124.
            case 53:
            case 123:
            case 124: {
                JSONObject srcRange = ActionJsonUtil.getFirstRangeFromJsonArray(action.optJSONArray("srcRangeList"));
                String srcSheet = ActionJsonUtil.getFirstSheetFromJsonArray(action.optJSONArray("srcSheetList"));
                DataRange dr = null;
                if(a == 53) {
                    dr = new DataRange(srcSheet, srcRange.getInt("sr"), srcRange.getInt("sc"), srcRange.getInt("er"), srcRange.getInt("ec"));
                }else if(a == 123) {
                    dr = new DataRange(srcSheet, srcRange.getInt("sr"), ranges.getInt("sc"), srcRange.getInt("er"), ranges.getInt("ec"));
                }else {
                    dr = new DataRange(srcSheet, ranges.getInt("sr"), srcRange.getInt("sc"), ranges.getInt("er"), srcRange.getInt("ec"));
                }
                // The source sheet is found by associated name; a missing name gives a null sheet.
                Sheet s = (srcSheet != null ? sheet.getWorkbook().getSheetByAssociatedName(srcSheet) : null);
                if(isRangeHasLockedRange(s, dr, user, a)) {
                    return true;
                }
                break;
             }
             default:
                break;
        }
        // These cases reach here when nothing above returned; the given range itself is checked
        // next.
        if(ranges != null && !ranges.isEmpty()) {
            return isRangeHasLockedRange(sheet, new DataRange(associatedSheetName, ranges.getInt("sr"), ranges.getInt("sc"), ranges.getInt("er"),ranges.getInt("ec")), user, a);
        }
        // Without a range, the data ranges of a conditional-format payload are checked. Any other
        // action is logged as unhandled and returns false.
        if(action.has("cstylejson")) {
        	JSONObject cfdata = action.getJSONObject("cstylejson");
        	if(cfdata.has("datarange")) {
        		String datas = cfdata.getString("datarange");
        		for(Range r : ConditionFormatUtils.createConditionalStyleRanges(sheet, datas)) {
        			if(isRangeHasLockedRange(sheet, r.toDataRange(), user, a)) {
        				return true;
        			}
        		}
        	}
        }else {
       	 LOGGER.log(Level.SEVERE, " NEED TO HANDLE FOR Action : {0} in isRangeHasLockedCells", a);
        }
        return false;
    }
    
    /**
     * Null matches only null; any difference returns true at once.
     */
    private static boolean isPropertyChanged(RowStyle style, List<String> propertyNames, List<String> propertyValues) {
        for(int i=0, len = propertyNames.size();i < len; i++) {
            String value = (String) style.getStyleProperty(propertyNames.get(i));
            String v = propertyValues.get(i);
            if(value == null ? v != null : !value.equals(v)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Removes the area from the sheet's locked ranges.
     */
    public static void clearProtection(Sheet sheet, int sr, int sc, int er, int ec) {
        Range range = new Range(sheet, sr, sc, er, ec);
        sheet.removeLockedRanges(range);
    }


    
    /**
     * Applies the properties to the column headers, then walks every existing row so the cells in
     * those columns agree with the header change. The three lists are group, property name and
     * value.
     */
    public static void setCHCellStyleProperty(Sheet sheet, int startColIndex, int endColIndex, List<String> propertyNameList, List<String> propertyValueList, List<String> optionList) {
        sheet.setIsModified(true);
        // Shared by headers and cells, so objects on the same old style end up on the same new
        // style.
        HashMap<String, String> newStyles = new HashMap();
        // Keeps each column's header style from before the change, by absolute column index, for
        // the hidden-row case below.
        HashMap<Integer, CellStyle> columnIndexCellStyleMap = new HashMap();
        for (ColumnHeader columnHeader : getColumnHeaders(sheet, startColIndex, endColIndex)) {
            CellStyle cellStyleRef = columnHeader.getCellStyleReadOnly();
            int startInd = columnHeader.getColumn().getColumnIndex();
            for (int i = 0; i < columnHeader.getColsRepeated(); i++) {
                columnIndexCellStyleMap.put(startInd + i, cellStyleRef);
            }
            // Headers without a style get a fresh one, since isSetDefault is true.
            setNewCellStyle(columnHeader, newStyles, propertyNameList, propertyValueList, optionList, true);
        }
        int rowNum = sheet.getRowNum();
        int maxColNum = sheet.getColNum();
        for (int rowIndex = 0; rowIndex < rowNum; rowIndex++) {
            Row row = sheet.getRowReadOnly(rowIndex);
            if (row  != null) {
                Cell cell;
                // Uses the sheet's column count rather than this row's cell count, so every column
                // of the range up to the sheet width is walked and materialised.
                int colNum = Math.min(endColIndex, Math.max(startColIndex,  maxColNum - 1));
                int colIndex = startColIndex;
                int inc;
                while (colIndex <= colNum) {
                    cell = sheet.getCellReadOnly(rowIndex, colIndex);
                    if (cell == null) {
                        cell = null;
                        for (int i = colIndex - 1; i >= 0; i--) {
                            cell = sheet.getCellReadOnly(rowIndex, i);
                            if (cell != null) {
                                break;
                            }
                        }
                        if (cell != null && cell.getColsRepeated() > (colIndex - cell.getColumnIndex()) ) {
                            cell = sheet.getCell(rowIndex, colIndex);
                        } else {
                            int count = GeneralUtil.getConsecutiveNullCount(row.getCells(), colIndex, endColIndex);
                            cell = sheet.getCell(rowIndex, colIndex);
                            cell.setColsRepeated(count);
                        }
                    }
                    if (cell.getColsRepeated() > (endColIndex - colIndex) + 1) {
                        // Fetching the cell just past the range splits the repeated cell at the range end.
                        sheet.getCell(rowIndex, endColIndex + 1);
                    }
                    // Styled cells in visible rows get the new properties, with isSetDefault true
                    // only for cells on the Default style. Styled cells in hidden rows are not
                    // changed.
                    if (cell.getStyleName() != null) {
                        if (row.getVisibility() == null || "visible".equals(row.getVisibility())) {
                            setNewCellStyle(cell, newStyles, propertyNameList, propertyValueList, optionList, cell.getStyleName().equals("Default"));
                        }
                    } else if (row.getVisibility() != null && !"visible".equals(row.getVisibility())) {
                        CellStyle style = columnIndexCellStyleMap.get(colIndex);
                        if (style == null) {
                            ((CellImpl)cell).setStyleName("Default", false);
                        } else {
                            if (sheet.getWorkbook().getCellStyle(style.getStyleName()) == null) {
                                sheet.getWorkbook().addCellStyle(style);
                            }
                            ((CellImpl)cell).setStyleName(style.getStyleName(), false);
                        }
                    } else {
                        ((CellImpl)cell).setStyleName(null, false);
                    }
                    inc = cell.getColsRepeated() - 1;
                    colIndex += inc;
                    colIndex++;
                }
                rowIndex = rowIndex + row.getRowsRepeated() - 1;
            }
        }
        // Rows from the sheet's row count on become one repeated row reaching index 65535.
        if (rowNum < 65536) {
            Row tempRow = sheet.getRow(rowNum);
            tempRow.setRowsRepeated(65536 - rowNum);
        }
    }

    /**
     * Applies the properties cell by cell through setNewCellStyle, sharing new styles across cells
     * that had the same old style within each band.
     */
    public static void setCellStyleProperty(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, List<String> propertyNameList, List<String> propertyValueList, List<String> optionList) throws IllegalArgumentException {
        // The three lists are parallel: group, property name and value at each index.
        if (!((propertyNameList.size() == propertyValueList.size()) && (propertyValueList.size() == optionList.size()))) {
            throw new IllegalArgumentException("The 3 lists must be uniform in size ...");
        }
        // A whole-column area goes to the column-header path instead.
        if (startRowIndex == 0 && endRowIndex == 65535) {
            RangeUtil.setCHCellStyleProperty(sheet, startColIndex, endColIndex, propertyNameList, propertyValueList, optionList);
            return;
        }
        // Only visible bands are changed; rows hidden inside the area keep their styles.
        List<DataRange> list = RangeUtil.getVisibleRowsRange(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, false);
        for (DataRange dataRange : list) {
            int inc;
            startRowIndex = dataRange.getStartRowIndex();
            endRowIndex = dataRange.getEndRowIndex();
            sheet.setIsModified(true);
            // True when any value is set and not none. Unstyled cells then get a fresh style with
            // the values; when every value is null or none, unstyled cells stay unstyled.
            boolean dropExistingPropertyList = false;
            for (String s : optionList) {
                if (s != null && !s.equals("none")) {
                    dropExistingPropertyList = true;
                    break;
                }
            }
            HashMap<String, String> newStyles = new HashMap();
            int maxRowNum = sheet.getRowNum();
            int endReferencedRowIndex = Math.min(endRowIndex, Math.max(startRowIndex, maxRowNum - 1));
            int rowIndex = startRowIndex;
            while (rowIndex <= endReferencedRowIndex) {
                Row row = sheet.getRowReadOnly(rowIndex);
                if (row == null) {
                    row = null;
                    for (int i = rowIndex - 1; i >= 0; i--) {
                        row = sheet.getRowReadOnly(i);
                        if (row != null) {
                            break;
                        }
                    }
                    if (row != null && row.getRowsRepeated() > (rowIndex - row.getRowIndex()) ) {
                        row = sheet.getRow(rowIndex);
                    } else {
                        int count =  GeneralUtil.getConsecutiveNullCount(sheet.getRows(), rowIndex, endRowIndex);
                        row = sheet.getRow(rowIndex);
                        row.setRowsRepeated(count);
                    }
                }
                if (row.getRowsRepeated() > (endRowIndex - rowIndex) + 1) {
                    // Fetching the row just past the range splits the repeated row at the range end.
                    sheet.getRow(endRowIndex + 1);
                }
                int colNum = Math.min(endColIndex, Math.max(startColIndex, row.getCellNum() - 1));
                for (int colIndex = startColIndex; colIndex <= colNum; colIndex += inc) {
                    Cell cell = sheet.getCellReadOnly(rowIndex, colIndex);
                    if (cell == null) {
                        cell = null;
                        for (int i = colIndex - 1; i >= 0; i--) {
                            cell = sheet.getCellReadOnly(rowIndex, i);
                            if (cell != null) {
                                break;
                            }
                        }
                        if (cell != null && cell.getColsRepeated() > colIndex - cell.getColumnIndex() ) {
                            cell = sheet.getCell(rowIndex, colIndex);
                        } else {
                            int count = GeneralUtil.getConsecutiveNullCount(row.getCells(), colIndex, endColIndex);
                            cell = sheet.getCell(rowIndex, colIndex);
                            cell.setColsRepeated(count);
                        }
                    }
                    if (cell.getColsRepeated() > (endColIndex - colIndex) + 1) {
                        // Fetching the cell just past the range splits the repeated cell at the range end.
                        sheet.getCell(rowIndex, endColIndex + 1);
                    }
                    // For an unstyled cell, fetching the cell just past the shorter of its own
                    // span and its column header's span splits it there before the style is
                    // applied.
                    if (cell.getStyleName() == null) {
                        ColumnHeader colHeader = sheet.getColumnHeader(cell.getColumnIndex());
                        sheet.getCell(rowIndex, cell.getColumnIndex() + Math.min(cell.getColsRepeated(),colHeader.getColsRepeated()));
                    }
                    setNewCellStyle(cell, newStyles, propertyNameList, propertyValueList, optionList, dropExistingPropertyList);
                    inc = cell.getColsRepeated();
                }
                // Columns past the row's last cell get one cell repeated up to endColIndex, styled
                // the same way.
                if (endColIndex > colNum) {
                    Cell cell = sheet.getCell(rowIndex, colNum + 1);
                    setNewCellStyle(cell, newStyles, propertyNameList, propertyValueList, optionList, dropExistingPropertyList);
                    cell.setColsRepeated(endColIndex - colNum);
                }
                rowIndex = rowIndex + row.getRowsRepeated() - 1;
                rowIndex++;
            }
            // Rows past the sheet get one cell spanning the columns, with its row repeated down to
            // endRowIndex.
            if (endRowIndex > endReferencedRowIndex) {
                Cell cell = sheet.getCell(endReferencedRowIndex + 1, startColIndex);
                setNewCellStyle(cell, newStyles, propertyNameList, propertyValueList, optionList, dropExistingPropertyList);
                cell.setColsRepeated((endColIndex - startColIndex)+1);
                cell.getRow().setRowsRepeated(endRowIndex - endReferencedRowIndex);
            }
        }
    }

    /**
     * Cuts the range around one cell, in reading order. Up to two pieces come before it: rows
     * above, then the cell's row to its left. Up to two come after: the row to its right, then
     * rows below. A cell outside the range gives a one-element array with the range itself.
     */
    public static List<DataRange>[] split (DataRange originalRange, int rowIndex, int colIndex) {
        List<DataRange>[] splittedParts;
        // Pieces that would be empty, such as the rows above when the cell is on the first row,
        // are left out.
        if ( (rowIndex >= originalRange.getStartRowIndex() && rowIndex <= originalRange.getEndRowIndex()) && (colIndex >= originalRange.getStartColIndex() && colIndex <= originalRange.getEndColIndex()) ) {
            ArrayList<DataRange> partStartRange = new ArrayList<>(2);
            ArrayList<DataRange> partEndRange = new ArrayList<>(2);
            int endRowIndexInStartRange = rowIndex - 1;
            int endColIndexInStartRange = colIndex - 1;
            int startRowIndexInEndRange = rowIndex + 1;
            int startColIndexInEndRange = colIndex + 1;
            if (endRowIndexInStartRange >= originalRange.getStartRowIndex()) {
                partStartRange.add(new DataRange(originalRange.getAssociatedSheetName(), originalRange.getStartRowIndex(), originalRange.getStartColIndex(), endRowIndexInStartRange, originalRange.getEndColIndex()));
            }
            if (endColIndexInStartRange >= originalRange.getStartColIndex()) {
                partStartRange.add(new DataRange(originalRange.getAssociatedSheetName(), rowIndex, originalRange.getStartColIndex(), rowIndex, endColIndexInStartRange));
            }
            if (startColIndexInEndRange <= originalRange.getEndColIndex()) {
                partEndRange.add(new DataRange(originalRange.getAssociatedSheetName(), rowIndex, startColIndexInEndRange, rowIndex, originalRange.getEndColIndex()));
            }
            if (startRowIndexInEndRange <= originalRange.getEndRowIndex()) {
                partEndRange.add(new DataRange(originalRange.getAssociatedSheetName(), startRowIndexInEndRange, originalRange.getStartColIndex(), originalRange.getEndRowIndex(), originalRange.getEndColIndex()));
            }
            splittedParts = new List[] {partStartRange, partEndRange};
        } else {
            ArrayList<DataRange> same = new ArrayList<DataRange>(1);
            same.add(originalRange);
            splittedParts = new List[] {same};
        }
        return splittedParts;
    }

    // Collects, row by row, runs of consecutive cells whose content matches the given type.
    private static List<DataRange> getSpecialCells(Sheet sheet, List<DataRange> ranges, String type) {
        // One result per run of matching cells. Runs do not cross rows, except that a run open at
        // the row's end takes in the rows the last cell repeats over.
        List<DataRange> errorRanges = new ArrayList<>();
        for (DataRange range : ranges) {
            int startRowIndex = range.getStartRowIndex(), cellStartRowIndex = 0, cellStartColIndex = 0, startColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            boolean isStartFound = false;
            while (startRowIndex <= endRowIndex) {
                int endReferencedRowIndex = startRowIndex;
                isStartFound = false;
                int colIndex = startColIndex;
                int rowRepeatCount = 0;
                while (colIndex <= endColIndex) {
                    ReadOnlyCell readOnlyCell = sheet.getReadOnlyCell(endReferencedRowIndex, colIndex);
                    Cell cell = readOnlyCell.getCell();
                    if (type.equals("Errors") && (cell != null) && cell.getType() == Cell.Type.ERROR) {
                        if (!isStartFound) {
                            cellStartRowIndex = endReferencedRowIndex;
                            cellStartColIndex = colIndex;
                            isStartFound = true;
                        }
                    } else if (type.equals("Logical") && (cell != null) && cell.getType() == Cell.Type.BOOLEAN) {
                        if (!isStartFound) {
                            cellStartRowIndex = endReferencedRowIndex;
                            cellStartColIndex = colIndex;
                            isStartFound = true;
                        }
                    } else if (type.equals("Numbers") && (cell != null) && (cell.getValue().getValue() instanceof Number || cell.getValue().getValue() instanceof Date)) {
                        if (!isStartFound) {
                            cellStartRowIndex = endReferencedRowIndex;
                            cellStartColIndex = colIndex;
                            isStartFound = true;
                        }
                    } else if (type.equals("TextValues") && (cell != null) && cell.getType() == Cell.Type.STRING) {
                        if (!isStartFound) {
                            cellStartRowIndex = endReferencedRowIndex;
                            cellStartColIndex = colIndex;
                            isStartFound = true;
                        }
                    } else if (isStartFound) {
                        // A cell that does not match closes the open run just before it.
                        errorRanges.add(new DataRange(sheet.getAssociatedName(), cellStartRowIndex, cellStartColIndex, endReferencedRowIndex, colIndex - 1));
                        isStartFound = false;
                    }
                    colIndex = colIndex + readOnlyCell.getColsRepeated() - 1;
                    colIndex++;
                    // The row step comes from the row repeat of the last cell read in the row.
                    rowRepeatCount = readOnlyCell.getRowsRepeated() - 1;
                }
                endReferencedRowIndex=endReferencedRowIndex+rowRepeatCount;
                // A run open at the row's end reaches endColIndex and spans the repeated rows.
                if (isStartFound) {
                    errorRanges.add(new DataRange(sheet.getAssociatedName(), cellStartRowIndex, cellStartColIndex, endReferencedRowIndex, endColIndex));
                    isStartFound = false;
                }
                startRowIndex = endReferencedRowIndex + 1;
            }
            if (isStartFound) {
                errorRanges.add(new DataRange(sheet.getAssociatedName(), cellStartRowIndex, cellStartColIndex, endRowIndex, endColIndex));
            }
        }
        return errorRanges;
    }


    /**
     * Value type for one cell position; equality and hash use both indices.
     */
    public static class SheetCell {
        private final int rowIndex;
        private final int colIndex;

        public SheetCell(int rowIndex, int colIndex) {
            this.rowIndex = rowIndex;
            this.colIndex = colIndex;
        }

        public static SheetCell fromCell(Cell cell) {
            return new SheetCell(cell.getRowIndex(), cell.getColumnIndex());
        }

        public Cell toCell(Sheet associateSheet) {

            // getCell is used rather than the read-only lookup, so a cell object is returned for
            // the position.
            return associateSheet.getCell(rowIndex, colIndex);
        }

        public int getColIndex() {
            return colIndex;
        }

        public int getRowIndex() {
            return rowIndex;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 67 * hash + this.rowIndex;
            hash = 67 * hash + this.colIndex;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final SheetCell other = (SheetCell) obj;
            if (this.rowIndex != other.rowIndex) {
                return false;
            }
            return this.colIndex == other.colIndex;
        }

    }

    /**
     * Immutable rectangle with the same index rules as DataRange.
     */
    public static class SheetRange {

        public SheetRange(int startRowIndex, int startColIndex,
                          int endRowIndex, int endColIndex) {
            // The constructor orders each axis. Example: (5, 3, 2, 1) becomes rows 2..5, cols
            // 1..3.
            this.startRowIndex = Math.min(startRowIndex, endRowIndex);
            this.startColIndex = Math.min(startColIndex, endColIndex);
            this.endRowIndex = Math.max(startRowIndex, endRowIndex);
            this.endColIndex = Math.max(startColIndex, endColIndex);
        }

        public static SheetRange fromDataRange(DataRange dataRange) {
            return new SheetRange(dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex());
        }

        public static SheetRange fromRange(Range range) {
            return new SheetRange(range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
        }

        public Range toRange(Sheet associateSheet) {
            return new Range(associateSheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
        }

        private final int startRowIndex;

        private final int startColIndex;

        private final int endRowIndex;

        private final int endColIndex;

        public int getEndColIndex() {
            return endColIndex;
        }

        public int getEndRowIndex() {
            return endRowIndex;
        }

        public int getStartColIndex() {
            return startColIndex;
        }

        public int getStartRowIndex() {
            return startRowIndex;
        }

        @Override
        public String toString() {
            return "SheetRange{" + "startRowIndex=" + startRowIndex + ", startColIndex=" + startColIndex + ", endRowIndex=" + endRowIndex + ", endColIndex=" + endColIndex + '}';
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 59 * hash + this.startRowIndex;
            hash = 59 * hash + this.startColIndex;
            hash = 59 * hash + this.endRowIndex;
            hash = 59 * hash + this.endColIndex;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final SheetRange other = (SheetRange) obj;
            if (this.startRowIndex != other.startRowIndex) {
                return false;
            }
            if (this.startColIndex != other.startColIndex) {
                return false;
            }
            if (this.endRowIndex != other.endRowIndex) {
                return false;
            }
            return this.endColIndex == other.endColIndex;
        }

    }

    /**
     * Joins rectangles into fewer ones, stored as four parallel index lists. Ranges are sorted by
     * start row, then start column. Runs in the same start row that touch horizontally are joined,
     * and the joined strip extends an earlier strip with the same columns that ends on the row
     * just above it.
     */
    public static class MergeCells {
        List<Integer> startRowList;
        List<Integer> startColList;
        List<Integer> endRowList;
        List<Integer> endColList;
        Sheet sheet;
        public static SheetRange rangeOfCell(Cell cell) {
            return buildRangeOfCell(cell);
        }
        public static int compareSheetRanges(SheetRange range1, SheetRange range2){
            return compareRangeOrder(range1,range2);
        }
        private static int compareRangeOrder(SheetRange range1, SheetRange range2){
           // Compares start rows, and start columns only when the rows are equal.
           int r1 = range1.startRowIndex;
           int r2 = range2.startRowIndex;
           if (r1 == r2){
                r1 = range1.startColIndex;
                r2 = range2.startColIndex;
           }
           return (r1 > r2) ? +1 : ((r1 < r2) ? -1 : 0) ;
        }
        private static SheetRange buildRangeOfCell(Cell cell){
            int startRow = cell.getRowIndex();
            int startCol = cell.getColumnIndex(); 
            // The rectangle covers the cell's column repeat and its row's repeat count.
            int endRow = cell.getRowIndex() + cell.getRow().getRowsRepeated() - 1 ;
            int endCol = cell.getColumnIndex() + cell.getColsRepeated() - 1;
            return new SheetRange(startRow, startCol, endRow, endCol);
        }
        @TargetApi(24)
        public MergeCells(Sheet sheet, Collection<SheetRange> sheetRanges) {
            startRowList =  new ArrayList<>();
            startColList =  new ArrayList<>();
            endRowList = new ArrayList<>();
            endColList =  new ArrayList<>();
            this.sheet = sheet;

            // Sorting first puts horizontal neighbours next to each other and strips in
            // top-to-bottom order.
            List<SheetRange> sortedRanges =  sheetRanges.stream().sorted((range1, range2) -> {
                return MergeCells.compareRangeOrder(range1, range2);
            }).collect(Collectors.toList());

            for(int i=0 ; i<sortedRanges.size() ; i++){
                SheetRange sheetRangeIter = sortedRanges.get(i);
                int startRow = sheetRangeIter.startRowIndex;
                int startCol = sheetRangeIter.startColIndex;
                int endRow = sheetRangeIter.endRowIndex;
                int endCol = sheetRangeIter.endColIndex;
                // Join ranges that directly follow each other in the same row.
                while( i < sortedRanges.size() - 1 ){
                    i++;
                    SheetRange sheetRangeNext = sortedRanges.get(i);
                    int startRowNext = sheetRangeNext.startRowIndex;
                    int startColNext = sheetRangeNext.startColIndex;
                    if ( (startColNext == (endCol + 1)) && ( startRowNext == startRow)){
                        endCol = sheetRangeNext.endColIndex;
                    } else{
                        i--;
                        break;
                    }
                }
                // Extend a range with the same columns that ends in the row just above.
                int firstOccurence = endRowList.indexOf(startRow - 1);
                    boolean duplicateFound = false;
                    if( firstOccurence != -1 ){
                        int lastOccurence = endRowList.lastIndexOf( startRow - 1 );
                        for( int j=firstOccurence ; j<=lastOccurence ; j++ ){
                            if( startColList.get(j) == startCol && endColList.get(j) == endCol ){
                                if( endRowList.get(j) == startRow - 1 ){
                                    duplicateFound = true;
                                    firstOccurence = j;
                                    break;
                                }
                            }
                        }
                    }
                    // On a match the earlier strip grows down to this strip's end row and nothing
                    // new is added. Example: strips row 0 cols 1..3 and row 1 cols 1..3 become
                    // rows 0..1 cols 1..3.
                    if(duplicateFound){
                        endRowList.set(firstOccurence, endRow);
                        continue;
                    }
                startRowList.add(startRow);
                startColList.add(startCol);
                endRowList.add(endRow);
                endColList.add(endCol);
            }
        }

        @TargetApi(24)
        public MergeCells(List<Cell> cells){
            // All cells are taken to be on the first cell's sheet, and an empty list throws on
            // get(0).
            this(cells.get(0).getRow().getSheet(), cells.stream().map(cell -> rangeOfCell(cell)).collect(Collectors.toList()));
        }

        /**
         * Builds one DataRange per stored strip, on the sheet's associated name.
         */
        public List<DataRange> toDataRanges(){
            List<DataRange> ranges = new ArrayList<>();
            for(int i=0 ; i<startRowList.size() ; i++){
                ranges.add(new DataRange(sheet.getAssociatedName(), startRowList.get(i), startColList.get(i), endRowList.get(i), endColList.get(i)));
            }
            return ranges;
        }

        public List<Range> toRanges(){
            List<Range> ranges = new ArrayList<>();
            for(int i=0 ; i<startRowList.size() ; i++){
                ranges.add(new Range(sheet, startRowList.get(i), startColList.get(i), endRowList.get(i), endColList.get(i)));
            }
            return ranges;
        }

    }

    /**
     * Orders linear ranges by their start.
     */
    private static int compareVisibleRowRanges(LinearIntegralRange a, LinearIntegralRange b) {
        return a.getStartInt() - b.getStartInt();
    }

    private static int compareVisibleColRanges(LinearIntegralRange a, LinearIntegralRange b) {
        return a.getStartInt() - b.getStartInt();
    }

    private static int compareColAscendingOrder(DataRange range1, DataRange range2) {
        return Integer.compare(range1.getStartColIndex(), range2.getStartColIndex());
    }

    private static int compareRowDescendingOrder(DataRange range1, DataRange range2) {
        return Integer.compare(range2.getStartRowIndex(), range1.getStartRowIndex());
    }

    public static int compareRowAscendingOrder(DataRange range1, DataRange range2) {
        return Integer.compare(range1.getStartRowIndex(), range2.getStartRowIndex());
    }

    public static int compareColDescendingOrder(DataRange range1, DataRange range2) {
        return Integer.compare(range2.getStartColIndex(), range1.getStartColIndex());
    }

    /**
     * Whether the entry's key names the sheet with the given associated name; the key is the
     * sheet itself or its associated name.
     */
    public static boolean isEntryForSheet(String associatedSheetName, Map.Entry entry) {
        Object key = entry.getKey();
        if (key instanceof Sheet) {
            return associatedSheetName.equals(((Sheet) key).getAssociatedName());
        }
        return associatedSheetName.equals(key);
    }

    /**
     * Checkbox values are not put into formula cells.
     */
    public static boolean shouldSkipForCheckbox(Sheet sheet, Cell cell) {
        return cell.isFormula();
    }

    /**
     * Adds the row indices the range covers to the set.
     */
    public static void addRangeToSet(IntegralSet set, Range range) {
        // Only rows are added, as (start, count). Example: rows 4..6 add 3 starting at 4.
        set.add(range.getStartRowIndex(), range.getEndRowIndex() - range.getStartRowIndex() + 1);
    }
}
