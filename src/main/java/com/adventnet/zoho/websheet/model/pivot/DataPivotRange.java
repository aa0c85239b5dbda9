/*
 * A Range subtype for a pivot area that can be built either from two cells or from four row and
 * column indices. Only the index constructor copies the bounds into this class's own start and end
 * fields. With the cell constructor those fields stay at zero. getRowHeaders logs the sizes and
 * bounds that Range reports, at info level.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;

import java.util.logging.Logger;

public class DataPivotRange  extends Range {
	private static Logger logger = Logger.getLogger(DataPivotRange.class
			.getName());
	private Sheet sheet;
	private int startRowIndex;
	private int startColIndex;
	private int endRowIndex;
	private int endColIndex;

	public DataPivotRange(Sheet sheet, Cell firstCell, Cell lastCell) {
		super(sheet,firstCell,lastCell);
	}

	/**
	 * Hands the four bounds to Range and also keeps them in this class's own fields.
	 */
	public DataPivotRange(Sheet sheet, int firstRowIndex, int firstColumnIndex, int lastRowIndex, int lastColumnIndex) {
		super(sheet,firstRowIndex,firstColumnIndex,lastRowIndex,lastColumnIndex);
		this.startRowIndex = firstRowIndex;
		this.startColIndex=firstColumnIndex;
		this.endRowIndex=lastRowIndex;
		this.endColIndex=lastColumnIndex;
	}

	public Range getByIndex(int colIndex){
		Range range = new Range(sheet,startRowIndex,colIndex,endRowIndex,colIndex);
		 return null;
	 }
		 /**
		  * Logs the column count, row count, size and the four bounds, as Range's getters return
		  * them. It returns nothing.
		  */
		 public void getRowHeaders(){
			 logger.info("getColSize: "+getColSize());
			 logger.info("getRowSize: "+getRowSize());
			 logger.info("getSize : "+getSize());
			 logger.info("getStartColIndex: "+getStartColIndex());
			 logger.info("getEndColIndex: "+getEndColIndex());
			 logger.info("getStartRowIndex: "+getStartRowIndex());
			 logger.info("getEndRowIndex: "+getEndRowIndex());
		 }
	 }
