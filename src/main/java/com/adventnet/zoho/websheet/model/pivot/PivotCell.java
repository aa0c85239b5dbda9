/*
 * Ties one sheet position (row, column) to a pivot target-grid element and writes pivot output
 * into that cell. Both setValue overloads look the cell up through the sheet and pass the value to
 * ActionUtil.setCellValue. The two-argument form sets the cell's pattern before writing the value.
 * toString prints row:col:element.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.ActionUtil;

import java.util.logging.Logger;

public class PivotCell{
	
	public static Logger logger = Logger.getLogger(PivotCell.class.getName());
	Sheet sheet;  
	int row;
	int col;
	PivotTargetGrid.Grid gridElement;
	public PivotCell(Sheet sheet, int row, int col ,PivotTargetGrid.Grid gridElement) {
		this.sheet = sheet;
		this.row = row; 
		this.col = col;
		this.gridElement = gridElement;
	} 
		
	public void setValue(Object valueObj, Pattern pattern) {
		Cell cell = this.sheet.getCell(row, col);
		cell.setPattern(pattern);
		ActionUtil.setCellValue(cell, valueObj);
	}
	
	@Override
	public String toString() {
		return this.row+":"+this.col+":"+this.gridElement;
	}
	public void setValue(String string) {
		ActionUtil.setCellValue(sheet.getCell(row, col), string);
	}

}
