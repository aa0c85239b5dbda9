/*
 * Limits a sheet parse to a rectangular block of rows and columns. As rows, cells, covered cells
 * and column definitions stream past, rowIndex and colIndex count positions, repeats included, and
 * each element is classed against the range. Elements wholly before or after the range are
 * skipped, and elements inside it go to the sheet parser. A repeated run that straddles the start
 * edge is passed on and then trimmed in the publish methods. rowPos and colPos carry that class
 * from the process methods to the publish methods. The first row past the end stops the parse, and
 * hidden rows are skipped but still counted.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class ODSRangeParser extends ODSSheetParser {
  /**
   * Position codes returned by getRowPosition and getCellPosition. There is no partial case at the
   * bottom or right edge.
   */
  protected static final int IN_RANGE = 0;
  protected static final int TOP = 10;
  protected static final int PARTIAL_TOP = 15;
  protected static final int BOTTOM = 20;
  protected static final int LEFT = 30;
  protected static final int PARTIAL_LEFT = 35;
  protected static final int RIGHT = 40;
  
  /**
   * Class of the current row and of the current cell run. The process methods set these and the
   * publish methods read them.
   */
  protected int rowPos;
  protected int colPos;
  
  public class RangeAddress {
    int startRow, endRow;
    int startCol, endCol;
    /**
     * A value of -1 in either count makes every element on that axis count as IN_RANGE.
     */
    int noOfRows, noOfCols;

    public RangeAddress(int startRow, int startCol, int endRow, int endCol, int noOfRows, int noOfCols) {
      this.startRow = startRow;
      this.startCol = startCol;
      this.endRow = endRow;
      this.endCol = endCol;
      this.noOfRows = noOfRows;
      this.noOfCols = noOfCols;
    }
  }

  protected RangeAddress rangeAddr = null;
  protected int rowIndex = 0;
  protected int colIndex = 0;
  /**
   * When true, a row whose visibility attribute is present and not "visible" is skipped.
   */
  protected boolean checkVisibility = true;

  /**
   * Classes a run of colsRepeat columns that starts at colIndex. With startCol 5 and colIndex 3, a
   * repeat of 2 ends at column 4 and is LEFT, while a repeat of 4 ends at column 6 and is
   * PARTIAL_LEFT. A run that starts inside the range is IN_RANGE even if it extends past endCol.
   */
  public int getCellPosition(int colsRepeat) {
    if (rangeAddr.noOfCols == -1) //range contains only left to right
      return IN_RANGE;
    if (colIndex < rangeAddr.startCol) {
      if (colIndex + colsRepeat - 1 < rangeAddr.startCol) { //for collapsed columns, any improvement ?
        return LEFT;
      }
      else {
        return PARTIAL_LEFT;
      }
    }
    else if (colIndex > rangeAddr.endCol) {
      return RIGHT;
    }
    return IN_RANGE;
  }

  public int getColIndex() {
    return colIndex;
  }

  public int getRowIndex() {
    return rowIndex;
  }

  /**
   * Same test for rows: with startRow 10, rowIndex 8 and a repeat of 5, the run reaches row 12, so
   * it is PARTIAL_TOP.
   */
  public int getRowPosition(int rowsRepeat) {
    if (rangeAddr.noOfRows == -1) //range contains only top to bottom
      return IN_RANGE;
    if (rowIndex < rangeAddr.startRow) {
      if (rowIndex + rowsRepeat - 1 < rangeAddr.startRow) {
        return TOP;
      }
      else {
        return PARTIAL_TOP;
      }

    }
    else if (rowIndex > rangeAddr.endRow) {
      return BOTTOM;
    }

    return IN_RANGE;
  }

  public void processCellNode() throws IOException, XmlPullParserException , Exception{
    // Once a cell in this row is RIGHT, the rest of the row is skipped without reading attributes
    // or advancing colIndex. processTableRowNode resets colPos for the next row.
    if (colPos == RIGHT) {
      XmlPullUtil.skipSubTree(xpp);
      return;
    }
    ;
    int colsRepeat = Utility.masknull(getAttribute(Names.aNoColsRepeated), 1);
    colPos = getCellPosition(colsRepeat);
    switch (colPos) {
      case IN_RANGE :
        super.processCellNode();
        break;
      case LEFT :
        XmlPullUtil.skipSubTree(xpp);
        break;
      case PARTIAL_LEFT :
        super.processCellNode();
        break;
      case RIGHT :
        XmlPullUtil.skipSubTree(xpp);
        break;
    }

    // colIndex is advanced only after the super call, so during that call it still marks the run's
    // first column, which the PARTIAL_LEFT trim in publishCellNode uses.
    colIndex += colsRepeat;
  }

  public void processCoveredCellNode() throws IOException, XmlPullParserException, Exception {
    if (colPos == RIGHT) {
      XmlPullUtil.skipSubTree(xpp);
      return;
    }
    ;
    int colsRepeat = Utility.masknull(getAttribute(Names.aNoColsRepeated), 1);
    colPos = getCellPosition(colsRepeat);
    switch (colPos) {
      case IN_RANGE :
        super.processCoveredCellNode();
        break;
      case LEFT :
        XmlPullUtil.skipSubTree(xpp);
        break;
      case PARTIAL_LEFT :
        super.processCoveredCellNode();
        break;
      case RIGHT :
        XmlPullUtil.skipSubTree(xpp);
        break;
    }

    colIndex += colsRepeat;
  }

  /**
   * Column definitions share colIndex with cells. It starts at 0 and is reset only when a row
   * begins.
   */
  public void processTableColumnNode() throws IOException, XmlPullParserException , Exception{
    if (colPos == RIGHT) {
      XmlPullUtil.skipSubTree(xpp);
      return;
    }
    ;
    int colsRepeat = Utility.masknull(getAttribute(Names.aNoColsRepeated), 1);
    colPos = getCellPosition(colsRepeat);
    switch (colPos) {
      case IN_RANGE :
        super.processTableColumnNode();
        break;
      case LEFT :
        XmlPullUtil.skipSubTree(xpp);
        break;
      case PARTIAL_LEFT :
        super.processTableColumnNode();
        break;
      case RIGHT :
        XmlPullUtil.skipSubTree(xpp);
        break;
    }

    colIndex += colsRepeat;
  }

  public void processTableRowNode() throws IOException, XmlPullParserException , Exception  {
    // Reset for each row so that a RIGHT left over from the previous row does not skip this row's
    // cells.
    colIndex = 0;
    colPos = -1;
    int rowsRepeat = Utility.masknull(getAttribute(Names.aNoRowsRepeated), 1);

    String visible = getAttribute(Names.aVisibility);

    if (checkVisibility) {
      // A missing visibility attribute counts as visible. Hidden rows still advance rowIndex, so
      // later rows keep their positions.
      if (visible != null && !"visible".equals(visible)) {
        XmlPullUtil.skipSubTree(xpp);
        rowIndex += rowsRepeat;
        return;
      }
    }

    rowPos = getRowPosition(rowsRepeat);
    switch (rowPos) {
      case IN_RANGE :
        super.processTableRowNode();
        break;
      case TOP :
        XmlPullUtil.skipSubTree(xpp);
        break;
      case PARTIAL_TOP :
        super.processTableRowNode();
        break;
      // Rows are read in order, so no row after the first one past endRow can fall in the range.
      case BOTTOM :
        XmlPullUtil.skipSubTree(xpp);
        stop(); //stop the sax parsing
        break;
    }
    rowIndex += rowsRepeat;
  }

  public void publishCellNode(Cell cell) throws IOException, XmlPullParserException , Exception {
    switch (colPos) {
      case IN_RANGE :
        super.publishCellNode(cell);
        break;
      case LEFT :
        break;
      case PARTIAL_LEFT :
        // Trims the run to its part inside the range: colIndex 3, startCol 5 and 4 repeats give 3
        // - 5 + 4 = 2 columns, namely 5 and 6.
        int startColIndex = colIndex - rangeAddr.startCol + cell.getColsRepeated();
        cell.setColsRepeated(startColIndex);
        super.publishCellNode(cell);
        break;
      case RIGHT :
        break;
    }

  }

  public void publishTableColumnNode(ColumnHeader colHeader) throws IOException, XmlPullParserException , Exception {
    switch (colPos) {
      case IN_RANGE :
        super.publishTableColumnNode(colHeader);
        break;
      case LEFT :
        break;
      case PARTIAL_LEFT :
        int startColIndex = colIndex - rangeAddr.startCol + colHeader.getColsRepeated();
        colHeader.setColsRepeated(startColIndex);
        super.publishTableColumnNode(colHeader);
        break;
      case RIGHT :
        break;
    }
  }

  public void publishTableRowNode(Row row) throws IOException, XmlPullParserException , Exception {
    switch (rowPos) {
      case IN_RANGE :
        super.publishTableRowNode(row);
        break;
      case TOP :
        break;
      case PARTIAL_TOP :
        // Same trim for rows: rowIndex 8, startRow 10 and 5 repeats leave 3 rows, 10 to 12.
        int startRowIndex = rowIndex - rangeAddr.startRow + row.getRowsRepeated();
        row.setRowsRepeated(startRowIndex);
        super.publishTableRowNode(row);
        break;
      case BOTTOM :
        break;
    }

  }

  /**
   * Sets populateValue to false by default.
   */
  public ODSRangeParser(ODSEventListener listener, String sheetName, int sr, int sc, int er, int ec, int noOfRows, int noOfCols) throws XmlPullParserException {
    this(listener, sheetName, sr, sc, er, ec, noOfRows ,noOfCols,false);
  }

  public ODSRangeParser(ODSEventListener listener, String sheetName, int sr, int sc, int er, int ec, int noOfRows, int noOfCols, boolean populateValue) throws XmlPullParserException {
    super(listener, sheetName, populateValue);
    rangeAddr = new RangeAddress(sr, sc, er, ec, noOfRows, noOfCols);
  }
  
  /**
   * Selects the sheet by index rather than by name.
   */
  public ODSRangeParser(ODSEventListener listener, int sheetIndex, int sr, int sc, int er, int ec, int noOfRows, int noOfCols, boolean populateValue) throws XmlPullParserException {
    super(listener, sheetIndex, populateValue);
    rangeAddr = new RangeAddress(sr, sc, er, ec, noOfRows, noOfCols);
  }

}
