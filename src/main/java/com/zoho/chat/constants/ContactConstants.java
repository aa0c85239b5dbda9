package com.zoho.chat.constants;

/**
 * One detail of a phone contact offered for sharing (a number, an email or the birthday): its
 * label, its value, the provider's type id ("-1" for the birthday) and its kind. Details start
 * selected; the preview list lets the user untick them.
 */
public class ContactConstants {

    private final String name;
    private final String value;
    private final String typeId;
    private final String type;
    public boolean selected = true;

    public ContactConstants(String name, String value, String typeId, ContactType contactType) {
        this.name = name;
        this.value = value;
        this.typeId = typeId;
        this.type = contactType.name();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }
}
