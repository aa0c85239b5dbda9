/*
 * Collects the ranges and objects that describe one response's sheet layout and constraints
 * (validations, hidden rows and columns, headers, conditional formats, merges, freezes, filters,
 * charts, images, sparklines and more) so other code can read them back through getters. Apart
 * from the filter map, each add or set method stores the reference it is given, and each getter
 * returns that same reference. A caller that later changes a list it passed in therefore changes
 * what the holder returns. Object fields stay null and cellMetaHeader stays 0 until their setter
 * runs, so readers must handle null. Only the filter map accumulates across calls; every other
 * setter overwrites the previous value.
 */
package com.adventnet.zoho.websheet.model.response.holder;

import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.response.data.CellResponse;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;
import com.adventnet.zoho.websheet.model.response.data.ImageBean;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ConstraintResponseHolder {

    /**
     * Each range list below starts null, and its getter returns null rather than an empty list
     * until the matching add method has been called with a non-null list.
     */
    private List<RangeWrapper> dataValidationRanges;
    private List<RangeWrapper> hiddenRows;
    private List<RangeWrapper> hiddenColumns;
    private List<RangeWrapper> columnHeaderRanges;
    private List<RangeWrapper> rowHeaderRanges;
    private List<RangeWrapper> conditionalFormatRanges;
    private List<RangeWrapper> arrayFormulasRanges;
    private List<RangeWrapper> columnLevelFormats;
    private List<RangeWrapper> mergeCells;
    /**
     * A single wrapper rather than a list; each addFormRange call replaces it.
     */
    private RangeWrapper formRanges;
    private List<RangeWrapper> appliedConditionalCellStyleRanges;
    private List<RangeWrapper> checkBox;
    private List<RangeWrapper> cellProtectedRanges;
    private List<RangeWrapper> selectedRanges;
    private List<RangeWrapper> insertDeleteCellRangeWrapper; // Range where the cells has been inserted/deleted

    /**
     * Written by setPivotRanges and read by getPivotRanges, so the field name differs from both
     * accessors.
     */
    private List<RangeWrapper> pivotRagnes;
    /**
     * Keyed by the road string passed to addFilterBean and created on the first add, so
     * getFilterBean returns null if no filter was ever added.
     */
    private Map<String, FilterBean> filterBeanMap;
    /**
     * Both conditional-format maps are replaced as whole maps by their setters, and neither one is
     * merged with the list held in conditionalFormatRanges.
     */
    private Map<String, List<RangeWrapper>> cfRangeList;
    private Map<String, List<RangeWrapper>> cfFaultyRangeList;
    private Map<String, List<String>> ziaInfoList;
    private List<FreezeWrapper> freezePanes;
    private RangeWrapper maxUsedCells;
    /**
     * A primitive, so it reads 0, not null, before setCellMetaHeader is called.
     */
    private int cellMetaHeader;
    private List<SheetWrapper> sheetViewList;
    private List<SheetWrapper> sheetZoomList;
    private CellResponse cellsReponse;
    private ActiveInfoBean activeInfoBean;
    /**
     * A HashSet, so any string appears at most once however many times a caller added it before
     * passing the set in.
     */
    private HashSet<String> faultySheets;
    private HashMap<String, List<Long>> dependentCellsMap;
    private List<ChartBean> chartBean;
    private List<ImageBean> imageBeans;
    private List<ButtonBean> buttonBeans;
    private DataCleaningBean dataCleaningBean;
    private SparklineBean sparklineBean;

    private List<HideGridWrapper> hideGrid;

    /**
     * After the call the field refers to the caller's list itself. An earlier list is replaced,
     * not merged, and passing null leaves the field null.
     */
    public void addArrayFormulas(final List<RangeWrapper> rangeWrapperList) {
        if (this.arrayFormulasRanges == null) {
            this.arrayFormulasRanges = new ArrayList<>();
        }
        this.arrayFormulasRanges = rangeWrapperList;
    }

    public void addCellResponse(final CellResponse cellsReponse) {
        this.cellsReponse = cellsReponse;
    }

    /**
     * Same replace-on-call behaviour as addArrayFormulas; the list is read back through
     * getCheckBoxRanges, whose name differs from the field.
     */
    public void addCheckBox(final List<RangeWrapper> rangeWrapperList) {
        if (this.checkBox == null) {
            this.checkBox = new ArrayList<>();
        }
        this.checkBox = rangeWrapperList;
    }

    public void addColumnHeaders(final List<RangeWrapper> rangeWrapperList) {
        if (this.columnHeaderRanges == null) {
            this.columnHeaderRanges = new ArrayList<>();
        }
        this.columnHeaderRanges = rangeWrapperList;
    }

    public void addColumnLevelFormats(final List<RangeWrapper> rangeWrapperList) {
        if (this.columnLevelFormats == null) {
            this.columnLevelFormats = new ArrayList<>();
        }
        this.columnLevelFormats = rangeWrapperList;
    }

    /**
     * Fills the list returned by getCondtionalFormatRanges; this is separate from cfRangeList,
     * which setCFRangeList sets.
     */
    public void addConditionalFormats(final List<RangeWrapper> rangeList) {
        if (this.conditionalFormatRanges == null) {
            this.conditionalFormatRanges = new ArrayList<>();
        }
        this.conditionalFormatRanges = rangeList;
    }

    public void addDataValidations(final List<RangeWrapper> rangeWrapperList) { 
        if (this.dataValidationRanges == null) {
            this.dataValidationRanges = new ArrayList<>();
        }
        this.dataValidationRanges = rangeWrapperList;
    }

    /**
     * Stores the caller's map as is, so a later call swaps the whole map rather than adding keys
     * to it.
     */
    public void addDependentCellsMap(HashMap<String, List<Long>> dependentCellsMap) {
        this.dependentCellsMap = dependentCellsMap;

    }

    /**
     * Unlike the list add methods, this accumulates: the map is created on the first call and each
     * call puts one entry. Calling twice with the same road keeps only the later bean, and HashMap
     * accepts a null road or a null bean as an entry.
     */
    public void addFilterBean(final String road, final FilterBean obj) {
        if (filterBeanMap == null) {
            filterBeanMap = new HashMap<>();
        }
        filterBeanMap.put(road, obj);
    }

    public void addFormRange(final RangeWrapper wrapper) {
        this.formRanges = wrapper;
    }

    public void addFreezePanes(final List<FreezeWrapper> panes) {
        this.freezePanes = panes;
    }

    public void addHiddenColumns(final List<RangeWrapper> rangeWrapperList) {
        if (this.hiddenColumns == null) {
            this.hiddenColumns = new ArrayList<>();
        }
        this.hiddenColumns = rangeWrapperList;
    }

    /**
     * Like the other list add methods, a second call discards the rows stored by the first, so a
     * caller must pass every hidden-row range in one list.
     */
    public void addHiddenRows(final List<RangeWrapper> rangeWrapperList) {
        if (this.hiddenRows == null) {
            this.hiddenRows = new ArrayList<>();
        }
        this.hiddenRows = rangeWrapperList;
    }
    
    public void addHideGrid(final List<HideGridWrapper> hideGridwrapper) {
        this.hideGrid = hideGridwrapper;
    }

    public void addMergeCells(final List<RangeWrapper> rangeWrapperList) {
        if (this.mergeCells == null) {
            this.mergeCells = new ArrayList<>();
        }
        this.mergeCells = rangeWrapperList;
    }

    public void addRowHeaders(final List<RangeWrapper> rangeWrapperList) {
        if (this.rowHeaderRanges == null) {
            this.rowHeaderRanges = new ArrayList<>();
        }
        this.rowHeaderRanges = rangeWrapperList;
    }

    /**
     * The getters below return the stored references directly, so changing a returned list or map
     * changes what the holder carries for any later reader.
     */
    public ActiveInfoBean getActiveInfoBean() {
        return activeInfoBean;
    }

    public List<RangeWrapper> getAppliedConditionalCellStyleRanges() {
        return appliedConditionalCellStyleRanges;
    }

    public List<RangeWrapper> getArrayFormulasRanges() {
        return arrayFormulasRanges;
    }

    public List<ButtonBean> getButtonBeans() {
        return buttonBeans;
    }

    public Map<String, List<RangeWrapper>> getCFFaultyRangeList() {
        return cfFaultyRangeList;
    }

    public Map<String, List<RangeWrapper>> getCFRangeList() {
        return cfRangeList;
    }

    public int getCellMetaHeader() {
        return cellMetaHeader;
    }

    public CellResponse getCellsReponse() {
        return cellsReponse;
    }

    public List<ChartBean> getChartBean() {
        return chartBean;
    }

    public List<RangeWrapper> getCheckBoxRanges() {
        return checkBox;
    }

    public List<RangeWrapper> getColumnHeaderRanges() {
        return columnHeaderRanges;
    }

    public List<RangeWrapper> getColumnLevelFormats() {
        return columnLevelFormats;
    }

    public List<RangeWrapper> getCondtionalFormatRanges() {
        return conditionalFormatRanges;
    }

    public DataCleaningBean getDataCleaningBean() {
        return dataCleaningBean;
    }

    public List<RangeWrapper> getDataValidationRanges() {
        return dataValidationRanges;
    }

    public HashMap<String, List<Long>> getDependentCellsMap() {
        return dependentCellsMap;
    }

    public HashSet<String> getFaultySheets() {
        return faultySheets;
    }

    /**
     * Returns the whole road-to-bean map built by addFilterBean, not one bean.
     */
    public Map<String, FilterBean> getFilterBean() {
        return filterBeanMap;
    }

    public RangeWrapper getFormRanges() {
        return formRanges;
    }

    public List<FreezeWrapper> getFreezePanes() {
        return freezePanes;
    }

    public List<RangeWrapper> getHiddenColumns() {
        return hiddenColumns;
    }

    public List<RangeWrapper> getHiddenRows() {
        return hiddenRows;
    }
    
    public List<HideGridWrapper> getHideGrid() {
        return hideGrid;
    }

    public List<ImageBean> getImageBeans() {
        return imageBeans;
    }

    public RangeWrapper getMaxUsedCells() {
        return maxUsedCells;
    }

    public List<RangeWrapper> getMergeCells() {
        return mergeCells;
    }

    public List<RangeWrapper> getPivotRanges() {
        return pivotRagnes;
    }

    public List<RangeWrapper> getRowHeaderRanges() {
        return rowHeaderRanges;
    }

    public List<RangeWrapper> getSelectedRanges() {
        return selectedRanges;
    }

    public List<SheetWrapper> getSheetViewList() {
        return sheetViewList;
    }
    
   public List<SheetWrapper> getSheetZoomList(){
	   return sheetZoomList;
   }

    public SparklineBean getSparklineBean() {
        return sparklineBean;
    }

    public Map<String, List<String>> getZiaInfoList() {
        return ziaInfoList;
    }

    /**
     * Pairs with setInsertDeleteCellRange; the getter name starts with a lower-case word.
     */
    public List<RangeWrapper> getinsertDeleteCellRangeWrapper() {
        return insertDeleteCellRangeWrapper;
    }

    /**
     * The setters below assign without checks, so null is accepted and simply clears the field.
     */
    public void setActiveInfoBean(ActiveInfoBean activeInfoBean) {
        this.activeInfoBean = activeInfoBean;
    }

    public void setButtonBean(final List<ButtonBean> buttonBeans) {
        this.buttonBeans = buttonBeans;
    }

    public void setCFFaultyRangeList(final Map<String, List<RangeWrapper>> CFFaultyList) {
        this.cfFaultyRangeList = CFFaultyList;
    }

    public void setCFRangeList(final Map<String, List<RangeWrapper>> CFList) {
        this.cfRangeList = CFList;
    }

    public void setCellMetaHeader(int cellMetaHeader) {
        this.cellMetaHeader = cellMetaHeader;
    }

    public void setChartBean(final List<ChartBean> chartBean) {
        this.chartBean = chartBean;
    }

    public void setDataCleaningBean(final DataCleaningBean dataCleaningBean) {
        this.dataCleaningBean = dataCleaningBean;

    }
 
   
    public void setFaultySheets(HashSet<String> faultySheets) {
        this.faultySheets = faultySheets;
    }
    
    public void setImageBean(final List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    /**
     * Replaces any earlier insert/delete range list with the argument itself, as the add methods
     * above do.
     */
    public void setInsertDeleteCellRange(final List<RangeWrapper> rangeWrapperList) {
        if (this.insertDeleteCellRangeWrapper == null) {
            this.insertDeleteCellRangeWrapper = new ArrayList<>();
        }
        this.insertDeleteCellRangeWrapper = rangeWrapperList;
    }

    /**
     * Holds one wrapper; getMaxUsedCells returns it unchanged.
     */
    public void setMaxUsedCells(RangeWrapper wrapper) {
        this.maxUsedCells = wrapper;
    }

    public void setPivotRanges(final List<RangeWrapper> rangeList) {
        this.pivotRagnes = rangeList;
    }

    public void setSheetViewList(final List<SheetWrapper> sheetwrapper) {
        this.sheetViewList = sheetwrapper;
    }
  
    public void setSheetZoomList(final List<SheetWrapper> sheetZoomList){
    	this.sheetZoomList = sheetZoomList;
    }   
    public void setSparklineBean(final SparklineBean bean) {
        this.sparklineBean = bean;
    }

    public void setZiaInfoList(Map<String, List<String>> ziaInfoList) {
        this.ziaInfoList = ziaInfoList;
    }
}
