/*
 * Reads a user's conversations from the local chat database and turns each row into a typed Chat
 * object. A single-chat lookup tries the channel table first, then the chat history table with
 * channel rows left out, then thread data. The list lookup runs three queries at once on the IO
 * dispatcher: joined channels, history chats split into direct messages and other chats, and open
 * or followed threads. It then merges them in a fixed order (channels, other chats, threads,
 * direct messages) up to the limit. The SQL text is built by small helpers that double single
 * quotes in user values and rank search matches the same way.
 */
package com.zoho.cliq.chatclient.data

import android.database.Cursor
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.Channel
import com.zoho.cliq.chatclient.channel.PermissionUtil
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.chat.EntityChatUtil
import com.zoho.messenger.api.BaseChatAPI.handlerType
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ChatsHistoryLocalDataSource {
    /**
     * The order of lookups decides the type returned: a chatId that has a channel row always comes
     * back as a ChannelChat. The history lookup ignores channel-type rows, and null is returned
     * only when all three sources miss.
     */
    suspend fun getBasicChatDetails(cliqUser: CliqUser, chatId: String): Chat? {
        getChannelChat(cliqUser,chatId)?.let {
            return it
        }

        getChat(cliqUser,chatId,true)?.let {
            return it
        }

        // A thread with no title gets an empty string, so ThreadChat always has a title.
        return ThreadUtil.fetchThreadDataByTcId(cliqUser,chatId)?.let {
            ThreadChat(chatId, it.threadTitle ?: "", it.threadParentTitle, it.msgUid, it.parentChatId, it.followersCount)
        }
    }
    /**
     * Returns the merged list, a count, and the user ids gathered from the active participants of
     * direct-message rows.
     */
    suspend fun getConversationsList(
        cliqUser: CliqUser, searchKey: String?, limit: Int
    ): Triple<List<Chat>, ConversationsCount, List<String>> = withContext(Dispatchers.IO) {
        // The three async blocks start together inside the IO context, and the awaits below make
        // sure all of them finish before merging.
        val fetchJoinedChannelsAsync = async { getJoinedChannels(cliqUser, searchKey, limit) }
        val fetchChatsAsync = async { getChatConversations(cliqUser, searchKey, limit) }
        val fetchThreadsAsync = async {
            ThreadUtil.getOpenAndFollowingThreads(cliqUser, searchKey, limit).map {
                ThreadChat(it.chid, it.title, it.parentTitle, it.threadParentMsguid, it.threadparentchid, it.pcount)
            }
        }

        val channels = fetchJoinedChannelsAsync.await()
        val chats = fetchChatsAsync.await()
        val threads = fetchThreadsAsync.await()
        // The first count adds other chats, direct messages and channels but not threads. The
        // second is the number of collected user ids.
        val conversationsCount =
            ConversationsCount(chats.second.size + chats.first.size + channels.size, chats.third.size)

        val list = arrayListOf<Chat>()
        list.addAll(channels)
        val chatList = chats.first
        //add chats using limit
        if (list.size < limit) {
            if (list.size + chatList.size > limit) {
                list.addAll(chatList.take(limit - list.size))
            } else {
                list.addAll(chatList)
            }
        }

        if (list.size < limit) {
            if (list.size + threads.size > limit) {
                list.addAll(threads.take(limit - list.size))
            } else {
                list.addAll(threads)
            }
        }

        // Direct messages come last, so they appear only when the earlier groups leave room under
        // the limit.
        val directMessagesList = chats.second
        //add DMs using limit
        if (list.size < limit) {
            if (list.size + directMessagesList.size > limit) {
                list.addAll(directMessagesList.take(limit - list.size))
            } else {
                list.addAll(directMessagesList)
            }
        }
        return@withContext Triple(list, conversationsCount, chats.third)
    }

    private suspend fun getChannelChat(cliqUser: CliqUser, chatId: String): ChannelChat? {
        return withContext(Dispatchers.IO) {
            // Doubling single quotes keeps chatId inside one SQL string literal.
            val query = "SELECT * FROM zohochannel WHERE CHATID = '${chatId.replace("'", "''")}' LIMIT 1"
            // use closes the cursor. The result is null if the cursor is null or has no row.
            CursorUtility.INSTANCE.executeRawQuery(cliqUser,query)?.use { cur ->
                if (cur.moveToNext()) getChannelChat(cur)
                else null
            }
        }
    }
    /**
     * Builds a ChannelChat from the cursor's current row without moving the cursor. SCIDLIST holds
     * a serialized map from id to name.
     */
    private fun getChannelChat(cursor: Cursor): ChannelChat {

        var channelText = cursor.getString(cursor.getColumnIndexOrThrow("SCIDLIST"))
        var text = cursor.getString(cursor.getColumnIndexOrThrow("NAME"))
        var userIdsInChannel: String? = null
        var userNamesInChannel: String? = null
        // Names are joined with ", " and ids with "," in Hashtable key order, which is
        // unspecified. A blank or null SCIDLIST leaves both null.
        channelText?.let {
            if (it.trim().isNotEmpty()) {
                val usersMap = HttpDataWraper.getObject(it) as Hashtable<*, *>
                val enuVal = usersMap.keys()
                while (enuVal.hasMoreElements()) {
                    val orgid = enuVal.nextElement() as String
                    val name = usersMap[orgid] as String

                    if (userNamesInChannel == null) {
                        userNamesInChannel = name
                        userIdsInChannel = orgid
                    } else {
                        userNamesInChannel += ", $name"
                        userIdsInChannel += ",$orgid"
                    }
                }
            }
        }
        // The name is appended only when the id list has exactly one entry. For example, NAME
        // "general" with the single entry "Team" becomes "general : @Team", while two entries
        // leave the title unchanged.
        userNamesInChannel?.let { u ->
            var length = 0
            userIdsInChannel?.let { userIds -> length = userIds.split(",").size }
            if (length <= 1) {
            text += " : @$u"
            }
        }
        val currentRole = cursor.getInt(cursor.getColumnIndexOrThrow("CURROLE"))
        val rolesInfo  = cursor.getString(cursor.getColumnIndexOrThrow("PERMISSIONS"))
        // The PERMISSIONS column is parsed by PermissionUtil into the permission object stored in
        // Channel.
        val perm = PermissionUtil.getChannelPermission(rolesInfo)
        val channel = Channel(currentRole,perm,true)
        val chatId = cursor.getString(cursor.getColumnIndexOrThrow("CHATID"))
        val zuid = cursor.getString(cursor.getColumnIndexOrThrow("OCID"))
        val type = cursor.getInt(cursor.getColumnIndexOrThrow("TYPE"))
        val photoId = cursor.getString(cursor.getColumnIndexOrThrow("PHOTOID"))
        val pCount = cursor.getInt(cursor.getColumnIndexOrThrow("PCOUNT"))
        return ChannelChat(chatId, text, zuid, photoId, type, channel, pCount)
    }

    private suspend fun getChat(cliqUser: CliqUser, chatId: String, ignoreChannels: Boolean): Chat? {
        return withContext(Dispatchers.IO) {
            val query = StringBuilder("CHATID = '${chatId.replace("'", "''")}'")
            // With ignoreChannels, history rows whose CTYPE is the channel type are excluded, so
            // they cannot stand in for a channel.
            if (ignoreChannels) query.append(" AND CTYPE != ${handlerType.CHANNEL.numericType}")

            val queryStr = "SELECT * FROM zohochathistory WHERE $query LIMIT 1"
            CursorUtility.INSTANCE.executeRawQuery(cliqUser, queryStr)?.use { cursor ->
                if (cursor.moveToNext()) {
                   // Only the Chat is kept; the user id list from the pair is dropped here.
                   getChat(cursor, cliqUser).first
                }
                else  null
            }
        }
    }
    /**
     * Checks run in order: entity chat, bot, guest, custom group, then direct message. Only the
     * direct-message branch fills the returned id list; every earlier branch returns an empty one.
     */
    private fun getChat(cursor: Cursor, cliqUser: CliqUser): Pair<Chat, List<String>> {
        val userIdsInChat = arrayListOf<String>()

        val text = cursor.getString(cursor.getColumnIndexOrThrow("TITLE"))
        val chatId = cursor.getString(cursor.getColumnIndexOrThrow("CHATID"))
        val ctype = cursor.getInt(cursor.getColumnIndexOrThrow("CTYPE"))
        val isCustomGroup = cursor.getInt(cursor.getColumnIndexOrThrow("IS_CUSTOM_GROUP"))
        val pcount = cursor.getInt(cursor.getColumnIndexOrThrow("PARTICIPANTSCOUNT"))
        val activeParticipants = cursor.getString(cursor.getColumnIndexOrThrow("ACTIVEPARTICIPANTS"))
        val isGuestChat = cursor.getInt(cursor.getColumnIndexOrThrow("ISGUESTCHAT"))

        if (ctype == handlerType.ENTITYCHAT.numericType) {
            val entityId = EntityChatUtil.fetchEntityIdFromChatId(cliqUser, chatId)
            val chat = EntityChat(chatId, entityId, text, pcount)
            return Pair(chat, userIdsInChat)
        }

        if (ctype == handlerType.BOT.numericType) {
            val chat = BotChat(chatId, text, "", "", pcount)
            return Pair(chat, userIdsInChat)
        }

        if (isGuestChat == 1) {
            val chat = GuestChat(chatId, text, pcount)
            return Pair(chat, userIdsInChat)
        }

        // ACTIVEPARTICIPANTS is parsed only when it is non-empty, and its keys are used only by
        // the direct-message branch.
        var activeParticipantsList: Hashtable<*, *>? = null
        if (activeParticipants.isNullOrEmpty().not()) {
            activeParticipantsList = HttpDataWraper.getObject(activeParticipants) as Hashtable<*, *>?
        }

        if (isCustomGroup == 1) {
            val chat = GroupChat(chatId, text, pcount)
            return Pair(chat, userIdsInChat)
        }

        // Every non-blank key is collected. user ends up as the last non-blank key in enumeration
        // order, or the empty string when there are none.
        var user = ""
        if (activeParticipantsList?.isNotEmpty() == true) {
            val enuVals = activeParticipantsList?.keys()

            while (enuVals!!.hasMoreElements()) {
                val userZUID = enuVals.nextElement() as String

               if(userZUID.trim().isNotEmpty()) {
                    user = userZUID
                    userIdsInChat.add(user)
                }
            }
        }

        //fetch dm partner
        val chat = DirectMessageChat(chatId, text, user, pcount)
        return Pair(chat, userIdsInChat)
    }

    /**
     * Issues one history query and sorts the rows into non-DM chats and direct messages. A row
     * that throws while being mapped is skipped so the other rows are still returned.
     */
    private fun getChatConversations(
        cliqUser: CliqUser,
        searchKey: String?,
        limit: Int
    ): Triple<List<Chat>, List<Chat>, List<String>> {
        val query = getConversationsQuery(searchKey, limit)
        val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)

        val chats = arrayListOf<Chat>()
        val directMsgs = arrayListOf<Chat>()
        val userIdsToAdd = arrayListOf<String>()
        // A null cursor makes the loop run zero times, which gives three empty lists.
        while (cursor?.moveToNext() == true) {
            try {
                val chatPairObject = getChat(cursor, cliqUser)
                userIdsToAdd.addAll(chatPairObject.second)
                if (chatPairObject.first is DirectMessageChat) {
                    directMsgs.add(chatPairObject.first)
                } else {
                    chats.add(chatPairObject.first)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
        cursor?.close()
        return Triple(chats, directMsgs, userIdsToAdd)
    }

    private fun getConversationsQuery(
        searchKey: String?,
        limit: Int
    ): String {
        // Example with key "ab" and limit 5: "SELECT a.*, CASE … AS chatOrderType from
        // zohochathistory a WHERE a.CTYPE != … AND a.TITLE like '%ab%' ORDER BY chatOrderType,
        // CASE … END, LMTIME DESC LIMIT 5".
        val limitQuery = "LIMIT $limit"
        val subQueryOfSelect = getSelectionQuery()
        val subQueryOfWhere = getWhereQuery(searchKey)
        val subQueryOfOrderBy = getOrderByQuery(searchKey)
        val query =
            "SELECT $subQueryOfSelect from zohochathistory a WHERE $subQueryOfWhere ORDER BY $subQueryOfOrderBy $limitQuery"
        return query
    }

    private fun getSelectionQuery(): String {
        // chatOrderType ranks entity chats 1, custom groups 2 and all other rows 3, which is what
        // the ORDER BY sorts on first.
        var selectQuery = "a.*"
        selectQuery += ", CASE WHEN CTYPE = ${handlerType.ENTITYCHAT.numericType} THEN 1"
        selectQuery += " WHEN IS_CUSTOM_GROUP = 1 THEN 2 ELSE 3 END AS chatOrderType"

        return selectQuery
    }

    private fun getWhereQuery(searchKey: String?): String {
        val selectionQuery = StringBuilder()
        // Bots and channels are left out here; channels come from getJoinedChannels instead.
        selectionQuery.append("a.CTYPE != ${handlerType.BOT.numericType}")
        selectionQuery.append(" AND a.CTYPE != ${handlerType.CHANNEL.numericType}")

        if (searchKey.isNullOrEmpty().not()) {
            // The key is lowercased with Locale.ROOT so the result does not depend on the device
            // locale. Its quotes are doubled and it is wrapped in % wildcards for a substring
            // match.
            val formattedSearchKey = "'%${searchKey!!.lowercase(Locale.ROOT).replace("'", "''")}%'"
            selectionQuery.append(" AND ")
            selectionQuery.append("a.TITLE like $formattedSearchKey")
        }
        return selectionQuery.toString()
    }

    /**
     * Sort keys are group rank, then match rank when a key is given, then newest LMTIME. With key
     * "ab", the title "Abc" gets match rank 1 and "xab" gets 2.
     */
    private fun getOrderByQuery(searchKey: String?): String {
        val queryBuilder = StringBuilder()
        queryBuilder.append("chatOrderType")
        if (searchKey.isNullOrEmpty().not()) {
            val startsWithSearchKey = "'${searchKey!!.lowercase(Locale.ROOT).replace("'", "''")}%'"
            val containsWithSearchKey = "'%${searchKey.lowercase(Locale.ROOT).replace("'", "''")}%'"
            val endsWithSearchKey = "'%${searchKey.lowercase(Locale.ROOT).replace("'", "''")}%'"
            queryBuilder.append(", ")
            queryBuilder.append("CASE WHEN a.TITLE like $startsWithSearchKey THEN 1")
            queryBuilder.append(" WHEN a.TITLE like $containsWithSearchKey THEN 2")
            queryBuilder.append(" WHEN a.TITLE like $endsWithSearchKey THEN 3")
            queryBuilder.append(" ELSE 4 END")
        }
        queryBuilder.append(", LMTIME DESC")
        return queryBuilder.toString()
    }

    /**
     * The LEFT OUTER JOIN keeps channels that have no history row, and their LMTIME is null. The
     * default limit produces "LIMIT 2147483647".
     */
    internal fun getJoinedChannels(cliqUser: CliqUser, searchKey: String?, limit: Int = Int.MAX_VALUE): List<ChannelChat> {
        val orderByQuery = getChannelsOrderByQuery(searchKey)
        val whereQuery = getChannelWhereSelectionQuery(searchKey)
        val channelQuery = "SELECT channel.*, ch.LMTIME FROM zohochannel channel LEFT OUTER JOIN zohochathistory ch ON channel.CHATID = ch.CHATID WHERE $whereQuery ORDER BY $orderByQuery LIMIT $limit"

        val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, channelQuery)
        val channels = arrayListOf<ChannelChat>()
        // use closes the cursor, and rows that fail to map are skipped.
        cursor?.use {
            while (it.moveToNext()) {
                try {
                    channels.add(getChannelChat(it))
                } catch (ex: Exception) {
                    Log.getStackTraceString(ex)
                }
            }
        }
        return channels
    }

    private fun getChannelWhereSelectionQuery(searchKey: String?): String {
        val selectionQuery = StringBuilder()
        // The STATUS column is compared with the ordinal of JOINED, so stored values must follow
        // that enum's order.
        selectionQuery.append("channel.STATUS = ${ZohoChatContract.CHANNELSTATUS.JOINED.ordinal}")

        if (searchKey.isNullOrEmpty().not()) {
            val formattedSearchKey = searchKey!!.lowercase(Locale.ROOT).replace("'", "''")
            selectionQuery.append(" AND channel.NAME LIKE '%$formattedSearchKey%'")
        }

        return selectionQuery.toString()

    }

    private fun getChannelsOrderByQuery(searchKey: String?): String {
        // With no key, channels are ordered newest message first, then by the history title.
        if (searchKey.isNullOrEmpty()) return  "ch.LMTIME DESC, ch.TITLE"

        val startsWithSearchKey = "'${searchKey.lowercase(Locale.ROOT).replace("'", "''")}%'"
        val containsWithSearchKey = "'%${searchKey.lowercase(Locale.ROOT).replace("'", "''")}%'"
        val endsWithSearchKey = "'%${searchKey.lowercase(Locale.ROOT).replace("'", "''")}%'"

        // With a key, channels are ordered only by match rank. For example, with "de", "design"
        // ranks 1 and "code" ranks 2.
        return  "CASE WHEN channel.NAME LIKE $startsWithSearchKey THEN 1" +
                " WHEN channel.NAME LIKE $containsWithSearchKey THEN 2" +
                " WHEN channel.NAME LIKE $endsWithSearchKey THEN 3" +
                " ELSE 4 END"
    }
}
