/*
 * Defines the SDK's Room database and three migrations that bring older on-disk schemas up to
 * version 3. Every migration adds columns as NOT NULL DEFAULT 0, so rows already stored get 0 in
 * the new column. MIGRATION_1_3 lets Room take a version-1 database to 3 in one step instead of
 * chaining 1→2 and 2→3. Its statements must therefore leave the same schema as the other two run
 * in order.
 */
package com.zoho.apptics.core

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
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

/**
 * Adds fromOldSDK to AppticsUserInfo. SQLite needs a DEFAULT to add a NOT NULL column to a table
 * that already has rows, and those rows get 0.
 */
val MIGRATION_1_2 = object : Migration(1,2){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN fromOldSDK INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Adds sessionStartTime to each of the three stats tables, and rows already stored get 0 there.
 */
val MIGRATION_2_3 = object : Migration(2,3){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE EngagementStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE CrashStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE NonFatalStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Does the work of MIGRATION_1_2 and MIGRATION_2_3 together. If either of those changes, this one
 * must change the same way, or a database upgraded from version 1 ends up with a different schema.
 */
val MIGRATION_1_3 = object : Migration(1,3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE EngagementStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN fromOldSDK INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE CrashStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE NonFatalStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * The SDK's local store: devices, users, tokens, and the stats, crashes and feedback waiting to be
 * sent.
 */
@Database(
    entities = [AppticsDeviceInfo::class, AppticsUserInfo::class, AppticsJwtInfo::class, EngagementStats::class,
        CrashStats::class, NonFatalStats::class, FeedbackEntity::class, AttachmentEntity::class],
    version = 3,
    exportSchema = false
)
/**
 * Converters lets Room keep ArrayList<String> fields in a single comma-joined text column.
 */
@TypeConverters(Converters::class)
abstract class AppticsDB : RoomDatabase() {
    /**
     * Room generates the implementations of these DAO accessors. The internal ones can only be
     * reached from inside this module.
     */
    abstract val deviceDao: DeviceDao
    abstract val feedbackDao: FeedbackDao
    abstract val attachmentDao: AttachmentDao
    abstract fun getUserDao(): UserDao
    internal abstract fun getCrashDao(): CrashDao
    abstract fun getNonFatalDao(): NonFatalDao
    internal abstract fun getJwtDao(): JwtDao
    internal abstract fun getEngagementDao(): EngagementDao
}
