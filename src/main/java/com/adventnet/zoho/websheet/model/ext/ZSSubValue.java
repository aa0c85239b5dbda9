package com.adventnet.zoho.websheet.model.ext;

/**
 * A part of a cell value used for ordering. Text compares as a spreadsheet sorts it, ignoring
 * letter case, so "apple" sorts before "Banana".
 */
public class ZSSubValue implements Comparable<ZSSubValue> {

    public enum SubType {
        STRING
    }

    private final SubType subType;
    private final Object value;

    public ZSSubValue(SubType subType, Object value) {
        this.subType = subType;
        this.value = value;
    }

    @Override
    public int compareTo(ZSSubValue other) {
        if (subType != other.subType) {
            return subType.compareTo(other.subType);
        }
        return ((String) value).compareToIgnoreCase((String) other.value);
    }
}
