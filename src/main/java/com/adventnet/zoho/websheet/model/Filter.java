/*
 * Models a table filter as a list of conditions joined by an OR, AND or NONE type, with an
 * optional nested child filter. It maps that type to the matching ODF table element name, and
 * copies deeply so that a cloned filter can be edited on its own.
 */
package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Holds filter conditions and an optional child filter.
 */

public class Filter implements Cloneable{
    public enum Type{
        OR, AND, NONE;
    }
    public static Logger logger = Logger.getLogger(Sheet.class.getName());
    private Filter childFilter = null;
    private List<FilterCondition> filterConditionList = new ArrayList<FilterCondition>();
    private Type type;

    public Filter(Type inputType) {
        this.type = inputType;
    }

    public void addCondition(FilterCondition filterCondition) {
        this.filterConditionList.add(filterCondition);
    }

    public Filter getChildFilter() {
        return this.childFilter;
    }

    public List<FilterCondition> getFilterConditionList() {
        return this.filterConditionList;
    }

    public String getTagName() {
        if(Type.OR == this.type) {
            return "table:filter-or";
        }
        else if(Type.AND == this.type) {
            return "table:filter-and";
        }
        // NONE, and a null type, fall through to the plain table:filter tag.
        return "table:filter";
    }

    public Type getType() {
        return this.type;
    }

    public void setChildFilter(Filter childFilter) {
        this.childFilter = childFilter;
    }

    @Override
    public Filter clone() {
        Filter clonedFilter = null;
        try {
            clonedFilter = (Filter) super.clone();
        } catch (CloneNotSupportedException e) {
            logger.severe("Filter can't clone");
        }

        // The child filter is cloned recursively, and each condition is cloned into a fresh list.
        // Adding to or changing the clone therefore never reaches the original's list or condition
        // objects.
        if (this.childFilter != null) {
            clonedFilter.childFilter = this.childFilter.clone();
        }

        clonedFilter.filterConditionList = new ArrayList<>();
        for (FilterCondition fc : this.filterConditionList) {
            clonedFilter.addCondition(fc.clone());
        }

        return clonedFilter;
    }
}
