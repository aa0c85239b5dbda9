/*
 * Opens the search action view and sets an empty query, so that the query-text listener starts
 * from the full, unfiltered option list.
 */
package com.zoho.chat.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

class SearchExpandRunnable implements Runnable {
  final MenuItem itemSearch;
  final SearchView searchView;
  final FormSelectSheetClickListener parent;

  public SearchExpandRunnable(final FormSelectSheetClickListener parent, final MenuItem itemSearch, final SearchView searchView) {
    this.parent = parent;
    this.itemSearch = itemSearch;
    this.searchView = searchView;
  }

  @Override
  public void run() {
    itemSearch.expandActionView();
    searchView.setQuery("", true);
  }
}
