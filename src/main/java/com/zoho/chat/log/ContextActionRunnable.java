package com.zoho.chat.log;

import android.content.Context;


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
        // Type 0 ends calls for signed users. The animation-preference and connection types are
        // made nowhere in this tree and their helpers exist nowhere, so they are not kept.
        switch (type) {
            case 0:
                AVLogManager.endCallForSignedUsers(appContext);
                return;
        }
    }
}
