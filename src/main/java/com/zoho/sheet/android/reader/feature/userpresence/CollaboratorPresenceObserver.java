/*
 * Turns lifecycle Observer change callbacks into calls on static CollaboratorPresenceView
 * handlers. One class serves three observed sources, and the integer update code fixed at
 * construction selects which source it handles.
 */
package com.zoho.sheet.android.reader.feature.userpresence;

import androidx.lifecycle.Observer;

import com.zoho.sheet.android.network.UserPresenceParser;
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask;
import com.zoho.sheet.android.reader.task.userpresence.GetWMSUsersTask;

public final class CollaboratorPresenceObserver implements Observer {

    public final CollaboratorPresenceView presenceView;
    public final int updateType;

    public CollaboratorPresenceObserver(CollaboratorPresenceView view, int updateType) {
        this.updateType = updateType;
        this.presenceView = view;
    }

    // Dispatches the changed value to the view handler selected by updateType.
    @Override
    public final void onChanged(Object changedObject) {
        // Observer is used raw, so each case casts the value. A value whose runtime type does not
        // match the code, such as a photo task arriving with code 0, throws ClassCastException.
        switch (updateType) {
            case 0:
                CollaboratorPresenceView.onUserPresenceChanged(presenceView, (UserPresenceParser.UserPresenceState) changedObject);
                break;
            case 1:
                CollaboratorPresenceView.onPhotoFetched(presenceView, (FetchPhotoUsingZUIDTask)changedObject);
                break;
            // Every code other than 0 and 1 is treated as a collaborator list result.
            default:
                CollaboratorPresenceView.onCollaboratorsFetched(presenceView, (GetWMSUsersTask)changedObject);
                break;
        }
    }
}
