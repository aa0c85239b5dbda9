/*
 * Reads mention rows, either the whole table in a suspending call or through a caller-built raw
 * query that blocks.
 */
package com.zoho.cliq.chatclient.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.cliq.chatclient.database.entities.MentionsEntity

@Dao
interface MentionsDao {

    @Query("SELECT * FROM Mentions")
    suspend fun getAllMentions(): List<MentionsEntity>

    @RawQuery()
    fun getMentions(query: SupportSQLiteQuery): List<MentionsEntity>
}
