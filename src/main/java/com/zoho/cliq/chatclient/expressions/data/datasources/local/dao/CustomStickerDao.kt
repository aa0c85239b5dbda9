/*
 * Room data access for the custom_stickers table. Bulk sets are written with replace-on-conflict,
 * optionally after clearing every row of one scope in the same transaction. Reads return Flows of
 * rows with status 1, ordered for display or filtered by name and alias patterns. Single stickers
 * can be inserted, deleted by key, changed through a caller-built statement, or looked up between
 * key and id.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomStickerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomStickerDao {
    /**
     * REPLACE removes any row that clashes on a unique or primary key and inserts the new one, so
     * resending a sticker overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomStickersSet(stickers: List<CustomStickerEntity>)

    @Query("DELETE FROM custom_stickers WHERE scope = 1")
    suspend fun deleteOrgStickers()

    @Query("DELETE FROM custom_stickers WHERE scope = 3")
    suspend fun deletePrivateCustomStickers()

    @Transaction
    suspend fun insertOrgCustomStickers(stickers: List<CustomStickerEntity>, initialSet: Boolean) {
        // With initialSet true, every scope 1 row is removed first, so that scope ends up holding
        // exactly this batch; with false the batch is merged over the existing rows.
        if (initialSet) {
            deleteOrgStickers()
        }
        insertCustomStickersSet(stickers = stickers)
    }

    @Transaction
    suspend fun insertPrivateCustomStickers(stickers: List<CustomStickerEntity>, initialSet: Boolean) {
        // Same pattern as the scope 1 insert, but for rows with scope 3.
        if (initialSet) { deletePrivateCustomStickers() }
        insertCustomStickersSet(stickers)
    }

    /**
     * Higher scope values come first, then the most recently created, then the most used, with
     * name ascending as the final tie-break.
     */
    @Query("SELECT * FROM custom_stickers WHERE status = 1 ORDER BY scope desc, newlyCreatedTime desc, usageCount desc, name asc")
    fun getAllEnabledCustomStickers(): Flow<List<CustomStickerEntity>>

    /**
     * Callers supply the LIKE patterns themselves, including any wildcards; a row matches if
     * either its name or its alias matches.
     */
    @Query("SELECT * FROM custom_stickers WHERE status = 1 AND (name like :searchKey OR alias like :aliasSearchKey) ORDER by scope desc, usageCount desc, name asc")
    fun getSearchedCustomStickers(searchKey: String, aliasSearchKey: String): Flow<List<CustomStickerEntity>>

    @Query("SELECT * FROM custom_stickers WHERE status = 1 AND scope = 3 AND (name like :searchKey OR alias like :aliasSearchKey) ORDER by usageCount desc, name asc")
    fun getSearchedPrivateEnabledCustomStickers(searchKey: String, aliasSearchKey: String): Flow<List<CustomStickerEntity>>

    @Query("DELETE FROM custom_stickers WHERE `key` = :stickerKey")
    suspend fun deleteSticker(stickerKey: String)

    /**
     * Uses Room's default ABORT strategy, so a clashing key throws instead of replacing the row.
     */
    @Insert
    suspend fun insertSticker(stickerEntity: CustomStickerEntity)

    @RawQuery(observedEntities = [CustomStickerEntity::class])
    @Transaction
    suspend fun updateSticker(query: SupportSQLiteQuery): Long

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT `key` from custom_stickers WHERE id = :id LIMIT 1")
    suspend fun getKeyForId(id: String): String?

    @Query("SELECT id from custom_stickers WHERE `key` like :key")
    suspend fun getIdForKey(key: String): String?
}
