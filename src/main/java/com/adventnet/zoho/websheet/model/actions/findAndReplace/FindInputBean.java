package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Holds the options for one find request: the search text, the cell the search starts from, the
 * scope, and flags for what to match and where to look. By default content and formulas are
 * searched, but annotations and hidden rows are not.
 */
public class FindInputBean {
    private boolean isMatchCase = false;
    private boolean isMatchEntireCellContent = false;
    private boolean isMatchRegularExpression = false;
    private boolean isDirectionUp = false;
    private boolean isFindAll = false;
    private boolean isFindInContent = true;
    private boolean isFindInFormula = true;
    private boolean isFindInAnnotations = false;
    private final String searchText;
    private ReadOnlyCell activeCell;
    private FindScope findScope;
    private boolean isFindInHiddenRows = false;

    /**
     * <p> Used to create FindInputBean which it is used by find and replace action to Perform FindAction</p>
     * 
     * @param searchText   text to be searched <code>Not null</code>
     * @param activeCell   active cell <code>Not null</code>
     * @param findScope - finding scope(Range,Row,Column,Sheet,Workbook etc..) <code>Not null</code>
     */
    public FindInputBean(String searchText, ReadOnlyCell activeCell, FindScope findScope) {
        // Empty text is rejected as well as null, so getSearchText never returns an empty string.
        if(searchText==null||searchText.length()==0) {
            throw new IllegalArgumentException("search text can not be empty");
        }
        if(activeCell==null) {
            throw new IllegalArgumentException("active cell can not be null");
        }
        if(findScope==null) {
            throw new IllegalArgumentException("find-scope can not be null");
        }
        this.searchText = searchText;
        this.activeCell=activeCell;
        this.findScope=findScope;
        
    }  
    
    /**
     * Clamps the range in place to the used area of the sheet the range names. The active cell is
     * only used to reach the workbook.
     */
    public static void resetDataRange(ReadOnlyCell activeCell, DataRange range) {
        resetOutOfBoundIndexOfDataRange(range,activeCell);
    }

    /**
     * Builds a range from row 0 to the used row index over the range's columns,
     * with the end column clamped to the used column index.
     *
     * @return new DataRange's objecct
     */
    public static DataRange clampRangeEndColumn(final int usedRowIndex, final int usedColIndex,
            final DataRange dataRange) {
        // Example: used row 40, used column 10 and a range over columns 2..25 gives rows 0..40 and
        // columns 2..10. The range's own rows are not used.
        return new DataRange(dataRange.getAssociatedSheetName(), 0, dataRange.getStartColIndex(),
                usedRowIndex, Math.min(dataRange.getEndColIndex(), usedColIndex));
    }

    /**
     * @return true only if the range starts at or before the given row index
     */
    public static boolean isStartRowAtOrBefore(final int rowIndex, final DataRange range) {
        return range.getStartRowIndex() <= rowIndex;
    }

    /**
     * Builds a range from column 0 to the given column index over the range's rows,
     * with the end row clamped to the given row index.
     *
     * @return new DataRange's objecct
     */
    public static DataRange clampRangeEndRow(final int rowIndex, final int colIndex,
            final DataRange range) {
        // Example: row 40, column 10 and a range over rows 5..90 gives rows 5..40 and columns
        // 0..10. The range's own columns are not used.
        return new DataRange(range.getAssociatedSheetName(), range.getStartRowIndex(), 0,
                Math.min(range.getEndRowIndex(), rowIndex), colIndex);
    }

    /**
     * @return true only if the range starts at or before the given column index
     */
    public static boolean isStartColumnAtOrBefore(final int columnIndex, final DataRange range) {
        return range.getStartColIndex() <= columnIndex;
    }

    /**
     * Always starts at row 0, column 0 and ends at the sheet's used row and column index.
     */
    private static DataRange getDataRangOfSheet(Sheet sheet) {
        int endRowIndex = sheet.getUsedRowIndex();
        int endColIndex = sheet.getUsedColumnIndex();
        return new DataRange(sheet.getAssociatedName(), 0, 0, endRowIndex, endColIndex);
    }

    /**
     * Hidden sheets are left out, and the order follows workbook.getSheets().
     */
    private static List<DataRange> getDataRangesOfWorkbook(Workbook workbook) {
        List<DataRange> selectedRanges = new ArrayList<>();
        for (final Sheet sheet : workbook.getSheets()) {
            if (!sheet.isHidden()) {
                selectedRanges.add(getDataRangOfSheet(sheet));
            }
        }
        return selectedRanges;
    }

    /**
     * <p> create FindInputBean for searching specified search text in string</p>
     * 
     * @param selectedSheet active sheet <code>Not null</code>
     * @param rowIndex   row_index of active cell
     * @param colIndex   column_index of active cell
     * @param mode       find Mode indicates find scope(Range,Row,Column,Sheet,Workbook etc..)<code>Not null</code>
     * @param searchText text that needs to be searched
     * @param isMatchCase if match-case is true then only search text will be searched exactly in lower or upper case <code>Not null</code>
     * @param isMatchEntireCellContent if match-entire-cell-content is true then only search text will be searched by matching entire content <code>Not null</code>
     * @param isDirectionUp move direction (up or down)
     * @return FindInputBean for Find and Replace
     */
    
    public static FindInputBean getFindInputBean(final Sheet selectedSheet, int rowIndex, int colIndex, int mode, String searchText,
            boolean isMatchCase, boolean isMatchEntireCellContent, boolean isDirectionUp) {
        // Only -1 is checked here; any other unknown mode throws inside getZSFindScopeForAction.
        if (mode == -1) {
            throw new IllegalArgumentException("traverse mode can not be null");
        }
        FindScope  dataList = FindScope.getZSFindScopeForAction(mode);
        // Negative indices are raised to 0, so the active cell lookup never gets a negative index.
        rowIndex = rowIndex<0 ? 0 : rowIndex;
        colIndex = colIndex<0 ? 0 : colIndex;
        ReadOnlyCell activeCell = selectedSheet.getReadOnlyCell(rowIndex,colIndex);
        // The text is decoded before the constructor runs, so the empty check applies to the
        // decoded text.
        String decodedSearchText = Utility.getDecodedString(searchText);
        FindInputBean bean = new FindInputBean(decodedSearchText, activeCell, dataList);
        bean.setMatchCase(isMatchCase);
        bean.setMatchEntireCellContent(isMatchEntireCellContent);
        bean.setDirectionUp(!isDirectionUp);
        return bean;
    }
    
    /**
     * forEach on a list and the stream calls below need API level N.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static List<DataRange> getSelectedDataRanges(FindScope findScope, List<DataRange> list, ReadOnlyCell cell) {
        List<DataRange> selectedDataRanges = new ArrayList<>();
        switch (findScope) {
            // The list's DataRange objects are shared rather than copied, so clamping them here
            // changes the caller's ranges too. A null or empty list gives an empty result.
            case RANGE: {
                if (list != null && !list.isEmpty()) {
                    selectedDataRanges.addAll(list);
                    selectedDataRanges.forEach(new FindConsumer(cell, 1));
                }
                break;
            }
                
            case ROW: {
                final int colIndex = cell.getSheet().getUsedColumnIndex();
                final int rowIndex = cell.getSheet().getUsedRowIndex();
                // With no selection, the active cell's row is searched across columns 0 to the
                // used column. If the row lies below the used area, the result is an empty list.
                if (list.isEmpty()) {
                    // when selected dataRanges is empty
                    if (cell.getRowIndex() > rowIndex) {
                        break; // no
                               // row
                               // found
                    }
                    selectedDataRanges.add(new DataRange(cell.getSheet().getAssociatedName(),
                            cell.getRowIndex(), 0, cell.getRowIndex(), colIndex));
                } else {
                    // Ranges that start below the used row are dropped; the rest are mapped with
                    // the used row and column.
                    Function<DataRange, DataRange> maker = new PresenterDelayedAction(rowIndex, colIndex, 1);
                    selectedDataRanges = (List<DataRange>) list.stream().filter(new DataRangeFilter(rowIndex, 1))
                            .map(maker).collect(Collectors.toList());

                }
                break;
    
            }
            case COLUMN: {
                List<DataRange> selectedColumns = new ArrayList<>();
                final int colIndex = cell.getSheet().getUsedColumnIndex();
                final int rowIndex = cell.getSheet().getUsedRowIndex();
                // Same as ROW, but on the active cell's column over rows 0 to the used row.
                if (list.isEmpty()) {
                    // when selected dataRanges is empty
                    int activeColIndex = cell.getColIndex();
                    if (activeColIndex > colIndex) {
                        break; // no
                               // column
                               // found
                    }
                    selectedColumns.add(new DataRange(cell.getSheet().getAssociatedName(), 0,
                            cell.getColIndex(), rowIndex, cell.getColIndex()));
                } else {
                    selectedColumns = (List<DataRange>) list.stream().filter(new DataRangeFilter(colIndex, 0))
                            .map(new PresenterDelayedAction(rowIndex, colIndex, 0)).collect(Collectors.toList());
                }
                // Returned directly. The list is empty when the active column lies right of the
                // used area.
                return selectedColumns;
            }
            case SHEET: {
                selectedDataRanges.add(getDataRangOfSheet(cell.getSheet()));
                break;
            }
            // One range per visible sheet of the active cell's workbook.
            case WORKBOOK: {
                selectedDataRanges.addAll(getDataRangesOfWorkbook(cell.getSheet().getWorkbook()));
                break;
            }
            // Reached only for a FindScope value without a case here.
            default: {
                throw new IllegalArgumentException();
            }
        }

        return selectedDataRanges;
    }

    /**
     * Lowers each index that lies beyond the named sheet's used row or column and leaves the
     * others as they are; the range is changed in place. Example: used area 40,10 turns rows
     * 50..60, cols 2..30 into rows 40..40, cols 2..10.
     */
    private static void resetOutOfBoundIndexOfDataRange(DataRange range, ReadOnlyCell cell) {
        Sheet sheetByName = cell.getSheet().getWorkbook()
                .getSheetByAssociatedName(range.getAssociatedSheetName());
        final int endRowIndex = sheetByName.getUsedRowIndex();
        final int endColIndex = sheetByName.getUsedColumnIndex();

        // Clamp indices lying beyond the sheet's used area
        int startRowIndex = range.getStartRowIndex();
        int startColIndex = range.getStartColIndex();
        int endingRowIndex = range.getEndRowIndex();
        int endingColIndex = range.getEndColIndex();

        if (startRowIndex > endRowIndex) {
            range.setStartRowIndex(endRowIndex);
        }
        if (startColIndex > endColIndex) {
            range.setStartColIndex(endColIndex);

        }
        if (endingRowIndex > endRowIndex) {
            range.setEndRowIndex(endRowIndex);
        }

        if (endingColIndex > endColIndex) {
            range.setEndColIndex(endColIndex);
        }
    }
    public ReadOnlyCell getActiveCell() {
        return activeCell;
    }
    public FindScope getFindScope() {
        return findScope;
    }
   
    public String getSearchText() {
        return searchText;
    }

    public boolean isDirectionUp() {
        return isDirectionUp;
    }

    public boolean isFindAll() {
        return isFindAll;
    }

    public boolean isFindInAnnotations() {
        return isFindInAnnotations;
    }

    public boolean isFindInContent() {
        return isFindInContent;
    }

    public boolean isFindInFormula() {
        return isFindInFormula;
    }

    public boolean isFindInHiddenRows() {
        return isFindInHiddenRows;
    }

    public boolean isMatchCase() {
        return isMatchCase;
    }

    public boolean isMatchEntireCellContent() {
        return isMatchEntireCellContent;
    }

    public boolean isMatchRegularExpression() {
        return isMatchRegularExpression;
    }

    public void setDirectionUp(boolean isDirectionUp) {
        this.isDirectionUp = isDirectionUp;
    }

    public void setFindAll(boolean isFindAll) {
        this.isFindAll = isFindAll;
    }

    public void setFindInAnnotations(boolean isFindInAnnotations) {
        this.isFindInAnnotations = isFindInAnnotations;
    }

    public void setFindInContent(boolean isFindInContent) {
        this.isFindInContent = isFindInContent;
    }

    public void setFindInFormula(boolean isFindInFormula) {
        this.isFindInFormula = isFindInFormula;
    }

    public void setFindInHiddenRows(boolean isFindInHiddenRows) {
        this.isFindInHiddenRows = isFindInHiddenRows;
    }

    public void setMatchCase(boolean isMatchCase) {
        this.isMatchCase = isMatchCase;
    }

    public void setMatchEntireCellContent(boolean isMatchEntireCellContent) {
        this.isMatchEntireCellContent = isMatchEntireCellContent;
    }

    public void setMatchRegularExpression(boolean isMatchRegularExpression) {
        this.isMatchRegularExpression = isMatchRegularExpression;
    }
}
