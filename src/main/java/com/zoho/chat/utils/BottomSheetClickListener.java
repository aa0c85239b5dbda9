/*
 * Routes a tap in a bottom sheet to one of two BottomSheetUtils handlers. It passes on the user,
 * activity, text value and dialog captured at construction, together with the tapped view. Which
 * constructor builds the listener decides the handler, and only the order of their parameters
 * tells them apart.
 */
package com.zoho.chat.utils;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.cliq.chatclient.CliqUser;

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor: 0 selects the search handler and 1 selects the send-mail
     * handler.
     */
    public final int action;
    public final Activity activity;
    public final BottomSheetDialog bottomSheet;
    public final CliqUser cliqUser;
    public final String value;

    /**
     * The order user, activity, text, dialog selects the send-mail action.
     */
    public BottomSheetClickListener(CliqUser cliqUser, Activity activity, String str, BottomSheetDialog bottomSheetDialog) {
        this.action = 1;
        this.cliqUser = cliqUser;
        this.activity = activity;
        this.value = str;
        this.bottomSheet = bottomSheetDialog;
    }

    /**
     * Putting the text first selects the search action.
     */
    public BottomSheetClickListener(String str, CliqUser cliqUser, Activity activity, BottomSheetDialog bottomSheetDialog) {
        this.action = 0;
        this.value = str;
        this.cliqUser = cliqUser;
        this.activity = activity;
        this.bottomSheet = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        String str = this.value;
        CliqUser cliquser = this.cliqUser;
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                BottomSheetUtils.handleSearchAcrossZoho(cliquser, activity, str, bottomSheetDialog, view);
                return;
            // Any action other than 0 sends mail, so action 1 lands here.
            default:
                BottomSheetUtils.handleSendMail(cliquser, activity, str, bottomSheetDialog, view);
                return;
        }
    }
}
