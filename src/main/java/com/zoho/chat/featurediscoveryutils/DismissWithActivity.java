/*
 * Dialog dismiss listener that forwards the dismissed dialog, with a captured text, MyBaseActivity
 * and CliqUser, to AnimationsUtils.trackQuickChatDismiss.
 */
package com.zoho.chat.featurediscoveryutils;

import android.content.DialogInterface;

import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.cliq.chatclient.CliqUser;

public final class DismissWithActivity implements DialogInterface.OnDismissListener {
    public final String text;
    public final MyBaseActivity activity;
    public final CliqUser user;

    /**
     * Takes the user first, but trackQuickChatDismiss receives text, activity, user and then the
     * dialog.
     */
    public DismissWithActivity(CliqUser cliqUser, MyBaseActivity myBaseActivity, String text) {
        this.text = text;
        this.activity = myBaseActivity;
        this.user = cliqUser;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        AnimationsUtils.trackQuickChatDismiss(this.text, this.activity, this.user, dialogInterface);
    }
}
