/*
 * Room access to the custom_emojis table: observable searches and listings of rows with status 1,
 * lookups by key, deletes, and bulk inserts. The Flow queries re-emit when the table changes. The
 * transactional insert helpers can first clear every row of one scope (1 for org, 3 for private),
 * and they refresh observers after the whole replacement commits.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery

import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomEmojiEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface CustomEmojiDao {
    /**
     * Both arguments are LIKE patterns, so any wildcards come from the caller. Rows sort by higher
     * scope first, then by higher usage, then by name.
     */
    @Query("SELECT * FROM custom_emojis WHERE status = 1 AND (name like :searchKey OR alias like :aliasSearchKey) ORDER by scope desc, usageCount desc, name asc")
    @Transaction
    fun getSearchedCustomEmojis( searchKey: String, aliasSearchKey: String): Flow<List<CustomEmojiEntity>>

    @Query("SELECT * FROM custom_emojis WHERE status = 1 AND scope = 3 AND (name like :searchKey OR alias like :aliasSearchKey) ORDER by usageCount desc, name asc")
    @Transaction
    fun getSearchedPrivateEnabledCustomEmojis( searchKey: String, aliasSearchKey: String): Flow<List<CustomEmojiEntity>>

    @Query("SELECT * FROM custom_emojis WHERE status = 1 ORDER BY scope desc, newlyCreatedTime desc, usageCount desc, name asc")
    @Transaction
    fun getAllEnabledCustomEmojis(): Flow<List<CustomEmojiEntity>>

    /**
     * Returns the id of the first row whose key matches the pattern, or null if no row matches.
     */
    @Query("SELECT id FROM custom_emojis WHERE `key` like :key LIMIT 1")
    suspend fun getEmojiIdForKey(key: String): String?

    @RawQuery(observedEntities = [CustomEmojiEntity::class])
    @Transaction
    suspend fun updateEmoji(query: SupportSQLiteQuery): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomEmojiSet(emojis: List<CustomEmojiEntity>)

    @Query("DELETE FROM custom_emojis WHERE scope=1")
    suspend fun deleteOrgCustomEmojis()

    /**
     * Uses Room's default conflict handling, so a row that clashes on the primary key makes the
     * insert fail instead of replacing the old row.
     */
    @Insert
    suspend fun insertEmoji(emojiEntity: CustomEmojiEntity)

    /**
     * When initialSet is true, all scope-1 rows are dropped, so the list becomes the whole org
     * set. Otherwise the rows are added, or they replace rows they conflict with.
     */
    @Transaction
    suspend fun insertOrgCustomEmojis(emojis: List<CustomEmojiEntity>, initialSet: Boolean) {
        if (initialSet) {
            deleteOrgCustomEmojis()
        }
        insertCustomEmojiSet(emojis)
    }

    @Query("DELETE FROM custom_emojis WHERE `key` = :emojiKey")
    suspend fun deleteEmoji(emojiKey: String)

    @Query("DELETE FROM custom_emojis WHERE scope=3")
    suspend fun deletePrivateCustomEmojis()

    /**
     * Same flow as the org variant, but it clears scope-3 rows.
     */
    @Transaction
    suspend fun insertPrivateCustomEmojis(emojis: List<CustomEmojiEntity>, initialSet: Boolean) {
        if (initialSet) {
            deletePrivateCustomEmojis()
        }
        insertCustomEmojiSet(emojis)
    }
}
