/*
 * Turns the reply to an applet data request into calls on the WidgetsActivity. completed() parses
 * the JSON body and branches on its status and output keys. It then either hands applet data and a
 * cache id to the activity, opens a form, or calls refreshTabs with a mode number and an optional
 * payload. failed() marks the running tab with a failure info element and refreshes in mode 0.
 */
package com.zoho.chat.appletsnew

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.zoho.chat.R
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.ui.FormsActivity
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.Serializable
import java.util.Hashtable

class FetchAppletDataListener(
    private val tabId: String?,
    private val activity: WidgetsActivity,
    private val type: String?
) : CliqTask.Listener() {

    /**
     * Everything after the super call sits in a try. Any exception, such as a null reply or
     * non-string data failing the cast below, ends in a mode 0 refresh on the UI thread.
     */
    override fun completed(cliqUser: CliqUser, cliqResponse: CliqResponse?) {
        super.completed(cliqUser, cliqResponse)
        try {
            // Ignore responses for tabs that are no longer the running one
            if (tabId == null || tabId == activity.running_tab_id) {
                val jsonStr = cliqResponse?.getData() as String
                val hashtable = HttpDataWraper.getObject(jsonStr)
                if (hashtable is Hashtable<*, *>) {
                    val status = ZCUtil.getString(hashtable["status"])
                    // Only a success status with an output key reaches the output cases. A status
                    // other than success, consent or failure, or a success without output, makes
                    // no call on the activity.
                    if (status.equals("success", true) && hashtable.containsKey("output")) {
                        val output = hashtable["output"]
                        if (output is Hashtable<*, *> && output.containsKey("applet_id")) {
                            val appletId = ZCUtil.getString(output["applet_id"])
                            // Data is applied only when both applet ids are non-empty and match
                            // ignoring case. A reply for another applet, say "a1" while the
                            // activity shows "b2", refreshes in mode 0 instead.
                            if (!activity.appletId.isNullOrEmpty() && !appletId.isNullOrEmpty() && activity.appletId.equals(appletId, true)) {
                                val id = ZCUtil.getString(output["id"])
                                activity.updateCacheId(id)
                                val applets = output["applets"]
                                // The flag is true only when type equals "load" ignoring case; a
                                // null type gives false.
                                activity.handleAppletsData(applets, type.equals("load", true))
                            } else {
                                activity.refreshTabs(true, 0, null, null)
                            }
                        } else if (output is Hashtable<*, *> && output.containsKey("inputs")) {
                            val bundle = Bundle()
                            bundle.putSerializable("output", output as Serializable)
                            if (hashtable.containsKey("message_source")) {
                                val messageSource = hashtable["message_source"]
                                val tempHashtable = messageSource as Hashtable<*, *>
                                val i = Intent(activity, FormsActivity::class.java)
                                val iBundle = Bundle()
                                iBundle.putString("currentuser", activity.cliqUser.getZuid())
                                iBundle.putSerializable("output", output as Serializable)
                                iBundle.putSerializable("message_source", tempHashtable as Serializable)
                                i.putExtras(iBundle)
                                activity.startActivityForResult(i, 106)
                            }
                        } else if (type.equals("load", ignoreCase = true)) {
                            activity.refreshTabs(true, 3, null, null)
                        } else {
                            if (!tabId.isNullOrEmpty()) {
                                val tabObject = activity.getTabById(tabId)
                                if (tabObject != null) {
                                    val infoElement = AppletDetailsFragment.AppletInfoElement(
                                        null,
                                        activity.getString(R.string.chat_applet_empty_title),
                                        activity.getString(R.string.chat_applet_failed_desc),
                                        null,
                                        0
                                    )
                                    tabObject.infoElement = infoElement
                                }
                            }
                            activity.refreshTabs(true, 0, null, null)
                        }
                    } else if (status.equals("consent", true)) {
                        activity.runOnUiThread {
                            refreshTabsMode1(activity, hashtable)
                        }
                    } else if (status.equals("failure", true)) {
                        if (hashtable.containsKey("connectionDetails") && hashtable.containsKey("resumeUrl")) {
                            activity.runOnUiThread {
                                refreshTabsMode2(activity, hashtable)
                            }
                        } else {
                            activity.runOnUiThread {
                                refreshTabsMode0(activity)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception ends handling and refreshes the tabs in mode 0.
            Log.e("FetchAppletDataListener", Log.getStackTraceString(e))
            activity.runOnUiThread {
                refreshTabsMode0(activity)
            }
        }
    }

    override fun failed(cliqUser: CliqUser, cliqResponse: CliqResponse?) {
        super.failed(cliqUser, cliqResponse)
        // The failure info element is set only when the tab exists and is still the running one.
        // The mode 0 refresh below runs on every failure.
        if (!tabId.isNullOrEmpty()) {
            val tabObject = activity.getTabById(tabId)
            if (tabObject != null && tabId == activity.running_tab_id) {
                val info = AppletDetailsFragment.AppletInfoElement(
                    null,
                    activity.getString(R.string.chat_applet_failed_title),
                    activity.getString(R.string.chat_applet_failed_desc),
                    null,
                    1
                )
                tabObject.infoElement = info
            }
        }
        activity.refreshTabs(true, 0, null, null)
    }

    companion object {
        private fun refreshTabsMode2(activity: WidgetsActivity, hashtable: Hashtable<*, *>) {
            activity.refreshTabs(true, 2, hashtable, activity.name)
        }

        private fun refreshTabsMode1(activity: WidgetsActivity, hashtable: Hashtable<*, *>) {
            activity.refreshTabs(true, 1, hashtable, activity.name)
        }

        private fun refreshTabsMode0(activity: WidgetsActivity) {
            activity.refreshTabs(true, 0, null, null)
        }
    }
}
