/*
 * Reads identity and tracking settings kept by older code in the read-only SQLite database
 * "crazy_db" and the "JProxyHandsetId" preferences, then lets the caller delete that database. All
 * methods share one lazily opened handle; delete closes it and the lazy property never reopens it,
 * so reads belong before delete.
 */
package com.zoho.apptics.core.migration

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsMigrationImpl(private val context: Context): AppticsMigration {
    /**
     * Null when the file is missing or cannot be opened, which each method treats as nothing to
     * migrate.
     */
    private val db: SQLiteDatabase? by lazy {
        try {
            SQLiteDatabase.openDatabase(
                context.getDatabasePath("crazy_db").absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY
            )
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getCurrentUuidVsDeviceIdPair(): Pair<String, String>? = withContext(Dispatchers.IO) {
        var cursor: Cursor? = null
        try {
            // A null handle returns null from the block without querying; ordering by _id
            // descending picks the newest device row.
            cursor = db?.rawQuery("select * from dinfo order by _id desc limit 1",null) ?: return@withContext null
            if(!cursor.moveToFirst()) return@withContext null
            val uuid = cursor.getString(cursor.getColumnIndex("udid"))
            val deviceId = cursor.getString(cursor.getColumnIndex("jp_id"))
            // Null or empty text in either column rejects the row, so no partial pair is returned.
            if (uuid.isNullOrEmpty() || deviceId.isNullOrEmpty()) return@withContext null
            uuid to deviceId
        } catch (e: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    override suspend fun getUserIdAndTrackingState(): Triple<String?, String?, Int>? = withContext(Dispatchers.IO){
        if (db == null) return@withContext null

        val cursor = db?.rawQuery("select * from uinfo where iscurrent = 1 limit 1",null)
        // use closes the cursor even when the block returns early from inside it.
        cursor.use {
            if(it != null && it.moveToFirst()){
                val email = it.getString(it.getColumnIndex("emailid"))
                val userId = it.getString(it.getColumnIndex("jp_id"))
                if(userId.isNullOrEmpty() || email.isNullOrEmpty()) return@withContext null

                // toBoolean gives true only for the text "true" in any letter case, so a null
                // column reads as false.
                val isAnonymous = it.getString(it.getColumnIndex("anonymous")).toBoolean()
                val isDontTrack = it.getString(it.getColumnIndex("donttrack")).toBoolean()
                val sendCrash = it.getString(it.getColumnIndex("should_send_crash")).toBoolean()
                val state = computeTrackingState(isDontTrack,sendCrash,isAnonymous)
                return@withContext Triple(email,userId,state)
            }
        }
        // No current user row: fall back to the legacy handset preferences.
        val prefs = context.getSharedPreferences("JProxyHandsetId",Context.MODE_PRIVATE)
        val isEnabled = prefs.getBoolean("is_enabled",true)
        val sendCrash = prefs.getBoolean("default_send_crash_alone",true)
        // Example: is_enabled true and default_send_crash_alone true give
        // computeTrackingState(false, true, true), which returns 4.
        val state = computeTrackingState(!isEnabled,sendCrash,true)
        return@withContext Triple(null,null,state)
    }

    /**
     * Maps the legacy tracking flags to a tracking state code; -1 when usage is not tracked
     * and crash tracking is off.
     */
    private fun computeTrackingState(isAppTracking : Boolean, isCrashTracking: Boolean, isAnonymous: Boolean) : Int {
        // Callers pass the don't-track flag as the first argument; for example (false, true,
        // false) reaches the last branch and returns 1.
        return if(isAppTracking && !isCrashTracking) -1
        else if(isAppTracking){
            if(!isAnonymous) 3 else 6
        }else{
            if(!isCrashTracking){
              if(!isAnonymous) 2 else 5
            }else{
                if (!isAnonymous) 1 else 4
            }
        }
    }

    override suspend fun delete() {
        // Reading db here triggers the lazy open; if that fails there is nothing to close or
        // delete.
        if (db == null) return

        withContext(Dispatchers.IO){
            db?.close()
            context.deleteDatabase("crazy_db")
        }
    }
}
