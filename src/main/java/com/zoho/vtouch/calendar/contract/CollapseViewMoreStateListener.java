package com.zoho.vtouch.calendar.contract;

/**
 * An interface for collapse or show view more click option
 */
public interface CollapseViewMoreStateListener {

    /**
     * show collapse more view
     */
    void showCollapseViewMoreView();

    /**
     * remove collapse more view
     */
    void removeCollapseViewMoreView();
}
