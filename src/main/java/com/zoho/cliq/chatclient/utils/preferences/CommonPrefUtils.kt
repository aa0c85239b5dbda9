/*
 * Reads and writes whether notifications use high priority, kept in the shared preference returned
 * by CommonUtil.getMySharedPreference.
 */
package com.zoho.cliq.chatclient.utils.preferences

import android.content.Context
import androidx.core.content.edit

import com.zoho.cliq.chatclient.utils.CommonUtil

object CommonPrefUtilsKt {

    /**
     * Key shared by the reader and writer below.
     */
    private const val NOTIFICATION_PRIORITY = "notification_priority"

    @JvmStatic
    fun isNotificationPriorityHigh(context: Context): Boolean {
        // Defaults to true when nothing has been stored yet.
        return CommonUtil.getMySharedPreference(context).getBoolean(NOTIFICATION_PRIORITY, true)
    }

    @JvmStatic
    fun storeNotificationPriority(context: Context, isHigh: Boolean) {
        val pref = CommonUtil.getMySharedPreference(context)
        pref.edit {
            putBoolean(NOTIFICATION_PRIORITY, isHigh)
            apply()
        }
    }
}
