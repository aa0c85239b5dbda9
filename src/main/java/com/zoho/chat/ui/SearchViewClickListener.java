/*
 * Click listener holding a SearchView and passing it, with the clicked view, to a handler of one
 * of three screens chosen by branch.
 */
package com.zoho.chat.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class SearchViewClickListener implements View.OnClickListener {
    public final int branch;
    public final SearchView view;
    public SearchViewClickListener(SearchView view, int branch) { this.branch = branch; this.view = view; }
    @Override public final void onClick(View v) {
        switch (this.branch) {
            case 0 -> FormsNativeSelectActivity.clearSearchQuery(this.view, v);
            case 1 -> MyBaseActivity.runSearchViewClick(this.view, v);
            // Branch 0 and any value other than 1 both clear a query, but through different
            // activities' helpers.
            default -> ReminderAssigneesActivity.clearSearchQuery(this.view, v);
        }
    }
}
