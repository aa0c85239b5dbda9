/*
 * Turns a View click into one of four static SearchView handlers, picked by the classId fixed at
 * construction, so one listener class can serve several clickable views of the same SearchView.
 */
package com.zoho.sheet.android.reader.feature.search;

import android.view.View;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int classId;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int i) {
        this.classId = i;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.classId;
        SearchView searchView = this.searchView;
        switch (i) {
            case 0:
                SearchView.onPrimaryClick(searchView, view);
                return;
            case 1:
                SearchView.onSecondaryClick(searchView, view);
                return;
            case 2:
                SearchView.onTertiaryClick(searchView, view);
                return;
            // Any classId outside 0 to 2, negatives included, falls through to onDefaultClick.
            default:
                SearchView.onDefaultClick(searchView, view);
                return;
        }
    }
}
