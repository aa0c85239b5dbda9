/*
 * One Observer class that sends each observed change to one of four static handlers. The handler
 * is chosen by an int fixed at construction, and the incoming object is cast to the task type that
 * handler takes.
 */
package com.zoho.sheet.android.reader.feature.comments;

import androidx.lifecycle.Observer;

import com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel;
import com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView;
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask;
import com.zoho.sheet.android.reader.task.userpresence.SendPresenceTask;
import com.zoho.sheet.android.reader.task.wms.PexConnectorTask;

public final class TaskResultObserver implements Observer {
    public final int mIsGridScaleView;

    public TaskResultObserver(int type) {
        this.mIsGridScaleView = type;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // 0 goes to CommentsAdapter, 1 to SharedUserAdapter, 2 to ReaderLoadViewModel, and any
        // other value to CollaboratorPresenceView. An object of the wrong task type for the chosen
        // branch throws ClassCastException at the cast.
        switch (this.mIsGridScaleView) {
            case 0:
                CommentsAdapter.onPhotoFetched((FetchPhotoUsingZUIDTask) obj);
                return;
            case 1:
                SharedUserAdapter.onPhotoFetched((FetchPhotoUsingZUIDTask) obj);
                return;
            case 2:
                ReaderLoadViewModel.onPexConnectorResult((PexConnectorTask) obj);
                return;
            default:
                CollaboratorPresenceView.onSendPresenceResult((SendPresenceTask) obj);
                return;
        }
    }
}
