/*
 * Reads the current user's own status from shared preferences keyed by that user's zuid, and
 * formats status text for display. The code is stored as a string and parsed to an Int. When the
 * preference file or key is missing, the readers fall back to the Available code, the "Available"
 * message or false. The context-based getStatusMessage formats any status and adds a relative
 * last-seen time only for idle statuses.
 */
package com.zoho.cliq.chatclient.status

import android.content.Context
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

object StatusUtil {
    /**
     * A blank or whitespace-only message is returned unchanged and never decoded.
     */
    fun getDecodedStatusMessage(cliqUser: CliqUser): String {
        val statusMessage = getStatusMessage(cliqUser)

        return if(statusMessage.trim().isNotEmpty()) {
            ChatServiceUtil.getDecodedText(statusMessage)
        } else {
            statusMessage
        }
    }

    fun getStatusCode(cliqUser: CliqUser): Int {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val defaultStatusCode = Status.AVAILABLE.statusCode.toString()
        // The stored string goes through toInt, so a non-numeric stored value throws
        // NumberFormatException.
        return (sharedPreference?.getString("statuscode", defaultStatusCode) ?: defaultStatusCode).toInt()
    }

    fun getStatusMessage(cliqUser: CliqUser) = CommonUtil.getMySharedPreference(cliqUser.zuid)
        ?.getString("statusmsg", "Available") ?: "Available"

    /**
     * True only when the stored code equals the DND code.
     */
    fun isDNDStatusSet(cliqUser: CliqUser): Boolean =
        getStatusCode(cliqUser) == Status.DND.statusCode

    fun isLocationStatusSet(cliqUser: CliqUser): Boolean {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        return sharedPreference?.getBoolean("isloc", false) ?: false
    }

    /**
     * Removes all location-status keys in one edit, and apply writes them in the background.
     * Nothing happens when the user has no preferences.
     */
    fun removeLocationStatus(cliqUser: CliqUser) {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)

        sharedPreference?.let { userPreference ->
            userPreference.edit().run {
                remove("isloc")
                remove("statuslocmsg")
                remove("curloctype")
                remove("statuslocmsg")
                remove("mentionedloctype")
                apply()
            }
        }
    }

    /**
     * For example, an idle code with lastSeenTime > 0 gives "sMsg (<last-seen text>)", or only the
     * last-seen text when indicateOnlyLastSeen is true. Any other code, or a lastSeenTime of 0 or
     * less, returns sMsg unchanged.
     */
    fun getStatusMessage(
        context: Context,
        sCode: Int,
        sMsg: String,
        lastSeenTime: Long,
        indicateOnlyLastSeen: Boolean
    ): String {
        var finalStatusMessage = sMsg

        if (sCode == Status.IDLE.statusCode && lastSeenTime > 0) {
            val formattedTime = CalendarUtility.getRelativeTimeString(context, lastSeenTime)

            finalStatusMessage = if(indicateOnlyLastSeen) {
                context.getString(
                    R.string.last_seen_time_indicator,
                    formattedTime
                )
            } else {
                "$finalStatusMessage (${context.getString(R.string.last_seen_time_indicator,
                    formattedTime)})"
            }
        }

        return finalStatusMessage
    }
}
