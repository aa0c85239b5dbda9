/*
 * Base class for paste targets, offering no-op paste hooks that subclasses override for the parts
 * they can copy. It also keeps a per-thread cache of composite cell styles, keyed by source style
 * name and a set of five border values. initializeStyleBorderCompositeStyleMap binds the cache to
 * one workbook on the current thread, and flushStyleBorderCompositeStyleMap clears that binding.
 * getCompositeCellStyleName reads and fills the cache only when called with that same workbook.
 * Otherwise it still builds or reuses the style, but it caches nothing.
 */
package com.adventnet.zoho.websheet.model.paste.pasteblock;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.UUID;

public abstract class Block {
    private static ThreadLocal<Workbook> workbookThreadLocal = new ThreadLocal<>();
    private static ThreadLocal<Table<String, Border, String>> styleBorderCompositeStyleMapThreadLocal
            = new ThreadLocal<>();

    /**
     * Removes both thread-locals together, so the cache can never outlive its workbook binding on
     * a pooled thread.
     */
    public static void flushStyleBorderCompositeStyleMap() {
        workbookThreadLocal.remove();
        styleBorderCompositeStyleMapThreadLocal.remove();
    }

    /**
     * Returns the name of a style that has the given style's other properties and these exact
     * borders. If the resolved style already has identical borders, styleName itself is returned.
     * Otherwise the resolved style is cloned under a random "temp"+UUID name, given the borders,
     * and added to the workbook. Repeated calls with the same arguments against the bound workbook
     * then reuse that one added style instead of adding another.
     */
    public static String getCompositeCellStyleName(Workbook workbook, String styleName, String border,
                                                   String borderTop, String borderBottom, String borderLeft,
                                                   String borderRight) {
        Border borderObj = new Border(border,borderTop,borderBottom,borderLeft,borderRight);
        // The identity check keeps a cache built for one workbook from returning a style name that
        // exists only in another.
        String compositeStyleName = (workbook == getWorkbook())? getStyleBorderCompositeStyleMap().get(styleName,borderObj): null;
        if (compositeStyleName == null) {
            CellStyle cellStyle = workbook.getCellStyle(styleName);
            // A missing style falls back to the workbook's "Default" style, and then to a fresh
            // CellStyle, so the border comparison always has a style to read.
            if(cellStyle == null)
                cellStyle = workbook.getCellStyle("Default");
            if(cellStyle == null)
            	cellStyle = new CellStyle();
            String tmpBorder = cellStyle.getBorder();
            // Each border is compared null-aware, so null matches only null. Any single difference
            // forces a new style.
            if (!(border == null ? tmpBorder == null : border.equals(tmpBorder)) ||
                    !(borderTop == null ? cellStyle.getBorderTop() == null : borderTop.equals(cellStyle.getBorderTop())) ||
                    !(borderBottom == null ? cellStyle.getBorderBottom() == null : borderBottom.equals(cellStyle.getBorderBottom())) ||
                    !(borderLeft == null ? cellStyle.getBorderLeft() == null : borderLeft.equals(cellStyle.getBorderLeft())) ||
                    !(borderRight == null ? cellStyle.getBorderRight() == null : borderRight.equals(cellStyle.getBorderRight()))) {
                CellStyle newCellStyle = cellStyle.clone();
                newCellStyle.setStyleName("temp" + UUID.randomUUID());
                newCellStyle.setBorderFromParser(border);
                newCellStyle.setBorderTopFromParser(borderTop);
                newCellStyle.setBorderBottomFromParser(borderBottom);
                newCellStyle.setBorderLeftFromParser(borderLeft);
                newCellStyle.setBorderRightFromParser(borderRight);
                workbook.addCellStyle(newCellStyle);
                compositeStyleName = newCellStyle.getStyleName();
            } else compositeStyleName = styleName;
            if (workbook == getWorkbook()) {
                getStyleBorderCompositeStyleMap().put(styleName, borderObj, compositeStyleName);
            }
        }
        return compositeStyleName;
    }

    public static Table<String, Border, String> getStyleBorderCompositeStyleMap() {
        return styleBorderCompositeStyleMapThreadLocal.get();
    }

    public static Workbook getWorkbook() {
        return workbookThreadLocal.get();
    }

    /**
     * Must be called before pasting for the cache to be used, because lookups return null until
     * the current thread is bound to a workbook.
     */
    public static void initializeStyleBorderCompositeStyleMap(Workbook workbook) {
        Table<String, Border, String> styleBorderCompositeStyleMap = HashBasedTable.create();
        workbookThreadLocal.set(workbook);
        styleBorderCompositeStyleMapThreadLocal.set(styleBorderCompositeStyleMap);
    }

    /**
     * Each hook here does nothing, so a subclass that does not override one simply skips that part
     * of the paste.
     */
    public void pasteAttachments() {
    }

    public void pasteCheckBox() {
    }

    public void pasteComment() {
    }

    public void pasteFormula() {
    }

    public void pasteLink() {
    }

    public void pastePattern() {
    }

    public void pasteSparkline() {
    }

    public void pasteStyle() {
    }

    public void pasteStyleWithoutBorder() {
    }

    public void pasteValidation() {
    }

    public void pasteValue() {
    }

    /**
     * An immutable cache key holding five nullable border strings.
     */
    public static class Border {
        private final String border;
        private final String borderTop;
        private final String borderBottom;
        private final String borderLeft;
        private final String borderRight;

        public Border(String border, String borderTop, String borderBottom, String borderLeft, String borderRight) {
            this.border = border;
            this.borderTop = borderTop;
            this.borderBottom = borderBottom;
            this.borderLeft = borderLeft;
            this.borderRight = borderRight;
        }

        /**
         * Two Borders are equal when all five fields match, with null equal only to null.
         */
        @Override
        public boolean equals(Object other) {
            if(this == other) return true;
            if(!(other instanceof Border)) return false;
            Border otherBorder = (Border)other;
            return (this.border==null?otherBorder.border==null:this.border.equals(otherBorder.border)) &&
                    (this.borderTop==null?otherBorder.borderTop==null:this.borderTop.equals(otherBorder.borderTop))&&
                    (this.borderBottom==null?otherBorder.borderBottom==null:this.borderBottom.equals(otherBorder.borderBottom))&&
                    (this.borderLeft==null?otherBorder.borderLeft==null:this.borderLeft.equals(otherBorder.borderLeft))&&
                    (this.borderRight==null?otherBorder.borderRight==null:this.borderRight.equals(otherBorder.borderRight));
        }

        @Override
        public int hashCode() {
            int hash = 1;
            hash = 5*hash + (border!=null? border.hashCode():0);
            hash = 5*hash + (borderTop!=null?borderTop.hashCode():0);
            hash = 5*hash + (borderBottom!=null?borderBottom.hashCode():0);
            hash = 5*hash + (borderLeft!=null?borderLeft.hashCode():0);
            hash = 5*hash + (borderRight!=null?borderRight.hashCode():0);
            return hash;
        }
    }
}
