package com.adventnet.zoho.websheet.model.response.data;

/**
 * Where a cell stands relative to a user's view port: in the visible area, in the cached area
 * around it, or outside both.
 */
public enum ViewPortStatus {
    ACTIVE, CACHE, INACTIVE
}
