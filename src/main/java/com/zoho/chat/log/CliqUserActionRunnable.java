package com.zoho.chat.log;

import com.zoho.cliq.chatclient.CliqUser;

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
        // Type 0 logs stored data. The sync, clean and flush types are made nowhere in this tree
        // and their helpers exist nowhere, so they are not kept.
        switch (type) {
            case 0:
                AVLogManager.logStoredData(cliqUser);
                return;
        }
    }
}
