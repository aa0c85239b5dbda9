/*
 * Keeps a per-user record of failed attachment downloads, mapping each message UID to an expiry
 * time in epoch milliseconds so that repeat download requests can be skipped until then. Entries
 * are written by updateAttachmentDownloadFailure and removed one at a time or all together. The
 * object also decides whether an attachment's scope falls outside the user's app account.
 */
package com.zoho.cliq.chatclient.utils

import android.content.Context
import android.content.SharedPreferences

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager


object AttachmentUtil {
    private const val ATTACHMENT_DOWNLOAD_FAILED_PREFERENCE = "attachment_download_failed"
    /**
     * Sentinel for a missing key; a stored value of -1 would also read as absent.
     */
    private const val NOT_PRESENT = -1L
    private fun getAttachmentDownloadFailedPreference(
        context: Context,
        cliqUser: CliqUser
    ): SharedPreferences {
        // Uses one preference file per zuid, with the name passed through
        // CommonUtil.getNameWithPrefix, opened in private mode 0.
        return context.getSharedPreferences(
            CommonUtil.getNameWithPrefix(ATTACHMENT_DOWNLOAD_FAILED_PREFERENCE + "_" + cliqUser.getZuid()),
            0
        )
    }

    fun deleteAttachmentDownloadFailedPreference(context: Context, cliqUser: CliqUser) {
        val sharedPreference = getAttachmentDownloadFailedPreference(context, cliqUser)
        val editor = sharedPreference.edit()
        editor.clear()
        editor.apply()
    }

    fun shouldIgnoreAttachmentDownloadRequest(
        context: Context,
        cliqUser: CliqUser,
        msgUID: String
    ): Boolean {
        val sharedPreference = getAttachmentDownloadFailedPreference(context, cliqUser)
        val time = sharedPreference.getLong(msgUID, NOT_PRESENT)
        // True only while the stored expiry is still ahead. With an expiry of now+60000, the
        // request is ignored for about a minute; after that, the stale entry remains but no longer
        // blocks.
        return time != NOT_PRESENT && time > System.currentTimeMillis()
    }

    fun updateAttachmentDownloadFailure(
        context: Context,
        cliqUser: CliqUser,
        msgUID: String,
        expiryTime: Long
    ) {
        val sharedPreference = getAttachmentDownloadFailedPreference(context, cliqUser)
        val editor = sharedPreference.edit()
        editor.putLong(msgUID, expiryTime)
        editor.apply()
    }

    fun deleteAttachmentDownloadFailure(context: Context, cliqUser: CliqUser, msgUID: String) {
        val sharedPreference = getAttachmentDownloadFailedPreference(context, cliqUser)
        val editor = sharedPreference.edit()
        editor.remove(msgUID)
        editor.apply()
    }

    public fun isExternalAttachmentRestricted(
        cliqUser: CliqUser,
        xOrgPolicy: Int,
        fScope: String?
    ): Boolean {
        // Checked only when xOrgPolicy is 0 and fScope is non-empty; every other case yields
        // false.
        return if (xOrgPolicy == 0 && fScope != null
            && fScope.isNotEmpty()
        ) {
            // Network user IDs use the network ID as the account ID; other users take the app
            // account ID from the client sync configuration.
            val appAccountId = if (NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
                NetworkUtil.getNetworkId(cliqUser)
            } else {
                ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
                    .getAppAccountId()
            }
            (appAccountId != null && appAccountId.isNotEmpty() && !equalsIgnoringCase(fScope, appAccountId))
        } else {
            false
        }
    }
}
