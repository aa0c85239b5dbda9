/*
 * Sort specification for records. It is an ordered list of conditions, each pairing an expression
 * with a SortOrder, with the same shape as the group-level sort type.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Expression;

import java.util.List;

public class RecordSortCriteria {
  private final List<RecordSortCondition> recordSortCriterias;

  public RecordSortCriteria(List<RecordSortCondition> recordSortCriterias) {
    this.recordSortCriterias = recordSortCriterias;
  }

  public List<RecordSortCondition> getRecordSortCriterias() {
    return this.recordSortCriterias;
  }

  /**
   * One record sort key: the expression to evaluate for each record and the direction for its
   * values.
   */
  public static class RecordSortCondition {
    private final Expression expression;
    private final SortOrder sortCriteria;

    public RecordSortCondition(Expression expression, SortOrder sortCriteria) {
      this.expression = expression;
      this.sortCriteria = sortCriteria;
    }

    public Expression getExpression() {
      return this.expression;
    }

    public SortOrder getSortCriteria() {
      return this.sortCriteria;
    }
  }
}
