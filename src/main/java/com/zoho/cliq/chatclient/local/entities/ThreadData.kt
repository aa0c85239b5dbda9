/*
 * Defines the Room table that holds one row per thread, keyed by its thread chat id and tied to a
 * parent chat id and message uid. Each row also carries follow, pin, closed and private flags,
 * message and unread counts, last message info and time, a draft and the last read message uid.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The primary key already makes thread_chat_id unique in SQLite, so the unique index adds no
 * further constraint. Kotlin defaults apply only when an object is built in code. A new instance
 * is followed, unpinned, open and not private, with zero counts and times. Title, last message
 * info and the parent sender and parent title have no default and must be passed, even if only as
 * null.
 */
@Entity(tableName = "thread_data", indices = [Index(value = ["thread_chat_id"], unique = true)])
data class ThreadData(
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "thread_chat_id")
    val threadChatId: String,

    @NonNull
    @ColumnInfo(name = "message_uid")
    val msgUid: String,

    @NonNull
    @ColumnInfo(name = "parent_chat_id")
    val parentChatId: String,

    @NonNull
    @ColumnInfo(name = "is_followed")
    val isFollowed: Boolean = true,

    @ColumnInfo(name = "thread_title")
    val threadTitle: String?,

    @ColumnInfo(name = "followers_count")
    val followersCount: Int = 0,

    @ColumnInfo(name = "thread_message_count")
    val threadMessageCount: Int = 0,

    @ColumnInfo(name = "thread_unread_message_count")
    val threadUnreadMessageCount: Int = 0,

    @ColumnInfo(name = "thread_unread_message_time")
    val threadUnreadMessageTime: Long = 0,

    @ColumnInfo(name = "thread_lm_info")
    val threadLMInfo: String?,

    @ColumnInfo(name = "thread_lm_time")
    val threadLMTime: Long = 0L,

    @ColumnInfo(name = "thread_parent_msg_sender_id")
    val threadParentMsgSenderId: String?,

    @ColumnInfo(name = "thread_parent_title")
    val threadParentTitle: String?,

    @ColumnInfo(name = "is_pinned")
    val isThreadPinned: Boolean = false,

    @ColumnInfo(name = "is_closed")
    val isThreadClosed: Boolean = false,

    @ColumnInfo(name = "is_private")
    val isPrivate: Boolean = false,

    @ColumnInfo(name = "draft")
    val draft: String? = null,

    @ColumnInfo(name = "draft_time")
    val draftTime: Long = 0,

    @ColumnInfo(name = "last_read_msguid")
    val lastReadMsguid: String? = null,

    @ColumnInfo(name ="offline_time")
    val offlineTime: Long = 0L,

    )
