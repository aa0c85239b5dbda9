/*
 * Builds a response for a workbook change that holds only what the current viewports can show.
 * Callers pass the cells, ranges and objects an action touched to the generate* methods. Each
 * method keeps the entries on sheets that Constraints reports as in the viewport or in the active
 * viewport, and stores them in a ConstraintResponseHolder that is shared with the
 * ConstraintJsonResponseCreator built in the constructor. Cell data flows through shared fields:
 * generateRangeInfo, generateAggregatedCells and generateFaultySheets must all run before
 * generateCellResponse. generateCellResponse trims those cell collections in place, which changes
 * what generateDataCleaningInfo and generateSparklineInfo see if they run after it.
 */
package com.adventnet.zoho.websheet.model.response.generators.heritor.impl;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.creator.ResponseCreator;
import com.adventnet.zoho.websheet.model.response.creator.impl.ConstraintJsonResponseCreator;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.Area;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.response.data.CellResponse;
import com.adventnet.zoho.websheet.model.response.data.CellResponseJsonImpl;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.response.data.Constraints;
import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;
import com.adventnet.zoho.websheet.model.response.data.ImageBean;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.response.generators.heritor.ConstraintResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.response.holder.ConstraintResponseHolder;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Instances carry per-response state in their fields and in the holder, and no method here clears
 * that state between calls.
 */
public class ConstraintResponseGeneratorImpl implements ConstraintResponseGenerator{

	private static final Logger LOGGER = Logger.getLogger(ConstraintResponseGeneratorImpl.class.getName());
	
	/**
	 * JSON object that generateOleObjectsResponse and generateSelectionResponse write into under
	 * numeric string keys.
	 */
	JSONObject responseJson  = new JSONObject();
	Workbook workbook;
	Constraints constraints;
	WorkbookContainer container;
	ConstraintResponseHolder responseHolder;
	ResponseCreator responseCreator;
	/**
	 * Cells edited by the action, stored by reference in generateAggregatedCells; trimCellsList
	 * removes entries from this very list.
	 */
	List<Cell> srcCells;
	/**
	 * Cells gathered by generateAggregatedCells whose values may follow from the action;
	 * trimCellsList removes entries from it and then adds the edited cells into it.
	 */
	HashSet<Cell> dependentCells;
	/**
	 * Changed ranges set by generateRangeInfo; cells inside any of them are dropped from both cell
	 * collections before the cell response is built.
	 */
	ArrayList<RangeWrapper> rangeList;
	/**
	 * Faulty sheet names from generateFaultySheets; the active viewport sheet is always taken out
	 * of this set.
	 */
	HashSet<String> faultySheets;
	/**
	 * Set to true only by generateFaultySheets, and nothing here resets it to false.
	 */
	boolean isActiveSheetFaulty;
	
	/**
	 * The holder is created here and handed to the response creator, so the creator is bound to
	 * the same holder that every generate* method fills.
	 */
	public ConstraintResponseGeneratorImpl(WorkbookContainer cont, Workbook wb, Constraints cons) {
		this.workbook = wb;
		this.constraints = cons;
		this.container = cont;
		responseHolder = new ConstraintResponseHolder();
		responseCreator = new ConstraintJsonResponseCreator(container, workbook, responseHolder);
	}
	
	/**
	 * Trims and merges the cells first, then passes the ranges, the trimmed edited cells, the
	 * merged set and the faulty-sheet state to CellResponseJsonImpl. rangeList must be set
	 * whenever either cell collection is non-empty, because trimCellsList loops over it.
	 */
	private CellResponse getCellData()
	{
		HashSet<Cell> resultantCells =  trimCellsList(); //Merge cell details with Range Wrapper and return resultant compared form
		CellResponse cellResponse = new CellResponseJsonImpl( workbook, this.rangeList, this.srcCells, resultantCells, this.constraints, this.faultySheets, isActiveSheetFaulty);
		return cellResponse;
	}

	/**
	 * Groups dependent cells that lie in the active viewport by sheet associated name, encoding
	 * each cell as one long. In generateCellResponse this runs after trimCellsList, so it reads
	 * the dependent set with in-range cells removed and the edited cells added.
	 */
	private HashMap<String, List<Long>> getDependentCellsList(){
		HashMap<String, List<Long>> dependentCellMap = new HashMap<String, List<Long>>();
		// An absent or empty set yields an empty map, never null.
		if(this.dependentCells==null || this.dependentCells.isEmpty())
			return dependentCellMap;
		String sheetName = "";
		for(Cell dependentCell: dependentCells){
			if(!constraints.isCellInActiveViewPort(dependentCell))
				continue;
			sheetName = dependentCell.getRow().getSheet().getAssociatedName();
			List<Long> dependentCellList = null;
			// A sheet's list is created the first time that sheet is seen and reused after that;
			// the put below re-stores the same list object when it already exists.
			if(dependentCellMap.containsKey(sheetName))
				dependentCellList = dependentCellMap.get(sheetName);
			else
				dependentCellList = new ArrayList<Long>();
			int rowIndex = dependentCell.getRowIndex(), columnIndex = dependentCell.getColumnIndex();
			// cell key packs row and column, 256 columns per row
			long number = (rowIndex * 256) + columnIndex;
			dependentCellList.add(new Long(number));
			dependentCellMap.put(sheetName, dependentCellList);
		}
		return dependentCellMap;
	}

	/**
	 * Returns true only when the cell's sheet name equals the wrapper's and both indexes fall
	 * within the bounds, with ends inclusive. For example, a wrapper over rows 2–5 and cols 0–3
	 * contains (5,3) but not (6,3).
	 */
	private boolean isCellLiesInRange(RangeWrapper rangeWrapper,Cell cell){
		int rowIndex = cell.getRowIndex();
		int columnIndex = cell.getColumnIndex();
		if(rangeWrapper.getSheetName().equals(cell.getRow().getSheet().getAssociatedName())){
			if( rangeWrapper.getstartRow() <= rowIndex && rangeWrapper.getEndRow() >= rowIndex && rangeWrapper.getstartCol() <= columnIndex && rangeWrapper.getEndCol() >= columnIndex ){
			   return true;
			}
			else
			{
			   return false;	
			}
		}
		else
			return false;
	}

	/**
	 * Adds each edited cell into the dependent set and returns that same set object, so the field
	 * dependentCells then holds both groups. The same cell object present in both appears only
	 * once.
	 */
	private HashSet<Cell> mergeCellsList(HashSet<Cell> dependentCellList,List<Cell> srcCellList)
	{
		if(dependentCellList == null)
			return (HashSet<Cell>)srcCellList;

		if(srcCellList != null)
		{
		   int size = srcCellList.size();
		   for(int index = 0; index < size; index++)
		   {
		   	   Cell srcCell = srcCellList.get(index);
		   	   dependentCellList.add(srcCell);
		   }	
		}
		return dependentCellList;
	}
	
	/**
	 * Removes from both collections, in place, each cell lying in any range of rangeList, then
	 * merges them. For example, if rangeList holds Sheet1 rows 0–9 col 0, an edited cell at (4,0)
	 * on Sheet1 is removed and one at (4,1) stays.
	 */
	private HashSet<Cell> trimCellsList()
	{
		if(dependentCells != null)
		{
		   // An explicit Iterator lets cells be removed during the loop; the break stops at the
		   // first matching range, since one match is enough to drop the cell.
		   for (Iterator<Cell> depItr = dependentCells.iterator(); depItr.hasNext();) {
                Cell dependentCell = depItr.next();
                for(RangeWrapper rangeWrapper : rangeList){
                    if(isCellLiesInRange(rangeWrapper, dependentCell)) {
                        depItr.remove();
                        break;
                    }
                }
            } 
		}
		if(srcCells != null)
		{
		    // srcCells is the list the caller handed to generateAggregatedCells, so that list must
		    // support removal.
		    for(Iterator<Cell> srcItr = srcCells.iterator(); srcItr.hasNext();)
		    {
              Cell srcCell = srcItr.next();
              for(RangeWrapper rangeWrapper : rangeList){
                  if(isCellLiesInRange(rangeWrapper,srcCell)) {
                      srcItr.remove();
                      break;
                  }
                   } 
          	}
		}
		return mergeCellsList(dependentCells, srcCells);
	}

	@Override
	public void generateActiveInfo(ActiveInfoBean activeInfoBean) {
		responseHolder.setActiveInfoBean(activeInfoBean);
	}
	
	@Override
	public void generateAggregatedCells(String sheetName, List<Cell> srcCells, HashSet<Cell> dependentCells, ArrayList<RangeWrapper> rangeList, FilterBean filterBean, MacroResponse macroRes, boolean isActiveSheet) {
	    String activeSheetId = this.constraints.getContemporaryViewPort().getActiveViewPortSheetName();
	    Sheet activeSheet = workbook.getSheetByAssociatedName(activeSheetId);
	    this.srcCells = srcCells;
	    // A null argument is replaced by an empty set, so dependentCells is never null after this
	    // call; a non-null argument is added to directly.
	    if(dependentCells == null) {
	        dependentCells = new HashSet<Cell>();
		}
		if(rangeList != null && !rangeList.isEmpty()) {
			for (RangeWrapper rangeWrapper : rangeList) {
				Sheet refSheet = workbook.getSheetByAssociatedName(rangeWrapper.getSheetName());
				// Ranges naming a sheet that the workbook cannot find are skipped.
				if(refSheet != null) {
					List<Range> rangeL = Arrays.asList(new Range(refSheet, rangeWrapper.getstartRow(), rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol()));
					dependentCells.addAll(ReEvaluate.getReEvaluateDependents(rangeL, Collections.emptyList(), isActiveSheet));
				}
			}
		}
		if(macroRes != null) {
			// If a calculate is requested but no active viewport sheet resolves, the else branch
			// runs and the macro's own dependent list is used instead.
			if(macroRes.IsCalculate() && activeSheet != null) {
				dependentCells.addAll(activeSheet.getFormulaCells());
			}
			else {
			  dependentCells.addAll(macroRes.getDependentCellList());
			}
		}
		Sheet targetSheet = workbook.getSheetByAssociatedName(sheetName);
		// Filter formulas are recalculated only when the target sheet exists, the filter has row
		// details and its criteria were touched.
		if(filterBean != null && targetSheet != null && filterBean.getRowsDetails() != null && filterBean.isCriteriaTouched()) {
			dependentCells.addAll(workbook.recalculateFilterFormulas());
		}
		this.dependentCells = dependentCells;
	}

	@Override
	public void generateAppliedConditionalCellStyles(Map<String, List<RangeWrapper>> cfMap) {
		HashMap<String, List<RangeWrapper>> cfRangesInViewPort = new HashMap<String, List<RangeWrapper>>();
		HashMap<String, List<RangeWrapper>> faultyCFRangesInViewPort = new HashMap<String, List<RangeWrapper>>();
		if(cfMap == null || cfMap.isEmpty()){
		   responseHolder.setCFRangeList(cfRangesInViewPort);
		   responseHolder.setCFFaultyRangeList(faultyCFRangesInViewPort);
		   return; 
		}
		List<RangeWrapper> rangeWrapperList,cfFaultyRangesToAdd,cfRangesToAdd;
		for(String sheetAssociatedName: cfMap.keySet()) {
			cfFaultyRangesToAdd = new ArrayList<RangeWrapper>();
			cfRangesToAdd = new ArrayList<RangeWrapper>();
			rangeWrapperList = cfMap.get(sheetAssociatedName);
			// A sheet with an empty list is skipped and contributes nothing.
			if(rangeWrapperList.isEmpty()) {
				continue;
			}
			// Only the first wrapper's operation type decides which branch handles the whole
			// sheet's list.
			RangeWrapper oldCFRange = rangeWrapperList.get(0);
			if(oldCFRange.getOperationType() == CommandConstants.OperationType.APPLIED_CONDITIONAL_FORMATS){
	            // An applied-formats list on a sheet in the viewport is stored whole, and the
	            // break ends the loop, so sheets after it in map order are not examined. On a
	            // sheet outside the viewport the list is dropped and the loop moves on.
	            if(constraints.isSheetInViewPort(oldCFRange.getSheetName())){
	               cfRangesInViewPort.put(sheetAssociatedName, rangeWrapperList);
	               responseHolder.setCFRangeList(cfRangesInViewPort);
	               break;
	        	}
			}else{
				ArrayList<Area> activeSheetAreas = null;
				// Each wrapper is intersected with every active viewport area. The overlaps keep
				// each wrapper's own operation type and are merged into cfRangesToAdd by
				// ResponseUtils.
				if(constraints.isSheetInActiveViewPort(sheetAssociatedName)){
				   activeSheetAreas = constraints.getContemporaryViewPort().getActiveViewPortAreas(sheetAssociatedName);
				   if(activeSheetAreas != null) {
					   for(Area activeArea : activeSheetAreas) {
					       for(RangeWrapper rangeWrapper : rangeWrapperList) {
			                   DataRange dataRange1 = new DataRange(sheetAssociatedName,rangeWrapper.getstartRow(),rangeWrapper.getstartCol(),rangeWrapper.getEndRow(), rangeWrapper.getEndCol());
			                   DataRange dataRange2 = new DataRange(sheetAssociatedName, activeArea.getStartRow(), activeArea.getStartCol(), activeArea.getEndRow(), activeArea.getEndCol());
			                   DataRange resultingRange = RangeUtil.intersection(dataRange1, dataRange2);
			                   if(resultingRange != null) {
			                       RangeWrapper newCFRange = new RangeWrapper(sheetAssociatedName,resultingRange.getStartRowIndex(),resultingRange.getStartColIndex(),resultingRange.getEndRowIndex(),resultingRange.getEndColIndex(),rangeWrapper.getOperationType());
			                       ResponseUtils.mergeAndAddRangeWrapperToList(newCFRange, cfRangesToAdd);
			                   }
					       }
				       }
				   }
				}
				// Data viewport areas are first narrowed by isAreaInViewPort against the active
				// areas, which are still null when the sheet is not active. Pieces clipped here
				// take the first wrapper's operation type and go to the faulty list.
				List<Area> areas = constraints.getContemporaryViewPort().getDataViewPortAreas(sheetAssociatedName);
				if( areas != null ) {
				   for(Area area : areas) {
					   List<Area> isAreaInViewPort = constraints.getContemporaryViewPort().isAreaInViewPort(activeSheetAreas, area);
					   for(Area dataArea : isAreaInViewPort) {
						   for(RangeWrapper rangeWrapper : rangeWrapperList) {
			                   DataRange dataRange1 = new DataRange(sheetAssociatedName, rangeWrapper.getstartRow(), rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol());
			                   DataRange dataRange2 = new DataRange(sheetAssociatedName, dataArea.getStartRow(), dataArea.getStartCol(), dataArea.getEndRow(), dataArea.getEndCol());
			                   DataRange resultingRange = RangeUtil.intersection(dataRange1, dataRange2);
			                   if(resultingRange != null) {
			                       RangeWrapper newCFRange = new RangeWrapper(sheetAssociatedName,resultingRange.getStartRowIndex(),resultingRange.getStartColIndex(),resultingRange.getEndRowIndex(),resultingRange.getEndColIndex(),oldCFRange.getOperationType());
			                       ResponseUtils.mergeAndAddRangeWrapperToList(newCFRange, cfFaultyRangesToAdd);
						
			                   }
						   }
					   }
				   }
				}
				// A sheet gets a key in either map only if it produced at least one piece for that
				// map.
				if(!cfRangesToAdd.isEmpty()) { 
					cfRangesInViewPort.put(sheetAssociatedName,cfRangesToAdd);
				}
				if(!cfFaultyRangesToAdd.isEmpty()){ 
				    faultyCFRangesInViewPort.put(sheetAssociatedName,cfFaultyRangesToAdd);
				}
			}
	     }
	     responseHolder.setCFRangeList(cfRangesInViewPort);
	     responseHolder.setCFFaultyRangeList(faultyCFRangesInViewPort);
	}

	@Override
	public void generateArrayFormulas(List<RangeWrapper> arrayRanges) {
		List<RangeWrapper> arrayRangesList = new ArrayList<RangeWrapper>();
		for(RangeWrapper arrayRangeWrapper : arrayRanges) {
			if(constraints.isSheetInViewPort(arrayRangeWrapper.getSheetName())){
				arrayRangesList.add(arrayRangeWrapper);
			}
		}
		responseHolder.addArrayFormulas(arrayRangesList);
	}

	@Override
	public void generateButtonInfo(List<ButtonBean> buttonBean) {
		if(buttonBean == null || buttonBean.isEmpty()) {
 		   return;
 	    }
		List<ButtonBean> buttonBeanList = new ArrayList<ButtonBean>();
		for(ButtonBean buttonBeanIns : buttonBean) {
			if(constraints.isSheetInActiveViewPort(buttonBeanIns.getSheetName())) {
				buttonBeanList.add(buttonBeanIns);
			}
		}
		responseHolder.setButtonBean(buttonBeanList);	
	}

	@Override
	public void generateCellResponse() {
	    CellResponse cellResponseJsonImpl = this.getCellData();
	    responseHolder.addCellResponse(cellResponseJsonImpl); 
	    HashMap<String, List<Long>> dependentCellsList = this.getDependentCellsList();
	    responseHolder.addDependentCellsMap(dependentCellsList);
	    responseHolder.setCellMetaHeader(constraints.getCellMetaBit());
	}

	@Override
	public void generateChartInfo(List<ChartBean> chartBean) {
		if(chartBean == null || chartBean.isEmpty()) {
   		   return ;
   	    }
   	    List<ChartBean> chartBeanList = new ArrayList<ChartBean>();
   	    for(ChartBean chartBeanObj : chartBean) {
   	    	if(constraints.isSheetInViewPort(chartBeanObj.getSheetName())) {
   	    		chartBeanList.add(chartBeanObj);
   	    	}
   	    }
   	    responseHolder.setChartBean(chartBeanList);
	}

	@Override
	public void generateCheckBox(List<RangeWrapper> checkBoxRanges) {
		List<RangeWrapper> checkBoxRangeList = new ArrayList<RangeWrapper>();
		for(RangeWrapper checkBoxRangeWrapper : checkBoxRanges) {
			if(constraints.isSheetInViewPort(checkBoxRangeWrapper.getSheetName())){
				checkBoxRangeList.add(checkBoxRangeWrapper);
			}
		}
		responseHolder.addCheckBox(checkBoxRangeList);
	}

	@Override
	public void generateColumnHeaders(List<RangeWrapper> columnHeadersRanges) {
		List<RangeWrapper> columnHeadersList = new ArrayList<RangeWrapper>();
		for(RangeWrapper columnHeadersRangeWrapper : columnHeadersRanges) {
			if(constraints.isSheetInViewPort(columnHeadersRangeWrapper.getSheetName())){
				columnHeadersList.add(columnHeadersRangeWrapper);
			}
		}
		responseHolder.addColumnHeaders(columnHeadersList);
	}

	@Override
	public void generateColumnLevelFormats(List<RangeWrapper> colFormatRanges) {
		List<RangeWrapper> colFormatRangesList = new ArrayList<RangeWrapper>();
		for(RangeWrapper colFormatRangeWrapper : colFormatRanges) {
			if(constraints.isSheetInViewPort(colFormatRangeWrapper.getSheetName())){
				colFormatRangesList.add(colFormatRangeWrapper);
			}
		}
		responseHolder.addColumnLevelFormats(colFormatRangesList);		
	}

	@Override
	public void generateConditionalFormatRange(List<RangeWrapper> cFRange) {
		List<RangeWrapper> cFRangesList = new ArrayList<RangeWrapper>();
		for(RangeWrapper cFRangesWrapper : cFRange) {
			if(constraints.isSheetInViewPort(cFRangesWrapper.getSheetName())){
				cFRangesList.add(cFRangesWrapper);
			}
		}
		responseHolder.addConditionalFormats(cFRangesList);	
	}

	@Override
	public void generateDataCleaningInfo(DataCleaningBean dataCleaningBean) {
		List<RangeWrapper> dataCleaningRanges = new ArrayList<RangeWrapper>();
		if(srcCells != null) {
			for(Cell srcCell : srcCells) {
				String sheetName = srcCell.getRow().getSheet().getAssociatedName();
				if(constraints.isSheetInActiveViewPort(sheetName)){
					int row = srcCell.getRowIndex();
					int col = srcCell.getColumnIndex();
					dataCleaningRanges.add(new RangeWrapper(sheetName, row, col, row, col));						
				}
			}
		}
		if(this.dependentCells != null) {
			for(Cell depCell : dependentCells) {
				String sheetName = depCell.getRow().getSheet().getAssociatedName();
				if(constraints.isSheetInActiveViewPort(sheetName)){
					int row = depCell.getRowIndex();
					int col = depCell.getColumnIndex();
					dataCleaningRanges.add(new RangeWrapper(sheetName, row, col, row, col));						
				}
			}
		}
		// Whole changed ranges are added only for MODIFY operations or undo actions;
		// dataCleaningBean must be non-null, since it is read here and in the copy below.
		if(rangeList != null && (dataCleaningBean.getOperationType() == CommandConstants.OperationType.MODIFY
					|| dataCleaningBean.isUndoAction())) {
			for(RangeWrapper range : rangeList) {
				String sheetName = range.getSheetName();
				if(constraints.isSheetInActiveViewPort(sheetName)){
					dataCleaningRanges.add(range);
				}
			}
		}
		// The copy keeps every other field of the incoming bean; only the range list is replaced.
		dataCleaningBean = new DataCleaningBean(dataCleaningBean.getOperationType(), dataCleaningRanges, dataCleaningBean.getAssociatedSheetName(), dataCleaningBean.getUpdatedCount() , dataCleaningBean.getDuplicateCount(), dataCleaningBean.isUndoAction(), dataCleaningBean.getActionType());
		responseHolder.setDataCleaningBean(dataCleaningBean);
	}

	@Override
	public void generateDataResponse(String sheetAssociatedName, JSONArray dataResponsePara, boolean isSheet) { 
		CellResponseJsonImpl cellResponseJson = null;
		if(isSheet)
		{
			cellResponseJson = new CellResponseJsonImpl(workbook, sheetAssociatedName, dataResponsePara, constraints);
		}
		else
		{
			cellResponseJson = new CellResponseJsonImpl(workbook, sheetAssociatedName, dataResponsePara.getInt(0), dataResponsePara.getInt(1), dataResponsePara.getInt(2), dataResponsePara.getInt(3), constraints);
		}
		responseHolder.addCellResponse(cellResponseJson);
		responseHolder.setCellMetaHeader(constraints.getCellMetaBit());
	}

	@Override
	public void generateDataValidationRange(List<RangeWrapper> dVRange) {
		List<RangeWrapper> dVRangesList = new ArrayList<RangeWrapper>();
		for(RangeWrapper dVRangeObj : dVRange) {
			if(constraints.isSheetInViewPort(dVRangeObj.getSheetName())){
				dVRangesList.add(dVRangeObj);
			}
		}
		responseHolder.addDataValidations(dVRangesList);	
	}

	@Override
	public void generateFaultySheets(HashSet<String> faultySheetsSet,boolean isAllSheetsFaulty) {
		if(isAllSheetsFaulty){
			String allSheetsSet[] = workbook.getAssociatedSheetNames();
			faultySheetsSet  = new HashSet<String>(Arrays.asList(allSheetsSet));
		}
		this.faultySheets = faultySheetsSet;
		String activeSheetName = constraints.getContemporaryViewPort().getActiveViewPortSheetName();
		if(faultySheets.contains(activeSheetName)){
			faultySheets.remove(activeSheetName);
			isActiveSheetFaulty = true;
		}
		responseHolder.setFaultySheets(faultySheets);
	}

	@Override
	public void generateFilterDetails(String associatedSheetName , FilterBean filterBean) {
		// This is the only method here that checks constraints for null; the bean is stored under
		// its sheet name.
		if(constraints!= null && constraints.isSheetInViewPort(associatedSheetName))			
		    responseHolder.addFilterBean(associatedSheetName,filterBean);
	}

	@Override
	public void generateFormRangeResponse(RangeWrapper formRangeWrapper) {
		// A form range on a sheet outside the viewport is dropped without any record.
		if(constraints.isSheetInViewPort(formRangeWrapper.getSheetName())){
			responseHolder.addFormRange(formRangeWrapper);
		}
	}

	@Override
	public void generateFreezeResponse(List<FreezeWrapper> freezePanes) {
		List<FreezeWrapper> freezePanesList = new ArrayList<FreezeWrapper>();
		for(FreezeWrapper freezePane : freezePanes) {
			// Freeze panes are matched by their associated sheet name rather than a range sheet
			// name.
			if(constraints.isSheetInViewPort(freezePane.getAssociatedSheetName())){
				freezePanesList.add(freezePane);
			}
		}
		responseHolder.addFreezePanes(freezePanesList);
	}

	@Override
	public void generateHiddenColumns(List<RangeWrapper> columnSplitRanges) {
		List<RangeWrapper> hiddenColumnsList = new ArrayList<RangeWrapper>();
		for(RangeWrapper hiddenColumnWrapper : columnSplitRanges) {
			if(constraints.isSheetInViewPort(hiddenColumnWrapper.getSheetName())){
				hiddenColumnsList.add(hiddenColumnWrapper);
			}
		}
		responseHolder.addHiddenColumns(hiddenColumnsList);	
	}

	@Override
	public void generateHiddenRows(List<RangeWrapper> rowSplitRanges) {
		List<RangeWrapper> hiddenRowsList = new ArrayList<RangeWrapper>();
		for(RangeWrapper hiddenRowWrapper : rowSplitRanges) {
			if(constraints.isSheetInViewPort(hiddenRowWrapper.getSheetName())){
				hiddenRowsList.add(hiddenRowWrapper);
			}
		}
		responseHolder.addHiddenRows(hiddenRowsList);	
	}

	@Override
	public void generateHideGrid(List<HideGridWrapper> hideGridList) {
		List<HideGridWrapper> hideGridInVisibleSheetList = new ArrayList<HideGridWrapper>();
		for(HideGridWrapper hideGridWrapper : hideGridList) {
			if(constraints.isSheetInViewPort(hideGridWrapper.getAssociatedSheetName())){
				hideGridInVisibleSheetList.add(hideGridWrapper);
			}
		}
		responseHolder.addHideGrid(hideGridInVisibleSheetList);	
	}

	@Override
	public void generateImageInfo(List<ImageBean> ImageBean) {
		if(ImageBean == null || ImageBean.isEmpty())
			return ;
		List<ImageBean> imageBeanList = new ArrayList<ImageBean>();
		for(ImageBean imageBeanObj : ImageBean) {
			if(constraints.isSheetInViewPort(imageBeanObj.getSheetName())){
				imageBeanList.add(imageBeanObj);
			}
		}
		responseHolder.setImageBean(imageBeanList);	
	}

	@Override
	public void generateInsertDeleteCellsInfo(List<RangeWrapper> insDelCellsList) {
		List<RangeWrapper> insDelCellsInViewportList = new ArrayList<RangeWrapper>();
		for(RangeWrapper insDelCellRanges : insDelCellsList) {
			if(constraints.isSheetInViewPort(insDelCellRanges.getSheetName())){
				insDelCellsInViewportList.add(insDelCellRanges);
			}
		}
		responseHolder.setInsertDeleteCellRange(insDelCellsInViewportList);	
	}

	@Override
	public void generateMaxUsedCells(RangeWrapper maxUsedCellsWrapper) {
		// Kept only for the active viewport sheet; otherwise the holder's previous value is left
		// as it was.
		if(constraints.isSheetInActiveViewPort(maxUsedCellsWrapper.getSheetName())){
			responseHolder.setMaxUsedCells(maxUsedCellsWrapper);
		}
	}

	@Override
	public void generateMergeCells(List<RangeWrapper> mergeRanges) {
		List<RangeWrapper> mergeRangesList = new ArrayList<RangeWrapper>();
		for(RangeWrapper mergedRangeWrapper : mergeRanges) {
			if(constraints.isSheetInViewPort(mergedRangeWrapper.getSheetName())){
				mergeRangesList.add(mergedRangeWrapper);
			}
		}
	    responseHolder.addMergeCells(mergeRangesList);	
	}

	@Override
	public void generateOleObjectsResponse(int oleActionVal, String sheetAssociatedName, int left, int top, int width, int height, String objName, String oleName ,String oleICalString,String function,String cloneType) {
		// The object's JSON is built only when its sheet is in the viewport. It is stored under
		// key "30", so a later call replaces an earlier one.
		if(constraints.isSheetInViewPort(sheetAssociatedName)){
			JSONObject oleJSON = new JSONObject();
	        oleJSON.put("action", oleActionVal);//No i18n
	        oleJSON.put("currentSheet", sheetAssociatedName);//No i18n
	        oleJSON.put("left",     left);//No i18n
	        oleJSON.put("top",      top); //No i18n
	        oleJSON.put("height",   width); //No i18n
	        oleJSON.put("width",    height); //No i18n
	        oleJSON.put("dummyId",  objName); //No i18n
	        oleJSON.put("name",     oleName); //No i18n
	        oleJSON.put("caption",   oleICalString); //No i18n
	        oleJSON.put("function",     function); //No i18n
	        oleJSON.put("cloneType",     cloneType); //No i18n
	        responseJson.put(30+"", oleJSON);
		}
	}

	@Override
	public void generateRangeInfo(ArrayList<RangeWrapper> rangesList) {
		  this.rangeList = rangesList;
	}

	@Override
	public Object generateResponse() {
		// Delegates to the creator that the constructor bound to this generator's holder.
		return responseCreator.getCreatedResponse();
	}

	@Override
	public void generateRowHeaders(List<RangeWrapper> rowHeaderRanges) {
		List<RangeWrapper> rowHeadersList = new ArrayList<RangeWrapper>();
		for(RangeWrapper rowHeadersWrapper : rowHeaderRanges) {
			if(constraints.isSheetInViewPort(rowHeadersWrapper.getSheetName())){
				rowHeadersList.add(rowHeadersWrapper);
			}
		}
	    responseHolder.addRowHeaders(rowHeadersList);	
	}

	@Override
	public void generateSelectionResponse(String sheetName, int sr, int sc, int er, int ec, int type, String direction) {
		// Selection is written with no viewport filtering, under key "36", and is replaced on each
		// call.
		JSONObject sJSON = new JSONObject();
        sJSON.put("sn", sheetName);//No i18n
        sJSON.put("sr", sr);//No i18n
        sJSON.put("sc", sc);//No i18n
        sJSON.put("er", er);//No i18n
        sJSON.put("ec", ec);//No i18n
        sJSON.put("type", direction);//No i18n
        responseJson.put(36+"", sJSON);
	}

	@Override
	public void generateSheetViewResponse(List<SheetWrapper> sheetViewWrapper) {
		// View and zoom lists are passed through without viewport filtering.
		responseHolder.setSheetViewList(sheetViewWrapper);
	}

	@Override
	public void generateSheetZoomResponse(List<SheetWrapper> sheetZoomWrapper) {
		responseHolder.setSheetZoomList(sheetZoomWrapper);
	}

	@Override
	public void generateSparklineInfo(SparklineBean sparklineBean) {
		List<SparklinesGroup> modifiedSparklinesGroup = sparklineBean.getModifiedSparklinesGroupList();
		HashSet<Sheet> faultySheet = new HashSet<Sheet>();
		CommandConstants.OperationType operType = sparklineBean.getOperationType();
		String associatedSheetName = sparklineBean.getAssociatedSheetName();
		// associatedSheet must resolve whenever there are cells or ranges to map, since it is
		// dereferenced below without a null check.
		Sheet associatedSheet = this.workbook.getSheetByAssociatedName(associatedSheetName);
		List<DataRange> sourceRanges = sparklineBean.getSourceRange();
		List<DataRange> srcRangeList = new ArrayList<DataRange>();
		List<RangeWrapper> visibleRanges = new ArrayList<RangeWrapper>();
		
		if(modifiedSparklinesGroup != null && !modifiedSparklinesGroup.isEmpty()) {
			// Iterator removal edits the bean's own list in place. Only a group's first sparkline
			// decides, and groups with no sparklines stay.
			for(Iterator<SparklinesGroup> itr = modifiedSparklinesGroup.iterator(); itr.hasNext();) {
				SparklinesGroup sp = itr.next();
				List<SparklinesGroup.Sparkline> sparkLinesList = sp.getSparklinesList();
				if(!sparkLinesList.isEmpty()) {
					Range range = sparkLinesList.get(0).getDestinationRange();
					// This filtering is skipped entirely when constraints is null.
					if(this.constraints != null && !this.constraints.isSheetInActiveViewPort(range.getSheet().getAssociatedName())) {
						faultySheet.add(sp.getSparklinesList().get(0).getDestinationRange().getSheet());
						itr.remove();
					}
				}
			}
		}
		
		List<DataRange> sourceCells = new ArrayList<DataRange>();
		if(this.srcCells != null && !srcCells.isEmpty()) {
			for(Cell cell : this.srcCells) {
				// Every cell is labelled with the associated sheet's name, whatever sheet it lies
				// on.
				sourceCells.add(new DataRange(associatedSheet.getAssociatedName(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex()));
			}
		}
		if(this.dependentCells != null && !dependentCells.isEmpty()) {
			for(Cell cell : this.dependentCells) {
				sourceCells.add(new DataRange(associatedSheet.getAssociatedName(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex()));
			}
		}
		if(this.rangeList != null && !this.rangeList.isEmpty()) {
			for(RangeWrapper rw : rangeList) {
				// Only active viewport ranges go to visibleRanges, but every range is still
				// checked against the sparkline sources below.
				if(this.constraints.isSheetInActiveViewPort(rw.getSheetName())){
					visibleRanges.add(rw);
				}
				DataRange dest = new DataRange(rw.getSheetName(), rw.getstartRow(), rw.getstartCol(), rw.getEndRow(), rw.getEndCol());
				for(SparklinesGroup sparklineGroup : associatedSheet.getSparklinesGroupList()) {
					for(SparklinesGroup.Sparkline sprkLine : sparklineGroup.getSparklinesList()) {
						DataRange rangeIntersect = null;
						// A sparkline with no source range is skipped; any exception while
						// converting or intersecting is logged at INFO and treated as no overlap.
						try{
							Range sourceRange;
							if((sourceRange = sprkLine.getSourceRange()) == null)
								continue;
							rangeIntersect = RangeUtil.intersection(dest, sourceRange.toDataRange());
						}
						catch(Exception ex) {
							LOGGER.log(Level.INFO, "Error in creating sparkline source range from expression ::: " + ex);
							rangeIntersect = null;
						}
						if(rangeIntersect != null){
							SparklinesGroup.SparklineOrientation orient = sprkLine.getSourceOrientation();
							int startRow = rangeIntersect.getStartRowIndex();
							int startCol = rangeIntersect.getStartColIndex();
							int endRow = rangeIntersect.getEndRowIndex();
							int endCol = rangeIntersect.getEndColIndex();
							// Walks a single axis: HORIZONTAL steps rows at the starting column,
							// and other orientations step columns at the starting row. For
							// example, an overlap over rows 2–4 and cols 1–3 yields
							// (2,1),(3,1),(4,1) when horizontal and (2,1),(2,2),(2,3) otherwise.
							for(;startRow <= endRow && startCol <= endCol; ) {
								sourceCells.add(new DataRange(rangeIntersect.getAssociatedSheetName(), startRow, startCol, startRow, startCol));
								if(orient == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
									startRow++;
								}
								else {
									startCol++;
								}
							}
						}
					}
				}
			}
		}
		
		// Each collected cell is mapped through every sparkline group of the associated sheet by
		// ActionUtil. A destination is kept only if isRangeInDomViewPort accepts it, and
		// duplicates are not removed.
		for(DataRange range : sourceCells) {
			for(SparklinesGroup sparklineGroup : associatedSheet.getSparklinesGroupList()) {
				List<DataRange> destRange = ActionUtil.getSparklineDestinationForSourceRange(sparklineGroup, new DataRange(associatedSheet.getAssociatedName(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
				if(!destRange.isEmpty()) {
					for(DataRange dR : destRange) {
						RangeWrapper rW = new RangeWrapper(dR.getAssociatedSheetName(), dR.getStartRowIndex(), dR.getStartColIndex(), dR.getEndRowIndex(), dR.getEndColIndex());
						if(this.constraints.isRangeInDomViewPort(rW)){
							srcRangeList.add(dR);
						}
					}
				}
			}
		}
		// The response bean carries the filtered groups, the faulty sheets, the original source
		// ranges, the visible ranges and the mapped destinations, plus flags copied from the
		// incoming bean.
		SparklineBean sparklineBeanResponse = new SparklineBean(modifiedSparklinesGroup, faultySheet, sourceRanges, visibleRanges, associatedSheetName, srcRangeList, operType, sparklineBean.isValueChanged(),sparklineBean.isFromUndoRedo(), sparklineBean.isSparklineAction());
		responseHolder.setSparklineBean(sparklineBeanResponse);
	}
	
}
