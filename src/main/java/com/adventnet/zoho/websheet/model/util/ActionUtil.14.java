package com.adventnet.zoho.websheet.model.util;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.paste.CopyPaste;
import com.adventnet.zoho.websheet.model.paste.FillPaste;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.pivot.PivotComponent;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotTargetGrid;
import com.adventnet.zoho.websheet.model.pivot.PivotUtil;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.zoho.sheet.chart.ChartUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {

	public static void updateFilterRange(Range source, Range destination) {
		Sheet sourceSheet = source.getSheet();
		Sheet destinationSheet = destination.getSheet();
		if (sourceSheet == null || destinationSheet == null) {
			return;
		}
		FilterRange filterRange = destinationSheet.getFilterRange();
		int startRow = destination.getStartRowIndex();
		int startCol = destination.getStartColIndex();
		int endRow = destination.getEndRowIndex();
		int endCol = destination.getEndColIndex();
		if (filterRange != null) {
			Range filterWrappedRage = filterRange.getRange();
			int startFilterRow = filterWrappedRage.getStartRowIndex();
			int startFilterCol = filterWrappedRage.getStartColIndex();
			int endFilterRow = filterWrappedRage.getEndRowIndex();
			int endFilterCol = filterWrappedRage.getEndColIndex();
			// A filter is dropped only when it lies wholly inside the range, in both rows and
			// columns. A filter that only partly overlaps is kept.
			if (startFilterRow >= startRow && endFilterRow <= endRow) {
				if (startFilterCol >= startCol && endFilterCol <= endCol) {
					destinationSheet.removeFilterRange();
				}
			}
		}
		filterRange = sourceSheet.getFilterRange();
		if (filterRange != null) {
			Range filterWrappedRage = filterRange.getRange();
			int startFilterRow = filterWrappedRage.getStartRowIndex();
			int startFilterCol = filterWrappedRage.getStartColIndex();
			int endFilterRow = filterWrappedRage.getEndRowIndex();
			int endFilterCol = filterWrappedRage.getEndColIndex();
			int startSourceRow = source.getStartRowIndex();
			int startSourceCol = source.getStartColIndex();
			int endSourceRow = source.getEndRowIndex();
			int endSourceCol = source.getEndColIndex();
			String soureSheetName = sourceSheet.getName();
			String destinationSheetName = destinationSheet.getName();
			if (startFilterRow >= startSourceRow && endFilterRow <= endSourceRow) {
				if (startFilterCol >= startSourceCol && endFilterCol <= endSourceCol) {
					sourceSheet.removeFilterRange();
					// The source filter is rebuilt only when both sheets have the same name. On a
					// move to another sheet, the source filter is removed and not recreated.
					if(soureSheetName.equals(destinationSheetName)) {
						// The filter keeps its offset from the range's top-left corner. For source
						// start row 2, filter start row 4 and destination start row 10, the new
						// start row is 4-2+10 = 12. Columns shift the same way.
						int newStartRow = startFilterRow-startSourceRow+startRow;
						int newStartCol = startFilterCol-startSourceCol+startCol;
						int newEndCol = endFilterCol-startFilterCol+newStartCol;
						// newEndRow starts one row past the shifted filter's last row, and the
						// loop moves it down while that row is non-blank. The decrement after the
						// loop backs up to the last non-blank row. For a filter on rows 4–6 moved
						// to start at row 12, this gives 15, and if row 15 is blank the filter
						// ends at row 14.
						int newEndRow = endFilterRow - startFilterRow + newStartRow+1;
						// extend the moved filter over the non-blank rows below it
						while(!RangeUtil.isBlankRange(sourceSheet, newEndRow, newStartCol, newEndRow, newEndCol, true)){
							newEndRow++;
						}
						newEndRow--;
						ActionUtil.createFilterRange(sourceSheet, newStartRow, newStartCol, newEndRow, newEndCol, true, true);
					}

				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static void updateFormula(Sheet workSheet, JSONObject formulaObject) throws UnsupportedEncodingException {
		JSONArray jsonarray = formulaObject.getJSONArray("v");

		for (Iterator<JSONObject> iterator = jsonarray.iterator(); iterator.hasNext();) {
			JSONObject object = iterator.next();
			// The cell comes from workSheet when "asn" matches its associated name, and otherwise
			// from the workbook's sheet with that associated name. The "f" value arrives
			// URL-encoded as UTF-8.
			Cell cell = workSheet.getAssociatedName().equals(object.getString("asn")) ? workSheet.getCell(object.getInt("r"), object.getInt("c")) : workSheet.getWorkbook().getSheetByAssociatedName(object.getString("asn")).getCell(object.getInt("r"), object.getInt("c"));
			setCellValue(cell, URLDecoder.decode(object.getString("f"), "UTF-8"));
		}
	}

	public static void updateMetaDataChange(Sheet workSheet, JSONObject metaObject, JSONObject headerDetails, Range pivotRange){
		JSONArray jsonarray = metaObject.getJSONArray("field");
		int columnIndex = -1;
		for (int i = 0; i < jsonarray.length(); i++) {
			JSONObject object = jsonarray.getJSONObject(i);
			if (object.has("link_name")) {
				// columnIndex carries over between iterations, so a field without link_name writes
				// to the previous field's column. The header value must parse as an integer.
				columnIndex = Integer.parseInt(headerDetails.getString(object.getString("link_name")));
			}
			// Display names are written into the pivot range's first row.
			Cell cell = workSheet.getCell(pivotRange.getStartRowIndex(), columnIndex);
			if(object.has("display_name")) {
				cell.setValue(Value.getInstance(object.getString("display_name"), cell.getFunctionLocale()));
			}
		}

	}

	public static void updatePivotRange(Workbook workbook, Sheet workSheet, PivotTable pivot, Range destinationRange,
			int startRowIndex, int startCellIndex) throws Exception {
		// The pivot is re-anchored at the given row and column with the destination range's
		// dimensions. Buttons are reset and the workbook is flagged as changed.
		pivot.setTargetCellRange(new PivotCellRange(workSheet, startRowIndex, startCellIndex,
				startRowIndex + destinationRange.getRowSize(), startCellIndex + destinationRange.getColSize()));
		pivot.setButtons();
		workbook.setIsPivotTableChanged(true);
		PivotComponent pivotComponent = pivot.getPivotComponent();
		if (null != pivotComponent) {
			PivotTargetGrid pivotTargetGrid = new PivotTargetGrid(workSheet, startRowIndex, startCellIndex);
			pivotComponent.setPivotTargetGrid(pivotTargetGrid);
		}
	}

	public static List updateRowData(Workbook workbook, int rowIndex, String associatedName, List<Integer> index, List<String> value) throws Exception {
		List modifiedCells = new ArrayList();
		Sheet sheet = workbook.getSheetByAssociatedName(associatedName);
		// A missing sheet fails the whole update before any cell is changed.
		if(sheet == null){
			throw new Exception("Error.Sheet.Modified.Or.Deleted");
		}
		for (int i = 0; i < index.size(); i++) {
			// Positions in index are 1-based, so 1 maps to column 0. value is paired with index by
			// position and must be at least as long.
			Cell cell = sheet.getCell(rowIndex, index.get(i) - 1);
			ActionUtil.setCellValue(cell, value.get(i));
			modifiedCells.add(cell);
		}
		return modifiedCells;
	}

	public static LinearIntegralRange toInsertColumnRange(DataRange dr){
		return insertColumnRange(dr);
	}

	public static void collectColumnDetails(Sheet sheet, int startIndex, int endIndex, Map types, List emptyColumns){
		addColumnDetails(sheet, startIndex, endIndex, types, emptyColumns);
	}

	public static LinearIntegralRange toDeleteRowRange(DataRange dr) {
		return deleteRowRange(dr);
	}
	
	public static int getEntryRowIndex(Map.Entry e) {
		return deleteRowEntryIndex(e);
	}

	public static String getEntryColumnName(Map.Entry e) {
		return deleteColumnEntryName(e);
	}
	
	public static List<Cell> addNamedExpression(Workbook workbook, List<DataRange> ranges, String name, String formula, boolean reuseNamedExpression) {
		// Only the first range anchors the expression's sheet and position.
		DataRange range = ranges.get(0);
		int rowIndex = range.getStartRowIndex();
		int cellIndex = range.getStartColIndex();
		Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
		NamedExpression namedExpression = workbook.getNamedExpression(name);
		if(namedExpression == null){
			NamedExpression nexp = new NamedExpression(name, formula, sheet, rowIndex, cellIndex, CellReference.ReferenceMode.A1);
			List<Cell> cells = workbook.addNamedExpression(nexp);
			return cells;
		}
		else{
			if(!reuseNamedExpression){
				NamedExpression nexp = new NamedExpression(name, formula, sheet, rowIndex, cellIndex, CellReference.ReferenceMode.A1);
				List<Cell> cells = workbook.updateNamedExpression(namedExpression, nexp);
				return cells;
			}
		}
		// An existing name with reuseNamedExpression set is left unchanged, and null is returned.
		return null;
	}
	public static JSONArray calculateOptimalRowHeight(List<Cell> modifiedCells, boolean fixOptimalHeight) {
		JSONArray responseArray = new JSONArray();
		// A LinkedHashMap keeps rows in the order their cells first appear and measures each row
		// once. When fixOptimalHeight is false, no row is added and the result is empty.
		LinkedHashMap<Row, Integer> rowsMap = new LinkedHashMap<Row, Integer>();
		for (Cell cellData : modifiedCells) {
			if (cellData != null) {
				Row row = cellData.getRow();
				if (rowsMap.get(row) == null) {
					RowStyle rowStyle = row.getRowStyleReadOnly();
					if(fixOptimalHeight && rowStyle.getUseOptimalRowHeight()){//Only rows that already use the optimal height get it recalculated
						rowsMap.put(row, row.getOptimalHeight());
					}
				}
			}
		}
		ArrayList propNames = boofcv.generate.a_2.r("rowHeight");
		ArrayList<String> propValues = new ArrayList<String>();
		for (Row row : rowsMap.keySet()) {
			// The value list is reused, so it is cleared to hold only this row's height.
			propValues.clear();
			int rowindex = row.getRowIndex();
			int height = rowsMap.get(row);
			propValues.add(EngineUtils1.convertPixelsToInches(String.valueOf(height), 100));
			RangeUtil.setRowStyleProperty(row.getSheet(), row.getRowIndex(), row.getRowIndex(), propNames, propValues);
			responseArray.put(ResponseUtil.getRowHeightJson(rowindex, rowindex, height));
		}
		return responseArray;
	}

	public static Range copyPasteTextContent(Workbook workbook, List<DataRange> ranges, List<List<String>> inputValues, boolean formatNumbers) {
		return ActionUtil.copyPasteTextContent(workbook, ranges, inputValues, workbook.getFunctionLocale(), null , -1, formatNumbers, false, false);
	}


	/**
	 * srcRange is the seed and destRange is the clipped target, which includes the seed.
	 * FILL_COPY, or an auto filter on a vertical fill, pastes the seed as a copy instead of
	 * extending a series.
	 */
	public static Range fillSeries(Sheet workSheet, int startRow, int startCol , int endRow , int endCol, int copyNum, FillPaste.Direction fillDirection, boolean includeFormat, FillPaste.FillSeriesType fillSeriesType) {
		int sheetUsedRowIndex = workSheet.getUsedRowIndex();
		int sheetUsedColumnIndex = workSheet.getUsedColumnIndex();
		
		Range srcRange, destRange;

		boolean isCopyNum=(fillSeriesType == FillPaste.FillSeriesType.FILL_COPY);
		boolean hasAutoFilter = false;

		FilterRange filterRange = workSheet.getFilterRange();
		if (filterRange != null && filterRange.getFilter() != null) {
			hasAutoFilter = true;
		}
		int fillStartRow, fillEndRow, fillStartCol, fillEndCol;
		int srcFillEndRow, srcFillEndCol;
		int dstEndRow, dstEndCol;
		switch(fillDirection) {
			case TO_BOTTOM : {
				int entriesCount = copyNum;
				// with an auto filter a vertical fill is done as a copy
				isCopyNum = isCopyNum || hasAutoFilter;
				if(isCopyNum){
					//Range defined by currstartRow, startCol, currstartRow, endCol
					int currstartRow = startRow ;
					// In copy mode the seed height becomes the tallest covered area that starts in
					// the first row. A covered area ending at row 7 with startRow 5 gives 7-5+1 =
					// 3 seed rows. With no covered areas, copyNum is kept.
					List<DataRange> coveredAreas = workSheet.getCoveredArea(currstartRow, startCol, currstartRow, endCol);
					int maxRange = 1;
					for (DataRange cd : coveredAreas) {
						int diff = cd.getEndRowIndex() - currstartRow+1;
						maxRange = Math.max(maxRange, diff);
					}
					if (coveredAreas.size() > 0) {
						entriesCount = maxRange;
					}
				}
				fillStartRow = startRow;
				fillStartCol = startCol;
				fillEndRow = startRow + entriesCount - 1;
				// Series filling is clipped to the sheet's used columns, while dstEndCol keeps
				// endCol, so the columns past the used area are handled by the copy below.
				fillEndCol = Math.min(endCol , sheetUsedColumnIndex);

				srcFillEndRow = endRow;
				srcFillEndCol = fillEndCol;
				dstEndRow = fillEndRow;
				dstEndCol = endCol;
				break;
			}
			case TO_TOP : {
				int entriesCount = copyNum;
				// with an auto filter a vertical fill is done as a copy
				isCopyNum = isCopyNum || hasAutoFilter;
				if(isCopyNum){
					//Range defined by currendRow, startCol, currendRow, endCol
					int currendRow = endRow;
					List<DataRange> coveredAreas = workSheet.getCoveredArea(currendRow, startCol, currendRow, endCol);
					int maxRange = 1;
					for(DataRange cd : coveredAreas) {
						int diff = currendRow - cd.getStartRowIndex() +1;
						maxRange = Math.max(maxRange, diff);
					}
					if(coveredAreas.size() > 0) {
						entriesCount = maxRange;
					}
				}
				// The seed sits at the bottom for an upward fill. endRow 10 with 2 entries gives
				// seed rows 9–10.
				fillStartRow = endRow - entriesCount + 1;
				fillEndRow = endRow;
				fillStartCol = startCol;
				fillEndCol = Math.min(endCol , sheetUsedColumnIndex);

				srcFillEndRow = endRow;
				srcFillEndCol = fillEndCol;
				dstEndRow = endRow;
				dstEndCol = endCol;
				break;
			}
			case TO_RIGHT : {
				int entriesCount = copyNum;
				// Unlike vertical fills, an auto filter does not force copy mode for horizontal
				// fills.
				if(isCopyNum){
					//Range defined by startRow, currendCol, endRow, currendCol
					int currendCol = startCol;
					List<DataRange> coveredAreas = workSheet.getCoveredArea(startRow, currendCol, endRow, currendCol);
					int maxRange = 1;
					for(DataRange cd : coveredAreas) {
						int diff = cd.getEndColIndex() - currendCol +1;
						maxRange = Math.max(maxRange, diff);
					}
					if(coveredAreas.size() > 0) {
						entriesCount = maxRange;
					}
				}
				fillStartRow = startRow;
				fillStartCol = startCol;
				fillEndRow = Math.min(endRow, sheetUsedRowIndex);
				fillEndCol = startCol + entriesCount - 1 ;

				srcFillEndRow = fillEndRow;
				srcFillEndCol = endCol;
				dstEndRow = endRow;
				dstEndCol = fillEndCol;
				break;
			}
			case TO_LEFT : {
				int entriesCount = copyNum;
				if(isCopyNum){
					//Range defined by startRow, endCol, endRow, endCol
					int currstartCol = endCol;
					List<DataRange> coveredAreas = workSheet.getCoveredArea(startRow, currstartCol, endRow, currstartCol);
					int maxRange = 1;
					for(DataRange cd : coveredAreas) {
						int diff = currstartCol - cd.getStartColIndex() +1;
						maxRange = Math.max(maxRange, diff);
					}
					if(coveredAreas.size() > 0) {
						entriesCount = maxRange;
					}
				}
				fillStartCol = endCol - entriesCount + 1;
				fillEndCol = endCol;
				fillStartRow = startRow;
				fillEndRow = Math.min(endRow, sheetUsedRowIndex);

				srcFillEndRow = fillEndRow;
				srcFillEndCol = endCol;
				dstEndRow = endRow;
				dstEndCol = endCol;
				break;
			}
			default: {
				throw new IllegalArgumentException("Argument filldirection cannot be : "+fillDirection);
			}
		}

		// Clipping to the used area can leave no columns or rows, for example when startCol is
		// past the used column index. In that case no series fill runs and only the trailing copy
		// can change cells.
		if (fillStartRow > fillEndRow || fillStartCol > fillEndCol) {
			srcRange = null;
			destRange = null;
		} else {
			srcRange = new Range(workSheet, fillStartRow, fillStartCol, fillEndRow, fillEndCol);
			destRange = new Range(workSheet, startRow, startCol, srcFillEndRow, srcFillEndCol);
		}

		// dst is the seed over all requested columns and src is the whole requested range. Both
		// are narrowed to the first range left after splitting them by the clipped ranges. The
		// copy below pastes that remainder instead of filling it as a series.
		Range dst = new Range(workSheet, fillStartRow, fillStartCol, dstEndRow, dstEndCol);
		Range src = new Range(workSheet, startRow, startCol, endRow, endCol);//source range
		
		List splittedRanges=srcRange != null? Sheet.splitRanges(Arrays.asList( new Range[]{dst} ), srcRange.toDataRange()):Arrays.asList(dst);
		if (!splittedRanges.isEmpty()) {
			dst = (Range) splittedRanges.get(0);
			splittedRanges=destRange != null? Sheet.splitRanges(Arrays.asList( new Range[]{src} ), destRange.toDataRange()):Arrays.asList(src);
			src = (Range) splittedRanges.get(0);
		}
		// When the seed already covers the whole clipped range there is nothing to fill.
		if (null != srcRange && !srcRange.equals(destRange)) {
			if (isCopyNum) {
				new CopyPaste(true, Arrays.asList(new Range[]{srcRange}), Arrays.asList(new Range[]{destRange}), ActionConstants.PasteSpecialEnum.ALL, false, false).paste();
			} else {
				Range sourceRange = srcRange;
				Range destinationRange = destRange;
				Locale locale = workSheet.getWorkbook().getFunctionLocale();
				FillPaste fillPaste = new FillPaste(locale, sourceRange, destinationRange, fillDirection, includeFormat, fillSeriesType);
				fillPaste.paste();
				((Range) fillPaste.getDestRanges().get(0)).updateChartReGenStatus(false);
				ChartUtils.ExpandChartRange(((Range) fillPaste.getDestRanges().get(0)).getSheet().getWorkbook(),((Range) fillPaste.getDestRanges().get(0)).toDataRange());
			}
		}

		if ((null == srcRange || !srcRange.equals(dst))
				&& !dst.equals(src)) {
			new CopyPaste(true, Arrays.asList(new Range[]{dst}), Arrays.asList(new Range[]{src}), ActionConstants.PasteSpecialEnum.FOR_FILL_PASTE, false, false).paste();
		}
		// The full requested range is returned, even when the fill was clipped.
		Range range = new Range(workSheet, startRow, startCol, endRow, endCol);
		ActionUtil.updateFilterRange(workSheet, startRow, startCol, endRow, endCol);
		return range;
	}

	public static int getClipTimeToLive(String clipId) {
		return -1;
	}

	public static JSONArray getPivotFields(Sheet sheet, int headerRow,
			int firstColumn, int lastRow, int lastColumn) {
		System.currentTimeMillis();
		JSONArray jsonArray = new JSONArray();
		for (int i=firstColumn ; i<=lastColumn; i++) {
			JSONObject jo = boofcv.generate.a_2.u("colIndex",i);
			String fieldValue = sheet.getCell(headerRow, i).getContent();
			// A header cell with no content is reported as an empty string.
			if (fieldValue != null) {
				jo.put("content", fieldValue);
			} else {
				jo.put("content", "");
			}
			// Field types are read from the rows below the header, through lastRow. A negative
			// lastRow skips type detection.
			if (lastRow >= 0) { //Include data type information.
				jo.put("type", PivotUtil.getPivotFieldType(sheet,headerRow+1, lastRow, i).toString());
			}
			jsonArray.put(jo);
		}
		return jsonArray;
	}

	public static JSONArray setOptimalColumnWidth(Sheet currSheet, int startColumnIndex, int endColumnIndex, boolean fixOptimalWidth){
		JSONArray columnWidthResJArray = new JSONArray();
		ArrayList<String> propNames = new ArrayList<String>();
		ArrayList<String> propValues = new ArrayList<String>();
		propNames.add("useOptimalColumnWidth");
		propValues.add("true");
		// Every column in the range is marked as using the optimal width before the widths are
		// measured.
		RangeUtil.setColumnStyleProperty(currSheet, startColumnIndex, endColumnIndex,propNames, propValues);
		int currentWidthPixel = -1;
		int optimalColumnWidthPixel = -1;
		int currentWidthStart = startColumnIndex;
		int i=startColumnIndex;
		// adjacent columns with the same optimal width are set together
		while (i<=endColumnIndex) {
			optimalColumnWidthPixel = ColumnHeader.getOptimalWidth(currSheet,i, fixOptimalWidth);
			// The first column only opens a run, because there is no previous width to compare it
			// with.
			if(i!=startColumnIndex){
				if(optimalColumnWidthPixel!=currentWidthPixel){
					setColumnsWidth(currSheet, currentWidthStart, i-1, EngineUtils1.convertPixelsToInches(String.valueOf(currentWidthPixel), 90), true, null);
					columnWidthResJArray.put(ResponseUtil.getColWidthJson(currentWidthStart, i-1, currentWidthPixel));
					currentWidthStart = i;
				}
			}
			currentWidthPixel = optimalColumnWidthPixel;
			i++;
		}
		// The loop only writes a run when the width changes, so the last run is written here.
		setColumnsWidth(currSheet, currentWidthStart, endColumnIndex, EngineUtils1.convertPixelsToInches(String.valueOf(currentWidthPixel), 90), true, null);
		columnWidthResJArray.put(ResponseUtil.getColWidthJson(currentWidthStart, endColumnIndex, currentWidthPixel));
		return columnWidthResJArray;
	}


	public static void cellCommentAction(Workbook workbook, List<DataRange> ranges, String annotationId, String annotationString, String posX, String posY, String width, String height) {
		// Only the first range is used, and every cell in its rectangle gets the annotation added
		// or removed.
		DataRange range = ranges.get(0);
		Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
		int rowIndex = range.getStartRowIndex();
		int cellIndex = range.getStartColIndex();
		int endRowIndex = range.getEndRowIndex();
		int endCellIndex = range.getEndColIndex();
		int row = rowIndex;
		while (row <= endRowIndex) {
			int col = cellIndex;
			while (col <= endCellIndex) {
				Cell cell = sheet.getCell(row, col);
				ActionUtil.addOrRemoveAnnotation(cell, annotationString, annotationId);
				// Position is applied only when the id and all four position values are present.
				if (annotationId != null && posX != null && posY != null && width != null && height != null) {
					setAnnotationPosition(cell, posX, posY, width, height);
				}
				col++;
			}
			row++;
		}
	}

}
