/*
 * Implements Constraints with fixed answers instead of viewport tracking: every cell, row, column
 * and sheet counts as valid and active, every range test returns false, and no area iterator is
 * produced. The only changeable state is the cell-meta bit mask read by the permission check. The
 * ContemporaryViewPort is created once in the constructor and returned unchanged, because updates
 * to it are discarded.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

public class DummyConstraintsImpl implements Constraints {

  /**
   * Bit mask passed to ResponseUtils.checkPermission; it can be replaced through setCellMetaBit.
   */
  private int cellMetaOffsetBit;
  
  /**
   * Created in the constructor and never reassigned, so every getContemporaryViewPort call returns
   * this same object.
   */
  ContemporaryViewPort dummyContemporaryViewPort; 
  
  public DummyConstraintsImpl (int cellMetaOffsetBit) {
    this.cellMetaOffsetBit = cellMetaOffsetBit;
    this.dummyContemporaryViewPort = new ContemporaryViewPort();
  }

  @Override
  public IterateArea getAreaIterator(String sheetName, int row, int actCol, int cacheCol, int ignoreviewport) {
    // Returns null rather than an empty IterateArea, so a caller has to check for null before
    // iterating.
    return null;
  }

  @Override
  public int getCellMetaBit() {
    return this.cellMetaOffsetBit;
  }

  @Override
  public ViewPortStatus getCellStatusInViewPort(Cell cell) {
    return ViewPortStatus.ACTIVE;
  }

  @Override
  public ContemporaryViewPort getContemporaryViewPort() {
    return this.dummyContemporaryViewPort;
  }

  @Override
  public List<RangeWrapper> getRangeIntersectingWithDOMViewPort(RangeWrapper rangeWrapper) {
    // Wraps the given range unchanged in a new single-element list, so the whole range is treated
    // as intersecting; a null argument yields a list holding one null.
    List<RangeWrapper> returnRangeWrapper = new ArrayList<>();
    returnRangeWrapper.add(rangeWrapper);
    return returnRangeWrapper;
  }

  @Override
  public boolean isCellInActiveViewPort(Cell cell) {
    return true;
  }

  @Override
  public boolean isDummyConstraints() {
    return true;
  }

  @Override
  public boolean isPermissible(CellMeta.CellMetaType cellMetaType) {
    // The result depends only on the current bit mask, so the answer for a given type can change
    // after setCellMetaBit.
    return ResponseUtils.checkPermission(cellMetaType, this.cellMetaOffsetBit);
  }

  @Override
  public boolean isRangeInDataViewPort(RangeWrapper rangeWrapper) {
    // Unlike the sheet and cell checks, which return true, all three range membership tests return
    // false.
    return false;
  }

  @Override
  public boolean isRangeInDomViewPort(RangeWrapper rangeWrapper) {
    return false;
  }

  @Override
  public boolean isRangeIntersectWithDOMViewPort(RangeWrapper rangeWrapper) {
    return false;
  }

  @Override
  public boolean isSheetInActiveViewPort(String sheetName) {
    return true;
  }

  @Override
  public boolean isSheetInViewPort(String sheetName) {
    return true;
  }

  @Override
  public boolean isUnMix() {
    return true;
  }
  
  @Override
  public boolean isValidCell (String sheetName, int row, int col) {
    return true;
  }

  @Override
  public boolean isValidColumn(String sheetName, int row) {
    return true;
  }

  @Override
  public boolean isValidRow(String sheetName, int col) {
    return true;
  }

  @Override
  public void setCellMetaBit(int cellMetaOffsetBits) {
    this.cellMetaOffsetBit = cellMetaOffsetBits;
  }

  @Override
  public boolean showFormulas() {
    return true;
  }

  @Override
  public void updateContemporaryViewPort(ContemporaryViewPort contemporaryViewPort) {
    // Discards the argument; getContemporaryViewPort keeps returning the object built in the
    // constructor.
    return;
  }

}
