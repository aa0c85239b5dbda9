/*
 * Turns remote user lists into two shapes: loosely typed maps for participant search, and mention
 * suggestions. The map path runs one contacts-table query per non-bot user to add status code and
 * type, so its cost grows with list size.
 */
package com.zoho.cliq.chatclient.channel.data.mappers

import android.database.Cursor
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion
import com.zoho.cliq.chatclient.local.provider.CursorUtility

fun List<com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.User>.toDomainEntity(cliqUser: CliqUser): ArrayList<HashMap<*, *>>? {

    val listOfUsers = ArrayList<HashMap<*, *>>(this.size)

    this.forEach { user ->
        val map1 = HashMap<String, Any?>()
        // A user with no zuid but a bot id skips the database lookup and uses the bot id as ZUID.
        if (user.zuid.isNullOrEmpty() && !user.botId.isNullOrEmpty()) {
            map1["ZUID"] = user.botId
        } else {
            var cursor: Cursor? = null
            try {
                // Quotes are doubled so the id stays inside the SQL string literal
                cursor = CursorUtility.INSTANCE.executeRawQuery(
                    cliqUser,
                    "SELECT SCODE as cscode, STYPE as cstype from zohocontacts_v2 WHERE ZUID='${user.zuid?.replace("'", "''")}'"
                )
                if (cursor?.moveToNext() == true) {
                    map1["cscode"] = cursor.getInt(cursor.getColumnIndexOrThrow("cscode"))
                    map1["cstype"] = cursor.getInt(cursor.getColumnIndexOrThrow("cstype"))
                }
            } catch (e: Exception) {
                // If the query fails, the map simply has no cscode or cstype keys.
                Log.getStackTraceString(e)
            } finally {
                cursor?.close()
            }
        }
        // Any non-null zuid, even an empty one, replaces the ZUID set above for bots.
        user.zuid?.let {
            map1["ZUID"] = it
        }
        user.dName?.let {
            map1["DNAME"] = it
        }
        map1["ZOID"] = user.zoid
        // Role 2 is stored as 10, and every other role, including null, passes through unchanged.
        map1["ROLE"] = if (user.role?.equals(2) == true) 10 else user.role
        // The signed-in user's own entry gets 1, and everyone else gets 2.
        map1["sortkey"] = if (user.zuid == cliqUser.zuid) 1 else 2
        user.email?.let {
            map1["EMAIL"] = it
        }
        user.uname?.let {
            map1["UNAME"] = it
        }
        // Entries built here are always marked as not invited.
        map1["INVITEDUSER"] = 0
        listOfUsers.add(map1)
    }
    return listOfUsers
}

/**
 * Users whose zuid is null or empty are dropped. For the rest, the email goes into the name field
 * and the given chid, type and participant flag are applied to every suggestion.
 */
fun List<com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.User>.toMentionSuggestionEntity(
    chid: String,
    type: Int = 1,
    isParticipant: Int = 0
): ArrayList<MentionSuggestion>? = this.mapNotNullTo(ArrayList()) { user ->

    val zuid = user.zuid ?: return@mapNotNullTo null

    if (zuid.isEmpty()) return@mapNotNullTo null

    MentionSuggestion(
        type = type,
        isParticipant = isParticipant,
        name = user.email,
        zuid = user.zuid,
        dName = user.dName,
        chid = chid
    )
}
