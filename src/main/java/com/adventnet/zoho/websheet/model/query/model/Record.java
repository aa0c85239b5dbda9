/*
 * Exposes one sheet row as an iterable of cell values, limited to the listed columns. Each entry
 * is an offset added to startCol, so with startCol 3 and cols [0, 2] the iterator reads columns 3
 * and 5 of the row. Values are read from the sheet at each call to next, and a cell without a
 * value comes back as Value.EMPTY_VALUE.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;

import java.util.Iterator;
import java.util.List;

public class Record implements Iterable<Value> {
  private final Sheet sheet;
  int col = 0;
  private final List<Integer> relativeVisibleCols;
  private final int row;
  private final int startCol;

  public Record(Sheet sheet, int row, int startCol, List<Integer> cols) {
    this.sheet = sheet;
    this.row = row;
    this.startCol = startCol;
    this.relativeVisibleCols = cols;
  }

  public Iterator<Value> iterator() {
    return new Iterator<Value>() {
      // Each iterator keeps its own position, so several passes over one record do not affect each
      // other.
      private int col = 0;

      public boolean hasNext() {
        return this.col < Record.this.relativeVisibleCols.size();
      }

      public Value next() {
        if (this.col < Record.this.relativeVisibleCols.size()) {
          Value value = Record.this.sheet.getReadOnlyCell(Record.this.row, Record.this.relativeVisibleCols.get(this.col++) + Record.this.startCol).getCell().getValue();
          return value == null ? Value.EMPTY_VALUE : value;
        }
        // Past the end, next returns null instead of throwing NoSuchElementException.
        return null;
      }
    };
  }
}
