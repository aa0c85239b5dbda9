/*
 * Sends a click to one of three static CollaborationHandler methods, picked by the action code
 * given at construction, passing the handler and the clicked view.
 */
package com.zoho.sheet.android.reader.feature.collaboration;

import android.view.View;

public final class CollaborationClickListener implements View.OnClickListener {
    public final int action;
    public final CollaborationHandler collaborationHandler;

    public CollaborationClickListener(CollaborationHandler collaborationHandler, int action){
        super();
        this.action = action;
        this.collaborationHandler = collaborationHandler;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to dismissCollabLostSnackbar, 1 to dismissCollabWaitingSnackbar, and any other
        // code, such as 2, to retryFailedCollabJoin.
        switch (action) {
            case 0:
                CollaborationHandler.dismissCollabLostSnackbar(this.collaborationHandler, view);
                break;
            case 1:
                CollaborationHandler.dismissCollabWaitingSnackbar(collaborationHandler, view);
                break;
            default:
                CollaborationHandler.retryFailedCollabJoin(collaborationHandler, view);
                break;
        }
    }
}
