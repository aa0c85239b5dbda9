/*
 * Guesses the data type of a sequence of values by elimination. Candidate types are tested value
 * by value, and a type that rejects a value is dropped. Accepting a type can drop the types in its
 * exclusion set and let the types in its inclusion set skip their predicate for that value. Empty
 * values are skipped, and scanning stops once the count of non-empty values passes a limit derived
 * from the remaining types. Surviving types are filtered, the maximum under TypePriorityComparator
 * is returned, and discrete types are reset for the next call.
 */
package com.adventnet.zoho.websheet.model.analyse;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.actions.findAndReplace.OptionalUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class TypeDetecter<R> {
  /**
   * Candidates in DataTypeComparator order; detectType visits them in this order, which decides
   * which exclusions take effect first.
   */
  private final Set<DataType<R>> dataTypeSet;
  private final Map<DataType<R>, Set<DataType<R>>> exclusionSets;
  private final Map<DataType<R>, Set<DataType<R>>> inclusionSets;

  private final Map<DataType<R>, Integer> sufficientValuesSizes;
  private final Map<DataType<R>, Integer> priorities;

  //Use this iff data type should not consider data columns with no duplicates
  private final Set<DiscreteDataType<R, ?>> acceptOnlyWithDuplicates;

  /**
   * Values matching this predicate are ignored and not counted.
   */
  private final Predicate<R> emptyPredicate;

  @TargetApi(24)
  public TypeDetecter(Set<DataType<R>> dataTypes, Map<DataType<R>, Set<DataType<R>>> exclusionSets, Map<DataType<R>, Set<DataType<R>>> inclusionSets, Map<DataType<R>, Integer> sufficientValuesSizes, Map<DataType<R>, Integer> priorities, Set<DiscreteDataType<R, ?>> acceptOnlyWithDuplicates, Predicate<R> emptyPredicate) {
    List<DataType<R>> dataTypeList = new ArrayList<>(dataTypes);
    dataTypeList.sort(new DataTypeComparator(inclusionSets, exclusionSets));
    // LinkedHashSet keeps the sorted order for iteration.
    this.dataTypeSet = new LinkedHashSet<>(dataTypeList);
    this.exclusionSets = exclusionSets;
    this.inclusionSets = inclusionSets;
    this.sufficientValuesSizes = sufficientValuesSizes;
    this.priorities = priorities;
    this.acceptOnlyWithDuplicates = acceptOnlyWithDuplicates;
    this.emptyPredicate = emptyPredicate;
  }

  /**
   * A discrete type listed in acceptOnlyWithDuplicates qualifies only if some collected value was
   * seen twice; any other type qualifies.
   */
  public static boolean isAcceptedType(TypeDetecter typeDetecter, DataType dataType) {
    if (dataType instanceof DiscreteDataType) {
      DiscreteDataType discreteDataType = (DiscreteDataType) dataType;
      if (typeDetecter.acceptOnlyWithDuplicates.contains(discreteDataType)) {
        return discreteDataType.hasDuplicates();
      }
    }
    return true;
  }

  /**
   * Orders types by the combined size of their sets in both maps, larger first, with missing keys
   * counting as zero. Example: 2 exclusions plus 1 inclusion (3) against 1 gives -1, so the first
   * type sorts ahead.
   */
  public static int compareByOccurrence(Map map1, Map map2, DataType dataType1, DataType dataType2) {
    int dataType1OccurrenceCount = ((Set) map1.getOrDefault(dataType1, new HashSet<>())).size();
    dataType1OccurrenceCount += ((Set) map2.getOrDefault(dataType1, new HashSet<>())).size();

    int dataType2OccurrenceCount = ((Set) map1.getOrDefault(dataType2, new HashSet<>())).size();
    dataType2OccurrenceCount += ((Set) map2.getOrDefault(dataType2, new HashSet<>())).size();
    return -Integer.compare(dataType1OccurrenceCount, dataType2OccurrenceCount);
  }

  public static int getSufficientValuesSize(TypeDetecter typeDetecter, DataType dataType) {
    // Types without an entry get Integer.MAX_VALUE, which sets no practical limit.
    return (int) typeDetecter.sufficientValuesSizes.getOrDefault(dataType, Integer.MAX_VALUE);
  }

  /**
   * Types without a priority rank lowest, through Integer.MIN_VALUE.
   */
  public static int comparePriority(TypeDetecter typeDetecter, DataType dataType1, DataType dataType2) {
    return Integer.compare((int) typeDetecter.priorities.getOrDefault(dataType1, Integer.MIN_VALUE),
        (int) typeDetecter.priorities.getOrDefault(dataType2, Integer.MIN_VALUE));
  }

  @TargetApi(24)
  private boolean isEmpty(R value) {
    return this.emptyPredicate.test(value);
  }

  @TargetApi(24)
  @SuppressWarnings("unchecked")
  public DataType detectType(Iterator<R> valueIterator) {
    // Shallow copy: candidates are the same instances as in dataTypeSet, so discrete types collect
    // values in shared state that the reset at the end clears.
    Set<DataType<R>> dataTypes = new LinkedHashSet<>(this.dataTypeSet);
    int currentIteration = 0;
    while (valueIterator.hasNext()) {
      R value = valueIterator.next();
      if (isEmpty(value)) {
        continue;
      }
      // Only non-empty values count toward the limit.
      currentIteration++;

      // The limit is recomputed for each value from the types still in play, so dropping types can
      // end the scan sooner.
      int maxIteration = OptionalUtil.orElseMaxInt(dataTypes.stream()
          .mapToInt(new DataTypeIntMapper(this))
          .max()
      );
      // The value that exceeds the limit is not swallowed by any type.
      if (dataTypes.isEmpty() || currentIteration > maxIteration) {
        break;
      }

      // Both sets apply to this value only and are rebuilt for the next value.
      Set<DataType<R>> acceptedDataTypes = new HashSet<>();
      Set<DataType> rejectedDataTypes = new HashSet<>();

      for (DataType<R> dataType : dataTypes) {
        if (rejectedDataTypes.contains(dataType)) {
          continue;
        }
        // A type pulled in by an earlier type's inclusion set skips its predicate and only
        // swallows, which can still reject it.
        boolean accepted = acceptedDataTypes.contains(dataType)
            ? dataType.swallow(value)
            : dataType.acceptAndSwallow(value);

        if (accepted) {
          {
            // Exclusions stop later types in this pass; excluded types that already ran are still
            // removed when the pass ends.
            Set<DataType<R>> rejectionSet = this.exclusionSets.get(dataType);

            if (!(rejectionSet == null)) {
              rejectedDataTypes.addAll(rejectionSet);
            }
          }
          acceptedDataTypes.add(dataType);
          {
            Set<DataType<R>> inclusionDataTypes = this.inclusionSets.get(dataType);
            if (!(inclusionDataTypes == null)) {
              acceptedDataTypes.addAll(inclusionDataTypes);
            }
          }
        } else {
          rejectedDataTypes.add(dataType);
        }
      }
      // Rejected types are removed only after the pass, so the set is not changed while it is
      // being iterated.
      dataTypes.removeAll(rejectedDataTypes);
    }

    Set<DataType<R>> qualifiedDataTypes;
    qualifiedDataTypes =
        (Set<DataType<R>>) dataTypes.stream()
            .filter(new androidx.window.embedding.AcceptedTypeFilter(this, 2))
            .collect(Collectors.toSet());

    // Yields null when no type qualifies.
    DataType<R> result = (DataType<R>) OptionalUtil.orElseNull(qualifiedDataTypes.stream()
        .max(new androidx.compose.foundation.text.selection.TypePriorityComparator(this, 1))
    );
    if (result instanceof DiscreteDataType){
      // The discrete result is copied before the reset below, so the caller keeps its collected
      // values.
      result = new DiscreteDataType<>((DiscreteDataType) result);
    }
    // Every discrete type is reset, not only the remaining candidates, so the next call starts
    // with empty value sets.
    for (DataType<R> dataType : dataTypeSet) {
      if (dataType instanceof DiscreteDataType) {
        ((DiscreteDataType) dataType).reInitValueSet();
      }
    }
    return result;
  }

}
