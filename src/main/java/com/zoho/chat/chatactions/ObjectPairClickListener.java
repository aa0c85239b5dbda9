/*
 * Click listener holding an owner and one extra value, both cast by kind. 0 opens an entity URL
 * from a DetailsFragment, 1 handles InvitedUsersActivity search navigation with a Toolbar, and any
 * other value opens a ProfileFragment photo view.
 */
package com.zoho.chat.chatactions;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ObjectPairClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ObjectPairClickListener(Object fragment, Object value, int typeId) {
        this.kind = typeId;
        this.owner = fragment;
        this.argument = value;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is passed along with the stored value, so each handler receives both.
        switch (this.kind) {
            case 0: DetailsFragment.openEntityUrl((DetailsFragment) this.owner, (String) this.argument, v); return;
            case 1: InvitedUsersActivity.onSearchNavigationClick((InvitedUsersActivity) this.owner, (Toolbar) this.argument, v); return;
            default: ProfileFragment.onProfilePhotoClicked((ProfileFragment) this.owner, (View) this.argument, v); return;
        }
    }
}
