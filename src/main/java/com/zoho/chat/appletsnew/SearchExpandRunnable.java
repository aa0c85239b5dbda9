/*
 * Runnable that expands the search action item and then submits an empty query, so the search
 * view's submit callback fires with an empty string.
 */
package com.zoho.chat.appletsnew;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

class SearchExpandRunnable implements Runnable {
    final FormSelectClickListener sheetListener;
    final MenuItem itemSearch;
    final SearchView searchView;

    public SearchExpandRunnable(final FormSelectClickListener sheetListener, final MenuItem itemSearch, final SearchView searchView) {
        this.sheetListener = sheetListener;
        this.itemSearch = itemSearch;
        this.searchView = searchView;
    }

    @Override
    public void run() {
        itemSearch.expandActionView();
        // The second argument true submits the query instead of only setting its text.
        searchView.setQuery("", true);
    }
}
