/*
 * Holds the ordered list of grouping criteria that define one aggregation. Equality and hash code
 * are derived from that list, so an instance can be part of a map key, as it is in
 * TabularDataPool's key.
 */
package com.adventnet.zoho.websheet.model.query.model;

import java.util.List;
import java.util.Objects;

public class AggregateJob {
  private final List<GroupByCriteria> groupByCriterias;

  /**
   * The list is stored as passed, not copied, and addGroupByCriteria adds to it, so the caller
   * must pass a modifiable list.
   */
  public AggregateJob(List<GroupByCriteria> groupByCriterias) {
    this.groupByCriterias = groupByCriterias;
  }

  public void addGroupByCriteria(GroupByCriteria groupByCriteria){
    this.groupByCriterias.add(groupByCriteria);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (!(object instanceof AggregateJob)) {
      return false;
    }

    AggregateJob aggregateJob = (AggregateJob)object;

    return Objects.equals(groupByCriterias, aggregateJob.groupByCriterias);
  }

  public List<GroupByCriteria> getGroupByCriterias() {
    return this.groupByCriterias;
  }

  @Override
  public int hashCode() {
    // Adds each element's hash onto 37, so the order of the criteria does not change the hash,
    // although equals compares the lists in order. For example, criteria with hashes 5 and 9 give
    // 51 in either order. Equal lists always give equal sums.
    int code = 37;
    for (GroupByCriteria criteria : getGroupByCriterias()) {
      code += criteria.hashCode();
    }
    return code;
  }
}
