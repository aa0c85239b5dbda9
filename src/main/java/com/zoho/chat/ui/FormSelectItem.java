/*
 * Pairs a display label with a raw map of form item data; both are fixed at construction and
 * returned as the same references.
 */
package com.zoho.chat.ui;

import java.util.HashMap;

public class FormSelectItem {

    private String label;
    private HashMap formitem;

    public FormSelectItem(String label, HashMap formitem){
        this.label = label;
        this.formitem = formitem;
    }

    public HashMap getFormitem() {
        return formitem;
    }

    public String getLabel() {
        return label;
    }
}
