/*
 * Serves and refreshes the locally stored frequently used smileys by wrapping the frequent-smileys
 * DAO and a SharedPreferences timestamp. Reads come from DAO flows and writes go straight to the
 * DAO. shallSyncFrequentSmileys decides whether a refresh is due from the time that
 * updateFrequentSmileysSyncTime stores.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local

import android.content.SharedPreferences
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.FrequentSmileysDao
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class SmileysLocalDataSource(
    private val frequentSmileysDao: FrequentSmileysDao,
    private val prefs: SharedPreferences
) {

    companion object {
        private const val FREQUENT_SMILEY_SYNC_TIME = "frequent_smiley_sync_time"
    }

    // ------------------------------- Start Frequent smileys ---------------------------------
    suspend fun deleteAndInsertFrequentSmileys(frequentSmileys: List<FrequentSmileysEntity>) {
        frequentSmileysDao.deleteAndInsertSmileys(frequentSmileys)
    }

    fun getFrequentsSmileyStream(): Flow<List<FrequentSmileysEntity>> {
        // distinctUntilChanged drops an emission equal to the previous list, so collectors are not
        // notified when the DAO re-emits unchanged data.
        return frequentSmileysDao.getFrequentSmileys().distinctUntilChanged()
    }

    fun getTopFiveFrequentSmileys(): Flow<List<FrequentSmileysEntity>> {
        return frequentSmileysDao.getTopFiveFrequentSmileys().distinctUntilChanged()
    }

    suspend fun updateFrequentSmileys(smileys: List<FrequentSmileysEntity>) {
        frequentSmileysDao.insertOrUpdateFrequentSmileys(smileys)
    }

    fun shallSyncFrequentSmileys(): Boolean {
        val frequentSmileysSyncTime = prefs.getLong(FREQUENT_SMILEY_SYNC_TIME, -1)
        val currentTimeMillis = System.currentTimeMillis()
        // The default of -1 means no sync was ever recorded, so a sync is due. Otherwise a sync is
        // due once an hour has passed, measured in whole seconds. A stored value of 1000000 ms is
        // 1000 s, so a sync is due from 4600 s, which is 4600000 ms.
        return frequentSmileysSyncTime == -1L || currentTimeMillis / 1000 >= frequentSmileysSyncTime/1000 + 60 * 60
    }

    fun updateFrequentSmileysSyncTime(time: Long) {
        // The check divides the stored value by 1000, so it expects milliseconds. apply writes
        // asynchronously, but the in-memory preferences update at once, so the next check already
        // sees the new time.
        prefs.edit().putLong(FREQUENT_SMILEY_SYNC_TIME, time).apply()
    }

    // ------------------------------- End Frequent smileys ---------------------------------

}
