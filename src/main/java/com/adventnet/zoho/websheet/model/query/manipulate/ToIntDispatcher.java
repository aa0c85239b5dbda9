/*
 * Maps an object to an int chosen by kind: kind 0 adds the offset to an Integer for GroupBy, while
 * kinds 1, 2 and any other pass the offset and a PivotField to PivotTableToXML helpers.
 */
package com.adventnet.zoho.websheet.model.query.manipulate;

import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.writer.xlsx.pivotTable.PivotTableToXML;

import java.util.function.ToIntFunction;

public final class ToIntDispatcher implements ToIntFunction {
  public final int kind;
  public final int offset;
  /**
   * The first argument is stored as offset.
   */
  public ToIntDispatcher(int col, int kind) {
    this.kind = kind;
    offset = col;
  }
  @Override
  public final int applyAsInt(final Object arg) {
    switch (kind) {
    case 0:
      return GroupBy.addOffset(offset, (Integer)arg);
    case 1:
      return PivotTableToXML.relativeColIndex(offset, (PivotField)arg);
    case 2:
      return PivotTableToXML.colIndexOffset(offset, (PivotField)arg);
    default:
      return PivotTableToXML.colIndexDelta(offset, (PivotField)arg);
    }
  }
}
