package com.adventnet.zoho.websheet.model;

/**
 * One config:config-item of the document settings: its name, its type (e.g. "string", "int",
 * "boolean") and its value as text.
 */
public class ConfigItem implements Cloneable {

    private final String name;
    private final String type;
    private String value;

    public ConfigItem(String name, String type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public ConfigItem clone() {
        try {
            return (ConfigItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
