/*
 * Declares the Room database with participant, spotlight-user and request tables at schema version
 * 5, and hands out one shared instance per process. Callers get it through getDatabase and then
 * reach each table through its DAO property. The registered migrations let Room upgrade an
 * on-device file from version 2, 3 or 4 by chaining steps up to 5.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.ParticipantsDao
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.RequestsDao
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.SpotlightUsersDao
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.SpotlightUsersEntity

@Database(
    entities = [ParticipantsEntity::class, SpotlightUsersEntity::class, RequestsEntity::class],
    version = 5,
    exportSchema = false
)
abstract class ZohoCallsDatabase : RoomDatabase() {

    abstract val participantsDao: ParticipantsDao

    abstract val requestsDao: RequestsDao

    abstract val spotlightUsersDao: SpotlightUsersDao

    companion object {

        private const val DATABASE_NAME = "ZohoCalls"

        @Volatile
        private var instance: ZohoCallsDatabase? = null

        /**
         * Adds four columns to existing participant rows; each NOT NULL column needs a DEFAULT
         * because SQLite fills old rows with it, so they start at 0.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE participants ADD COLUMN grid_stream_id TEXT DEFAULT null"
                )

                database.execSQL(
                    "ALTER TABLE participants ADD COLUMN grid_page_number INTEGER NOT NULL DEFAULT 0"
                )

                database.execSQL(
                    "ALTER TABLE participants ADD COLUMN grid_video_available INTEGER NOT NULL DEFAULT 0"
                )

                database.execSQL(
                    "ALTER TABLE participants ADD COLUMN stage_video_available INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // If existing requestlist rows already repeat a (user_id, request_name) pair,
                // creating this unique index fails and the upgrade stops.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_requestlist_user_id_request_name` ON `requestlist` (`user_id`, `request_name`)")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates the spotlight table that versions before 5 lack; the unique index that
                // follows allows at most one row per user in each meeting.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `spotlightusers` " +
                            "(`pk_id` INTEGER NOT NULL," +
                            "`meeting_id` TEXT NOT NULL, " +
                            "`user_id` TEXT NOT NULL, " +
                            "`added_time` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`pk_id`))"
                )
                database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "`index_spotlightusers_meeting_id_user_id` " +
                            "ON `spotlightusers` (`meeting_id`, `user_id`)"
                )
            }
        }

        fun getDatabase(context: Context): ZohoCallsDatabase {
            // Double-checked locking: the fast path skips the lock once built, and the second
            // check inside synchronized stops two racing threads from each building a database.
            return instance ?: synchronized(this) {
                // The application context is used so the singleton does not hold on to an Activity
                // passed in.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    ZohoCallsDatabase::class.java,
                    DATABASE_NAME
                ).addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5).build()
                    .also { instance = it }
            }
        }
    }
}
