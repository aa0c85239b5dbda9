/*
 * Describes one source column of a pivot: its header, the rows below it grouped by distinct cell
 * text, and an ordering of those texts. The constructor reads the header from the range's top-left
 * cell and then scans the column at once. For that reason fieldRange and colIndex are assigned
 * before setUniqueValuesContentMap runs. The scan fills uniqueContentMap with one
 * DataPivotUniqueContentDetails per lower-cased text, and fills uniqueContentList with those texts
 * ordered by their cell values. The summary function is set separately for data fields.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

public class DataPivotXColInfo {

  public static Logger logger = Logger.getLogger(DataPivotXColInfo.class.getName());
  public Sheet sheet = null;
  public Object columnHeader = null;
  public String usedHiererchy = null;
  public DataPivotTable.Function function = null;
  DataPivotTable.DataPivotFieldOrientation orientation;
  private Range fieldRange = null;
  private List<DataPivotDisplayInfo> pivotDisplayInfo = null;
  private List<DataPivotSortInfo> pivotSortInfo = null;
  private List<DataPivotLayoutInfo> pivotLayoutInfo = null;
  private boolean showEmpty;
  /**
   * Keyed by lower-cased cell text, so texts that differ only in case share one key and one row
   * list.
   */
  private Map<String, DataPivotUniqueContentDetails> uniqueContentMap = new HashMap<>();
  /**
   * The map's keys, sorted by the Value first seen for each text.
   */
  private List<String> uniqueContentList = new ArrayList<>();
  private int colIndex;

  /**
   * Runs the column scan once, inside the constructor. The statements after it only log the
   * results.
   */
  public DataPivotXColInfo(Sheet sheet, Range range, int colIndex) throws Exception {
    this.sheet = sheet;
    this.fieldRange = range;
    // Takes the range's first cell as the header. The scan starts one row below the range's start,
    // so this row is not grouped.
    this.columnHeader = range.getValue(0, 0);
    this.colIndex = colIndex;
    setUniqueValuesContentMap();
    logger.info("SheetName:: " + this.sheet.getName());
    logger.info("getCellRangeAddress:: " + this.fieldRange.getCellRangeAddress());
    logger.info("StartRowIndex:: " + this.fieldRange.getStartRowIndex() + " ::StartColIndex: " + this.fieldRange.getStartColIndex());
    logger.info("columnHeader:: " + this.columnHeader);
    logger.info("colIndex:: " + this.colIndex);
    logger.info("valueContentMap:: " + uniqueContentMap);
    logger.info("valueContentMap.size:: " + uniqueContentMap.size());
    logger.info("uniqueContentList:: " + uniqueContentList);
    logger.info("uniqueContentList.size:: " + uniqueContentList.size());
    logger.info("*********************");
    for (String uvalue : uniqueContentList) {
      logger.info("uvalue: " + uvalue);
      DataPivotUniqueContentDetails ucd = uniqueContentMap.get(uvalue);
      if (ucd != null) {
        logger.info("uniqueValueCount:: " + ucd.getRowIndexList());
        logger.info("rowIndexList:: " + ucd.getUniqueValueCount());
      }
    }
  }

  public int getColIndex() {
    return colIndex;
  }


  public Range getFieldRange() {
    return fieldRange;
  }

  public DataPivotTable.Function getFunction() {
    return function;
  }

  public DataPivotTable.DataPivotFieldOrientation getOrientation() {
    return orientation;
  }

  public List<String> getUniqueContentList() {
    return uniqueContentList;
  }

  public Map<String, DataPivotUniqueContentDetails> getUniqueContentMap() {
    return uniqueContentMap;
  }

  public void setColIndex(int colIndex) {
    this.colIndex = colIndex;
  }

  public void setFieldRange(Range fieldRange) {
    this.fieldRange = fieldRange;
  }

  public void setFunction(DataPivotTable.Function function) {
    this.function = function;
  }

  public void setOrientation(DataPivotTable.DataPivotFieldOrientation orientation) {
  }

  public void setUniqueContentList(List<String> uniqueContentList) {
    this.uniqueContentList = uniqueContentList;
  }

  /**
   * Walks column colIndex from one row below the range's start through its end, reading cells
   * through getReadOnlyCell. Calling it a second time replaces the map entries and appends every
   * text to uniqueContentList again.
   */
  public Map<String, DataPivotUniqueContentDetails> setUniqueValuesContentMap() {

    int rowIndex = this.fieldRange.getStartRowIndex();
    String content;
    Value cellValue;
    String contentKey;
    // skip the header row
    rowIndex = rowIndex + 1;
    int endRowIndex = this.fieldRange.getEndRowIndex();
    Sheet sheet = this.fieldRange.getSheet();
    ArrayList<String> contents = new ArrayList<>();

    Map<Value, String> map = new HashMap<Value, String>();

    for (; rowIndex <= endRowIndex; rowIndex++) {
      ReadOnlyCell rc = sheet.getReadOnlyCell(rowIndex, colIndex);
      // rP is how many rows this cell stands for. The step at the loop's end jumps past them, so a
      // run is recorded once under its first row. With rP 3 at row 4, the next row read is 7.
      int rP = rc.getRowsRepeated();
      Cell cell = rc.getCell();
      // A missing cell counts as empty text with Value.EMPTY_VALUE, so blank rows group under the
      // empty key.
      if (cell != null) {
        cellValue = cell.getValue();
        content = cell.getContent();
      } else {
        cellValue = Value.EMPTY_VALUE;
        content = "";
      }
      // Null content is treated as empty and every key is lower-cased. So 'Apple' and 'APPLE' fall
      // into one group, which keeps the Value of whichever row came first.
      contentKey = Objects.isNull(content) ? "" : content;
      contentKey = contentKey.toLowerCase();

      // contents mirrors the map's keys and decides whether this text has been seen before.
      if (contents.contains(contentKey)) {
        DataPivotUniqueContentDetails ucd = uniqueContentMap.get(contentKey);
        ucd.addRowIndexList(rowIndex);
      } else {
        // map leads from each new text's Value back to its key. If a later text's Value equals a
        // key already present, the later text replaces the earlier one here.
        map.put(cellValue, contentKey);
        DataPivotUniqueContentDetails content2 = new DataPivotUniqueContentDetails(this.fieldRange, contentKey, cellValue);
        content2.addRowIndexList(rowIndex);
        contents.add(contentKey);
        uniqueContentMap.put(contentKey, content2);
      }
      // skip the rows repeated by this cell
      rowIndex = rowIndex + (rP - 1);
    }

    // Sorting the Values by their natural order fixes the order of uniqueContentList. Arrays.sort
    // on objects needs them to be Comparable, or it throws.
    Value[] valueArray = map.keySet().toArray(new Value[0]);
    logger.info("valueArray length : " + valueArray.length);
    Arrays.sort(valueArray);

    String dicName = null;
    for (Value val : valueArray) {
      logger.info("data: " + dicName);
      dicName = map.get(val).toString();
      uniqueContentList.add(dicName);
    }
    return uniqueContentMap;
  }

}
