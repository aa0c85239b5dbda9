/*
 * Holds one filter condition: a field number, a data type, a value and an operator. It exposes
 * them as two parallel arrays, one of ODF attribute names and one of string values, so a writer
 * can pair them by index.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

public class FilterCondition implements Cloneable{
    public static final Logger LOGGER = Logger.getLogger(Sheet.class.getName());

    public enum DataType {
        TEXT, NUMBER, DATE
    }

    public FilterCondition(int fieldNumber, String dataType, String value, String operator) {
        // The type name is upper-cased before lookup, so number or Date are accepted. A null name
        // defaults to TEXT, and any name other than TEXT, NUMBER or DATE makes valueOf throw
        // IllegalArgumentException.
        this.dataType = dataType != null ? DataType.valueOf(dataType.toUpperCase()) : DataType.TEXT;
        this.fieldNumber = fieldNumber;
        this.operator = operator;
        this.value = value;
    }

    private DataType dataType;
    private int fieldNumber;
    private String operator;
    private String value;

    public String[] getAttributes() {
        return new String[] { "table:field-number", "table:data-type", "table:value", "table:operator" };
    }

    public DataType getDataType() {
        return this.dataType;
    }

    public int getFieldNumber() {
        return this.fieldNumber;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getValue() {
        return this.value;
    }

    public String[] getValues() {
        // Each entry matches the attribute at the same index in getAttributes. The type is written
        // in lower case, so NUMBER becomes number.
        return new String[] { String.valueOf(this.getFieldNumber()), this.getDataType().toString().toLowerCase(), this.getValue().toString(), this.getOperator() };

    }
    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void setFieldNumber(int fieldnumber) {
        this.fieldNumber = fieldnumber;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public FilterCondition clone() {
        FilterCondition fc = null;
        try {
            // Makes a field-by-field copy. Every field is an int, enum or String, so setters on
            // the copy leave the original untouched. On failure it logs and returns null.
            fc = (FilterCondition) super.clone();
        } catch (CloneNotSupportedException e) {
            LOGGER.severe("FilterCondition can't clone");
        }

        return fc;
    }
}
