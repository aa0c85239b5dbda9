/*
 * Declares what one grid of the workbook offers: its data and cell contents, row and column sizes
 * and hidden state, frozen panes, merges, filters, and the typed range sets for protection,
 * validation, pick lists, pivots, checkboxes, array formulas, sparklines and conditional formats.
 * Most queries take a row and column, or four bounds, and come back with a typed Range or a
 * boolean. Structural edits such as inserting, deleting, shifting, hiding and resizing come with
 * the matching setters, so both the cached layout and the range sets can follow a change. Data
 * loading is tracked through missed-range and faulty markers alongside three viewport slots.
 */
package com.zoho.sheet.android.data.workbook.sheet;

import com.zoho.sheet.android.data.workbook.range.Range;
import com.zoho.sheet.android.data.workbook.range.RangeManager;
import com.zoho.sheet.android.data.workbook.range.WRange;
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo;
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps;
import com.zoho.sheet.android.data.workbook.range.type.ArrayFormula;
import com.zoho.sheet.android.data.workbook.range.type.CheckBox;
import com.zoho.sheet.android.data.workbook.range.type.DataValidation;
import com.zoho.sheet.android.data.workbook.range.type.Picklist;
import com.zoho.sheet.android.data.workbook.range.type.Protect;
import com.zoho.sheet.android.data.workbook.range.type.SparklineData;
import com.zoho.sheet.android.data.workbook.range.type.conditionalFormat.AppliedCondStyleName;
import com.zoho.sheet.android.data.workbook.range.type.conditionalFormat.ConditionalStyleHolder;
import com.zoho.sheet.android.data.workbook.range.type.filter.DataFilter;
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle;
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyleInfo;
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData;
import com.zoho.sheet.android.data.workbook.range.type.ole.Image;
import com.zoho.sheet.android.data.workbook.range.type.pivot.Pivot;
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent;
import com.zoho.sheet.android.data.workbook.sheet.data.Data;
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries;
import com.zoho.sheet.android.data.workbook.style.CellStyle;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cell-level state for a single sheet; the owning Workbook reaches it by id, name or position.
 */
public interface Sheet {
    Data getDataObject();

    /**
     * A quoted form of the name sits next to the plain name, so references can be built without
     * the caller adding quotes.
     */
    String getQuotedName();

    String getName();

    Column getColObject();

    Row getRowObject();

    boolean isVisited();

    int getPosition();

    /**
     * Protection can be tested for a whole selected range or for a single cell.
     */
    boolean isProtectedRange(Range<?> selectedRange);

    boolean isProtectedCell(int row, int column);

    boolean isHidden();

    float getZoom();

    DataFilter getDataFilter();

    List<CellStyle> getAppliedCFStyle(int row, int column);

    /**
     * Converts a scroll offset into a header index; the column version takes the horizontal
     * offset.
     */
    int getRowHeaderPosition(float yScroll);

    int getColHeaderPosition(float xScroll);

    float getColumnLeft(int col);

    float getRowTop(int row);

    /**
     * The conditional-format missed state comes back as a DataMissed object, separate from the
     * cell data.
     */
    DataMissed getCF();

    /**
     * Returns an int code for the given bounds, while isDataAvailable and isCellDataAvailable
     * return plain booleans for the same four bounds.
     */
    int getDataAvailability(int startRow, int startColumn, int endRow, int endColumn);

    ViewportBoundaries getLastUpdatedViewport();

    ViewportBoundaries getViewportBoundaries();

    boolean hasCheckbox(int rowIndex, int colIndex);

    RangeManager<CheckBox> getCheckBoxRanges();

    /**
     * Sparkline data is keyed by an Integer id, the same int id that addSparkline takes.
     */
    HashMap<Integer, SparklineData> getSparklineDataMap();

    List<ConditionalStyleHolder> getAppliedColorScaleStyle(int row, int column);

    boolean isDataAvailable(int startRow, int startColumn, int endRow, int endColumn);

    /**
     * Overloaded: a single row index, or a Range<Object> below; columns get the same pair through
     * isColumnHidden.
     */
    boolean isRowHidden(int visibleRow);

    boolean isRowHidden(Range<Object> range);

    boolean isColumnHidden(Range<Object> range);

    /**
     * The actual sizes sit beside getColumnWidth and getRowHeight; Header likewise keeps
     * getActualDimension apart from getDimension.
     */
    float getActualColWidth(int column);

    float getActualRowHeight(int row);

    List<ConditionalStyleHolder> getAppliedConditionalCellStyles(int row, int column);

    /**
     * Ordinary merges and merge-across ranges are kept in two separate RangeManagers, both typed
     * Object.
     */
    RangeManager<Object> getMergedRangeManager();

    RangeManager<Object> getConditionalFormatRangeManager();

    RangeManager<Object> getMergeAcrossRangeManager();

    Range<Object> getMergeCell(int row, int column);

    RangeManager<SparklineData> getSparklineRangeManager();

    List<Image> getImages();

    /**
     * Takes four bounds here and a Range in the overload below; both return a Range<Object>.
     */
    Range<Object> getExtendedRange(int startRow, int startColumn, int endRow, int endColumn);

    boolean containsMerge(Range<Object> mergeRange);

    Range<Object> getExtendedRange(Range<Object> mergeRange);

    /**
     * Returns the parts of the given bounds not yet loaded, as a JSONArray; the conditional-format
     * variant below does the same for that data, and setMissedRange marks bounds as missed.
     */
    JSONArray getMissedAry(int startRow, int startColumn, int endRow, int endColumn);

    JSONArray getCFMissedAry(int startRow, int startColumn, int endRow, int endColumn);

    /**
     * The used extents for content and for formatting are tracked apart and set through
     * setMaxUsedCell and setMaxUsedCellFormat.
     */
    int getMaxUsedRow();

    int getMaxUsedCol();

    int getMaxUsedFormatRow();

    int getMaxUsedFormatCol();

    /**
     * ArrayFormula is only a type tag, so the returned Range carries the cell's array formula
     * bounds and no formula text.
     */
    Range<ArrayFormula> getArrayFormulaCells(int row, int column);

    RangeManager<DataValidation> getDataValidatedRanges();

    RangeManager<Protect> getProtectedRanges();

    RangeManager<Picklist> getPickListManager();

    RangeManager<Pivot> getPivotRanges();

    RangeManager<Object> getFormRangesManager();

    Range<DataValidation> getDataValidationRange(int row, int column);

    Range<Pivot> getPivotRange(Range<Object> selectedRange);

    /**
     * Looked up by a single cell here, or by a range in the overload below.
     */
    String getPivotId(int row, int column);

    String getPivotId(Range<Object> range);

    IconSetStyle getIconSetCellStyle(int row, int column);

    List<ConditionalStyleHolder> getAppliedIconSetStyle(int row, int column);

    List<WRange<Object>> getSparklineDestiRange();

    SparklineData getSparklineProperty(int row, int col);

    Range<Picklist> getPickListRange(int row, int column);

    List<Range<Picklist>> getPickListRanges(int id);

    boolean isCellDataAvailable(int startRow, int startColumn, int endRow, int endColumn);

    int getFreezeRows();

    int getFreezeColumns();

    float getColumnWidth(int column);

    float getRowHeight(int row);

    String getAssociatedName();

    int getNextVisibleColumn(int visibleColumn);

    int getNextHiddenCol(int column);

    int getPrevVisibleColumn(int visibleColumn);

    int getNextVisibleRow(int visibleRow);

    int getNextHiddenRow(int row);

    int getPrevVisibleRow(int visibleRow);

    ActiveInfo getActiveInfo();

    String getSheetView();

    /**
     * Read back as a list of integers, written through setPersistPosition with four int values.
     */
    List<Integer> getPersistedPosition();

    void setTabcolor(String tabColor);

    void setIsHidden(boolean isHidden);

    String getColStyle(int column);

    boolean isFilterUnderPivotRange(int row, int column);

    boolean hasAppliedConditionalFormat(int row, int column);

    boolean isRangeContainsConditionalFormat(Range<Object> range);

    boolean hasForm();

    boolean hasPickList(int row, int col);

    boolean hasDataValidationRange();

    boolean hasPivot();

    boolean isMergeCell(int row, int column);

    boolean isCellContentHidden(int row, int column);

    CellContent getCellContent(int row, int column);

    Image modifyImage(Image img);

    void reset();

    boolean isRowHiddenByFilter(int visibleRow);

    /**
     * Faultiness is tracked for the whole sheet and per cell; setIsFaulty, setCellFaulty and
     * setRangeFaulty set the matching markers.
     */
    boolean isFaulty();

    boolean isFaulty(int startRow, int startColumn);

    boolean isGridlineVisible();

    boolean isLocked();

    void getForm();

    boolean isArrayFormulaCells(int row, int column);

    RangeManager<ArrayFormula> getArrayFormulas();

    boolean isColumnHidden(int column);

    boolean hasColumnStyle(int column);

    boolean isRangeContainsCheckBox(Range<Object> range);

    List<ChartData> getChartList();

    void setDataFilter(DataFilter dataFilter);

    /**
     * Three viewport slots are kept, the last updated one, the current one and a cached one, each
     * with its own getter and setter.
     */
    void setLastUpdatedViewport(ViewportBoundaries lastUpdatedViewport);

    void setViewportBoundaries(ViewportBoundaries viewportBoundaries);

    ViewportBoundaries getCachedViewportBoundaries();

    void setCachedViewportBoundaries(ViewportBoundaries cachedViewportBoundaries);

    void addSparklineDestRange(WRange<Object> dest);

    void addSparklineRange(int rangeId);

    void insertImage(Image image);

    void insertChart(ChartData chart);

    void deleteButton(String buttonId);

    void deleteImage(int imageId);

    void resetFilter();

    void removeFilter();

    void updateFormRange(Range<Object> range);

    /**
     * Takes a start index and a count, and the column version does the same, so a block is removed
     * in one call.
     */
    void deleteRow(int aryIndex, int noOfRows);

    void deleteColumn(int aryIndex, int noOfCols);

    void setCellFaulty(int startRow, int startColumn, boolean isCFRangesFaulty);

    void setIsFaulty(boolean isFaulty);

    boolean removePickList(int listID);

    void addArrayFormulaCells(Range<ArrayFormula> range);

    void removeArrayFormulaCells(Range<ArrayFormula> range);

    void addProtectedRange(Range<Protect> range);

    void removeProtectedRange(Range<Protect> range);

    void addPivotRange(Range<Pivot> range);

    void removePivotRange(Range<Object> range);

    void setIsVisited(boolean bVisited);

    void setPosition(int newPosition);

    void setRtl(boolean rtl);

    boolean isRtl();

    /**
     * Takes the cell data array, an extra object and a conditional-format array together, and
     * declares plain Exception.
     */
    void setCellContents(JSONArray sData, JSONObject oData, JSONArray cfObjAry) throws Exception;

    /**
     * Hiding takes a count only, while showing takes a size for the rows restored; columns follow
     * the same pattern.
     */
    void hideRow(int firstVisibleRow, int noOfRows);

    void setRow(Row row);

    void setRangeFaulty(Range<Object> range, boolean isCFRangesFaulty);

    void showRow(int firstHiddenRow, int noOfRows, float rowHeight);

    void setRowDimension(int firstRow, int remove, float renderHeight);

    void hideColumn(int firstVisibleColumn, int noOfColumns);

    void setCol(Column col);

    void showColumn(int firstHiddenColumn, int noOfColumns, float columnWidth);

    void setColumnDimension(int firstColumn, int remove, float renderWidth);

    /**
     * The filter state arrives as a two-dimensional int array plus an int array of visible
     * indexes.
     */
    void setFilter(int[][] filtered, int[] visibleArray);

    void setIsLocked(boolean isLocked);

    /**
     * Inserting takes the size to give the new rows; insertColumn takes the width for the new
     * columns.
     */
    void insertRow(int firstRow, int noOfRows, float height);

    void insertColumn(int firstColumn, int noOfColumns, float width);

    void resizeRow(int row, int noOfRows, float nHeight);

    void resizeColumn(int row, int noOfCols, float nHeight);

    /**
     * Sets the number of frozen rows and columns together; they are read back through
     * getFreezeRows and getFreezeColumns.
     */
    void freeze(int rowCount, int colCount);

    /**
     * Each shift takes the range to move; the four calls differ only in direction.
     */
    void shiftCellsLeft(Range<Object> range);

    void shiftCellsRight(Range<Object> range);

    void shiftCellsUp(Range<Object> range);

    void shiftCellsDown(Range<Object> range);

    void setGridlineVisible(boolean isGridlineVisble);

    void addDataValidationRange(Range<DataValidation> range);

    void removeDataValidationRange(Range<DataValidation> range);

    void addCheckBox(Range<CheckBox> checkBox);

    void removeCheckbox(Range<CheckBox> checkbox);

    /**
     * Column-level styles are added, removed and synced by start column, count and style name, and
     * loaded in bulk from a JSONArray.
     */
    void addColStyle(int col, int width, String colStyleName);

    void removeColLevelStyle(int col, int width, String colStyleName);

    void syncColLevelStyles(int col, int count, String colStyleName);

    void initColLevelStyles(JSONArray columnlevelStyleArray) throws JSONException;

    void addConditionalFormatRange(Range<Object> range);

    void initConditionalformatRanges(JSONArray ranges) throws JSONException;

    void setZoom(float fZoom);

    void setMissedRange(int startRow, int startColumn, int endRow, int endColumn);

    void deletePickListRange(Range<Picklist> range);

    /**
     * Binds a range to a pick list by int id and may throw JSONException.
     */
    void addPickListRange(Range<Picklist> plRange, int plID) throws JSONException;

    void initPickList();

    void addSelection(Range<SelectionProps> range);

    void setActiveCell(Range<SelectionProps> range);

    /**
     * Takes the chart metadata as an array and returns it as a List.
     */
    List<ChartData> setChartMeta(ChartData[] chartMeta);

    void setActiveInfo(ActiveInfo activeInfo);

    void addAppliedCondStyle(Range<AppliedCondStyleName> ranges);

    void addIconSetRange(Range<IconSetStyleInfo> range);

    /**
     * Conditional styles and icon sets are loaded in one call from the server array and the
     * prepared list of icon set styles.
     */
    void initAppliedConditionalStyles(JSONArray ranges, ArrayList<IconSetStyle> iconSetStyleInfoList) throws JSONException;

    void initCheckboxRanges(JSONArray rangeary) throws JSONException;

    void initImageRangeManager(List<Image> imglist);

    /**
     * Merges the four bounds, either as one block or as a merge across, and removeMergeCell takes
     * the same four bounds.
     */
    void mergeCell(int startRow, int startColumn, int endRow, int endColumn, boolean isMergeAcross);

    void setName(String sName);

    void addSparkline(int id, SparklineData sparklineData);

    boolean containsSparkline(int row, int column);

    void removeSparklineRange(Range<Object> sparkline);

    void modifyChart(String chartId, ChartData chart);

    /**
     * Both modifyImage and replaceImage return an Image, so the caller gets back the one the sheet
     * holds.
     */
    Image replaceImage(Image img);

    void setStyleName(String name);

    void setMaxUsedCellFormat(int row, int col);

    void setMaxUsedCell(int row, int col);

    void setPersistPosition(int xAxis, int yAxis, int rxAxis, int ryAxis);

    void addForm();

    void removeForm();

    void removeSparklineRangeById(int sparklineId);

    void clearSparklineMeta();

    void clearSparklineDestiRange();

    boolean containsArrayFormula(Range<Object> range);

    void removeMergeCell(int row, int column, int endRow, int endColumn);

    /**
     * Applies a filter update in one call: whether the filter range is set, the filtered indexes,
     * the hidden rows and the filtered columns.
     */
    void updateFilter(boolean filterRangeSet, int[] filteredIndexes, int[][] hideFilter, int[] filterColumn);

    /**
     * Takes the view as a String, which getSheetView reads back, plus a flag telling whether the
     * call comes from a reload.
     */
    void updateSheetView(String strView, boolean fromReload);


}
