/*
 * Describes a selection of rows and columns inside an enveloping data range, both held as indices
 * relative to the range's first row and column. The private constructor checks that every selected
 * index fits the range, and instances come from Builder, which holds changeable sets until build.
 * The getters wrap the stored sets in new TreeBasedIntegralSet objects rather than returning the
 * fields.
 */
package com.adventnet.zoho.websheet.model.query.manipulate;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;
import com.adventnet.zoho.websheet.model.util.DataRange;

public class RangeResultSet {

    private final IntegralSet selectedRows;
    private final IntegralSet selectedColumns;
    private final DataRange envelopingRange;
    
    @TargetApi(24)
    private static boolean isValid(DataRange envelopingRange, IntegralSet selectedRows, IntegralSet selectedColumns) {
        // Empty sets always pass; otherwise the largest index must be below the size, e.g. a range
        // of 5 rows accepts row indices 0 to 4.
        return (selectedRows.isEmpty() || selectedRows.getMax().getAsInt() < envelopingRange
            .getRowSize())
                && (selectedColumns.isEmpty() || selectedColumns.getMax().getAsInt() < envelopingRange
                    .getColSize());
    }
    
    public DataRange getEnvelopingRange() {
        return envelopingRange;
    }
    
    public IntegralSet getSelectedColumns() {
        return new TreeBasedIntegralSet((TreeBasedIntegralSet)selectedColumns);
    }

    public IntegralSet getSelectedRows() {
        return new TreeBasedIntegralSet((TreeBasedIntegralSet)selectedRows);
    }

    private RangeResultSet(DataRange dataRange, TreeBasedIntegralSet selectedRows
        , TreeBasedIntegralSet selectedColumns) {
        super();
        // Invalid input throws IllegalArgumentException naming all three values.
        if(!isValid(dataRange, selectedRows, selectedColumns)) {
            throw new IllegalArgumentException("dataRange: " + dataRange + "  selectedRows: "
                + selectedRows + "  selectedColumns: " 
                + selectedColumns);
        }
        this.envelopingRange = dataRange;
        this.selectedRows = new TreeBasedIntegralSet(selectedRows);
        this.selectedColumns = new TreeBasedIntegralSet(selectedColumns);
    }

    public static class Builder {

        private DataRange range;

        private final TreeBasedIntegralSet selectedRows;

        private final TreeBasedIntegralSet selectedColumns;

        public Builder(DataRange range
            , TreeBasedIntegralSet selectedRows
            , TreeBasedIntegralSet selectedColumns) {
            super();
            this.range = range;
            // The builder keeps the given sets themselves, so adding to the set getSelectedRows
            // returns, as GroupBy does, changes what build produces.
            this.selectedRows = selectedRows;
            this.selectedColumns = selectedColumns;
        }
        
        public static Builder allOf(DataRange range) {
            
            final TreeBasedIntegralSet rows = new TreeBasedIntegralSet();
            // Selects everything, e.g. a 10 by 3 range gives rows 0..9 and columns 0..2.
            rows.add(new LinearIntegralRange(0, range.getRowSize() - 1));

            final TreeBasedIntegralSet columns = new TreeBasedIntegralSet();
            columns.add(new LinearIntegralRange(0, range.getColSize() - 1));

            return new Builder(range, rows, columns);
        }

        public RangeResultSet build() {
            // Validation happens only here, so out-of-range rows added to a builder fail at build.
            return new RangeResultSet(range, selectedRows, selectedColumns);
        }

        public DataRange getRange() {
            return range;
        }

        public IntegralSet getSelectedColumns() {
            return selectedColumns;
        }

        public IntegralSet getSelectedRows() {
            return selectedRows;
        }
        public void setRange(DataRange range) {
            this.range = range;
        }

    }

}
