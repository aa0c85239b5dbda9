/*
 * Holds the single expression used to filter groups at one aggregation level, as CollateJob stores
 * per level.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Expression;

public class GroupingFilterCriteria {
  private final Expression expressions;

  public GroupingFilterCriteria(Expression expression) {
    this.expressions = expression;
  }

  public Expression getExpression() {
    return this.expressions;
  }
}
