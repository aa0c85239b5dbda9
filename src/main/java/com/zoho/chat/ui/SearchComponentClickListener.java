/*
 * Click listener for a SearchComponent's icons: branch 0 handles the clear icon and any other
 * branch handles the indicator icon.
 */
package com.zoho.chat.ui;

import android.view.View;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class SearchComponentClickListener implements View.OnClickListener {
    public final int branch;
    public final SearchComponent component;
    public SearchComponentClickListener(SearchComponent component, int branch) { this.branch = branch; this.component = component; }
    @Override public final void onClick(View v) {
        switch (this.branch) {
            case 0 -> SearchComponent.onClearIconClick(this.component, v);
            // The clicked view is passed through unchanged to the handler.
            default -> SearchComponent.onIndicatorIconClick(this.component, v);
        }
    }
}
