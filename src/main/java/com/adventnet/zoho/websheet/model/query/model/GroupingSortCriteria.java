/*
 * Sort specification for groups at one aggregation level. It is an ordered list of conditions,
 * kept as passed, each pairing an expression with a direction.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Expression;

import java.util.List;

public class GroupingSortCriteria {
  private final List<GroupingSortCondition> groupingSortCondition;

  public GroupingSortCriteria(List<GroupingSortCondition> groupingSortCondition) {
    this.groupingSortCondition = groupingSortCondition;
  }

  public List<GroupingSortCondition> getGroupingSortCondition() {
    return this.groupingSortCondition;
  }

  /**
   * One sort key: the expression whose value is compared, and the SortOrder applied to it.
   */
  public static class GroupingSortCondition {
    private final Expression expression;
    private final SortOrder sortCriteria;

    public GroupingSortCondition(Expression expression, SortOrder sortCriteria) {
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
