/*
 * Pairs a cell style with a color-scale flag and defines equality and hashing over both, so
 * holders can serve as keys in hash-based collections; equal styles with different flags stay
 * distinct.
 */
package com.adventnet.zoho.websheet.model.style;

import java.util.Objects;

public class CellStyleHolder{
    CellStyle cellStyle;
    boolean isColorScaleStyle;

    public CellStyleHolder(CellStyle cellStyle,boolean isColorScaleStyle) {
        this.cellStyle = cellStyle;
        this.isColorScaleStyle = isColorScaleStyle;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a CellStyleHolder.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CellStyleHolder other = (CellStyleHolder) obj;
        if (!Objects.equals(this.cellStyle, other.cellStyle)) {
            return false;
        }
        if (this.isColorScaleStyle != other.isColorScaleStyle) {
            return false;
        }
        return true;
    }

    public CellStyle getCellStyle() {
        return cellStyle;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 61 * hash + Objects.hashCode(this.cellStyle);
        hash = 61 * hash + (this.isColorScaleStyle ? 1 : 0);
        return hash;
    }

    public boolean isColorScaleStyle() {
        return isColorScaleStyle;
    }
}
