/*
 * Click listener for a SearchFragment that calls one of two instance methods on it, each given the
 * fragment again as an argument plus the clicked view.
 */
package com.zoho.chat.ui;

import android.view.View;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class SearchFragmentClickListener implements View.OnClickListener {
    public final int branch;
    public final SearchFragment fragment;
    public SearchFragmentClickListener(SearchFragment fragment, int branch) { this.branch = branch; this.fragment = fragment; }
    @Override public final void onClick(View v) {
        switch (this.branch) {
            case 0 -> this.fragment.handleZiaSearch2(this.fragment, v);
            // Every branch except 0 ends up here.
            default -> this.fragment.onViewCreatedClick(this.fragment, v);
        }
    }
}
