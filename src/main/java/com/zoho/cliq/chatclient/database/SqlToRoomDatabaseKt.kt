/*
 * Schema migrations that Room applies when it opens an older database file, each one moving a
 * single version step. Steps 87 to 91 create unique indexes and add nullable TEXT columns.
 * SqlToRoomDatabase registers these steps, so a file at any version from 87 upgrades in order to
 * 91.
 */
@file:JvmName("SqlToRoomDatabaseKt")

package com.zoho.cliq.chatclient.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Index names follow Room's index_table_column pattern, so the post-migration schema check matches
 * the entities. CREATE UNIQUE INDEX fails if existing rows already repeat a CHATID, an OCID or a
 * CHATID,STIME pair.
 */
val MIGRATION_87_88 = object : Migration(87, 88) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_zohochathistory_CHATID ON zohochathistory (CHATID)"
        )
        database.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_zohochannel_OCID ON zohochannel (OCID)"
        )
        database.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_zohochathistorymessage_CHATID_STIME ON zohochathistorymessage (CHATID,STIME)"
        )
    }
}

/**
 * Runs no SQL, so the step from 88 to 89 only advances the stored version.
 */
val MIGRATION_88_89 = object : Migration(88, 89) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}

val MIGRATION_89_90 = object : Migration(89, 90) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing contacts read NULL for LAST_SEEN_TIME, and the ZUID index fails to build if
        // duplicate ZUIDs are present.
        database.execSQL(
            "ALTER TABLE zohocontacts_v2 ADD COLUMN LAST_SEEN_TIME TEXT DEFAULT NULL"
        )
        database.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_zohocontacts_v2_ZUID ON zohocontacts_v2 (ZUID)"
        )
    }
}

val MIGRATION_90_91 = object : Migration(90, 91) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Adds the same nullable ADDINFO column to Mentions and to Stars, and old rows read NULL
        // there.
        database.execSQL(
            "ALTER TABLE Mentions ADD COLUMN ADDINFO TEXT DEFAULT NULL"
        )

        database.execSQL(
            "ALTER TABLE Stars ADD COLUMN ADDINFO TEXT DEFAULT NULL"
        )
    }
}

val MIGRATION_91_92 = object : Migration(91, 92) {
    override fun migrate(database: SupportSQLiteDatabase) {

    }
}
