/*
 * Passes each column index it receives to GroupBy.collectCellValue for one fixed sheet row, which
 * appends that cell's value to the shared list in the order the columns arrive.
 */
package com.adventnet.zoho.websheet.model.query.manipulate;

import com.adventnet.zoho.websheet.model.Sheet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

public final class RowValueCollector implements IntConsumer {
  public final Sheet sheet;
  public final int row;
  public final boolean toLowerCase;
  /**
   * The list given to the constructor; GroupBy later wraps it as a group key.
   */
  public final List values;
  public RowValueCollector(Sheet sheet, ArrayList arrayList, boolean toLowerCase, int row) {
    this.sheet = sheet;
    this.row = row;
    this.toLowerCase = toLowerCase;
    values = arrayList;
  }
  @Override
  public final void accept(final int column) {
    GroupBy.collectCellValue(sheet, row, toLowerCase, values, column);
  }
}
