/*
 * Click listener for the profile picture upload screen: branch 0 cancels and any other branch
 * sends, each handler receiving the activity and the clicked view.
 */
package com.zoho.chat.ui;

import android.view.View;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ProfilePicClickListener implements View.OnClickListener {
    public final int branch;
    public final ProfilePicUploadActivity activity;
    public ProfilePicClickListener(ProfilePicUploadActivity activity, int branch) { this.branch = branch; this.activity = activity; }
    @Override public final void onClick(View v) {
        switch (this.branch) {
            case 0 -> ProfilePicUploadActivity.onCancelClick(this.activity, v);
            // Because send is the default branch, an unexpected value sends rather than cancels.
            default -> ProfilePicUploadActivity.onSendClick(this.activity, v);
        }
    }
}
