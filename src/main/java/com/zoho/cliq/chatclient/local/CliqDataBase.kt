/*
 * Opens and caches one Room SQLite database per user and upgrades older files step by step to
 * schema version 24. Callers go through getDatabase, which first looks for an open instance keyed
 * by the user's zuid and otherwise builds one under a lock, registering all twenty-three
 * migrations. Room runs the migrations in sequence from the installed version up to 24. Each one
 * creates, alters, copies or drops tables so the file matches the entity classes listed in the
 * annotation. The shared cache map lives in the companion object, and clearDBInstance removes an
 * entry so the next call for that zuid builds a fresh instance.
 */
package com.zoho.cliq.chatclient.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.local.converters.AttachmentEntityConverter
import com.zoho.cliq.chatclient.calendar.data.datasources.local.converters.ReminderEntityConverter
import com.zoho.cliq.chatclient.calendar.data.datasources.local.dao.CalendarEventsDao
import com.zoho.cliq.chatclient.calendar.data.datasources.local.dao.CalendarsDao
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventEntity
import com.zoho.cliq.chatclient.calls.data.local.dao.CallsDao
import com.zoho.cliq.chatclient.calls.data.local.dao.OngoingCallsDao
import com.zoho.cliq.chatclient.calls.data.local.dao.ParticipantsDao
import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity
import com.zoho.cliq.chatclient.calls.data.local.entities.ParticipantsEntity
import com.zoho.cliq.chatclient.channel.data.datasources.local.daos.MemberSyncDao
import com.zoho.cliq.chatclient.channel.data.datasources.local.entities.MemberSyncEntity
import com.zoho.cliq.chatclient.database.entities.AllowedTabsData
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.CustomEmojiDao
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.CustomStickerDao
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.FrequentSmileysDao
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomEmojiEntity
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomStickerEntity
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import com.zoho.cliq.chatclient.local.converters.CommonTypeConverters
import com.zoho.cliq.chatclient.local.converters.LastMessageInfoConverter
import com.zoho.cliq.chatclient.local.daos.AllowedTabsDataDao
import com.zoho.cliq.chatclient.local.daos.ChatRestrictionsDao
import com.zoho.cliq.chatclient.local.daos.ContactInvitePendingStatusDao
import com.zoho.cliq.chatclient.local.daos.EntityChatDataDao
import com.zoho.cliq.chatclient.local.daos.MediaDataSyncDao
import com.zoho.cliq.chatclient.local.daos.MediaGalleryDataDao
import com.zoho.cliq.chatclient.local.daos.NavigationDataDao
import com.zoho.cliq.chatclient.local.daos.PinDao
import com.zoho.cliq.chatclient.local.daos.ThreadDataDao
import com.zoho.cliq.chatclient.local.daos.ThreadFollowersDataDao
import com.zoho.cliq.chatclient.local.daos.WidgetTabDetailsDao
import com.zoho.cliq.chatclient.local.daos.ZohoAppletDetailsDao
import com.zoho.cliq.chatclient.local.daos.ZohoAppletsDao
import com.zoho.cliq.chatclient.local.entities.ChatRestrictions
import com.zoho.cliq.chatclient.local.entities.ContactInvitePendingStatus
import com.zoho.cliq.chatclient.local.entities.EntityChatData
import com.zoho.cliq.chatclient.local.entities.MediaDataSync
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData
import com.zoho.cliq.chatclient.local.entities.NavigationData
import com.zoho.cliq.chatclient.local.entities.ThreadData
import com.zoho.cliq.chatclient.local.entities.ThreadFollowersData
import com.zoho.cliq.chatclient.local.entities.WidgetTabDetails
import com.zoho.cliq.chatclient.local.entities.ZohoAppletDetails
import com.zoho.cliq.chatclient.local.entities.ZohoApplets
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory
import com.zoho.cliq.chatclient.local.entities.pin.PinChat
import java.util.Hashtable

/**
 * Every entity class listed here becomes a table that Room checks against the on-device schema
 * after migrating. Version 24 must equal the end version of the last migration in the chain passed
 * to the builder. Because no destructive fallback is configured, a missing step makes opening the
 * database fail rather than recreating it. exportSchema = false means Room writes no schema JSON
 * at build time, so the SQL strings in the migrations are the only record of each older version's
 * layout.
 */
@Database(
    entities = [MediaDataSync::class, ZohoApplets::class, ZohoAppletDetails::class, MediaGalleryData::class, ChatRestrictions::class, ThreadData::class
        , ThreadFollowersData::class, MemberSyncEntity::class, EntityChatData::class, PinCategory::class, PinChat::class, CallsEntity::class
        , ParticipantsEntity::class, ContactInvitePendingStatus::class, CustomEmojiEntity::class, CustomStickerEntity::class, FrequentSmileysEntity::class, CalendarEntity::class, CalendarEventEntity::class, NavigationData::class, WidgetTabDetails::class, OngoingCallsEntity::class, AllowedTabsData::class], version = 24, exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database. They let fields such as
 * last-message info, attachments and reminders be stored in TEXT columns like
 * pin_chat.lastMessageInfo or calendar_event_v2.attachments and reminders.
 */
@TypeConverters(LastMessageInfoConverter::class, CommonTypeConverters::class, AttachmentEntityConverter::class, ReminderEntityConverter::class)
abstract class CliqDataBase : RoomDatabase() {
    /**
     * Room generates the implementations of these abstract DAO accessors. Each one exposes queries
     * over one or more of the tables declared in the entity list, all sharing this instance's
     * single underlying connection pool.
     */
    abstract fun mediaDataSyncDao() : MediaDataSyncDao
    abstract fun zohoAppletsDao() : ZohoAppletsDao
    abstract fun zohoAppletDetailsDao() : ZohoAppletDetailsDao
    abstract fun mediaGalleryDataDao() : MediaGalleryDataDao
    abstract fun chatRestrictionsDao() : ChatRestrictionsDao
    abstract fun threadDataDao() : ThreadDataDao
    abstract fun threadFollowersDataDao() : ThreadFollowersDataDao
    abstract fun memberSyncDao() : MemberSyncDao
    abstract fun entityChatDataDao(): EntityChatDataDao
    abstract fun pinDao() : PinDao
    abstract fun callsDao(): CallsDao
    abstract fun callsParticipantsDao(): ParticipantsDao
    abstract fun contactInvitePendingStatusDao() : ContactInvitePendingStatusDao
    abstract fun customEmojiDao() : CustomEmojiDao
    abstract fun customStickersDao() : CustomStickerDao
    abstract fun frequentSmileysDao() : FrequentSmileysDao
    abstract fun calendarsDao(): CalendarsDao
    abstract fun calendarEventsDao(): CalendarEventsDao
    abstract fun navigationDataDao() : NavigationDataDao
    abstract fun widgetTabDetailsDao() : WidgetTabDetailsDao
    abstract fun ongoingCallsDao() : OngoingCallsDao
    abstract fun allowedTabsDao(): AllowedTabsDataDao
    companion object {
        /**
         * Caches open databases by user zuid so repeated getDatabase calls for the same user reuse
         * one instance. Hashtable synchronizes each get and put, but the check-then-build sequence
         * in getDatabase still needs its own lock.
         */
        private val CLIQ_DB_MAP = Hashtable<String, CliqDataBase>()
        /**
         * Only a suffix: the real file name is the zuid, an underscore and this value. A zuid of
         * 123 gives 123_ZohoCliq, so each user's data lives in a separate SQLite file.
         */
        private const val DATABASE_NAME = "ZohoCliq"

        /**
         * Returns the cached instance for the user's zuid, or builds, caches and returns a new
         * one. The context is reduced to the application context so the long-lived database never
         * holds an Activity. When cliqUser or its zuid is null, nothing is read from or written to
         * the cache, so each such call builds a new instance.
         */
        fun getDatabase(context: Context, cliqUser: CliqUser?) : CliqDataBase {
            // Declared as a val so each branch below must assign it exactly once before the
            // return.
            val database : CliqDataBase?
            val cached = cliqUser?.zuid?.let { CLIQ_DB_MAP[it] }
            // Fast path: a hit here skips the lock entirely. Most calls for an already-opened user
            // end in this branch.
            if (cached != null) {
                database = cached
            } else {
                // The lock is the companion object, so only one thread at a time can build and
                // register a database. The map is read again inside because another thread may
                // have built this user's instance while this one waited.
                synchronized(this) {
                    // The second lookup is what prevents two instances for one zuid when two
                    // threads miss the fast path together. Without it, the later thread would
                    // overwrite the cached entry and leave two live Room instances on the same
                    // file.
                    database = cliqUser?.zuid?.let { CLIQ_DB_MAP[it] } ?: Room.databaseBuilder(context.applicationContext, CliqDataBase::class.java, "${cliqUser?.zuid}_$DATABASE_NAME")
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9,
                            MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16,
                            MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24)
                        .allowMainThreadQueries()
                        .build()
                    // Only a non-null zuid is used as the map key, which matches the lookups above
                    // that also skip the cache for a null zuid.
                    if (cliqUser?.zuid != null) {
                        CLIQ_DB_MAP[cliqUser.zuid!!] = database
                    }
                }
            }
            // Never null here: the fast path assigns a non-null cached value, and the locked path
            // assigns either a cached value or the result of build(), which is non-null.
            return database!!
        }

        /**
         * Only forgets the cached reference for that zuid; the instance itself is not touched
         * here. The next getDatabase call for the same zuid builds a new instance against the same
         * file.
         */
        internal fun clearDBInstance(zuId: String) {
            CLIQ_DB_MAP.remove(zuId)
        }
        /**
         * Room picks the migrations by version. A file at version 20, for example, runs
         * MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23 and MIGRATION_23_24 in that order
         * before first use. Each migrate body must leave tables exactly as the entities describe,
         * or Room rejects the result when it validates the schema.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // A nullable column with no default, so existing rows get NULL for next_token.
                db.execSQL("ALTER TABLE media_data_sync ADD COLUMN next_token TEXT")
                // Plain DROP TABLE without IF EXISTS, so this step fails if media_data is absent
                // in a version-1 file.
                db.execSQL("DROP TABLE media_data")
                // Empties every sync record. All media sync tracking starts over, and the new
                // next_token column starts out with no stored values.
                db.execSQL("DELETE FROM media_data_sync")
                // The new gallery table keyed by message_uid; inserting a second row with the same
                // message_uid conflicts on the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_gallery_data` (`ch_id` TEXT NOT NULL, `message_uid` TEXT NOT NULL, `sender_name` TEXT NOT NULL, `sender_id` TEXT NOT NULL, `message_type` INTEGER NOT NULL, `s_time` INTEGER NOT NULL, `attachment_id` TEXT, `has_thumbnail` INTEGER, `filename_or_msg` TEXT NOT NULL, `size` INTEGER, `meta` TEXT, `content_type` TEXT, PRIMARY KEY(`message_uid`))")
                // Duplicates the primary key's uniqueness, but Room compares declared indices when
                // it validates the schema, so the index has to exist by this exact name.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_gallery_data_message_uid` ON `media_gallery_data` (`message_uid`)")
            }
        }
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite only accepts a NOT NULL column in ALTER TABLE ADD COLUMN when a default
                // is given. Here every existing gallery row gets sync = 0.
                db.execSQL("ALTER TABLE media_gallery_data ADD COLUMN sync INTEGER NOT NULL DEFAULT 0")
            }
        }
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Keyed by chat_id, so there is at most one restrictions row per chat. Both
                // attachment status columns are NOT NULL and have no default, so every insert must
                // supply them.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `chat_restrictions` (`chat_id` TEXT NOT NULL," +
                            " `restricted_message_status` INTEGER NOT NULL, `message` TEXT, `info_msg` TEXT, `reply_time` INTEGER," +
                            " `place_holder_on_new_message` TEXT, `time_to_reply_interval` INTEGER, `restrictedAttachmentActualStatus` INTEGER NOT NULL," +
                            " `restrictedAttachmentStatus` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))"
                )
                // Named by Room's index_<table>_<column> pattern so that schema validation finds
                // it.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_restrictions_chat_id` ON `chat_restrictions` (`chat_id`)")
                // One row per thread chat. parent_chat_id and message_uid link it back to the
                // message the thread started from, and the count columns are NOT NULL so every
                // insert must supply them.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `thread_data` (`thread_chat_id` TEXT NOT NULL," +
                            " `message_uid` TEXT NOT NULL, `parent_chat_id` TEXT NOT NULL, `is_followed` INTEGER NOT NULL, `thread_title` TEXT," +
                            " `followers_count` INTEGER NOT NULL, `thread_message_count` INTEGER NOT NULL, `thread_unread_message_count` INTEGER NOT NULL," +
                            " " + "`thread_unread_message_time` INTEGER NOT NULL, PRIMARY KEY(`thread_chat_id`))"
                )
                // Same Room-named unique index pattern as the other tables, here on
                // thread_chat_id.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_thread_data_thread_chat_id` ON `thread_data` (`thread_chat_id`)")
                // Uses an AUTOINCREMENT _id rather than a natural key, so the same zuid can appear
                // once per thread_chat_id and even repeat within one thread.
                db.execSQL("CREATE TABLE IF NOT EXISTS `thread_followers_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thread_chat_id` TEXT NOT NULL, `zuid` TEXT NOT NULL, `uname` TEXT, `dname` TEXT, `email` TEXT, `zoid` TEXT)")
                // The unique index on _id matches an index declared on the entity; Room's
                // validation requires it even though _id is already the primary key.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_thread_followers_data__id` ON `thread_followers_data` (`_id`)")
            }
        }
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable, so existing threads have no last-message info until it is written
                // again.
                db.execSQL("ALTER TABLE thread_data ADD COLUMN thread_lm_info TEXT")
                db.execSQL("ALTER TABLE thread_data ADD COLUMN thread_parent_msg_sender_id TEXT")
                // Existing threads get a last-message time of 0, so any ordering by this column
                // places them before threads with a real time.
                db.execSQL("ALTER TABLE thread_data ADD COLUMN thread_lm_time INTEGER NOT NULL DEFAULT 0")
            }
        }
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // All three flag columns below default to 0, so existing threads read as not
                // pinned, not closed and not private.
                db.execSQL("ALTER TABLE thread_data ADD COLUMN thread_parent_title TEXT")
                db.execSQL("ALTER TABLE thread_data ADD COLUMN is_pinned INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE thread_data ADD COLUMN is_closed INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE thread_data ADD COLUMN is_private INTEGER NOT NULL DEFAULT 0")
            }
        }
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // One sync-state row per chat. nextToken is nullable, while sync and
                // hasCompleteData have no default and must be supplied on insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `member_sync_entity` (`chatId` TEXT NOT NULL, `nextToken` TEXT, `sync` INTEGER NOT NULL, `hasCompleteData` INTEGER NOT NULL, PRIMARY KEY(`chatId`))")
                // Room-named unique index on chatId, required for schema validation even though
                // chatId is already the primary key.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_member_sync_entity_chatId` ON `member_sync_entity` (`chatId`)")
            }
        }
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Keyed by entity_chat_id and pointing at a chat_id with a required title; one row
                // per entity chat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `entity_chat_data` (`entity_chat_id` TEXT NOT NULL, `chat_id` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`entity_chat_id`))")
                // Room-named unique index on entity_chat_id, matching the entity declaration for
                // validation.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_entity_chat_data_entity_chat_id` ON `entity_chat_data` (`entity_chat_id`)")
            }
        }
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column named index is backquoted because INDEX is an SQL keyword; any query
                // on it must quote it the same way. Neither pin table gets an extra index,
                // matching entities that declare none.
                database.execSQL("CREATE TABLE IF NOT EXISTS `pin_category` (`id` TEXT NOT NULL, `title` TEXT, `symbol` TEXT, `index` REAL NOT NULL, PRIMARY KEY(`id`))")
                // A chat can sit in only one pin category, since chatID alone is the primary key.
                // lastMessageInfo is stored as TEXT through the type converters.
                database.execSQL("CREATE TABLE IF NOT EXISTS `pin_chat` (`chatID` TEXT NOT NULL, `pinCategoryID` TEXT NOT NULL, `participantCount` INTEGER, `recipientsSummary` TEXT, `threadState` TEXT, `title` TEXT, `type` TEXT, `index` REAL NOT NULL, `lastMessageInfo` TEXT, PRIMARY KEY(`chatID`))")
            }
        }
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable, so existing gallery rows get NULL access.
                db.execSQL("ALTER TABLE media_gallery_data ADD COLUMN access TEXT")
            }
        }
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // One row per invited zuid. Re-inviting the same user replaces or conflicts with
                // the existing row, depending on the DAO's strategy, because zuid is the primary
                // key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `contact_invite_pending_status` (`zuid` TEXT NOT NULL, `invitedTime` INTEGER NOT NULL, PRIMARY KEY(`zuid`))")
            }
        }
        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // draft and last_read_msguid are nullable, while draft_time defaults to 0 for
                // existing threads.
                db.execSQL("ALTER TABLE thread_data ADD COLUMN `draft` TEXT")
                db.execSQL("ALTER TABLE thread_data ADD COLUMN `draft_time` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE thread_data ADD COLUMN `last_read_msguid` TEXT")
            }
        }
        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Custom emojis and custom stickers use identical column layouts, each keyed by
                // key rather than id. Nine of the columns are NOT NULL without defaults and must
                // be supplied on every insert.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `custom_emojis` (`key` TEXT NOT NULL, `id` TEXT NOT NULL," +
                            " `name` TEXT NOT NULL, `alias` TEXT, `scope` INTEGER NOT NULL, `status` INTEGER NOT NULL," +
                            " `usageCount` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `creatorId` TEXT NOT NULL," +
                            " `newlyCreatedTime` INTEGER NOT NULL, `originalCreatorId` TEXT NOT NULL, `originalCreatorName` TEXT," +
                            " PRIMARY KEY(`key`))"
                )
                // Same layout as custom_emojis, kept in a separate table.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `custom_stickers` (`key` TEXT NOT NULL, `id` TEXT NOT NULL," +
                            " `name` TEXT NOT NULL, `alias` TEXT, `scope` INTEGER NOT NULL, `status` INTEGER NOT NULL," +
                            " `usageCount` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `creatorId` TEXT NOT NULL," +
                            " `newlyCreatedTime` INTEGER NOT NULL, `originalCreatorId` TEXT NOT NULL, `originalCreatorName` TEXT," +
                            " PRIMARY KEY(`key`))"
                )
                // The composite primary key lets one smiley_code appear once per smiley_type. So
                // code X with type 1 and code X with type 2 are two separate usage counters.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `frequent_smileys` (`smiley_code` TEXT NOT NULL," +
                            " `smiley_type` INTEGER NOT NULL, `usage_count` INTEGER NOT NULL," +
                            " PRIMARY KEY(`smiley_code`, `smiley_type`))"
                )
            }
        }
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The first calendar table; every column except entityType is NOT NULL.
                // MIGRATION_22_23 later drops it in favour of calendar_v2.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `calendar` (`id` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`color` TEXT NOT NULL, " +
                            "`calendarModifiedTime` TEXT NOT NULL, " +
                            "`timeZone` TEXT NOT NULL, " +
                            "`ownerZuid` TEXT NOT NULL, " +
                            "`isDefault` INTEGER NOT NULL, " +
                            "`category` TEXT NOT NULL, " +
                            "`entityType` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }
        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Both image columns are nullable, so existing pinned chats have no image until
                // updated.
                db.execSQL("ALTER TABLE pin_chat ADD COLUMN `imageURL` TEXT")
                db.execSQL("ALTER TABLE pin_chat ADD COLUMN `imageID` TEXT")
            }
        }
        private val MIGRATION_15_16 = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing threads get offline_time 0.
                db.execSQL("ALTER TABLE thread_data ADD COLUMN `offline_time` INTEGER NOT NULL DEFAULT 0")
                // The first call-history table. MIGRATION_22_23 copies its rows into calls,
                // leaving out callType and chat_id, and then drops it.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `cliq_call_history` " +
                            "(`id` TEXT NOT NULL, " +
                            "`synchronized` INTEGER NOT NULL, " +
                            "`callType` TEXT NOT NULL, " +
                            "`callee_mail_id` TEXT, " +
                            "`modified_time` TEXT, " +
                            "`end_time` INTEGER NOT NULL, " +
                            "`session_id` TEXT NOT NULL, " +
                            "`status_code` TEXT, " +
                            "`caller_id` TEXT , " +
                            "`call_ended_by` TEXT, " +
                            "`start_time` INTEGER NOT NULL, " +
                            "`attend_time` INTEGER, " +
                            "`type` TEXT, " +
                            "`callee_id` TEXT, " +
                            "`caller_mailid` TEXT, " +
                            "`caller_name` TEXT, " +
                            "`callee_name` TEXT, " +
                            "`notes` INTEGER NOT NULL, " +
                            "`is_partial` INTEGER, " +
                            "`nrs_id` TEXT, " +
                            "`chat_id` TEXT, " +
                            "`title` TEXT, " +
                            "`scope` TEXT, " +
                            "`whiteboards` INTEGER," +
                            "`participant_count` INTEGER, " +
                            "`hostName` TEXT, " +
                            "`hostId` TEXT," +
                            "`chatTitle` TEXT," +
                            "`recording` INTEGER," +
                            "`chatId` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )
                // The first participants table, keyed by primary_Id. MIGRATION_22_23 drops it
                // without copying its rows.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `participants_info_data` " +
                            "(`primary_Id` TEXT NOT NULL, " +
                            "`email_id` TEXT, " +
                            "`name` TEXT NOT NULL, " +
                            "`start_time` INTEGER NOT NULL, " +
                            "`end_time` INTEGER NOT NULL, " +
                            "`role` TEXT NOT NULL, " +
                            "`nrs_id` TEXT NOT NULL, " +
                            "`id` TEXT NOT NULL, " +
                            "PRIMARY KEY(`primary_Id`))"
                )
            }
        }
        private val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // NOT NULL requires a default for existing rows. Every calendar already stored
                // gets the default calendarUid until it is rewritten.
                db.execSQL("ALTER TABLE calendar ADD COLUMN `calendarUid` TEXT NOT NULL DEFAULT ''")
                // Events are keyed by id, calendarId and breakEvent together, so the same event id
                // can be stored once per calendar and once per breakEvent value.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `calendar_event` (`id` TEXT NOT NULL, " +
                            "`title` TEXT NOT NULL, " +
                            "`location` TEXT, " +
                            "`calendarId` TEXT NOT NULL, " +
                            "`agenda` TEXT, " +
                            "`editTag` TEXT NOT NULL, " +
                            "`startTime` INTEGER NOT NULL, " +
                            "`endTime` INTEGER NOT NULL, " +
                            "`isAllDay` INTEGER NOT NULL, " +
                            "`breakEvent` INTEGER NOT NULL, " +
                            "`timeZone` TEXT NOT NULL, " +
                            "`organizerId` TEXT, " +
                            "`cliqEntityId` TEXT, " +
                            "`chatId` TEXT, " +
                            "`role` TEXT NOT NULL, " +
                            "`eventType` TEXT NOT NULL, " +
                            "`attendees` TEXT, " +
                            "`deletedRecurrencesList` TEXT, " +
                            "`recurrenceId` TEXT, " +
                            "`rule` TEXT, " +
                            "PRIMARY KEY(`id`, `calendarId`, `breakEvent`))"
                )
                // Existing calendars get events_modified_time 0.
                db.execSQL("ALTER TABLE calendar ADD COLUMN `events_modified_time` INTEGER NOT NULL DEFAULT 0")
                // Both applet columns are nullable TEXT, so existing applet detail rows get NULL
                // header and footer.
                db.execSQL("ALTER TABLE zoho_applet_details ADD COLUMN `header` TEXT")
                db.execSQL("ALTER TABLE zoho_applet_details ADD COLUMN `footer` TEXT")
            }
        }
        private val MIGRATION_17_18 = object : Migration(17, 18) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // All the per-event columns added below are nullable, so no defaults are needed.
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `eventAttendingStatus` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `chatAccess` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `screenShare` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `gridView` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `recordingAccess` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `editWhiteBoard` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `coHostIds` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `speakers` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `waitingRoom` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `attachments` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `reactionsView` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `specialReactions` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `recordingEnabled` INTEGER")
                // Both calendar tables are emptied after the columns are added, so rows stored
                // before version 18 are discarded rather than kept with NULL values in the new
                // columns.
                db.execSQL("DELETE FROM `calendar`")
                db.execSQL("DELETE FROM `calendar_event`")
                // One row per navigation_id, with flags stored as INTEGER and entity as optional
                // TEXT.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `navigation_data` (" +
                            "`navigation_id` TEXT NOT NULL, " +
                            "`type` TEXT NOT NULL, " +
                            "`is_default` INTEGER NOT NULL, " +
                            "`module_id` TEXT NOT NULL, " +
                            "`is_enabled` INTEGER NOT NULL, " +
                            "`locked` INTEGER NOT NULL, " +
                            "`system_locked` INTEGER NOT NULL, " +
                            "`entity` TEXT, " +
                            "PRIMARY KEY(`navigation_id`))"
                )
                // Room-named unique index on navigation_id, needed for schema validation.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_navigation_data_navigation_id` ON `navigation_data` (`navigation_id`)")
            }
        }
        private val MIGRATION_18_19 = object : Migration(18, 19) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // One row per tabId linked to an appletId; detailsTable is optional TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `widget_tab_details` (`tabId` TEXT NOT NULL, `appletId` TEXT NOT NULL, `detailsTable` TEXT, PRIMARY KEY(`tabId`))")
                // Room-named unique index on tabId matching the entity declaration.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_widget_tab_details_tabId` ON `widget_tab_details` (`tabId`)")
            }
        }
        private val MIGRATION_19_20 = object : Migration(19, 20) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Both new columns are nullable. The calendar tables are then emptied again, so no
                // stored event is left without reminders and chatType.
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `reminders` TEXT")
                db.execSQL("ALTER TABLE `calendar_event` ADD COLUMN `chatType` TEXT")
                db.execSQL("DELETE FROM `calendar`")
                db.execSQL("DELETE FROM `calendar_event`")
            }
        }
        private val MIGRATION_20_21 = object : Migration(20, 21) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The two DELETEs empty both calendar tables; calendar_event is then dropped
                // outright.
                db.execSQL("DELETE FROM `calendar`")
                db.execSQL("DELETE FROM `calendar_event`")
                db.execSQL("DROP TABLE `calendar_event`")
                // Replaces calendar_event with the same composite key but looser columns: editTag,
                // timeZone and role become nullable, and all later-added columns are in the CREATE
                // itself. No event rows are copied over.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `calendar_event_v2` " +
                            "(`id` TEXT NOT NULL, " +
                            "`title` TEXT NOT NULL, " +
                            "`location` TEXT, " +
                            "`calendarId` TEXT NOT NULL, " +
                            "`agenda` TEXT, " +
                            "`editTag` TEXT, " +
                            "`startTime` INTEGER NOT NULL, " +
                            "`endTime` INTEGER NOT NULL, " +
                            "`isAllDay` INTEGER NOT NULL, " +
                            "`recurrenceId` TEXT, " +
                            "`rule` TEXT, " +
                            "`breakEvent` INTEGER NOT NULL, " +
                            "`timeZone` TEXT, " +
                            "`organizerId` TEXT, " +
                            "`cliqEntityId` TEXT, " +
                            "`chatId` TEXT, " +
                            "`role` TEXT, " +
                            "`eventType` TEXT NOT NULL, " +
                            "`attendees` TEXT, " +
                            "`attachments` TEXT, " +
                            "`reminders` TEXT, " +
                            "`deletedRecurrencesList` TEXT, " +
                            "`eventAttendingStatus` TEXT, " +
                            "`chatAccess` TEXT, " +
                            "`screenShare` TEXT, " +
                            "`gridView` TEXT, " +
                            "`recordingAccess` TEXT, " +
                            "`editWhiteBoard` TEXT, " +
                            "`coHostIds` TEXT, " +
                            "`speakers` TEXT, " +
                            "`waitingRoom` TEXT, " +
                            "`reactionsView` TEXT, " +
                            "`specialReactions` TEXT, " +
                            "`chatType` TEXT, " +
                            "`recordingEnabled` INTEGER, " +
                            "PRIMARY KEY(`id`, `calendarId`, `breakEvent`))"
                )
            }
        }
        private val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Keyed by primary_id. MIGRATION_22_23 drops this table without copying its rows,
                // replacing it with ongoing_calls.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ongoing_calls_list` " +
                            "(`primary_id` TEXT NOT NULL," +
                            "`nrs_id` TEXT, " +
                            "`id` TEXT NOT NULL, " +
                            "`session_id` TEXT NOT NULL, " +
                            "`start_time` INTEGER NOT NULL, " +
                            "`type` TEXT NOT NULL," +
                            "`title` TEXT," +
                            "`chat_id` TEXT, " +
                            "`callee_id` TEXT, " +
                            "`callee_name` TEXT," +
                            "`caller_id` TEXT, " +
                            "`caller_name` TEXT, " +
                            "PRIMARY KEY(`primary_id`))"
                )
            }
        }
        private val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Both calendar tables are emptied first, so the drop below and the new
                // calendar_v2 table start with no data.
                db.execSQL("DELETE FROM `calendar`")
                db.execSQL("DELETE FROM `calendar_event_v2`")
                // calendar is dropped and recreated as calendar_v2, with most columns now
                // nullable.
                db.execSQL("DROP TABLE `calendar`")
                // Added while calendar_event_v2 is empty, so no existing row ever holds a value
                // from before this column.
                db.execSQL("ALTER TABLE `calendar_event_v2` ADD COLUMN calendarIdFromCalendarTable TEXT")
                // calendar_v2 keeps id as the key. Only events_modified_time and isDefault stay
                // NOT NULL, and they must be supplied on insert because no defaults are declared.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `calendar_v2` " +
                            "(`id` TEXT NOT NULL, " +
                            "`name` TEXT, " +
                            "`color` TEXT, " +
                            "`calendarModifiedTime` TEXT, " +
                            "`events_modified_time` INTEGER NOT NULL, " +
                            "`timeZone` TEXT, " +
                            "`calendarUid` TEXT, " +
                            "`ownerZuid` TEXT, " +
                            "`isDefault` INTEGER NOT NULL, " +
                            "`category` TEXT, " +
                            "`entityType` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )
                // Same columns as cliq_call_history except callType and chat_id, which are not
                // carried over.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `calls` " +
                            "(`id` TEXT NOT NULL, " +
                            "`synchronized` INTEGER NOT NULL, " +
                            "`callee_mail_id` TEXT, " +
                            "`modified_time` TEXT, " +
                            "`end_time` INTEGER NOT NULL, " +
                            "`session_id` TEXT NOT NULL, " +
                            "`status_code` TEXT, " +
                            "`caller_id` TEXT , " +
                            "`call_ended_by` TEXT, " +
                            "`start_time` INTEGER NOT NULL, " +
                            "`attend_time` INTEGER, " +
                            "`type` TEXT, " +
                            "`callee_id` TEXT, " +
                            "`caller_mailid` TEXT, " +
                            "`caller_name` TEXT, " +
                            "`callee_name` TEXT, " +
                            "`notes` INTEGER NOT NULL, " +
                            "`is_partial` INTEGER, " +
                            "`nrs_id` TEXT, " +
                            "`title` TEXT, " +
                            "`scope` TEXT, " +
                            "`whiteboards` INTEGER," +
                            "`participant_count` INTEGER, " +
                            "`hostName` TEXT, " +
                            "`hostId` TEXT," +
                            "`chatTitle` TEXT," +
                            "`recording` INTEGER," +
                            "`chatId` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )
                // Copies every call-history row into calls by naming matching columns on both
                // sides. It must run after calls is created and before cliq_call_history is
                // dropped, or the history is lost. Any copied row whose id already exists in calls
                // would fail the insert, but calls is new and empty here.
                db.execSQL(
                    "INSERT INTO `calls` (id, synchronized, callee_mail_id, modified_time, end_time, session_id, " +
                            "status_code, caller_id, call_ended_by, start_time, attend_time, type, callee_id, caller_mailid, caller_name, " +
                            "callee_name, notes, is_partial, nrs_id, title, scope, whiteboards, participant_count, hostName, " +
                            "hostId, chatTitle, recording, chatId) SELECT id, " +
                            "synchronized, callee_mail_id, modified_time, end_time, session_id, status_code, " +
                            "caller_id, call_ended_by, start_time, attend_time, type, callee_id, " +
                            "caller_mailid, caller_name, callee_name, notes, is_partial, nrs_id, " +
                            "title, scope, whiteboards, participant_count, hostName, hostId, " +
                            "chatTitle, recording, chatId FROM `cliq_call_history`"
                )
                // Safe to drop only because the INSERT above has already moved its rows.
                db.execSQL("DROP TABLE `cliq_call_history`")
                // ongoing_calls is keyed by call_id instead of primary_id. No rows are copied from
                // ongoing_calls_list, so calls in progress at upgrade time are not kept.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ongoing_calls` (`call_id` TEXT NOT NULL," +
                            "`nrs_id` TEXT, " +
                            "`id` TEXT NOT NULL, " +
                            "`session_id` TEXT NOT NULL, " +
                            "`start_time` INTEGER NOT NULL, " +
                            "`type` TEXT NOT NULL," +
                            "`title` TEXT," +
                            "`chat_id` TEXT, " +
                            "`callee_id` TEXT, " +
                            "`callee_name` TEXT," +
                            "`caller_id` TEXT, " +
                            "`caller_name` TEXT, " +
                            "PRIMARY KEY(`call_id`))"
                )
                // Drops the old ongoing list after its replacement exists.
                db.execSQL("DROP TABLE `ongoing_calls_list`")
                // Replaces participants_info_data with an AUTOINCREMENT _id key; no rows are
                // copied, so stored participants are discarded.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `calls_participants` " +
                            "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`email_id` TEXT, " +
                            "`name` TEXT NOT NULL, " +
                            "`start_time` INTEGER NOT NULL, " +
                            "`end_time` INTEGER NOT NULL, " +
                            "`role` TEXT NOT NULL, " +
                            "`nrs_id` TEXT NOT NULL, " +
                            "`id` TEXT NOT NULL)"
                )
                // Allows only one participant row per id and nrs_id pair. A second insert for the
                // same pair conflicts, and the DAO's conflict strategy decides whether it is
                // ignored, replaces the first or fails.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_calls_participants_id_nrs_id` ON `calls_participants` (`id`, `nrs_id`)")
                // The old participants table is dropped only after calls_participants and its
                // index exist.
                db.execSQL("DROP TABLE `participants_info_data`")
            }
        }
        private val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // One row per module_id. state is required TEXT and entity is optional.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `allowed_tabs` (`module_id` TEXT NOT NULL, " +
                            "`is_default` INTEGER NOT NULL, " +
                            "`state` TEXT NOT NULL, " +
                            "`entity` TEXT, " +
                            "PRIMARY KEY(`module_id`))"
                )
                // Room-named unique index on module_id. This is the last step in the chain, so its
                // end version, 24, must match the version in the annotation.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_allowed_tabs_module_id` ON `allowed_tabs` (`module_id`)")
            }
        }
    }
}
