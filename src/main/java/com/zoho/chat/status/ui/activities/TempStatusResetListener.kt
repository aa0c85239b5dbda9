/*
 * Passes ClearTempStatusUtil's reset callback to the status activity, which then resets its status
 * from these preferences.
 */
package com.zoho.chat.status.ui.activities

import android.content.SharedPreferences
import com.zoho.chat.utils.ClearTempStatusUtil

class TempStatusResetListener(private val activity: StatusActivity,
                                        private val prefs: SharedPreferences) : ClearTempStatusUtil.Listener {
    override fun onStatusReset() = activity.resetStatus(prefs)
}
