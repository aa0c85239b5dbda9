package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.brarovel.jep.EvaluationException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.logging.Logger;

public class RangeUtil {

    public static final Logger LOGGER = Logger.getLogger("com.adventnet.zoho.websheet.model.util.RangeUtil");

    /**
     * Turns the values of the given area into booleans. Returns the parts of the area whose cells
     * were converted, without the cells that were skipped.
     */
    public static List<Range> addCheckboxValue(Sheet sheet, int fromRow, int fromCol, int toRow, int toCol) {
        List ranges = new ArrayList<>();
        List<Range> skippedRanges = new ArrayList<>();
        Value trueValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        Value falseValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);

        for (int rnum = fromRow; rnum <= toRow; rnum += 1) {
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
                // A missing row inside an earlier repeated row is split out of that repeat.
                // Otherwise a fresh row repeats over the empty rows up to toRow.
                if (rowBef != null && (rowBef.getRowsRepeated() > (rnum - rowBef.getRowIndex()))) {
                    row = sheet.getRow(rnum);
                } else {
                    int count = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), rnum, toRow);
                    row = sheet.getRow(rnum);
                    row.setRowsRepeated(count);
                }
            }
            // Splits a repeated row at toRow + 1 so the conversion does not spread past the area.
            if (row.getRowsRepeated() > (toRow - rnum + 1)) {
                sheet.getRow(toRow + 1);
            }
            for (int cnum = fromCol; cnum <= toCol; cnum += 1) {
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
                        int count = GeneralUtil.getConsecutiveNullCount(row.getCells(), cnum, toCol);
                        cell = sheet.getCell(rnum, cnum);
                        cell.setColsRepeated(count);
                    }
                }
                // Creating cell toCol + 1 splits a repeat that reaches past toCol.
                if (cell.getColsRepeated() > (toCol - cnum + 1)) { //split the repeated style cells
                    sheet.getCell(rnum, toCol + 1);
                }
                Object value = cell.getValueObject();
                Predicate<Cell> predicate = checkedCell -> shouldSkipForCheckbox(sheet, checkedCell);
                // Dates, strings and cells that shouldSkipForCheckbox rejects are left unchanged
                // and recorded as skipped. Existing booleans are kept as they are.
                if (!(value instanceof Date) && !(value instanceof String) && predicate.negate().test(cell)) {
                    if (!(value instanceof Boolean)) {
                        // A value that cannot be turned into a number stays at 0 and becomes
                        // false. Any nonzero whole part becomes true, so 0.5 becomes false because
                        // intValue truncates it.
                        int number = 0;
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
                    // Skipped cells are gathered as single-cell ranges and merged with neighbours,
                    // so fewer splits are needed below.
                    mergeAndAddRangeToList(new Range(sheet, rnum, cnum, rnum, cnum), skippedRanges);
                }
                // Jumps over the columns the repeated cell covers. All of them get the same
                // treatment because they share one value.
                cnum += cell.getColsRepeated() - 1;
            }
            rnum += row.getRowsRepeated() - 1;
        }
        // Starts from the whole area and cuts each skipped range out of it. With no skipped cells,
        // the whole area is returned.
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

    public static void clearAll(Sheet sheet,int fromRow,int fromCol, int toRow, int toCol){
        clear(sheet, fromRow, fromCol, toRow, toCol, 61);
    }

    public static void clearAnnotation(Sheet sheet,int fromRow,int fromCol, int toRow, int toCol){
        clear(sheet, fromRow, fromCol, toRow, toCol, 112);
    }

    // contextType: 31 style, 32 content, 53 cut-paste, 61 all, 112 annotation
    private static void clear(Sheet sheet,int fromRow,int fromCol, int toRow, int toCol, int contextType){
        sheet.setIsModified(true);
        List<DataRange> ranges;
        boolean isRowRemoving = ((contextType == 61) || (contextType == 31) || (contextType == 53)) ? true : false;

        boolean allColsSelected = false;
        boolean allRowsSelected = false;

        // Columns 0 to 255 and rows 0 to 65535 are treated as whole-sheet spans. Only the exact
        // span counts, so a selection of 0 to 254 leaves this false.
        if(fromCol == 0 && toCol == 255){
            allColsSelected = true;
        }

        if(fromRow == 0 && toRow == 65535){
            allRowsSelected = true;
        }

        // Column-header styles are cleared only when whole columns are selected and the clear
        // removes styles (all, style or cut-paste). Otherwise new cells in those columns would
        // still pick up the old header style.
        if(allRowsSelected && isRowRemoving) {
            clearCHStyle(sheet, fromCol, toCol, contextType);
        }
        // Only the ranges returned by getVisibleRowsRange are cleared, and each one is processed
        // separately.
        ranges = getVisibleRowsRange(sheet, fromRow, fromCol, toRow, toCol, false);
        for (DataRange range : ranges)   {
            int r1 = range.getStartRowIndex() ;
            int r2 = range.getEndRowIndex() ;
            int rowNum = sheet.getRowNum() - 1;
            // Rows past the last stored row are not walked one by one. The bound is at least r1,
            // so the loop runs once even when the whole range lies beyond the stored rows. For
            // example, with r1=5, r2=100 and 20 rows, the loop stops at 19. With 3 rows it runs
            // only for row 5, which is created to repeat across the empty rows up to r2.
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
                    // A missing row that is still covered by an earlier repeated row is split out
                    // of that repeat. Otherwise a new row is created that repeats over the run of
                    // empty rows, capped at r2, so each empty block is handled once.
                    if (rowBef != null && (rowBef.getRowsRepeated() > (rnum - rowBef.getRowIndex()))) {
                        row = sheet.getRow(rnum);
                    }
                    else {
                        int count = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), rnum, r2);
                        row = sheet.getRow(rnum);
                        row.setRowsRepeated(count);
                    }
                }
                // Creating row r2 + 1 splits a repeat that reaches past the range. Without it,
                // clearing this row would also clear the rows below r2.
                if(row.getRowsRepeated() > (r2 - rnum + 1)){
                    sheet.getRow(r2 + 1);
                }
                // Cut-paste across the full row width also resets the row style to the workbook
                // default.
                if(allColsSelected && contextType == 53){
                    row.setRowStyle(sheet.getWorkbook().createDefaultRowStyle());
                }
                int colNum = row.getCellNum() - 1;
                // Same clamp for columns. Cells after the last stored cell are left to the single
                // repeated cell made below.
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

                    // Creating cell toCol + 1 splits a repeated cell at the range edge, so the
                    // clear stops at toCol.
                    if(cell.getColsRepeated() > (toCol - cnum +1 )){ //split the repeated style cells
                        sheet.getCell(rnum, toCol + 1);
                    }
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
                    // Skips the columns this repeated cell covers. The loop's own increment moves
                    // to the next distinct cell.
                    cnum += cell.getColsRepeated() - 1;
                }
                // Covers the columns beyond the stored cells with one cell repeated to toCol. For
                // example, with 10 stored cells and toCol=255, the cell at 10 repeats 246 times
                // and covers 10 to 255.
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
                // Skips the rows this repeated row covers, so each row block is handled once.
                rnum += row.getRowsRepeated() - 1;
            }

            // Borders on the cells next to the range are reset as well, because they can draw on
            // the cleared cells' edges.
            if(isRowRemoving) {     //clearing all, styles or for cut-paste also removes the adjacent borders
                replicateAdjacentBorders(sheet, r1, fromCol, r2, toCol, 25, "none");

            }

            // The flag passed to removeConditionalStyleRanges is true for clear-all and style
            // clears and false for cut-paste.
            boolean contentOnly = false;
            if (contextType == 61 || contextType == 31) {
                contentOnly = true;
            }
            // Content and annotation clears end here. They leave merges, validations, checkboxes
            // and conditional styles in place.
            if (contextType != 31 && contextType != 53 && contextType != 61) {
                continue;
            }
            // Merges, content validations and checkboxes are dropped only for clear-all and
            // cut-paste. A style clear removes just the conditional styles below.
            if (contextType == 61 || contextType == 53) {
                sheet.removeMergeRanges(new DataRange(sheet.getAssociatedName(), r1, fromCol, r2, toCol));
                sheet.removeContentValidationRanges(new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
                sheet.removeCheckboxRanges(new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
            }
            sheet.removeConditionalStyleRanges(new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()), contentOnly, true);
        }
    }

    public static void clearContent(Sheet sheet,int fromRow,int fromCol, int toRow, int toCol){
        clear(sheet, fromRow, fromCol, toRow, toCol, 32);
    }

    public static void clearForCutPaste(Sheet sheet,int fromRow,int fromCol, int toRow, int toCol){
        clear(sheet, fromRow, fromCol, toRow, toCol, 53);
    }

    private static void clearCHStyle(Sheet sheet, int fromCol, int toCol, int contextType) {
        sheet.setIsModified(true);
        List<ColumnHeader> colHeaders = getColumnHeaders(sheet, fromCol, toCol);
        for (ColumnHeader ch : colHeaders) {
            // Only cut-paste resets the column style. Every mode removes the header pattern and
            // cell style.
            if (contextType == 53) {
                ch.setColumnStyle(sheet.getWorkbook().createDefaultColumnStyle(), false);
            }
            ch.setPattern(null, false);
            ch.setCellStyle(null, false);
        }
    }

    /**
     * The end borders are read before clearCHStyle wipes the header cell styles, since that would
     * lose them. A whole-cell border is preferred, with the side border as fallback. The previous
     * left or right border is put back only when it still matched.
     */
    private static void clearCHStyleForMerge(Sheet sheet, int fromCol, int toCol, String prevborderLeft, String prevborderRight) {
        sheet.setIsModified(true);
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
        clearCHStyle(sheet, fromCol, toCol, 61);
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
        // With no conditional styles the method returns early and the sheet is not marked
        // modified.
        if(sheet.getConditionalStyleMap().isEmpty()){
            return;
        }

        sheet.setIsModified(true);
        sheet.removeConditionalStyleRanges(new Range(sheet, fromRow, fromCol, toRow, toCol), true, true);
    }

    public static void clearContentValidations(List<Range> ranges) throws IllegalArgumentException{
        // The list must not be empty, and every range is taken to be on the first range's sheet.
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
            // Clamped to the stored rows as in clear. The rows beyond them are covered by one
            // repeated block after the loop.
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

                // Splits a repeat reaching past r2 so validations below the range are kept.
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

                    // Splits a repeated cell at c2 + 1 so validations right of the range are kept.
                    if (cell.getColsRepeated() > (c2 - cnum + 1)) {
                        sheet.getCell(rnum, c2 + 1);
                    }

                    ((CellImpl)cell).setContentValidationName(null, false);
                    cnum += cell.getColsRepeated() - 1;
                }
                // Covers the columns beyond the stored cells with one cell repeated up to c2.
                if (c2 > actableColNum) {
                    Cell cell = sheet.getCell(rnum,actableColNum + 1);
                    ((CellImpl)cell).setContentValidationName(null, false);
                    cell.setColsRepeated(c2 - actableColNum);
                }
                rnum += row.getRowsRepeated() - 1;
            }
            // Covers the rows beyond the stored rows with one cell spanning c1 to c2, repeated
            // down to r2. For example, with r1=0, r2=99 and 40 rows, row 40 repeats 60 times.
            if (r2 > actableRowNum) {
                Cell cell = sheet.getCell(actableRowNum + 1, c1);
                ((CellImpl)cell).setContentValidationName(null, false);
                cell.setColsRepeated(c2 - c1 + 1);
                cell.getRow().setRowsRepeated(r2 - actableRowNum);
            }
            // The cells have been unlinked above, and the range is now dropped from the sheet's
            // validation map.
            sheet.removeContentValidationRanges(new Range(sheet, r1, c1, r2, c2));
        }
    }

}
