/*
 * Maps each aggregation level to at most one filter criterion and at most one sort criterion for
 * grouped results. Adding again at the same level replaces the earlier entry, and a lookup for a
 * level with nothing set returns null.
 */
package com.adventnet.zoho.websheet.model.query.model;

import java.util.Map;

public class CollateJob {
  private final Map<Integer, GroupingFilterCriteria> groupingFilterCriterias;
  private final Map<Integer, GroupingSortCriteria> groupingSortCriterias;

  /**
   * Both maps are kept as passed, so they must be mutable for the add methods to work. They are
   * shared with whoever else holds them.
   */
  public CollateJob(Map<Integer, GroupingFilterCriteria> groupingFilterCriterias, Map<Integer, GroupingSortCriteria> groupingSortCriterias) {
    this.groupingFilterCriterias = groupingFilterCriterias;
    this.groupingSortCriterias = groupingSortCriterias;
  }

  public void addGroupingFilterCriteria(int aggregationLevel, GroupingFilterCriteria groupingFilterCriteria) {
    this.groupingFilterCriterias.put(aggregationLevel, groupingFilterCriteria);
  }

  public void addGroupingSortCriteria(int aggregationLevel, GroupingSortCriteria groupingSortCriteria) {
    this.groupingSortCriterias.put(aggregationLevel, groupingSortCriteria);
  }

  public GroupingFilterCriteria getGroupingFilterCondition(int aggregationLevel) {
    return this.groupingFilterCriterias.get(aggregationLevel);
  }

  public GroupingSortCriteria getGroupingSortCondition(int aggregationLevel) {
    return this.groupingSortCriterias.get(aggregationLevel);
  }
}
