/*
 * A named data type that decides whether values belong to it. The predicate gives the yes/no test,
 * and swallow lets subclasses record each accepted value and veto it.
 */
package com.adventnet.zoho.websheet.model.analyse;

import android.annotation.TargetApi;

import java.util.function.Predicate;

public class DataType<R> {
  private final String name;
  private final Predicate<R> acceptancePredicate;

  public DataType(String name, Predicate<R> acceptancePredicate) {
    this.name = name;
    this.acceptancePredicate = acceptancePredicate;
  }

  @TargetApi(24)
  public DataType(DataType dataType) {
    // The copy shares the original's name and predicate instance.
    this(dataType.name, dataType.acceptancePredicate);
  }

  @TargetApi(24)
  public boolean acceptAndSwallow(R value) {
    return this.acceptancePredicate.test(value)
        && this.swallow(value);
  }

  public String getName() {
    return name;
  }

  /**
   * Base types keep no state and accept everything; subclasses override this to collect values.
   */
  public boolean swallow(R value) {
    return true;
  }

  @Override
  public String toString() {
    return "DataType{"
        + " name = " + getName()
        + " }";
  }
}
