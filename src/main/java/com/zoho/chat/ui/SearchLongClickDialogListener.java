package com.zoho.chat.ui;

import android.content.DialogInterface;

import com.zoho.cliq.chatclient.CliqUser;

/**
 * Dialog click listener for the search long-click dialog. Forwards the captured user, fragment
 * and strings together with the dialog and the clicked item to the handler selected by kind.
 */
public final class SearchLongClickDialogListener implements DialogInterface.OnClickListener {

    public static final int KIND_BUTTON_CLICK = 0;
    public static final int KIND_OPTION_CLICK = 1;

    public final CliqUser user;
    public final SearchFragment fragment;
    public final String primary;
    public final String secondary;
    public final int kind;

    /**
     * The captured values are stored as given and are not checked for null.
     */
    public SearchLongClickDialogListener(CliqUser user, SearchFragment fragment, String primary, String secondary, int kind) {
        this.user = user;
        this.fragment = fragment;
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only KIND_BUTTON_CLICK reaches the button handler; every other kind value, not only
        // KIND_OPTION_CLICK, reaches the option handler. which is passed through unchanged, as
        // either a button constant or an item index.
        if (kind == KIND_BUTTON_CLICK) {
            SearchFragment$SearchLongClickListener$onLongClick$1.onDialogButtonClick(user, fragment, primary, secondary, dialog, which);
        } else {
            SearchFragment$SearchLongClickListener$onLongClick$1.onDialogOptionClick(user, fragment, primary, secondary, dialog, which);
        }
    }
}
