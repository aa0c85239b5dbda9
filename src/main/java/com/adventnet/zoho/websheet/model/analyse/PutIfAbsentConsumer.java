/*
 * IntConsumer that adds an untitled column at each index missing from the start-index map and
 * leaves existing columns alone; splitIntoUnits drives it.
 */
package com.adventnet.zoho.websheet.model.analyse;

import java.util.SortedMap;
import java.util.function.IntConsumer;

public final class PutIfAbsentConsumer implements IntConsumer {
  public final SortedMap columns;

  public PutIfAbsentConsumer(SortedMap columns) {
    this.columns = columns;
  }

  @Override
  public final void accept(int obj0) {
    TableDetecter.putMissingColumn(this.columns, obj0);
  }
}
