/*
 * Wraps the message_reactions table, whose rows tie a message UID, chat ID, zomoji code and user
 * ZUID to a time, display name and count. Deletes and updates go through the content resolver at
 * the MessageReactions URI, while reads query the table by name through CursorUtility.
 * getReactionListForMsg builds raw SQL that joins contacts and reports whether its rows are
 * grouped per user.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentValues
import android.database.Cursor
import android.util.Pair
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.ReactionsUtils
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

object MessageReactionQueries {
    fun deleteMsgReactionByMsgUid(cliqUser: CliqUser?,msgUid: String){
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.MessageReactions.CONTENT_URI,
            "MSGUID=?", arrayOf(msgUid)
        )
    }
    /**
     * ids sits as-is inside IN (...) with no bound arguments, so it must already be a
     * comma-separated list of SQL values such as 'a','b'.
     */
    fun deleteMsgReactionsByMsgUids(cliqUser: CliqUser?,ids: String){
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.getAppContext().contentResolver, ZohoChatContract.MessageReactions.CONTENT_URI, "MSGUID in (" + ids + ")",null)
    }

    /**
     * All four columns must match, so another user's reaction or another zomoji on the same
     * message stays.
     */
    fun deleteReactionsByChIdMsgUidAndZUid(
        cliqUser: CliqUser?,
        chId: String,
        msgUid: String,
        reaction: String,
        zUid: String
    ){
       CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.getAppContext().contentResolver, ZohoChatContract.MessageReactions.CONTENT_URI,
            "CHATID=? and MSGUID=? and ZOMOJI_CODE=? and ZUID=?",
            arrayOf(chId,msgUid,reaction,zUid))
    }
    fun getMessageReactions(cliqUser: CliqUser?,msgUid: String, zUid : String,reaction: String,chId:String):Cursor{
       return CursorUtility.INSTANCE.executeQuery(cliqUser, "message_reactions", null, "MSGUID=? and ZUID=? and ZOMOJI_CODE=? and CHATID=?", arrayOf(msgUid,zUid,reaction,chId),null,null,null,null)

    }
    fun getMessageReactionsValues(
        msgUid: String?,
        zomojiCode: String,
        reactedTime: Long?,
        zUid: String?,
        dname: String?,
        chatId: String?,
        count: Int
    ):ContentValues{
       return  CursorUtility.INSTANCE.getMessageReactionsValues(msgUid, zomojiCode, reactedTime, zUid, dname, chatId, count)
    }
    /**
     * ZUID is not filtered, so several rows can come back, one for each stored ZUID that reacted
     * with that zomoji.
     */
    fun getRCount(cliqUser: CliqUser?,msgUid: String, reaction: String,chId:String):Cursor?{
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "message_reactions", arrayOf("RCOUNT"), "CHATID=? and MSGUID=? and ZOMOJI_CODE=?",arrayOf(chId,msgUid,reaction),null,null,null,null)
    }
    /**
     * Lists who reacted to one message, newest first: a specific zomojiCode gives rows with that
     * code only, while "All" adds the zomoji columns and makes the Pair's first value true.
     */
    fun getReactionListForMsg(cliqUser: CliqUser?,zomojiCode: String, searchKey: String?,msgUid: String): Pair<Boolean,Cursor?> {
        var isUniqueList = false
        // quotes are doubled so the values stay inside the SQL literals
        val escapedMsgUid = msgUid.replace("'", "''")
        val escapedZomojiCode = zomojiCode.replace("'", "''")
        // LEFT JOIN keeps reactions from users missing in zohocontacts_v2, with EMAIL null; LIKE
        // '%' in the All branch matches any non-null ZOMOJI_CODE.
        var query = if("All"!=zomojiCode) "SELECT ZOMOJI_CODE, REACTED_TIME, message_reactions.ZUID, zohocontacts_v2.EMAIL, message_reactions.DNAME  FROM message_reactions LEFT JOIN zohocontacts_v2 ON message_reactions.ZUID=zohocontacts_v2.zuid WHERE MSGUID='$escapedMsgUid'"+" AND ZOMOJI_CODE='$escapedZomojiCode'" else "SELECT "+ReactionsUtils.getZomojisQuery()+" , ZOMOJI_CODE , REACTED_TIME, message_reactions.ZUID, zohocontacts_v2.EMAIL, message_reactions.DNAME  FROM message_reactions LEFT JOIN zohocontacts_v2 ON message_reactions.ZUID=zohocontacts_v2.zuid WHERE MSGUID='$escapedMsgUid'"+" AND ZOMOJI_CODE LIKE '%'"
        // the "All" list holds one row per user
        if("All"==zomojiCode)
            isUniqueList=true
        // A null, empty or whitespace-only key adds no filter; otherwise a row matches when DNAME
        // or EMAIL starts with the key, or its ZUID is in the preference query placed after IN.
        if(searchKey!=null && searchKey.trim().isNotEmpty()){
            val userPrefQuery = ChatServiceUtil.getUserPreferenceQuery(cliqUser,searchKey)
            // quotes are doubled so the key stays inside the SQL literal
            val escapedKey = searchKey.replace("'", "''")
            query="$query AND (message_reactions.DNAME LIKE '$escapedKey%' OR EMAIL LIKE '$escapedKey%' OR message_reactions.ZUID in $userPrefQuery)"
        }

        // GROUP BY has to come after every WHERE condition, including the search filter, and
        // before ORDER BY, so it is appended here.
        if(isUniqueList)
            query = "$query GROUP BY message_reactions.ZUID"
        query = "$query ORDER BY message_reactions.REACTED_TIME DESC"
        return Pair(isUniqueList,CursorUtility.INSTANCE.executeRawQuery(cliqUser, query))
    }

    fun insertMessageReactions(
        currentuser: CliqUser?,
        msgUid: String?,
        zomojiCode: String?,
        reactedTime: Long?,
        zUid: String?,
        dName: String?,
        chatId: String?,
       count: Int
    ):String?{
        return CursorUtility.INSTANCE.insertMessageReactions(currentuser, msgUid,zomojiCode, reactedTime, zUid, dName, chatId,count)
    }

    /**
     * With no ZUID filter, cv is applied to every user's row for that zomoji on that message in
     * that chat.
     */
    fun updateMsgReactionByChIdAndMsgUId(cliqUser: CliqUser?,cv: ContentValues, chId: String, msgUid: String,reaction: String){
        CursorUtility.INSTANCE.update(
            cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.MessageReactions.CONTENT_URI,
            cv,
            "CHATID=? and MSGUID=? and ZOMOJI_CODE=?",
            arrayOf(chId,msgUid,reaction))
    }

}
