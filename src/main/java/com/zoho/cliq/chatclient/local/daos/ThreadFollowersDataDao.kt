/*
 * Room access to the thread_followers_data table, keyed by thread chat id; every call here is
 * blocking.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.cliq.chatclient.local.entities.ThreadFollowersData

@Dao
interface ThreadFollowersDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertThreadFollowersData(threadFollowersData: ThreadFollowersData)

    @Query("SELECT * FROM thread_followers_data WHERE thread_chat_id=:tcId")
    fun getThreadFollowers(tcId: String): List<ThreadFollowersData>

    /**
     * Returns the number of rows deleted, which is 0 when nothing was stored for that thread.
     */
    @Query("DELETE FROM thread_followers_data WHERE thread_chat_id=:tcId")
    fun deleteThreadFollowers(tcId: String): Int
}
