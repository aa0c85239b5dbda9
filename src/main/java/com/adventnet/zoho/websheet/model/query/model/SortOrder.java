package com.adventnet.zoho.websheet.model.query.model;

/**
 * The direction of a sort key.
 */
public enum SortOrder {
    ASCENDING, DESCENDING
}
