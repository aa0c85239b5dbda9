package com.adventnet.zoho.websheet.model.beans;

/**
 * Marks a bean that describes a store.
 */
public interface StoreBean {
}
