/*
 * Handles the messageversion table, which keeps versions per chat and message stamped with TIME;
 * deletes go through the MessageVersion content URI and the read queries the table directly.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.database.Cursor
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object MessageVersionQueries {

    fun deleteMsgVersionByChId(cliqUser: CliqUser,chId:String){
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.MessageVersion.CONTENT_URI, "CHID=?", arrayOf(chId))
    }
    fun deleteMsgVersionBySTime(cliqUser: CliqUser,chId:String,time:Long){
        // time is appended as a literal rather than bound, which works because it is a Long;
        // versions in the chat at or before that time are removed.
        val query = "CHID=? and TIME<=" + time
        CursorUtility.INSTANCE.delete(cliqUser,
            CliqSdk.getAppContext().contentResolver, ZohoChatContract.MessageVersion.CONTENT_URI, query, arrayOf(chId))
    }

    fun getMessageVersionByChIdAndMsgUIdOrderByTime(cliqUser: CliqUser,chId: String,msgUId:String):Cursor{
        // Sorting by TIME desc with a limit of 1 returns only the newest version.
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "messageversion", null, "CHID=? and MSGUID=?",arrayOf(chId,msgUId),null,null,"TIME desc","1")
    }
    fun insertOrUpdateMessageVersion(currentUser: CliqUser?, resolver: ContentResolver?, chid: String?, msgUid: String?, msg: String?, msgTime: String?, metaedit: Any?):String?{
        return CursorUtility.INSTANCE.insertorUpdateMessageVersion(currentUser, resolver, chid, msgUid, msg, msgTime, metaedit)
    }

}
