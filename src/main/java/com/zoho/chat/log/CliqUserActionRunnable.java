package com.zoho.chat.log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.CommonQueries;
import com.zoho.cliq.chatclient.primetime.PTLogger;

public final class CliqUserActionRunnable implements Runnable {

    // Selects which action is run for the user
    public final int type;
    public final CliqUser cliqUser;

    public CliqUserActionRunnable(final CliqUser cliqUser, int type) {
        this.type = type;
        this.cliqUser = cliqUser;
    }

    @Override
    public final void run() {
        // Types 0 to 2 log stored data, sync user data and clean user data. Every other value
        // flushes the PT logs, so an unknown type still flushes.
        switch (type) {
            case 0:
                AVLogManager.logStoredData(cliqUser);
                return;
            case 1:
                CommonQueries.syncUserData(cliqUser);
                return;
            case 2:
                CommonQueries.cleanUserData(cliqUser);
                return;
            default:
                PTLogger.flushLogs(cliqUser);
                return;
        }
    }
}
