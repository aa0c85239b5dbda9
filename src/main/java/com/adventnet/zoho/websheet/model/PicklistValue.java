package com.adventnet.zoho.websheet.model;

import java.util.Locale;

/**
 * A value that is to be a copy of an item in a picklist.
 */
public class PicklistValue extends Value{

    private final Picklist picklist;
    private final int picklistItem;
    
    /**
     * Creates a value that reuses an item of the given picklist.
     * @param picklist
     *				The picklist to reuse the value of.
     * @param indx
     *				The item in the picklist to reuse as a value.
     */
    public PicklistValue(Picklist picklist, int indx){
        // The type and value passed to the superclass are not read by the overridden getters
        // below.
        super(Cell.Type.UNDEFINED, null);
        this.picklist = picklist;
        this.picklistItem = indx;
    }
    
    /**
     * Every method looks up the picklist item again on each call, so the result follows the
     * picklist's current content. A null picklist makes every call throw NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        // Compares the referenced item with obj. hashCode also comes from that item, so the two
        // stay consistent.
        return this.picklist.getValue(this.picklistItem).equals(obj);
    }

    @Override
    public Object getRawValue() {
        return this.picklist.getValue(this.picklistItem).getRawValue();
    }
    
    @Override
    public Cell.Type getType() {
        return this.picklist.getValue(this.picklistItem).getType();
    }    
    
    @Override
    public Object getValue()
    {
        return this.picklist.getValue(this.picklistItem).getValue();
    }
    
    @Override
    public String getValueString(Locale locale) {
        return this.picklist.getValue(this.picklistItem).getValueString(locale);
    }
    
    @Override
    public int hashCode() {
        return this.picklist.getValue(this.picklistItem).hashCode();
    }
    
    @Override
    public boolean isPrefixApos() {
        return this.picklist.getValue(this.picklistItem).isPrefixApos();
    }
    
    @Override
    public String toString() {
        return this.picklist.getValue(this.picklistItem).toString();
    }
    
    @Override
    public int compareTo(Value o)
    {
        return this.picklist.getValue(this.picklistItem).compareTo(o);
    }
    
    @Override
    public String getValueString(Locale locale, Cell.Type type) {
        return this.picklist.getValue(this.picklistItem).getValueString(locale, type);
    }
}
