/*
 * Builds channel participants from remote users. For each user it looks up status code and type in
 * the local contacts table, falling back to 0 for both, and keeps only users that have both a
 * display name and an email.
 */
package com.zoho.cliq.chatclient.channel.data.mappers

import android.database.Cursor
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.User
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelParticipant
import com.zoho.cliq.chatclient.local.provider.CursorUtility

fun List<User>?.toUserDomainEntity(cliqUser: CliqUser): List<ChannelParticipant> {

    val newLoadedUserList = ArrayList<ChannelParticipant>()

    this?.forEach { user->
        val senderID = user.botId?.takeIf { it.isNotEmpty() } ?: user.zuid!!
        var sCode = 0
        var stype = 0
        var cursor: Cursor? = null
        try {
            // Quotes are doubled so the id stays inside the SQL string literal
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "SELECT SCODE as cscode, STYPE as cstype from zohocontacts_v2 WHERE ZUID='${user.zuid?.replace("'", "''")}'")
            if (cursor?.moveToNext() == true) {
                sCode = cursor.getInt(cursor.getColumnIndexOrThrow("cscode"))
                stype = cursor.getInt(cursor.getColumnIndexOrThrow("cstype"))
            }
        } catch (e: Exception) {
            // Only stype is reset here. If sCode was read before the failure, for example as 3, it
            // keeps that value.
            stype = 0
            Log.getStackTraceString(e)
        } finally {
            cursor?.close()
        }
        val name = user.dName
        val email = user.email

        // Empty strings count as missing, so a user with email "" is skipped.
        if (!name.isNullOrEmpty() && !email.isNullOrEmpty()) {
            newLoadedUserList.add(ChannelParticipant(senderID, name, email, sCode, stype))
        }
    }

    return newLoadedUserList
}
