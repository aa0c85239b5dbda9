/*
 * Click listener for a ReminderAssigneesActivity that sends a click, along with the view, either
 * to the search loader handler (branch 0) or to the search button handler (any other branch).
 */
package com.zoho.chat.ui;

import android.view.View;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ReminderAssigneesClickListener implements View.OnClickListener {
    public final int branch;
    public final ReminderAssigneesActivity activity;
    /**
     * branch is fixed at construction and cannot change.
     */
    public ReminderAssigneesClickListener(ReminderAssigneesActivity activity, int branch) { this.branch = branch; this.activity = activity; }
    @Override public final void onClick(View v) {
        switch (this.branch) {
            case 0 -> ReminderAssigneesActivity.onSearchLoaderClicked(this.activity, v);
            default -> ReminderAssigneesActivity.onSearchButtonClicked(this.activity, v);
        }
    }
}
