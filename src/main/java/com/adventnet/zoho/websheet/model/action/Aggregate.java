/*
 * Turns source ranges into a grid of formatted values under one aggregate function: doAggregate
 * maps its options onto a Cluster, the inherited grid builder calls setDataAttributes for each
 * data slot and setHeaderAttributes for each heading, and getAggregatedSeriesDataObjects returns
 * the grid.
 */
package com.adventnet.zoho.websheet.model.action;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.singularsys.jep.EvaluationException;
import com.zoho.sheet.chart.CellProperties;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class Aggregate extends Cluster {
	
	private Aggregate(List<Range> sourceRanges, FunctionType functionType, Label rowLabel, Label columnLabel, boolean isCreateLinks, boolean isIncludeHiddenCells, boolean isGetNonHeaderLabels, Map<String, String> depthOperations, String combineRange, List<Integer> skips) {
        super(sourceRanges, functionType, rowLabel, columnLabel, isCreateLinks, isIncludeHiddenCells, isGetNonHeaderLabels, depthOperations, combineRange, skips);
	}
	
	public static Aggregate doAggregate(List<Range> ranges, String aggrType, boolean hasHeader, boolean isGetNonHeaderLabels, Map<String, String> depthOperations, boolean isIncludeHiddenCells, String direction, List<Integer> skips) {
		FunctionType functionType=ClusterUtils.getFunctionType(aggrType);
		// With a header, rows get a TOP label and columns none; without, rows get none and columns
		// LEFT, which also steers the direction check that picks append or merge.
		Label dataTabSl = (hasHeader)?Label.TOP:Label.NONE; 
		Label HeaderTabSl = (hasHeader)?Label.NONE:Label.LEFT; 
		Aggregate chart = new Aggregate(ranges,functionType,dataTabSl,HeaderTabSl,false,isIncludeHiddenCells,isGetNonHeaderLabels,depthOperations,direction, skips);
		return chart;
	}
	
	public Object[][] getAggregatedSeriesDataObjects() {
		generateClusteredData();
		// When no flag is set this returns the earlier grid, and when the table has no data the
		// grid is never allocated, so a first call can return null.
		return clusteredData;
	}
	
	@Override
	public int setDataAttributes(VirtualTable.TableElement table, int r, int c) {
	    Object value = null;
		CellProperties cellProp = null;
		try {
			value = ClusterUtils.calculate(functionType, table.getRowIndices(), table.getColIndices(), table.getSheets());
			if(value != null) {
				String val = String.valueOf(value);
				// Rounds through the value's text to two places, half up: 2.675 becomes 2.68; text
				// that is not a number throws NumberFormatException, which the catch does not
				// cover.
				Double roundedValue = new BigDecimal(val).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				if(functionType == FunctionType.COUNT ||
						functionType == FunctionType.COUNTNUMBERS ||
						functionType == FunctionType.COUNT_DISTINCT) {
					cellProp = CellProperties.generateCellProperties(roundedValue, Cell.Type.FLOAT); 
				}
				else {
					Sheet refSheet = (Sheet) table.getSheets().get(0);
					cellProp = CellProperties.generateCellProperties(roundedValue, refSheet.getReadOnlyCell((Integer) table.getRowIndices().get(0), (Integer) table.getColIndices().get(0)).getCell());
				}
			}
		}
		catch(EvaluationException ex) {
			// the cell stays empty when the evaluation fails
		}
		// A null value or a failed evaluation stores null in this slot.
		clusteredData[r][c] = cellProp;
		return r;
	}
	
	@Override
	public void setHeaderAttributes(Object heading, int r, int c) {
		CellProperties cellProp = CellProperties.generateCellProperties(heading, Cell.Type.STRING); 
		clusteredData[r][c] = cellProp;
	}
}
