/*
 * Adapts a DataRange transformation to java.util.function.Function. apply casts its argument to
 * DataRange and passes it, with the two stored ints, to a FindInputBean clamp method chosen by
 * selector.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.function.Function;

public final class FindInputFunction implements Function {
  public final int selector;
  public final int firstArg;
  public final int secondArg;
  
  /**
   * The constructor takes selector last, after the two ints that are forwarded.
   */
  public FindInputFunction(int firstArg,int secondArg,int selector){
    this.selector = selector;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }
  @Override
  public final Object apply(Object o){
    switch(selector){
      // Selector 0 picks the column clamp, and any other selector falls through to the row clamp.
      case 0:return FindInputBean.clampRangeEndColumn(firstArg,secondArg,(DataRange)o);
      default:return FindInputBean.clampRangeEndRow(firstArg,secondArg,(DataRange)o);
    }
  }
}
