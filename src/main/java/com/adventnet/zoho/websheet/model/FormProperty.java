package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

/**
 * It constitutes another node in the tree structure. A
 * <code>FormProperty</code> holds a property name, a value type and a value.
 * The value type decides which office value attribute carries the value.
 * 
 * 
 */
public class FormProperty implements Cloneable {
    /**
     * String value of <code>form:property-name</code>.
     */
    private String       propertyName;
    /**
     * String value of <code>value</code> which appears as formproperty value
     * under <code>form:property</code> tag.
     */
    private String       value;
    /**
     * String value of <code>office:value-type</code>.
     * 
     */
    private String       valueType;

    public static Logger logger = Logger.getLogger(FormProperty.class.getName());

    /**
     * Stores the arguments as given. The type is read later by getAttributes and must not be null.
     */
    public FormProperty(String name, String type, String value) {
        this.propertyName = name;
        this.valueType = type;
        this.value = value;
    }

    public String[] getAttributes() {
        // The third attribute depends on valueType. The types date, time, boolean and string get
        // their own office attribute. Any other type, such as float, falls back to office:value.
        return (new String[] {"form:property-name", "office:value-type", (valueType.equals("date") ? "office:date-value" : (valueType.equals("time")) ? "office:time-value" : (valueType.equals("boolean")) ? "office:boolean-value" : (valueType.equals("string")) ? "office:string-value" : "office:value")});
    }

    /**
     * Returns the value of property-name of property attribute
     * 
     * @return String value of property-name of property attribute
     */
    public String getPropertyName() {
        return this.propertyName;
    }

    /**
     * Returns the value of property attribute.
     * 
     * @return String value of property attribute
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Get the iterable object of values
     * 
     * @return ODF name space with values
     */
    public String[] getValues() {
        // Order matches getAttributes: name, value type, then the value for the type-specific
        // attribute.
        return (new String[] {getPropertyName(), valueType, getValue()});
    }

    @Override
    public FormProperty clone() {
        FormProperty fp = null;
        try {
            // Shallow copy. All fields are Strings, so the copy shares nothing mutable.
            fp = (FormProperty) super.clone();
        }
        catch (CloneNotSupportedException e) {
            logger.info("Form can't clone");
        }
        return fp;
    }
}
