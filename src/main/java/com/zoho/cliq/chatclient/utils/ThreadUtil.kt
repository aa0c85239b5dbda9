/*
 * Keeps thread chats and their followers on this device and runs the thread requests that change
 * them. Reads go through queryThreads, which turns each row into ThreadData via readThread. Writes
 * build ContentValues and pass them to update or updateThread. Server calls run through
 * CliqExecutor, and their listeners write the confirmed result locally. The writers then send a
 * local broadcast, either "popup" or THREAD_FOLLOWER_INFO. Followers are stored through the Room
 * DAO rather than plain SQL. Database errors are caught and come back as an empty list, false,
 * null, 0 or no change.
 */
package com.zoho.cliq.chatclient.utils

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.Intent
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.ThreadChat
import com.zoho.cliq.chatclient.constants.BroadcastConstants
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.entities.ThreadData
import com.zoho.cliq.chatclient.local.entities.ThreadFollowersData
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.AddThreadFollowersTask
import com.zoho.cliq.chatclient.remote.tasks.CloseOrReopenThreadTask
import com.zoho.cliq.chatclient.remote.tasks.FollowUnfollowThreadTask
import com.zoho.cliq.chatclient.remote.tasks.ThreadFollowersUnFollowersTask
import com.zoho.wms.common.HttpDataWraper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Hashtable

/**
 * Local state of thread chats (the thread_data and thread_followers_data tables of the Room
 * database) and the thread requests that change it. Rows are read and written with plain SQL on
 * the database's writable connection, so every call runs on the caller's thread.
 */
object ThreadUtil {

    /**
     * All plain-SQL reads and writes in this object target this table; followers are handled
     * through the Room DAO instead.
     */
    private const val TABLE = "thread_data"

    /**
     * Looks up the given user's database on every call; this object caches no connection of its
     * own.
     */
    private fun db(cliqUser: CliqUser?): SupportSQLiteDatabase =
        CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser).openHelper.writableDatabase

    /**
     * SQLite has no boolean type, so flags are stored as 1 or 0, and readThread reads them back as
     * "equals 1".
     */
    private fun ContentValues.putBoolean(key: String, value: Boolean) = put(key, if (value) 1 else 0)

    /**
     * Reads the cursor's current row by column name. A column missing from the cursor gives null
     * text or 0, and NULL text gives null. The three id fields turn null into an empty string, so
     * they are never null in ThreadData.
     */
    private fun readThread(cursor: Cursor): ThreadData {
        fun str(column: String): String? = cursor.getColumnIndex(column).let { if (it >= 0 && !cursor.isNull(it)) cursor.getString(it) else null }
        fun int(column: String): Int = cursor.getColumnIndex(column).let { if (it >= 0) cursor.getInt(it) else 0 }
        fun long(column: String): Long = cursor.getColumnIndex(column).let { if (it >= 0) cursor.getLong(it) else 0L }
        return ThreadData(
            threadChatId = str("thread_chat_id") ?: "",
            msgUid = str("message_uid") ?: "",
            parentChatId = str("parent_chat_id") ?: "",
            isFollowed = int("is_followed") == 1,
            threadTitle = str("thread_title"),
            followersCount = int("followers_count"),
            threadMessageCount = int("thread_message_count"),
            threadUnreadMessageCount = int("thread_unread_message_count"),
            threadUnreadMessageTime = long("thread_unread_message_time"),
            threadLMInfo = str("thread_lm_info"),
            threadLMTime = long("thread_lm_time"),
            threadParentMsgSenderId = str("thread_parent_msg_sender_id"),
            threadParentTitle = str("thread_parent_title"),
            isThreadPinned = int("is_pinned") == 1,
            isThreadClosed = int("is_closed") == 1,
            isPrivate = int("is_private") == 1,
            draft = str("draft"),
            draftTime = long("draft_time"),
            lastReadMsguid = str("last_read_msguid"),
            offlineTime = long("offline_time")
        )
    }

    /**
     * The cursor is closed by use even if mapping throws. A failure returns the rows collected
     * before it, which may be none.
     */
    private fun queryThreads(cliqUser: CliqUser?, sql: String, args: Array<Any?> = emptyArray()): List<ThreadData> {
        val list = ArrayList<ThreadData>()
        try {
            db(cliqUser).query(sql, args).use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(readThread(cursor))
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return list
    }

    private fun update(cliqUser: CliqUser?, values: ContentValues, where: String, args: Array<Any?>): Int {
        return try {
            // With CONFLICT_REPLACE, an update that would break a unique constraint deletes the
            // conflicting row instead of failing. The result is the number of rows changed, or 0
            // on error.
            db(cliqUser).update(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values, where, args)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            0
        }
    }

    private fun updateThread(cliqUser: CliqUser?, tcId: String?, values: ContentValues): Int {
        // A null id returns 0 without touching the database.
        if (tcId == null) return 0
        return update(cliqUser, values, "thread_chat_id=?", arrayOf(tcId))
    }

    /**
     * Sends a local broadcast with action "popup" and fixed message and index extras. A null chid
     * leaves the chid extra out, which the sync paths use for a general refresh.
     */
    private fun notifyThreads(chid: String?) {
        val extras = Bundle()
        extras.putString("message", "popup")
        extras.putString("index", "0")
        chid?.let { extras.putString("chid", it) }
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(Intent("popup").putExtras(extras))
    }

    // ------------------------------------------------------------------ reads

    @JvmStatic
    fun isThreadChat(cliqUser: CliqUser?, chid: String?): Boolean {
        if (chid.isNullOrEmpty()) return false
        return try {
            // COUNT(*) always yields one row, so the check rests on the count. A query error
            // counts as not a thread chat.
            db(cliqUser).query("SELECT COUNT(*) FROM $TABLE WHERE thread_chat_id=?", arrayOf<Any?>(chid)).use { it.moveToFirst() && it.getInt(0) > 0 }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            false
        }
    }

    @JvmStatic
    fun fetchThreadDataByTcId(cliqUser: CliqUser?, tcId: String?): ThreadData? {
        // Null comes back for a null id, when no row matches, or when the read fails.
        if (tcId == null) return null
        return queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE thread_chat_id=?", arrayOf(tcId)).firstOrNull()
    }

    /** True when the message with the msguid is the root of a stored thread. */
    @JvmStatic
    fun isThreadLinkedMessage(msgUid: String?, cliqUser: CliqUser?): Boolean {
        if (msgUid == null) return false
        // Reads a full row with LIMIT 1 only to test existence; a failed read counts as false.
        return queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE message_uid=? LIMIT 1", arrayOf(msgUid)).isNotEmpty()
    }

    /** The stored thread whose root is the message with the msguid, if any. */
    @JvmStatic
    fun fetchThreadDataByMsgUid(cliqUser: CliqUser?, msgUid: String?): ThreadData? {
        if (msgUid == null) return null
        return queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE message_uid=? LIMIT 1", arrayOf(msgUid)).firstOrNull()
    }

    /** Threads of a parent chat, the followed ones only when isFollow, newest first. */
    @JvmStatic
    fun fetchAllThreads(cliqUser: CliqUser?, parentChatId: String?, isFollow: Boolean?): List<ThreadData> {
        // A null isFollow takes the unfiltered branch, like false. A null parentChatId is bound as
        // NULL, which never equals, so the list is empty.
        return if (isFollow == true) {
            queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE parent_chat_id=? AND is_followed=1 ORDER BY thread_lm_time DESC", arrayOf(parentChatId))
        } else {
            queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE parent_chat_id=? ORDER BY thread_lm_time DESC", arrayOf(parentChatId))
        }
    }

    /**
     * Runs the same query on the IO dispatcher for coroutine callers; fetchAllThreads itself
     * blocks its calling thread.
     */
    suspend fun fetchAllThreadsSuspend(cliqUser: CliqUser?, parentChatId: String?, isFollow: Boolean?): List<ThreadData> =
        withContext(Dispatchers.IO) { fetchAllThreads(cliqUser, parentChatId, isFollow) }

    /** Followed threads for the chat list, newest first. */
    @JvmStatic
    fun fetchAllThreadsForList(cliqUser: CliqUser?): List<ThreadData> =
        queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE is_followed=1 ORDER BY thread_lm_time DESC")

    /**
     * Returns only rows that are both followed and pinned; a pinned thread the user no longer
     * follows is left out.
     */
    @JvmStatic
    fun fetchPinnedThreadsForList(cliqUser: CliqUser?): List<ThreadData> =
        queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE is_followed=1 AND is_pinned=1 ORDER BY thread_lm_time DESC")

    /**
     * A thread counts as unread only by a positive unread count; the unread time is not consulted.
     */
    @JvmStatic
    fun fetchUnreadThreadsForList(cliqUser: CliqUser?): List<ThreadData> =
        queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE is_followed=1 AND thread_unread_message_count>0 ORDER BY thread_lm_time DESC")

    /** Followed threads whose title matches the LIKE pattern key (e.g. "%plan%"). */
    @JvmStatic
    fun fetchAllThreadsListForSearch(cliqUser: CliqUser?, key: String?, limit: Int): List<ThreadData> =
        queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE is_followed=1 AND thread_title LIKE ? ORDER BY thread_lm_time DESC" + (if (limit > 0) " LIMIT $limit" else ""), arrayOf(key ?: "%"))

    /**
     * Works like the plain title search but skips the given thread ids. A null key matches every
     * non-null title, and a limit of 0 or less adds no LIMIT.
     */
    @JvmStatic
    fun fetchAllThreadsListForSearchExceptPinnedInFolder(cliqUser: CliqUser?, key: String?, limit: Int, chatListInPinFolder: List<String>?): List<ThreadData> {
        val excluded = chatListInPinFolder.orEmpty()
        // One placeholder per excluded id keeps the ids out of the SQL text; for example two ids
        // give " AND thread_chat_id NOT IN (?,?)". With no ids the clause is left out entirely.
        val notIn = if (excluded.isEmpty()) "" else " AND thread_chat_id NOT IN (" + excluded.joinToString(",") { "?" } + ")"
        val args = ArrayList<Any?>()
        // Bind order must match placeholder order: the LIKE key first, then the excluded ids in
        // list order.
        args.add(key ?: "%")
        args.addAll(excluded)
        return queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE is_followed=1 AND thread_title LIKE ?$notIn ORDER BY thread_lm_time DESC" + (if (limit > 0) " LIMIT $limit" else ""), args.toTypedArray())
    }

    /** Open threads the user follows whose title or parent title contains the key. */
    fun getOpenAndFollowingThreads(cliqUser: CliqUser?, searchKey: String?, limit: Int): List<ThreadChat> {
        // Wraps the key in % so it matches anywhere in the text. A null key gives "%%", which
        // matches any non-null title or parent title. % and _ typed inside the key still act as
        // wildcards.
        val like = "%" + (searchKey ?: "") + "%"
        return queryThreads(
            cliqUser,
            "SELECT * FROM $TABLE WHERE is_followed=1 AND is_closed=0 AND (thread_title LIKE ? OR thread_parent_title LIKE ?) ORDER BY thread_lm_time DESC" + (if (limit > 0) " LIMIT $limit" else ""),
            arrayOf(like, like)
        ).map {
            // The positional nulls, 0L and false are fixed values, not read from the row.
            // isPrivate is passed as 1 or 0.
            ThreadChat(it.threadChatId, it.threadTitle, it.followersCount, it.draft, null, null, 0L, false, if (it.isPrivate) 1 else 0, it.isFollowed, it.parentChatId, it.msgUid, it.threadUnreadMessageTime, it.threadParentTitle, it.isThreadClosed)
        }
    }

    /** Unread threads of a parent chat. */
    @JvmStatic
    fun unreadThreadList(cliqUser: CliqUser?, parentChatId: String?): List<ThreadData> =
        queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE parent_chat_id=? AND thread_unread_message_count>0", arrayOf(parentChatId))

    /** True when a followed thread is unread, in the given parent chat or (null) anywhere. */
    @JvmStatic
    fun hasUnreadThreads(cliqUser: CliqUser?, parentChatId: String?): Boolean {
        // A null parent searches every followed thread; LIMIT 1 stops at the first unread one.
        return if (parentChatId == null) {
            queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE is_followed=1 AND thread_unread_message_count>0 LIMIT 1").isNotEmpty()
        } else {
            queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE parent_chat_id=? AND is_followed=1 AND thread_unread_message_count>0 LIMIT 1", arrayOf(parentChatId)).isNotEmpty()
        }
    }

    /** The given chat ids that are thread chats. */
    @JvmStatic
    fun getThreadChats(cliqUser: CliqUser?, chIds: List<String>): List<String> {
        // Returning early avoids building an empty "IN ()" list.
        if (chIds.isEmpty()) return emptyList()
        // Ids not stored are dropped, and duplicates in the input come back once. With no ORDER
        // BY, the result order need not follow the input.
        return queryThreads(cliqUser, "SELECT * FROM $TABLE WHERE thread_chat_id IN (" + chIds.joinToString(",") { "?" } + ")", chIds.toTypedArray<Any?>()).map { it.threadChatId }
    }

    /** Parent chat id to its number of unread followed threads. */
    @JvmStatic
    fun getUnreadThreadCountMap(cliqUser: CliqUser?): HashMap<String, Int> {
        val map = HashMap<String, Int>()
        // Counts rows per parent; for example three unread followed threads under chat A give A to
        // 3. A parent with none is absent from the map rather than 0.
        fetchUnreadThreadsForList(cliqUser).forEach { map[it.parentChatId] = (map[it.parentChatId] ?: 0) + 1 }
        return map
    }

    suspend fun getUnreadThreadCountMapInSus(cliqUser: CliqUser?): HashMap<String, Int> =
        withContext(Dispatchers.IO) { getUnreadThreadCountMap(cliqUser) }

    /** Parent chat id to the last message time of its newest followed thread. */
    @JvmStatic
    fun getRecentThreadMap(cliqUser: CliqUser?): HashMap<String, Long> {
        val map = HashMap<String, Long>()
        fetchAllThreadsForList(cliqUser).forEach {
            // Keeps the largest last-message time per parent. Because a missing key compares as 0,
            // a thread whose time is 0 or less is never recorded.
            if (it.threadLMTime > (map[it.parentChatId] ?: 0L)) map[it.parentChatId] = it.threadLMTime
        }
        return map
    }

    suspend fun getRecentThreadMapInSus(cliqUser: CliqUser?): HashMap<String, Long> =
        withContext(Dispatchers.IO) { getRecentThreadMap(cliqUser) }

    /**
     * "(...)" list of the parent chat ids that have unread followed threads, for "CHATID in";
     * "('')" when threads are not included or none is unread.
     */
    @JvmStatic
    fun getUnreadThreadParentChids(cliqUser: CliqUser?, isIncludeThreads: Boolean): String {
        // distinct keeps each parent once even when it has several unread threads.
        val ids = if (isIncludeThreads) fetchUnreadThreadsForList(cliqUser).map { it.parentChatId }.distinct() else emptyList()
        // "('')" keeps "CHATID in" valid SQL when there are no ids to list.
        if (ids.isEmpty()) return "('')"
        // Each id is quoted with its single quotes doubled, e.g. a'b becomes 'a''b', because the
        // list is pasted into SQL text rather than bound.
        return ids.joinToString(",", "(", ")") { "'" + it.replace("'", "''") + "'" }
    }

    /**
     * Reply mode of a channel (ZohoChatContract.REPLYMODE value); chats other than channels reply
     * normally.
     */
    @JvmStatic
    fun getReplyMode(cliqUser: CliqUser?, chatType: Int, chatId: String): Int {
        // Only channels have a stored reply mode; any other chat type gets NORMAL without a query.
        if (chatType != com.zoho.messenger.api.BaseChatAPI.handlerType.CHANNEL.numericType) {
            return ZohoChatContract.REPLYMODE.NORMAL.value()
        }
        var mode = ZohoChatContract.REPLYMODE.NORMAL.value()
        try {
            // The chat id is inlined with quotes doubled. A null cursor, a missing channel row or
            // a query error leaves mode at NORMAL.
            com.zoho.cliq.chatclient.local.provider.CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select REPLYMODE from zohochannel where CHATID='" + chatId.replace("'", "''") + "'")?.use {
                if (it.moveToFirst()) mode = it.getInt(0)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return mode
    }

    // ------------------------------------------------------------------ followers

    @JvmStatic
    fun fetchThreadFollowers(cliqUser: CliqUser?, tcId: String): List<ThreadFollowersData> =
        CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser).threadFollowersDataDao().getThreadFollowers(tcId)

    /**
     * Followers of the thread as member rows for the member list (ZUID, DNAME, EMAIL, ZOID, UNAME
     * and ROLE as a member), those whose name or email starts with the search text when given.
     */
    @JvmStatic
    fun getThreadFollowers(cliqUser: CliqUser, tcId: String, search: String?): ArrayList<HashMap<*, *>> {
        val list = ArrayList<HashMap<*, *>>()
        fetchThreadFollowers(cliqUser, tcId).forEach { follower ->
            val key = search?.trim()
            if (!key.isNullOrEmpty()) {
                // Matching ignores case: the name starts with the key, a later word of the name
                // starts with it, or the email starts with it. For example "ann" matches "Ann Lee"
                // and "Jo Annet". A null or blank search lists every follower.
                val matches = (follower.dname?.startsWith(key, true) == true) || (follower.dname?.contains(" $key", true) == true) || (follower.email?.startsWith(key, true) == true)
                if (!matches) return@forEach
            }
            val map = HashMap<String, Any?>()
            map["ZUID"] = follower.zuid
            map["DNAME"] = follower.dname
            map["EMAIL"] = follower.email
            map["ZOID"] = follower.zoid
            map["UNAME"] = follower.uname
            // Follower rows hold no role, so each map gets the plain member value.
            map["ROLE"] = ZohoChatContract.CHANNELMEMBERROLE.MEMBER.value()
            list.add(map)
        }
        return list
    }

    /**
     * Fetches the followers of the thread from the server into thread_followers_data and sends
     * the thread follower broadcast when done.
     */
    @JvmStatic
    fun getThreadFollowersList(cliqUser: CliqUser, tcId: String?) {
        if (tcId == null) return
        // The request runs through CliqExecutor, so this method returns before the table changes;
        // the listener does the write later.
        CliqExecutor.execute(ThreadFollowersUnFollowersTask(cliqUser, tcId, "followers"), object : CliqTask.Listener() {
            override fun completed(currentuser: CliqUser?, response: CliqResponse?) {
                try {
                    // The body is parsed by HttpDataWraper, and the follower list is taken from
                    // its "data" key. A missing body or an unexpected shape returns before
                    // anything is deleted, so the stored followers and count stay as they were.
                    val data = HttpDataWraper.getObject(response?.data as String?) as? Hashtable<*, *> ?: return
                    val followers = data["data"] as? ArrayList<*> ?: return
                    val dao = CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser).threadFollowersDataDao()
                    // The thread's old followers are deleted first, so the stored list is replaced
                    // by the server's rather than merged with it.
                    dao.deleteThreadFollowers(tcId)
                    followers.forEach { item ->
                        val user = item as? Hashtable<*, *> ?: return@forEach
                        // The user id may come under either "id" or "zuid"; an entry with neither
                        // is skipped.
                        val zuid = ZCUtil.getString(user["id"]) ?: ZCUtil.getString(user["zuid"]) ?: return@forEach
                        // Each field tries a second key name when the first is absent, e.g. name
                        // then dname, email_id then email, organization_id then zoid.
                        dao.insertThreadFollowersData(ThreadFollowersData(0, tcId, zuid, ZCUtil.getString(user["uname"]), ZCUtil.getString(user["name"]) ?: ZCUtil.getString(user["dname"]), ZCUtil.getString(user["email_id"]) ?: ZCUtil.getString(user["email"]), ZCUtil.getString(user["organization_id"]) ?: ZCUtil.getString(user["zoid"])))
                    }
                    val values = ContentValues()
                    // The count is the size of the server list, and it overwrites the count that
                    // follow and unfollow adjusted locally.
                    values.put("followers_count", followers.size)
                    updateThread(cliqUser, tcId, values)
                    val extras = Bundle()
                    extras.putString("chid", tcId)
                    // Sent only after the followers and count are written, with the thread id
                    // under chid.
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(Intent(BroadcastConstants.THREAD_FOLLOWER_INFO).putExtras(extras))
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        })
    }

    /** Adds ("add") or removes (any other mode) followers, then refreshes the follower list. */
    @JvmStatic
    fun addOrRemoveThreadFollowers(cliqUser: CliqUser, tcId: String, zuids: List<*>, mode: String) {
        // Ids may arrive as plain values, Pairs or Map entries; the first element or the key is
        // taken. Null items and null keys are dropped, so Pair("7", "Ann") gives "7".
        val ids = zuids.mapNotNull {
            when (it) {
                is Pair<*, *> -> it.first?.toString()
                is Map.Entry<*, *> -> it.key?.toString()
                else -> it?.toString()
            }
        }
        CliqExecutor.execute(AddThreadFollowersTask(cliqUser, tcId, ids, mode), object : CliqTask.Listener() {
            override fun completed(currentuser: CliqUser?, response: CliqResponse?) {
                // Refetches the follower list without checking the response code.
                getThreadFollowersList(cliqUser, tcId)
            }
        })
    }

    // ------------------------------------------------------------------ writes

    @JvmStatic
    fun insertThreadData(
        cliqUser: CliqUser?, tcId: String?, msgUid: String?, parentChatId: String?, isFollowed: Boolean, threadTitle: String?,
        followersCount: Int, messageCount: Int, unreadCount: Int, unreadTime: Long, lmInfo: String?, lmTime: Long,
        parentMsgSenderId: String?, parentTitle: String?, isPinned: Boolean, isClosed: Boolean, isPrivate: Boolean
    ) {
        // A null thread id writes nothing. If the insert conflicts with a stored row,
        // CONFLICT_REPLACE deletes that row first, so columns not put here, such as draft and
        // last_read_msguid, are not carried over.
        if (tcId == null) return
        try {
            val values = ContentValues()
            values.put("thread_chat_id", tcId)
            // A null msguid or parent id is stored as an empty string, the same value readThread
            // gives for them.
            values.put("message_uid", msgUid ?: "")
            values.put("parent_chat_id", parentChatId ?: "")
            values.putBoolean("is_followed", isFollowed)
            values.put("thread_title", threadTitle)
            values.put("followers_count", followersCount)
            values.put("thread_message_count", messageCount)
            values.put("thread_unread_message_count", unreadCount)
            values.put("thread_unread_message_time", unreadTime)
            values.put("thread_lm_info", lmInfo)
            values.put("thread_lm_time", lmTime)
            values.put("thread_parent_msg_sender_id", parentMsgSenderId)
            values.put("thread_parent_title", parentTitle)
            values.putBoolean("is_pinned", isPinned)
            values.putBoolean("is_closed", isClosed)
            values.putBoolean("is_private", isPrivate)
            values.put("draft_time", 0L)
            values.put("offline_time", 0L)
            db(cliqUser).insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /** Inserts a thread of a chat-list response, or updates the stored one keeping local state. */
    private fun upsertFromTable(cliqUser: CliqUser?, thread: Hashtable<*, *>) {
        val tcId = ZCUtil.getString(thread["chid"]) ?: return
        // Read only to choose between an update and an insert.
        val existing = fetchThreadDataByTcId(cliqUser, tcId)
        val values = ContentValues()
        // Only keys present in the response are put, so an update leaves other columns untouched,
        // such as the unread count and time, is_private and offline_time.
        thread["parentmsguid"]?.let { values.put("message_uid", ZCUtil.getString(it)) }
        thread["parentchatid"]?.let { values.put("parent_chat_id", ZCUtil.getString(it)) }
        thread["isfollower"]?.let { values.putBoolean("is_followed", ZCUtil.getBoolean(it)) }
        thread["followerscount"]?.let { values.put("followers_count", ZCUtil.getInteger(it)) }
        thread["messagecount"]?.let { values.put("thread_message_count", ZCUtil.getInteger(it)) }
        thread["threadtitle"]?.let { values.put("thread_title", ZCUtil.getString(it)) }
        thread["parenttitle"]?.let { values.put("thread_parent_title", ZCUtil.getString(it)) }
        // lastmsginfo is stored as text: a String as it is, any other value through
        // HttpDataWraper.getString.
        thread["lastmsginfo"]?.let { values.put("thread_lm_info", if (it is String) it else HttpDataWraper.getString(it)) }
        thread["lmtime"]?.let { values.put("thread_lm_time", ZCUtil.getLong(it)) }
        thread["parentmsgsender"]?.let { values.put("thread_parent_msg_sender_id", ZCUtil.getString(it)) }
        thread["ispinned"]?.let { values.putBoolean("is_pinned", ZCUtil.getBoolean(it)) }
        thread["isclosed"]?.let { values.putBoolean("is_closed", ZCUtil.getBoolean(it)) }
        thread["draft"]?.let { values.put("draft", ZCUtil.getString(it)) }
        thread["drafttime"]?.let { values.put("draft_time", ZCUtil.getLong(it)) }
        if (existing != null) {
            updateThread(cliqUser, tcId, values)
        } else {
            values.put("thread_chat_id", tcId)
            if (!values.containsKey("message_uid")) values.put("message_uid", "")
            if (!values.containsKey("parent_chat_id")) values.put("parent_chat_id", "")
            // A new row is taken as followed unless the response says otherwise.
            if (!values.containsKey("is_followed")) values.putBoolean("is_followed", true)
            // The table's counts, times and flags are NOT NULL without defaults.
            listOf("followers_count", "thread_message_count", "thread_unread_message_count", "thread_unread_message_time",
                "thread_lm_time", "is_pinned", "is_closed", "is_private", "draft_time", "offline_time")
                .forEach { if (!values.containsKey(it)) values.put(it, 0) }
            try {
                db(cliqUser).insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    /** Threads of a chat-history sync ("chid", "parentmsguid", "threadtitle", ...). */
    @JvmStatic
    fun insertOrUpdateThreadGetChats(cliqUser: CliqUser?, threadChats: ArrayList<Hashtable<String, Any>>) {
        // Each entry is stored on its own, with no shared transaction.
        threadChats.forEach { upsertFromTable(cliqUser, it) }
        // Notifies once per batch, and only when the batch had entries.
        if (threadChats.isNotEmpty()) notifyThreads(null)
    }

    /** Threads found in the messages of a transcript sync. */
    @JvmStatic
    fun insertOrUpdateThreadSyncMessageChats(cliqUser: CliqUser?, threadChats: ArrayList<Hashtable<*, *>>) {
        // Unlike the chat-history path, no broadcast is sent here.
        threadChats.forEach { upsertFromTable(cliqUser, it) }
    }

    /** Threads of one chat as returned by the threads API. */
    @JvmStatic
    fun insertOrUpdateAllThreadsOfChat(cliqUser: CliqUser?, threadDataList: ArrayList<*>) {
        // Renames each threads-API entry's keys to the chat-list names that upsertFromTable reads,
        // then stores it the same way. Entries that are not Hashtables are skipped.
        threadDataList.forEach { item ->
            val thread = item as? Hashtable<*, *> ?: return@forEach
            val table = Hashtable<String, Any>()
            (ZCUtil.getString(thread["chat_id"]) ?: ZCUtil.getString(thread["id"]))?.let { table["chid"] = it }
            thread["message_id"]?.let { table["parentmsguid"] = it }
            thread["parent_chat_id"]?.let { table["parentchatid"] = it }
            thread["is_follower"]?.let { table["isfollower"] = it }
            thread["follower_count"]?.let { table["followerscount"] = it }
            thread["message_count"]?.let { table["messagecount"] = it }
            thread["title"]?.let { table["threadtitle"] = it }
            // Only the exact state "closed" stores the thread as closed; any other state, e.g.
            // "open", stores it as not closed.
            thread["thread_state"]?.let { table["isclosed"] = it == "closed" }
            thread["last_message_info"]?.let { table["lastmsginfo"] = it }
            thread["last_modified_time"]?.let { table["lmtime"] = it }
            upsertFromTable(cliqUser, table)
        }
        // Broadcasts even when the list was empty or every entry was skipped.
        notifyThreads(null)
    }

    @JvmStatic
    fun updateJoinChatInfo(cliqUser: CliqUser?, tcId: String, parentChatId: String, threadMsgUid: String) {
        // A thread not yet stored gets a followed row with zero counts and times. A stored thread
        // is marked followed and gets its parent and msguid overwritten, keeping its counts and
        // titles.
        if (fetchThreadDataByTcId(cliqUser, tcId) == null) {
            insertThreadData(cliqUser, tcId, threadMsgUid, parentChatId, true, null, 0, 0, 0, 0L, null, 0L, null, null, false, false, false)
        } else {
            val values = ContentValues()
            values.putBoolean("is_followed", true)
            values.put("parent_chat_id", parentChatId)
            values.put("message_uid", threadMsgUid)
            updateThread(cliqUser, tcId, values)
        }
    }

    @JvmStatic
    fun updateLMInfoAndTime(cliqUser: CliqUser?, tcId: String?, lmInfo: String?, lmTime: Long, parentMsgSenderId: String?) {
        val values = ContentValues()
        values.put("thread_lm_info", lmInfo)
        values.put("thread_lm_time", lmTime)
        // A null sender keeps the stored sender id. The info and time are always written,
        // including null info.
        parentMsgSenderId?.let { values.put("thread_parent_msg_sender_id", it) }
        updateThread(cliqUser, tcId, values)
    }

    /** A transcript sync of a thread chat updates its last message when it is newer. */
    @JvmStatic
    fun checkAndUpdateLMinfoAndTime(cliqUser: CliqUser?, tcId: String?, lmInfo: String?, lmTime: Long) {
        val data = fetchThreadDataByTcId(cliqUser, tcId) ?: return
        // Equal times still update. For example, with a stored time of 1000, an incoming 900 is
        // ignored and 1000 or 1200 is written. A thread not stored changes nothing.
        if (lmTime >= data.threadLMTime) {
            updateLMInfoAndTime(cliqUser, tcId, lmInfo, lmTime, null)
        }
    }

    @JvmStatic
    fun updateLMTime(cliqUser: CliqUser?, tcId: String?, time: Long) {
        val values = ContentValues()
        values.put("thread_lm_time", time)
        updateThread(cliqUser, tcId, values)
    }

    /** Adds count to the unread message count of the thread. */
    @JvmStatic
    fun updateUnreadCount(cliqUser: CliqUser?, tcId: String?, count: Int) {
        // Adds to the stored value read just before, e.g. stored 5 with count -2 writes 3. A
        // thread not stored is ignored.
        val data = fetchThreadDataByTcId(cliqUser, tcId) ?: return
        val values = ContentValues()
        values.put("thread_unread_message_count", data.threadUnreadMessageCount + count)
        updateThread(cliqUser, tcId, values)
    }

    @JvmStatic
    fun updateUnreadTime(cliqUser: CliqUser?, tcId: String?, time: Long) {
        val values = ContentValues()
        values.put("thread_unread_message_time", time)
        updateThread(cliqUser, tcId, values)
    }

    /** Adds count to the message count of the thread. */
    @JvmStatic
    fun updateMsgCount(cliqUser: CliqUser?, tcId: String?, count: Int) {
        // For example stored 10 with count 1 writes 11. A thread not stored is ignored.
        val data = fetchThreadDataByTcId(cliqUser, tcId) ?: return
        val values = ContentValues()
        values.put("thread_message_count", data.threadMessageCount + count)
        updateThread(cliqUser, tcId, values)
    }

    @JvmStatic
    fun updateThreadTitle(cliqUser: CliqUser?, tcId: String?, title: String?) {
        val values = ContentValues()
        values.put("thread_title", title)
        updateThread(cliqUser, tcId, values)
    }

    /** A renamed channel renames the parent title of its threads. */
    @JvmStatic
    fun updateThreadParentTitleOfChannels(cliqUser: CliqUser?, parentChatId: String?, title: String?) {
        // Updates every thread row of that parent in one statement; a null parent changes nothing.
        if (parentChatId == null) return
        val values = ContentValues()
        values.put("thread_parent_title", title)
        update(cliqUser, values, "parent_chat_id=?", arrayOf(parentChatId))
    }

    @JvmStatic
    fun updateFollowThread(cliqUser: CliqUser?, tcId: String?, follow: Boolean, followersCount: Int) {
        val values = ContentValues()
        values.putBoolean("is_followed", follow)
        values.put("followers_count", followersCount)
        updateThread(cliqUser, tcId, values)
        // The broadcast carries the thread id and is sent even when the row update changed
        // nothing.
        notifyThreads(tcId)
    }

    /** Follows or unfollows the thread; the local row changes once the server confirms. */
    @JvmStatic
    fun followUnfollowThread(cliqUser: CliqUser, tcId: String, follow: Boolean, pcount: Int) {
        // pcount is the follower count before the change; the listener adds or removes one only
        // when the server answers OK.
        CliqExecutor.execute(FollowUnfollowThreadTask(cliqUser, tcId, follow), FollowUnfollowThreadListener(cliqUser, tcId, follow, pcount))
    }

    /** Closes (isClose) or reopens the thread, storing the state once the server confirms. */
    @JvmStatic
    fun closeOrReopenThreadChat(cliqUser: CliqUser, tcId: String, isClose: Boolean) {
        CliqExecutor.execute(CloseOrReopenThreadTask(cliqUser, tcId, isClose), object : CliqTask.Listener() {
            override fun completed(currentuser: CliqUser?, response: CliqResponse?) {
                // A failed or null response leaves is_closed as it was and sends no broadcast.
                if (response?.code == CliqResponse.Code.OK) {
                    val values = ContentValues()
                    values.putBoolean("is_closed", isClose)
                    updateThread(cliqUser, tcId, values)
                    notifyThreads(tcId)
                }
            }
        })
    }

    @JvmStatic
    fun pinUnPinThreadChat(cliqUser: CliqUser?, tcId: String?, pin: Boolean) {
        val values = ContentValues()
        values.putBoolean("is_pinned", pin)
        // Purely local: no server request or broadcast is made here.
        updateThread(cliqUser, tcId, values)
    }

    @JvmStatic
    fun clearPinnedChats(cliqUser: CliqUser?) {
        val values = ContentValues()
        values.putBoolean("is_pinned", false)
        // Unpins every thread in one statement; rows already unpinned are not touched.
        update(cliqUser, values, "is_pinned=1", emptyArray())
    }

    @JvmStatic
    fun clearDrafts(cliqUser: CliqUser?) {
        val values = ContentValues()
        values.putNull("draft")
        values.put("draft_time", 0L)
        // Clears the text and time of every stored draft at once.
        update(cliqUser, values, "draft IS NOT NULL", emptyArray())
    }

    @JvmStatic
    fun clearUnreadCountAndOfflineTime(cliqUser: CliqUser?, tcId: String?) {
        val values = ContentValues()
        values.put("thread_unread_message_count", 0)
        values.put("thread_unread_message_time", 0L)
        values.put("offline_time", 0L)
        // Marks the thread as read locally; its message count and last read msguid are kept.
        updateThread(cliqUser, tcId, values)
    }

    @JvmStatic
    fun clearUnreadCountAndOfflineTime(cliqUser: CliqUser?, tcIds: List<String>) {
        // One update per id, each a separate statement.
        tcIds.forEach { clearUnreadCountAndOfflineTime(cliqUser, it) }
    }

    /** The thread chat ids of a channel as an SQL list, e.g. ('t1','t2'); () when it has none. */
    @JvmStatic
    fun getThreadChidsOfChannel(cliqUser: CliqUser?, parentChatId: String?): String {
        // A null isFollow takes every thread of the channel, followed or not.
        val ids = fetchAllThreads(cliqUser, parentChatId, null).map { it.threadChatId }
        // sqlEscapeString quotes each id and doubles inner quotes, e.g. t1 and t'2 give
        // ('t1','t''2').
        return ids.joinToString(",", "(", ")") { android.database.DatabaseUtils.sqlEscapeString(it) }
    }

    /** Removes every thread of the channel, as when the user leaves it or it is deleted. */
    @JvmStatic
    fun deleteThreadsOfChannel(cliqUser: CliqUser?, parentChatId: String?) {
        if (parentChatId == null) return
        try {
            // A null parent returns early, and a failed delete is swallowed, so the caller is
            // never told.
            db(cliqUser).delete(TABLE, "parent_chat_id=?", arrayOf(parentChatId))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /** Removes one thread, as when the server reports it deleted. */
    @JvmStatic
    fun deleteThreadByTcid(cliqUser: CliqUser?, tcId: String?) {
        if (tcId == null) return
        try {
            db(cliqUser).delete(TABLE, "thread_chat_id=?", arrayOf(tcId))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /** Drops threads whose last message is older than the time, as the chat list is trimmed. */
    @JvmStatic
    fun deleteThreadsWithLeastTime(cliqUser: CliqUser?, time: Long) {
        try {
            // Only strictly older rows go: a thread whose time equals the cutoff stays. Threads
            // with time 0 go whenever the cutoff is positive.
            db(cliqUser).delete(TABLE, "thread_lm_time<?", arrayOf(time))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
}
