/*
 * Turns the reply to a widget data request into an update of a WidgetsFragment: a tab refresh, new
 * applet data, or a form launch. completed first drops replies whose tab is no longer the running
 * one. It then parses the response text into a Hashtable and branches on its status field. A
 * successful reply with applet_id feeds handleAppletsData, and one with inputs opens
 * FormsActivity. Consent and failure replies refresh the tabs in a mode chosen from the reply's
 * keys. failed marks the still-running tab with a failure info element and always refreshes in
 * mode 0.
 */
package com.zoho.chat.appletsnew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.zoho.chat.R
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.ui.FormsActivity
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.Serializable
import java.util.Hashtable

/**
 * A null tabId makes every reply count. type matters in two places: whether handleAppletsData
 * treats the data as a load, and how an empty success is shown.
 */
class AppletDataFetchListener(
    private val tabId: String?,
    private val fragment: WidgetsFragment,
    private val type: String
) : CliqTask.Listener() {

    companion object {
        /**
         * Mode 2 passes the whole reply map and the fragment name. o must be a Hashtable or the
         * cast throws.
         */
        private fun refreshTabsMode2(fragment: WidgetsFragment, o: Any) {
            fragment.refreshTabs(true, 2, o as Hashtable<*, *>, fragment.name)
        }

        private fun refreshTabsMode1(fragment: WidgetsFragment, o: Any) {
            fragment.refreshTabs(true, 1, (o as Hashtable<*, *>), fragment.name)
        }

        private fun refreshTabsMode0(fragment: WidgetsFragment) {
            fragment.refreshTabs(true, 0, null, null)
        }
    }

    /**
     * A reply counts only when it was not tied to a tab, or when its tab is still runningTabId. A
     * user who switched tabs mid-request therefore never sees a stale result. Any exception below
     * is logged to the connect log instead of being thrown.
     */
    override fun completed(cliquser: CliqUser, response: CliqResponse?) {
        super.completed(cliquser, response)
        try {
            if(tabId==null || tabId==fragment.runningTabId) {
                var output: Any?
                var resultMap: Hashtable<*, *>?
                val data: String = response?.getData() as String
                val responseObject: Any? = HttpDataWraper.getObject(data)
                if (responseObject != null && responseObject is Hashtable<*,*>) {
                    // The status is written to the connect log before any branch, so every parsed
                    // reply leaves a trace, including ones whose status matches no branch.
                    val status = ZCUtil.getString(responseObject.get("status"))
                    PNSLogUtil.insertConnectLog(
                        fragment.cliqUser,
                        "widget log: api status: $status",
                        true
                    )
                    if (status.equals("success", ignoreCase = true) && responseObject.containsKey("output")) {
                        output = responseObject.get("output")
                        if (output != null && output is Hashtable<*,*> && output.containsKey("applet_id")) {
                            resultMap = output
                            val appletId = ZCUtil.getString(resultMap.get("applet_id"))
                            // The data is kept only when both ids are non-empty and equal ignoring
                            // case, so "AB12" matches "ab12". Otherwise it belongs to another
                            // applet, is discarded, and the tabs refresh in mode 0.
                            if (((fragment.appletId
                                    .isNullOrEmpty()) || (appletId.isNullOrEmpty()) || !fragment.appletId.equals(appletId, ignoreCase = true))
                            ) {
                                refreshTabsMode0(fragment)
                                return
                            }
                            val dataId = ZCUtil.getString(resultMap.get("id"))
                            // The cache id is updated before the applets are handed over.
                            // handleAppletsData gets true only when type is "load", in any letter
                            // case.
                            fragment.updateCacheId(dataId)
                            var applets = resultMap.get("applets")
                            fragment.handleAppletsData(applets, type.equals("load", ignoreCase = true))
                        } else if (output != null && output is Hashtable<*,*> && output.containsKey("inputs")) {
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "output",
                                output as Serializable?
                            )
                            // The form opens only when the reply also carries message_source. The
                            // activity is started for a result, so its outcome returns to the
                            // fragment with request code 106.
                            if (responseObject.containsKey("message_source")) {
                                val messageSource =
                                    (responseObject.get("message_source") as Hashtable<*, *>?)!!
                                val intent = Intent(
                                    fragment.requireActivity(),
                                    FormsActivity::class.java
                                )
                                val handlerBundle = Bundle()
                                handlerBundle.putString("currentuser", fragment.cliqUser.getZuid())
                                handlerBundle.putSerializable(
                                    "output",
                                    output as Serializable?
                                )
                                handlerBundle.putSerializable(
                                    "message_source",
                                    messageSource as Serializable?
                                )
                                intent.putExtras(handlerBundle)
                                fragment.startActivityForResult(intent, 106)
                            }
                        } else {
                            // This is a success reply with neither applet_id nor inputs. For
                            // "load" the tabs refresh in mode 3. Otherwise the tab, when tabId is
                            // set and found, gets the empty-title info element with 0 as its last
                            // argument, followed by a mode 0 refresh.
                            if (type == "load") {
                                fragment.refreshTabs(true, 3, null, null)
                            } else {
                                if (!tabId.isNullOrEmpty()) {
                                    val tab: AppletDetailsFragment.TabObject? = fragment.getTabById(tabId)
                                    tab?.infoElement = AppletDetailsFragment.AppletInfoElement(
                                        null,
                                        fragment.getString(R.string.chat_applet_empty_title),
                                        fragment.getString(R.string.chat_applet_failed_desc),
                                        null,
                                        0
                                    )
                                }
                                refreshTabsMode0(fragment)
                            }
                        }
                    } else if (status.equals("consent", ignoreCase = true)) {
                        // Consent and failure refreshes are posted to the UI thread. They are
                        // skipped when the fragment has no activity, i.e. it is detached.
                        val activity: Activity? = fragment.activity
                        if (activity != null) {
                            activity.runOnUiThread { refreshTabsMode1(fragment, responseObject) }
                        }
                    } else if (status.equals("failure", ignoreCase = true)) {
                        // Mode 2 needs both connectionDetails and resumeUrl. A failure missing
                        // either key falls back to mode 0.
                        if (responseObject.containsKey("connectionDetails") && responseObject.containsKey(
                                "resumeUrl"
                            )
                        ) {
                            val activity: Activity? = fragment.activity
                            if (activity != null) {
                                activity.runOnUiThread { refreshTabsMode2(fragment, responseObject) }
                            }
                        } else {
                            val activity: Activity? = fragment.activity
                            if (activity != null) {
                                activity.runOnUiThread { refreshTabsMode0(fragment) }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            PNSLogUtil.insertConnectLog(
                fragment.cliqUser,
                "widget log: fetch applet data exception: " + Log.getStackTraceString(e),
                true
            )
            Log.getStackTraceString(e)
        }
    }

    /**
     * The failed-title info element, with 1 as its last argument, is set only when tabId is
     * non-empty, the tab exists and it is still running. The mode 0 refresh runs in every case.
     */
    override fun failed(cliqUser: CliqUser, response: CliqResponse?) {
        super.failed(cliqUser, response)
        if (!tabId.isNullOrEmpty()) {
            val tab: AppletDetailsFragment.TabObject? = fragment.getTabById(tabId)
            if (tab != null && tabId == fragment.runningTabId) {
                tab.infoElement = AppletDetailsFragment.AppletInfoElement(
                    null,
                    fragment.getString(R.string.chat_applet_failed_title),
                    fragment.getString(R.string.chat_applet_failed_desc),
                    null,
                    1
                )
            }
        }
        refreshTabsMode0(fragment)
    }
}
