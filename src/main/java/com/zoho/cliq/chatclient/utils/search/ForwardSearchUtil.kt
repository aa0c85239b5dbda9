/*
 * Reads the local bot and channel tables through CursorUtility and builds maps keyed by chat id,
 * each holding a TempChatObject for that row. Both builders yield first, walk their cursor to the
 * end, close it, and return the filled map.
 */
package com.zoho.cliq.chatclient.utils.search

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.models.search.TempChatObject
import com.zoho.cliq.chatclient.utils.core.GlobalSearchUtilKt.getBotUrl
import kotlinx.coroutines.yield

object ForwardSearchUtil {

    /**
     * Bot rows with a null CHID are skipped, and a repeated CHID replaces the earlier entry, so
     * the map keeps the last row read for each id.
     */
    private suspend fun getBotExtras(user : CliqUser): HashMap<String,TempChatObject>? {
        // Suspends briefly so other coroutines can run, and stops here with a cancellation
        // exception before any query if the caller was cancelled.
        yield()
        var hashMap: HashMap<String,TempChatObject> = HashMap()
        val ispCursor = CursorUtility.INSTANCE.executeQuery(user,"bot",
            arrayOf(
            "CHID",
            "PHOTOID",
            "TYPE"),null,null,null,null,null,null)
        while (ispCursor.moveToNext()) {
            val chid =
                ispCursor.getString(ispCursor.getColumnIndex("CHID"))
            val photoId =
                ispCursor.getString(ispCursor.getColumnIndex("PHOTOID"))
            val type =
                ispCursor.getInt(ispCursor.getColumnIndex("TYPE"))

            chid?.let {
                // Type, the URL computed from user, chat id and photo id, and the photo id go in
                // the first three slots, with the fourth left null.
                val chat = TempChatObject(
                    type,
                    getBotUrl(
                        user,
                        chid, photoId
                    ), photoId,null
                )
                hashMap[chid] =chat
            }

        }
        ispCursor.close()
        return hashMap
    }

    /**
     * Channel entries are keyed by CHATID and carry only the photo id, placed in the fourth
     * constructor slot rather than the third used for bots.
     */
    private suspend fun getChannelExtras(user : CliqUser): HashMap<String,TempChatObject>? {
        yield()
        var hashMap: HashMap<String,TempChatObject> = HashMap()
        val ispCursor = CursorUtility.INSTANCE.executeQuery(user,"zohochannel", arrayOf("CHATID", "PHOTOID"),null,null,null,null,null,null)

        while (ispCursor.moveToNext()) {
            val chId =
                ispCursor.getString(ispCursor.getColumnIndex("CHATID"))
            val photoId =
                ispCursor.getString(ispCursor.getColumnIndex("PHOTOID"))

            val chat = TempChatObject(null,null
                 ,null,photoId)
            hashMap[chId] =chat

        }
        ispCursor.close()
        return hashMap
    }

}
