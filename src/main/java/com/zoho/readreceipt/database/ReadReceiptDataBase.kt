/*
 * Provides the Room database for read-receipt rows and caches one instance for the last user id
 * requested. getDatabase returns the cached instance when the user matches. Otherwise it opens a
 * database file named after that user and replaces the cache. Both DAOs are taken from whichever
 * instance is returned.
 */
package com.zoho.readreceipt.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.zoho.readreceipt.database.dao.ReadReceiptDbTablesDao
import com.zoho.readreceipt.database.dao.ReadReceiptDetailsDao
import com.zoho.readreceipt.database.entities.ReadReceiptDetails

@Database(entities = [ReadReceiptDetails::class], version = 1, exportSchema = false)
abstract class ReadReceiptDataBase : RoomDatabase() {

    abstract fun readReceiptDetailsDao() : ReadReceiptDetailsDao

    abstract fun readReceiptDbTablesDao() : ReadReceiptDbTablesDao

    companion object {
        @Volatile
        private var INSTANCE : ReadReceiptDataBase? = null

        /**
         * Records which user the cached INSTANCE was built for, so a request for another user does
         * not reuse it.
         */
        @Volatile
        private var ZUID : String? = null

        private const val DATABASE_NAME = "ZohoCliq"

        fun getDatabase(context: Context,userid: String) : ReadReceiptDataBase {
            return synchronized(this) {
                val cached = INSTANCE
                // Users "a" then "b" open RR_a_ZohoCliq, then RR_b_ZohoCliq; holding the lock
                // keeps INSTANCE and ZUID updated as a pair.
                if (cached != null && ZUID == userid) cached else {
                    val instance = Room.databaseBuilder(
                        context.applicationContext, ReadReceiptDataBase::class.java,
                        "RR_${userid}_$DATABASE_NAME"
                    ).build()
                    ZUID = userid
                    INSTANCE = instance
                    instance
                }
            }
        }

    }

}
