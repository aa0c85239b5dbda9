package com.zoho.chat.log;

import android.content.Context;

import com.zoho.cliq.chatclient.utils.AnimationPreferencesUtils;
import com.zoho.sheet.android.pex.PexConnectionListeners;

public final class ContextActionRunnable implements Runnable {

    // Selects which action is run with the context
    public final int type;
    public final Context appContext;

    public ContextActionRunnable(final Context appContext, int type) {
        this.type = type;
        this.appContext = appContext;
    }

    @Override
    public final void run() {
        // Type 0 ends calls for signed users and 1 updates animation preferences. Any other value
        // runs the connection task, so no type is a no-op.
        switch (type) {
            case 0:
                AVLogManager.endCallForSignedUsers(appContext);
                return;
            case 1:
                AnimationPreferencesUtils.updatePreferences(appContext);
                return;
            default:
                PexConnectionListeners.runConnectionTask(appContext);
                return;
        }
    }
}
