/*
 * Maintains the per-user Mentions table. Deletes go through the app content resolver on the
 * Mentions content URI, the latest-time lookup reads the table through executeQuery, and inserts
 * are handed to CursorUtility. A delete with a null selection clears the whole table.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.database.Cursor
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object MentionQueries {

    /**
     * Deletes every mention whose MSGID is absent from ids. Because ids is joined straight into
     * the SQL, it must already be a bracketed list: for example "('a','b')" keeps mentions a and b
     * and deletes all others.
     */
    fun deleteMentionByMsgId(cliqUser: CliqUser, ids: String) {
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver,
                ZohoChatContract.Mentions.CONTENT_URI,"MSGID not in " + ids,null)
    }

    /**
     * A null selection and null arguments delete every mention row for this user.
     */
    fun deleteMentions(cliqUser: CliqUser) {
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver,
                ZohoChatContract.Mentions.CONTENT_URI, null, null)
    }

    fun deleteMentionByChId(cliqUser: CliqUser, chId: String) {
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver,
                ZohoChatContract.Mentions.CONTENT_URI,"CHATID=?", arrayOf(chId))
    }

    /**
     * chId is bound and time is appended as a number, removing that chat's mentions at or before
     * time. Example: time 1000 deletes rows with STIME 900 and 1000 and keeps 1001.
     */
    fun deleteMentionBySTime(cliqUser: CliqUser, chId: String, time: Long){
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver,
                ZohoChatContract.Mentions.CONTENT_URI,"CHATID=? and STIME<=" + time, arrayOf(chId))
    }

    /**
     * Sorting STIME descending with limit "1" leaves only the newest STIME in the cursor, which is
     * empty when there are no mentions.
     */
    fun getLatestMentionedTime(cliqUser: CliqUser): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "Mentions",
                arrayOf("STIME"), null, null,
                null, null, "STIME DESC", "1")
    }

    fun insertMention(currentUser: CliqUser?, resolver: ContentResolver?, chId: String?, sender: String?, dName: String?, title: String?, msg: String?, msgId: String?,
                      channels: String?, mentionId: String?, mentionOn: String?, joined: String?, channelType: String?,
                      status: ZohoChatContract.MSGSTATUS?, msgTime: String?, unRead: String?, mine: String?, type: Int, meta: String?, addInfo: String?, revision: Int): String? {

        // Forwards all arguments unchanged and returns whatever string CursorUtility produces.
        return CursorUtility.INSTANCE.insertMention(currentUser, resolver, chId, sender, dName, title, msg, msgId, channels, mentionId, mentionOn, joined,
                channelType, status, msgTime, unRead, mine, type, meta, addInfo, revision)
    }
}
