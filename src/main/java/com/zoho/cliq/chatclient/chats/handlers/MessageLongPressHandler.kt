/*
 * Builds thread lists for chat-list screens and fills in display fields on chat entries. Thread
 * rows come from ThreadUtil and are filtered by a case-insensitive title search. They are then
 * turned into CommonChatHistory items, and threads with failed messages are flagged using the
 * DAO's failed ids. getChatMap changes the entry it is passed in place. It adds unread counts and
 * a later thread time from maps the caller builds, then fills in a channel or bot photo id.
 */
package com.zoho.cliq.chatclient.chats.handlers

import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryLocalDataSource
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import com.zoho.cliq.chatclient.ktx.toCommonChat
import com.zoho.cliq.chatclient.local.entities.ThreadData
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.messenger.api.BaseChatAPI
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import java.util.Locale

object MessageLongPressHandlerKt {

    @JvmStatic
    fun searchContains(searchQuery: String?, threadData: ThreadData): Boolean {
        return threadData.threadTitle?.lowercase(Locale.getDefault())?.contains(searchQuery?.lowercase(Locale.getDefault()) ?: "") == true
    }

    fun convertThreadToCommonChat(
        threadData: ThreadData,
        chatIdsWithFailedMsg: List<String>,
    ): CommonChatHistory {
        val commonChat = threadData.toCommonChat()

        // A thread whose chat id is among the ids with failed messages gets failureCount set to 1,
        // whatever the number of failures. Otherwise the count stays as toCommonChat set it.
        if (chatIdsWithFailedMsg.contains(threadData.threadChatId)) {
            commonChat.failureCount = 1
        }

        return commonChat
    }

    /**
     * A null query keeps every thread. Otherwise titles are matched ignoring case, with a null
     * title treated as empty. So an empty query also keeps all threads, while "abc" drops untitled
     * ones. The result is copied into a new ArrayList.
     */
    suspend fun getAllThreadAsCommonChatList(
        cliqUser: CliqUser, chatId: String,
        isFollowed: Boolean,
        searchQuery: String?
    ): ArrayList<CommonChatHistory> =
        ThreadUtil.fetchAllThreadsSuspend(cliqUser, chatId, isFollowed).filter { searchQuery == null || (it.threadTitle ?: "").contains(searchQuery, true) }.map { it.toCommonChat() }.run { ArrayList(this) }

    fun getAllThreadsForList(
        cliqUser: CliqUser,
        searchQuery: String?,
        isPinned: Boolean,
        isUnread: Boolean,
        zuidListForDname: ArrayList<String?>
    ): ArrayList<CommonChatHistory> {
        val commonChats = ArrayList<CommonChatHistory>()
        try {
            val dao = ChatHistoryLocalDataSource(CliqSdk.getAppContext())
            // Ids of chats holding failed messages are read once and reused for every thread in
            // the loop.
            val failedThreadsIds = dao.getChatHistoryMsgDao(cliqUser).getFailedMsgIds()
            // Pinned takes precedence over unread: with both flags true, only pinned threads are
            // fetched, and with neither, all threads are fetched.
            val threadDataList = if (isPinned) {
                ThreadUtil.fetchPinnedThreadsForList(cliqUser)
            } else if (isUnread) {
                ThreadUtil.fetchUnreadThreadsForList(cliqUser)
            } else {
                ThreadUtil.fetchAllThreadsForList(cliqUser)
            }
            for (threadData in threadDataList) {
                val isIncluded = searchContains(searchQuery, threadData)
                // A null query includes every thread, even untitled ones that searchContains would
                // reject.
                if (searchQuery == null || isIncluded) {
                    // Each last-message sender is added to the caller's list unless already
                    // present, so the caller's list is changed by this call. A sender value that
                    // is not a String throws inside the try and ends the loop.
                    val lmInfo = HttpDataWraper.getObject(threadData.threadLMInfo) as Hashtable<*, *>?
                    if (lmInfo != null && lmInfo.containsKey("sender")) {
                        val sender = lmInfo["sender"] as String
                        if (!zuidListForDname.contains(sender)) {
                            zuidListForDname.add(sender)
                        }
                    }
                    val commonChat = convertThreadToCommonChat(threadData, failedThreadsIds)
                    commonChats.add(commonChat)
                }
            }
        } catch (e: Exception) {
            // Any failure ends processing, and the threads added so far are returned.
            Log.getStackTraceString(e)
        }

        return commonChats
    }

    fun getAllThreadsHistoryList(
        cliqUser: CliqUser, isPinned: Boolean, isUnread: Boolean
    ): ArrayList<ThreadData> {
        // Starts empty, so a failed fetch returns an empty list.
        var list = listOf<ThreadData>()

        try {
            // Same precedence as in getAllThreadsForList: pinned, then unread, then all.
            val threadDataList = if (isPinned) {
                ThreadUtil.fetchPinnedThreadsForList(cliqUser)
            } else if (isUnread) {
                ThreadUtil.fetchUnreadThreadsForList(cliqUser)
            } else {
                ThreadUtil.fetchAllThreadsForList(cliqUser)
            }
            list = threadDataList
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return ArrayList(list)
    }

    fun getChatMap(
        cliqUser: CliqUser?,
        chatHistory: CommonChatHistory,
        unreadThreadParentChats: HashMap<String, Int>?,
        threadRecentThreadParentChats: HashMap<String, Long>?
    ): CommonChatHistory {
        // Adds the unread count recorded for this chat's id to the chat's own unread count,
        // treating a null count as 0. For example, 3 of its own plus 2 in the map gives 5.
        unreadThreadParentChats?.let {
            if (unreadThreadParentChats.containsKey(chatHistory.chatHistoryEntity.chatId)) {
                val currentLmTime = chatHistory.chatHistoryEntity.unRead ?: 0
                chatHistory.chatHistoryEntity.unRead = currentLmTime.plus(unreadThreadParentChats[chatHistory.chatHistoryEntity.chatId] ?: 0)
            }
        }

        val threadLmTime =
            threadRecentThreadParentChats?.get(chatHistory.chatHistoryEntity.chatId)

        val lmTime = chatHistory.chatHistoryEntity.lmTime
        // The thread time is used only when both times exist and it is later. For example, lmTime
        // 1000 and thread time 1500 give 1500. A null lmTime leaves threadBasedLMTime null even
        // when a thread time exists.
        if (lmTime != null && threadLmTime != null && threadLmTime > lmTime) {
            chatHistory.threadBasedLMTime = threadLmTime
        } else {
            chatHistory.threadBasedLMTime = lmTime
        }

        // Channels and bots use the photo id already set on the entry, falling back to a lookup by
        // chat id. Other chat types yield null.
        val photoId = (
                if (chatHistory.chatHistoryEntity.cType == BaseChatAPI.handlerType.CHANNEL.numericType) {
                    chatHistory.channelPhotoId ?: ChannelServiceUtil.getChannelPhotoid(cliqUser, chatHistory.chatHistoryEntity.chatId)
                } else if (chatHistory.chatHistoryEntity.cType == BaseChatAPI.handlerType.BOT.numericType) {
                    chatHistory.botPhotoId ?: BotServiceUtil.getChatBotPhotoId(cliqUser, chatHistory.chatHistoryEntity.chatId)
                } else {
                    null
                }
                )

        // A null result leaves any existing photoId untouched.
        photoId?.let {
            chatHistory.photoId = it
        }

        // Returns the same object it was given, now modified.
        return chatHistory
    }
}
