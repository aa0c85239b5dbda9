/*
 * Adapts a (userId, displayName) callback: each call hands both values, with the stored context
 * and CliqUser, to ProfileActivity.openProfileActivity.
 */
package com.zoho.chat.calendar.ui.composables

import android.content.Context
import com.zoho.chat.ui.ProfileActivity
import com.zoho.cliq.chatclient.CliqUser

internal class AttendeeProfileOpener(val context: Context, val cliqUser: CliqUser) : Function2<String, String, Unit> {
    override fun invoke(userId: String, displayName: String) {
        ProfileActivity.openProfileActivity(context, cliqUser, userId, displayName)
    }

}
