/*
 * Provides one shared Room database, stored under the name "emoji_table", whose single entity
 * EmojiKeywordInfoEntity is reached through EmojiKeywordInfoDao; getInstance builds it lazily on
 * first call.
 */
package com.zoho.emoji.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zoho.emoji.data.datasource.local.dao.EmojiKeywordInfoDao
import com.zoho.emoji.data.datasource.local.entities.EmojiKeywordInfoEntity

@Database(entities = arrayOf(EmojiKeywordInfoEntity::class), version = 1, exportSchema = false)
internal abstract class EmojiDatabase : RoomDatabase() {

    abstract fun emojiKeyWordInfoDao(): EmojiKeywordInfoDao

    companion object {

        @Volatile
        private var INSTANCE: EmojiDatabase? = null
        fun getInstance(appContext: Context): EmojiDatabase {
            // The second null check inside the lock stops two racing threads from each building a
            // database, and @Volatile makes the stored instance visible across threads.
            if (INSTANCE == null) synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE =
                        Room.databaseBuilder(appContext, EmojiDatabase::class.java, "emoji_table")
                        .build()
                }
            }
            return INSTANCE!!
        }
    }

}
