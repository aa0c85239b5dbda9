/*
 * Sends a tap on the channel edit screen to one of four instance methods on the activity, chosen
 * by kind: org groups, invite only, open to all, or photo.
 */
package com.zoho.chat.ui;

import android.view.View;

public final class ChannelEditViewClickListener implements View.OnClickListener {
    public final ChannelEditActivity activity;
    public final int kind;

    public ChannelEditViewClickListener(ChannelEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: (activity).onOrgGroupsClicked(v); break;
            case 1: (activity).onInviteOnlyClicked(v); break;
            case 2: (activity).onOpenToAllClicked(v); break;
            // Any kind other than 0, 1 or 2 takes the photo path.
            default: (activity).onPhotoClicked(v); break;
        }
    }
}
