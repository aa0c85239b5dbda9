/*
 * One node of a grouping tree. It carries the group's label value, the indexes of the rows it
 * covers, its child groups, summary values per operation and column, and a visibility flag.
 * Children start empty and are either appended one at a time or replaced wholesale. The getters
 * for rows and children hand out immutable snapshots, so every change has to go through the
 * setters and the add and remove methods.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary.SummarizeOperation;
import com.google.common.collect.ImmutableList;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DataAggregatorResult {
  private final Value value;
  private List<Integer> rows;
  private List<DataAggregatorResult> childNodes;
  /**
   * The outer key is the summary operation, and the inner map goes from column index to the
   * computed value for this group.
   */
  private EnumMap<SummarizeOperation, Map<Integer, Value>> summary;
  private boolean visiblity;

  public DataAggregatorResult(Value value, List<Integer> rows, EnumMap<SummarizeOperation, Map<Integer, Value>> summary, boolean visiblity) {
    this.value = value;
    this.rows = rows;
    this.childNodes = new LinkedList<>();
    this.summary = summary;
    this.visiblity = visiblity;
  }

  public void addChild(DataAggregatorResult child) {
    childNodes.add(child);
  }

  /**
   * copyOf takes a snapshot, so children added later do not show up in a list already returned.
   * Guava's ImmutableList also rejects null elements, so a null child throws here.
   */
  public ImmutableList<DataAggregatorResult> getChildNodes() {
    return ImmutableList.copyOf(this.childNodes);
  }

  public ImmutableList<Integer> getRows() {
    return ImmutableList.copyOf(this.rows);
  }

  /**
   * Throws only when no entry exists for the operation at all. If the operation ran but this
   * column was not summarized, the method returns null instead.
   */
  public Value getSummaryValue(SummarizeOperation operation, int index) throws SheetEngineException{
    Map<Integer, Value> singleSummaryValue = summary.get(operation);
    if (Objects.isNull(singleSummaryValue)) {
      throw new SheetEngineException(operation + " Operation not yet Performed");
    }
    return singleSummaryValue.get(index);
  }

  public Value getValue() {
    return this.value;
  }

  public boolean hasChildNodes() {
    return !childNodes.isEmpty();
  }

  public boolean isVisible() {
    return this.visiblity;
  }

  /**
   * Takes an int, so this removes by position, not by element.
   */
  public void removeChild(int index) {
    this.childNodes.remove(index);
  }

  public void setChildNodes(List<DataAggregatorResult> childNodes) {
    this.childNodes = childNodes;
  }

  public void setRows(List<Integer> rows) {
    this.rows = rows;
  }

  public void setSummary(EnumMap<SummarizeOperation, Map<Integer, Value>> summary) {
    this.summary = summary;
  }

  public void setVisiblity(boolean visiblity) {
    this.visiblity = visiblity;
  }
}
