package com.adventnet.zoho.websheet.model.ext;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A ConcurrentHashMap that tolerates nulls the way a HashMap-based model expects: looking up or
 * removing a null key finds nothing, and putting a null value removes the key.
 */
public class ZSConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    public ZSConcurrentHashMap() {
        super();
    }

    @Override
    public V get(Object key) {
        return key == null ? null : super.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return key != null && super.containsKey(key);
    }

    @Override
    public V put(K key, V value) {
        if (key == null) {
            return null;
        }
        return value == null ? super.remove(key) : super.put(key, value);
    }

    @Override
    public V remove(Object key) {
        return key == null ? null : super.remove(key);
    }
}
