package com.zoho.cliq.chatclient.chathistory

import android.content.ContentValues
import android.content.Context
import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.data.ChatClientRepoImpl
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetChatsByChIdsUseCase
import com.zoho.cliq.chatclient.chats.handlers.MessageLongPressHandlerKt
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isExternalChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isOrgChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isPrivateChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isTeamChannelEnabled
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import com.zoho.cliq.chatclient.local.entities.ThreadData
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.messenger.api.BaseChatAPI
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Hashtable

/**
 * Helpers for the chat list: thread rows mixed into the chat history, channel and bot photos,
 * channel scopes, and the remote chat search, draft sync and chats fetched by id.
 */
object ChatHistoryUtil {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ChatClientMainRepoEntryPoint {
        fun getChatClientRepo(): ChatClientRepoImpl
    }

    @JvmStatic
    fun getChatClientMainRepo(context: Context): ChatClientRepoImpl {
        val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, ChatClientMainRepoEntryPoint::class.java)
        return entryPoint.getChatClientRepo()
    }

    // ------------------------------------------------------------------ threads in the chat list

    @JvmStatic
    fun convertThreadToCommonChat(threadData: ThreadData, chatIdsWithFailedMsg: List<String?>?): CommonChatHistory =
        MessageLongPressHandlerKt.convertThreadToCommonChat(threadData, chatIdsWithFailedMsg?.filterNotNull() ?: emptyList())

    suspend fun getAllThreadAsCommonChatList(cliqUser: CliqUser, chatId: String, isFollowed: Boolean, searchQuery: String?): ArrayList<CommonChatHistory> =
        MessageLongPressHandlerKt.getAllThreadAsCommonChatList(cliqUser, chatId, isFollowed, searchQuery)

    @JvmStatic
    fun getAllThreadsForList(cliqUser: CliqUser, searchQuery: String?, isPinned: Boolean, isUnread: Boolean, zuidListForDname: ArrayList<String?>): ArrayList<CommonChatHistory> =
        MessageLongPressHandlerKt.getAllThreadsForList(cliqUser, searchQuery, isPinned, isUnread, zuidListForDname)

    suspend fun getAllThreadsForListInSus(cliqUser: CliqUser, searchQuery: String?, isPinned: Boolean, isUnread: Boolean, zuidListForDname: ArrayList<String?>): ArrayList<CommonChatHistory> =
        withContext(Dispatchers.IO) { getAllThreadsForList(cliqUser, searchQuery, isPinned, isUnread, zuidListForDname) }

    @JvmStatic
    fun getAllThreadsHistoryList(cliqUser: CliqUser, isPinned: Boolean, isUnread: Boolean): ArrayList<ThreadData> =
        MessageLongPressHandlerKt.getAllThreadsHistoryList(cliqUser, isPinned, isUnread)

    suspend fun getAllThreadsHistoryListInSus(cliqUser: CliqUser, isPinned: Boolean, isUnread: Boolean): ArrayList<ThreadData> =
        withContext(Dispatchers.IO) { getAllThreadsHistoryList(cliqUser, isPinned, isUnread) }

    /**
     * Adds the unread threads of the chat to its unread count, takes the later of the chat's and
     * its threads' last message time, and fills the channel or bot photo.
     */
    @JvmStatic
    fun getChatHistoryWithAddData(
        cliqUser: CliqUser?,
        chatHistory: CommonChatHistory,
        unreadThreadParentChats: HashMap<String, Int>?,
        recentThreadParentChats: HashMap<String, Long>?
    ): CommonChatHistory = MessageLongPressHandlerKt.getChatMap(cliqUser, chatHistory, unreadThreadParentChats, recentThreadParentChats)

    // ------------------------------------------------------------------ photos and scopes

    /** Fills the photo id of channel and bot chats that have none yet. */
    @JvmStatic
    fun getChatsWithChannelBotPhotos(context: Context, cliqUser: CliqUser, chats: List<CommonChatHistory>): MutableList<CommonChatHistory> {
        val list = ArrayList<CommonChatHistory>(chats.size)
        for (chat in chats) {
            try {
                if (chat.photoId == null) {
                    val chatId = chat.chatHistoryEntity.chatId
                    when (chat.chatHistoryEntity.cType) {
                        BaseChatAPI.handlerType.CHANNEL.numericType -> chat.photoId = chat.channelPhotoId ?: ChannelServiceUtil.getChannelPhotoid(cliqUser, chatId)
                        BaseChatAPI.handlerType.BOT.numericType -> chat.photoId = chat.botPhotoId ?: BotServiceUtil.getChatBotPhotoId(cliqUser, chatId)
                    }
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            list.add(chat)
        }
        return list
    }

    suspend fun getChatsWithChannelBotPhotosInSus(context: Context, cliqUser: CliqUser, chats: List<CommonChatHistory>): MutableList<CommonChatHistory> =
        withContext(Dispatchers.IO) { getChatsWithChannelBotPhotos(context, cliqUser, chats) }

    /**
     * Whether channels of the type (1 org, 2 team, 3 private, 4 external) are enabled for the
     * user's org. A null type, or any other value, is treated as enabled while channels are.
     */
    @JvmStatic
    fun isChannelScopeEnabled(cliqUser: CliqUser, channelType: Int?): Boolean {
        return try {
            val moduleConfig = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig
            if (!moduleConfig.isChannelEnabled()) {
                false
            } else when (channelType) {
                1 -> moduleConfig.isOrgChannelEnabled()
                2 -> moduleConfig.isTeamChannelEnabled()
                3 -> moduleConfig.isPrivateChannelEnabled()
                4 -> moduleConfig.isExternalChannelEnabled()
                else -> true
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            true
        }
    }

    /** Leaves out channel chats whose scope (CHANNEL_SCOPE in ADDINFO) is disabled. */
    @JvmStatic
    fun filterNonScopedChannel(cliqUser: CliqUser, chats: List<CommonChatHistory>): MutableList<CommonChatHistory> {
        return chats.filter {
            val scope = ZCUtil.getValueforaddInfo(it.chatHistoryEntity.addInfo, "CHANNEL_SCOPE")?.toIntOrNull()
            scope == null || isChannelScopeEnabled(cliqUser, scope)
        }.toMutableList()
    }

    suspend fun getUnreadChatsCountInSus(cliqUser: CliqUser?): Int = withContext(Dispatchers.IO) {
        var count = 0
        try {
            ChatHistoryQueries.getUnreadChatsCount(cliqUser)?.use {
                if (it.moveToFirst()) count = it.getInt(0)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        count
    }

    // ------------------------------------------------------------------ channel rows

    /**
     * Makes sure each joined channel has its chat history row: title, member count, last message
     * time and CHANNEL_SCOPE come from the channel row. Items are channel data tables (with
     * "chid" or "chat_id") or ids (a chat id or a channel id).
     */
    @JvmStatic
    fun updateChannelChatHistory(cliqUser: CliqUser?, channels: List<*>?) {
        channels ?: return
        for (item in channels) {
            try {
                val chatId = when (item) {
                    is Hashtable<*, *> -> ZCUtil.getString(item["chid"]) ?: ZCUtil.getString(item["chat_id"])
                        ?: ZCUtil.getString(item["oc_id"])?.let { ChannelServiceUtil.getChannelChatIdFromOCID(cliqUser, it) }
                    is String -> if (ChannelServiceUtil.isChannelExist(cliqUser, item)) item else ChannelServiceUtil.getChannelChatIdFromOCID(cliqUser, item)
                    else -> null
                } ?: continue
                CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select NAME,PCOUNT,LMTIME,TYPE from zohochannel where CHATID='" + chatId.replace("'", "''") + "'")?.use { cursor ->
                    if (!cursor.moveToFirst()) return@use
                    val name = cursor.getString(0)
                    val pcount = cursor.getInt(1)
                    val lmtime = cursor.getLong(2)
                    val type = cursor.getInt(3)
                    val addInfo = "CHANNEL_SCOPE:$type"
                    val exists = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select _id from zohochathistory where CHATID='" + chatId.replace("'", "''") + "'")?.use { it.count > 0 } ?: false
                    if (exists) {
                        val values = ContentValues()
                        values.put("TITLE", name)
                        values.put("PARTICIPANTSCOUNT", pcount)
                        // A channel row without a time leaves the row's own time in place.
                        if (!cursor.isNull(2)) values.put("LMTIME", lmtime)
                        values.put("CTYPE", BaseChatAPI.handlerType.CHANNEL.numericType)
                        values.put("ADDINFO", addInfo)
                        ChatHistoryQueries.updateHistoryByChId(cliqUser, values, chatId)
                    } else {
                        CursorUtility.INSTANCE.insertHistory(
                            cliqUser, CliqSdk.getAppContext().contentResolver, chatId, name, null, null, 0, lmtime, null, null,
                            0, 0, pcount.toString(), 0, BaseChatAPI.handlerType.CHANNEL.numericType, -1, -1, addInfo, -1L, -1, -1
                        )
                    }
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    // ------------------------------------------------------------------ remote

    /**
     * Searches chats on the server by title; found chats are stored by the repository. Runs on
     * the SDK's IO scope, so it returns at once; the callbacks report the outcome.
     */
    @JvmStatic
    fun searchChatByText(cliqUser: CliqUser, searchKey: String, onSuccess: ((List<String>?) -> Unit)?, onFailure: (() -> Unit)?) {
        CliqSdk.getCoroutineScope().launch {
            com.zoho.cliq.chatclient.chathistory.searchChatByText(cliqUser, searchKey, onSuccess, onFailure)
        }
    }

    /** Fetches the chats with drafts from the server into the chat history. */
    suspend fun fetchDrafts(cliqUser: CliqUser) {
        com.zoho.cliq.chatclient.chathistory.fetchDrafts(cliqUser)
    }

    /** Fetches the chats with these ids (comma-separated) from the server into the chat history. */
    suspend fun fetchChatsByIds(cliqUser: CliqUser, chIds: String) {
        GetChatsByChIdsUseCase(getChatClientMainRepo(CliqSdk.getAppContext()))(cliqUser, chIds)
    }
}
