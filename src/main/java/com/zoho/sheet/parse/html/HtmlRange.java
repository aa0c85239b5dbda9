/*
 * Holds the rendering data for a rectangular block of a sheet, using the per-cell arrays of
 * HtmlSheet and sized from a RangeAddress. The one-argument constructor copies only the
 * dimensions, so the cell arrays stay unset. The map constructor takes every array, style and
 * layout value from the SheetVariables object stored under "SHEETVARIABLES". The getters hand out
 * the arrays and JSON objects themselves, so a caller that changes them changes this range's
 * state.
 */
package com.zoho.sheet.parse.html;

import com.adventnet.zoho.websheet.model.util.SheetVariables;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.parse.RangeAddress;

import java.util.HashMap;

import net.sf.json.JSONObject;

public class HtmlRange extends HtmlSheet {

  private String[][] sheetDiscussions;

  public final RangeAddress address;

  public int[] visibleRowsAry = null;

  public String conditionalFormatInfo = null;

  String rowHeightJSON = null;

  public HtmlRange(RangeAddress address) {
    super();
    this.address = address;
    // These counts replace the 100 by 18 defaults of HtmlSheet, and they are -1 for a whole-row or
    // whole-column address.
    noOfCols = address.noOfCols;
    noOfRows = address.noOfRows;
  }

  public String[][] getBottomBorder() {
    return this.arrBorderBottom;
  }

  /**
   * Serializes the current merge object on each call, and throws NullPointerException if
   * setMergeAry has set it to null.
   */
  public String getColMergeDetails() {
    return this.mergeAry.toString();
  }
  
  public JSONObject getColMergeDetailsAry(){
    return this.mergeAry;
  }

  public String[][] getColSpan() {
    return arrColSpan;
  }

  public String[] getColWidth() {
    return colWidths;
  }

  public String[][] getComment() {
    return sheetannots;
  }

  public String getConditionalFormatInfo() {
    return this.conditionalFormatInfo;
  }

  public String getDataInformation() {
    return this.data_info.toString();
  }


  public JSONObject getDataInformationJson(){
    return this.data_info;
  }

  public String[][] getDisId() {
    return this.sheetDiscussions;
  }

  public String[][] getFormulaTexts() {
    return this.sheetformulas;
  }

  public String[][] getHyperLink() {
    return this.links;
  }

  public String[][] getLeftBorder() {
    return this.arrBorderLeft;
  }

  public String[][] getLiteralColSpan() {
    return this.arrLiteralColSpan;
  }

  public String[][] getLiteralRowSpan() {
    return this.arrLiteralRowSpan;
  }

  public String[][] getRightBorder() {
    return this.arrBorderRight;
  }

  public String[] getRowHeight() {
    return this.rowHeights;
  }

  /**
   * Passes "[]" to Utility.masknull as the fallback for the row height JSON string.
   */
  public String getRowHeightDetails() {
    return Utility.masknull(this.rowHeightJSON, "[]");
  }
  
  public String[][] getRowSpan() {
    return this.arrRowSpan;
  }

  public String[][] getStyle() {
    return this.sheetstyles;
  }

  public String[][] getTexts() {
    return this.sheetvalues;
  }

  public String[][] getTopBorder() {
    return this.arrBorderTop;
  }

  
  public String getWritingMode(){
    return this.writingMode;
  }
  
  public boolean hasConditionalFormat() {
    return this.hasConditionalFormat;
  }

  public boolean hasCoverdCellMergesAcross() {
    return this.hasCoveredCell;
  }

  /**
   * Replaces the visible-row list, including the one the map constructor took from SheetVariables.
   */
  public void setRowsAry(int[] visibleRowsAry) {
    this.visibleRowsAry = visibleRowsAry;
  }

  /**
   * A missing "SHEETVARIABLES" entry makes map.get return null, and the first field read throws
   * NullPointerException. A value of another type throws ClassCastException.
   */
  public HtmlRange(RangeAddress address, HashMap map) {
    this.address = address;
    noOfCols = address.noOfCols;
    noOfRows = address.noOfRows;
    SheetVariables sheetVariables = (SheetVariables) map.get("SHEETVARIABLES");
    this.cellstyle = sheetVariables.cellstyle;
    sheetName = sheetVariables.sheetname;
    // The casts narrow the sheet's width and height values to int. Setting defaultRowHeightCached
    // here makes getDefaultRowHeight return this value instead of measuring the default font,
    // unless the value is -1.
    defaultColumnWidth = (int)sheetVariables.colwidth;
    defaultRowHeightCached = (int)sheetVariables.rowheight;

    // A fresh style map whose only entry is "Default", which getDefaultFontName,
    // getDefaultFontSize and getDefaultRowHeight read.
    cellStyleMap = new HashMap<String, HtmlStyle>();
    cellStyleMap.put("Default", sheetVariables.defaultCellStyle);
    sheetvalues = sheetVariables.sheetvalues;
    sheetstyles = sheetVariables.sheetstyles;
    sheetformulas = sheetVariables.sheetformulas;
    sheetannots = sheetVariables.sheetannots;

    data_info = sheetVariables.dataObject;
    
    mergeAry = sheetVariables.mergeAry;
    rowHeights = sheetVariables.rowHeight;
    colWidths = sheetVariables.colWidth;
    visibleRowsAry = sheetVariables.rowsAry;
    this.checkboxInfo = sheetVariables.checkboxInfo;
    arrColSpan = sheetVariables.colspan;
    arrRowSpan = sheetVariables.rowspan;
    links = sheetVariables.hyper;
    arrBorderBottom = sheetVariables.cellBottomBorders;
    arrBorderLeft = sheetVariables.cellLeftBorders;
    arrBorderRight = sheetVariables.cellRightBorders;
    arrBorderTop = sheetVariables.cellTopBorders;
    totalHeight = sheetVariables.tableheight;
    totalWidth = sheetVariables.tablewidth;
    arrLiteralColSpan = sheetVariables.literalColspan;
    arrLiteralRowSpan = sheetVariables.literalRowspan;
    conditionalFormatInfo = sheetVariables.conditionalFormatInfo;
    writingMode = sheetVariables.writingMode;

  }

}
