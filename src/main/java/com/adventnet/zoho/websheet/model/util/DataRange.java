/*
 * Describes a rectangular block of cells on one sheet, identified by the sheet's associated name
 * and by inclusive start and end row and column indices. It answers size questions, tests whether
 * a cell lies inside the block or another block overlaps it, flags whole-row, whole-column and
 * whole-sheet blocks, and resolves itself to a Range through the Workbook. Equality comes in two
 * overloads. Clone gives an independent copy because every field is an int or a String.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DataRange implements Cloneable   {
	private String associatedSheetName;
	
	private int startRowIndex;
	private int endRowIndex;
	private int startColIndex;
	private int endColIndex;
        public static Logger logger = Logger.getLogger(DataRange.class.getName());
	/**
	 * Arguments run start row, start column, end row, end column; start is never checked against
	 * end.
	 */
	public DataRange(String associatedSheet,int startRowIndex, int startColIndex, int endRowIndex,int endColIndex) {
		setAssociatedSheetName(associatedSheet);
		setStartRowIndex(startRowIndex);
		setStartColIndex(startColIndex);
		setEndRowIndex(endRowIndex);
		setEndColIndex(endColIndex);
	}
	
	/**
	 * This overload is picked when the argument's static type is DataRange. Unlike equals(Object),
	 * it calls equals on this range's own sheet name, so that name must be non-null.
	 */
	public boolean equals(DataRange dataRange) {
		if(dataRange == null) return false;
		if(!associatedSheetName.equals(dataRange.associatedSheetName)) {
			return false;
		}
		if(startRowIndex != dataRange.startRowIndex) {
			return false;
		}
		if(startColIndex != dataRange.startColIndex) {
			return false;
		}
		if(endRowIndex != dataRange.endRowIndex) {
			return false;
		}
		if(endColIndex != dataRange.endColIndex) {
			return false;
		}
		return true;
	}
	
	public String getAssociatedSheetName() {
		return associatedSheetName;
	}
	
	public int getColSize() {
		return getEndColIndex() - getStartColIndex() + 1;
	}

	public int getEndColIndex() {
		return endColIndex;
	}

	public int getEndRowIndex() {
		return endRowIndex;
	}

	/**
	 * Counts are inclusive: rows 2 to 4 give 3, and getSize with columns 0 to 1 then gives 3 × 2 =
	 * 6.
	 */
	public int getRowSize() {
		return getEndRowIndex() - startRowIndex + 1;
	}

	public int getSize() {
		return getRowSize() * getColSize();
	}

	public int getStartColIndex() {
		return startColIndex;
	}

	public int getStartRowIndex() {
		return startRowIndex;
	}

	/**
	 * Uses the same five fields as equals(Object), with a null sheet name counting as 0.
	 */
	public int hashCode() {
		int hashCode = 7;
		hashCode = 17 * hashCode + startRowIndex;
		hashCode = 17 * hashCode + startColIndex;
		hashCode = 17 * hashCode + endRowIndex;
		hashCode = 17 * hashCode + endColIndex;
		hashCode = 17 * hashCode + (associatedSheetName != null ? associatedSheetName.hashCode() : 0);
		return hashCode;
	}
	
	public boolean isCell() {
		return ((startRowIndex == endRowIndex) && (startColIndex == endColIndex));
	}
	
	/**
	 * Bounds are inclusive on both ends. A null sheetName here just yields false, whereas isMember
	 * calls equals on its argument and throws for null.
	 */
	public boolean isCellInRange(String sheetName, int rowIndex, int colIndex) {
		return associatedSheetName.equals(sheetName) && 
				rowIndex >= startRowIndex && rowIndex <= endRowIndex &&
				colIndex >= startColIndex && colIndex <= endColIndex;

	}
	
	/**
	 * Row indices 0 to 65535 and column indices 0 to 255 are treated as the full sheet extent.
	 */
	public boolean isEntireColumn() {
		return startRowIndex == 0 && endRowIndex == 65535;
	}

	public boolean isEntireRow() {
		return startColIndex == 0 && endColIndex == 255;
	}
	
	public boolean isEntireSheet() {
		return isEntireRow() && isEntireColumn();
	}
	
	/**
	 * Tests overlap, not containment: rows 0 to 5 and rows 5 to 9 share row 5, so the result is
	 * true when the columns also overlap.
	 */
	public boolean isInRange(DataRange dataRange) {
		return associatedSheetName.equals(dataRange.getAssociatedSheetName()) &&
				startRowIndex <= dataRange.endRowIndex && endRowIndex >= dataRange.startRowIndex &&
				startColIndex <= dataRange.endColIndex && endColIndex >= dataRange.startColIndex;
	}

	public boolean isMember(String sheetName,int row, int col) {
	    return (sheetName.equals(getAssociatedSheetName()) &&
                 (row >= getStartRowIndex() && row <= getEndRowIndex()) &&
                 (col >= getStartColIndex() && col <= getEndColIndex()));
    }
	
	public void setAssociatedSheetName(String sheetName) {
		associatedSheetName = sheetName;		
	}
	
	public void setEndColIndex(int endColIndex) {
		this.endColIndex = endColIndex;
	}

	public void setEndRowIndex(int endRowIndex) {
		this.endRowIndex = endRowIndex;
	}

	public void setStartColIndex(int startColIndex) {
		this.startColIndex = startColIndex;
	}

	public void setStartRowIndex(int startRowIndex) {
		this.startRowIndex = startRowIndex;
	}
	
	public Range toRange(Workbook notebook) {
	    Sheet sheet = notebook.getSheetByAssociatedName(associatedSheetName);
	    Range range = new Range(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
	    return range;
	}
	public String toString() {
		return associatedSheetName+" : "+startRowIndex+" : "+startColIndex+" : "+endRowIndex+" : "+endColIndex;
	}
	/**
	 * super.clone copies the ints and the String reference, which is enough because String is
	 * immutable. If it throws, the error is logged and null is returned.
	 */
	@Override
	public DataRange clone() {
		DataRange dataRange = null;
		try {
			dataRange = (DataRange) super.clone();
		}
		catch(Exception e) {
                    logger.log(Level.WARNING, "Error while cloning", e);
                    e.printStackTrace();
		}
		return dataRange;
	}

    /**
     * Requires exactly the same class, and tolerates a null sheet name on either side.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DataRange other = (DataRange) obj;
        if (this.startRowIndex != other.startRowIndex) {
            return false;
        }
        if (this.startColIndex != other.startColIndex) {
            return false;
        }
        if (this.endRowIndex != other.endRowIndex) {
            return false;
        }
        if (this.endColIndex != other.endColIndex) {
            return false;
        }
        if ((this.associatedSheetName == null) ? (other.associatedSheetName != null) : !this.associatedSheetName.equals(other.associatedSheetName)) {
            return false;
        }
        return true;
    }
}
