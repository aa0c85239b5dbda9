/*
 * Holds the row formatting attributes of a style: row heights, background color, keep-together,
 * page breaks and the optimal-height flag. getAttributes and getValues give their names and values
 * as parallel arrays, which equals and toString walk by index. Properties can also be read and
 * written by Java field name through reflection, with the boolean flag converted to and from text.
 * A new instance has style family table-row, breakBefore "auto" and useOptimalRowHeight true.
 */
package com.adventnet.zoho.websheet.model.style;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * It represents the style of a row. It defines the row height, minimum row height, background color etc., and does not contain any data.
 *
 * <p>
 * A RowStyle represents the style of a row and it does not contain any data/info that a TableRow should contain.
 */
public class RowStyle extends Style implements Cloneable {

    public static Logger logger = Logger.getLogger(RowStyle.class.getName());

    String rowHeight;
    String minRowHeight;
    String backgroundColor;
    String keepTogether;
    /**
     * Defaults to true; getValues reports it as the text "true" or "false", so that entry of the
     * values array is never null.
     */
    boolean useOptimalRowHeight = true;
    /**
     * Defaults to "auto", so a new row style already reports fo:break-before in getValues and
     * toString.
     */
    String breakBefore = "auto";
    String breakAfter;

    public RowStyle() {
        this.setStyleFamily("table-row");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof RowStyle)) {
            return false;
        }
        if (!(super.equals(object))) {
            return false;
        }
        RowStyle rs = (RowStyle) object;
        // Compares the seven values position by position, with nulls matching nulls and the flag
        // compared in its string form.
        return (Arrays.equals(this.getValues(), rs.getValues()));

    }

    public String[] getAttributes() {
        return new String[]{"style:row-height", "style:min-row-height", "fo:background-color", "fo:keep-together", "fo:break-before", "fo:break-after", "style:use-optimal-row-height"};
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBreakAfter() {
        return breakAfter;
    }

    public String getBreakBefore() {
        return breakBefore;
    }

    public String getKeepTogether() {
        return keepTogether;
    }

    public String getMinRowHeight() {
        return minRowHeight;
    }

    public String getRowHeight() {
        return rowHeight;
    }

    /**
     * propertyName is a Java field name such as rowHeight, not an attribute name like
     * style:row-height, and only fields declared in RowStyle are found.
     */
    public Object getStyleProperty(String propertyName) {
        try {
            Field field = this.getClass().getDeclaredField(propertyName);
            if (field != null) {
                // String.valueOf turns a null field into the text "null" and the flag into "true"
                // or "false", so a field that is found never yields null.
                return String.valueOf(field.get(this));
            }
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        // Reached when the lookup or read fails, e.g. an unknown name throws NoSuchFieldException,
        // which is logged above.
        return null;
    }

    public boolean getUseOptimalRowHeight() {
        return useOptimalRowHeight;
    }

    public String[] getValues() {
        // Order matches getAttributes, with the flag last.
        return new String[]{rowHeight, minRowHeight, backgroundColor, keepTogether, breakBefore, breakAfter, String.valueOf(useOptimalRowHeight)};
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBreakAfter(String breakAfter) {
        this.breakAfter = breakAfter;
    }

    public void setBreakBefore(String breakBefore) {
        this.breakBefore = breakBefore;
    }

    public void setKeepTogether(String keepTogether) {
        this.keepTogether = keepTogether;
    }

    public void setMinRowHeight(String minRowHeight) {
        this.minRowHeight = minRowHeight;
    }

    public void setRowHeight(String rowHeight) {
        this.rowHeight = rowHeight;
    }

    /**
     * Applies the name/value pairs by index; propertyValue needs at least as many entries as
     * property, or get(i) throws. E.g. [rowHeight, useOptimalRowHeight] with [0.5in, false] sets
     * rowHeight to 0.5in and the flag to false.
     */
    public void setStyleProperty(List<String> property, List<String> propertyValue) {
        int i = 0;
        int propertySize = property.size();
        while (i < propertySize) {
            this.setStyleProperty(property.get(i), propertyValue.get(i));
            i++;
        }
    }

    public void setUseOptimalRowHeight(boolean useOptimalRowHeight) {
        this.useOptimalRowHeight = useOptimalRowHeight;
    }

    /**
     * Lists Style's attributes first, then the row attributes as "name : value , " with nulls left
     * out; the flag always appears because its value is never null.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();

        String[] styleValues = this.getStyleValues();
        String[] styleProps = this.getStyleAttributes();
        String[] values;

        for (int i = 0; i < styleValues.length; i++) {
            if (styleValues[i] != null) {
                str.append(styleProps[i]).append(" : ").append(styleValues[i]).append(" , ");
            }
        }
        int rowStyleValuesLength = this.getValues().length;
        values = this.getValues();
        String[] rowStyleProps = this.getAttributes();

        for (int i = 0; i < rowStyleValuesLength; i++) {
            if (values[i] != null) {
                str.append(rowStyleProps[i]).append(" : ").append(values[i]).append(" , ");
            }
        }

        return str.toString();
    }

    @Override
    public RowStyle clone() {
        RowStyle rowStyle = null;
        try {
            // A shallow copy is enough here since every field declared in RowStyle is a String or
            // a boolean.
            rowStyle = (RowStyle) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        return rowStyle;
    }

    public void setStyleProperty(String propertyName, String propertyValue) {
        try {
            Field field = this.getClass().getDeclaredField(propertyName);
            if (field != null) {
                // The boolean field needs a Boolean, so the text goes through Boolean.valueOf:
                // "true" in any letter case gives true, and anything else, null included, gives
                // false.
                if (propertyName.equals("useOptimalRowHeight")) {
                    field.set(this, Boolean.valueOf(propertyValue));
                } else {
                    // Other names get the string as it is; if the field's type does not accept a
                    // String, field.set throws IllegalArgumentException, which is logged with the
                    // other failures.
                    field.set(this, propertyValue);
                }
            }
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
            logger.log(Level.WARNING, null, ex);
        }
    }
}
