/*
 * Reads and writes the messagesync table, whose rows hold per-chat chunks with STARTTIME, ENDTIME
 * and a SYNC flag. Deletes and updates go through the content resolver at the MessageSync URI,
 * while reads hit the table by name through CursorUtility. Most reads filter on SYNC=1 to get a
 * chat's synced chunk, and the _id key addresses a single chunk.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentValues
import android.database.Cursor
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object MessageSyncQueries {


    fun deleteMsgSyncByChId(cliqUser: CliqUser?,id:String){
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.MessageSync.CONTENT_URI, "CHID=?", arrayOf(id))
    }

    /**
     * NOT LIKE with an id holding no % or _ acts as not-equal, so every chunk of the chat except
     * nonRemovableChunkId is removed.
     */
    fun deleteMsgSyncByChIdNotContainingPkId(cliqUser: CliqUser?,chId: String,nonRemovableChunkId: String){
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.MessageSync.CONTENT_URI,
            "CHID=? and _id NOT LIKE ?",
            arrayOf<String?>(chId,  nonRemovableChunkId)
        )
    }

    fun getEndTimeByChIdAndSynced(cliqUser: CliqUser?,chId: String):Cursor{
       // The limit of "1" returns at most one ENDTIME; with no ORDER BY, which synced row that is
       // when several exist is not fixed.
       return CursorUtility.INSTANCE.executeQuery(cliqUser, "messagesync", arrayOf("ENDTIME"), "CHID=? and SYNC=1",arrayOf(chId),null,null,null,"1")
    }
    fun getMessageByPkId(cliqUser: CliqUser?,pkId: String):Cursor{
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "messagesync", null,"_id =? ", arrayOf(pkId),null,null,null,null)
    }
    /**
     * Runs the same lookup as getMessageByPkId.
     */
    fun getMessageChunk(cliqUser: CliqUser?,pkId: String):Cursor{
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "messagesync", null, "_id=?", arrayOf(pkId),null,null,null,null)

    }

    fun getMessageSyncByChId(cliqUser: CliqUser?,chId:String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser,
            "messagesync", null, "CHID =? ", arrayOf(chId), null, null,null,"1")
    }
    fun getMessageSyncByChatId(cliqUser: CliqUser?,chId: String):Cursor{
        val escapedChId = chId.replace("'", "''")
        // Matching by LIKE on the quote-doubled id behaves as an exact match only while chId has
        // no % or _ in it.
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser,"select * from messagesync where CHID like '$escapedChId'")
    }
    /**
     * Finds the chunk whose range covers time, endpoints included: with STARTTIME 100 and ENDTIME
     * 200, times 100, 150 and 200 match and 201 does not.
     */
    fun getPkIdByChIdAndTime(cliqUser: CliqUser?,chId: String,time:String):Cursor{
       return CursorUtility.INSTANCE.executeQuery(cliqUser, "messagesync", arrayOf("_id"),
                "CHID =? AND STARTTIME <=? AND ENDTIME >= ?", arrayOf(chId,""+time,""+time),null,null,null,null)
    }
    fun getSyncChunkStartTime(cliqUser: CliqUser?,chId: String):Cursor?{
       return  CursorUtility.INSTANCE.executeQuery(cliqUser, "messagesync", arrayOf("STARTTIME"),
            "CHID =? AND SYNC =? ",arrayOf(chId,"1"),null,null,null,null
        )

    }
    fun getSyncTime(cliqUser: CliqUser?,chId: String):Cursor{
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "messagesync", null, "CHID =? AND SYNC=?", arrayOf<String?>(chId, "1"),null,null,null,null)

    }
    fun getSyncedMessageByChId(cliqUser: CliqUser?,chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser,
            "messagesync", null, "CHID =? AND SYNC =? ", arrayOf(chId, "1"),null,null,null,null)
    }
    /**
     * clearList is inserted as-is inside IN, so it must already be a comma-separated list of SQL
     * values.
     */
    fun getSyncedMessageByChIds(cliqUser: CliqUser?,clearList: String): Cursor {
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser,"select * from messagesync where CHID in ($clearList) and SYNC=1")


    }
    fun getVisibleChunkId(cliqUser: CliqUser?,chId: String):Cursor {
        return CursorUtility.INSTANCE.executeQuery( cliqUser,
                "messagesync", arrayOf("_id"), "CHID =? AND SYNC =? ", arrayOf(chId, "1"),null,null,null,null)

    }

    /**
     * Passes no selection, so all messagesync rows are removed.
     */
    fun nukeTable(cliqUser: CliqUser?) {
       CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.getAppContext().contentResolver, ZohoChatContract.MessageSync.CONTENT_URI, null, null)
    }



    /**
     * CursorUtility's delete returns a count, so true means at least one chunk with that _id was
     * removed.
     */
    fun removeChunk(cliqUser: CliqUser?,pkId: String): Boolean {
    return CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.MessageSync.CONTENT_URI, "_id =? ", arrayOf(pkId))>0

    }

    fun updateMsgSyncByPKId(cliqUser: CliqUser?,cv: ContentValues,pkId: String){
        CursorUtility.INSTANCE.update(cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.MessageSync.CONTENT_URI, cv, "_id =? ", arrayOf(pkId))
    }


}
