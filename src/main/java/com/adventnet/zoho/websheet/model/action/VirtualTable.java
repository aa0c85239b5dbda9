/*
 * Holds the intermediate grid of a consolidation. It keeps row and column headers, label lists,
 * and a sparse table keyed by integer row and column positions. Each table entry lists the source
 * cells, as row, column and sheet, that feed that slot. Headers gives each distinct heading
 * combination a position in insertion order, and HeaderElement decides which combinations count as
 * the same.
 */
package com.adventnet.zoho.websheet.model.action;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SelectorPredicate;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class VirtualTable {

    private final Headers rowHeaders = new Headers();
    private final Headers columnHeaders = new Headers();
    private final List<Object> rowLabels = new ArrayList<>();
    private final List<Object> columnLabels = new ArrayList<>();
    /**
     * A Guava HashBasedTable, so only filled slots are stored and get returns null for any other
     * position.
     */
    private final Table<Integer, Integer, VirtualTable.TableElement> dataTable = HashBasedTable.create();
    /**
     * Starts true and changes only through setIsDataEmpty.
     */
    private boolean isDataEmpty = true;

    public VirtualTable() {

    }

    public Headers getColumnHeaders() {
        return columnHeaders;
    }

    public List<Object> getColumnLabels() {
        return columnLabels;
    }

    public Table<Integer, Integer, VirtualTable.TableElement> getDataTable() {
        return dataTable;
    }

    public Headers getRowHeaders() {
        return rowHeaders;
    }

    public List<Object> getRowLabels() {
        return rowLabels;
    }

    public boolean isDataEmpty() {
        return isDataEmpty;
    }

    public void setIsDataEmpty(boolean isDataEmpty) {
        this.isDataEmpty = isDataEmpty;
    }

    /**
     * Three parallel lists in which index i of each describes one source cell. addEntries keeps
     * them aligned, and the getters hand out the live lists.
     */
    public static class TableElement {

        private final List<Integer> rowIndices = new ArrayList<>();
        private final List<Integer> colIndices = new ArrayList<>();
        private final List<Sheet> sheets = new ArrayList<>();

        public TableElement() {

        }

        public void addEntries(int rowIndex, int colIndex, Sheet sheet) {
            rowIndices.add(rowIndex);
            colIndices.add(colIndex);
            sheets.add(sheet);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final VirtualTable.TableElement other = (VirtualTable.TableElement) obj;
            if (!Objects.equals(this.rowIndices, other.rowIndices)) {
                return false;
            }
            if (!Objects.equals(this.colIndices, other.colIndices)) {
                return false;
            }
            return Objects.equals(this.sheets, other.sheets);
        }

        public List<Integer> getColIndices() {
            return colIndices;
        }

        public List<Integer> getRowIndices() {
            return rowIndices;
        }

        public List<Sheet> getSheets() {
            return sheets;
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 13 * hash + Objects.hashCode(this.rowIndices);
            hash = 13 * hash + Objects.hashCode(this.colIndices);
            hash = 13 * hash + Objects.hashCode(this.sheets);
            return hash;
        }
    }

    /**
     * Headers Class is used to hold Headings to one dimensional line. for row
     * the column Headings will be there and vice versa.
     */
    public static class Headers {

        /**
         * Maps each distinct heading element to its position. LinkedHashMap iteration order
         * matches those positions because each new key receives the current size.
         */
        private final Map<VirtualTable.HeaderElement, Integer> headerElements = new LinkedHashMap<>();
        private int totalHeadersCount;
        private int headersCount;

        /**
         * An element equal to one already present is ignored, keeping the first element and its
         * depth order. For example, adding A, B, A gives A at 0 and B at 1, with size 2.
         */
        public void addHeadings(List<String> headings, List<Integer> lheadingOrder) {
            VirtualTable.HeaderElement headerElement = new VirtualTable.HeaderElement(headings);
            headerElement.setDepthOrder(lheadingOrder);
            if (!headerElements.containsKey(headerElement)) {
                headerElements.put(headerElement, headerElements.size());
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final VirtualTable.Headers other = (VirtualTable.Headers) obj;
            if (!Objects.equals(this.headerElements, other.headerElements)) {
                return false;
            }
            return true;
        }

        public int getHeadersCount() {
            return headersCount;
        }

        public Set<VirtualTable.HeaderElement> getHeadings() {
            return headerElements.keySet();
        }

        public int getSize() {
            return headerElements.size();
        }

        public int getTotalHeadersCount() {
            return totalHeadersCount;
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 79 * hash + Objects.hashCode(this.headerElements);
            return hash;
        }

        /**
         * Looks up by headings alone, since depth order plays no part in equality. Headings with
         * no match make get return null, and unboxing that to int throws a NullPointerException.
         */
        public int indexOfHeadings(List<String> headings) {
            VirtualTable.HeaderElement localHeaderElement = new VirtualTable.HeaderElement(headings);
            return headerElements.get(localHeaderElement);
        }

        /**
         * headersCount holds only the latest value, while totalHeadersCount accumulates every
         * call. Calling with 2 and then 3 leaves 3 and 5.
         */
        public void setHeadersCount(int headersCount) {
            totalHeadersCount += headersCount;
            this.headersCount = headersCount;
        }

    }

    /**
     * Identity rests on the headings only. depthIndexOrder is ignored by equals and hashCode.
     */
    public static class HeaderElement {

        private final List<String> headings;
        private List<Integer> depthIndexOrder;

        public HeaderElement(List<String> headings) {
            this.headings = headings;
        }

        /**
         * Delegates to String.equalsIgnoreCase on s1, so a null s1 throws a NullPointerException.
         */
        public static boolean equalsIgnoreCase(final String s1, final String s2) {
            return ignoreCaseMatches(s1, s2);
        }

        private static boolean ignoreCaseMatches(String s1, String s2) {
            return s1.equalsIgnoreCase(s2);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final VirtualTable.HeaderElement other = (VirtualTable.HeaderElement) obj;
            for (String element : other.headings) {
                if (element != null) {
                    if (!headings.stream().anyMatch(new SelectorPredicate(element, 2))) {
                        return false;
                    }
                } else if (!headings.contains(element)) {
                    return false;
                }
            }
            return true;
        }

        public List<Integer> getDepthOrder() {
            return depthIndexOrder;
        }

        public List<String> getHeadings() {
            return headings;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            List<String> headingsList = new ArrayList<>();
            for (String rprop : headings) {
                if (rprop != null) {
                    rprop = rprop.toLowerCase();
                }
                headingsList.add(rprop);
            }
            hash = 79 * hash + Objects.hashCode(headingsList);
            return hash;
        }

        public void setDepthOrder(List<Integer> depthIndexOrder) {
            this.depthIndexOrder = depthIndexOrder;
        }

        @Override
        public String toString() {
            return "HeaderElement{" + "headings=" + headings + ", depthIndexOrder=" + depthIndexOrder + '}';
        }
    }

}
