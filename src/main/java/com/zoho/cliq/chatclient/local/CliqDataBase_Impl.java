/*
 * Describes the on-disk SQLite schema behind CliqDataBase and hands out its data-access objects.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops, validates and opens 23
 * tables. createInvalidationTracker lists the same 23 names so observers hear about writes. The
 * CREATE, DROP, DELETE, tracker and validation lists must change together, or opening the file or
 * change tracking breaks. clearAllTables empties every table in one transaction, then checkpoints
 * and compacts the file. Each DAO accessor builds its implementation on first use, passing this
 * database to it, and caches it in a volatile field under a lock on this instance.
 */
package com.zoho.cliq.chatclient.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.cliq.chatclient.calendar.data.datasources.local.dao.CalendarEventsDao;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.dao.CalendarEventsDao_Impl;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.dao.CalendarsDao;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.dao.CalendarsDao_Impl;
import com.zoho.cliq.chatclient.calls.data.local.dao.CallsDao;
import com.zoho.cliq.chatclient.calls.data.local.dao.CallsDao_Impl;
import com.zoho.cliq.chatclient.calls.data.local.dao.OngoingCallsDao;
import com.zoho.cliq.chatclient.calls.data.local.dao.OngoingCallsDao_Impl;
import com.zoho.cliq.chatclient.calls.data.local.dao.ParticipantsDao;
import com.zoho.cliq.chatclient.calls.data.local.dao.ParticipantsDao_Impl;
import com.zoho.cliq.chatclient.channel.data.datasources.local.daos.MemberSyncDao;
import com.zoho.cliq.chatclient.channel.data.datasources.local.daos.MemberSyncDao_Impl;
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.CustomEmojiDao;
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.CustomEmojiDao_Impl;
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.CustomStickerDao;
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.CustomStickerDao_Impl;
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.FrequentSmileysDao;
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.FrequentSmileysDao_Impl;
import com.zoho.cliq.chatclient.local.daos.AllowedTabsDataDao;
import com.zoho.cliq.chatclient.local.daos.AllowedTabsDataDao_Impl;
import com.zoho.cliq.chatclient.local.daos.ChatRestrictionsDao;
import com.zoho.cliq.chatclient.local.daos.ChatRestrictionsDao_Impl;
import com.zoho.cliq.chatclient.local.daos.ContactInvitePendingStatusDao;
import com.zoho.cliq.chatclient.local.daos.ContactInvitePendingStatusDao_Impl;
import com.zoho.cliq.chatclient.local.daos.EntityChatDataDao;
import com.zoho.cliq.chatclient.local.daos.EntityChatDataDao_Impl;
import com.zoho.cliq.chatclient.local.daos.MediaDataSyncDao;
import com.zoho.cliq.chatclient.local.daos.MediaDataSyncDao_Impl;
import com.zoho.cliq.chatclient.local.daos.MediaGalleryDataDao;
import com.zoho.cliq.chatclient.local.daos.MediaGalleryDataDao_Impl;
import com.zoho.cliq.chatclient.local.daos.NavigationDataDao;
import com.zoho.cliq.chatclient.local.daos.NavigationDataDao_Impl;
import com.zoho.cliq.chatclient.local.daos.PinDao;
import com.zoho.cliq.chatclient.local.daos.PinDao_Impl;
import com.zoho.cliq.chatclient.local.daos.ThreadDataDao;
import com.zoho.cliq.chatclient.local.daos.ThreadDataDao_Impl;
import com.zoho.cliq.chatclient.local.daos.ThreadFollowersDataDao;
import com.zoho.cliq.chatclient.local.daos.ThreadFollowersDataDao_Impl;
import com.zoho.cliq.chatclient.local.daos.WidgetTabDetailsDao;
import com.zoho.cliq.chatclient.local.daos.WidgetTabDetailsDao_Impl;
import com.zoho.cliq.chatclient.local.daos.ZohoAppletDetailsDao;
import com.zoho.cliq.chatclient.local.daos.ZohoAppletDetailsDao_Impl;
import com.zoho.cliq.chatclient.local.daos.ZohoAppletsDao;
import com.zoho.cliq.chatclient.local.daos.ZohoAppletsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of CliqDataBase that fills in the abstract Room hooks and the DAO getters. Any
 * change to one table touches several places at once: its CREATE statement, its expected TableInfo
 * block in onValidateSchema, its DROP and DELETE lines, and its name in the invalidation tracker
 * list. Changing the columns without also changing the schema version and the hash strings passed
 * to RoomOpenHelper makes opening an existing file fail.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CliqDataBase_Impl extends CliqDataBase {
  // Each DAO field starts null and is written at most once, inside a synchronized(this) block in
  // its accessor. volatile lets the unlocked null check at the top of each accessor see a fully
  // built instance that another thread has published.
  private volatile MediaGalleryDataDao _mediaGalleryDataDao;

  private volatile MediaDataSyncDao _mediaDataSyncDao;

  private volatile ZohoAppletsDao _zohoAppletsDao;

  private volatile ZohoAppletDetailsDao _zohoAppletDetailsDao;

  private volatile ChatRestrictionsDao _chatRestrictionsDao;

  private volatile ThreadDataDao _threadDataDao;

  private volatile EntityChatDataDao _entityChatDataDao;

  private volatile ThreadFollowersDataDao _threadFollowersDataDao;

  private volatile MemberSyncDao _memberSyncDao;

  private volatile PinDao _pinDao;

  private volatile ContactInvitePendingStatusDao _contactInvitePendingStatusDao;

  // Filled by customStickersDao(); the accessor name is plural while the field and type are
  // singular.
  private volatile CustomStickerDao _customStickerDao;

  private volatile CustomEmojiDao _customEmojiDao;

  private volatile FrequentSmileysDao _frequentSmileysDao;

  private volatile CallsDao _callsDao;

  // Filled by callsParticipantsDao(), so no accessor here is named after this field or its type.
  private volatile ParticipantsDao _participantsDao;

  private volatile CalendarsDao _calendarsDao;

  private volatile CalendarEventsDao _calendarEventsDao;

  private volatile NavigationDataDao _navigationDataDao;

  // Filled by allowedTabsDao(); the accessor drops the Data part of the type name.
  private volatile AllowedTabsDataDao _allowedTabsDataDao;

  private volatile WidgetTabDetailsDao _widgetTabDetailsDao;

  private volatile OngoingCallsDao _ongoingCallsDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper receives a delegate built for schema version 24, plus two hash strings passed
    // after the delegate's closing brace. The first string is the same value createAllTables
    // writes into room_master_table, and RoomOpenHelper compares the stored value against it when
    // it opens an existing file. If the hashes or the version move out of step with the tables,
    // the open either fails or takes whatever fallback the DatabaseConfiguration allows.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(24) {
      // Runs for a brand-new file, and again right after dropAllTables during a destructive
      // fallback. Every statement uses IF NOT EXISTS, so running over tables that already exist is
      // a no-op rather than an error. It also means a leftover table with the right name but the
      // wrong columns is kept here and is only caught later by onValidateSchema.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The autoincrement pk_id is the row identity, but the unique index created next makes
        // ch_id plus media_category_type a second, natural key. For example, inserting ch_id "c1"
        // with type 2 twice violates that index on the second insert. Whether the second row is
        // rejected or replaces the first depends on the conflict strategy of the statement doing
        // the insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `media_data_sync` (`pk_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ch_id` TEXT NOT NULL, `media_category_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `next_token` TEXT)");
        // Index names follow the pattern index_ plus table name plus column names joined by
        // underscores. Validation compares these names character for character, so a renamed index
        // fails the check even when its columns are unchanged.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_data_sync_ch_id_media_category_type` ON `media_data_sync` (`ch_id`, `media_category_type`)");
        // Eleven of the tables here, this one included, pair a single-column primary key with a
        // separately named unique index on that same column. Validation expects both the key and
        // the index, so a migration that leaves out the CREATE INDEX fails the schema check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `zoho_applets` (`appletId` TEXT NOT NULL, `name` TEXT, `description` TEXT, `creator` TEXT, `photo_id` TEXT, `permission` INTEGER, `execution_type` TEXT, `level` TEXT, `store_app_id` TEXT, `extension` TEXT, `teams` TEXT, PRIMARY KEY(`appletId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zoho_applets_appletId` ON `zoho_applets` (`appletId`)");
        // Same key layout as the previous table: appletId is the primary key and also has its own
        // named unique index. No foreign key links the two tables, so a details row can exist
        // without a matching applet row and is not removed when that row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `zoho_applet_details` (`appletId` TEXT NOT NULL, `tabs` TEXT, `active_tab` TEXT, `cache_id` TEXT, `header` TEXT, `footer` TEXT, PRIMARY KEY(`appletId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zoho_applet_details_appletId` ON `zoho_applet_details` (`appletId`)");
        // message_uid alone identifies a row, so the same message cannot be stored twice, even
        // under different ch_id values. Eight of the fourteen columns are NOT NULL. An insert with
        // a null sender_name, sender_id or filename_or_msg therefore fails inside SQLite before
        // any DAO logic sees it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `media_gallery_data` (`ch_id` TEXT NOT NULL, `message_uid` TEXT NOT NULL, `sender_name` TEXT NOT NULL, `sender_id` TEXT NOT NULL, `message_type` INTEGER NOT NULL, `s_time` INTEGER NOT NULL, `attachment_id` TEXT, `has_thumbnail` INTEGER, `filename_or_msg` TEXT NOT NULL, `size` INTEGER, `meta` TEXT, `content_type` TEXT, `sync` INTEGER NOT NULL, `access` TEXT, PRIMARY KEY(`message_uid`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_gallery_data_message_uid` ON `media_gallery_data` (`message_uid`)");
        // chat_id is the key, so each chat has at most one restrictions row. Two camelCase
        // attachment columns sit beside snake_case ones. Validation matches columns by exact name,
        // so these spellings must stay identical here and in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_restrictions` (`chat_id` TEXT NOT NULL, `restricted_message_status` INTEGER NOT NULL, `message` TEXT, `info_msg` TEXT, `reply_time` INTEGER, `place_holder_on_new_message` TEXT, `time_to_reply_interval` INTEGER, `restrictedAttachmentActualStatus` INTEGER NOT NULL, `restrictedAttachmentStatus` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_restrictions_chat_id` ON `chat_restrictions` (`chat_id`)");
        // thread_chat_id keys a row. message_uid and parent_chat_id are required but not unique,
        // so several thread rows may point at the same parent chat. Counters and times such as
        // followers_count and draft_time are NOT NULL, so every insert must supply a number even
        // when there is nothing to count yet.
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_data` (`thread_chat_id` TEXT NOT NULL, `message_uid` TEXT NOT NULL, `parent_chat_id` TEXT NOT NULL, `is_followed` INTEGER NOT NULL, `thread_title` TEXT, `followers_count` INTEGER NOT NULL, `thread_message_count` INTEGER NOT NULL, `thread_unread_message_count` INTEGER NOT NULL, `thread_unread_message_time` INTEGER NOT NULL, `thread_lm_info` TEXT, `thread_lm_time` INTEGER NOT NULL, `thread_parent_msg_sender_id` TEXT, `thread_parent_title` TEXT, `is_pinned` INTEGER NOT NULL, `is_closed` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `draft` TEXT, `draft_time` INTEGER NOT NULL, `last_read_msguid` TEXT, `offline_time` INTEGER NOT NULL, PRIMARY KEY(`thread_chat_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_thread_data_thread_chat_id` ON `thread_data` (`thread_chat_id`)");
        // _id is an autoincrement key, and the index created next makes _id unique a second time.
        // Nothing makes thread_chat_id plus zuid unique, so the schema itself allows the same zuid
        // to be stored more than once for a single thread.
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_followers_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thread_chat_id` TEXT NOT NULL, `zuid` TEXT NOT NULL, `uname` TEXT, `dname` TEXT, `email` TEXT, `zoid` TEXT)");
        // The double underscore in this index name comes from joining the table name with the
        // column name _id under the usual naming pattern.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_thread_followers_data__id` ON `thread_followers_data` (`_id`)");
        // One sync row per chatId: the column is the primary key and also has its own named unique
        // index. nextToken is the only nullable column, so sync and hasCompleteData must always be
        // given values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `member_sync_entity` (`chatId` TEXT NOT NULL, `nextToken` TEXT, `sync` INTEGER NOT NULL, `hasCompleteData` INTEGER NOT NULL, PRIMARY KEY(`chatId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_member_sync_entity_chatId` ON `member_sync_entity` (`chatId`)");
        // entity_chat_id is the key, while chat_id and title are required. Because only the key
        // column is unique, one chat_id may appear under several entity_chat_id values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `entity_chat_data` (`entity_chat_id` TEXT NOT NULL, `chat_id` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`entity_chat_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_entity_chat_data_entity_chat_id` ON `entity_chat_data` (`entity_chat_id`)");
        // The column named index must stay backtick-quoted, because INDEX is an SQL keyword. Left
        // unquoted, this CREATE and any query that names the column would fail to parse. It is
        // stored as REAL, so fractional values such as 1.5 are kept as written rather than
        // truncated.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pin_category` (`id` TEXT NOT NULL, `title` TEXT, `symbol` TEXT, `index` REAL NOT NULL, PRIMARY KEY(`id`))");
        // pinCategoryID is required but is not a foreign key. The database does not check that it
        // names an existing pin_category row, and deleting a category leaves its pin_chat rows
        // untouched. The `index` column uses the same quoting and REAL type as in pin_category.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pin_chat` (`chatID` TEXT NOT NULL, `pinCategoryID` TEXT NOT NULL, `participantCount` INTEGER, `recipientsSummary` TEXT, `threadState` TEXT, `title` TEXT, `type` TEXT, `index` REAL NOT NULL, `lastMessageInfo` TEXT, `imageURL` TEXT, `imageID` TEXT, PRIMARY KEY(`chatID`))");
        // A call row is keyed by id; session_id, start_time, end_time, synchronized and notes are
        // required. Several INTEGER columns, such as attend_time, is_partial, whiteboards and
        // recording, are nullable, so code reading them must allow for null rather than assume 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calls` (`id` TEXT NOT NULL, `synchronized` INTEGER NOT NULL, `callee_mail_id` TEXT, `modified_time` TEXT, `end_time` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `status_code` TEXT, `caller_id` TEXT, `call_ended_by` TEXT, `start_time` INTEGER NOT NULL, `attend_time` INTEGER, `type` TEXT, `callee_id` TEXT, `caller_mailid` TEXT, `caller_name` TEXT, `callee_name` TEXT, `notes` INTEGER NOT NULL, `is_partial` INTEGER, `nrs_id` TEXT, `title` TEXT, `scope` TEXT, `whiteboards` INTEGER, `participant_count` INTEGER, `hostName` TEXT, `hostId` TEXT, `chatTitle` TEXT, `recording` INTEGER, `chatId` TEXT, PRIMARY KEY(`id`))");
        // Participant rows get an autoincrement _id, but the unique index created next makes the
        // pair id plus nrs_id the identity that matters. The same id under two different nrs_id
        // values gives two rows, while repeating both values violates the index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calls_participants` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email_id` TEXT, `name` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `role` TEXT NOT NULL, `nrs_id` TEXT NOT NULL, `id` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_calls_participants_id_nrs_id` ON `calls_participants` (`id`, `nrs_id`)");
        // One row per zuid holding only its invitedTime. No separate index exists, so the primary
        // key alone enforces uniqueness.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact_invite_pending_status` (`zuid` TEXT NOT NULL, `invitedTime` INTEGER NOT NULL, PRIMARY KEY(`zuid`))");
        // key is the primary key, while id is required but not unique, so two rows may share an id
        // as long as their keys differ. custom_stickers on the next line uses an identical column
        // list, and each table is validated on its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_emojis` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `alias` TEXT, `scope` INTEGER NOT NULL, `status` INTEGER NOT NULL, `usageCount` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `creatorId` TEXT NOT NULL, `newlyCreatedTime` INTEGER NOT NULL, `originalCreatorId` TEXT NOT NULL, `originalCreatorName` TEXT, PRIMARY KEY(`key`))");
        // Stored apart from custom_emojis, so a key string present in both tables refers to two
        // independent rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_stickers` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `alias` TEXT, `scope` INTEGER NOT NULL, `status` INTEGER NOT NULL, `usageCount` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `creatorId` TEXT NOT NULL, `newlyCreatedTime` INTEGER NOT NULL, `originalCreatorId` TEXT NOT NULL, `originalCreatorName` TEXT, PRIMARY KEY(`key`))");
        // The composite key means a smiley_code can be stored once per smiley_type. For example,
        // code "x" with type 1 and code "x" with type 2 are two rows, each with its own
        // usage_count.
        db.execSQL("CREATE TABLE IF NOT EXISTS `frequent_smileys` (`smiley_code` TEXT NOT NULL, `smiley_type` INTEGER NOT NULL, `usage_count` INTEGER NOT NULL, PRIMARY KEY(`smiley_code`, `smiley_type`))");
        // Calendar rows are keyed by id. events_modified_time and isDefault are required, while
        // calendarModifiedTime is nullable TEXT, so the two modified-time columns use different
        // storage types: INTEGER and TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_v2` (`id` TEXT NOT NULL, `name` TEXT, `color` TEXT, `calendarModifiedTime` TEXT, `events_modified_time` INTEGER NOT NULL, `timeZone` TEXT, `calendarUid` TEXT, `ownerZuid` TEXT, `isDefault` INTEGER NOT NULL, `category` TEXT, `entityType` TEXT, PRIMARY KEY(`id`))");
        // Events use a three-column key in the order id, calendarId, breakEvent, and validation
        // mirrors that order with key positions 1, 2 and 3. One event id can therefore appear once
        // per calendar and once per breakEvent value. For example, id "e" in calendar "c" with
        // breakEvent 0 and with breakEvent 1 gives two rows. calendarId is not a foreign key to
        // calendar_v2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_event_v2` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `location` TEXT, `calendarId` TEXT NOT NULL, `agenda` TEXT, `editTag` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `isAllDay` INTEGER NOT NULL, `recurrenceId` TEXT, `rule` TEXT, `breakEvent` INTEGER NOT NULL, `timeZone` TEXT, `organizerId` TEXT, `cliqEntityId` TEXT, `chatId` TEXT, `role` TEXT, `eventType` TEXT NOT NULL, `attendees` TEXT, `attachments` TEXT, `reminders` TEXT, `deletedRecurrencesList` TEXT, `eventAttendingStatus` TEXT, `calendarIdFromCalendarTable` TEXT, `chatAccess` TEXT, `screenShare` TEXT, `gridView` TEXT, `recordingAccess` TEXT, `editWhiteBoard` TEXT, `coHostIds` TEXT, `speakers` TEXT, `waitingRoom` TEXT, `reactionsView` TEXT, `specialReactions` TEXT, `chatType` TEXT, `recordingEnabled` INTEGER, PRIMARY KEY(`id`, `calendarId`, `breakEvent`))");
        // navigation_id is the key and has its own named unique index. module_id is required but
        // not unique, so one module_id may appear in several navigation rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `navigation_data` (`navigation_id` TEXT NOT NULL, `type` TEXT NOT NULL, `is_default` INTEGER NOT NULL, `module_id` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `system_locked` INTEGER NOT NULL, `entity` TEXT, PRIMARY KEY(`navigation_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_navigation_data_navigation_id` ON `navigation_data` (`navigation_id`)");
        // tabId is the key and has its own unique index. appletId is required but has no
        // constraint, so many tabs may share one appletId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `widget_tab_details` (`tabId` TEXT NOT NULL, `appletId` TEXT NOT NULL, `detailsTable` TEXT, PRIMARY KEY(`tabId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_widget_tab_details_tabId` ON `widget_tab_details` (`tabId`)");
        // call_id is the key. id, session_id, start_time and type are also required, but id is not
        // unique. nrs_id is nullable here, unlike in calls_participants, where it is NOT NULL and
        // part of the unique pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ongoing_calls` (`call_id` TEXT NOT NULL, `nrs_id` TEXT, `id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `chat_id` TEXT, `callee_id` TEXT, `callee_name` TEXT, `caller_id` TEXT, `caller_name` TEXT, PRIMARY KEY(`call_id`))");
        // module_id is the key with its own named unique index; state is required TEXT and entity
        // is optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `allowed_tabs` (`module_id` TEXT NOT NULL, `is_default` INTEGER NOT NULL, `state` TEXT NOT NULL, `entity` TEXT, PRIMARY KEY(`module_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_allowed_tabs_module_id` ON `allowed_tabs` (`module_id`)");
        // room_master_table holds the identity hash that RoomOpenHelper checks. It is absent from
        // the tracker list, the drop list and the clear list, so it survives both clearAllTables
        // and a destructive drop.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps exactly one row: running createAllTables
        // again overwrites the stored hash instead of adding a second row. The string must equal
        // the first hash passed to RoomOpenHelper after the delegate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd862031fc80ae5ca37c9719e0d5fc3fe')");
      }

      // RoomOpenHelper calls this on a destructive fallback, just before createAllTables. It drops
      // every table created above except room_master_table, whose row createAllTables then
      // overwrites. IF EXISTS keeps a drop from throwing when a table is already missing, so the
      // whole list always runs to the end.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Tables are dropped in the order they were created. With no foreign keys between them,
        // any order would succeed.
        db.execSQL("DROP TABLE IF EXISTS `media_data_sync`");
        db.execSQL("DROP TABLE IF EXISTS `zoho_applets`");
        db.execSQL("DROP TABLE IF EXISTS `zoho_applet_details`");
        db.execSQL("DROP TABLE IF EXISTS `media_gallery_data`");
        db.execSQL("DROP TABLE IF EXISTS `chat_restrictions`");
        db.execSQL("DROP TABLE IF EXISTS `thread_data`");
        db.execSQL("DROP TABLE IF EXISTS `thread_followers_data`");
        db.execSQL("DROP TABLE IF EXISTS `member_sync_entity`");
        db.execSQL("DROP TABLE IF EXISTS `entity_chat_data`");
        db.execSQL("DROP TABLE IF EXISTS `pin_category`");
        db.execSQL("DROP TABLE IF EXISTS `pin_chat`");
        db.execSQL("DROP TABLE IF EXISTS `calls`");
        db.execSQL("DROP TABLE IF EXISTS `calls_participants`");
        db.execSQL("DROP TABLE IF EXISTS `contact_invite_pending_status`");
        db.execSQL("DROP TABLE IF EXISTS `custom_emojis`");
        db.execSQL("DROP TABLE IF EXISTS `custom_stickers`");
        db.execSQL("DROP TABLE IF EXISTS `frequent_smileys`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_v2`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_event_v2`");
        db.execSQL("DROP TABLE IF EXISTS `navigation_data`");
        db.execSQL("DROP TABLE IF EXISTS `widget_tab_details`");
        db.execSQL("DROP TABLE IF EXISTS `ongoing_calls`");
        db.execSQL("DROP TABLE IF EXISTS `allowed_tabs`");
        // Callbacks hear onDestructiveMigration only after every drop, so each callback sees a
        // schema with none of these tables. mCallbacks may be null when no callbacks were
        // registered. The indexed loop with a cached size walks the list without creating an
        // iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a new file, so every table already
      // exists when registered callbacks run.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Stores the open connection in mDatabase first, then sets up invalidation tracking on it,
      // then notifies callbacks. Callbacks that query through this database or its DAOs therefore
      // run with the connection recorded and change tracking in place.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        // Prepares the invalidation tracker on this connection. Writes made before it runs would
        // not be reported to observers, which is why it comes before the callbacks loop.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes full-text content-sync
      // triggers; the schema here declares no FTS tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty: this schema has no FTS tables, so there are no triggers to rebuild after a
      // migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds, table by table, the shape the entities expect, and compares it with what
      // TableInfo.read finds in the file. It returns at the first mismatch with a message that
      // prints both shapes. Each TableInfo.Column takes the name, type affinity, NOT NULL flag,
      // 1-based primary-key position (0 when not part of the key), default value (null throughout)
      // and origin. RoomOpenHelper treats a false result as a failed open or migration.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Entries are matched by column name, so their order in the map does not matter. Each NOT
        // NULL flag must mirror the CREATE statement; for example, next_token is false because
        // that column allows null, and pk_id holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsMediaDataSync = new HashMap<String, TableInfo.Column>(5);
        _columnsMediaDataSync.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaDataSync.put("ch_id", new TableInfo.Column("ch_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaDataSync.put("media_category_type", new TableInfo.Column("media_category_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaDataSync.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaDataSync.put("next_token", new TableInfo.Column("next_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Every table in this file expects an empty foreign-key set, matching CREATE statements
        // that have no REFERENCES clauses. Links between tables, such as calendarId or
        // thread_chat_id, are therefore not enforced by SQLite.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaDataSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaDataSync = new HashSet<TableInfo.Index>(1);
        // An expected index is matched on its name, uniqueness, column list and per-column sort
        // order. Both columns are ASC, the order used when a CREATE INDEX names none.
        _indicesMediaDataSync.add(new TableInfo.Index("index_media_data_sync_ch_id_media_category_type", true, Arrays.asList("ch_id", "media_category_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoMediaDataSync = new TableInfo("media_data_sync", _columnsMediaDataSync, _foreignKeysMediaDataSync, _indicesMediaDataSync);
        // TableInfo.read inspects the live file. If the table is missing entirely, no columns come
        // back and the comparison below fails.
        final TableInfo _existingMediaDataSync = TableInfo.read(db, "media_data_sync");
        if (!_infoMediaDataSync.equals(_existingMediaDataSync)) {
          // The message pairs the table name with its entity class and prints both the expected
          // and the found shape. A failing open therefore shows which column, key position or
          // index differs.
          return new RoomOpenHelper.ValidationResult(false, "media_data_sync(com.zoho.cliq.chatclient.local.entities.MediaDataSync).\n"
                  + " Expected:\n" + _infoMediaDataSync + "\n"
                  + " Found:\n" + _existingMediaDataSync);
        }
        // Only appletId is NOT NULL, and it is the single key column. The other ten columns are
        // nullable, including permission, the only INTEGER, so a row holding nothing but an id
        // passes.
        final HashMap<String, TableInfo.Column> _columnsZohoApplets = new HashMap<String, TableInfo.Column>(11);
        _columnsZohoApplets.put("appletId", new TableInfo.Column("appletId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoApplets.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoApplets.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoApplets.put("creator", new TableInfo.Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoApplets.put("photo_id", new TableInfo.Column("photo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoApplets.put("permission", new TableInfo.Column("permission", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoApplets.put("execution_type", new TableInfo.Column("execution_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoApplets.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoApplets.put("store_app_id", new TableInfo.Column("store_app_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoApplets.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoApplets.put("teams", new TableInfo.Column("teams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZohoApplets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZohoApplets = new HashSet<TableInfo.Index>(1);
        // The expected unique index on appletId repeats what the primary key already guarantees,
        // but it must still exist under exactly this name or validation fails.
        _indicesZohoApplets.add(new TableInfo.Index("index_zoho_applets_appletId", true, Arrays.asList("appletId"), Arrays.asList("ASC")));
        final TableInfo _infoZohoApplets = new TableInfo("zoho_applets", _columnsZohoApplets, _foreignKeysZohoApplets, _indicesZohoApplets);
        final TableInfo _existingZohoApplets = TableInfo.read(db, "zoho_applets");
        if (!_infoZohoApplets.equals(_existingZohoApplets)) {
          return new RoomOpenHelper.ValidationResult(false, "zoho_applets(com.zoho.cliq.chatclient.local.entities.ZohoApplets).\n"
                  + " Expected:\n" + _infoZohoApplets + "\n"
                  + " Found:\n" + _existingZohoApplets);
        }
        // Six columns, only appletId required; tabs, active_tab, cache_id, header and footer may
        // all be null, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsZohoAppletDetails = new HashMap<String, TableInfo.Column>(6);
        _columnsZohoAppletDetails.put("appletId", new TableInfo.Column("appletId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoAppletDetails.put("tabs", new TableInfo.Column("tabs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoAppletDetails.put("active_tab", new TableInfo.Column("active_tab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoAppletDetails.put("cache_id", new TableInfo.Column("cache_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoAppletDetails.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohoAppletDetails.put("footer", new TableInfo.Column("footer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZohoAppletDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZohoAppletDetails = new HashSet<TableInfo.Index>(1);
        _indicesZohoAppletDetails.add(new TableInfo.Index("index_zoho_applet_details_appletId", true, Arrays.asList("appletId"), Arrays.asList("ASC")));
        final TableInfo _infoZohoAppletDetails = new TableInfo("zoho_applet_details", _columnsZohoAppletDetails, _foreignKeysZohoAppletDetails, _indicesZohoAppletDetails);
        final TableInfo _existingZohoAppletDetails = TableInfo.read(db, "zoho_applet_details");
        if (!_infoZohoAppletDetails.equals(_existingZohoAppletDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "zoho_applet_details(com.zoho.cliq.chatclient.local.entities.ZohoAppletDetails).\n"
                  + " Expected:\n" + _infoZohoAppletDetails + "\n"
                  + " Found:\n" + _existingZohoAppletDetails);
        }
        // message_uid holds key position 1 even though it is the second column in the CREATE
        // statement. Key position follows the PRIMARY KEY clause, not the order in which columns
        // are declared.
        final HashMap<String, TableInfo.Column> _columnsMediaGalleryData = new HashMap<String, TableInfo.Column>(14);
        _columnsMediaGalleryData.put("ch_id", new TableInfo.Column("ch_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("message_uid", new TableInfo.Column("message_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("sender_name", new TableInfo.Column("sender_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("sender_id", new TableInfo.Column("sender_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("message_type", new TableInfo.Column("message_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("s_time", new TableInfo.Column("s_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("attachment_id", new TableInfo.Column("attachment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // has_thumbnail and size are nullable INTEGERs, unlike message_type and s_time, so a row
        // may leave them unset.
        _columnsMediaGalleryData.put("has_thumbnail", new TableInfo.Column("has_thumbnail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("filename_or_msg", new TableInfo.Column("filename_or_msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaGalleryData.put("access", new TableInfo.Column("access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaGalleryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaGalleryData = new HashSet<TableInfo.Index>(1);
        _indicesMediaGalleryData.add(new TableInfo.Index("index_media_gallery_data_message_uid", true, Arrays.asList("message_uid"), Arrays.asList("ASC")));
        final TableInfo _infoMediaGalleryData = new TableInfo("media_gallery_data", _columnsMediaGalleryData, _foreignKeysMediaGalleryData, _indicesMediaGalleryData);
        final TableInfo _existingMediaGalleryData = TableInfo.read(db, "media_gallery_data");
        if (!_infoMediaGalleryData.equals(_existingMediaGalleryData)) {
          return new RoomOpenHelper.ValidationResult(false, "media_gallery_data(com.zoho.cliq.chatclient.local.entities.MediaGalleryData).\n"
                  + " Expected:\n" + _infoMediaGalleryData + "\n"
                  + " Found:\n" + _existingMediaGalleryData);
        }
        // Nine columns: the three status columns are NOT NULL, while the reply_time and
        // time_to_reply_interval integers are nullable. Changing any of these flags in an entity
        // needs a migration that rebuilds the table, or this check fails on existing files.
        final HashMap<String, TableInfo.Column> _columnsChatRestrictions = new HashMap<String, TableInfo.Column>(9);
        _columnsChatRestrictions.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRestrictions.put("restricted_message_status", new TableInfo.Column("restricted_message_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRestrictions.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRestrictions.put("info_msg", new TableInfo.Column("info_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRestrictions.put("reply_time", new TableInfo.Column("reply_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRestrictions.put("place_holder_on_new_message", new TableInfo.Column("place_holder_on_new_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRestrictions.put("time_to_reply_interval", new TableInfo.Column("time_to_reply_interval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRestrictions.put("restrictedAttachmentActualStatus", new TableInfo.Column("restrictedAttachmentActualStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRestrictions.put("restrictedAttachmentStatus", new TableInfo.Column("restrictedAttachmentStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRestrictions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRestrictions = new HashSet<TableInfo.Index>(1);
        _indicesChatRestrictions.add(new TableInfo.Index("index_chat_restrictions_chat_id", true, Arrays.asList("chat_id"), Arrays.asList("ASC")));
        final TableInfo _infoChatRestrictions = new TableInfo("chat_restrictions", _columnsChatRestrictions, _foreignKeysChatRestrictions, _indicesChatRestrictions);
        final TableInfo _existingChatRestrictions = TableInfo.read(db, "chat_restrictions");
        if (!_infoChatRestrictions.equals(_existingChatRestrictions)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_restrictions(com.zoho.cliq.chatclient.local.entities.ChatRestrictions).\n"
                  + " Expected:\n" + _infoChatRestrictions + "\n"
                  + " Found:\n" + _existingChatRestrictions);
        }
        // Twenty columns are checked. Only thread_title, thread_lm_info,
        // thread_parent_msg_sender_id, thread_parent_title, draft and last_read_msguid may be
        // null; every INTEGER here is required.
        final HashMap<String, TableInfo.Column> _columnsThreadData = new HashMap<String, TableInfo.Column>(20);
        _columnsThreadData.put("thread_chat_id", new TableInfo.Column("thread_chat_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("message_uid", new TableInfo.Column("message_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("parent_chat_id", new TableInfo.Column("parent_chat_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("is_followed", new TableInfo.Column("is_followed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("thread_title", new TableInfo.Column("thread_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("followers_count", new TableInfo.Column("followers_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("thread_message_count", new TableInfo.Column("thread_message_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("thread_unread_message_count", new TableInfo.Column("thread_unread_message_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("thread_unread_message_time", new TableInfo.Column("thread_unread_message_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("thread_lm_info", new TableInfo.Column("thread_lm_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("thread_lm_time", new TableInfo.Column("thread_lm_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("thread_parent_msg_sender_id", new TableInfo.Column("thread_parent_msg_sender_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("thread_parent_title", new TableInfo.Column("thread_parent_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("is_pinned", new TableInfo.Column("is_pinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("is_closed", new TableInfo.Column("is_closed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("draft", new TableInfo.Column("draft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("draft_time", new TableInfo.Column("draft_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("last_read_msguid", new TableInfo.Column("last_read_msguid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadData.put("offline_time", new TableInfo.Column("offline_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreadData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreadData = new HashSet<TableInfo.Index>(1);
        _indicesThreadData.add(new TableInfo.Index("index_thread_data_thread_chat_id", true, Arrays.asList("thread_chat_id"), Arrays.asList("ASC")));
        final TableInfo _infoThreadData = new TableInfo("thread_data", _columnsThreadData, _foreignKeysThreadData, _indicesThreadData);
        final TableInfo _existingThreadData = TableInfo.read(db, "thread_data");
        if (!_infoThreadData.equals(_existingThreadData)) {
          return new RoomOpenHelper.ValidationResult(false, "thread_data(com.zoho.cliq.chatclient.local.entities.ThreadData).\n"
                  + " Expected:\n" + _infoThreadData + "\n"
                  + " Found:\n" + _existingThreadData);
        }
        // _id is INTEGER with key position 1. TableInfo.Column has no AUTOINCREMENT flag, so for
        // this column only the type, nullability and key position are compared.
        final HashMap<String, TableInfo.Column> _columnsThreadFollowersData = new HashMap<String, TableInfo.Column>(7);
        _columnsThreadFollowersData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadFollowersData.put("thread_chat_id", new TableInfo.Column("thread_chat_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadFollowersData.put("zuid", new TableInfo.Column("zuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadFollowersData.put("uname", new TableInfo.Column("uname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadFollowersData.put("dname", new TableInfo.Column("dname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadFollowersData.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadFollowersData.put("zoid", new TableInfo.Column("zoid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreadFollowersData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreadFollowersData = new HashSet<TableInfo.Index>(1);
        // Only one index, on _id, is expected. Adding an index over thread_chat_id and zuid would
        // require changing both this set and the CREATE statements, or validation rejects the
        // file.
        _indicesThreadFollowersData.add(new TableInfo.Index("index_thread_followers_data__id", true, Arrays.asList("_id"), Arrays.asList("ASC")));
        final TableInfo _infoThreadFollowersData = new TableInfo("thread_followers_data", _columnsThreadFollowersData, _foreignKeysThreadFollowersData, _indicesThreadFollowersData);
        final TableInfo _existingThreadFollowersData = TableInfo.read(db, "thread_followers_data");
        if (!_infoThreadFollowersData.equals(_existingThreadFollowersData)) {
          return new RoomOpenHelper.ValidationResult(false, "thread_followers_data(com.zoho.cliq.chatclient.local.entities.ThreadFollowersData).\n"
                  + " Expected:\n" + _infoThreadFollowersData + "\n"
                  + " Found:\n" + _existingThreadFollowersData);
        }
        // chatId is the sole key; sync and hasCompleteData are required INTEGERs and nextToken is
        // optional TEXT.
        final HashMap<String, TableInfo.Column> _columnsMemberSyncEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsMemberSyncEntity.put("chatId", new TableInfo.Column("chatId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberSyncEntity.put("nextToken", new TableInfo.Column("nextToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberSyncEntity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberSyncEntity.put("hasCompleteData", new TableInfo.Column("hasCompleteData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberSyncEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberSyncEntity = new HashSet<TableInfo.Index>(1);
        _indicesMemberSyncEntity.add(new TableInfo.Index("index_member_sync_entity_chatId", true, Arrays.asList("chatId"), Arrays.asList("ASC")));
        final TableInfo _infoMemberSyncEntity = new TableInfo("member_sync_entity", _columnsMemberSyncEntity, _foreignKeysMemberSyncEntity, _indicesMemberSyncEntity);
        final TableInfo _existingMemberSyncEntity = TableInfo.read(db, "member_sync_entity");
        if (!_infoMemberSyncEntity.equals(_existingMemberSyncEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "member_sync_entity(com.zoho.cliq.chatclient.channel.data.datasources.local.entities.MemberSyncEntity).\n"
                  + " Expected:\n" + _infoMemberSyncEntity + "\n"
                  + " Found:\n" + _existingMemberSyncEntity);
        }
        // All three columns are required TEXT, with entity_chat_id at key position 1 and the other
        // two at 0.
        final HashMap<String, TableInfo.Column> _columnsEntityChatData = new HashMap<String, TableInfo.Column>(3);
        _columnsEntityChatData.put("entity_chat_id", new TableInfo.Column("entity_chat_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntityChatData.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntityChatData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntityChatData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntityChatData = new HashSet<TableInfo.Index>(1);
        _indicesEntityChatData.add(new TableInfo.Index("index_entity_chat_data_entity_chat_id", true, Arrays.asList("entity_chat_id"), Arrays.asList("ASC")));
        final TableInfo _infoEntityChatData = new TableInfo("entity_chat_data", _columnsEntityChatData, _foreignKeysEntityChatData, _indicesEntityChatData);
        final TableInfo _existingEntityChatData = TableInfo.read(db, "entity_chat_data");
        if (!_infoEntityChatData.equals(_existingEntityChatData)) {
          return new RoomOpenHelper.ValidationResult(false, "entity_chat_data(com.zoho.cliq.chatclient.local.entities.EntityChatData).\n"
                  + " Expected:\n" + _infoEntityChatData + "\n"
                  + " Found:\n" + _existingEntityChatData);
        }
        // The column name is the bare word index. TableInfo compares names without quotes, so the
        // backticks from the CREATE statement do not appear in this map.
        final HashMap<String, TableInfo.Column> _columnsPinCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsPinCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinCategory.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinCategory.put("index", new TableInfo.Column("index", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPinCategory = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set means the file must hold no explicitly created index on this table.
        // An index added by a migration would make the comparison fail.
        final HashSet<TableInfo.Index> _indicesPinCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPinCategory = new TableInfo("pin_category", _columnsPinCategory, _foreignKeysPinCategory, _indicesPinCategory);
        final TableInfo _existingPinCategory = TableInfo.read(db, "pin_category");
        if (!_infoPinCategory.equals(_existingPinCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "pin_category(com.zoho.cliq.chatclient.local.entities.pin.PinCategory).\n"
                  + " Expected:\n" + _infoPinCategory + "\n"
                  + " Found:\n" + _existingPinCategory);
        }
        // Only chatID, pinCategoryID and index are required; participantCount is the only INTEGER
        // and it is nullable.
        final HashMap<String, TableInfo.Column> _columnsPinChat = new HashMap<String, TableInfo.Column>(11);
        _columnsPinChat.put("chatID", new TableInfo.Column("chatID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinChat.put("pinCategoryID", new TableInfo.Column("pinCategoryID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinChat.put("participantCount", new TableInfo.Column("participantCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinChat.put("recipientsSummary", new TableInfo.Column("recipientsSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinChat.put("threadState", new TableInfo.Column("threadState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinChat.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinChat.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinChat.put("index", new TableInfo.Column("index", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinChat.put("lastMessageInfo", new TableInfo.Column("lastMessageInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinChat.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinChat.put("imageID", new TableInfo.Column("imageID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign key is expected, which matches the CREATE statement, where pinCategoryID is a
        // plain TEXT column.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPinChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPinChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPinChat = new TableInfo("pin_chat", _columnsPinChat, _foreignKeysPinChat, _indicesPinChat);
        final TableInfo _existingPinChat = TableInfo.read(db, "pin_chat");
        if (!_infoPinChat.equals(_existingPinChat)) {
          return new RoomOpenHelper.ValidationResult(false, "pin_chat(com.zoho.cliq.chatclient.local.entities.pin.PinChat).\n"
                  + " Expected:\n" + _infoPinChat + "\n"
                  + " Found:\n" + _existingPinChat);
        }
        // Twenty-eight columns are checked, second only to calendar_event_v2. The column named
        // synchronized is a Java keyword but a legal SQLite column name, so here it is just a map
        // key string.
        final HashMap<String, TableInfo.Column> _columnsCalls = new HashMap<String, TableInfo.Column>(28);
        _columnsCalls.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("synchronized", new TableInfo.Column("synchronized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("callee_mail_id", new TableInfo.Column("callee_mail_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("modified_time", new TableInfo.Column("modified_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("status_code", new TableInfo.Column("status_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("caller_id", new TableInfo.Column("caller_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("call_ended_by", new TableInfo.Column("call_ended_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("attend_time", new TableInfo.Column("attend_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("callee_id", new TableInfo.Column("callee_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("caller_mailid", new TableInfo.Column("caller_mailid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("caller_name", new TableInfo.Column("caller_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("callee_name", new TableInfo.Column("callee_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("notes", new TableInfo.Column("notes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("is_partial", new TableInfo.Column("is_partial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("nrs_id", new TableInfo.Column("nrs_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("scope", new TableInfo.Column("scope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("whiteboards", new TableInfo.Column("whiteboards", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("participant_count", new TableInfo.Column("participant_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("hostName", new TableInfo.Column("hostName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("hostId", new TableInfo.Column("hostId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("chatTitle", new TableInfo.Column("chatTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("recording", new TableInfo.Column("recording", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("chatId", new TableInfo.Column("chatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalls = new TableInfo("calls", _columnsCalls, _foreignKeysCalls, _indicesCalls);
        final TableInfo _existingCalls = TableInfo.read(db, "calls");
        if (!_infoCalls.equals(_existingCalls)) {
          return new RoomOpenHelper.ValidationResult(false, "calls(com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity).\n"
                  + " Expected:\n" + _infoCalls + "\n"
                  + " Found:\n" + _existingCalls);
        }
        // Eight columns. Every one except email_id is NOT NULL, including both columns of the
        // unique pair, so a participant without an nrs_id cannot be stored.
        final HashMap<String, TableInfo.Column> _columnsCallsParticipants = new HashMap<String, TableInfo.Column>(8);
        _columnsCallsParticipants.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallsParticipants.put("email_id", new TableInfo.Column("email_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallsParticipants.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallsParticipants.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallsParticipants.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallsParticipants.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallsParticipants.put("nrs_id", new TableInfo.Column("nrs_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallsParticipants.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallsParticipants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallsParticipants = new HashSet<TableInfo.Index>(1);
        // Index columns are listed as id then nrs_id, the same order as in the CREATE INDEX.
        // Swapping them would describe a different index and fail the comparison.
        _indicesCallsParticipants.add(new TableInfo.Index("index_calls_participants_id_nrs_id", true, Arrays.asList("id", "nrs_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoCallsParticipants = new TableInfo("calls_participants", _columnsCallsParticipants, _foreignKeysCallsParticipants, _indicesCallsParticipants);
        final TableInfo _existingCallsParticipants = TableInfo.read(db, "calls_participants");
        if (!_infoCallsParticipants.equals(_existingCallsParticipants)) {
          return new RoomOpenHelper.ValidationResult(false, "calls_participants(com.zoho.cliq.chatclient.calls.data.local.entities.ParticipantsEntity).\n"
                  + " Expected:\n" + _infoCallsParticipants + "\n"
                  + " Found:\n" + _existingCallsParticipants);
        }
        // Two required columns and no index or foreign key, the smallest table in this check.
        final HashMap<String, TableInfo.Column> _columnsContactInvitePendingStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsContactInvitePendingStatus.put("zuid", new TableInfo.Column("zuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactInvitePendingStatus.put("invitedTime", new TableInfo.Column("invitedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactInvitePendingStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactInvitePendingStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactInvitePendingStatus = new TableInfo("contact_invite_pending_status", _columnsContactInvitePendingStatus, _foreignKeysContactInvitePendingStatus, _indicesContactInvitePendingStatus);
        final TableInfo _existingContactInvitePendingStatus = TableInfo.read(db, "contact_invite_pending_status");
        if (!_infoContactInvitePendingStatus.equals(_existingContactInvitePendingStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_invite_pending_status(com.zoho.cliq.chatclient.local.entities.ContactInvitePendingStatus).\n"
                  + " Expected:\n" + _infoContactInvitePendingStatus + "\n"
                  + " Found:\n" + _existingContactInvitePendingStatus);
        }
        // key holds position 1 and id holds position 0, so id is a required but ordinary column.
        // Only alias and originalCreatorName may be null.
        final HashMap<String, TableInfo.Column> _columnsCustomEmojis = new HashMap<String, TableInfo.Column>(12);
        _columnsCustomEmojis.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("scope", new TableInfo.Column("scope", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("usageCount", new TableInfo.Column("usageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("creatorId", new TableInfo.Column("creatorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("newlyCreatedTime", new TableInfo.Column("newlyCreatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("originalCreatorId", new TableInfo.Column("originalCreatorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmojis.put("originalCreatorName", new TableInfo.Column("originalCreatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomEmojis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomEmojis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomEmojis = new TableInfo("custom_emojis", _columnsCustomEmojis, _foreignKeysCustomEmojis, _indicesCustomEmojis);
        final TableInfo _existingCustomEmojis = TableInfo.read(db, "custom_emojis");
        if (!_infoCustomEmojis.equals(_existingCustomEmojis)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_emojis(com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomEmojiEntity).\n"
                  + " Expected:\n" + _infoCustomEmojis + "\n"
                  + " Found:\n" + _existingCustomEmojis);
        }
        // The expected map matches the previous table column for column; only the table name and
        // the entity in the error message differ. A change to one entity's columns needs its own
        // edit here.
        final HashMap<String, TableInfo.Column> _columnsCustomStickers = new HashMap<String, TableInfo.Column>(12);
        _columnsCustomStickers.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("scope", new TableInfo.Column("scope", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("usageCount", new TableInfo.Column("usageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("creatorId", new TableInfo.Column("creatorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("newlyCreatedTime", new TableInfo.Column("newlyCreatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("originalCreatorId", new TableInfo.Column("originalCreatorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("originalCreatorName", new TableInfo.Column("originalCreatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomStickers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomStickers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomStickers = new TableInfo("custom_stickers", _columnsCustomStickers, _foreignKeysCustomStickers, _indicesCustomStickers);
        final TableInfo _existingCustomStickers = TableInfo.read(db, "custom_stickers");
        if (!_infoCustomStickers.equals(_existingCustomStickers)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_stickers(com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomStickerEntity).\n"
                  + " Expected:\n" + _infoCustomStickers + "\n"
                  + " Found:\n" + _existingCustomStickers);
        }
        // Two columns share the primary key: smiley_code at position 1 and smiley_type at position
        // 2, matching PRIMARY KEY(smiley_code, smiley_type). Giving both position 1, or swapping
        // them, fails the check even though the same columns are keyed.
        final HashMap<String, TableInfo.Column> _columnsFrequentSmileys = new HashMap<String, TableInfo.Column>(3);
        _columnsFrequentSmileys.put("smiley_code", new TableInfo.Column("smiley_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequentSmileys.put("smiley_type", new TableInfo.Column("smiley_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequentSmileys.put("usage_count", new TableInfo.Column("usage_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrequentSmileys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrequentSmileys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrequentSmileys = new TableInfo("frequent_smileys", _columnsFrequentSmileys, _foreignKeysFrequentSmileys, _indicesFrequentSmileys);
        final TableInfo _existingFrequentSmileys = TableInfo.read(db, "frequent_smileys");
        if (!_infoFrequentSmileys.equals(_existingFrequentSmileys)) {
          return new RoomOpenHelper.ValidationResult(false, "frequent_smileys(com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity).\n"
                  + " Expected:\n" + _infoFrequentSmileys + "\n"
                  + " Found:\n" + _existingFrequentSmileys);
        }
        // Eleven columns with id at key position 1. Apart from the key, only isDefault and
        // events_modified_time are required.
        final HashMap<String, TableInfo.Column> _columnsCalendarV2 = new HashMap<String, TableInfo.Column>(11);
        _columnsCalendarV2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarV2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarV2.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarV2.put("calendarModifiedTime", new TableInfo.Column("calendarModifiedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarV2.put("events_modified_time", new TableInfo.Column("events_modified_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarV2.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarV2.put("calendarUid", new TableInfo.Column("calendarUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarV2.put("ownerZuid", new TableInfo.Column("ownerZuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarV2.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarV2.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarV2.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarV2 = new TableInfo("calendar_v2", _columnsCalendarV2, _foreignKeysCalendarV2, _indicesCalendarV2);
        final TableInfo _existingCalendarV2 = TableInfo.read(db, "calendar_v2");
        if (!_infoCalendarV2.equals(_existingCalendarV2)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_v2(com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity).\n"
                  + " Expected:\n" + _infoCalendarV2 + "\n"
                  + " Found:\n" + _existingCalendarV2);
        }
        // The largest check, with thirty-six columns. The key positions fall on entries that are
        // not next to each other: id is 1, calendarId is 2 and breakEvent is 3, while title and
        // location between them stay at 0.
        final HashMap<String, TableInfo.Column> _columnsCalendarEventV2 = new HashMap<String, TableInfo.Column>(36);
        _columnsCalendarEventV2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("calendarId", new TableInfo.Column("calendarId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("agenda", new TableInfo.Column("agenda", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("editTag", new TableInfo.Column("editTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("isAllDay", new TableInfo.Column("isAllDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("recurrenceId", new TableInfo.Column("recurrenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("rule", new TableInfo.Column("rule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // breakEvent takes position 3 and is NOT NULL like every key column. Its INTEGER values,
        // such as 0 and 1, tell apart rows that otherwise share id and calendarId.
        _columnsCalendarEventV2.put("breakEvent", new TableInfo.Column("breakEvent", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("organizerId", new TableInfo.Column("organizerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("cliqEntityId", new TableInfo.Column("cliqEntityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("chatId", new TableInfo.Column("chatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("attendees", new TableInfo.Column("attendees", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("reminders", new TableInfo.Column("reminders", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("deletedRecurrencesList", new TableInfo.Column("deletedRecurrencesList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("eventAttendingStatus", new TableInfo.Column("eventAttendingStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("calendarIdFromCalendarTable", new TableInfo.Column("calendarIdFromCalendarTable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("chatAccess", new TableInfo.Column("chatAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("screenShare", new TableInfo.Column("screenShare", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("gridView", new TableInfo.Column("gridView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("recordingAccess", new TableInfo.Column("recordingAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("editWhiteBoard", new TableInfo.Column("editWhiteBoard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("coHostIds", new TableInfo.Column("coHostIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("speakers", new TableInfo.Column("speakers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("waitingRoom", new TableInfo.Column("waitingRoom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("reactionsView", new TableInfo.Column("reactionsView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("specialReactions", new TableInfo.Column("specialReactions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEventV2.put("chatType", new TableInfo.Column("chatType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // recordingEnabled is the only nullable INTEGER in this table; every other optional column
        // here is TEXT.
        _columnsCalendarEventV2.put("recordingEnabled", new TableInfo.Column("recordingEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarEventV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarEventV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarEventV2 = new TableInfo("calendar_event_v2", _columnsCalendarEventV2, _foreignKeysCalendarEventV2, _indicesCalendarEventV2);
        final TableInfo _existingCalendarEventV2 = TableInfo.read(db, "calendar_event_v2");
        if (!_infoCalendarEventV2.equals(_existingCalendarEventV2)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_event_v2(com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventEntity).\n"
                  + " Expected:\n" + _infoCalendarEventV2 + "\n"
                  + " Found:\n" + _existingCalendarEventV2);
        }
        // Eight columns with navigation_id as the key. is_default, is_enabled, locked and
        // system_locked are required INTEGERs, and entity is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsNavigationData = new HashMap<String, TableInfo.Column>(8);
        _columnsNavigationData.put("navigation_id", new TableInfo.Column("navigation_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavigationData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavigationData.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavigationData.put("module_id", new TableInfo.Column("module_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavigationData.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavigationData.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavigationData.put("system_locked", new TableInfo.Column("system_locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavigationData.put("entity", new TableInfo.Column("entity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNavigationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNavigationData = new HashSet<TableInfo.Index>(1);
        _indicesNavigationData.add(new TableInfo.Index("index_navigation_data_navigation_id", true, Arrays.asList("navigation_id"), Arrays.asList("ASC")));
        final TableInfo _infoNavigationData = new TableInfo("navigation_data", _columnsNavigationData, _foreignKeysNavigationData, _indicesNavigationData);
        final TableInfo _existingNavigationData = TableInfo.read(db, "navigation_data");
        if (!_infoNavigationData.equals(_existingNavigationData)) {
          return new RoomOpenHelper.ValidationResult(false, "navigation_data(com.zoho.cliq.chatclient.local.entities.NavigationData).\n"
                  + " Expected:\n" + _infoNavigationData + "\n"
                  + " Found:\n" + _existingNavigationData);
        }
        // tabId is at key position 1, appletId is required and detailsTable is optional.
        // detailsTable is a column name, not a table this schema defines.
        final HashMap<String, TableInfo.Column> _columnsWidgetTabDetails = new HashMap<String, TableInfo.Column>(3);
        _columnsWidgetTabDetails.put("tabId", new TableInfo.Column("tabId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetTabDetails.put("appletId", new TableInfo.Column("appletId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetTabDetails.put("detailsTable", new TableInfo.Column("detailsTable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetTabDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetTabDetails = new HashSet<TableInfo.Index>(1);
        _indicesWidgetTabDetails.add(new TableInfo.Index("index_widget_tab_details_tabId", true, Arrays.asList("tabId"), Arrays.asList("ASC")));
        final TableInfo _infoWidgetTabDetails = new TableInfo("widget_tab_details", _columnsWidgetTabDetails, _foreignKeysWidgetTabDetails, _indicesWidgetTabDetails);
        final TableInfo _existingWidgetTabDetails = TableInfo.read(db, "widget_tab_details");
        if (!_infoWidgetTabDetails.equals(_existingWidgetTabDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "widget_tab_details(com.zoho.cliq.chatclient.local.entities.WidgetTabDetails).\n"
                  + " Expected:\n" + _infoWidgetTabDetails + "\n"
                  + " Found:\n" + _existingWidgetTabDetails);
        }
        // Twelve columns. call_id is the key, and id, session_id, start_time and type are also
        // required; nrs_id, title, chat_id and the caller and callee columns may be null.
        final HashMap<String, TableInfo.Column> _columnsOngoingCalls = new HashMap<String, TableInfo.Column>(12);
        _columnsOngoingCalls.put("call_id", new TableInfo.Column("call_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("nrs_id", new TableInfo.Column("nrs_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("chat_id", new TableInfo.Column("chat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("callee_id", new TableInfo.Column("callee_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("callee_name", new TableInfo.Column("callee_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("caller_id", new TableInfo.Column("caller_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingCalls.put("caller_name", new TableInfo.Column("caller_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOngoingCalls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOngoingCalls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOngoingCalls = new TableInfo("ongoing_calls", _columnsOngoingCalls, _foreignKeysOngoingCalls, _indicesOngoingCalls);
        final TableInfo _existingOngoingCalls = TableInfo.read(db, "ongoing_calls");
        if (!_infoOngoingCalls.equals(_existingOngoingCalls)) {
          return new RoomOpenHelper.ValidationResult(false, "ongoing_calls(com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity).\n"
                  + " Expected:\n" + _infoOngoingCalls + "\n"
                  + " Found:\n" + _existingOngoingCalls);
        }
        // module_id is at key position 1, with state required and entity optional. navigation_data
        // also has a module_id column, but the two tables are checked separately and SQLite
        // enforces no link between them.
        final HashMap<String, TableInfo.Column> _columnsAllowedTabs = new HashMap<String, TableInfo.Column>(4);
        _columnsAllowedTabs.put("module_id", new TableInfo.Column("module_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllowedTabs.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllowedTabs.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllowedTabs.put("entity", new TableInfo.Column("entity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllowedTabs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllowedTabs = new HashSet<TableInfo.Index>(1);
        _indicesAllowedTabs.add(new TableInfo.Index("index_allowed_tabs_module_id", true, Arrays.asList("module_id"), Arrays.asList("ASC")));
        final TableInfo _infoAllowedTabs = new TableInfo("allowed_tabs", _columnsAllowedTabs, _foreignKeysAllowedTabs, _indicesAllowedTabs);
        final TableInfo _existingAllowedTabs = TableInfo.read(db, "allowed_tabs");
        if (!_infoAllowedTabs.equals(_existingAllowedTabs)) {
          // This message names an AllowedTabsData class in a database.entities package, unlike the
          // local.entities package named by many of the other messages. The table itself is
          // checked the same way as the rest.
          return new RoomOpenHelper.ValidationResult(false, "allowed_tabs(com.zoho.cliq.chatclient.database.entities.AllowedTabsData).\n"
                  + " Expected:\n" + _infoAllowedTabs + "\n"
                  + " Found:\n" + _existingAllowedTabs);
        }
        // Reached only when all 23 tables matched; the message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d862031fc80ae5ca37c9719e0d5fc3fe", "0472ee645ae576368dd0c7ebe09f9cce");
    // config.name becomes the file name; by the platform's SQLiteOpenHelper convention, a null
    // name means an in-memory database. The RoomOpenHelper built above is the callback the helper
    // uses for create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the configuration, so a different SupportSQLiteOpenHelper
    // implementation can be supplied without touching this class. Nothing is opened yet; opening
    // happens on the first request for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because this schema has no FTS shadow tables and no views. The varargs
  // list names every table observers can watch. A table left off the list would never trigger
  // invalidation, even though DAOs could still write to it.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "media_data_sync","zoho_applets","zoho_applet_details","media_gallery_data","chat_restrictions","thread_data","thread_followers_data","member_sync_entity","entity_chat_data","pin_category","pin_chat","calls","calls_participants","contact_invite_pending_status","custom_emojis","custom_stickers","frequent_smileys","calendar_v2","calendar_event_v2","navigation_data","widget_tab_details","ongoing_calls","allowed_tabs");
  }

  // Deletes every row from all 23 tables inside one transaction. Either all tables are emptied or,
  // if a statement throws before setTransactionSuccessful, endTransaction rolls every delete back.
  // room_master_table is not touched, so the identity hash is kept.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the configuration allows main-thread queries,
    // since the deletes, checkpoint and VACUUM are blocking disk work.
    super.assertNotMainThread();
    // Gets the writable connection once and reuses it for the deletes, the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `media_data_sync`");
      _db.execSQL("DELETE FROM `zoho_applets`");
      _db.execSQL("DELETE FROM `zoho_applet_details`");
      _db.execSQL("DELETE FROM `media_gallery_data`");
      _db.execSQL("DELETE FROM `chat_restrictions`");
      _db.execSQL("DELETE FROM `thread_data`");
      _db.execSQL("DELETE FROM `thread_followers_data`");
      _db.execSQL("DELETE FROM `member_sync_entity`");
      _db.execSQL("DELETE FROM `entity_chat_data`");
      _db.execSQL("DELETE FROM `pin_category`");
      _db.execSQL("DELETE FROM `pin_chat`");
      _db.execSQL("DELETE FROM `calls`");
      _db.execSQL("DELETE FROM `calls_participants`");
      _db.execSQL("DELETE FROM `contact_invite_pending_status`");
      _db.execSQL("DELETE FROM `custom_emojis`");
      _db.execSQL("DELETE FROM `custom_stickers`");
      _db.execSQL("DELETE FROM `frequent_smileys`");
      _db.execSQL("DELETE FROM `calendar_v2`");
      _db.execSQL("DELETE FROM `calendar_event_v2`");
      _db.execSQL("DELETE FROM `navigation_data`");
      _db.execSQL("DELETE FROM `widget_tab_details`");
      _db.execSQL("DELETE FROM `ongoing_calls`");
      _db.execSQL("DELETE FROM `allowed_tabs`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, committing or rolling back, before the cleanup steps that
      // follow.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint copies logged pages back into the main file. The query
      // returns a cursor, which is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while the connection is
      // still in one, for example when clearAllTables was called inside an outer transaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that space freed by the deletes is given back to the filesystem.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns an empty list: no automatic migrations are declared for this schema, so the specs map
  // argument goes unused. Any upgrade path has to come through DatabaseConfiguration.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Returns an empty mutable set, since with no auto migrations there is no spec class to require.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so Room
  // can check them against the converters given to the builder. There are 22 entries, one per
  // accessor below, for 23 tables.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaGalleryDataDao.class, MediaGalleryDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaDataSyncDao.class, MediaDataSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZohoAppletsDao.class, ZohoAppletsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZohoAppletDetailsDao.class, ZohoAppletDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatRestrictionsDao.class, ChatRestrictionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThreadDataDao.class, ThreadDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EntityChatDataDao.class, EntityChatDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThreadFollowersDataDao.class, ThreadFollowersDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MemberSyncDao.class, MemberSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PinDao.class, PinDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactInvitePendingStatusDao.class, ContactInvitePendingStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomStickerDao.class, CustomStickerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomEmojiDao.class, CustomEmojiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FrequentSmileysDao.class, FrequentSmileysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CallsDao.class, CallsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParticipantsDao.class, ParticipantsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarsDao.class, CalendarsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarEventsDao.class, CalendarEventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NavigationDataDao.class, NavigationDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AllowedTabsDataDao.class, AllowedTabsDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WidgetTabDetailsDao.class, WidgetTabDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OngoingCallsDao.class, OngoingCallsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The first read skips locking once the field is set. Inside
  // synchronized(this) the null check is repeated, because another thread may have created the DAO
  // while this one waited. Every caller therefore gets the same instance for the life of this
  // database object.
  @Override
  public MediaGalleryDataDao mediaGalleryDataDao() {
    // Fast path: once set, the volatile field is returned with no locking at all.
    if (_mediaGalleryDataDao != null) {
      return _mediaGalleryDataDao;
    } else {
      // Locks on this database instance, the same monitor every DAO accessor here uses. Two
      // threads creating different DAOs at the same moment therefore wait on each other briefly.
      synchronized(this) {
        if(_mediaGalleryDataDao == null) {
          // Passing this lets the DAO run its statements through this database and its open
          // helper.
          _mediaGalleryDataDao = new MediaGalleryDataDao_Impl(this);
        }
        return _mediaGalleryDataDao;
      }
    }
  }

  @Override
  public MediaDataSyncDao mediaDataSyncDao() {
    if (_mediaDataSyncDao != null) {
      return _mediaDataSyncDao;
    } else {
      synchronized(this) {
        if(_mediaDataSyncDao == null) {
          _mediaDataSyncDao = new MediaDataSyncDao_Impl(this);
        }
        return _mediaDataSyncDao;
      }
    }
  }

  @Override
  public ZohoAppletsDao zohoAppletsDao() {
    if (_zohoAppletsDao != null) {
      return _zohoAppletsDao;
    } else {
      synchronized(this) {
        if(_zohoAppletsDao == null) {
          _zohoAppletsDao = new ZohoAppletsDao_Impl(this);
        }
        return _zohoAppletsDao;
      }
    }
  }

  @Override
  public ZohoAppletDetailsDao zohoAppletDetailsDao() {
    if (_zohoAppletDetailsDao != null) {
      return _zohoAppletDetailsDao;
    } else {
      synchronized(this) {
        if(_zohoAppletDetailsDao == null) {
          _zohoAppletDetailsDao = new ZohoAppletDetailsDao_Impl(this);
        }
        return _zohoAppletDetailsDao;
      }
    }
  }

  @Override
  public ChatRestrictionsDao chatRestrictionsDao() {
    if (_chatRestrictionsDao != null) {
      return _chatRestrictionsDao;
    } else {
      synchronized(this) {
        if(_chatRestrictionsDao == null) {
          _chatRestrictionsDao = new ChatRestrictionsDao_Impl(this);
        }
        return _chatRestrictionsDao;
      }
    }
  }

  @Override
  public ThreadDataDao threadDataDao() {
    if (_threadDataDao != null) {
      return _threadDataDao;
    } else {
      synchronized(this) {
        if(_threadDataDao == null) {
          _threadDataDao = new ThreadDataDao_Impl(this);
        }
        return _threadDataDao;
      }
    }
  }

  @Override
  public EntityChatDataDao entityChatDataDao() {
    if (_entityChatDataDao != null) {
      return _entityChatDataDao;
    } else {
      synchronized(this) {
        if(_entityChatDataDao == null) {
          _entityChatDataDao = new EntityChatDataDao_Impl(this);
        }
        return _entityChatDataDao;
      }
    }
  }

  @Override
  public ThreadFollowersDataDao threadFollowersDataDao() {
    if (_threadFollowersDataDao != null) {
      return _threadFollowersDataDao;
    } else {
      synchronized(this) {
        if(_threadFollowersDataDao == null) {
          _threadFollowersDataDao = new ThreadFollowersDataDao_Impl(this);
        }
        return _threadFollowersDataDao;
      }
    }
  }

  @Override
  public MemberSyncDao memberSyncDao() {
    if (_memberSyncDao != null) {
      return _memberSyncDao;
    } else {
      synchronized(this) {
        if(_memberSyncDao == null) {
          _memberSyncDao = new MemberSyncDao_Impl(this);
        }
        return _memberSyncDao;
      }
    }
  }

  @Override
  public PinDao pinDao() {
    if (_pinDao != null) {
      return _pinDao;
    } else {
      synchronized(this) {
        if(_pinDao == null) {
          _pinDao = new PinDao_Impl(this);
        }
        return _pinDao;
      }
    }
  }

  @Override
  public CallsDao callsDao() {
    if (_callsDao != null) {
      return _callsDao;
    } else {
      synchronized(this) {
        if(_callsDao == null) {
          _callsDao = new CallsDao_Impl(this);
        }
        return _callsDao;
      }
    }
  }

  // Returns a ParticipantsDao cached in _participantsDao; the accessor name differs from both the
  // type and the field, so searching by one name will not find the others.
  @Override
  public ParticipantsDao callsParticipantsDao() {
    if (_participantsDao != null) {
      return _participantsDao;
    } else {
      synchronized(this) {
        if(_participantsDao == null) {
          _participantsDao = new ParticipantsDao_Impl(this);
        }
        return _participantsDao;
      }
    }
  }

  @Override
  public ContactInvitePendingStatusDao contactInvitePendingStatusDao() {
    if (_contactInvitePendingStatusDao != null) {
      return _contactInvitePendingStatusDao;
    } else {
      synchronized(this) {
        if(_contactInvitePendingStatusDao == null) {
          _contactInvitePendingStatusDao = new ContactInvitePendingStatusDao_Impl(this);
        }
        return _contactInvitePendingStatusDao;
      }
    }
  }

  @Override
  public CustomEmojiDao customEmojiDao() {
    if (_customEmojiDao != null) {
      return _customEmojiDao;
    } else {
      synchronized(this) {
        if(_customEmojiDao == null) {
          _customEmojiDao = new CustomEmojiDao_Impl(this);
        }
        return _customEmojiDao;
      }
    }
  }

  // Lazily fills _customStickerDao with a CustomStickerDao_Impl bound to this database; later
  // calls return that same object.
  @Override
  public CustomStickerDao customStickersDao() {
    if (_customStickerDao != null) {
      return _customStickerDao;
    } else {
      synchronized(this) {
        if(_customStickerDao == null) {
          _customStickerDao = new CustomStickerDao_Impl(this);
        }
        return _customStickerDao;
      }
    }
  }

  @Override
  public FrequentSmileysDao frequentSmileysDao() {
    if (_frequentSmileysDao != null) {
      return _frequentSmileysDao;
    } else {
      synchronized(this) {
        if(_frequentSmileysDao == null) {
          _frequentSmileysDao = new FrequentSmileysDao_Impl(this);
        }
        return _frequentSmileysDao;
      }
    }
  }

  @Override
  public CalendarsDao calendarsDao() {
    if (_calendarsDao != null) {
      return _calendarsDao;
    } else {
      synchronized(this) {
        if(_calendarsDao == null) {
          _calendarsDao = new CalendarsDao_Impl(this);
        }
        return _calendarsDao;
      }
    }
  }

  @Override
  public CalendarEventsDao calendarEventsDao() {
    if (_calendarEventsDao != null) {
      return _calendarEventsDao;
    } else {
      synchronized(this) {
        if(_calendarEventsDao == null) {
          _calendarEventsDao = new CalendarEventsDao_Impl(this);
        }
        return _calendarEventsDao;
      }
    }
  }

  @Override
  public NavigationDataDao navigationDataDao() {
    if (_navigationDataDao != null) {
      return _navigationDataDao;
    } else {
      synchronized(this) {
        if(_navigationDataDao == null) {
          _navigationDataDao = new NavigationDataDao_Impl(this);
        }
        return _navigationDataDao;
      }
    }
  }

  // Lazily fills _allowedTabsDataDao; the implementation class it creates is the same one listed
  // under the AllowedTabsDataDao key in getRequiredTypeConverters.
  @Override
  public AllowedTabsDataDao allowedTabsDao() {
    if (_allowedTabsDataDao != null) {
      return _allowedTabsDataDao;
    } else {
      synchronized(this) {
        if(_allowedTabsDataDao == null) {
          _allowedTabsDataDao = new AllowedTabsDataDao_Impl(this);
        }
        return _allowedTabsDataDao;
      }
    }
  }

  @Override
  public WidgetTabDetailsDao widgetTabDetailsDao() {
    if (_widgetTabDetailsDao != null) {
      return _widgetTabDetailsDao;
    } else {
      synchronized(this) {
        if(_widgetTabDetailsDao == null) {
          _widgetTabDetailsDao = new WidgetTabDetailsDao_Impl(this);
        }
        return _widgetTabDetailsDao;
      }
    }
  }

  @Override
  public OngoingCallsDao ongoingCallsDao() {
    if (_ongoingCallsDao != null) {
      return _ongoingCallsDao;
    } else {
      synchronized(this) {
        if(_ongoingCallsDao == null) {
          _ongoingCallsDao = new OngoingCallsDao_Impl(this);
        }
        return _ongoingCallsDao;
      }
    }
  }
}
