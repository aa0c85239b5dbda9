/*
 * Records, for one distinct cell text in a pivot source column, the rows that hold it and how many
 * rows there are. DataPivotXColInfo creates one of these per distinct text and calls
 * addRowIndexList for each row where that text appears. getFilteredRowIndexList then narrows those
 * rows with optional include and exclude sets. clone copies both lists and rebuilds the range on
 * the sheet with the same associated name in another workbook.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataPivotUniqueContentDetails implements Cloneable {

  public static Logger logger = Logger.getLogger(DataPivotUniqueContentDetails.class.getName());
  /**
   * Incremented once per addRowIndexList call, so it tracks rowIndexList's size as long as the
   * list is only grown through that method.
   */
  public int uniqueValueCount;
  public List<Integer> rowIndexList = new ArrayList<>();
  /**
   * Null until getFilteredRowIndexList first runs.
   */
  public List<Integer> filteredRowIndexList = null;
  public Range range;
  public String cellContent;
  public Value value;

  public DataPivotUniqueContentDetails(Range range, String cellContent) {
    this.range = range;
    this.cellContent = cellContent;
  }

  public DataPivotUniqueContentDetails(Range range, String cellContent, Value value) {
    this.range = range;
    this.cellContent = cellContent;
    this.value = value;
  }

  public DataPivotUniqueContentDetails(String cellContent) {
    this.cellContent = cellContent;
  }

  public static void main(String args[]) {
  }

  public void addRowIndexList(int rowIndex) {
    this.rowIndexList.add(rowIndex);
    this.uniqueValueCount = uniqueValueCount + 1;
  }

  /**
   * Returns a copy with its own row lists, and with a range rebuilt at the same bounds on the
   * given workbook's sheet whose associated name matches the source sheet. Any exception is logged
   * and null is returned.
   */
  public DataPivotUniqueContentDetails clone(Workbook workbook) {
    try {
      DataPivotUniqueContentDetails data = (DataPivotUniqueContentDetails) super.clone();
      if (this.rowIndexList != null) {
        data.rowIndexList = new ArrayList<>(this.rowIndexList);
      }
      if (this.filteredRowIndexList != null) {
        data.filteredRowIndexList = new ArrayList<>(this.filteredRowIndexList);
      }
      if (this.range != null) {
        String sourceRangeSheetAssociationName = this.range.getSheet().getAssociatedName();
        Sheet dupSheet = workbook.getSheetByAssociatedName(sourceRangeSheetAssociationName);
        data.range = new Range(dupSheet, this.range.getStartRowIndex(), this.range.getStartColIndex(), this.range.getEndRowIndex(), this.range.getEndColIndex());
      }
      return data;
    } catch (Exception e) {
      logger.log(Level.WARNING, "Error in cloning {0}", e);
    }
    return null;
  }

  /**
   * With both sets null it returns the stored list, which the first time is the rowIndexList
   * object itself, so later adds show through. If an earlier call filtered, that earlier filtered
   * list is returned instead. Otherwise it builds a new list in rowIndexList order, keeping rows
   * that are in rowIndexSet when that set is given and not in excludeRowIndexSet when that set is
   * given. For example, rows [2,5,7] with include {5,7} and exclude {7} give [5].
   */
  public List<Integer> getFilteredRowIndexList(Set<Integer> rowIndexSet, Set<Integer> excludeRowIndexSet) {
    if (rowIndexSet == null && excludeRowIndexSet == null) {
      if (filteredRowIndexList == null) {
        filteredRowIndexList = rowIndexList;
      }
    } else {
      filteredRowIndexList = new ArrayList<>();
      for (int i : rowIndexList) {
        if (rowIndexSet == null) {
          if (!excludeRowIndexSet.contains(i)) {
            filteredRowIndexList.add(i);
          }
        } else if (excludeRowIndexSet == null) {
          if (rowIndexSet.contains(i)) {
            filteredRowIndexList.add(i);
          }
        } else {
          if (rowIndexSet.contains(i) && !excludeRowIndexSet.contains(i)) {
            filteredRowIndexList.add(i);
          }
        }
      }
    }
    return filteredRowIndexList;
  }

  public List<Integer> getRowIndexList() {
    return this.rowIndexList;
  }

  public int getUniqueValueCount() {
    return this.uniqueValueCount;
  }
}
