/*
 * Pairs a cell with two flags telling whether its column and row are relative, and renders it as
 * A1-style text where an absolute part gets a "$" prefix. Equality and hashing use the cell
 * together with both flags, so the same cell with different flags gives distinct references.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.CellUtil;

public class CellReference {

    /**
     * The only constructor overwrites both defaults.
     */
    private boolean rowRelative = true;
    private boolean columnRelative = true;
    private Cell cell;

    public CellReference(Cell cell, boolean columnRelative, boolean rowRelative) {
        this.cell = cell;
        this.columnRelative = columnRelative;
        this.rowRelative = rowRelative;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CellReference other = (CellReference) obj;
        // Matches when both cells are the same object, both null, or equal by Cell.equals.
        if (this.cell != other.cell && (this.cell == null || !this.cell.equals(other.cell))) {
            return false;
        }
        if (this.rowRelative != other.rowRelative) {
            return false;
        }
        if (this.columnRelative != other.columnRelative) {
            return false;
        }
        return true;
    }

    public Cell getCell() {
        return this.cell;
    }

    public String getColReference() {
        StringBuilder builder = new StringBuilder();
        // Absolute columns get "$"; the cell must be set, since its column index is read without a
        // null check.
        if (!this.isColumnRelative()) {
            builder.append("$");
        }
        builder.append(CellUtil.getColumnReference(this.getCell().getColumnIndex()));

        return builder.toString();
    }

    public String getReference() {
        return this.toString();
    }

    public String getRowReference() {
        StringBuilder builder = new StringBuilder();
        if (!this.isRowRelative()) {
            builder.append("$");
        }
        // The row index is shown plus one: row index 4 renders as "5", or "$5" when the row is
        // absolute.
        builder.append(this.getCell().getRowIndex() +1);
        
        return builder.toString();
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 11 * hash + (this.cell != null ? this.cell.hashCode() : 0);
        hash = 11 * hash + (this.rowRelative ? 1 : 0);
        hash = 11 * hash + (this.columnRelative ? 1 : 0);
        return hash;
    }

    public boolean isColumnRelative() {
        return this.columnRelative;
    }

    public boolean isRowRelative() {
        return this.rowRelative;
    }

    public void setCell(Cell cell) {
        this.cell = cell;
    }

    public void setColumnRelative(boolean columnRelative) {
        this.columnRelative = columnRelative;
    }

    public void setRowRelative(boolean rowRelative) {
        this.rowRelative = rowRelative;
    }

    @Override
    public String toString() {
        // Column text comes first, then row text, so an absolute column with relative row index 4
        // gives "$", the column text, then "5".
        return this.getColReference() + this.getRowReference();
    }

    public enum ReferenceMode{A1,R1C1};
}
