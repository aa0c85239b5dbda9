/*
 * Splits a range result set into groups of rows that share the values found in chosen key columns.
 * execute finds the source sheet, takes the row ranges RangeUtil.getRepeatedRowRanges returns over
 * the enveloping range, shifts them to positions relative to its start, and reads the key columns
 * from each range's first row. The selected rows of each range are added to one builder per
 * distinct key, and the builders end up in the map getResult returns. execute runs once and must
 * come before getResult; either rule broken throws IllegalStateException.
 */
package com.adventnet.zoho.websheet.model.query.manipulate;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.MappingFunction;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;
import com.adventnet.zoho.websheet.model.query.manipulate.HardResultSet.Row;
import com.adventnet.zoho.websheet.model.query.manipulate.RangeResultSet.Builder;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GroupBy {

    /**
     * Filled by execute and null until then.
     */
    private Map<HardResultSet.Row<Object>, RangeResultSet> groupedResultSet;

    private final RangeResultSet source;

    /**
     * Column positions relative to the enveloping range; the constructor rejects an empty set or
     * one whose largest index is not below the range's column count, e.g. with 4 columns the
     * largest allowed is 3.
     */
    private final IntegralSet byColumns;

    private final boolean isConvertToLowerCase;
    
    private boolean isComplete;
    
    @TargetApi(24)
    public GroupBy(RangeResultSet source, IntegralSet byColumns
        , boolean isConvertToLowerCase) {
        super();
        this.source = source;
        if(byColumns.isEmpty() || byColumns.getMax().getAsInt() >= source
            .getEnvelopingRange().getColSize()) {
            throw new IllegalArgumentException("byColumns: " + byColumns );
        }
        // The cast means any IntegralSet that is not a TreeBasedIntegralSet fails here with
        // ClassCastException.
        this.byColumns = new TreeBasedIntegralSet((TreeBasedIntegralSet) byColumns );
        this.isConvertToLowerCase = isConvertToLowerCase;
        this.isComplete = false;
    }
    
    @TargetApi(24)
    @SuppressWarnings("unchecked")
    public void execute(Workbook workbook) {
        
        if(isComplete) {
            throw new IllegalStateException();
        }
        
        final Sheet sheet = workbook.getSheetByAssociatedName(source.getEnvelopingRange()
            .getAssociatedSheetName());
        
        final List<LinearIntegralRange> ranges;
        {
            final List<LinearIntegralRange> repeatedRanges = RangeUtil.getRepeatedRowRanges(sheet
                    , source.getEnvelopingRange().getStartRowIndex(), source.getEnvelopingRange()
                    .getEndRowIndex()
                );
            final Stream<LinearIntegralRange> rangeStream = repeatedRanges.stream();
            // Converts each sheet row range to indices relative to the enveloping range's first
            // row, the space selectedRows uses; e.g. with start row 10, sheet rows 12..15 become
            // 2..5.
            final Function<LinearIntegralRange, LinearIntegralRange> toLocal = this::toLocalRange;
            final Stream<LinearIntegralRange> localRanges = rangeStream.map(toLocal);
            ranges = localRanges.collect(Collectors.toList());
        }
        
        final IntegralSet selectedRows = source.getSelectedRows();

        final Map<HardResultSet.Row<Object>, RangeResultSet.Builder> map = new HashMap<>();

        ranges.forEach(range -> {
            
            // Only selected rows inside this range go into its group; unselected rows of the range
            // are dropped.
            final IntegralSet rowsInRange = selectedRows.subSet(range.getStartInt(), range
                    .getEndInt() + 1
                );
            final int offset = source.getEnvelopingRange().getStartRowIndex();

            // Adding the offset turns the range's local start back into a sheet row; only that
            // first row supplies the key, so every row of the range joins the same group.
            final Row<Object> key = filter(sheet, range.getStartInt() + offset
                    , source.getEnvelopingRange().getStartColIndex()
                    , byColumns, isConvertToLowerCase
                ); 
            // Ranges with equal key lists share one builder, since Row compares by its values; a
            // new builder starts with no rows.
            final RangeResultSet.Builder builder = map.computeIfAbsent(key
                    , this::newBuilder
                );
            
            builder.getSelectedRows().addAll(rowsInRange);
        });

        final Function<Map.Entry<Row<Object>, RangeResultSet.Builder>, Row<Object>
            > keyMapper = (Function) new MappingFunction(13);
        final Function<Map.Entry<Row<Object>, RangeResultSet.Builder>, RangeResultSet
            > valueMapper = (Function) new MappingFunction(14);
        final Collector<Map.Entry<Row<Object>, RangeResultSet.Builder>
            , ?, Map<HardResultSet.Row<Object>, RangeResultSet>> collector
            = Collectors.toMap(keyMapper, valueMapper);

        final Set<Map.Entry<Row<Object>, RangeResultSet.Builder>> entries = map.entrySet(); 
                
        groupedResultSet = entries.stream().collect(collector);
        // If any step above throws, the flag stays false and execute may be called again.
        this.isComplete = true;
    }
    
    private LinearIntegralRange toLocalRange(final LinearIntegralRange range) {
        return new LinearIntegralRange(range.getStartInt() - source.getEnvelopingRange()
            .getStartRowIndex(), range.getEndInt() - source.getEnvelopingRange().getStartRowIndex()
        );
    }
    
    /**
     * The key is not used; each group gets the full enveloping range, an empty row set to fill and
     * the source's selected columns.
     */
    private Builder newBuilder(final Row<Object> k) {
        return new Builder(source.getEnvelopingRange(), new TreeBasedIntegralSet()
            , (TreeBasedIntegralSet) source.getSelectedColumns()
        );
    }
    
    @TargetApi(24)
    private static Row<Object> filter(Sheet sheet, int rowIndex, int offset, IntegralSet byColumns
        , boolean isConvertToLowerCase) {
        // Ends up holding one value per key column, in ascending column order, so rows with equal
        // key cells produce equal keys.
        final ArrayList<Object> list = new ArrayList<>(byColumns.size());
        
        final IntConsumer rowValueCollector = new RowValueCollector(sheet, list
                , isConvertToLowerCase, rowIndex
            );
        
        final Set<Integer> byColumnsSet = byColumns.toSet();
        
        // ToIntDispatcher kind 0 adds the offset, turning each relative key column into a sheet
        // column; e.g. start column 3 and key column 1 read sheet column 4. Sorting makes the
        // value order independent of the set's iteration order.
        byColumnsSet.stream().mapToInt(new ToIntDispatcher(offset, 0)).sorted()
            .forEach(rowValueCollector);

        return new Row<>(list);
    }
    
    public Map<HardResultSet.Row<Object>, RangeResultSet> getResult() {
        if(!isComplete) {
            throw new IllegalStateException();
        }
        return groupedResultSet;
    }
    
    private static void addCellValue(final Sheet sheet, final int row, final boolean isConvertToLowerCase
        , final List list, final int col) {
        // A missing cell becomes Value.EMPTY_VALUE, so blank key cells still take their slot and
        // group together.
        Cell cell = sheet.getReadOnlyCell(row, col).getCell();
        Object obj;
        if(cell != null) {
            obj = cell.getValueObject();
            if(isConvertToLowerCase && obj instanceof String) {
                // Only String values are lowercased, using the workbook's function locale, so
                // "Abc" and "abc" fall into one group when the flag is on.
                obj = ((String) obj).toLowerCase(sheet.getWorkbook().getFunctionLocale());
            }
        } else {
            obj = Value.EMPTY_VALUE;
        }
        list.add(obj);
    }
    
    private static int shiftByOffset(final int offset, final Integer i) {
        return i + offset;
    }
    
    private static RangeResultSet buildFromEntry(final Map.Entry e) {
        return ((RangeResultSet.Builder) e.getValue()).build();
    }

    // entry points used by the function objects of this package
    public static Builder newResultBuilder(final GroupBy groupBy, final Row<Object> k) {
        return groupBy.newBuilder(k);
    }
    
    public static void collectCellValue(final Sheet sheet, final int row, final boolean isConvertToLowerCase
        , final List list, final int col) {
        addCellValue(sheet, row, isConvertToLowerCase, list, col);
    }
    
    public static LinearIntegralRange toLocalRange(final GroupBy groupBy, final LinearIntegralRange r) {
        return groupBy.toLocalRange(r);
    }
    
    public static int addOffset(final int offset, final Integer i) {
        return shiftByOffset(offset, i);
    }
    
    public static RangeResultSet buildResult(final Map.Entry e) {
        return buildFromEntry(e);
    }

}
