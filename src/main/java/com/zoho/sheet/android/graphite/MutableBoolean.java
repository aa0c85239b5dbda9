package com.zoho.sheet.android.graphite;

/**
 * A boolean that can be shared and flipped by reference; an image request sets it to true once
 * its image has been delivered.
 */
public class MutableBoolean {

    private boolean value;

    public MutableBoolean(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
