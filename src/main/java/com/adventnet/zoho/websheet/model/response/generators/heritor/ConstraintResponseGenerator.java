/*
 * Declares one contract that joins thirty-two generator interfaces covering freeze panes, headers,
 * hidden rows and columns, merges, filters, formats, selection, images, charts, sparklines, zoom
 * and data cleaning, so that a single implementing object can be handed to code that needs any of
 * them. Every method here is abstract, and an implementation must supply these along with whatever
 * the extended interfaces add. Apart from generateResponse, each method returns void, so what it
 * contributes can reach a caller only through the implementing object's own state or other side
 * effects. generateResponse is the only method here that hands a result back.
 */
package com.adventnet.zoho.websheet.model.response.generators.heritor;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;
import com.adventnet.zoho.websheet.model.response.data.ImageBean;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.response.generators.ActiveInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.AggregatedCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.AppliedConditionalCellStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ArrayFormulasGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ButtonInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.CellResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ChartInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.CheckBoxGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ColumnHeaderGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ColumnLevelFormatsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ConditionalFormatRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.DataCleaningGenerator;
import com.adventnet.zoho.websheet.model.response.generators.DataValidationRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.FaultySheetsGenerators;
import com.adventnet.zoho.websheet.model.response.generators.FetchDataGenerator;
import com.adventnet.zoho.websheet.model.response.generators.FilterDetailsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.FormRangeGenerators;
import com.adventnet.zoho.websheet.model.response.generators.FreezePanesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.HiddenColumnGenerators;
import com.adventnet.zoho.websheet.model.response.generators.HiddenRowGenerators;
import com.adventnet.zoho.websheet.model.response.generators.HideGridGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ImageInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.InsertDeleteCellGenerator;
import com.adventnet.zoho.websheet.model.response.generators.MaxUsedCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.MergeCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.OleObjectsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RangeInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RowHeadersGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SelectionRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetViewResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetZoomResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SparklineInfoGenerator;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * ActiveInfoGenerator and FaultySheetsGenerators are also extended by DocumentResponseGenerator,
 * and generateActiveInfo and generateFaultySheets are declared with the same parameter types in
 * both contracts, so a class implementing both needs only one body for each.
 */
public interface ConstraintResponseGenerator extends FreezePanesGenerator,RangeInfoGenerator,AggregatedCellsGenerator, ArrayFormulasGenerator,
OleObjectsGenerator,FormRangeGenerators,FaultySheetsGenerators,ColumnHeaderGenerators,RowHeadersGenerator,HiddenRowGenerators,
HiddenColumnGenerators,MergeCellsGenerator,CellResponseGenerator,FetchDataGenerator,ConditionalFormatRangeGenerator, DataValidationRangeGenerator,FilterDetailsGenerator,
ColumnLevelFormatsGenerator,SelectionRangeGenerator, ActiveInfoGenerator,InsertDeleteCellGenerator,AppliedConditionalCellStylesGenerator,MaxUsedCellsGenerator,
HideGridGenerator,CheckBoxGenerator,ImageInfoGenerator,ButtonInfoGenerator,ChartInfoGenerator,SparklineInfoGenerator,SheetZoomResponseGenerator, SheetViewResponseGenerator,DataCleaningGenerator {

    public void generateMergeCells(List<RangeWrapper> mergeCells);

    public void generateColumnHeaders(List<RangeWrapper> columnHeaders);

    /**
     * decimalCellList, errorCellSet and filteredRanges are typed as List, HashSet and ArrayList,
     * so a caller holding a different Set or List implementation for the last two must copy it
     * into these concrete types first.
     */
    public void generateAggregatedCells(String sheetName, List<Cell> decimalCellList, HashSet<Cell> errorCellSet, ArrayList<RangeWrapper> filteredRanges, FilterBean filterBean, MacroResponse macroResponse, boolean isnull);

    public void generateRowHeaders(List<RangeWrapper> rows);

    public void generateArrayFormulas(List<RangeWrapper> arrayFormulas);

    /**
     * The object's placement arrives as four separate int bounds, from startRow and startColumn to
     * endRow and endColumn, while width and height arrive as Strings, so any numeric reading of
     * the size happens inside the implementation.
     */
    public void generateOleObjectsResponse(int oleObjectsId, String oleName, int startRow, int startColumn, int endRow, int endColumn, String encryptedFile, String path, String type, String width, String height);

    public void generateFormRangeResponse(RangeWrapper formRange);

    public void generateFreezeResponse(List<FreezeWrapper> freezeCells);

    public void generateHiddenRows(List<RangeWrapper> rows);

    public void generateHiddenColumns(List<RangeWrapper> columns);
    
    public void generateCellResponse();
    
    /**
     * The sheet names come as a HashSet, so a name appears at most once per call.
     */
    public void generateFaultySheets(HashSet<String> sheetNames, boolean isSpreadSheetLocked);
    
    public void generateFilterDetails(String sheetName, FilterBean filterBean);

    public void generateConditionalFormatRange(List<RangeWrapper> conditionals);

    public void generateDataValidationRange(List<RangeWrapper> rangeWrapperList);

    /**
     * The selection is passed as start and end rows and columns, a focus row and an active cell
     * given as a String, all tied to the named sheet.
     */
    public void generateSelectionResponse(String sheetName, int selectedStartrow, int selectedStartcolumn, int selectedEndrow, int selectedEndcolumn, int focusCellRow, String activeCell);

    public void generateColumnLevelFormats(List<RangeWrapper> list);

    public void generateRangeInfo(ArrayList<RangeWrapper> filteredranges);

    /**
     * Same signature as in DocumentResponseGenerator, so one implementation serves both contracts.
     */
    public void generateActiveInfo(ActiveInfoBean activeInfo);

    public void generateInsertDeleteCellsInfo(List<RangeWrapper> list);

    /**
     * Each String key maps to its own list of ranges, which lets one call carry several groups of
     * ranges at once.
     */
    public void generateAppliedConditionalCellStyles(Map<String, List<RangeWrapper>> finalRanges);

    public void generateMaxUsedCells(RangeWrapper maxRange);

    public void generateHideGrid(List<HideGridWrapper> hideGridWrappers);

    public void generateCheckBox(List<RangeWrapper> checkbox);

    public void generateImageInfo(List<ImageBean> imagebean);

    public void generateButtonInfo(List<ButtonBean> buttonbean);

    public void generateChartInfo(List<ChartBean> charts);

    /**
     * Takes a single SparklineBean, unlike the image, button and chart methods above, which take
     * lists.
     */
    public void generateSparklineInfo(SparklineBean sparkline);

    public void generateSheetZoomResponse(List<SheetWrapper> zoomSheetWrapperList);

    /**
     * Has the same parameter type as generateSheetZoomResponse, a list of SheetWrapper, so the two
     * methods are told apart only by name.
     */
    public void generateSheetViewResponse(List<SheetWrapper> badSheetWrapperList);

    public void generateDataCleaningInfo(DataCleaningBean dataBean);
	
    /**
     * dataArray is a net.sf.json JSONArray, which ties both callers and implementations of this
     * method to that JSON library.
     */
    public void generateDataResponse(String sheetName, JSONArray dataArray,boolean freshReq);

    /**
     * Declared to throw Exception, so any caller that goes through this interface must catch or
     * declare Exception even if an implementation throws nothing. The Object return type leaves
     * the concrete result type to the implementation, which may narrow it covariantly.
     */
    public Object generateResponse() throws Exception;

}
