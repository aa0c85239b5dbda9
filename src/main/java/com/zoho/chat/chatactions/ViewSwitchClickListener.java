/*
 * Click listener that casts its BaseThemeActivity to the subclass its kind expects. 0 handles
 * ActionsActivity search navigation, 1 handles InvitedUsersActivity toolbar back, and any other
 * value handles ParticipantsActivity search navigation.
 */
package com.zoho.chat.chatactions;

import android.view.View;

import com.zoho.chat.ui.BaseThemeActivity;

public final class ViewSwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseThemeActivity activity;

    /**
     * Passing an activity that does not match the kind makes the click throw ClassCastException.
     */
    public ViewSwitchClickListener(BaseThemeActivity target, int typeId) {
        this.kind = typeId;
        this.activity = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: ActionsActivity.onSearchBarNavClick((ActionsActivity) this.activity, v); return;
            case 1: InvitedUsersActivity.onToolbarBackClick((InvitedUsersActivity) this.activity, v); return;
            default: ParticipantsActivity.onSearchBarNavigationClick((ParticipantsActivity) this.activity, v); return;
        }
    }
}
