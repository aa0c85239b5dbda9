/*
 * Ties one activity to both outcomes of an asynchronous task. A completed Play Core task goes to
 * AppticsInAppUpdates.onFlexibleUpdateInfoLoaded with the activity, and a failure reported through
 * the Play services listener goes to LocationUtil.resolveSettingsException. One instance can be
 * registered for both callbacks because it implements both listener types.
 */
package com.zoho.apptics.appupdates;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.zoho.chat.utils.LocationUtil;

public final class TaskResultListener implements OnCompleteListener, OnFailureListener {

    public final Activity activity;

    public TaskResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.play.core.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        AppticsInAppUpdates.onFlexibleUpdateInfoLoaded(this.activity, task);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        LocationUtil.resolveSettingsException(this.activity, exception);
    }
}
