/*
 * Declares a per-user Room database over eleven entity tables and hands out one DAO accessor per
 * data area. Callers get an instance through getDatabase, which returns a database cached by the
 * user's zuid or builds one under a lock, registering the 87-to-91 migrations from
 * SqlToRoomDatabaseKt. The cache lives in the companion object, so every caller passing the same
 * zuid shares one instance until clearDBInstance drops it.
 */
package com.zoho.cliq.chatclient.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chatsearchhistory.data.daos.ChatSearchHistoryDao
import com.zoho.cliq.chatclient.chatsearchhistory.domain.entities.ChatSearchHistoryEntity
import com.zoho.cliq.chatclient.database.dao.BotDao
import com.zoho.cliq.chatclient.database.dao.ChannelDao
import com.zoho.cliq.chatclient.database.dao.ChatHistoryDao
import com.zoho.cliq.chatclient.database.dao.ChatHistoryMessageDao
import com.zoho.cliq.chatclient.database.dao.ChatMemberDao
import com.zoho.cliq.chatclient.database.dao.ContactDao
import com.zoho.cliq.chatclient.database.dao.MentionsDao
import com.zoho.cliq.chatclient.database.dao.MessageSyncDao
import com.zoho.cliq.chatclient.database.dao.MessageVersionDao
import com.zoho.cliq.chatclient.database.dao.StarsDao
import com.zoho.cliq.chatclient.database.entities.BotEntity
import com.zoho.cliq.chatclient.database.entities.ChannelEntity
import com.zoho.cliq.chatclient.database.entities.ChatHistoryEntity
import com.zoho.cliq.chatclient.database.entities.ChatMemberEntity
import com.zoho.cliq.chatclient.database.entities.ContactsEntity
import com.zoho.cliq.chatclient.database.entities.MentionsEntity
import com.zoho.cliq.chatclient.database.entities.MessageSyncEntity
import com.zoho.cliq.chatclient.database.entities.MessageVersionEntity
import com.zoho.cliq.chatclient.database.entities.RoomChatHistoryMessageEntity
import com.zoho.cliq.chatclient.database.entities.StarsEntity
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.util.Hashtable

/**
 * Version 91 must match the last registered migration target; raising it needs a Migration to the
 * new number in addMigrations, or Room throws when opening an existing older file.
 */
@Database(entities = [ChatHistoryEntity::class, BotEntity::class,
    ChannelEntity::class, RoomChatHistoryMessageEntity::class,
    ChatSearchHistoryEntity::class, ChatMemberEntity::class, StarsEntity::class, MessageVersionEntity::class,MessageSyncEntity::class,
    MentionsEntity::class, ContactsEntity::class], version = 91, exportSchema = true)
/**
 * Room generates the implementation, and each abstract accessor returns the matching DAO bound to
 * this database.
 */
abstract class SqlToRoomDatabase : RoomDatabase() {
    abstract fun roomBotDao(): BotDao
    abstract fun roomChannelDao(): ChannelDao
    abstract fun roomChatHistoryDao(): ChatHistoryDao
    abstract fun roomChatHistoryMessageDao(): ChatHistoryMessageDao
    abstract fun roomChatSearchHistoryDao(): ChatSearchHistoryDao
    abstract fun roomChatMemberDao(): ChatMemberDao
    abstract fun roomStarsDao(): StarsDao
    abstract fun roomMessageVersionDao(): MessageVersionDao
    abstract fun roomMentionsDao(): MentionsDao
    abstract fun roomContactsDao(): ContactDao
    abstract fun roomMessageSyncDao(): MessageSyncDao
    companion object {
        // One database instance is cached per user zuid
        private val DB_MAP = Hashtable<String, SqlToRoomDatabase>()

        /**
         * Drops only the cached reference for this zuid; the next getDatabase call for it builds a
         * new instance.
         */
        internal fun clearDBInstance(zuId: String) {
            DB_MAP.remove(zuId)
        }

        /**
         * Double-checked lookup: an unlocked cache read first, then a second read inside
         * synchronized, so two threads racing for the same zuid end up sharing one instance. A
         * null user or zuid skips both reads and the store, so every such call builds a fresh
         * database.
         */
        fun getDatabase(context: Context, cliqUser: CliqUser?): SqlToRoomDatabase {
            val cached = cliqUser?.zuid?.let { DB_MAP.get(it) }
            if (cached != null) {
                return cached
            } else {
                var INSTANCE: SqlToRoomDatabase?
                synchronized(this) {
                    // Re-check under the lock, because another thread may have stored this zuid's
                    // database since the unlocked read; the return inside the inline let exits
                    // getDatabase directly.
                    if (cliqUser?.zuid != null) {
                        DB_MAP.get(cliqUser.zuid)?.let { return it }
                    }
                    // The file name comes from zuid.toString(), so a null user or zuid passes the
                    // text "null" to getNameWithPrefix. allowMainThreadQueries stops Room's
                    // main-thread check from throwing. Migrations chain step by step, for example
                    // a version 88 file runs 88_89, then 89_90, then 90_91.
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        SqlToRoomDatabase::class.java,
                        CommonUtil.getNameWithPrefix(cliqUser?.zuid.toString())
                    )
                        .allowMainThreadQueries()
                        .addMigrations(
                            MIGRATION_87_88,
                            MIGRATION_88_89,
                            MIGRATION_89_90,
                            MIGRATION_90_91
                        )
                        .build()
                    // Only a non-null zuid is stored; otherwise the new instance is returned
                    // without being cached.
                    INSTANCE?.let {
                        if (cliqUser?.zuid != null) {
                            DB_MAP.put(cliqUser.zuid, it)
                        }
                    }
                }
                // The early-return path has already exited, so reaching this line means INSTANCE
                // was assigned inside the block; the cast only removes the nullable type.
                return INSTANCE as SqlToRoomDatabase
            }
        }
    }
}
