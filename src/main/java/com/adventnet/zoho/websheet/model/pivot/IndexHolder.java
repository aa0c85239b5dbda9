/*
 * Carries a list of row indices together with how they are summarised: a PivotField function, a
 * field reference type, a column index and a holder type. The defaults are COUNT, NONE, column -1
 * and RowOrCol, so a holder built only from a row list starts out counting rows. clone makes a
 * shallow copy.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.List;
import java.util.logging.Logger;

public class IndexHolder implements Cloneable {

  public static Logger logger = Logger.getLogger(IndexHolder.class.getName());
  public List<Integer> rowIdxLst = null;
  public PivotField.Function function = PivotField.Function.COUNT;
  public PivotFieldReference.PivotFieldReferenceType pivotFieldRefType = PivotFieldReference.PivotFieldReferenceType.NONE;
  /**
   * Stays -1 until a column is assigned.
   */
  public int colIndex = -1;
  public PivotUtil.HolderType holderType = PivotUtil.HolderType.RowOrCol;

  public IndexHolder(List<Integer> rowIdxLst) {
    this.rowIdxLst = rowIdxLst;
  }

  public IndexHolder() {

  }

  public int getColIndex() {
    return colIndex;
  }

  public PivotField.Function getFunction() {
    return function;
  }

  public PivotUtil.HolderType getHolderType() {
    return holderType;
  }

  public PivotFieldReference.PivotFieldReferenceType getPivotFieldRefType() {
    return pivotFieldRefType;
  }

  public List<Integer> getRowIdxLst() {
    return rowIdxLst;
  }

  public void setColIndex(int colIndex) {
    this.colIndex = colIndex;
  }

  public void setFunction(PivotField.Function function) {
    this.function = function;
  }

  public void setHolderType(PivotUtil.HolderType holderType) {
    this.holderType = holderType;
  }

  public void setPivotFieldRefType(PivotFieldReference.PivotFieldReferenceType pivotFieldRefType) {
    this.pivotFieldRefType = pivotFieldRefType;
  }

  public void setRowIdxLst(List<Integer> rowIdxLst) {
    this.rowIdxLst = rowIdxLst;
  }

  /**
   * super.clone copies each field, including the rowIdxLst reference. The copy and the original
   * therefore share one list, and an add through either one shows in both. A
   * CloneNotSupportedException gives null.
   */
  @Override
  public IndexHolder clone() {
    IndexHolder data = null;
    try {
      data = (IndexHolder) super.clone();
    } catch (CloneNotSupportedException ex) {
      return null;
    }
    data.setColIndex(this.colIndex);
    data.setFunction(this.function);
    data.setPivotFieldRefType(this.pivotFieldRefType);
    return data;
  }
}
