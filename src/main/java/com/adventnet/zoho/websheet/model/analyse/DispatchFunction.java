/*
 * Dispatches on selector. Selector 0 joins the String target with the String input through
 * TableDetecter.joinHeaderPath. Any other selector passes the Sheet target and a Map.Entry input
 * to ODSWorkbookTransformer.mergeCellRanges.
 */
package com.adventnet.zoho.websheet.model.analyse;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookTransformer;

import java.util.Map;
import java.util.function.Function;

public final class DispatchFunction implements Function {
  /**
   * Its runtime type must match the cast for the chosen selector, or apply throws
   * ClassCastException.
   */
  public final Object target;
  public final int selector;
  
  public DispatchFunction(Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object apply(Object obj0) {
    switch(this.selector) {
      case 0: return TableDetecter.joinHeaderPath((String)this.target, (String)obj0);
      default: return ODSWorkbookTransformer.mergeCellRanges((Sheet)this.target, (Map.Entry) obj0);
    }
  }
}
