/*
 * Holds a sheet column's formatting in the "table-column" style family: break settings before and
 * after, absolute and relative width, and the optimal-width flag, each kept as a raw string.
 * getAttributes and getValues return parallel five-slot arrays in the same order, and equals and
 * toString walk them index by index. The two setStyleProperty methods and getStyleProperty reach
 * fields through reflection by their Java field name, not by attribute name.
 */
package com.adventnet.zoho.websheet.model.style;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ColumnStyle extends Style implements Cloneable {

    /**
     * Receives a warning each time a reflective lookup or a clone fails.
     */
    public static Logger logger = Logger.getLogger(ColumnStyle.class.getName());
    /**
     * Starts as "auto", so a fresh instance already reports fo:break-before in getValues, equals
     * and toString; the other four slots start null.
     */
    String breakBefore = "auto";
    String breakAfter;
    String columnWidth;
    private String relColumnWidth;
    private String useOptimalColumnWidth = null;

    public ColumnStyle() {
        this.setStyleFamily("table-column");
    }

    /**
     * Equal only when the superclass check passes and all five getValues slots match pairwise;
     * Arrays.equals counts two nulls in the same slot as equal.
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (another == null || !(another instanceof ColumnStyle)) {
            return false;
        }
        if (!super.equals(another)) {
            return false;
        }
        ColumnStyle other = (ColumnStyle) another;
        if (!Arrays.equals(this.getValues(), other.getValues())) {
            return false;
        }
        return true;
    }

    public String[] getAttributes() {
        return new String[]{"fo:break-before", "fo:break-after", "style:column-width","style:rel-column-width","style:use-optimal-column-width"};//NOI18N
    }

    public String getBreakAfter() {
        return this.breakAfter;
    }

    public String getBreakBefore() {
        return this.breakBefore;
    }

    public String getColumnWidth() {
        return this.columnWidth;
    }

    public String getRelColumnWidth() {
        return this.relColumnWidth;
    }

    /**
     * Looks up a field declared on the runtime class by its Java name, e.g. "columnWidth" rather
     * than "style:column-width". An unknown name, or a subclass instance whose own class lacks the
     * field, is logged and yields null.
     */
    public Object getStyleProperty(String propName) {
        try {
            Field f = this.getClass().getDeclaredField(propName);
            if (f != null) {
                return f.get(this);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, null, e);
        }
        return null;
    }

    public String getUseOptimalColumnWidth() {
        return this.useOptimalColumnWidth;
    }

    public String[] getValues() {
        return new String[]{breakBefore, breakAfter, columnWidth, relColumnWidth, useOptimalColumnWidth};
    }

    public void setBreakAfter(String breakAfter) {
        this.breakAfter = breakAfter;
    }

    public void setBreakBefore(String breakBefore) {
        this.breakBefore = breakBefore;
    }

    public void setColumnWidth(String columnWidth) {
        this.columnWidth = columnWidth;
    }

    public void setRelColumnWidth(String relColumnWidth) {
        this.relColumnWidth = relColumnWidth;
    }

    /**
     * Applies the pairs by index. If the values list is shorter than the names list,
     * IndexOutOfBoundsException is thrown partway through, and the earlier pairs stay applied.
     */
    public void setStyleProperty(List<String> attributeNames, List<String> attributeValues) {
        int length = attributeNames.size();
        for (int i = 0; i < length; i++) {
            setStyleProperty(attributeNames.get(i), attributeValues.get(i));
        }
    }

    public void setUseOptimalColumnWidth(String useOptimalColumnWidth) {
        this.useOptimalColumnWidth = useOptimalColumnWidth;
    }

    /**
     * With breakBefore "auto" and columnWidth "2.5cm", this class's part reads "fo:break-before :
     * auto , style:column-width : 2.5cm , ". It is appended after the superclass's non-null
     * entries.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        String[] styleValues = this.getStyleValues();
        String[] styleAttributes = this.getStyleAttributes();

        for (int i = 0; i < styleValues.length; i++) {
            String value = styleValues[i];
            if (value == null) {
                continue;
            }
            stringBuffer.append(styleAttributes[i] + " : " + value + " , ");//NOI18N
        }

        String[] values = getValues();
        String[] attributes = getAttributes();
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            if (value == null) {
                continue;
            }
            stringBuffer.append(attributes[i] + " : " + value + " , ");//NOI18N
        }
        return stringBuffer.toString();
    }

    /**
     * If the superclass refuses to clone, the failure is logged and null is returned.
     */
    @Override
    public ColumnStyle clone() {
        ColumnStyle _newObj = null;
        try {
            _newObj = (ColumnStyle) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        return _newObj;
    }

    /**
     * A failure, such as an unknown field name, is logged and leaves the object unchanged.
     */
    public void setStyleProperty(String name, String value) {
        try {
            Field f = this.getClass().getDeclaredField(name);
            if (f != null) {
                f.set(this, value);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, null, e);
        }
    }
}
