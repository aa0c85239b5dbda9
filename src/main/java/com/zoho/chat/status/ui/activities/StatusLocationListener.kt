/*
 * Passes SetLocationUtil callbacks to the status activity. A reset reapplies the status from the
 * given preferences, and a failure is reported to the activity.
 */
package com.zoho.chat.status.ui.activities

import android.content.SharedPreferences
import com.zoho.cliq.chatclient.utils.SetLocationUtil

class StatusLocationListener(
    private val activity: StatusActivity,
    private val prefs: SharedPreferences,
) : SetLocationUtil.Listener {

    override fun onStatusReset() = activity.resetStatus(prefs)
    override fun onStatusUpdateFailure() = activity.notifyStatusUpdateFailure()
}
