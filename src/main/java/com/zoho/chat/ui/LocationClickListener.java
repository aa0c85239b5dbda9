/*
 * Click listener for a FormsLocationActivity whose branch picks between sending the chosen
 * location (0) and clearing the search field (any other value).
 */
package com.zoho.chat.ui;

import android.view.View;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class LocationClickListener implements View.OnClickListener {
    public final int branch;
    public final FormsLocationActivity activity;
    public LocationClickListener(FormsLocationActivity activity, int branch) { this.branch = branch; this.activity = activity; }
    @Override public final void onClick(View v) {
        switch (this.branch) {
            case 0 -> FormsLocationActivity.onSendLocationClicked(this.activity, v);
            // Negative or large branch values also clear the search, since only 0 is matched.
            default -> FormsLocationActivity.onSearchClearClicked(this.activity, v);
        }
    }
}
