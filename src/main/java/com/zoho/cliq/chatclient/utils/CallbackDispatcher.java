/*
 * Defers one of three actions to whichever thread runs it, picked by mode. Mode 0 sends the
 * Hashtable argument to MyContactHandler.runOnUpdate. Mode 1 sends the argument to
 * MyMessageHandler.dispatchMessage. Any other value clears chat media for the argument string in
 * the target user's database.
 */
package com.zoho.cliq.chatclient.utils;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.CliqDataBase;

import java.util.Hashtable;

public final class CallbackDispatcher implements Runnable {
    public final Object target;
    public final Object argument;
    public final int mode;

    public CallbackDispatcher(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object argument = this.argument;
        Object target = this.target;
        // Each branch casts target and argument to its own types, so a mismatched pair fails with
        // ClassCastException only when run, not when constructed.
        switch (mode) {
            case 0:
                WMSUtil.MyContactHandler.runOnUpdate((WMSUtil.MyContactHandler) target, (Hashtable) argument);
                break;
            case 1:
                WMSUtil.MyMessageHandler.dispatchMessage((WMSUtil.MyMessageHandler) target, argument);
                break;
            default:
                CliqDataBase.Companion.getDatabase(CliqSdk.getAppContext(), (CliqUser) target).mediaGalleryDataDao().clearChatMedia((String) argument);
        }

    }
}
