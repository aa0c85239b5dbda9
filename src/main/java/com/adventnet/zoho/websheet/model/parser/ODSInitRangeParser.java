package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.util.Utility;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Records run lengths and style names for rows up to endRow, while the parent parser handles the
 * range as usual.
 */
public class ODSInitRangeParser extends ODSRangeParser {

  private int rowIndex = 0;
  private ArrayList<Integer> styleRepeatedList = new ArrayList<Integer>();
  private ArrayList<String> styleList = new ArrayList<String>();
  private int endRow;

  /**
   * Returns two parallel lists: entry i of the first is a run length and entry i of the second is
   * that run's row style, which may be null.
   */
  public ArrayList[] getRowDetails() {
    return new ArrayList[] { styleRepeatedList, styleList };
  }

  public void processTableRowNode() throws IOException, XmlPullParserException, Exception {
    int noOfRowsRepeated = Utility.masknull(getAttribute(Names.aNoRowsRepeated), 1);
    String rowStyle = getAttribute(Names.aTableStyleName);
    // This counter is separate from the inherited rowIndex. It counts every row element, hidden or
    // not, before the parent filters them. A run crossing endRow is clipped: endRow 10, counter 8
    // and repeat 5 give 13, diff 2, so 3 rows are recorded. Runs wholly past endRow drop to zero
    // or below and are not recorded.
    rowIndex += noOfRowsRepeated;
    if (rowIndex > endRow + 1) {
      int diff = rowIndex - endRow - 1;
      noOfRowsRepeated -= diff;
    }
    // repeated rows are recorded whether or not they carry a style
    if(noOfRowsRepeated>0){
      styleRepeatedList.add(noOfRowsRepeated);
      styleList.add(rowStyle);
    }
    super.processTableRowNode();
  }

  public ODSInitRangeParser(ODSEventListener listener, String sheetName, int sr, int sc, int er, int ec, int noOfRows, int noOfCols) throws XmlPullParserException {
    this(listener, sheetName, sr, sc, er, ec, noOfRows, noOfCols, false);
  }

  public ODSInitRangeParser(ODSEventListener listener, String sheetName, int sr, int sc, int er, int ec, int noOfRows, int noOfCols, boolean populateValue) throws XmlPullParserException {
    super(listener, sheetName, sr, sc, er, ec, noOfRows, noOfCols, populateValue);
    this.endRow = er;
  }

  public ODSInitRangeParser(ODSEventListener listener, int sheetIndex, int sr, int sc, int er, int ec, int noOfRows, int noOfCols, boolean populateValue) throws XmlPullParserException {
    super(listener, sheetIndex, sr, sc, er, ec, noOfRows, noOfCols, populateValue);
    this.endRow = er;
  }

}
