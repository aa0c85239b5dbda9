/*
 * Mutable records that a spreadsheet parser fills in: cells with their links, rows, columns,
 * sheets, named ranges, fonts and styles. The record types are inner classes, so every instance
 * needs an enclosing Struct, which the single factory instance and its get methods supply. Each
 * record owns its child records: a Sheet its Column and Row, a Row its Cell and VirtualCell, and a
 * Style its four sub-styles. Reset methods clear a record in place, so one object can be refilled
 * for each parsed element instead of being replaced.
 */
package com.zoho.sheet.parse.sxc;

public class Struct {

    /**
     * The only instance, since the constructor is private. Inner records such as Row or Cell are
     * created with it as their enclosing instance.
     */
    public static final Struct factory = new Struct();

    private Struct() {
    }

    public Font getFont() {
        return new Font();
    }

    public NamedRange getNamedRange() {
        return new NamedRange();
    }

    public Sheet getSheet() {
        return new Sheet();
    }

    public Style getStyle() {
        return new Style();
    }

    public class Link {
        public final String url, label;

        /**
         * Private, yet Cell.addLink can call it, because code inside the enclosing class may use
         * the private members of its inner classes.
         */
        private Link(String url, String label) {
            this.url = url;
            this.label = label;
        }
        public String toString(){
            return "URL : "+this.url+" ; Label : " +this.label;
        }
    }

    public class Cell {
        public String styleName, valueType, formula, value, text, comment, numberFormat;
        public int rep, rowSpan, colSpan;
        /**
         * Created on the first addLink and set back to null by reset, so a cell without links
         * holds no list.
         */
        private java.util.List links = null;
        public void addLink(String url, String label) {
            if (links == null) {
                links = new java.util.ArrayList();
            }
            links.add(new Link(url, label));
        }

        /**
         * When no link was added, this returns the shared immutable empty list, so callers must
         * not add to the result.
         */
        public java.util.List getLinks() {
            return (links != null) ? links : java.util.Collections.EMPTY_LIST;
        }
        public void reset() {
            this.styleName = null;
            this.valueType = null;
            this.rep = 0;
            this.rowSpan = 0;
            this.colSpan = 0;
            this.formula = null;
            this.value = null;
            this.text = null;
            this.comment = null;
            this.links = null;
            this.numberFormat = null;
        }
    }

    public class VirtualCell {

        public int rep;

        public void reset() {
            this.rep = 0;
        }
    }
    
    public class NamedRange {
        public String name,cellRangeAddr;
        
        public void reset() {
        this.name = null;
        this.cellRangeAddr = null;
        }
    }

    public class Row {
        public String styleName, cellStyleName;
        public Cell cell ;
        public VirtualCell vCell;
        public int rep;

        /**
         * The Cell and VirtualCell are created once per Row; reset clears them in place rather
         * than replacing them.
         */
        public Row(){
            this.cell =  new Cell();
            this.vCell = new VirtualCell();
        }
        
        public void reset() {
            this.styleName = null;
            this.cellStyleName = null;
            this.rep = 0;
            this.cell.reset();
            this.vCell.reset();
        }
    }

    public class Column {
        public String styleName, cellStyleName;
        public int rep;

        public void reset() {
            this.styleName = null;
            this.cellStyleName = null;
            this.rep = 0;
        }
    }

    public class Sheet {
        public String sheetName;
        public int index;
        public java.util.List changedRows;
        public Column column;
        public Row row;
        public Sheet(){
            this.changedRows = new java.util.ArrayList();
            column = new Column();
            row = new Row();
        }

        /**
         * Clears the name, index and the owned column and row, but leaves changedRows and its
         * contents untouched.
         */
        public void reset() {
            this.sheetName = null;
            this.index = 0;
            column.reset();
            row.reset();
        }
    }
    
    public class CellStyle {

        public String fontName, fontSize, fontColor, fontWeight, fontStyle, textUnderline, vAlign, wrap, hAlign, bgColor, border, borderTop, borderLeft, borderRight, borderBottom;
        boolean isSet;
        
        /**
         * Clears only the flag; the string fields keep their previous values until they are
         * overwritten.
         */
        public void reset(){
            isSet = false;
        }
    }

    public class RowStyle {
       public String height;
        boolean isSet;
        
        public void reset(){
            isSet = false;
        }
    }
    

    public class ColumnStyle {
       public String width;
        boolean isSet;
        
        public void reset(){
            isSet = false;
        }
    }


    public class TableStyle {
     public String display;
        boolean isSet;
        
        public void reset(){
            isSet = false;
        }
    }

    public class Style {
        public String name, family;
        public TableStyle tableStyle;
        public ColumnStyle colStyle;
        public RowStyle rowStyle;
        public CellStyle cellStyle;

        public Style(){
            tableStyle = new TableStyle();
            colStyle = new ColumnStyle() ;
            rowStyle = new RowStyle();
            cellStyle = new CellStyle();
        }

        /**
         * Clears name and family, then only the isSet flags of the sub-styles; their height,
         * width, display and format strings remain.
         */
        public void reset() {
            name = null;
            family = null;
            tableStyle.reset();
            colStyle.reset();
            rowStyle.reset();
            cellStyle.reset();
        }
    }

    public class Font {

        public String styleName, fontFamily;

        public void reset() {
            this.styleName = null;
            this.fontFamily = null;
        }
    }
}
