/*
 * Builds and checks the SQLite schema behind the meeting's participants, spotlight users and
 * request list, and hands out one DAO per table. Room calls createOpenHelper when the database is
 * opened: its delegate creates the three tables with their unique indexes, validates an existing
 * file against the expected TableInfo of each table, and on open stores the connection and starts
 * invalidation tracking before user callbacks run. The tracker watches the same three table names,
 * which lets DAO Flows read again after writes. clearAllTables empties all three tables in one
 * transaction.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local.database;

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
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.ParticipantsDao;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.ParticipantsDao_Impl;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.RequestsDao;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.RequestsDao_Impl;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.SpotlightUsersDao;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.SpotlightUsersDao_Impl;
import java.lang.Class;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of ZohoCallsDatabase (schema version 5), written in the shape Room's compiler
 * gives (no annotation processing runs in this build). The schema follows the three entities.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZohoCallsDatabase_Impl extends ZohoCallsDatabase {
  // Cached DAOs are volatile, so the unlocked first null check in each getter sees a DAO fully
  // built by another thread.
  private volatile ParticipantsDao _participantsDao;

  private volatile RequestsDao _requestsDao;

  private volatile SpotlightUsersDao _spotlightUsersDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 5 is the schema version; a file stored at another version needs a migration path to 5 from
    // the configuration, since getAutoMigrations adds none.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types, NOT NULL flags and the DEFAULT values 0 and 10 must match the TableInfo
        // built in onValidateSchema, or validating an existing file fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `participants` (`pk_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meeting_id` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `type` TEXT NOT NULL, `member_type` TEXT NOT NULL, `role` TEXT NOT NULL, `mic_status` INTEGER NOT NULL, `un_mute_mic_restricted` INTEGER NOT NULL, `camera_status` INTEGER NOT NULL, `hold_status` INTEGER NOT NULL, `speaking` INTEGER NOT NULL, `ringing` INTEGER NOT NULL, `added_time` INTEGER NOT NULL, `audio_weight` INTEGER NOT NULL DEFAULT 0, `stage_position` INTEGER NOT NULL DEFAULT 10, `stream_id` TEXT, `gesture_name` TEXT NOT NULL, `grid_stream_id` TEXT, `grid_page_number` INTEGER NOT NULL, `grid_video_available` INTEGER NOT NULL, `stage_video_available` INTEGER NOT NULL)");
        // Unique on (meeting_id, id, type): the same id may appear in several meetings, or twice
        // in one meeting with different type values.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_participants_meeting_id_id_type` ON `participants` (`meeting_id`, `id`, `type`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `spotlightusers` (`pk_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meeting_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `added_time` INTEGER NOT NULL)");
        // This index makes each (meeting_id, user_id) pair unique, which is what lets the
        // spotlight insert's OR IGNORE skip duplicates.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_spotlightusers_meeting_id_user_id` ON `spotlightusers` (`meeting_id`, `user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `requestlist` (`pk_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meeting_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `user_name` TEXT NOT NULL, `request_name` TEXT NOT NULL)");
        // meeting_id is not part of this index, so uniqueness of (user_id, request_name) spans all
        // meetings: a second row with the same user and request name collides even under another
        // meeting.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_requestlist_user_id_request_name` ON `requestlist` (`user_id`, `request_name`)");
        // Room stores the schema identity hash in row 42 of room_master_table and compares it on
        // later opens with the first hash passed to RoomOpenHelper, so the two literals must stay
        // identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '42dd6734f7b26dc59de45918e69fd45d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No table has a foreign key, so the drop order does not matter; afterwards each
        // registered callback is told the data was destroyed.
        db.execSQL("DROP TABLE IF EXISTS `participants`");
        db.execSQL("DROP TABLE IF EXISTS `spotlightusers`");
        db.execSQL("DROP TABLE IF EXISTS `requestlist`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file; mCallbacks is null when no callbacks were
        // registered, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before internalInitInvalidationTracker installs tracking on this
        // connection, and both happen before user onOpen callbacks, so those callbacks can already
        // query through this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers Room installed before migrations change the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table's expected columns, foreign keys and indexes with TableInfo.read from
      // the file, checking participants, then spotlightusers, then requestlist. The first mismatch
      // returns false with an Expected/Found message naming the table and entity, and Room then
      // refuses to open the database; the result is valid only when all three match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 23 equals the participants column count. The Column arguments are name, SQL
        // type, NOT NULL, primary-key position (1 for pk_id, 0 for the rest), default value and
        // origin.
        final HashMap<String, TableInfo.Column> _columnsParticipants = new HashMap<String, TableInfo.Column>(23);
        _columnsParticipants.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("meeting_id", new TableInfo.Column("meeting_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("member_type", new TableInfo.Column("member_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("mic_status", new TableInfo.Column("mic_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("un_mute_mic_restricted", new TableInfo.Column("un_mute_mic_restricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("camera_status", new TableInfo.Column("camera_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("hold_status", new TableInfo.Column("hold_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("speaking", new TableInfo.Column("speaking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("ringing", new TableInfo.Column("ringing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("added_time", new TableInfo.Column("added_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The defaults "0" and "10" are checked against the DEFAULT clauses of the participants
        // CREATE TABLE, so a changed default must be edited in both places.
        _columnsParticipants.put("audio_weight", new TableInfo.Column("audio_weight", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("stage_position", new TableInfo.Column("stage_position", "INTEGER", true, 0, "10", TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("stream_id", new TableInfo.Column("stream_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("gesture_name", new TableInfo.Column("gesture_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("grid_stream_id", new TableInfo.Column("grid_stream_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("grid_page_number", new TableInfo.Column("grid_page_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("grid_video_available", new TableInfo.Column("grid_video_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("stage_video_available", new TableInfo.Column("stage_video_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are declared, so the expected set is empty and the file's table must
        // have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipants = new HashSet<TableInfo.Index>(1);
        // The index must match by name, uniqueness and columns in order; the same columns in
        // another order count as a mismatch.
        _indicesParticipants.add(new TableInfo.Index("index_participants_meeting_id_id_type", true, Arrays.asList("meeting_id", "id", "type"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoParticipants = new TableInfo("participants", _columnsParticipants, _foreignKeysParticipants, _indicesParticipants);
        final TableInfo _existingParticipants = TableInfo.read(db, "participants");
        // TableInfo.read describes the table as it stands in the file; a missing table also fails
        // this comparison.
        if (!_infoParticipants.equals(_existingParticipants)) {
          return new RoomOpenHelper.ValidationResult(false, "participants(com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity).\n"
                  + " Expected:\n" + _infoParticipants + "\n"
                  + " Found:\n" + _existingParticipants);
        }
        // Four columns with pk_id as primary key, matching the columns the spotlight DAO inserts
        // and reads.
        final HashMap<String, TableInfo.Column> _columnsSpotlightusers = new HashMap<String, TableInfo.Column>(4);
        _columnsSpotlightusers.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpotlightusers.put("meeting_id", new TableInfo.Column("meeting_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpotlightusers.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpotlightusers.put("added_time", new TableInfo.Column("added_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpotlightusers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpotlightusers = new HashSet<TableInfo.Index>(1);
        _indicesSpotlightusers.add(new TableInfo.Index("index_spotlightusers_meeting_id_user_id", true, Arrays.asList("meeting_id", "user_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSpotlightusers = new TableInfo("spotlightusers", _columnsSpotlightusers, _foreignKeysSpotlightusers, _indicesSpotlightusers);
        final TableInfo _existingSpotlightusers = TableInfo.read(db, "spotlightusers");
        if (!_infoSpotlightusers.equals(_existingSpotlightusers)) {
          return new RoomOpenHelper.ValidationResult(false, "spotlightusers(com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.SpotlightUsersEntity).\n"
                  + " Expected:\n" + _infoSpotlightusers + "\n"
                  + " Found:\n" + _existingSpotlightusers);
        }
        final HashMap<String, TableInfo.Column> _columnsRequestlist = new HashMap<String, TableInfo.Column>(5);
        _columnsRequestlist.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestlist.put("meeting_id", new TableInfo.Column("meeting_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestlist.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestlist.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestlist.put("request_name", new TableInfo.Column("request_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestlist = new HashSet<TableInfo.Index>(1);
        // The expected index leaves out meeting_id, matching the CREATE INDEX statement for
        // requestlist.
        _indicesRequestlist.add(new TableInfo.Index("index_requestlist_user_id_request_name", true, Arrays.asList("user_id", "request_name"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRequestlist = new TableInfo("requestlist", _columnsRequestlist, _foreignKeysRequestlist, _indicesRequestlist);
        final TableInfo _existingRequestlist = TableInfo.read(db, "requestlist");
        if (!_infoRequestlist.equals(_existingRequestlist)) {
          return new RoomOpenHelper.ValidationResult(false, "requestlist(com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity).\n"
                  + " Expected:\n" + _infoRequestlist + "\n"
                  + " Found:\n" + _existingRequestlist);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "42dd6734f7b26dc59de45918e69fd45d", "08d9f6d6662bf6286bdcc3dad1153b1d");
    // The helper takes the context and database name from Room's configuration plus the open
    // callback above; the factory in that configuration decides which SQLite implementation opens
    // the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, both maps are empty and only the three named tables
    // are tracked; a table left out of this list would not wake DAO Flows after writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "participants", "spotlightusers", "requestlist");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together; if one throws, endTransaction in the finally block
      // rolls back all of them.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `participants`");
      _db.execSQL("DELETE FROM `spotlightusers`");
      _db.execSQL("DELETE FROM `requestlist`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file,
      // and VACUUM then rebuilds it to drop freed pages. SQLite cannot run VACUUM inside a
      // transaction, so it is skipped when this call is nested in an outer transaction that is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation requires, which Room checks
    // against the converters supplied in the configuration.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ParticipantsDao.class, ParticipantsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequestsDao.class, RequestsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpotlightUsersDao.class, SpotlightUsersDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migrations are declared, so no spec classes or migrations are returned, and every
  // version change relies on migrations from the configuration.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // The fast path returns the cached DAO without locking; otherwise the check repeats under the
  // database's monitor, so threads racing on first use still share one ParticipantsDao_Impl.
  @Override
  public ParticipantsDao getParticipantsDao() {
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

  // Same lazy pattern as getParticipantsDao, building at most one RequestsDao_Impl.
  @Override
  public RequestsDao getRequestsDao() {
    if (_requestsDao != null) {
      return _requestsDao;
    } else {
      synchronized(this) {
        if(_requestsDao == null) {
          _requestsDao = new RequestsDao_Impl(this);
        }
        return _requestsDao;
      }
    }
  }

  // Same lazy pattern, building at most one SpotlightUsersDao_Impl, which keeps its insertion
  // adapter for the database's lifetime.
  @Override
  public SpotlightUsersDao getSpotlightUsersDao() {
    if (_spotlightUsersDao != null) {
      return _spotlightUsersDao;
    } else {
      synchronized(this) {
        if(_spotlightUsersDao == null) {
          _spotlightUsersDao = new SpotlightUsersDao_Impl(this);
        }
        return _spotlightUsersDao;
      }
    }
  }

}
