/*
 * Pairs a source name with an estimated total, so that entries can be ordered either by name or by
 * the numeric value of the total, as compareByText selects.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;

import java.util.logging.Logger;

public class EstimatedTotal {

  private static final Logger LOGGER = Logger.getLogger(EstimatedTotal.class.getName());
  private Object estimatedTotal;
  private String sourceName;
  private boolean compareByText;

  public EstimatedTotal(String sourceName, Object estimatedTotal) {
    this.estimatedTotal = estimatedTotal;
    this.sourceName = sourceName;
    this.compareByText = false;
  }

  public EstimatedTotal(String sourceName, Object estimatedTotal, boolean compareByText) {
    this.estimatedTotal = estimatedTotal;
    this.sourceName = sourceName;
    this.compareByText = compareByText;
  }

  /**
   * In text mode it compares source names with String.compareTo. Otherwise it returns the sign of
   * the difference between the two totals, so 3.5 against 2 gives 1. Only this object's mode
   * decides which comparison runs, not the argument's.
   */
  public int compareTo(EstimatedTotal compareTo) {
    if (this.isCompareByText()) {
      return this.sourceName.compareTo(compareTo.sourceName);
    } else {
      double subtract = this.getEstimatedTotalValue().doubleValue() - compareTo.getEstimatedTotalValue().doubleValue();
      return subtract < 0 ? -1 : subtract > 0 ? 1 : 0;
    }
  }

  public Object getEstimatedTotal() {
    return estimatedTotal;
  }

  /**
   * Converts the stored object through FunctionUtil.objectToNumber. Any exception yields 0, so a
   * total that cannot be converted compares as zero.
   */
  public Number getEstimatedTotalValue() {
    try {
      return FunctionUtil.objectToNumber(this.estimatedTotal);
    } catch (Exception ex) {
    }
    return 0;
  }

  public String getSourceName() {
    return sourceName;
  }

  public boolean isCompareByText() {
    return compareByText;
  }

  public void setCompareByText(boolean compareByText) {
    this.compareByText = compareByText;
  }

  public void setEstimatedTotal(Double estimatedTotal) {
    this.estimatedTotal = estimatedTotal;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }
}
