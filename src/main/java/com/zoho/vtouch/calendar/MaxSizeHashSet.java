/*
 * Keeps elements in insertion order and drops the oldest one when an add finds the set already
 * holding maxSize elements.
 */
package com.zoho.vtouch.calendar;

import java.util.LinkedHashSet;

public class MaxSizeHashSet<T> extends LinkedHashSet<T> {

    private final int maxSize;

    public MaxSizeHashSet(int maxSize) {
        this.maxSize = maxSize;
    }

    private void removeFirstItem() {
        if (size() > 0) {
            remove(iterator().next());
        }

    }

    @Override
    public boolean add(T o){
        // Eviction runs before super.add checks for a duplicate.
        if(this.size() == maxSize)
            removeFirstItem();
        return super.add(o);
    }
}
