package com.adventnet.zoho.websheet.model.util;
import boofcv.generate.a_2;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.paste.CopyPaste;
import com.adventnet.zoho.websheet.model.paste.PasteAction;
import com.zoho.sheet.util.FilterBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {
    /**
     * Merges a rectangle whose top-left cell is the anchor. A single cell (1×1) is left untouched,
     * and so is a type not listed below.
     */
    public static void mergeCellRange(final Sheet sheet, final int sr, final int sc, final int er, final int ec,final int type, boolean isWrapScenario) {
        Cell anchorCell = sheet.getCell(sr, sc);
        int nColumns = ec - sc + 1;
        int nRows = er - sr + 1;
        if ((nColumns > 1 || nRows > 1)) {
            // Clearing comes before the merge details are added, so the covered cells are emptied
            // first.
            RangeUtil.clearForMerge(sheet, sr, sc, er, ec, type, isWrapScenario);
            switch (type) {
                // merge the whole range into one cell
                case 149:
                    sheet.addMergeCellDetails(anchorCell, nRows, nColumns);
                    if(nRows > 1){
                        // This call and the one below clear sparklines from every covered cell
                        // except the anchor. The first takes the rows under the anchor row across
                        // the full width. The second takes the rest of the anchor row.
                        clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr+1, sc, er, ec));
                    }
                    if(nColumns > 1){
                        clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr, sc+1, sr, ec));
                    }
                    break;
                // merge each column of the range into one cell
                case 150:
                    for (int colIndex = sc; colIndex <= ec; colIndex++) {
                        Cell cell = sheet.getCell(sr, colIndex);
                        sheet.addMergeCellDetails(cell, nRows, 1);
                    }
                    // Each column keeps its top cell, so only rows sr+1..er are cleared.
                    clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr+1, sc, er, ec));
                    break;
                // merge each row of the range into one cell
                case 151:
                    for (int rowIndex = sr; rowIndex <= er; rowIndex++) {
                        Cell cell = sheet.getCell(rowIndex, sc);
                        sheet.addMergeCellDetails(cell, 1, nColumns);
                    }
                    // Each row keeps its leftmost cell, so only columns sc+1..ec are cleared.
                    clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr, sc+1, er, ec));
                    break;
                // merge the whole range and center it
                case 152:
                    sheet.addMergeCellDetails(anchorCell, nRows, nColumns);
                    // Only the anchor cell is centered, because it is the one that shows the
                    // merged content.
                    setRangeHalign(sheet, sr, sc, sr, sc, "center", false);
                    if(nRows > 1){
                        clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr+1, sc, er, ec));
                    }
                    if(nColumns > 1){
                        clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr, sc+1, sr, ec));
                    }
                    break;
            }
        }
    }
    
     public static void setRangeBorder(final Workbook workbook, final List<DataRange> dRangeList, final int options, final String style) throws Exception{
        Iterator<DataRange> dRangeIterator = dRangeList.iterator();
        DataRange dRange;
        int startRow;
        int startCol;
        int endRow;
        int endCol;
        boolean extendToEachCell;
        while(dRangeIterator.hasNext()){
            dRange = dRangeIterator.next();
            startRow = dRange.getStartRowIndex();
            startCol = dRange.getStartColIndex();
            endRow = dRange.getEndRowIndex();
            endCol = dRange.getEndColIndex();
            // A range covering rows 0..65535 spans whole columns, so the border is applied to each
            // cell.
            extendToEachCell = (0 == startRow && endRow == 65535);
            setRangeBorder(workbook.getSheetByAssociatedName(dRange.getAssociatedSheetName()), startRow, startCol, endRow, endCol, options, extendToEachCell, style);
        }
    }
     
    /**
     * urls, captions and targets are read by the same index, so captions and targets need at least
     * urls.length() entries. A non-null linkedText overwrites every cell's value before any link
     * is set.
     */
    public static void HyperlinkAction(final Sheet sheet, final String action, final int sr, final int sc, final int er, final int ec, final JSONArray urls, final JSONArray captions, final JSONArray targets, final String linkedText) {
        for (int i = sr; i <= er; i++) {
            for (int j = sc; j <= ec; j++) {
                Cell cell = sheet.getCell(i, j);
                if (linkedText != null) {
                    setCellValue(cell, linkedText);
                }
                if ("remove".equalsIgnoreCase(action)) {
                    cell.removeLinks();
                } else  {
                    // Existing links are dropped first, so the given URLs replace them rather than
                    // adding to them.
                    cell.removeLinks();
                    int l = urls.length();
                    for (int k = 0; k < l; k++) {
                        String caption = Utility.getDecodedString(captions.getString(k));
                        String url = Utility.getDecodedString(urls.getString(k));
                        int target = targets.getInt(k);
                        // Only a single-link request may turn a non-empty caption into the cell's
                        // value, and only when no linkedText was given.
                        if (l == 1) {
                            if(linkedText == null && caption != null && (caption.length() > 0)){
                                if (!caption.equals(cell.getContent())) {
                                    cell.setValue(Value.getInstance(caption, sheet.getWorkbook().getFunctionLocale()));
                                    // Links are removed again after the value is replaced.
                                    cell.removeLinks();
                                }
                            }
                        }
                        // On a non-string cell the caption becomes the cell's displayed content.
                        if (cell.getValue().getType() != Cell.Type.STRING) {
                            caption = cell.getContent();
                        }
                        Link.BindingType type;
                        // A caption equal to the cell content binds the link to the whole cell.
                        // Any other caption binds it to that text.
                        if (caption != null && caption.equals(cell.getContent())) {
                            type = Link.BindingType.CELL;
                        } else {
                            type = Link.BindingType.CONTENT;
                        }
                        String link = EngineUtils1.validateLink(url, sheet.getWorkbook());
                        // A URL that fails validation is skipped without an error.
                        if(link != null)
                        {
                            cell.addLink(new Link(link, caption, target, type));
                        }
                    }
                }
            }
        }
    }
    
    public static void setRangeBold(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int type, final boolean isColumnRange) {
        String value = getBoldValue(type);
        // A row span of 0..65535 is formatted as whole columns even when isColumnRange is false.
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnBold(sheet, sc, ec, value);
        } else {
            setRangeBold(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeColor(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String type, final boolean isColumnRange) {
        String value = getColorValue(type);
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnColor(sheet, sc, ec, value);
        } else {
            setRangeColor(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeFontName(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String value, final boolean isColumnRange) {
        // Here only the flag selects column formatting. A 0..65535 row span goes through the
        // per-range path.
        if (isColumnRange) {
            setColumnFontName(sheet, sc, ec, value);
        } else {
            setRangeFontName(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeFontSize(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String value, final boolean isColumnRange) {
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnFontSize(sheet, sc, ec, value);
        } else {
            setRangeFontSize(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeHalign(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String halignValue, final boolean isColumnRange) {
        String value = getHalignValue(halignValue);
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnHalign(sheet, sc, ec, value);
        } else {
            setRangeHalign(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeItalic(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int type, final boolean isColumnRange) {
        String value = getItalicValue(type);
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnItalic(sheet, sc, ec, value);
        } else {
            setRangeItalic(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeStrikeThrough(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int type, final boolean isColumnRange) {
        String value = getStrikeThroughValue(type);
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnStrikeThrough(sheet, sc, ec, value);
        } else {
            setRangeStrikeThrough(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeTextColor(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String value, final boolean isColumnRange) {
        String textColorCode = getColorValue(value);
        // Only the flag selects column formatting here as well.
        if (isColumnRange) {
            setColumnTextColor(sheet, sc, ec, textColorCode);
        } else {
            setRangeTextColor(sheet, sr, sc, er, ec, textColorCode);
        }
    }

    public static void setRangeUnderline(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int type, final boolean isColumnRange) {
        String value = getUnderlineValue(type);
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnUnderline(sheet, sc, ec, value);
        } else {
            setRangeUnderline(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeValign(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String value, final boolean isColumnRange) {
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnValign(sheet, sc, ec, value);
        } else {
            setRangeValign(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeWrap(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int type, final boolean isColumnRange) {
        String value = getWrapValue(type);
        // Only the flag selects column formatting here as well.
        if (isColumnRange) {
            setColumnWrap(sheet, sc, ec, value);
        } else {
            setRangeWrap(sheet, sr, sc, er, ec, value);
        }
    }
    
    /**
     * A new name is added. An existing name is replaced unless autoChange is set, and in that case
     * nothing changes and null is returned.
     */
    public static List<Cell> addNamedExpression(Sheet currentSheet, String name, String value, String scope, boolean commit, boolean autoChange) {
    Workbook workbook = currentSheet.getWorkbook();
    NamedExpression namedExpression = workbook.getNamedExpression(name);
    if (namedExpression == null) {
      namedExpression = new NamedExpression(currentSheet.getWorkbook(), name, value, scope, commit, CellReference.ReferenceMode.A1);
      return workbook.addNamedExpression(namedExpression);
    } else if(!autoChange){
      NamedExpression newNamedExpression = new NamedExpression(currentSheet.getWorkbook(), name, value, scope, commit, CellReference.ReferenceMode.A1);
      return workbook.updateNamedExpression(namedExpression, newNamedExpression);
    }
    return null;
  }
    
    public static void clearAll(Workbook workbook, List<DataRange> dataRangeList) {
        DataRange dataRange;
        int startRow;
        int startCol;
        int endRow;
        int endCol;
        Iterator<DataRange> iterator = dataRangeList.iterator();
        while (iterator.hasNext()) {
            dataRange = iterator.next();
            startRow = dataRange.getStartRowIndex();
            startCol = dataRange.getStartColIndex();
            endRow = dataRange.getEndRowIndex();
            endCol = dataRange.getEndColIndex();
            ActionUtil.clearAll(workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName()), startRow, startCol, endRow, endCol);
        }
    }
    
    /**
     * With no filter range on the sheet, or a null filterObject, the given bean (possibly null) is
     * returned as is.
     */
    public static FilterBean applyFilterCondition(Sheet sheet, JSONObject filterObject, FilterBean bean, boolean notify) {
        FilterRange fr = sheet.getFilterRange();
        if(fr != null){
            Filter filter = fr.getFilter();
            if(filterObject != null){
                // "P" replaces the whole filter. Otherwise "C" and "SC" set the first and second
                // nested levels under the current filter.
                if(filterObject.has("P"))
                {
                    JSONObject jsonObject = filterObject.getJSONObject("P");
                    Filter pFilter = getFilter(jsonObject);
                    fr.setFilter(pFilter);
                }
                else 
                {
                    if(filter == null)
                    {
                        filter = new Filter(Filter.Type.NONE); 
                        fr.setFilter(filter); 
                    }
                    if(filterObject.has("C")){
                        JSONObject jsonObject = filterObject.getJSONObject("C");
                        Filter cFilter = getFilter(jsonObject);
                        filter.setChildFilter(cFilter);
                    }
                    if(filterObject.has("SC"))
                    {
                        JSONObject jsonObject = filterObject.getJSONObject("SC");
                        Filter scFilter = getFilter(jsonObject);
                        // "SC" needs a child filter to exist already, either from before or from
                        // "C" in the same object.
                        filter.getChildFilter().setChildFilter(scFilter);
                    }
                }
                Range range = fr.getRange();
                int startRow = range.getStartRowIndex();
                int endRow = range.getEndRowIndex();
                int startCol = range.getStartColIndex();
                int endCol = range.getEndColIndex();
                fr.executeCurrentFilterConditions();
                // sr is one past the range's first row, and er is its last row.
                JSONObject clipBoardHolder = a_2.v("sr", (startRow+1),"er", endRow);
                if(bean == null)
                {
                    bean =  new FilterBean(false,false,true,false,clipBoardHolder);
                }
                else
                {
                    int actualAction = bean.getActualAction();
                    // Keeps the created, removed and range-updated flags and the actual action of
                    // the incoming bean. The third flag is always set to true.
                    FilterBean filterBean1 = new FilterBean(bean.isFilterCreated(),bean.isFilterRemoved(),true,bean.isFilterRangeUpdated(),clipBoardHolder);
                    filterBean1.setActualAction(actualAction);
                    bean = filterBean1;
                } 
                bean.setReconstructFilterIcon(true);
                
                if(notify){
                    range.updateChartReGenStatus(true);
                }
                
            }
        }
        return bean;
    }
    public static List<Cell> deleteColumn(Sheet sheet, final int startCol , final int noOfCols) throws Exception{
        return sheet.removeColumn(startCol, noOfCols);
    }

    /**
     * Removes noOfRows rows that are not hidden by a filter, counting from startRow. Filter-hidden
     * rows in between are kept. A startRow past the last row gives an empty list.
     */
    public static List<Cell> deleteRow(Sheet sheet, int startRow, final int noOfRows) throws Exception{
        List<Cell> returnValue = new ArrayList<Cell>();
        if(startRow >= sheet.getRowNum()){
            return returnValue;
        } 
        int rowIndex = -1;
        int rowCount =0;
        int endRow = startRow + noOfRows;
        int lastVisibleRow = -1;
        if(endRow > sheet.getRowNum()){
            // Clips the count to the rows that exist. With 100 rows, startRow 95 and 10 rows
            // requested, this gives 5.
            lastVisibleRow = noOfRows - (endRow - sheet.getRowNum());
            lastVisibleRow = RangeUtil.getNthUnfilteredRowIndex(sheet, startRow, lastVisibleRow);
        }
        else{
            lastVisibleRow = RangeUtil.getNthUnfilteredRowIndex(sheet, startRow, noOfRows);
        }
        // Walks bottom-up, so removing a block never shifts rows still to be visited. Runs of
        // unfiltered rows are removed as one block when a filtered row or startRow is reached. For
        // example, with rows 5..9 and row 7 filtered, rows 8–9 are removed first, then rows 5–6.
        for(int i = lastVisibleRow ; i >= startRow ; i--){
            Row row = sheet.getReadOnlyRow(i).getRow();
            if(row == null || !"filter".equals(row.getVisibility())) {
                rowIndex = i;
                rowCount ++;
                if(i == startRow) {
                    returnValue.addAll(sheet.removeRow(i, rowCount));
                }
            } else {
                if(rowIndex != -1) {
                    returnValue.addAll(sheet.removeRow(rowIndex, rowCount));
                    rowIndex = -1;
                    rowCount = 0;
                }
            }
        } 
        return returnValue ;
    }
    
    
    public static List<Cell> insertColumn(Sheet sheet, final int startCol , final int noOfCols, final int copyOrigin) throws SheetEngineException, Exception{
        return sheet.insertColumn(startCol, noOfCols, copyOrigin); 
    }

    public static List<Cell> insertRow(Sheet sheet, final int startRow, final int noOfRows, final int copyOrigin) throws SheetEngineException, Exception{
        return sheet.insertRow(startRow, noOfRows, copyOrigin);
    }

    public static void setRangeBorder(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int options,final boolean isColumnRange, final String combination) throws Exception{
        if(isColumnRange){
            setRangeBorder(sheet, sr, sc, 65535, ec, options, combination);
        }else{
            setRangeBorder(sheet, sr, sc, er, ec, options, combination);
        }
    }

    public static void removeFilterCondition(Sheet sheet, int startRow, int endRow) {
        FilterRange fr = sheet.getFilterRange();
        if(fr != null){
            // endRow is exclusive.
            for(int i = startRow; i < endRow; i++){
                fr.applyFilterAll(i);
            }
        }
    }
    
    private static DataRange checkServerClipSizeAndExtendDestRanges(final Sheet sheet, final Sheet destSheet, final int currentRow, final int currentCol, int startRow, int startCol, int endRow, int endCol, final int pasteSpecialType, final String cssType) throws Exception{
        if(sheet == null){
            throw new ProhibitedActionException("Error.Range.Does.Not.Exist");    
        }    
            
        int rows = endRow - startRow + 1;
        int cols = endCol - startCol + 1;

        boolean isUndoOperatation = (pasteSpecialType == 148);

        // Grows the destination to at least the clipboard size (currentRow × currentCol). Undo
        // (148) onto a multi-cell destination keeps the destination as given. For example, a
        // one-cell destination at (10,2) with a 3×4 clip becomes rows 10–12 and columns 2–5.
        if(rows*cols == 1 || (!isUndoOperatation)){
            if(rows < currentRow) {
                endRow = startRow + currentRow - 1;
                rows = endRow-startRow+1;
            }

            if(cols < currentCol) {
                endCol = startCol + currentCol - 1;
                cols = endCol - startCol +1;
            }
        }

        if(endRow >= 65536){
            throw new ProhibitedActionException("Error.Row.Limit.Exceed");
        }

        if(endCol >= 256){
            throw new ProhibitedActionException("Error.Column.Limit.Exceed");
        }
        int totalNoOfCells = 0;
        // When whole columns (65536 rows) or whole rows (256 columns) were copied, the cell count
        // uses the sheet's used extent instead of the full span.
        if(currentRow == 65536) {
            totalNoOfCells = (sheet.getUsedRowIndex() + 1)*cols;
        } else if(currentCol == 256){
            totalNoOfCells = (sheet.getUsedColumnIndex() + 1)*rows;
        } else{
            totalNoOfCells = (endRow-startRow+1) * (endCol-startCol+1);
        }
        // More than 65536 target cells is refused.
        if(totalNoOfCells > 65536){
            throw new ProhibitedActionException("Error.Cell.Limit.Exceed");
        }
        DataRange destDataRange = new DataRange(destSheet.getAssociatedName(), startRow, startCol, endRow, endCol);
        // Locked-range check runs only after the size limits pass, on the extended range.
        if(RangeUtil.isRangeHasLockedRange(destSheet, destDataRange, cssType, pasteSpecialType)){
            throw new ProhibitedActionException("ProtectedRange.alert.ProtectRangeMessage");    
        }
        return destDataRange;
    }

    public static void setRangeBorder(final Sheet sheet, final JSONObject clipBoardHolder) throws Exception {
        int sr = clipBoardHolder.getInt("sr"); 
        int sc = clipBoardHolder.getInt("sc"); 
        int er = clipBoardHolder.getInt("er"); 
        int ec = clipBoardHolder.getInt("ec"); 
        int os = clipBoardHolder.getInt("sa");  
        String[] classAndProperty = getClassAndProperty (os);
        // "sa" selects the style class and property. A value of "-1" clears the property by
        // passing null.
        RangeUtil.setCellStyleProperty(sheet, sr, sc, er, ec, classAndProperty[0], classAndProperty[1], clipBoardHolder.getString("v").equals("-1") ? null : clipBoardHolder.getString("v"));
    }
    
    /**
     * Pastes one source range into one selection. Filter ranges are then updated for each range
     * actually written, which may differ from the selection. The result may be null.
     */
    public static List<Range> copyPaste(final Sheet currentSheet, final Sheet copySheet, int sr, int sc, int er, int ec, int dr, int dc, int der, int dec, final ActionConstants.PasteSpecialEnum pasteSpecialType, final boolean skipBlanks, final boolean isCutAction) {
            Range srcRange = new Range(copySheet, sr, sc, er, ec);
            Range selectionRange = new Range(currentSheet, dr, dc, der, dec);
            PasteAction action = new CopyPaste(isCutAction, Arrays.asList(srcRange), Arrays.asList(selectionRange), pasteSpecialType, skipBlanks, false);
            action.paste();
            List<Range> destRanges = action.getDestRanges();
            if(destRanges != null)
            {
                for(Range destRange : destRanges)
                {
                    Sheet sheet = destRange.getSheet();
                    sr = destRange.getStartRowIndex();
                    sc = destRange.getStartColIndex();
                    er = destRange.getEndRowIndex();
                    ec = destRange.getEndColIndex();
                    updateFilterRange(sheet, sr, sc, er, ec);
                }
            }
            return destRanges;
    }
}
