/*
 * Click listener for a FormsNativeSelectActivity: branch 0 reveals the search toolbar and any
 * other branch hides the search loader, each handler receiving the clicked view.
 */
package com.zoho.chat.ui;

import android.view.View;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class FormsNativeSelectClickListener implements View.OnClickListener {
    public final int branch;
    public final FormsNativeSelectActivity activity;
    /**
     * Because branch is final, a given instance always runs the same handler.
     */
    public FormsNativeSelectClickListener(FormsNativeSelectActivity activity, int branch) { this.branch = branch; this.activity = activity; }
    @Override public final void onClick(View v) {
        switch (this.branch) {
            case 0 -> FormsNativeSelectActivity.revealSearchToolbar(this.activity, v);
            default -> FormsNativeSelectActivity.hideSearchLoaderOnClick(this.activity, v);
        }
    }
}
