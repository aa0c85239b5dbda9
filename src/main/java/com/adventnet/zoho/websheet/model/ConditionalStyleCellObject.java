package com.adventnet.zoho.websheet.model;

import java.util.HashSet;
import java.util.Set;

/**
 * Contains list of ConditionalStyleObject.
 */
public class ConditionalStyleCellObject {

    /**
     * Stays null until the first add, so getter callers must handle null. Duplicates follow
     * ConditionalStyleObject.equals, which compares only range and style.
     */
    private Set<ConditionalStyleObject> conditionalStyleObjects;

    /**
     * Adds a ConditionalStyleObject, creating the set on first use.
     * 
     * @param cso the object to add
     * @return true if the set did not already contain it
     */
    public boolean addConditionalStyleObjects(ConditionalStyleObject cso) {
        if (conditionalStyleObjects == null) {
            this.conditionalStyleObjects = new HashSet<>();
        }
        return conditionalStyleObjects.add(cso);
    }

    /**
     * Returns the ConditionalStyleObjects; {@code null} if none were added.
     * 
     * @return the set of objects
     */
    public Set<ConditionalStyleObject> getConditionalStyleObjects() {
        return this.conditionalStyleObjects;
    }
}
