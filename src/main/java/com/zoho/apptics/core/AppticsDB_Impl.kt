/*
 * Room database for the analytics SDK's local storage. It creates eight tables under schema
 * version 3, checks on open that each of them exists, and hands out DAOs that build their own SQL
 * and ContentValues. AppticsDaoSupport gives every DAO the same path: each write runs inside a
 * Room transaction on the writable database, and reads map cursor rows through the small Cursor
 * helpers. The suspending DAO methods switch to Dispatchers.IO, while the feedback and attachment
 * DAOs block the calling thread. Rows are addressed by rowId, except in AppticsJwtInfo, whose key
 * is mappedDeviceId.
 */
package com.zoho.apptics.core

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.DeviceDao
import com.zoho.apptics.core.engage.EngagementDao
import com.zoho.apptics.core.engage.EngagementStats
import com.zoho.apptics.core.exceptions.CrashDao
import com.zoho.apptics.core.exceptions.CrashStats
import com.zoho.apptics.core.exceptions.NonFatalDao
import com.zoho.apptics.core.exceptions.NonFatalStats
import com.zoho.apptics.core.feedback.AttachmentDao
import com.zoho.apptics.core.feedback.AttachmentEntity
import com.zoho.apptics.core.feedback.FeedbackDao
import com.zoho.apptics.core.feedback.FeedbackEntity
import com.zoho.apptics.core.jwt.AppticsJwtInfo
import com.zoho.apptics.core.jwt.JwtDao
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room implementation of AppticsDB (found by Room by name). Schema version 3; the DAOs run the
 * SQL of their @Query annotations on the writable database.
 */
internal class AppticsDB_Impl : AppticsDB() {

    /**
     * A getter, so each use builds a new array. Dropping, validation, the invalidation tracker and
     * clearAllTables all walk this list, so a new table must be named here as well as created in
     * createAllTables.
     */
    private val tables: Array<String> get() = arrayOf(
        "AppticsDeviceInfo", "AppticsUserInfo", "AppticsJwtInfo", "EngagementStats",
        "CrashStats", "NonFatalStats", "FeedbackEntity", "AttachmentEntity"
    )

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate is created with version 3. RoomOpenHelper checks IDENTITY_HASH and
        // LEGACY_HASH against the hash stored in room_master_table when it opens an existing file.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Uses IF NOT EXISTS, so running it again on an existing file is harmless. The
                // column names must match the keys that the DAOs put and read, since the Cursor
                // helpers throw on a missing column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsDeviceInfo` (`uuid` TEXT NOT NULL, `appticsMapId` TEXT NOT NULL, `appticsApid` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `country` TEXT NOT NULL, `totalRam` TEXT NOT NULL, `totalRom` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `modelId` INTEGER NOT NULL, `osVersionId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `deviceTypeId` INTEGER NOT NULL, `isCurrent` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appticsUserId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL DEFAULT 0)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `mappedIdForRefresh` TEXT NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedUserIds` TEXT NOT NULL, PRIMARY KEY(`mappedDeviceId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL DEFAULT 0)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL DEFAULT 0)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL DEFAULT 0)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `feedbackId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                // Room's bookkeeping table. Row 42 holds the identity hash that the open helper
                // reads on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Tables are dropped first, and only then are the registered callbacks told about
                // the destructive migration. mCallbacks may be null.
                tables.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The database is stored and the invalidation tracker set up before the callbacks
                // run, so they see a ready database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes the triggers Room uses for full-text tables before a migration runs.
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            /** Every table the entities need must be present. */
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Only checks that each table name is present in sqlite_master, and columns are
                // not compared. For example, a file without CrashStats fails with the message
                // "Missing table CrashStats".
                for (table in tables) {
                    db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use {
                        if (!it.moveToFirst()) return RoomOpenHelper.ValidationResult(false, "Missing table $table")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        // The helper is created by the factory from Room's configuration, using the database name
        // and the callback built above.
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), *tables)

    override fun clearAllTables() {
        // The clear does blocking disk work, so calling it on the main thread fails.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // All rows are deleted in one transaction. The finally block then ends it, checkpoints
            // the WAL and runs VACUUM only when no outer transaction is open, since SQLite refuses
            // VACUUM inside a transaction.
            beginTransaction()
            tables.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * Each DAO is built on first access and then reused for this database instance. Kotlin's lazy
     * is synchronized by default, so two threads get the same instance.
     */
    override val deviceDao: DeviceDao by lazy { DeviceDaoImpl(this) }
    override val feedbackDao: FeedbackDao by lazy { FeedbackDaoImpl(this) }
    override val attachmentDao: AttachmentDao by lazy { AttachmentDaoImpl(this) }
    private val userDao by lazy { UserDaoImpl(this) }
    private val crashDao by lazy { CrashDaoImpl(this) }
    private val nonFatalDao by lazy { NonFatalDaoImpl(this) }
    private val jwtDao by lazy { JwtDaoImpl(this) }
    private val engagementDao by lazy { EngagementDaoImpl(this) }

    /**
     * These DAOs are exposed through getter functions that AppticsDB declares, instead of
     * properties.
     */
    override fun getUserDao(): UserDao = userDao
    override fun getCrashDao(): CrashDao = crashDao
    override fun getNonFatalDao(): NonFatalDao = nonFatalDao
    override fun getJwtDao(): JwtDao = jwtDao
    override fun getEngagementDao(): EngagementDao = engagementDao

    private companion object {
        /**
         * Written into room_master_table by createAllTables and passed to RoomOpenHelper.
         */
        const val IDENTITY_HASH = "5a1f3c0b9d7e42c68e1b2f4a7c9d0e13"
        const val LEGACY_HASH = "8c2e5b1d4f7a9036b2d1e4c7f0a3b6d9"
    }
}

/** Shared plumbing of the DAOs: writes run in a transaction and tell the invalidation tracker. */
internal abstract class AppticsDaoSupport(private val db: RoomDatabase) {
    /**
     * Fetched from Room's open helper on each use rather than cached.
     */
    private val writable: SupportSQLiteDatabase get() = db.openHelper.writableDatabase

    /**
     * If block throws, setTransactionSuccessful is skipped and endTransaction rolls back, so a
     * failed write leaves no partial rows. The result of block is returned only after a successful
     * run.
     */
    protected fun <T> write(block: (SupportSQLiteDatabase) -> T): T {
        db.beginTransaction()
        try {
            val result = block(writable)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    protected fun insert(table: String, values: ContentValues, conflict: Int = SQLiteDatabase.CONFLICT_ABORT): Long =
        write { it.insert(table, conflict, values) }

    /**
     * Matches the row by the table's key column and returns the number of rows changed.
     */
    protected fun update(table: String, values: ContentValues, rowId: Any): Int =
        write { it.update(table, SQLiteDatabase.CONFLICT_ABORT, values, keyColumn(table) + " = ?", arrayOf(rowId)) }

    protected fun delete(table: String, rowId: Any): Int =
        write { it.delete(table, keyColumn(table) + " = ?", arrayOf(rowId)) }

    /**
     * The args array is bound to the ? marks in order.
     */
    protected fun exec(sql: String, vararg args: Any?): Unit = write { it.execSQL(sql, args) }

    /**
     * Reads use the writable database too. The cursor is closed by use even when map throws, and
     * the rows are returned in cursor order.
     */
    protected fun <T> query(sql: String, vararg args: Any?, map: (Cursor) -> T): List<T> {
        val result = ArrayList<T>()
        writable.query(sql, args).use { cursor ->
            while (cursor.moveToNext()) result.add(map(cursor))
        }
        return result
    }

    /**
     * Reads every row and keeps the first, or returns null when there are none. The queries that
     * could match many rows either add LIMIT 1 or accept the first match.
     */
    protected fun <T> queryOne(sql: String, vararg args: Any?, map: (Cursor) -> T): T? =
        query(sql, *args, map = map).firstOrNull()

    /**
     * For example, keyColumn("AppticsJwtInfo") gives "mappedDeviceId", and keyColumn("CrashStats")
     * gives "rowId".
     */
    private fun keyColumn(table: String) = if (table == "AppticsJwtInfo") "mappedDeviceId" else "rowId"

    /**
     * Builds an SQL list from the ids, so [3, 7] becomes "(3,7)". The ids are written into the SQL
     * text instead of being bound.
     */
    protected fun inList(ids: List<Int>) = ids.joinToString(",", "(", ")")
}

/**
 * A NULL column is read as an empty string, so the non-null entity fields always get a value.
 */
private fun Cursor.str(name: String): String = getString(getColumnIndexOrThrow(name)) ?: ""
private fun Cursor.int(name: String): Int = getInt(getColumnIndexOrThrow(name))
private fun Cursor.long(name: String): Long = getLong(getColumnIndexOrThrow(name))
/**
 * Any non-zero integer reads as true, and 0 reads as false.
 */
private fun Cursor.bool(name: String): Boolean = getInt(getColumnIndexOrThrow(name)) != 0

private class DeviceDaoImpl(db: RoomDatabase) : AppticsDaoSupport(db), DeviceDao {
    /**
     * rowId is never put, so an insert receives a new AUTOINCREMENT id and an update leaves the
     * key unchanged.
     */
    private fun values(d: AppticsDeviceInfo) = ContentValues().apply {
        put("uuid", d.uuid); put("appticsMapId", d.appticsMapId); put("appticsApid", d.appticsApid)
        put("appVersionId", d.appVersionId); put("appVersionName", d.appVersionName); put("osVersion", d.osVersion)
        put("model", d.model); put("deviceType", d.deviceType); put("timeZone", d.timeZone); put("country", d.country)
        put("totalRam", d.totalRam); put("totalRom", d.totalRom); put("deviceId", d.deviceId); put("anonymousId", d.anonymousId)
        put("modelId", d.modelId); put("osVersionId", d.osVersionId); put("timeZoneId", d.timeZoneId)
        put("deviceTypeId", d.deviceTypeId); put("isCurrent", d.isCurrent)
    }

    /**
     * The constructor takes the first twelve columns, and the ids and flags are set afterwards.
     */
    private fun read(c: Cursor) = AppticsDeviceInfo(
        c.str("uuid"), c.str("appticsMapId"), c.str("appticsApid"), c.str("appVersionId"), c.str("appVersionName"),
        c.str("osVersion"), c.str("model"), c.str("deviceType"), c.str("timeZone"), c.str("country"),
        c.str("totalRam"), c.str("totalRom")
    ).apply {
        rowId = c.int("rowId"); deviceId = c.str("deviceId"); anonymousId = c.str("anonymousId")
        modelId = c.long("modelId"); osVersionId = c.long("osVersionId"); timeZoneId = c.long("timeZoneId")
        deviceTypeId = c.long("deviceTypeId"); isCurrent = c.bool("isCurrent")
    }

    /**
     * Returns the rowId of the new row.
     */
    override suspend fun insert(deviceInfo: AppticsDeviceInfo): Long = withContext(Dispatchers.IO) {
        insert("AppticsDeviceInfo", values(deviceInfo))
    }

    override suspend fun update(deviceInfo: AppticsDeviceInfo) = withContext(Dispatchers.IO) {
        update("AppticsDeviceInfo", values(deviceInfo), deviceInfo.rowId); Unit
    }

    override suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo? = withContext(Dispatchers.IO) {
        // If several rows are still flagged as current, the newest one, with the highest rowId,
        // wins.
        queryOne("SELECT * FROM AppticsDeviceInfo WHERE isCurrent = 1 ORDER BY rowId DESC LIMIT 1") { read(it) }
    }

    override suspend fun getDeviceInfoWithId(rowId: Int): AppticsDeviceInfo? = withContext(Dispatchers.IO) {
        queryOne("SELECT * FROM AppticsDeviceInfo WHERE rowId = ?", rowId) { read(it) }
    }

    override suspend fun updateCurrentDeviceState(currentRowId: Int) = withContext(Dispatchers.IO) {
        // Clears isCurrent on every other row. The row for currentRowId is left as it is.
        exec("UPDATE AppticsDeviceInfo SET isCurrent = 0 WHERE rowId != ?", currentRowId)
    }
}

private class UserDaoImpl(db: RoomDatabase) : AppticsDaoSupport(db), UserDao {
    /**
     * As with device rows, rowId is left out, so inserts get a new id and updates keep theirs.
     */
    private fun values(u: AppticsUserInfo) = ContentValues().apply {
        put("userId", u.userId); put("appVersionId", u.appVersionId); put("isCurrent", u.isCurrent)
        put("appticsUserId", u.appticsUserId); put("fromOldSDK", u.fromOldSDK)
    }

    private fun read(c: Cursor) = AppticsUserInfo(c.str("userId"), c.str("appVersionId"), c.bool("isCurrent")).apply {
        rowId = c.int("rowId"); appticsUserId = c.str("appticsUserId"); fromOldSDK = c.bool("fromOldSDK")
    }

    override suspend fun insert(userInfo: AppticsUserInfo): Long = withContext(Dispatchers.IO) {
        insert("AppticsUserInfo", values(userInfo))
    }

    override suspend fun update(userInfo: AppticsUserInfo) = withContext(Dispatchers.IO) {
        update("AppticsUserInfo", values(userInfo), userInfo.rowId); Unit
    }

    override suspend fun getCurrentUser(): AppticsUserInfo? = withContext(Dispatchers.IO) {
        // There is no ORDER BY, so with several current rows this is whichever one SQLite returns
        // first.
        queryOne("SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1") { read(it) }
    }

    override suspend fun getUserWithId(id: String): AppticsUserInfo? = withContext(Dispatchers.IO) {
        queryOne("SELECT * FROM AppticsUserInfo WHERE userId = ?", id) { read(it) }
    }

    override suspend fun getUserWithRowId(id: Int): AppticsUserInfo? = withContext(Dispatchers.IO) {
        queryOne("SELECT * FROM AppticsUserInfo WHERE rowId = ?", id) { read(it) }
    }

    override suspend fun getUserWithAppticsId(appticsId: String): AppticsUserInfo? = withContext(Dispatchers.IO) {
        queryOne("SELECT * FROM AppticsUserInfo WHERE appticsUserId = ?", appticsId) { read(it) }
    }

    override suspend fun updateCurrentUserState(currentUserId: String) = withContext(Dispatchers.IO) {
        // Clears isCurrent on the rows of every other userId, and the rows of currentUserId keep
        // their flag.
        exec("UPDATE AppticsUserInfo SET isCurrent = 0 WHERE userId != ?", currentUserId)
    }
}

private class JwtDaoImpl(db: RoomDatabase) : AppticsDaoSupport(db), JwtDao {
    /**
     * Converts mappedUserIds between a list and the text stored in its column.
     */
    private val converters = Converters()

    private fun values(j: AppticsJwtInfo) = ContentValues().apply {
        put("mappedDeviceId", j.mappedDeviceId); put("authToken", j.authToken); put("fetchedTimeInMillis", j.fetchedTimeInMillis)
        put("isAnonymous", j.isAnonymous); put("mappedIdForRefresh", j.mappedIdForRefresh)
        put("anonymousIdTime", j.anonymousIdTime); put("mappedUserIds", converters.fromListToString(j.mappedUserIds))
    }

    override suspend fun insert(jwtInfo: AppticsJwtInfo) = withContext(Dispatchers.IO) {
        // CONFLICT_REPLACE makes an insert for an existing mappedDeviceId overwrite that row
        // instead of failing.
        insert("AppticsJwtInfo", values(jwtInfo), SQLiteDatabase.CONFLICT_REPLACE); Unit
    }

    override suspend fun update(jwtInfo: AppticsJwtInfo) = withContext(Dispatchers.IO) {
        // keyColumn makes this update match on mappedDeviceId rather than rowId.
        update("AppticsJwtInfo", values(jwtInfo), jwtInfo.mappedDeviceId); Unit
    }

    override suspend fun getJwtInfo(deviceId: String): AppticsJwtInfo? = withContext(Dispatchers.IO) {
        queryOne("SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId = ?", deviceId) { c ->
            AppticsJwtInfo(c.str("mappedDeviceId"), c.str("authToken"), c.long("fetchedTimeInMillis"), c.bool("isAnonymous")).apply {
                mappedIdForRefresh = c.str("mappedIdForRefresh")
                anonymousIdTime = c.long("anonymousIdTime")
                // The stored text is turned back into a list with the same converters used for
                // writing.
                mappedUserIds = converters.fromStringToList(c.str("mappedUserIds"))
            }
        }
    }
}

private class EngagementDaoImpl(db: RoomDatabase) : AppticsDaoSupport(db), EngagementDao {
    override suspend fun insert(stats: EngagementStats): Long = withContext(Dispatchers.IO) {
        insert("EngagementStats", ContentValues().apply {
            put("deviceRowId", stats.deviceRowId); put("userRowId", stats.userRowId); put("statsJson", stats.statsJson)
            put("syncFailedCounter", stats.syncFailedCounter); put("sessionStartTime", stats.sessionStartTime)
        })
    }

    override suspend fun count(): Int = withContext(Dispatchers.IO) {
        // COUNT(*) always yields one row, and the elvis operator covers the null result anyway.
        queryOne("SELECT COUNT(*) FROM EngagementStats") { it.getInt(0) } ?: 0
    }

    override suspend fun getAll(): List<EngagementStats> = withContext(Dispatchers.IO) {
        // Ordered by ascending rowId, so the oldest stored stats come first.
        query("SELECT * FROM EngagementStats ORDER BY rowId ASC") { c ->
            EngagementStats(c.int("deviceRowId"), c.int("userRowId")).apply {
                rowId = c.int("rowId"); statsJson = c.str("statsJson")
                syncFailedCounter = c.int("syncFailedCounter"); sessionStartTime = c.long("sessionStartTime")
            }
        }
    }

    override suspend fun delete(rowId: Int) = withContext(Dispatchers.IO) {
        exec("DELETE FROM EngagementStats WHERE rowId = ?", rowId)
    }

    override suspend fun updateSyncFailedCounter(rowId: Int) = withContext(Dispatchers.IO) {
        // Each failed sync adds one to the row's counter, so a counter of 2 becomes 3.
        exec("UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?", rowId)
    }

    override suspend fun deleteWithSyncFailedThreshold(threshold: Int) = withContext(Dispatchers.IO) {
        // Rows at or above the threshold are deleted. With a threshold of 3, a counter of 3 is
        // deleted and a counter of 2 is kept.
        exec("DELETE FROM EngagementStats WHERE syncFailedCounter >= ?", threshold)
    }

    override suspend fun deleteOlderEngagements(timeInMillisBefore: Long) = withContext(Dispatchers.IO) {
        // Rows with sessionStartTime 0, the column default, are never treated as old. With a
        // cutoff of 1000, a row at 500 is deleted, while rows at 0 and at 1500 are kept.
        exec("DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0", timeInMillisBefore)
    }
}

private class CrashDaoImpl(db: RoomDatabase) : AppticsDaoSupport(db), CrashDao {
    private fun read(c: Cursor) = CrashStats(c.int("deviceRowId"), c.int("userRowId")).apply {
        rowId = c.int("rowId"); crashJson = c.str("crashJson")
        syncFailedCounter = c.int("syncFailedCounter"); sessionStartTime = c.long("sessionStartTime")
    }

    override suspend fun insert(crash: CrashStats): Long = withContext(Dispatchers.IO) {
        insert("CrashStats", ContentValues().apply {
            put("deviceRowId", crash.deviceRowId); put("userRowId", crash.userRowId); put("crashJson", crash.crashJson)
            put("syncFailedCounter", crash.syncFailedCounter); put("sessionStartTime", crash.sessionStartTime)
        })
    }

    override suspend fun getCrashGroups(): List<CrashStats> = withContext(Dispatchers.IO) {
        // Returns one row for each device and user pair. The other columns come from one row of
        // that pair's group.
        query("SELECT * FROM CrashStats GROUP BY deviceRowId, userRowId") { read(it) }
    }

    override suspend fun getCrash(deviceRowId: Int, userRowId: Int, fromRowId: Int): CrashStats? = withContext(Dispatchers.IO) {
        // Returns one row of the pair whose rowId is above fromRowId, or null when there is none.
        queryOne("SELECT * FROM CrashStats WHERE deviceRowId = ? AND userRowId = ? AND rowId > ? LIMIT 1", deviceRowId, userRowId, fromRowId) { read(it) }
    }

    override suspend fun count(): Int = withContext(Dispatchers.IO) {
        queryOne("SELECT COUNT(*) FROM CrashStats") { it.getInt(0) } ?: 0
    }

    override suspend fun deleteCrashes(ids: List<Int>) = withContext(Dispatchers.IO) {
        // The ids go into the SQL through inList. For example, [3, 7] deletes the rows with rowId
        // 3 and 7.
        exec("DELETE FROM CrashStats WHERE rowId IN " + inList(ids))
    }

    override suspend fun updateSyncFailedCounter(ids: List<Int>) = withContext(Dispatchers.IO) {
        exec("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in " + inList(ids))
    }

    override suspend fun deleteCrashesWithSyncFailedThresold(threshold: Int) = withContext(Dispatchers.IO) {
        // As in the engagement table, a row whose counter equals the threshold is deleted.
        exec("DELETE FROM CrashStats WHERE syncFailedCounter >= ?", threshold)
    }

    override suspend fun deleteOlderCrash(timeInMillisBefore: Long) = withContext(Dispatchers.IO) {
        exec("DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0", timeInMillisBefore)
    }
}

private class NonFatalDaoImpl(db: RoomDatabase) : AppticsDaoSupport(db), NonFatalDao {
    private fun read(c: Cursor) = NonFatalStats(c.int("deviceRowId"), c.int("userRowId"), c.long("sessionId")).apply {
        rowId = c.int("rowId"); nonFatalJson = c.str("nonFatalJson")
        syncFailedCounter = c.int("syncFailedCounter"); sessionStartTime = c.long("sessionStartTime")
    }

    override suspend fun insert(nonFatalStats: NonFatalStats) = withContext(Dispatchers.IO) {
        insert("NonFatalStats", ContentValues().apply {
            put("deviceRowId", nonFatalStats.deviceRowId); put("userRowId", nonFatalStats.userRowId)
            put("sessionId", nonFatalStats.sessionId); put("nonFatalJson", nonFatalStats.nonFatalJson)
            put("syncFailedCounter", nonFatalStats.syncFailedCounter); put("sessionStartTime", nonFatalStats.sessionStartTime)
        }); Unit
    }

    /**
     * As with crashes, rows whose sessionStartTime is 0 are kept.
     */
    override suspend fun deleteOlderNonFatals(timeInMillisBefore: Long) = withContext(Dispatchers.IO) {
        exec("DELETE FROM NonFatalStats WHERE sessionStartTime < ? AND sessionStartTime != 0", timeInMillisBefore)
    }

    override suspend fun updateSyncFailedCounter(ids: List<Int>) = withContext(Dispatchers.IO) {
        exec("UPDATE NonFatalStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in " + inList(ids))
    }

    override suspend fun deleteNonFatals(ids: List<Int>) = withContext(Dispatchers.IO) {
        exec("DELETE FROM NonFatalStats WHERE rowId IN " + inList(ids))
    }

    override suspend fun deleteNonFatalsWithSyncFailedThresold(threshold: Int) = withContext(Dispatchers.IO) {
        // Only counters strictly above the threshold are deleted. With 3, a counter of 4 goes and
        // a counter of 3 stays.
        exec("DELETE FROM NonFatalStats WHERE syncFailedCounter > ?", threshold)
    }

    override suspend fun deleteOlderNonFatal(rowIds: List<Int>) = withContext(Dispatchers.IO) {
        // Deletes exactly the given rowIds, in the same way as deleteNonFatals.
        exec("DELETE FROM NonFatalStats WHERE rowId in " + inList(rowIds))
    }

    override suspend fun getNonFatalRowIdsForSessionId(sessionId: Long): List<Int>? = withContext(Dispatchers.IO) {
        // Returns the session's rowIds in ascending order, and an empty list when the session has
        // none.
        query("SELECT rowId FROM NonFatalStats WHERE sessionId = ? ORDER BY rowId ASC", sessionId) { it.getInt(0) }
    }

    override suspend fun getNonFatal(deviceRowId: Int, userRowId: Int, fromRowId: Int): NonFatalStats? = withContext(Dispatchers.IO) {
        queryOne("SELECT * FROM NonFatalStats WHERE deviceRowId = ? AND userRowId = ? AND rowId > ? LIMIT 1", deviceRowId, userRowId, fromRowId) { read(it) }
    }

    override suspend fun getNonFatalGroups(): List<NonFatalStats>? = withContext(Dispatchers.IO) {
        query("SELECT * FROM NonFatalStats GROUP BY deviceRowId, userRowId") { read(it) }
    }
}

private class FeedbackDaoImpl(db: RoomDatabase) : AppticsDaoSupport(db), FeedbackDao {
    private fun values(f: FeedbackEntity) = ContentValues().apply {
        put("deviceRowId", f.deviceRowId); put("userRowId", f.userRowId); put("feedInfoJson", f.feedInfoJson)
        put("guestMam", f.guestMam); put("feedbackId", f.feedbackId); put("syncFailedCounter", f.syncFailedCounter)
    }

    /**
     * This DAO does not switch dispatchers, so it blocks the thread that calls it.
     */
    override fun insert(feedbackEntity: FeedbackEntity): Long = insert("FeedbackEntity", values(feedbackEntity))

    override fun delete(feedbackEntity: FeedbackEntity) {
        delete("FeedbackEntity", feedbackEntity.rowId)
    }

    override fun update(feedbackEntity: FeedbackEntity) {
        update("FeedbackEntity", values(feedbackEntity), feedbackEntity.rowId)
    }

    /**
     * SQLite matches table names without regard to case, so FEEDBACKENTITY finds the
     * FeedbackEntity table.
     */
    override fun getFeedback(rowId: Int): FeedbackEntity? =
        queryOne("SELECT * FROM FEEDBACKENTITY WHERE rowId = ?", rowId) { c ->
            FeedbackEntity(c.int("deviceRowId"), c.int("userRowId")).apply {
                this.rowId = c.int("rowId"); feedInfoJson = c.str("feedInfoJson"); guestMam = c.str("guestMam")
                feedbackId = c.long("feedbackId"); syncFailedCounter = c.int("syncFailedCounter")
            }
        }
}

private class AttachmentDaoImpl(db: RoomDatabase) : AppticsDaoSupport(db), AttachmentDao {
    private fun values(a: AttachmentEntity) = ContentValues().apply {
        put("feedbackRowId", a.feedbackRowId); put("fileUri", a.fileUri); put("isLogFile", a.isLogFile)
        put("isImageFile", a.isImageFile); put("isDiagnosticsFile", a.isDiagnosticsFile); put("syncFailedCounter", a.syncFailedCounter)
    }

    override fun insert(attachmentEntity: AttachmentEntity) {
        insert("AttachmentEntity", values(attachmentEntity))
    }

    override fun delete(attachmentEntity: AttachmentEntity) {
        delete("AttachmentEntity", attachmentEntity.rowId)
    }

    override fun getAttachments(feedbackRowid: Int): List<AttachmentEntity> =
        query("SELECT * FROM AttachmentEntity WHERE feedbackRowId = ?", feedbackRowid) { c ->
            AttachmentEntity(c.int("feedbackRowId")).apply {
                rowId = c.int("rowId"); fileUri = c.str("fileUri"); isLogFile = c.bool("isLogFile")
                isImageFile = c.bool("isImageFile"); isDiagnosticsFile = c.bool("isDiagnosticsFile")
                syncFailedCounter = c.int("syncFailedCounter")
            }
        }

    override fun insertAll(entities: List<AttachmentEntity>) {
        // Every insert runs inside one write transaction, so if any insert throws, none of them is
        // kept.
        write { db -> entities.forEach { db.insert("AttachmentEntity", SQLiteDatabase.CONFLICT_ABORT, values(it)) } }
    }

    override fun deleteAttachmentsWithFailureThreshold(feedbackRowid: Int) {
        // The limit of 3 failures is fixed here. Attachments of this feedback with 3 or more
        // failed syncs are deleted.
        exec("DELETE FROM AttachmentEntity WHERE feedbackRowId = ? AND syncFailedCounter >= 3", feedbackRowid)
    }

    override fun update(attachmentEntity: AttachmentEntity) {
        update("AttachmentEntity", values(attachmentEntity), attachmentEntity.rowId)
    }
}
