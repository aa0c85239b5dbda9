/*
 * Describes a block of cells as a list of row indices and a list of column indices. The first and
 * last elements of each list serve as start and end. intersect tests whether two blocks overlap,
 * intersectArea collects the indices shared by both, and merge joins two blocks that touch along a
 * full edge.
 */
package com.adventnet.zoho.websheet.model.response.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class Area {

    ArrayList<Integer> row;
    ArrayList<Integer> col;

    /**
     * Keeps the given lists without copying them, so addRow, addCol and merge later change the
     * caller's lists too.
     */
    public Area (ArrayList<Integer> row, ArrayList<Integer> col) {
        this.row = row;
        this.col= col;
    }

    public Area () {
        this.row = new ArrayList<>();
        this.col = new ArrayList<>();
    }

    /**
     * Appends values at the end with no sorting or duplicate check. The end bound then becomes the
     * last value appended.
     */
    public void addCol (ArrayList<Integer> column) {
     for(int index=0;index < column.size();index++) {
         this.col.add(column.get(index));
    }
   }
    
    public void addRow (ArrayList<Integer> row) {
        for(int index=0;index < row.size();index++) {
            this.row.add(row.get(index));
           }
    }
    
    public ArrayList<Integer> getCol () {
        return this.col;
    }

    /**
     * An empty list makes get(-1) throw IndexOutOfBoundsException; the same holds for the other
     * start and end getters.
     */
    public int getEndCol () {
        return this.col.get(this.col.size() - 1);
    }

    public int getEndRow () {
        return this.row.get(this.row.size() - 1);
    }

    public ArrayList<Integer> getRow () {
        return this.row;
    }

    public int getStartCol () {
        return this.col.get(0);
    }

    public int getStartRow () {
        return this.row.get(0);
    }

    /**
     * Tests overlap with inclusive bounds on both axes. For example, rows 2–5 and 5–8 overlap
     * because 5 >= 5 and 8 >= 2.
     */
    public boolean intersect (Area area2) {
        return (this.getEndRow() >= area2.getStartRow() && area2.getEndRow() >= this.getStartRow()) && (this.getEndCol() >= area2.getStartCol() && area2.getEndCol() >= this.getStartCol());
    }
    /**
     * Keeps each value that appears more than once in the two lists joined together. For example,
     * rows [1,2,3] and [2,3,4] give [2,3]. A value repeated inside one list also counts.
     */
    public Area intersectArea (Area area2) {
        ArrayList<Integer> rows = new ArrayList<>(area2.getRow());
        rows.addAll(this.getRow());
        HashSet temp = new HashSet();
        Set duplicateRows =new HashSet();
        for(Integer row : rows) {
            if(!temp.add(row))
                duplicateRows.add(row);
        }
        ArrayList<Integer> cols = new ArrayList<>(this.getCol());
        cols.addAll(area2.getCol());
        HashSet dup = new HashSet();
        Set duplicateCols =new HashSet();
        for(Integer v : cols) {
            if(!dup.add(v))
                duplicateCols.add(v);
        }
        ArrayList<Integer> dupRows = new ArrayList(duplicateRows);
        ArrayList<Integer> dupCols = new ArrayList(duplicateCols);
        // The sets have no order, so sorting puts the lowest index first and the highest last, as
        // the start and end getters need.
        Collections.sort(dupRows);
        Collections.sort(dupCols);
        return new Area(dupRows,dupCols);
        }
    
    public boolean isColEquals (Area area2) {
        return this.isListEquals(this.getCol(), area2.getCol());
    }

    /**
     * Compares only the four bounds, so [1,2,3] and [1,3] count as equal here but not in
     * isRowEquals.
     */
    public boolean isEquals (Area area2) {
        return this.getStartRow() == area2.getStartRow() && area2.getEndRow() == this.getEndRow() && this.getEndCol() == area2.getEndCol() && area2.getStartCol()== this.getStartCol();
    }

    /**
     * Compares element by element with Objects.equals, so Integer values match by value and not by
     * identity. The loop stops at the first mismatch, so i reaches the size only when every
     * element matched.
     */
    public boolean isListEquals (ArrayList<Integer> list1, ArrayList<Integer> list2) {

        if (list1.size() != list2.size()) {
            return false;
        }
        int i = 0;
        for (i = 0; i < list1.size(); i++) {
            if (!Objects.equals(list1.get(i), list2.get(i))) {
                break;
            }
        }
        return (i == list1.size()) ? true : false;
    }

    public boolean isRowEquals (Area area2) {
        return this.isListEquals(this.getRow(), area2.getRow());
    }

    /**
     * Joins the blocks only when one axis list is identical and the other list of one block ends
     * right before the other's starts. It returns null in all other cases. For example, same rows
     * with columns [1,2] and [3,4] give columns [1,2,3,4].
     */
    public Area merge (Area area2) {
        if (this.isRowEquals(area2)) {
            if (this.getEndCol() == (area2.getStartCol() - 1)) {
                // Changes this block's own column list in place; the new Area shares that list.
                this.addCol(area2.getCol());
                return new Area(this.getRow(), this.getCol());
            } else if (area2.getEndCol() == (this.getStartCol() - 1)) {
                // Here area2 lies before this block, so its list grows instead, and the arguments
                // passed to merge are changed.
                area2.addCol(this.getCol());
                return new Area(this.getRow(), area2.getCol());
            }
        } else if (this.isColEquals(area2)) {
            if (this.getEndRow() == (area2.getStartRow() - 1)) {
                this.addRow(area2.getRow());
                return new Area(this.getRow(), this.getCol());
            } else if (area2.getEndRow() == (this.getStartRow() - 1)) {
                area2.addRow(this.getRow());
                return new Area(area2.getRow(), this.getCol());
            }
        }
        return null;
    }

    public void setCol (ArrayList<Integer> col) {
        this.col = col;
    }

    public void setRow (ArrayList<Integer> row) {
        this.row = row;
    }

    @Override
    public String toString()
    {
        return "rowInfo ::  "+row.toString()+"Column Info ::  "+col.toString();
    }
}
