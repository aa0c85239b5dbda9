/*
 * Click handler that clears the search view's query text by passing null, which the view shows as
 * an empty search box.
 */
package com.zoho.chat.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

class ClearQueryListener implements View.OnClickListener {

  final SearchView searchView;
  final FormSelectSheetClickListener parent;

  public ClearQueryListener(final FormSelectSheetClickListener parent, final SearchView searchView) {
    this.parent = parent;
    this.searchView = searchView;
  }

  @Override
  public void onClick(View view) {
    searchView.setQuery(null, true);
  }
}
