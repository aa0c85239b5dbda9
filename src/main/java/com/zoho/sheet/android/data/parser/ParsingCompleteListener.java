/*
 * Declares the callbacks through which a response parser reports what a parsed server response
 * changed, and the getters it uses to read back the lists and maps that go with those changes.
 * ResponseParser receives one of these through setListener before parse runs. Every member is
 * abstract, so a concrete subclass supplies all of them. The members fall into three groups:
 * notifications about sheets, grid, charts, images, buttons and named ranges; getters that return
 * collections of charts, images, buttons and sheet ids; and setter and getter pairs such as the
 * parsing exception and the faulty-list flag.
 */
package com.zoho.sheet.android.data.parser;

import com.zoho.sheet.android.data.workbook.range.Range;
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails;
import com.zoho.sheet.android.data.workbook.range.type.ole.Button;
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData;
import com.zoho.sheet.android.data.workbook.range.type.ole.Image;
import com.zoho.sheet.android.data.workbook.range.type.serverclip.ServerClip;
import java.util.HashMap;
import java.util.List;

/**
 * Because it also implements SheetMessageParser's listener, one object can serve both that parser
 * and ResponseParser.
 */
public abstract class ParsingCompleteListener implements SheetMessageParser.SheetMessageParserListener {
    public abstract void updateSheetView(String sheetId);

    public abstract void updateBoundaries();

    public abstract void updateGrid();

    public abstract void updateFormulaBarContent(String sheetId);

    public abstract void refreshSelectionBox(String sheetId);

    public abstract void updateEditingStatus();

    public abstract void updateFaultyRange(List<Range<Object>> range);

    public abstract void refreshQuickFunctions();

    public abstract void onSheetSwitch(String sheetId);

    /**
     * Despite the "is" prefix, this returns nothing and receives the boolean as an argument; the
     * same holds for isVersionReverted and isContainsOleObj.
     */
    public abstract void isThemeModified(boolean themeModified);

    public abstract void updateFreezePanes(String sheetId);

    public abstract void updateProtectedRange(boolean modify);

    public abstract void isVersionReverted(boolean isVersionReverted);

    public abstract void setChangeDirection(boolean changeDirection);

    public abstract void refreshVisibilityChange();

    public abstract void onSheetInserted();

    public abstract void protectedSheetsRefresh();

    public abstract void modifyChart(String sheetId);

    public abstract void setRemoteZuid(String zuid);

    public abstract void onNameRangeUpdated();

    public abstract void onNameRangeDeleted(String expName);

    public abstract void refreshContextMenu();

    public abstract void refreshSparkLine();

    public abstract void setSkipUIUpdate(boolean skipUIUpdate);

    public abstract void setRecalculateGrid(boolean recalculateGrid);

    public abstract void isContainsOleObj(boolean isContainsOleObj);

    public abstract void onSheetMoved();

    public abstract void onPickListUpdated();

    public abstract void updateLoggerBanner(String xaid);

    public abstract void onMergeCellsUpdated(String sheetId, boolean isRemove);

    public abstract void onFilterUpdated(boolean isFilterApplied);

    /**
     * Image ids arrive as an int array, while onButtonDeleted and deleteChart take String arrays,
     * so the two kinds of id are not interchangeable.
     */
    public abstract void onImageDeleted(String sheetId, int[] ids);

    public abstract void updateCustomFunctions(String string);

    public abstract void initChartData();

    public abstract void onButtonDeleted(String sheetId, String[] ids);

    public abstract void onButtonModified(String sheetId);

    public abstract void onSheetDeleted();

    /**
     * Cells come as an untyped List<Object>, with maxCols passed alongside; updateAffectedCFCells
     * has the same shape.
     */
    public abstract void updateAffectedCells(List<Object> affectedCells, int maxCols);

    public abstract void updateAffectedCFCells(List<Object> affectedCFCells, int maxCols);

    public abstract void editChart(String sheetId);

    public abstract void onSheetTabColorChanged();

    public abstract HashMap<String, String> getSheetTabColorMap();

    public abstract void resizeChart(String sheetId);

    public abstract void insertChart(String sheetId);

    public abstract void initImageList();

    public abstract void onImageResized(String sheetId);

    public abstract void onImageMoved(String sheetId);

    public abstract void onImageInserted(String sheetId);

    public abstract void onImageReplaced(String sheetId);

    /**
     * The range is a raw Range<Object>, the same element type that updateFaultyRange receives in a
     * list.
     */
    public abstract void updateActiveRange(String sheetId, Range<Object> range);

    /**
     * These four chart getters return lists of ChartData, one for each kind of change named in the
     * getter.
     */
    public abstract List<ChartData> getResizedCharts();

    public abstract List<ChartData> getMovedCharts();

    public abstract List<ChartData> getInsertedCharts();

    public abstract List<ChartData> getModifiedCharts();

    public abstract List<Image> getInsertedImages();

    /**
     * Maps keyed and valued by Image; the replace, resize and move getters share this type.
     */
    public abstract HashMap<Image, Image> getReplaceFromToMap();

    public abstract HashMap<Image, Image> getResizeFromToMap();

    public abstract HashMap<Image, Image> getMoveFromToMap();

    public abstract List<Button> getModifiedButtons();

    public abstract String getRemoveClipClientId();

    public abstract List<String> getLockedSheetsList();

    public abstract List<String> getUnlockedSheetList();

    public abstract void onSheetLocked(List<String> curSheetIds);

    public abstract void onSheetUnlocked(List<String> curSheetIds);

    public abstract void onSheetUnHidden();

    public abstract void onSheetHidden();

    public abstract void onSheetRenamed();

    public abstract List<String> getSheetInsertList();

    public abstract List<String> getSheetDeleteList();

    public abstract List<String> getSheetHiddenList();

    public abstract List<String> getSheetUnhiddenList();

    public abstract HashMap<String, String> getSheetRenameMap();

    /**
     * Sheet ids map to Integer positions, unlike the rename map, whose values are Strings.
     */
    public abstract HashMap<String, Integer> getSheetPositionMap();

    public abstract void deleteChart(String sheetId, String[] chartIdsToDelete);

    public abstract void moveChart(String sheetId);

    /**
     * Setter for an Exception that parsingException() returns; both are abstract, so whether the
     * value is kept between calls depends on the subclass.
     */
    public abstract void setParsingException(Exception parsingException);

    public abstract Exception parsingException();

    public abstract void setFetchCountryList(boolean getCountryList);

    /**
     * Builds a String from the resource id, user id, url, published host and an external-share
     * flag; all five inputs are passed in, so the result depends only on the subclass.
     */
    public abstract String getCompleteUrl(String rid, String zuid, String url, String publishedHost, boolean isExternalShare);

    public abstract void onCommentResponse(int which, DiscussionDetails commentInfo, int position);

    public abstract List<String[]> getChartEditData();

    public abstract boolean getUpdateFaultyList();

    /**
     * Pairs with getUpdateFaultyList above; as with the exception pair, the subclass decides how
     * the flag is stored.
     */
    public abstract void setUpdateFaultyList(boolean updateFaultyList);

    public abstract String getCopiedUserId();


}
