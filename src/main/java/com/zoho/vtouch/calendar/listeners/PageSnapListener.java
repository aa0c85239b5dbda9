package com.zoho.vtouch.calendar.listeners;

/**
 * Told the adapter position of the page a paging list has snapped to.
 */
public interface PageSnapListener {
    void onPageSnap(int position);
}
