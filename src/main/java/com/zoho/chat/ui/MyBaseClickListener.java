/*
 * Click listener that passes a MyBaseActivity, its SharedPreferences and the clicked view to one
 * of two activity click handlers chosen by branch.
 */
package com.zoho.chat.ui;

import android.content.SharedPreferences;
import android.view.View;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class MyBaseClickListener implements View.OnClickListener {
    public final int branch;
    public final MyBaseActivity activity;
    /**
     * Captured at construction, so a handler sees the preferences object the listener was built
     * with, not one looked up at click time.
     */
    public final SharedPreferences preferences;
    public MyBaseClickListener(MyBaseActivity activity, SharedPreferences preferences, int branch) { this.branch = branch; this.activity = activity; this.preferences = preferences; }
    @Override public final void onClick(View v) {
        switch (this.branch) {
            case 0 -> MyBaseActivity.onCreateClick(this.activity, this.preferences, v);
            default -> MyBaseActivity.forwardOnCreateListener(this.activity, this.preferences, v);
        }
    }
}
