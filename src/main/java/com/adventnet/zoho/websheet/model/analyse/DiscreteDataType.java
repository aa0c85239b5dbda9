/*
 * A data type that also collects the distinct values it sees. It splits each accepted input into a
 * set of values and counts them in a multiset. An input is rejected once the number of distinct
 * collected values exceeds the configured maximum. Collected values persist across inputs until
 * reInitValueSet clears them.
 */
package com.adventnet.zoho.websheet.model.analyse;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.actions.findAndReplace.OptionalUtil;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import java.util.Collections;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

public class DiscreteDataType<R, V> extends DataType<R> {
  private final Function<R, Set<V>> valuesSplitFunction;
  private final int maxUniqueValueSetSize;
  /**
   * Counts every occurrence, so repeats across inputs are visible to hasDuplicates.
   */
  private final Multiset<V> valueSet;

  @TargetApi(24)
  public DiscreteDataType(String name, Predicate<R> acceptancePredicate, Function<R, Set<V>> valuesSplitFunction, int maxUniqueValueSet) {
    super(name, acceptancePredicate);
    this.valuesSplitFunction = valuesSplitFunction;
    this.maxUniqueValueSetSize = maxUniqueValueSet;
    this.valueSet = HashMultiset.create();
  }

  @TargetApi(24)
  public DiscreteDataType(DiscreteDataType dataType) {
    super(dataType);
    this.valuesSplitFunction = dataType.valuesSplitFunction;
    this.maxUniqueValueSetSize = dataType.maxUniqueValueSetSize;
    // HashMultiset.create copies the counts, so clearing the source type later leaves this copy's
    // values intact.
    this.valueSet = HashMultiset.create(dataType.valueSet);
  }

  public Set<V> getUniqueValueSet() {
    // This is a read-only view of the live element set, so it reflects values added or cleared
    // later.
    return Collections.unmodifiableSet(this.valueSet.elementSet());
  }

  public boolean hasDuplicates(){
    // Total count exceeds distinct count only when some value repeats: inputs giving a, a and b
    // make 3 > 2.
    return this.valueSet.size() > this.valueSet.elementSet().size();
  }

  public void reInitValueSet() {
      this.valueSet.clear();
  }
  @Override
  @TargetApi(24)
  public boolean swallow(R value) {
    Set<V> splitValues = (Set<V>) OptionalUtil.applyFunction(value, this.valuesSplitFunction);
    this.valueSet.addAll(splitValues);
    // Values are added before the check, so with a limit of 3 and a, b and c already seen, an
    // input splitting to {d} leaves four distinct values and returns false.
    return this.valueSet.elementSet().size() <= this.maxUniqueValueSetSize;
  }

  @Override
  public String toString() {
    return "DiscreteDataType{"
        + " name = " + getName()
        + " , "
        + " valueSet = " + getUniqueValueSet()
        + "}";
  }
}
