/*
 * Defines the Room table that lists a thread's followers, one row per entry, holding the thread
 * chat id, the user's zuid and optional name, email and zoid values.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * With autoGenerate, a followerRowId of 0 lets SQLite assign the next _id. Nothing here makes a
 * thread_chat_id and zuid pair unique, so the same follower can be stored twice.
 */
@Entity(tableName = "thread_followers_data",
    indices = [Index(value = ["_id"], unique = true)])
data class ThreadFollowersData (
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "_id")
    val followerRowId: Int,

    @NonNull
    @ColumnInfo(name = "thread_chat_id")
    val tcId: String,

    @NonNull
    @ColumnInfo(name = "zuid")
    val zuid: String,

    @ColumnInfo(name = "uname")
    val uname: String?,

    @ColumnInfo(name = "dname")
    val dname: String?,

    @ColumnInfo(name = "email")
    val email: String?,

    @ColumnInfo(name = "zoid")
    val zoid: String?,
)
