package com.zoho.chat.appletsnew;

import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.Hashtable;

/**
 * Handlers posted to the UI thread for a {@link WidgetsFragment} data fetch (WidgetsFragmentRunnable
 * and DispatchRunnable's default kind).
 */
public final class WidgetsFragmentAppletDataHandlers {
    private WidgetsFragmentAppletDataHandlers() {
    }

    /** data is the "applets" object of a successful reply. */
    public static void showAppletData(WidgetsFragment fragment, Object data) {
        fragment.handleAppletsData(data, false);
    }

    /** data is a whole reply that was not a plain success (consent, connection or failure). */
    public static void handleAppletResult(WidgetsFragment fragment, Object data) {
        if (!(data instanceof Hashtable)) {
            fragment.refreshTabs(true, 0, null, null);
            return;
        }
        Hashtable<?, ?> reply = (Hashtable<?, ?>) data;
        String status = ZCUtil.getString(reply.get("status"));
        if ("consent".equalsIgnoreCase(status)) {
            fragment.refreshTabs(true, 1, reply, fragment.getName());
        } else if (reply.containsKey("connectionDetails") && reply.containsKey("resumeUrl")) {
            fragment.refreshTabs(true, 2, reply, fragment.getName());
        } else {
            fragment.refreshTabs(true, 0, null, null);
        }
    }

    /** Redraws the sections from the tabs already held. */
    public static void refreshTabs(WidgetsFragment fragment) {
        fragment.refreshTabs(true, 0, null, null);
    }
}
