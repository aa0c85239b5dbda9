/*
 * Reads and stores two times per USERID in the recent chat sync table, FTIME and TTIME. Each
 * getter projects a single column, and saving goes through CursorUtility's insert-or-update.
 */
package com.zoho.cliq.chatclient.local.queries

import android.database.Cursor

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility

object RecentChatSyncQueries {

    fun getFTimeByUserId(cliqUser: CliqUser, userId: String): Cursor {
        // Column 0 holds FTIME; an empty cursor means nothing is stored for userId.
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "recentchatssync",
            arrayOf("FTIME"),
            "USERID=?", arrayOf(userId), null, null, null, null)
    }

    fun getTTimeByUserId(cliqUser: CliqUser, userId: String): Cursor {
        // Column 0 holds TTIME, with the same empty-cursor rule.
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "recentchatssync",
            arrayOf("TTIME"),
            "USERID=?", arrayOf(userId), null, null, null, null)
    }

    fun insertOrUpdateRecentChatSync(
        currentUser: CliqUser?, userid: String?, fTime: Long,
        tTime: Long
    ) {
        CursorUtility.INSTANCE.insertOrUpdateRecentChatSync(currentUser, userid, fTime, tTime)
    }

}
