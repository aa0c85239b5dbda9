/*
 * Empty implementation of StoreBean that adds no members of its own.
 */
package com.adventnet.zoho.websheet.model.beans;

public class StoreBeanImpl implements StoreBean {

}
