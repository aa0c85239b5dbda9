/*
 * IntPredicate that tests whether a column index is a key of the start-index map; isSplitIntoUnits
 * uses it with allMatch.
 */
package com.adventnet.zoho.websheet.model.analyse;

import java.util.SortedMap;
import java.util.function.IntPredicate;

public final class KeyPresentPredicate implements IntPredicate {
  public final SortedMap columns;
  
  public KeyPresentPredicate(SortedMap columns) {
    this.columns = columns;
  }
  @Override
  public final boolean test(int i) {
    return TableDetecter.hasColumnAt(columns, i);
  }
  
}
