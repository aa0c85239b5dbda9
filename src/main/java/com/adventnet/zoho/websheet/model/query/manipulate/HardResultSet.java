/*
 * Holds an immutable table of rows that all have one width, checked on construction. Row wraps a
 * read-only list of values and compares by those values, so it can serve as a map key, as GroupBy
 * uses it for group keys.
 */
package com.adventnet.zoho.websheet.model.query.manipulate;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.ext.IntStreamOptionals;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class HardResultSet <V> {

    /**
     * All rows have equal size; an empty list is allowed, and colSize is then 0.
     */
    private final ImmutableList<Row<V>> rows;

    public HardResultSet(final List<Row<V>> rows) {
        if(!isValid(rows)) {
            throw new IllegalArgumentException();
        }
        this.rows = ImmutableList.copyOf(rows);
    }

    public static int sizeOfRow(final Row row) {
        return sizeOf(row);
    }

    @TargetApi(24)
    private static <X> boolean isValid(final List<Row<X>> rows) {

        // More than one distinct size fails: sizes 3, 3, 4 give 3 and 4, a count of 2, so the
        // constructor throws; no rows, or rows all of one size, pass.
        return IntStreamOptionals.firstTwo(rows.stream().mapToInt(HardResultSet::sizeOf)
            .distinct()).count() <= 1;
    }

    public int colSize() {
        // The first row's width stands for all rows, which the constructor's check guarantees.
        return !rows.isEmpty() ? sizeOf(rows.get(0)) : 0;
    }

    @Override
    public boolean equals(final Object obj) {
        if(this == obj) { 
            return true;
        }
        if(obj == null) {
            return false;
        }
        if(getClass() != obj.getClass()) {
            return false;
        }
        @SuppressWarnings("unchecked")
        final HardResultSet<Object> other = (HardResultSet<Object>) obj;
        // Equal when the row lists match element by element, relying on Row.equals.
        if (!Objects.equals(this.rows, other.rows)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
      final int seed = 101;
        // Starts from 203, that is (101 << 1) + 1, plus the list hash, so equal sets give equal
        // hashes as equals requires.
        int hash = (seed<<1) + 1;
        hash = hash + Objects.hashCode(this.rows);
        return hash;
    }

    public int rowSize() {
        return rows.size();
    }
    
    public ImmutableList<Row<V>> toRowList(){
        return this.rows;
    }

    private static int sizeOf(final Row<?> r) {
        return r.size();
    }


    public static class Row <V> {
        private final List<V> values;

        public Row(List<V> values) {
            super();
            // Callers must not change the passed list afterwards, as that would change equals and
            // hashCode of a Row already used as a map key.
            this.values = Collections.unmodifiableList(values);
        }

        @Override
        public boolean equals(final Object obj) {
            if(this == obj) {
                return true;
            }
            if(obj == null) {
                return false;
            }
            if(getClass() != obj.getClass()) {
                return false;
            }
            @SuppressWarnings("unchecked")
            final Row<Object> other = (Row<Object>) obj;
            if (!Objects.equals(this.values, other.values)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int seed = 255;
            // Starts from 511, that is (255 << 1) + 1, plus the list hash.
            int hash = (seed<<1) + 1;
            hash = hash + Objects.hashCode(this.values);
            return hash;

        }

        public int size() {
            return values.size();
        }

        public List<V> toList(){
            return this.values;
        }
    }

}
