/*
 * Searches spreadsheet cells for the search text in a FindInputBean, checking each cell's
 * displayed value, formula and annotation as the bean enables, and returns one
 * FindResponseCellBean per matching cell. A find-all search scans every visible cell of every
 * range with nested parallel streams. Otherwise a CyclicIterator walks the ranges from the active
 * cell, forward or, for an upward search, backward, wrapping round and stopping at the first
 * match, and isReStarted then tells whether it wrapped. Sheet and workbook searches first turn
 * each sheet's used area into a range, and range searches pass over collapsed, filtered or absent
 * rows and collapsed columns.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/**
 * This class find a given text in a range or sheet or Workbook.
 */
public class Find {

    /**
     * Updated only by a non-find-all range search: true if its walk passed the end of the last
     * range (or, upward, the start of the first) and went on from the other end.
     */
    private boolean isReStarted = false;
    private FindInputBean findInputBean;

    public Find(FindInputBean findInputBean) {
        this.findInputBean = findInputBean;
    }

    /**
     * Searches the given cell and returns it as a match when the search text is found in it.
     *
     * @param roCell the cell to search
     * @return a list holding the matching cell, or an empty list
     */
    private List<FindResponseCellBean> find(ReadOnlyCell roCell) {

        List<FindResponseCellBean> result = new ArrayList<>();
        // A position with no cell object gives no match.
        if (roCell.getCell() == null) {
            return result;
        }
        // The enabled checks run independently and each sets its own flag, so one cell can be
        // reported as found in content, formula and annotation at once.
        FindResponseCellBean findResponseCellBean = new FindResponseCellBean();
        findResponseCellBean.setCell(roCell);
        if (findInputBean.isFindInContent()) {
            findContent(findResponseCellBean);
        }
        if (findInputBean.isFindInFormula()) {
            findFormula(findResponseCellBean);
        }
        if (findInputBean.isFindInAnnotations()) {
            findAnnotation(findResponseCellBean);
        }
        if (findResponseCellBean.isFoundInContent() || findResponseCellBean.isFoundInFormula()
                || findResponseCellBean.isFoundInAnnotation()) {
            result.add(findResponseCellBean);
        }
        return result;
    }

    private void findAnnotation(FindResponseCellBean findResponseCellBean) {
        // Annotations are matched by substring only; matchEntireCellContent is not applied, and a
        // missing or empty annotation never matches.
        Annotation annotation = findResponseCellBean.getCell().getCell().getAnnotation();
        if (annotation != null) {
            String text = annotation.getContent();
            if (text != null && text.length() != 0) {
                if (isFindTextInString(text)) {
                    findResponseCellBean.setFoundInAnnotation(true);
                }
            }
        }
    }

    private void findContent(FindResponseCellBean findResponseCellBean) {
        // Matches the value as displayed in the cell's function locale; entire-content mode needs
        // the whole string to equal the search text, otherwise any occurrence counts.
        String text = findResponseCellBean.getCell().getCell().getValue().getValueString(findResponseCellBean.getCell().getCell().getFunctionLocale());
        if (text != null && text.length() != 0) {
            boolean isFound = false;
            if (findInputBean.isMatchEntireCellContent()) {
                isFound = isFindTextEqualsString(text);
            } else {
                isFound = isFindTextInString(text);
            }
            if (isFound) {
                findResponseCellBean.setFoundInContent(true);
            }
        }
    }

    private void findFormula(FindResponseCellBean findResponseCellBean) {
        // The cast requires the cell to be a CellImpl; array cells are searched even when
        // isFormula is false.
        boolean isArrayFormula = ((CellImpl) findResponseCellBean.getCell().getCell()).isArrayCell();
        if (findResponseCellBean.getCell().getCell().isFormula() || isArrayFormula) {
            String text = findResponseCellBean.getCell().getCell().getLocalizedFormula();
            if (text != null && text.length() != 0) {
                if (((CellImpl) findResponseCellBean.getCell().getCell()).isArrayCell()) {
                    // For array cells the first and last characters of the formula text are
                    // dropped before matching, e.g. a 9-character text is matched on its inner 7.
                    text = text.substring(1, text.length() - 1);
                }
                boolean isFound = false;
                if (findInputBean.isMatchEntireCellContent()) {
                    isFound = isFindTextEqualsString(text);
                } else {
                    isFound = isFindTextInString(text);
                }
                if (isFound) {
                    findResponseCellBean.setFoundInFormula(true);
                }
            }
        }
    }

    private boolean isFindRegularExpressionInString(String text) {
        throw new UnsupportedOperationException();
    }

    private boolean isFindTextEqualsString(String text) {
        // Only the cell text has non-breaking spaces turned into spaces; the search text is
        // compared as given.
        text = replaceNonBreakingSpaceCharWithSpaceChar(text);
        if (findInputBean.isMatchCase()) {
            return findInputBean.getSearchText().equals(text);
        } else {
            return findInputBean.getSearchText().equalsIgnoreCase(text);
        }
    }

    private boolean isFindTextInString(String text) {
        text = replaceNonBreakingSpaceCharWithSpaceChar(text);
        if (findInputBean.isMatchCase()) {
            return text.contains(findInputBean.getSearchText());
        } else {
            // The case-insensitive substring match lowercases both strings using the default
            // locale.
            return text.toLowerCase().contains(findInputBean.getSearchText().toLowerCase());
        }
    }

    public static String replaceNonBreakingSpaceCharWithSpaceChar(String text) {
        // Every U+00A0 no-break space (160) becomes an ordinary space (32); as a regex the pattern
        // is that single literal character.
        return text.replaceAll(Character.toString((char) 160), Character.toString((char) 32));
    }

    private DataRange getDataRangOfSheet(Sheet sheet) {
        // The range starts at row 0 and column 0, so its offsets equal sheet indexes.
        int lastRowIndex = sheet.getUsedRowIndex();
        int lastColIndex = sheet.getUsedColumnIndex();
        return new DataRange(sheet.getAssociatedName(), 0, 0, lastRowIndex, lastColIndex);
    }

    public boolean isReStarted() {
        return isReStarted;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private List<FindResponseCellBean> find(List<DataRange> ranges, int[] startingCoordinate) {
        // Find-all ignores the start coordinate and leaves isReStarted unchanged.
        if (findInputBean.isFindAll()) {
            return findParallely(ranges);
        } else {
            List<FindResponseCellBean> result = new ArrayList<>();
            CyclicIterator cyclicIterator = new CyclicIterator();
            // Ranges are registered by inclusive extents, so iterator positions are offsets inside
            // a range: rows 5 to 9 and columns 2 to 4 register as (4, 2), 15 cells.
            ranges.stream().forEach(dataRange -> cyclicIterator.add(dataRange.getEndRowIndex() - dataRange.getStartRowIndex(),
                    dataRange.getEndColIndex() - dataRange.getStartColIndex()));

            // When true, the iterator steps once and is then reset, so the walk begins at the
            // start cell's neighbour in the search direction and reaches the start cell last.
            boolean advanceFirst = false;
            int rangeIndex = 0;
            int rowIndex = 0;
            int colIndex = 0;
            // when out of bounds, reset starting coordinate to default MIN
            if (startingCoordinate[0] >= ranges.size()) {
                if (findInputBean.isDirectionUp()) {
                    advanceFirst = true;
                }
            } else {
                // Adjust out of bound values
                rangeIndex = startingCoordinate[0];
                // A start row past the range's end clamps to its last cell; downward that cell is
                // skipped first so the walk moves into the next range, upward it is searched
                // first.
                if (startingCoordinate[1] > ranges.get(rangeIndex).getEndRowIndex()) {
                    rowIndex = ranges.get(rangeIndex).getEndRowIndex();
                    colIndex = ranges.get(rangeIndex).getEndColIndex();
                    if (!findInputBean.isDirectionUp()) {
                        advanceFirst = true;
                    }
                } else {
                    rowIndex = startingCoordinate[1];
                    // A start column past the end clamps to the row's last column, with the same
                    // skip rule.
                    if (startingCoordinate[2] > ranges.get(rangeIndex).getEndColIndex()) {
                        colIndex = ranges.get(rangeIndex).getEndColIndex();
                        if (!findInputBean.isDirectionUp()) {
                            advanceFirst = true;
                        }
                    } else {
                        colIndex = startingCoordinate[2];
                        // An in-range start cell is skipped first in both directions, so the
                        // active cell is searched last. Example: downward, range rows 5 to 9 and
                        // columns 2 to 4, active cell row 7 column 3: the offset start is (2, 1),
                        // and the walk begins at row 7 column 4 and ends on row 7 column 3.
                        advanceFirst = true;
                    }
                }

                // adjust rangeIndex rowIndex colIndex according to the current range
                if (rowIndex >= ranges.get(rangeIndex).getStartRowIndex()) {
                    if (colIndex >= ranges.get(rangeIndex).getStartColIndex()) {
                        rowIndex -= ranges.get(rangeIndex).getStartRowIndex();
                        colIndex -= ranges.get(rangeIndex).getStartColIndex();
                    } else {
                        // A start column left of the range starts at the row's first column;
                        // downward that cell is searched first, not skipped.
                        rowIndex -= ranges.get(rangeIndex).getStartRowIndex();
                        if (!findInputBean.isDirectionUp()) {
                            advanceFirst = false;
                        }
                        colIndex = 0;
                    }
                } else {
                    // A start row above the range starts at its first cell; downward that cell is
                    // searched first, while upward a set skip steps back to the previous range's
                    // last cell.
                    if (findInputBean.isDirectionUp()) {
                        colIndex = 0;
                        rowIndex = 0;
                    } else {
                        colIndex = 0;
                        rowIndex = 0;
                        advanceFirst = false;
                    }
                }
            }
            // The clamping keeps the start within the range's limits; with an empty range list
            // there is no range to start in and an IndexOutOfBoundsException is thrown here.
            cyclicIterator.setStartingCoordinate(rangeIndex, rowIndex, colIndex);
            // Direction must be set before the skip step below, which moves according to it.
            cyclicIterator.setClockWise(!findInputBean.isDirectionUp());
            if (advanceFirst) {
                cyclicIterator.next();
                // reset clears the skip step and the wrap flags, so the walk still covers every
                // cell once and ends on the start.
                cyclicIterator.reset();
            }
            while (cyclicIterator.next()) {
                rangeIndex = cyclicIterator.getRangeIndex();
                rowIndex = cyclicIterator.getRowIndex();
                colIndex = cyclicIterator.getColIndex();
                DataRange dr = ranges.get(rangeIndex);
                // add starting coordinate to rowIndex, colIndex to get the actual row index, column index
                rowIndex += dr.getStartRowIndex();
                // The sheet is looked up for each cell from the active cell's workbook by the
                // range's associated sheet name.
                Sheet sh = findInputBean.getActiveCell().getSheet().getWorkbook().getSheetByAssociatedName(dr.getAssociatedSheetName());
                ReadOnlyRow row = sh.getReadOnlyRow(rowIndex);
                // check row visibility. if hidden, ignore it
                if ((row.getRow() == null)) {
                    continue;
                } else if ("collapse".equals(row.getRow().getVisibility()) || "filter".equals(row.getRow().getVisibility())) {
                    cyclicIterator.escapeCurrentRow();
                    continue;
                }
                // add starting coordinate to rowIndex, colIndex to get the actual row index, column index
                colIndex += dr.getStartColIndex();
                // check column visibility. if hidden, ignore it
                ColumnHeader columnHeaderRO = sh.getColumnHeaderReadOnly(colIndex);
                if (columnHeaderRO != null && "collapse".equals(columnHeaderRO.getVisibility())) {
                    continue;
                }
                ReadOnlyCell roCell = sh.getReadOnlyCell(rowIndex, colIndex);
                if (roCell != null) {
                    List<FindResponseCellBean> list = find(roCell);
                    result.addAll(list);
                }
                // Stops at the first matching cell, so the result holds at most that cell's bean.
                if (!findInputBean.isFindAll()) {
                    if (!result.isEmpty()) {
                        break;
                    }
                }
            }

            isReStarted = cyclicIterator.isRestarted();
            return result;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private List<FindResponseCellBean> findParallely(List<DataRange> ranges) {
        // Each range yields its matches through nested streams over rows and then columns, with
        // the same visibility rules as the sequential walk; every level gathers into an ArrayList
        // and the combiners append right onto left, keeping range, row, column order.
        return ranges.parallelStream().map(range -> {
            Sheet sheet = findInputBean.getActiveCell().getSheet().getWorkbook().getSheetByAssociatedName(range.getAssociatedSheetName());
            return IntStream.rangeClosed(range.getStartRowIndex(), range.getEndRowIndex()).parallel()
                    // skip hidden rows
                    .filter(rowIndex -> {
                        ReadOnlyRow row = sheet.getReadOnlyRow(rowIndex);
                        if (row.getRow() == null) {
                            return false;
                        }
                        return !"collapse".equals(row.getRow().getVisibility())
                                && !"filter".equals(row.getRow().getVisibility());
                    })
                    .mapToObj(rowIndex -> IntStream.rangeClosed(range.getStartColIndex(), range.getEndColIndex())
                            // skip hidden columns
                            .filter(colIndex -> {
                                ColumnHeader columnHeaderRO = sheet.getColumnHeaderReadOnly(colIndex);
                                return columnHeaderRO == null || !"collapse".equals(columnHeaderRO.getVisibility());
                            })
                            .mapToObj(colIndex -> sheet.getReadOnlyCell(rowIndex, colIndex))
                            .filter(roCell -> roCell != null)
                            .map(roCell -> roCell != null ? find(roCell) : new ArrayList<FindResponseCellBean>())
                            .filter(cellResult -> !cellResult.isEmpty())
                            .collect(() -> new ArrayList<FindResponseCellBean>(),
                                    (rowResult, cellResult) -> rowResult.addAll(cellResult),
                                    (left, right) -> left.addAll(right)))
                    .filter(rowResult -> !rowResult.isEmpty())
                    .collect(() -> new ArrayList<FindResponseCellBean>(),
                            (rangeResult, rowResult) -> rangeResult.addAll(rowResult),
                            (left, right) -> left.addAll(right));
        })
                .parallel()
                .filter(rangeResult -> !rangeResult.isEmpty())
                .collect(
                        () -> new ArrayList<FindResponseCellBean>(),
                        (result, rangeResult) -> result.addAll(rangeResult),
                        (left, right) -> left.addAll(right));
    }

    private List<FindResponseCellBean> find(Sheet sheet) {
        List<DataRange> dataRanges = new ArrayList<>();
        dataRanges.add(getDataRangOfSheet(sheet));
        // One range over the sheet's used area, starting in range 0 at the active cell's row and
        // column.
        return find(dataRanges, new int[]{0, findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex()});

    }

    private List<FindResponseCellBean> find(Workbook workbook) {
        List<FindResponseCellBean> result = new ArrayList<>();
        // One range per sheet in getSheets order; the walk starts in the range whose list position
        // equals the active sheet's index.
        int sheetIndex = findInputBean.getActiveCell().getSheet().getSheetIndex();
        List<DataRange> dataRanges = new ArrayList<>();
        for (Sheet sheet : workbook.getSheets()) {
            dataRanges.add(getDataRangOfSheet(sheet));
        }
        return find(dataRanges, new int[]{sheetIndex, findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex()});

    }

    public List<FindResponseCellBean> findInActiveCell() {
        // Checks only the active cell, without the visibility rules, returning zero or one bean.
        return find(findInputBean.getActiveCell());
    }

    public List<FindResponseCellBean> find(List<DataRange> ranges) {
        // Every scope except WORKBOOK starts in the first range at the active cell's row and
        // column; WORKBOOK starts in the range at the active sheet's index, and any other scope
        // throws IllegalArgumentException.
        switch (findInputBean.getFindScope()) {
            case RANGE:
                return find(ranges, new int[]{0, findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex()});
            case ROW:
                return find(ranges, new int[]{0, findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex()});
            case COLUMN:
                return find(ranges, new int[]{0, findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex()});
            case SHEET:
                return find(ranges, new int[]{0, findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex()});
            case WORKBOOK:
                return find(ranges, new int[]{findInputBean.getActiveCell().getSheet().getSheetIndex(), findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex()});
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Adds a range's extent to the iterator that walks the ranges cell by cell.
     */
    public static void addRangeSize(CyclicIterator cyclicIterator, DataRange dataRange) {
        // Same inclusive extents as the sequential search registers.
        cyclicIterator.add(dataRange.getEndRowIndex() - dataRange.getStartRowIndex(),
                dataRange.getEndColIndex() - dataRange.getStartColIndex());
    }

    /**
     * Rows that are collapsed or hidden by a filter, and rows that do not exist, are not searched.
     */
    public static boolean isRowVisible(Sheet sheet, int rowIndex) {
        ReadOnlyRow row = sheet.getReadOnlyRow(rowIndex);
        if (row.getRow() == null) {
            return false;
        }
        return !"collapse".equals(row.getRow().getVisibility())
                && !"filter".equals(row.getRow().getVisibility());
    }

    /**
     * Collapsed columns are not searched.
     */
    public static boolean isColumnVisible(Sheet sheet, int colIndex) {
        ColumnHeader columnHeaderRO = sheet.getColumnHeaderReadOnly(colIndex);
        return columnHeaderRO == null || !"collapse".equals(columnHeaderRO.getVisibility());
    }

    public static ReadOnlyCell getCellAt(Sheet sheet, int rowIndex, int colIndex) {
        return sheet.getReadOnlyCell(rowIndex, colIndex);
    }

    public static boolean isNonNullCell(ReadOnlyCell roCell) {
        return roCell != null;
    }

    public static List<FindResponseCellBean> findInCell(Find find, ReadOnlyCell roCell) {
        // Delegates to the instance's private cell check, so that instance's search settings
        // apply; a null cell gives an empty list.
        return roCell != null ? find.find(roCell) : new ArrayList<FindResponseCellBean>();
    }

    /**
     * hasItems, hasResults and isListNotEmpty each report whether the list has any element.
     */
    public static boolean hasItems(ArrayList list) {
        return !list.isEmpty();
    }

    public static boolean hasResults(ArrayList list) {
        return !list.isEmpty();
    }

    public static boolean isListNotEmpty(List list) {
        return !list.isEmpty();
    }

    /**
     * The three merge helpers each append all of source to the end of target.
     */
    public static void mergeSheetLists(ArrayList target, ArrayList source) {
        target.addAll(source);
    }

    public static void mergeFindResults(ArrayList target, ArrayList source) {
        target.addAll(source);
    }

    public static void mergeFoundLists(ArrayList target, ArrayList source) {
        target.addAll(source);
    }

    /**
     * The matches in the visible cells of one row of the range, column by column.
     */
    public static ArrayList<FindResponseCellBean> findRowCells(Find find, DataRange range, Sheet sheet, int rowIndex) {
        ArrayList<FindResponseCellBean> rowResult = new ArrayList<>();
        for (int colIndex = range.getStartColIndex(); colIndex <= range.getEndColIndex(); colIndex++) {
            if (isColumnVisible(sheet, colIndex)) {
                ReadOnlyCell roCell = getCellAt(sheet, rowIndex, colIndex);
                if (isNonNullCell(roCell)) {
                    rowResult.addAll(findInCell(find, roCell));
                }
            }
        }
        return rowResult;
    }

    /**
     * The matches in the visible rows of the range, row by row.
     */
    public static ArrayList<FindResponseCellBean> searchRange(Find find, DataRange range) {
        // The range's sheet is resolved through the active cell's workbook by its associated sheet
        // name.
        Sheet sheet = find.findInputBean.getActiveCell().getSheet().getWorkbook().getSheetByAssociatedName(range.getAssociatedSheetName());
        ArrayList<FindResponseCellBean> rangeResult = new ArrayList<>();
        // Scans the whole range from its first row, with no start cell or early stop, returning
        // every match in row then column order.
        for (int rowIndex = range.getStartRowIndex(); rowIndex <= range.getEndRowIndex(); rowIndex++) {
            if (isRowVisible(sheet, rowIndex)) {
                rangeResult.addAll(findRowCells(find, range, sheet, rowIndex));
            }
        }
        return rangeResult;
    }
}
