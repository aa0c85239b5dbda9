/*
 * Builds the chat list for one of four list states (default, unread, muted, not muted), with an
 * optional title search. getStringQuery assembles the SQL, and the repo loads the rows. Then
 * either sortAndMergeChats interleaves thread entries with the chats, or each chat is enriched and
 * the list is sorted by CustomComparator. Along the way, sender user ids are gathered into the
 * shared zuidListForDname, resolved to display names through the contacts table into
 * latestDnameMap, and written to each chat's dNameForTitle. The public entry points check the
 * search text and delegate to the blocking getCursor or to getCursorInSus, which runs under
 * fetchMutex.
 */
package com.zoho.cliq.chatclient.chathistory

import android.util.Log

import androidx.core.util.Pair

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.data.ChatClientRepoImpl
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryLocalDataSource
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryRemoteDataSource
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.database.dao.ChatHistoryMessageDao
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import com.zoho.cliq.chatclient.database.entities.ContactsEntity
import com.zoho.cliq.chatclient.local.entities.ThreadData
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries
import com.zoho.cliq.chatclient.main.MainActivityRepository
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil
import com.zoho.wms.common.HttpDataWraper

import java.util.ArrayList
import java.util.Hashtable
import java.util.Collections

import kotlinx.coroutines.yield
import kotlinx.coroutines.sync.Mutex

/**
 * A singleton, so the id list, name map and repo fields below are shared by every caller and
 * rewritten by each fetch.
 */
object ChatHistoryFetcherKt {

    /**
     * User ids whose display names must be looked up. It is cleared after the history rows load,
     * then filled from chats, threads and last-message payloads. Null entries can be added from
     * unchecked casts; filterNotNull drops them before the contacts query.
     */
    private val zuidListForDname = ArrayList<String?>()
    /**
     * Set by initializeRepos at the start of every fetch, so the `!!` uses below depend on that
     * call coming first.
     */
    private var chatHistoryRepo: ChatClientRepo? = null

    /**
     * Rebound on every fetch to the database of the user passed in, so it follows the current
     * user.
     */
    private var chatHistoryMessageDao: ChatHistoryMessageDao? = null

    /**
     * Created once and reused by later fetches.
     */
    private var mainActivityRepository: MainActivityRepository? = null

    /**
     * Maps user id to decoded display name. updateUserDname clears it, then fetchDnames fills it,
     * keeping the first name seen per id. Callers get a copy of it.
     */
    private val latestDnameMap = Hashtable<String, String>()

    /**
     * Held for the whole of getCursorInSus; the blocking getCursor does not take it. A kotlinx
     * Mutex is not reentrant, so code run while it is held must not start another suspending
     * fetch.
     */
    private val fetchMutex = Mutex()

    /**
     * Blocking fetch that the public non-suspending methods use. It returns the filtered chat list
     * paired with a snapshot of the id-to-name map. The thread-merge path runs only when threads
     * are requested and the state is neither muted nor unread. Otherwise, invites older than a day
     * are dropped, each chat is enriched, and the list is sorted.
     */
    private fun getCursor(
        searchmsg: String?,
        count: Int,
        currentState: Int,
        isIncludeThreads: Boolean
    ): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        val user: CliqUser = CommonUtil.getCurrentUser()
        // This must run before any `!!` on the repo fields, which stay null until the first call.
        initializeRepos(user)

        var historylist = mutableListOf<CommonChatHistory>()
        try {
            // For a blank search, the unread state builds its query from unread thread data, so
            // the query depends on isIncludeThreads as well as on the state.
            val query = getStringQuery(user, searchmsg, count, currentState, isIncludeThreads)
            historylist = chatHistoryRepo!!.getChatHistories(user, query).toMutableList()
            // Cleared after the load, so ids from a previous fetch are not resolved again. If the
            // query or load throws, the clear is skipped.
            zuidListForDname.clear()
            // Example: default state with threads takes the merge branch. Unread with threads
            // takes the else branch, where unread thread rows are appended before sorting. Muted
            // never merges threads.
            if (isIncludeThreads && currentState != CUSTOM_STATE_MUTED && currentState != CUSTOM_STATE_WITH_UNREAD) {
                // sortAndMergeChats walks this list by index alongside the chats, so its order
                // decides where each thread lands.
                val threadDataList = ChatHistoryUtil.getAllThreadsHistoryList(user, false, false)
                // Used when each thread is turned into a chat row.
                val failedMsgIds = chatHistoryMessageDao!!.getFailedMsgIds()
                historylist = sortAndMergeChats(user, historylist, threadDataList, currentState, failedMsgIds)
            } else {
                // Both maps are read once and shared by every chat in the loop below.
                val unreadCountMap = ThreadUtil.getUnreadThreadCountMap(user)
                val recentThreadMap = ThreadUtil.getRecentThreadMap(user)

                // Keyed by chatId. The value is read as the invite time in milliseconds.
                val contactMap = mainActivityRepository!!.getContactInviteMap(user)

                // A list iterator is used so that itr.remove can drop expired invites while the
                // loop walks the list.
                val itr = historylist.listIterator()
                while (itr.hasNext()) {
                    val chat = itr.next()
                    val chatId = chat.chatHistoryEntity.chatId
                    val type = chat.chatHistoryEntity.type

                    // invited chats older than a day are left out
                    if (type == 1) {
                        // An invite time of 0 is never treated as expired, so chats with no
                        // recorded invite time stay. Example: server time 200,000,000 ms and
                        // invite time 100,000,000 ms give a difference of 100,000 s. That is at
                        // least 86,400 s, so the chat is removed.
                        val invitedTime = ZCUtil.getLong(contactMap[chatId])
                        val serverTime = ChatConstants.getServerTimeStamp(user)
                        val diff = serverTime - invitedTime
                        val seconds = diff / 1000L
                        if (invitedTime != 0L && seconds >= 86400L) {
                            itr.remove()
                            continue
                        }
                    }
                    ChatHistoryUtil.getChatHistoryWithAddData(user, chat, unreadCountMap, recentThreadMap)
                    // The trim drops every character up to and including the space, so an id made
                    // only of whitespace or control characters is not collected.
                    chat.chatHistoryEntity.actPartSenderId?.let { if (it.trim { c -> c <= ' ' }.isNotEmpty()) zuidListForDname.add(it) }
                    if (!chat.chatHistoryEntity.lMsgInfo.isNullOrEmpty()) {
                        // A value that is not a Hashtable makes this cast throw. The outer catch
                        // then ends the fetch with the list as built so far.
                        val map = HttpDataWraper.getObject(chat.chatHistoryEntity.lMsgInfo) as Hashtable<*, *>?
                        if (map != null) {
                            if (map.containsKey("sender")) {
                                val zuid = map["sender"] as String?
                                if (!zuidListForDname.contains(zuid))
                                    zuidListForDname.add(zuid)
                            }
                        }
                    }
                }
                // Has its own try, so a failure while loading unread threads or sorting still lets
                // name resolution below run.
                try {
                    // Thread rows are appended before sorting, so the comparator interleaves them
                    // with the chats instead of leaving them at the end.
                    if (currentState == CUSTOM_STATE_WITH_UNREAD && isIncludeThreads) {
                        val unreadThreadChat = ChatHistoryUtil.getAllThreadsForList(user, searchmsg, false, true, zuidListForDname)

                        // The list is copied, so the appended rows go into a fresh ArrayList and
                        // not into the list the repo returned.
                        val list1 = ArrayList(historylist)
                        list1.addAll(unreadThreadChat)
                        historylist = ArrayList(list1)
                    }
                    Collections.sort(historylist, CustomComparator(user, currentState))
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }

            // Nulls collected from unchecked sender casts are removed here.
            var listOfUserIds = zuidListForDname.filterNotNull()
            // Must run before fetchDnames: it clears the name map and seeds the user's own name.
            // fetchDnames keeps the first name per id, so that seeded name is not replaced by a
            // contacts row.
            updateUserDname(user, listOfUserIds)
            val contactLists = SqlToRoomDatabase.getDatabase(CliqSdk.getAppContext(), user).roomContactsDao().getContactsByids(listOfUserIds)
            // Runs on historylist in whatever order the branch above left it.
            fetchDnames(contactLists, historylist)
        } catch (e: Exception) {
            e.localizedMessage
            Log.getStackTraceString(e)
        }
        val modifiedList = ChatHistoryUtil.getChatsWithChannelBotPhotos(CliqSdk.getAppContext(), user, historylist)
        // The returned map is a copy of latestDnameMap, so the next call's refill leaves it
        // alone. Exceptions above are caught, so this step also runs on an empty or partial list.
        return Pair(ChatHistoryUtil.filterNonScopedChannel(user, modifiedList), Hashtable(latestDnameMap))
    }

    /**
     * Suspending twin of getCursor with the same steps and results. It uses the InSus data calls
     * and yields between database steps. The whole body runs under fetchMutex, so two suspending
     * fetches cannot clear and refill the shared id list and name map at the same time.
     */
    private suspend fun getCursorInSus(
        searchmsg: String?,
        count: Int,
        currentState: Int,
        isIncludeThreads: Boolean
    ): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        // The lock is taken before the try. The finally then unlocks only a mutex this coroutine
        // actually holds, even if it is cancelled while waiting.
        fetchMutex.lock()
        try {
        val user: CliqUser = CommonUtil.getCurrentUser()
        initializeRepos(user)

        var historylist = mutableListOf<CommonChatHistory>()
        try {
            val query = getStringQuery(user, searchmsg, count, currentState, isIncludeThreads)
            // Each yield lets other coroutines run between database steps and is a point where
            // cancellation is checked.
            yield()
            historylist = chatHistoryRepo!!.getChatHistoriesInSus(user, query).toMutableList()
            yield()
            // Cleared only after the load, as in getCursor.
            zuidListForDname.clear()
            if (isIncludeThreads && currentState != CUSTOM_STATE_MUTED && currentState != CUSTOM_STATE_WITH_UNREAD) {
                yield()
                val threadDataList = ChatHistoryUtil.getAllThreadsHistoryListInSus(user, false, false)
                yield()
                val failedMsgIds = chatHistoryMessageDao!!.getFailedMsgIdsInSus()
                yield()
                historylist = sortAndMergeChats(user, historylist, threadDataList, currentState, failedMsgIds)
            } else {
                yield()
                val unreadCountMap = ThreadUtil.getUnreadThreadCountMapInSus(user)
                yield()
                val recentThreadMap = ThreadUtil.getRecentThreadMapInSus(user)
                yield()
                val contactMap = mainActivityRepository!!.getContactInviteMapInSus(user)

                val itr = historylist.listIterator()
                while (itr.hasNext()) {
                    val chat = itr.next()
                    val chatId = chat.chatHistoryEntity.chatId
                    val type = chat.chatHistoryEntity.type

                    // invited chats older than a day are left out
                    if (type == 1) {
                        // Same one-day invite cutoff as in getCursor: a nonzero invite time at
                        // least 86,400 s before server time removes the chat.
                        val invitedTime = ZCUtil.getLong(contactMap[chatId])
                        val serverTime = ChatConstants.getServerTimeStamp(user)
                        val diff = serverTime - invitedTime
                        val seconds = diff / 1000L
                        if (invitedTime != 0L && seconds >= 86400L) {
                            itr.remove()
                            continue
                        }
                    }
                    ChatHistoryUtil.getChatHistoryWithAddData(user, chat, unreadCountMap, recentThreadMap)
                    chat.chatHistoryEntity.actPartSenderId?.let { if (it.trim { c -> c <= ' ' }.isNotEmpty()) zuidListForDname.add(it) }
                    if (!chat.chatHistoryEntity.lMsgInfo.isNullOrEmpty()) {
                        val map = HttpDataWraper.getObject(chat.chatHistoryEntity.lMsgInfo) as Hashtable<*, *>?
                        if (map != null) {
                            if (map.containsKey("sender")) {
                                val zuid = map["sender"] as String?
                                if (!zuidListForDname.contains(zuid))
                                    zuidListForDname.add(zuid)
                            }
                        }
                    }
                }
                try {
                    // As in getCursor, unread thread rows are appended before the sort so they
                    // interleave with the chats.
                    if (currentState == CUSTOM_STATE_WITH_UNREAD && isIncludeThreads) {
                        yield()
                        val unreadThreadChat = ChatHistoryUtil.getAllThreadsForListInSus(user, searchmsg, false, true, zuidListForDname)
                        yield()
                        val list1 = ArrayList(historylist)
                        list1.addAll(unreadThreadChat)
                        historylist = ArrayList(list1)
                    }
                    Collections.sort(historylist, CustomComparator(user, currentState))
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }

            var listOfUserIds = zuidListForDname.filterNotNull()
            // Clears and seeds latestDnameMap before fetchDnames adds contact names, the same
            // order getCursor needs.
            updateUserDname(user, listOfUserIds)
            val contactsDao = SqlToRoomDatabase.getDatabase(CliqSdk.getAppContext(), user).roomContactsDao()
            yield()
            val contactLists = contactsDao.getContactsByidsInSus(listOfUserIds)
            yield()
            fetchDnames(contactLists, historylist)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // Runs after the catch, so it also handles an empty or partial list.
        val modifiedList = ChatHistoryUtil.getChatsWithChannelBotPhotosInSus(CliqSdk.getAppContext(), user, historylist)
        return Pair(ChatHistoryUtil.filterNonScopedChannel(user, modifiedList), Hashtable(latestDnameMap))
        } finally {
            // Releases the lock on every exit, including exceptions thrown by the photo or channel
            // filter steps.
            fetchMutex.unlock()
        }
    }

    /**
     * Builds a new repo on each call. It rebinds the message DAO to the given user's database and
     * creates mainActivityRepository only the first time.
     */
    private fun initializeRepos(cliqUser: CliqUser) {
        val remoteSource = ChatHistoryRemoteDataSource(RetrofitBuilder.chatHistoryApiService)
        val localSource = ChatHistoryLocalDataSource(CliqSdk.getAppContext())
        chatHistoryRepo = ChatClientRepoImpl(remoteSource, localSource)

        chatHistoryMessageDao = SqlToRoomDatabase.getDatabase(CliqSdk.getAppContext(), cliqUser).roomChatHistoryMessageDao()

        if (mainActivityRepository == null) {
            mainActivityRepository = MainActivityRepository()
        }
    }

    /**
     * Two-pointer merge. The iterator walks the chats, and i walks threadDataList. Each chat is
     * compared with thread i: a chat with a draft is added first, then a thread with a draft, then
     * the pair is ordered by time or mute. When a thread is taken, i advances and itr.previous()
     * brings back the same chat for the next thread. Once the threads run out, the rest of the
     * chats are added; once the chats run out, the rest of the threads are appended. On an
     * exception it returns what was merged so far.
     */
    private fun sortAndMergeChats(cliqUser: CliqUser, chatslist: MutableList<CommonChatHistory>, threadDataList: ArrayList<ThreadData>, currentState: Int, chatIdsWithFailedMsg: List<String?>?): ArrayList<CommonChatHistory> {
        val mainList = ArrayList<CommonChatHistory>()
        try {
            var i = 0
            // Server time is read once and used for every mute check in the loop.
            val serverTime = ChatConstants.getServerTime(cliqUser)
            val current = serverTime.toLong()
            val itr = chatslist.listIterator()
            while (itr.hasNext()) {
                val chatHistory = itr.next()
                val chatDraft = chatHistory.chatHistoryEntity.draft
                // Null values default to 0. A mute interval of 0 counts as not muted. A chat with
                // no last-message time loses every time comparison, because 0 <= threadLMTime for
                // any non-negative thread time.
                val muteInterval = chatHistory.chatHistoryEntity.muteInterval ?: 0L
                val shownAt = chatHistory.chatHistoryEntity.lmTime ?: 0L

                // If this check fails, all threads are used up and the chat is added as it stands.
                if (i < threadDataList.size) {
                    val threadData = threadDataList[i]
                    val threadDraft = threadData.draft
                    val threadLMTime = threadData.threadLMTime

                    // A chat with a non-blank draft is added without checking the thread's time.
                    if (chatDraft != null && chatDraft.trim { it <= ' ' }.isNotEmpty()) {
                        chatHistory.chatHistoryEntity.actPartSenderId?.let {
                            if (it.trim { c -> c <= ' ' }.isNotEmpty() && !zuidListForDname.contains(it))
                                zuidListForDname.add(it)
                        }
                        updateZuidListFromLmInfo(chatHistory.chatHistoryEntity.lMsgInfo)
                        mainList.add(ChatHistoryUtil.getChatHistoryWithAddData(cliqUser, chatHistory, null, null))
                    } else if (threadDraft != null && threadDraft.trim { it <= ' ' }.isNotEmpty()) {
                        val threadChatHistory = ChatHistoryUtil.convertThreadToCommonChat(threadData, chatIdsWithFailedMsg)
                        mainList.add(threadChatHistory)
                        updateZuidListFromLmInfo(threadData.threadLMInfo)
                        i++
                        // the same chat is compared again with the next thread
                        itr.previous()
                    } else {
                        // Default state orders by time alone. A tie goes to the thread because the
                        // comparison is strict. Example: chats at 50 and 30 with one thread at 40
                        // give chat50, thread40, chat30.
                        if (currentState == CUSTOM_STATE_DEFAULT) {
                            if (shownAt > threadLMTime) {
                                val chat = ChatHistoryUtil.getChatHistoryWithAddData(cliqUser, chatHistory, null, null)
                                mainList.add(chat)
                                chatHistory.chatHistoryEntity.actPartSenderId?.let {
                                    if (it.trim { c -> c <= ' ' }.isNotEmpty() && !zuidListForDname.contains(it))
                                        zuidListForDname.add(it)
                                }
                                updateZuidListFromLmInfo(chatHistory.chatHistoryEntity.lMsgInfo)
                            } else {
                                val threadChatHistory = ChatHistoryUtil.convertThreadToCommonChat(threadData, chatIdsWithFailedMsg)
                                mainList.add(threadChatHistory)
                                updateZuidListFromLmInfo(threadData.threadLMInfo)
                                i++
                                itr.previous()
                            }
                        } else if ((muteInterval != 0L && muteInterval >= current) || shownAt <= threadLMTime) {
                            val threadChatHistory = ChatHistoryUtil.convertThreadToCommonChat(threadData, chatIdsWithFailedMsg)
                            mainList.add(threadChatHistory)
                            updateZuidListFromLmInfo(threadData.threadLMInfo)
                            i++
                            itr.previous()
                        } else {
                            mainList.add(ChatHistoryUtil.getChatHistoryWithAddData(cliqUser, chatHistory, null, null))
                            chatHistory.chatHistoryEntity.actPartSenderId?.let {
                                if (it.trim { c -> c <= ' ' }.isNotEmpty() && !zuidListForDname.contains(it))
                                    zuidListForDname.add(it)
                            }
                            updateZuidListFromLmInfo(chatHistory.chatHistoryEntity.lMsgInfo)
                        }
                    }
                } else {
                    // No threads are left, so the chat is enriched and added in list order.
                    mainList.add(ChatHistoryUtil.getChatHistoryWithAddData(cliqUser, chatHistory, null, null))
                    chatHistory.chatHistoryEntity.actPartSenderId?.let {
                        if (it.trim { c -> c <= ' ' }.isNotEmpty() && !zuidListForDname.contains(it))
                            zuidListForDname.add(it)
                    }
                    updateZuidListFromLmInfo(chatHistory.chatHistoryEntity.lMsgInfo)
                }
            }

            // Threads that outrank no remaining chat are appended in their list order.
            val size = threadDataList.size
            while (i < size) {
                val threadData = threadDataList[i]
                updateZuidListFromLmInfo(threadData.threadLMInfo)
                mainList.add(ChatHistoryUtil.convertThreadToCommonChat(threadData, chatIdsWithFailedMsg))
                i++
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return mainList
    }

    /**
     * Decodes HTML entities in contact names and adds each one to latestDnameMap unless that id
     * already has a name. It then sets dNameForTitle on each chat whose non-blank actPartSenderId
     * has a mapped name. Chats without a match keep their existing title name.
     */
    private fun fetchDnames(contactList: List<ContactsEntity>, chatslist: MutableList<CommonChatHistory>) {
        try {
            for (userData in contactList) {
                var userOpt = userData.zuid
                var name = userData.dName
                if (name != null) {
                    name = name.replace("&lt;", "<")
                    name = name.replace("&gt;", ">")
                    name = name.replace("&quot;", "\"")
                    name = name.replace("&apos;", "'")
                    // &amp; is decoded after &lt;, &gt;, &quot; and &apos;. That way "&amp;lt;"
                    // becomes "&lt;" and not "<".
                    name = name.replace("&amp;", "&")
                    name = name.replace("&#39;", "'")
                }
                if (name != null) {
                    // First name wins, so the user's own name seeded by updateUserDname survives a
                    // contacts row with the same id.
                    if (!latestDnameMap.containsKey(userOpt)) latestDnameMap[userOpt] = name
                }
            }
            // Only actPartSenderId decides the title name. Ids gathered from last-message payloads
            // are only entries in the returned map.
            for (chatHistory in chatslist) {
                if (chatHistory.chatHistoryEntity.actPartSenderId != null &&
                    chatHistory.chatHistoryEntity.actPartSenderId.toString().trim { it <= ' ' }.isNotEmpty() &&
                    latestDnameMap.containsKey(chatHistory.chatHistoryEntity.actPartSenderId)
                ) {
                    chatHistory.dNameForTitle = latestDnameMap[chatHistory.chatHistoryEntity.actPartSenderId]
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Clears the name map. It then seeds the current user's own name from preferences, but only if
     * the stored "wmsid" id is among the senders. Example: senders [u1, u2] and stored wmsid u2
     * with dname "Me" put u2 to "Me" into the map.
     */
    private fun updateUserDname(cliqUser: CliqUser, senderList: List<String>) {
        latestDnameMap.clear()
        val user = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val wmszuid = user.getString("wmsid", null)
        if (senderList.contains(wmszuid)) {
            val mydname = user.getString("dname", null)
            if (mydname != null) latestDnameMap.put(wmszuid, mydname)
        }
    }

    /**
     * Adds user ids from a serialized last-message payload: the sender, then extra ids for event
     * messages that have no content, extras, lat or startdate. A payload that does not parse to a
     * Hashtable makes the cast throw, and the exception reaches the caller's catch.
     */
    private fun updateZuidListFromLmInfo(lastMsgInfo: String?) {
        if (!lastMsgInfo.isNullOrEmpty()) {
            val map = HttpDataWraper.getObject(lastMsgInfo) as Hashtable<*, *>
            if (map.containsKey("sender")) {
                val sp = map["sender"] as String?
                if (!zuidListForDname.contains(sp)) zuidListForDname.add(sp)
                val msgobj = map["msg"]
                if (msgobj != null && msgobj is Hashtable<*, *>) {
                    val lmMsg = msgobj
                    val content = lmMsg["content"] as String?
                    val extraObj = lmMsg["extras"]
                    val lat = lmMsg["lat"]
                    val startDate = lmMsg["startdate"]
                    val mode = lmMsg["mode"] as String?
                    if (content == null && extraObj == null && lat == null && startDate == null) {
                        if (mode != null) {
                            // Modes are matched with contains, so the first branch whose substring
                            // appears is the one taken.
                            if (mode.contains("CALL_INFO")) {
                                // These casts are unchecked. A missing or non-table "msg",
                                // "caller" or "callee" entry throws, and the exception propagates
                                // to the caller.
                                val msgHashTable: Hashtable<*, *> = lmMsg["msg"] as Hashtable<*, *>
                                val callerHastable: Hashtable<*, *> = msgHashTable["caller"] as Hashtable<*, *>
                                val calleeHastable: Hashtable<*, *> = msgHashTable["callee"] as Hashtable<*, *>
                                val callerZuid = ZCUtil.getString(callerHastable["zuid"])
                                val calleeZuid = ZCUtil.getString(calleeHastable["zuid"])
                                if (!zuidListForDname.contains(callerZuid)) zuidListForDname.add(callerZuid)
                                if (!zuidListForDname.contains(calleeZuid)) zuidListForDname.add(calleeZuid)
                            } else if (mode.contains("CALLNOTIFICATION")) {
                                val msgHashTable: Hashtable<*, *> = lmMsg["msg"] as Hashtable<*, *>
                                val colleduserHastable: Hashtable<*, *> = msgHashTable["calleduser"] as Hashtable<*, *>
                                val zuid = ZCUtil.getString(colleduserHastable["zuid"])
                                if (!zuidListForDname.contains(zuid)) zuidListForDname.add(zuid)
                                if (!zuidListForDname.contains(zuid)) zuidListForDname.add(zuid)
                            } else if (mode.contains("MESSAGE_PINNED") || mode.contains("MESSAGE EDITED") || mode.contains("CHANNEL_VISIBILITY_CHANGE") || mode.contains("CONVERT_TO_CHANNEL") || mode.contains("BOT ADDED") || mode.contains("BOT REMOVED")) {
                                val opruser = lmMsg["opruser"]
                                val msgobj = lmMsg["msg"]
                                // The operator id is added only when both "opruser" and "msg" are
                                // tables.
                                if (opruser != null && opruser is Hashtable<*, *>) {
                                    if (msgobj != null && msgobj is Hashtable<*, *>) {
                                        val oprUserZuid = opruser["zuid"] as String?
                                        if (!zuidListForDname.contains(oprUserZuid)) zuidListForDname.add(oprUserZuid)
                                    }
                                }
                            } else if (mode.contains("USER ADDED") || mode.contains("USER DELETED")) {
                                val userslist = lmMsg["userslist"] as Hashtable<*, *>?
                                if (userslist != null) {
                                    // The keys of userslist are taken as the added or removed user
                                    // ids.
                                    for (k in userslist.keys) {
                                        val zuid = ZCUtil.getString(k)
                                        if (!zuidListForDname.contains(zuid)) zuidListForDname.add(zuid)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocking, with no search, default state.
     */
    fun getChatHistories(limit: Int, includeThreads: Boolean): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        return getCursor(null, limit, CUSTOM_STATE_DEFAULT, includeThreads)
    }

    /**
     * Blocking, with no search. currentState should be one of the CUSTOM_STATE constants; any
     * other value is built like the not-muted state.
     */
    fun getChatHistoryByState(currentState: Int, limit: Int, includeThreads: Boolean): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        return getCursor(null, limit, currentState, includeThreads)
    }

    /**
     * A null or blank query throws IllegalArgumentException before fetchMutex is taken.
     */
    suspend fun queryChatHistories(query: String?, limit: Int, includeThreads: Boolean): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        if ((query == null || query.trim { it <= ' ' }.isEmpty()))
            throw IllegalArgumentException("query can't be null or empty!")
        return getCursorInSus(query, limit, CUSTOM_STATE_DEFAULT, includeThreads)
    }

    suspend fun getChatHistoryByStateInSus(currentState: Int, limit: Int, includeThreads: Boolean): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        return getCursorInSus(null, limit, currentState, includeThreads)
    }

    suspend fun queryChatHistoryByStateInSus(queryStr: String?, currentState: Int, limit: Int, includeThreads: Boolean): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        if ((queryStr == null || queryStr.trim { it <= ' ' }.isEmpty()))
            throw IllegalArgumentException("queryStr can't be null or empty!")
        return getCursorInSus(queryStr, limit, currentState, includeThreads)
    }

    /**
     * Blocking search by state. A blank text throws before any database work.
     */
    fun queryChatHistoryByState(
        queryStr: String?,
        currentState: Int,
        limit: Int,
        includeThreads: Boolean
    ): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        if ((queryStr == null || queryStr.trim { it <= ' ' }.isEmpty()))
            throw IllegalArgumentException("queryStr can't be null or empty!")
        return getCursor(queryStr, limit, currentState, includeThreads)
    }

    /**
     * Unread state with no search. Threads affect both the query built and whether unread thread
     * rows are appended.
     */
    suspend fun getUnReadChatHistories(limit: Int, includeThreads: Boolean): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        return getCursorInSus(null, limit, CUSTOM_STATE_WITH_UNREAD, includeThreads)
    }

    suspend fun queryUnReadChatHistories(query: String?, limit: Int, includeThreads: Boolean): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        if ((query == null || query.trim { it <= ' ' }.isEmpty())) throw IllegalArgumentException("query can't be null or empty!")
        return getCursorInSus(query, limit, CUSTOM_STATE_WITH_UNREAD, includeThreads)
    }


    /**
     * Muted lists always pass false for threads, so thread rows never appear in them.
     */
    suspend fun getMutedChatHistories(limit: Int): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        return getCursorInSus(null, limit, CUSTOM_STATE_MUTED, false)
    }

    suspend fun queryMutedChatHistories(query: String?, limit: Int): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        if ((query == null || query.trim { it <= ' ' }.isEmpty())) throw IllegalArgumentException("query can't be null or empty!")
        return getCursorInSus(query, limit, CUSTOM_STATE_MUTED, false)
    }

    /**
     * Not-muted state. When threads are included, this state goes through sortAndMergeChats.
     */
    suspend fun getNonMutedChatHistories(limit: Int, includeThreads: Boolean): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        return getCursorInSus(null, limit, CUSTOM_STATE_NOT_MUTED, includeThreads)
    }

    suspend fun queryNonMutedChatHistories(query: String?, limit: Int, includeThreads: Boolean): Pair<MutableList<CommonChatHistory>, Hashtable<String, String>> {
        if ((query == null || query.trim { it <= ' ' }.isEmpty())) throw IllegalArgumentException("query can't be null or empty!")
        return getCursorInSus(query, limit, CUSTOM_STATE_NOT_MUTED, includeThreads)
    }

    /**
     * Returns SQL text for the state and search. With a search, two selects are joined by union
     * all. The first matches titles starting with the text, and the second matches titles
     * containing it but not starting with it, so no row matches both. Without a search, rows are
     * limited by last-sync time, except TYPE=7 rows, which are kept regardless.
     */
    fun getStringQuery(cliqUser: CliqUser, searchmsg: String?, count: Int, currentState: Int, isIncludeThreads: Boolean): String {
        // A count of 0 or less means no limit. Example: count 20 appends " limit 20" after the
        // ordering.
        var limitStr: String = if (count > 0) " limit " + count else ""
        if (searchmsg != null && searchmsg.trim { it <= ' ' }.isNotEmpty()) {
            // quotes are doubled so the search text stays inside the SQL string literal
            val safeSearch = searchmsg.replace("'", "''")
            return when (currentState) {
                CUSTOM_STATE_DEFAULT -> {
                    // Example for search "ab": "abc" matches this half; "xabc" matches only the
                    // second half, because of the not-like clause.
                    val unmuted = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1  and TITLE like '" + safeSearch + "%' and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    val unmutedExtra = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1  and TITLE like '%" + safeSearch + "%' and TITLE not like '" + safeSearch + "%' and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    // The history condition goes on each half separately. The order by and limit
                    // apply to the whole union.
                    unmuted + ChatHistoryQueries.getChatHistoryCondition() + " union all " + unmutedExtra + ChatHistoryQueries.getChatHistoryCondition() + " order by DRAFTTIME DESC,LMTIME DESC" + limitStr
                }
                CUSTOM_STATE_WITH_UNREAD -> {
                    val unmuted = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1 AND UNREAD>0  and TITLE like '" + safeSearch + "%' and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    val unmutedExtra = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1 AND UNREAD>0  and TITLE like '%" + safeSearch + "%' and TITLE not like '" + safeSearch + "%' and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    unmuted + ChatHistoryQueries.getChatHistoryCondition() + " union all " + unmutedExtra + ChatHistoryQueries.getChatHistoryCondition() + " order by DRAFTTIME DESC,LMTIME DESC" + limitStr
                }
                CUSTOM_STATE_MUTED -> {
                    // Muted means the mute interval is still in the future. Example: at server
                    // time 1000, MUTEINTERVAL 1500 is muted; 800, 0 or null are not.
                    val unmuted = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1 AND MUTEINTERVAL is not null and MUTEINTERVAL>0 and MUTEINTERVAL>=" + ChatConstants.getServerTime(cliqUser).toLong() + "  and TITLE like '" + safeSearch + "%' and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    val unmutedExtra = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1 AND MUTEINTERVAL is not null and MUTEINTERVAL>0 and MUTEINTERVAL>=" + ChatConstants.getServerTime(cliqUser).toLong() + "  and TITLE like '%" + safeSearch + "%' and TITLE not like '" + safeSearch + "%' and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    unmuted + ChatHistoryQueries.getChatHistoryCondition() + " union all " + unmutedExtra + ChatHistoryQueries.getChatHistoryCondition() + " order by DRAFTTIME DESC,LMTIME DESC" + limitStr
                }
                else -> {
                    // Reached by the not-muted state and by any other value. It is the exact
                    // inverse of the muted filter.
                    val unmuted = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1 AND (MUTEINTERVAL is null or MUTEINTERVAL==0 or MUTEINTERVAL<" + ChatConstants.getServerTime(cliqUser).toLong() + ")  and TITLE like '" + safeSearch + "%' and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    val unmutedExtra = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1 AND (MUTEINTERVAL is null or MUTEINTERVAL==0 or MUTEINTERVAL<" + ChatConstants.getServerTime(cliqUser).toLong() + ")  and TITLE like '%" + safeSearch + "%' and TITLE not like '" + safeSearch + "%' and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    unmuted + ChatHistoryQueries.getChatHistoryCondition() + " union all " + unmutedExtra + ChatHistoryQueries.getChatHistoryCondition() + " order by DRAFTTIME DESC,LMTIME DESC" + limitStr
                }
            }
        } else {
            when (currentState) {
                CUSTOM_STATE_DEFAULT -> {
                    // Keeps rows whose last message or draft time is at or after the least chat
                    // sync time, plus TYPE=7 rows.
                    val unmuted = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1 and " +
                            "(a.LMTIME>='" + ZCUtil.getLeastChatSyncTime(cliqUser) + "' OR a.DRAFTTIME>='" + ZCUtil.getLeastChatSyncTime(cliqUser) + "' OR a.TYPE=7) and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    return unmuted + ChatHistoryQueries.getChatHistoryCondition() + " order by DRAFTTIME DESC,LMTIME DESC" + limitStr
                }
                CUSTOM_STATE_WITH_UNREAD -> {
                    // The ids of chats with unread threads depend on isIncludeThreads and are
                    // passed to both helper queries.
                    val unReadChatHistoryIds = ThreadUtil.getUnreadThreadParentChids(cliqUser, isIncludeThreads)
                    val unmuted = ChatHistoryQueries.getUnMutedQuery(cliqUser, unReadChatHistoryIds)
                    val muted = ChatHistoryQueries.getMutedQuery(cliqUser, unReadChatHistoryIds)
                    // The limit comes after the union, so it caps the combined unmuted and muted
                    // rows.
                    return unmuted + " union all " + muted + limitStr
                }
                CUSTOM_STATE_MUTED -> {
                    val unmuted = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1 AND MUTEINTERVAL is not null and MUTEINTERVAL>0 and MUTEINTERVAL>=" + ChatConstants.getServerTime(cliqUser).toLong() + " and " +
                            "(a.LMTIME>='" + ZCUtil.getLeastChatSyncTime(cliqUser) + "' OR a.TYPE=7 OR a.DRAFTTIME>='" + ZCUtil.getLeastChatSyncTime(cliqUser) + "') and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    return unmuted + ChatHistoryQueries.getChatHistoryCondition() + " order by DRAFTTIME DESC,LMTIME DESC" + limitStr
                }
                else -> {
                    val unmuted = "select a.*" + ChatServiceUtil.getJoinSelectQuery() +
                            " from zohochathistory" +
                            ChatServiceUtil.getJoinQuery() +
                            " where a.SYNC>=-1 AND (MUTEINTERVAL is null or MUTEINTERVAL<" + ChatConstants.getServerTime(cliqUser).toLong() + " or MUTEINTERVAL==0) and " +
                            "(a.LMTIME>='" + ZCUtil.getLeastChatSyncTime(cliqUser) + "' OR a.TYPE=7 OR a.DRAFTTIME>='" + ZCUtil.getLeastChatSyncTime(cliqUser) + "') and " + ModulePermissionUtil.getChatPermissionQuery(cliqUser, "a")
                    return unmuted + ChatHistoryQueries.getChatHistoryCondition() + " order by DRAFTTIME DESC,LMTIME DESC" + limitStr
                }
            }
        }
    }

    /**
     * Values passed as currentState. getStringQuery, getCursor and sortAndMergeChats branch on
     * them.
     */
    private const val CUSTOM_STATE_DEFAULT = 1
    private const val CUSTOM_STATE_WITH_UNREAD = 2
    private const val CUSTOM_STATE_MUTED = 3
    private const val CUSTOM_STATE_NOT_MUTED = 4
}
