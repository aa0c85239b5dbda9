/*
 * Routes clicks from a collaborator presence element to one of two static handlers on
 * CollaboratorPresenceView. The handler is chosen by an integer action code that is fixed at
 * construction, because the field is final.
 */
package com.zoho.sheet.android.reader.feature.userpresence;

import android.view.View;

public final class CollaboratorClickListener implements View.OnClickListener {

    public final CollaboratorPresenceView presenceView;
    public final int actionType;

    public CollaboratorClickListener(CollaboratorPresenceView view, int actionType) {
        this.actionType = actionType;
        this.presenceView = view;
    }

    // Dispatches the click to the view handler selected by actionType.
    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                CollaboratorPresenceView.onCollabMenuClick(presenceView, v);
                break;
            // Any code other than 0 reaches the enable-up handler, not only code 1.
            default:
                CollaboratorPresenceView.onEnableUpViewClick(presenceView, v);
                break;
        }
    }
}
