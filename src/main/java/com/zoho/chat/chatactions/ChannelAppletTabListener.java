/*
 * Handles the server reply for a channel applet tab and turns it into tab content on
 * ActionsActivity. completed parses the response text into a Hashtable and branches on its status.
 * On success with output, it applies the applet data when the reply's active tab matches this
 * listener's tab. On consent it installs a permission element, and on failure it either installs a
 * connection permission element or posts a runnable to the UI thread. Each installed element
 * replaces the tab's entry in the activity's tab map before that tab is refreshed by id, and any
 * exception is logged and swallowed.
 */
package com.zoho.chat.chatactions;

import android.util.Log;

import com.zoho.chat.R;
import com.zoho.chat.applets.ui.AppletDetailsFragment;
import com.zoho.chat.utils.AlertDialogUtils;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.AppletUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

class ChannelAppletTabListener extends CliqTask.Listener {
    final ActionsActivity actionsActivity;
    /**
     * The applet and tab this request was made for; tabId picks which map entry is replaced and
     * whether a success reply applies.
     */
    final String appletId;
    final String tabId;

    public ChannelAppletTabListener(final ActionsActivity actionsActivity, final String tabId, final String appletId) {
        this.actionsActivity = actionsActivity;
        this.tabId = tabId;
        this.appletId = appletId;
    }

    /**
     * Replaces the tab with an info element titled chat_applet_empty_title. It shares the failed
     * description with showAppletFailedTitle, and the two differ only in title and the final int
     * of AppletInfoElement.
     */
    private void showAppletEmptyTitle(final String tab, final String applet) {
        ActionsActivity.getTabs(actionsActivity).put(tab, new AppletDetailsFragment.TabObject(tab, null, null, null, null, new AppletDetailsFragment.AppletInfoElement(null, actionsActivity.getString(R.string.chat_applet_empty_title), actionsActivity.getString(R.string.chat_applet_failed_desc), null, 0), null, null, null, applet, null, null, null, null, null, null));
        ActionsActivity.refreshTabsById(actionsActivity, tab);
    }

    private void showAppletFailedTitle(final String tab, final String applet) {
        ActionsActivity.getTabs(actionsActivity).put(tab, new AppletDetailsFragment.TabObject(tab, null, null, null, null, new AppletDetailsFragment.AppletInfoElement(null, actionsActivity.getString(R.string.chat_applet_failed_title), actionsActivity.getString(R.string.chat_applet_failed_desc), null, 1), null, null, null, applet, null, null, null, null, null, null));
        ActionsActivity.refreshTabsById(actionsActivity, tab);
    }

    /**
     * Static bridges give other classes in the package access to the private title methods.
     */
    public static void showAppletEmptyTitle(final ChannelAppletTabListener listener, final String tab, final String applet) {
        listener.showAppletEmptyTitle(tab, applet);
    }

    public static void showAppletFailedTitle(final ChannelAppletTabListener listener, final String tab, final String applet) {
        listener.showAppletFailedTitle(tab, applet);
    }

    @Override
    public void completed(final CliqUser cliqUser, final CliqResponse cliqResponse) {
        // The base class is notified first, before any parsing, so its handling runs even if the
        // parsing below throws.
        super.completed(cliqUser, cliqResponse);
        try {
            final Object object = HttpDataWraper.getObject((String) cliqResponse.getData());
            // A reply that does not parse to a Hashtable is ignored and the tab is left unchanged.
            if (object instanceof Hashtable) {
                final Hashtable hashtable = (Hashtable) object;
                final String status = ZCUtil.getString(hashtable.get("status"));
                // A success reply with no output key falls through to the consent and failure
                // checks, matches neither, and so changes nothing.
                if (status.equalsIgnoreCase("success") && hashtable.containsKey("output")) {
                    final Object outputValue = hashtable.get("output");
                    if (outputValue instanceof Hashtable) {
                        final Hashtable output = (Hashtable) outputValue;
                        // An output map without applet_id posts a StringPairActionsRunnable of
                        // kind 0 to the UI thread, while an output that is not a map does nothing
                        // at all.
                        if (output != null && output.containsKey("applet_id")) {
                            final String id = ZCUtil.getString(output.get("id"));
                            final Object appletsValue = output.get("applets");
                            // If applets is missing, not a map or empty, handling ends with no tab
                            // change.
                            if (!(appletsValue instanceof Hashtable)) {
                                return;
                            }
                            final Hashtable applets = (Hashtable) appletsValue;
                            if (applets != null && !applets.isEmpty()) {
                                // Example: an active_tab of "Feed" and a tabId of "feed" match
                                // because the comparison ignores case, so applyChannelAppletData
                                // runs. A null or empty active_tab, an empty tabId or a different
                                // name returns with no change.
                                final String activeTab = ZCUtil.getString(applets.get("active_tab"));
                                if (activeTab != null) {
                                    if (activeTab.isEmpty()) {
                                        return;
                                    }
                                    if (tabId != null && !tabId.isEmpty() && tabId.equalsIgnoreCase(activeTab)) {
                                        ActionsActivity.applyChannelAppletData(actionsActivity, applets, appletId, tabId, id);
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        else {
                            actionsActivity.runOnUiThread(new StringPairActionsRunnable(this, tabId, appletId, 0));
                        }
                    }
                }
                else if (status.equalsIgnoreCase("consent")) {
                    // The widget name is looked up on the calling thread, before the UI work is
                    // posted, and captured by the lambda.
                    final String widgetName = AppletUtil.getWidgetName(cliqUser, appletId);
                    actionsActivity.runOnUiThread(() -> {
                        // Tapping the element hands the whole reply, the widget name and the tab
                        // and applet ids to handleConsentRequest; the int given here is 1, while
                        // the failure branch uses 2.
                        final AppletDetailsFragment.PermissionElement permissionElement = new AppletDetailsFragment.PermissionElement(widgetName, 1, hashtable, view -> ChatServiceUtil.handleConsentRequest(hashtable, null, widgetName, false, tabId, appletId));
                        ActionsActivity.getTabs(actionsActivity).put(tabId, new AppletDetailsFragment.TabObject(tabId, null, null, null, null, null, null, null, null, appletId, permissionElement, null, null, null, null, null));
                        ActionsActivity.refreshTabsById(actionsActivity, tabId);
                    });
                }
                else if (status.equalsIgnoreCase("failure")) {
                    // Both keys are needed to build the connection permission element. If either
                    // is missing, the reply is handled as a plain failure and a
                    // StringPairActionsRunnable of kind 1 is posted to the UI thread.
                    if (hashtable.containsKey("connectionDetails") && hashtable.containsKey("resumeUrl")) {
                        final String widgetName = AppletUtil.getWidgetName(cliqUser, appletId);
                        // A connectionDetails value that is not a Hashtable throws
                        // ClassCastException here, which the catch below logs.
                        final Hashtable connectionDetails = (Hashtable) hashtable.get("connectionDetails");
                        final String resumeUrl = ZCUtil.getString(hashtable.get("resumeUrl"));
                        final AppletDetailsFragment.PermissionElement permissionElement = new AppletDetailsFragment.PermissionElement(widgetName, 2, hashtable, view -> AlertDialogUtils.requestDREConnectionPermission(cliqUser, actionsActivity, widgetName, resumeUrl, connectionDetails));
                        ActionsActivity.getTabs(actionsActivity).put(tabId, new AppletDetailsFragment.TabObject(tabId, null, null, null, null, null, null, null, null, appletId, permissionElement, null, null, null, null, null));
                        ActionsActivity.refreshTabsById(actionsActivity, tabId);
                    }
                    else {
                        actionsActivity.runOnUiThread(new StringPairActionsRunnable(this, tabId, appletId, 1));
                    }
                }
            }
        }
        catch (final Exception ex) {
            // Errors are only logged under the ActionsActivity tag, and no failure state is shown
            // for this tab.
            Log.e("ActionsActivity", Log.getStackTraceString(ex));
        }
    }

    @Override
    public void failed(final CliqUser cliqUser, final CliqResponse cliqResponse) {
        // A failed request only reaches the base class, and the tab map is not updated.
        super.failed(cliqUser, cliqResponse);
    }
}
