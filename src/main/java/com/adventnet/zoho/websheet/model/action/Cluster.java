/*
 * Builds a two-dimensional summary grid from source ranges: the constructor picks how ranges
 * combine, trims them when merging, and builds a VirtualTable of row headers, column headers and
 * data elements through ClusterUtils. generateClusteredData then lays headers and data into
 * clusteredData, delegating each slot to the subclass's setHeaderAttributes and setDataAttributes.
 * Three flags track staleness: label and hidden-cell setters request a table rebuild, a function
 * change requests re-evaluation, and only resetClusterBooleans clears all three.
 */
package com.adventnet.zoho.websheet.model.action;

import com.adventnet.zoho.websheet.model.Range;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class Cluster {

	protected FunctionType functionType;
	protected boolean isCreateLinks;
	protected boolean isIncludeHiddenCells;
	private boolean isGetNonHeaderLabels;

	protected Label rowLabel;
	protected Label columnLabel;
	private VirtualTable virtualTable;
    private final Map<String,String> depthOperations;

    private boolean isReEvaluate = false;
	/**
	 * Starts true, but the constructor's createVirtualTable clears it, so a later rebuild happens
	 * only after a label or hidden-cell setter changes a value.
	 */
	private boolean isReGenerateVirtualTable = true;
	private boolean isContentChanged = false;

	protected Object[][] clusteredData;
	private final CombineRangeType combineRangeType;
	protected final List<Range> sourceRanges;
	private List<Integer> skips;

	
	public Cluster(List<Range> sourceRanges, FunctionType functionType, Label rowLabel, Label columnLabel, boolean isCreateLinks, boolean isIncludeHiddenCells, boolean isGetNonHeaderLabels, Map<String, String> depthOperations, String direction, List<Integer> skips) {
		this.functionType = functionType;
		this.rowLabel = rowLabel;
		this.columnLabel = columnLabel;
		this.isCreateLinks = isCreateLinks;
		this.isIncludeHiddenCells = isIncludeHiddenCells;
		this.isGetNonHeaderLabels = isGetNonHeaderLabels;
        this.depthOperations=depthOperations;
		// Assigned after both labels because getCombineRangeType reads them; direction must be
		// non-null since equals is called on it.
		this.combineRangeType = getCombineRangeType(direction);
		this.sourceRanges = isNeedRangeTrimming(this.combineRangeType) ? trimRangesToFirstRangeSize(sourceRanges, rowLabel, columnLabel) : sourceRanges;
		this.skips = skips;
		createVirtualTable();
	}
	
	private void createVirtualTable() {
		virtualTable=new VirtualTable();

		final ArrayList<Range> tmpHeaderRanges =new ArrayList<>();
        // Fills tmpHeaderRanges and returns a map from each source range to its list of ranges,
        // which supplies headings here and data ranges in append mode.
        Map<Range,List<Range>> dataHeaderRangeMap= ClusterUtils.generateHeadersRange(sourceRanges, rowLabel, columnLabel,depthOperations,virtualTable, combineRangeType,true,functionType, tmpHeaderRanges ,skips);
        final ArrayList depthOperationKeys=new ArrayList();
        if(depthOperations!=null) {
			depthOperationKeys.addAll(depthOperations.keySet());
		}
        VirtualTable.Headers columnHeaders = (this.columnLabel == Label.LEFT) ? virtualTable.getColumnHeaders() : virtualTable.getRowHeaders();

        if(combineRangeType== CombineRangeType.APPENDRANGE){
        	
			// At least one header range must exist, since its start row or column anchors the
			// heading offsets; an empty list throws here.
			int startHeaderRow = (this.columnLabel == Label.LEFT) ? tmpHeaderRanges.get(0).getStartRowIndex() : tmpHeaderRanges.get(0).getStartColIndex();
			ArrayList<Integer> depthOrderList = new ArrayList<>();
			boolean found=false;
			// true only for the first entry of the map
			Boolean isFirstRange = null;
			for(List<Range> ranges:dataHeaderRangeMap.values()){
				// null == null is true on the first pass and the Boolean is non-null afterwards,
				// so only the first map entry counts as first, even when that entry is empty and
				// skipped.
				isFirstRange = isFirstRange == null;
				if (ranges==null || ranges.isEmpty()) {
					continue;
				}
				int iterations = columnLabel == Label.LEFT ? ranges.get(0).getRowSize() : ranges.get(0).getColSize();     //To check the number of iterations for loop
				for (int iter = 0; iter < iterations; iter++) {
					ArrayList<String> headings = new ArrayList<>();
					for (Range subRange : ranges) {
						// found keeps only the result for the last subRange, and the last argument
						// marks the first row or column of the first entry.
						found = ClusterUtils.iterateHeaders(virtualTable, this.rowLabel, this.columnLabel, subRange, iter, this.isIncludeHiddenCells, depthOperations, combineRangeType, startHeaderRow, depthOperationKeys, headings, depthOrderList,isFirstRange && iter == 0);
					}
					// When the last subRange reports found, or on the first step of the first
					// entry, no headings are added.
					if (found || (iter == 0 && isFirstRange)) {
						continue;
					}
					columnHeaders.addHeadings(headings, depthOrderList);
				}
			}
		}else{

			int startHeaderRow = (this.columnLabel == Label.LEFT) ? tmpHeaderRanges.get(0).getStartRowIndex() : tmpHeaderRanges.get(0).getStartColIndex();
			ArrayList<Integer> headerOrderList = new ArrayList<>();
			int iterations = columnLabel == Label.LEFT ? tmpHeaderRanges.get(0).getRowSize() : tmpHeaderRanges.get(0).getColSize();     //To check the number of iterations for loop
			boolean found=false;
			for(int iter=0;iter<iterations;iter++) {
				ArrayList<String> headings=new ArrayList<>();
				for(Range tmpHeaderRange:tmpHeaderRanges) {
					found = ClusterUtils.iterateHeaders(virtualTable,this.rowLabel,this.columnLabel, tmpHeaderRange, iter,this.isIncludeHiddenCells,depthOperations,combineRangeType,startHeaderRow,depthOperationKeys,headings,headerOrderList,iter==0);
				}
				if(found){
					continue;
				}
				// Step 0 never adds headings in merge mode, while append mode skips step 0 only
				// for the first entry.
				if(iter!=0) {
					columnHeaders.addHeadings(headings, headerOrderList);
				}
			}
		}

		
		// data Table
		List<Range> copyOfDataRangeList = tmpHeaderRanges;
		
		int headerRangeRow = 0;
		int headerRangeCol = 0;
		
		for(int z =0; z <sourceRanges.size(); z++) {
			Range range = sourceRanges.get(z);
			
			List<Range> dataHeaderRangeLists = dataHeaderRangeMap.get(range);
			
			if(dataHeaderRangeLists != null && !dataHeaderRangeLists.isEmpty()) {
				
				// From the second range on, a range is skipped when the header count equals the
				// running total: with ranges of 3 and 2 rows and 5 row headers, the second range
				// builds no data.
				if(this.rowLabel != Label.NONE) {
					headerRangeRow = headerRangeRow + range.getRowSize();
					if(z != 0) {
						if(virtualTable.getRowHeaders().getHeadersCount() == headerRangeRow) {
							continue;
						}
					}
				}
				if(this.columnLabel != Label.NONE) {
					headerRangeCol = headerRangeCol + range.getColSize();
					if(z != 0) {
						if(virtualTable.getColumnHeaders().getHeadersCount() == headerRangeCol) {
							continue;
						}
					}
				}
			}
		
		final int originRow = sourceRanges.get(0).getStartRowIndex();
        final int originCol = sourceRanges.get(0).getStartColIndex();
            if(combineRangeType==CombineRangeType.APPENDRANGE ){
                copyOfDataRangeList = dataHeaderRangeMap.get(range);
            }

		List<Integer> rowHeaderOrderList =  new ArrayList<>();
		List<Integer> colHeaderOrderList =  new ArrayList<>();
            String tobeMergedSheetName = null;
            // Sheets are compared by name; a range from another sheet passes the first range's
            // sheet name, otherwise null is passed.
            if(combineRangeType==CombineRangeType.APPENDRANGE && !range.getSheet().getName().equals(sourceRanges.get(0).getSheet().getName())){
                tobeMergedSheetName = sourceRanges.get(0).getSheet().getName();
            }

            ClusterUtils.createDataTable(range, virtualTable,functionType,this.rowLabel,this.columnLabel, depthOperations, isIncludeHiddenCells,originRow,originCol,rowHeaderOrderList,sourceRanges,colHeaderOrderList, copyOfDataRangeList,this.combineRangeType,tobeMergedSheetName,skips);

		}

		this.isReEvaluate=true;
		this.isReGenerateVirtualTable=false;
	}

	private CombineRangeType getCombineRangeType(String direction){
		// Vertical with a LEFT column label or horizontal with a TOP row label appends; every
		// other pairing, and any other direction text, merges, and the comparison is
		// case-sensitive.
		if((direction.equals("VERTICAL") && columnLabel==Label.LEFT) || (direction.equals("HORIZONTAL") && rowLabel==Label.TOP)){
			return CombineRangeType.APPENDRANGE;
		}
		return CombineRangeType.MERGERANGE;
	}
	
	private boolean isClusterBooleansChanged() {
		return isReEvaluate||isReGenerateVirtualTable||isContentChanged;
	}

	private boolean isNeedRangeTrimming(CombineRangeType combineRangeType){
		return combineRangeType==CombineRangeType.MERGERANGE;
	}

	/**
	 * Shortens each range to the first range's width under a TOP row label and its height under a
	 * LEFT column label, keeping the start corner and never enlarging; a range from column 1 to 7
	 * behind a 4-column first range becomes columns 1 to 1+4-1=4.
	 */
	private List<Range> trimRangesToFirstRangeSize(List<Range> ranges,Label rowLabel,Label columnLabel){
		ArrayList<Range> rangeList = new ArrayList<>();
		for(Range range:ranges){
			int endColIndex = range.getEndColIndex();
			if(rowLabel==Label.TOP && range.getColSize()>ranges.get(0).getColSize()){
				int startCol = range.getStartColIndex();
				endColIndex = startCol + ranges.get(0).getColSize() - 1 ;
			}
			int endRowIndex = range.getEndRowIndex();
			if(columnLabel==Label.LEFT && range.getRowSize()>ranges.get(0).getRowSize()){
				int startRow = range.getStartRowIndex();
				endRowIndex = startRow + ranges.get(0).getRowSize() - 1;
			}
			Range range1 = new Range(range.getSheet(),range.getStartRowIndex(),range.getStartColIndex(),endRowIndex,endColIndex);
			rangeList.add(range1);
		}
		return rangeList;
	}

	/**
	 * Returns true when a flag was set, even if the table has no data, and false when nothing
	 * changed; flags stay set until resetClusterBooleans.
	 */
	public boolean generateClusteredData() {
		if(isClusterBooleansChanged()) {
			virtualTable = getVirtualTable();
			if (virtualTable.isDataEmpty()) {
				return true;
			}
			VirtualTable.Headers rowHeaders = virtualTable.getRowHeaders();
			VirtualTable.Headers columnHeaders = virtualTable.getColumnHeaders();
			Table<Integer, Integer, VirtualTable.TableElement> dataTable = virtualTable.getDataTable();
			int h = 0, w = 0;
			boolean isRowEmpty = false, isColumnEmpty = false;

			if (this.rowLabel == Label.NONE) {
				isRowEmpty = true;
			}
			if (this.columnLabel == Label.NONE) {
				isColumnEmpty = true;
			}

			// A missing label reserves one extra row or column, otherwise the header count is
			// added: 2 row headers and 5 data rows give 7 rows, no row label with 5 data rows
			// gives 6.
			h = (isRowEmpty) ? dataTable.rowKeySet().size() + 1 : rowHeaders.getHeadersCount() + dataTable.rowKeySet().size();
			w = (isColumnEmpty) ? dataTable.columnKeySet().size() + 1 : columnHeaders.getHeadersCount() + dataTable.columnKeySet().size();

			clusteredData = new Object[h][w];

			int rowOffSet = (rowHeaders.getHeadersCount() > 0) ? rowHeaders.getHeadersCount() : 1;
			int colOffSet = (columnHeaders.getHeadersCount() > 0) ? columnHeaders.getHeadersCount() : 1;

			if (!isRowEmpty && rowHeaders.getSize() > 0) {
				int i = 0;
				// Each row header element fills grid column i + colOffSet, each heading going to
				// the row named by its depth order.
				for (VirtualTable.HeaderElement headerElement : rowHeaders.getHeadings()) {
					int j = 0;
					for (Integer k : headerElement.getDepthOrder()) {
						setHeaderAttributes(headerElement.getHeadings().get(j), k, i + colOffSet);
						j++;
					}
					i++;
				}
			}

			if (!isColumnEmpty && columnHeaders.getSize() > 0) {
				int i = 0;
				for (VirtualTable.HeaderElement headerElement : columnHeaders.getHeadings()) {
					int j = 0;
					for (Integer k : headerElement.getDepthOrder()) {
						setHeaderAttributes(headerElement.getHeadings().get(j), i + rowOffSet, k);
						j++;
					}
					i++;
				}
			}

			// Rows and columns are read by index from 0 to size-1, so data-table keys must run
			// contiguously from 0; a missing cell is skipped.
			for (int i = 0; i < dataTable.rowKeySet().size(); i++) {
				Map<Integer, VirtualTable.TableElement> rowMap = dataTable.row(i);
				for (int j = 0; j < rowMap.size(); j++) {
					VirtualTable.TableElement tableElement = rowMap.get(j);
					if (tableElement == null) {
						continue;
					}
					setDataAttributes(tableElement, i + rowOffSet, j + colOffSet);
				}
			}

			// Labels go down column 0 when there is no column label and across row 0 when there is
			// no row label, stopping at the grid's edge.
			if (isGetNonHeaderLabels) {
				if (isColumnEmpty) {
					int i = 0;
					Iterator<?> rowLabelIterator = virtualTable.getRowLabels().iterator();
					while (rowLabelIterator.hasNext()) {
						if (i >= h) {
							break;
						}
						int skipped = i;
						while (skips.contains(skipped)) {
							skipped++;
						}
						setHeaderAttributes(rowLabelIterator.next(), i, 0);
						i++;
					}
				}
				if (isRowEmpty) {
					int j = 0;
					Iterator<?> columnLabelIterator = virtualTable.getColumnLabels().iterator();
					while (columnLabelIterator.hasNext()) {
						if (j >= w) {
							break;
						}
						int skipped = j;
						while (skips.contains(skipped)) {
							skipped++;
						}
						setHeaderAttributes(columnLabelIterator.next(), 0, j);
						j++;
					}
				}
			}
			
			return true;
		}
		else {
			return false;
	     }
	}

	public VirtualTable getVirtualTable() {
		if(isReGenerateVirtualTable) {
			createVirtualTable();
		}
		return virtualTable;
	}
	
	/**
	 * Callers clear the flags after using the grid; otherwise the next generateClusteredData
	 * recomputes it.
	 */
	public void resetClusterBooleans() {
		this.isReGenerateVirtualTable=false;
		this.isContentChanged=false;
		this.isReEvaluate=false;
	}
	
	public void setColumnLabel(Label columnLabel) {
		// The flag is combined, so setting the same label keeps a rebuild another setter
		// requested earlier.
		this.isReGenerateVirtualTable |= (this.columnLabel != columnLabel);
		this.columnLabel=columnLabel;
	}
	
	public void setFunctionType(FunctionType functionType) {
		this.isReEvaluate |= (this.functionType != functionType);
		this.functionType=functionType;
	}
	
	public void setIsContentChanged(boolean isContentChanged) {
		// Assigns rather than combines, so passing false cancels an earlier content-change
		// request.
		this.isContentChanged=isContentChanged;
	}
	
	public void setIsCreateLinks(boolean isCreateLinks) {
		this.isCreateLinks=isCreateLinks;
	}
	
	public void setIsIncludeHiddenCells(boolean isIncludeHiddenCells) {
		this.isReGenerateVirtualTable|= ( this.isIncludeHiddenCells != isIncludeHiddenCells );
		this.isIncludeHiddenCells=isIncludeHiddenCells;
	}
	
	public void setRowLabel(Label rowLabel) {
		this.isReGenerateVirtualTable |= (this.rowLabel != rowLabel);
		this.rowLabel=rowLabel;
	}
	
	/**
	 * Called once per non-null data element with its grid row and column; Aggregate returns the
	 * row unchanged.
	 */
	public abstract int setDataAttributes(VirtualTable.TableElement tableElement, int i, int j);
	
	public abstract void setHeaderAttributes(Object heading, int k, int depth);
	
	public static enum FunctionType {
		SUM, AVERAGE, COUNT, COUNTNUMBERS, MAX, MIN, MEDIAN, PRODUCT, STDDEV, STDDEVP, VAR,  VARP, COUNT_DISTINCT;
	}
	
	public static enum Label {
		NONE, TOPAUTO, LEFTAUTO, TOP, LEFT;
	}

	public enum CombineRangeType{
		MERGERANGE,APPENDRANGE
	}

}
