/*
 * Wraps one expression that serves as a grouping key. Equality and hash follow that expression,
 * which lets AggregateJob compare and hash its lists of criteria element by element.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Expression;

import java.util.Objects;

public class GroupByCriteria {
  private final Expression expression;

  public GroupByCriteria(Expression expression) {
    this.expression = expression;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (!(object instanceof GroupByCriteria)) {
      return false;
    }

    GroupByCriteria groupByCriteria = (GroupByCriteria)object;

    return Objects.equals(expression, groupByCriteria.expression);
  }

  public Expression getExpression() {
    return this.expression;
  }

  @Override
  public int hashCode() {
   // Scaling the expression's hash by 37 keeps the hash consistent with equals, because equal
   // expressions give equal results.
   return 37 * expression.hashCode();
  }
}
