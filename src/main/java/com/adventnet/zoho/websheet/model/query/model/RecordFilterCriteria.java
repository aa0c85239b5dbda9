/*
 * Holds the single expression that decides which records pass a filter, stored as given.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Expression;

public class RecordFilterCriteria {
  private final Expression recordFilterCriteria;

  public RecordFilterCriteria(Expression expression) {
    this.recordFilterCriteria = expression;
  }

  public Expression getRecordFilterCriteria() {
    return this.recordFilterCriteria;
  }
}
