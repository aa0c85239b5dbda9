package com.zoho.chat.appletsnew;

import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.Hashtable;

/**
 * Handlers posted to the UI thread for a {@link WidgetsActivity} data fetch (WidgetsActivityRunnable
 * and DispatchRunnable kind 3).
 */
public final class WidgetsActivityAppletDataHandlers {
    private WidgetsActivityAppletDataHandlers() {
    }

    /** data is the "applets" object of a successful reply. */
    public static void showAppletData(WidgetsActivity activity, Object data) {
        activity.handleAppletsData(data, false);
    }

    /**
     * data is a whole reply whose status was not a plain success: a consent request (mode 1), a
     * connection request (mode 2, needs connectionDetails and resumeUrl), or a failure (mode 0).
     */
    public static void handleAppletResult(WidgetsActivity activity, Object data) {
        if (!(data instanceof Hashtable)) {
            activity.refreshTabs(true, 0, null, null);
            return;
        }
        Hashtable<?, ?> reply = (Hashtable<?, ?>) data;
        String status = ZCUtil.getString(reply.get("status"));
        if ("consent".equalsIgnoreCase(status)) {
            activity.refreshTabs(true, 1, reply, activity.getName());
        } else if (reply.containsKey("connectionDetails") && reply.containsKey("resumeUrl")) {
            activity.refreshTabs(true, 2, reply, activity.getName());
        } else {
            activity.refreshTabs(true, 0, null, null);
        }
    }

    /** Redraws the widget's sections from the tabs already held. */
    public static void refreshAppCards(WidgetsActivity activity) {
        activity.refreshTabs(true, 0, null, null);
    }
}
