/*
 * Helpers for per-user database instances, Room table invalidation, and the host app's label and
 * version.
 */
package com.zoho.cliq.chatclient.utils

import android.os.Build

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.local.CliqDataBase

import kotlin.jvm.JvmStatic

object AppUtil {
    /**
     * Drops the cached instances of both databases kept under the user's zuid.
     */
    @JvmStatic
    fun clearDBInstances(currentuser: CliqUser) {
        SqlToRoomDatabase.clearDBInstance(currentuser.getZuid())
        CliqDataBase.clearDBInstance(currentuser.getZuid())
    }

    /**
     * Tells the current user's Room invalidation tracker that the named tables changed, so
     * observers of those tables are notified.
     */
    @JvmStatic
    fun invalidateRoomTables(vararg tableName: String) {
        SqlToRoomDatabase.getDatabase(CliqSdk.getAppContext(), CommonUtil.getCurrentUser())
            .invalidationTracker.notifyObserversByTableNames(*tableName)
    }

    fun getAppName(): String {
        return CliqSdk.getAppContext().applicationInfo.loadLabel(CliqSdk.getAppContext().packageManager).toString()
    }

    /**
     * Uses longVersionCode on API 28 and later and the int versionCode before that; any failure
     * leaves the result at 1.
     */
    fun getAppVersionCode(): Long {
        var versionCode = 1L
        try {
            val packageInfo = CliqSdk.getAppContext().packageManager.getPackageInfo(
                CliqSdk.getAppContext().packageName, 0
            )
            versionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        } catch (_: Exception) {
        }
        return versionCode
    }

    /**
     * Falls back to "1.0" when the package info cannot be read.
     */
    fun getAppVersionName(): String {
        return try {
            CliqSdk.getAppContext().packageManager.getPackageInfo(
                CliqSdk.getAppContext().packageName, 0
            ).versionName
        } catch (_: Exception) {
            "1.0"
        }
    }
}
