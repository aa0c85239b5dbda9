/*
 * Caches computed TabularData for each pair of source range and aggregation job. A lookup finds or
 * creates a holder under the pool lock, and the holder builds its data lazily on the first
 * request. Invalidation either clears the whole map, or nulls the data of each holder whose range
 * contains a changed cell so that the next request rebuilds it. Building happens outside the pool
 * lock and is synchronized per holder, so different keys can build at the same time.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.StackedRange;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.singularsys.jep.JepException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class TabularDataPool {
  /**
   * Every access is wrapped in synchronized on this map, because a HashMap alone is not
   * thread-safe.
   */
  private Map<TabularDataKey, TabularDataHolder> tabularDataPool = new HashMap<>();

  public TabularData getTabularData(Workbook wb, TabularDataKey tabularDataKey) throws SheetEngineException, JepException {
    TabularDataHolder tabularDataHolder;
    // Only the find-or-create step is locked. The possibly slow build runs after the lock is
    // released.
    synchronized (this.tabularDataPool) {
      tabularDataHolder = this.tabularDataPool.get(tabularDataKey);

      if (Objects.isNull(tabularDataHolder)) {
        tabularDataHolder = new TabularDataHolder(tabularDataKey);
        this.tabularDataPool.put(tabularDataKey, tabularDataHolder);
      }
    }
    return tabularDataHolder.getTabularData(wb);
  }

  public void invalidateAllTabularData() {
    synchronized (this.tabularDataPool) {
      this.tabularDataPool.clear();
    }
  }

  /**
   * Keeps the holders and drops only their data, so a later lookup for the same key reuses the
   * holder and rebuilds.
   */
  public void invalidateTabularData(Sheet sheet, int row, int col) {
    synchronized (this.tabularDataPool) {
      for (Map.Entry<TabularDataKey, TabularDataHolder> r : tabularDataPool.entrySet()) {
        if (r.getKey().isMember(sheet, row, col)) {
          r.getValue().invalidateTabularData();
        }
      }
    }
  }

  /**
   * Two keys are equal only when both the range and the job are equal. The job must not change
   * after the key enters the pool, because its hash follows its criteria.
   */
  public static class TabularDataKey {
    private final ZArrayI range;
    private final AggregateJob aggregateJob;

    public TabularDataKey(ZArrayI range, AggregateJob aggregateJob) {
      this.range = range;
      this.aggregateJob = aggregateJob;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }

      if (!(object instanceof TabularDataKey)) {
        return false;
      }

      TabularDataKey tabularDataKey = (TabularDataKey)object;

      return this.range.equals(tabularDataKey.range) && this.aggregateJob.equals(tabularDataKey.aggregateJob);
    }

    public AggregateJob getAggregateJob() {
      return this.aggregateJob;
    }

    public ZArrayI getRange() {
      return this.range;
    }

    @Override
    public int hashCode() {
      // For example, a job hash of 10 and a range hash of 5 give 17 * (119 + 10) + 5 = 2198.
      return 17 * (119 + aggregateJob.hashCode()) + range.hashCode();
    }

    /**
     * Only Range and StackedRange can report membership. Cached data over any other ZArrayI is
     * cleared only by invalidateAllTabularData.
     */
    public boolean isMember(Sheet sheet, int row, int col) {
      if (range instanceof Range) {
        return ((Range) range).isMember(sheet, row, col);
      }
      if (range instanceof StackedRange) {
        return ((StackedRange) range).isMember(sheet, row,col);
      }
      return false;
    }
  }

  public static class TabularDataHolder {
    /**
     * volatile, so the unlocked null check in getTabularData sees either null or a fully built
     * result.
     */
    private volatile TabularData tabularData;
    private final TabularDataKey tabularDataKey;

    /**
     * Rechecks under the holder lock so that concurrent callers build only once. The build uses
     * every row and column of the range, with no filter or sort inputs, and adds one aggregation
     * level per group-by criterion in job order before executing.
     */
    private synchronized void generateTabularData(Workbook wb) throws SheetEngineException, JepException {
      if (this.tabularData != null) {
        return;
      }
      ZArrayI range = this.tabularDataKey.getRange();
      List<Integer> visibleRows = IntStream.range(0, range.getRowSize()).boxed().collect(Collectors.toList());
      List<Integer> visibleCols = IntStream.range(0, range.getColSize()).boxed().collect(Collectors.toList());

      TabularData data = new TabularData(wb, range, visibleRows, visibleCols, null, null, Collections.emptyList());
      List<GroupByCriteria> groupByCriteriaList = tabularDataKey.getAggregateJob().getGroupByCriterias();
      for (GroupByCriteria groupByCriteria : groupByCriteriaList) {
        data.addAggregationLevel(groupByCriteria);
      }
      data.execute();
      // Assigned only after execute completes, so readers never see half-built data. If execute
      // throws, the field stays null and the next call tries again.
      this.tabularData = data;
    }

    /**
     * The fast path skips the lock when data is already present.
     */
    private TabularData getTabularData(Workbook wb) throws SheetEngineException, JepException {
      if (this.tabularData == null) {
        generateTabularData(wb);
      }
      return this.tabularData;
    }

    /**
     * Does not take the holder lock. Clearing the field makes the next getTabularData rebuild.
     */
    private void invalidateTabularData() {
      this.tabularData = null;
    }

    private TabularDataHolder(TabularDataKey key) throws SheetEngineException, JepException {
      this.tabularDataKey = key;
    }
  }
}
