/*
 * Room access to pinned chats and the pin folders (categories) that group them. Each pin row
 * carries a pinCategoryID and a Double index, and both pins and folders are listed by ascending
 * index. The last-index and neighbour queries give callers the numbers to place a pin or folder
 * after or between others. Reads come as Flow streams that re-emit when the tables change, as
 * suspend calls, or as blocking Sync variants. The default-bodied methods run several of these
 * calls in one transaction to delete a folder or to replace both tables.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.entities.pin.CategoryReorderUpdate
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory
import com.zoho.cliq.chatclient.local.entities.pin.PinCategoryRename
import com.zoho.cliq.chatclient.local.entities.pin.PinChat
import com.zoho.cliq.chatclient.local.entities.pin.PinChatAndCategory
import com.zoho.cliq.chatclient.local.entities.pin.PinDataUpdate
import com.zoho.cliq.chatclient.local.entities.pin.PinUpdate
import com.zoho.cliq.chatclient.pin.datasource.local.entities.PinImageMeta
import com.zoho.cliq.chatclient.utils.PinDataHelper
import kotlinx.coroutines.flow.Flow

@Dao
interface PinDao {

    /**
     * REPLACE overwrites any existing row with the same primary key, so inserting a pin that is
     * already stored replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPin(pinChat: PinChat)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPinCategory(pinCategoryList: List<PinCategory>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPinCategory(pinCategory: PinCategory)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPinChatList(pinChatList: List<PinChat>)

    /**
     * Returns 1 when a row matches and 0 otherwise; LIKE is used with the ID exactly as passed,
     * with no wildcards added.
     */
    @Query("SELECT EXISTS (SELECT chatID FROM pin_chat WHERE chatID LIKE :chatID)")
    fun checkIfChatIDExists(chatID: String): Int

    /**
     * Without an argument this reads the folder with id "default", the same folder that
     * deletePinFolderPinAllToDefault moves pins into.
     */
    @Query("SELECT * FROM pin_chat WHERE pinCategoryID = :id ORDER BY `index`ASC")
    fun getChatPins(id: String = "default"): Flow<List<PinChat>>

    @Query("SELECT * FROM pin_chat WHERE pinCategoryID = :id ORDER BY `index`ASC")
    suspend fun getChatPinsList(id: String = "default"): List<PinChat>

    @Query("SELECT * FROM pin_chat WHERE pinCategoryID = :id ORDER BY `index`ASC")
    fun getChatPinsListSync(id: String = "default"): List<PinChat>

    @Query("SELECT chatID FROM pin_chat WHERE pinCategoryID LIKE :pinCategoryID ORDER BY `index` ASC")
    fun getChatIDsInPinFolder(pinCategoryID: String): Flow<List<String>>

    @Query("SELECT count(chatID) FROM pin_chat WHERE pinCategoryID LIKE :pinCategoryID")
    suspend fun getChatIDCountInPin(pinCategoryID: String): Int

    /**
     * The query is handed to LIKE unchanged, so callers must add any % wildcards they need for
     * partial title matches.
     */
    @Query("SELECT chatID FROM pin_chat WHERE title LIKE :query")
    fun getPinsBySearchTerm(query: String): List<String>

    /**
     * Partial update: Room finds the row by the PinChat primary key held in the argument and
     * writes only the columns that the argument type declares.
     */
    @Update(entity = PinChat::class)
    suspend fun updatePinIndex(pinUpdate: PinUpdate)

    @Update(entity = PinChat::class)
    suspend fun updatePinData(pinDataUpdate: PinDataUpdate)

    @Update(entity = PinChat::class)
    suspend fun updatePinImageMeta(pinImageMeta: PinImageMeta)

    /**
     * Uses the same PinUpdate type as updatePinIndex, so one call moves a pin to another folder
     * and sets its index together.
     */
    @Update(entity = PinChat::class)
    suspend fun updateCategoryID(pinUpdate: PinUpdate)

    /**
     * Emits null when the category has no pins; otherwise the pin with the highest index.
     */
    @Query("SELECT chatID FROM pin_chat WHERE pinCategoryID = :categoryID ORDER BY `index` DESC LIMIT 1")
    fun getLastPin(categoryID: String): Flow<String?>

    /**
     * Null when the folder is empty; deletePinFolderPinAllToDefault uses this to decide where
     * moved pins start.
     */
    @Query("SELECT `index` FROM pin_chat WHERE pinCategoryID = :categoryID ORDER BY `index` DESC LIMIT 1")
    suspend fun getLastPinIndexByCategory(categoryID: String): Double?

    @Query("SELECT `index` FROM pin_chat WHERE chatID = :id")
    suspend fun getPinIndexByChatID(id: String): Double

    @Query("SELECT * FROM pin_category ORDER BY `index` ASC")
    fun getPinCategories(): Flow<List<PinCategory>>

    @Query("SELECT * FROM pin_category ORDER BY `index` ASC")
    @Transaction
    fun getPinnedCategoriesListSync(): List<PinChatAndCategory>

    @Query("SELECT * FROM pin_category ORDER BY `index` ASC")
    @Transaction
    fun getPinnedCategories(): Flow<List<PinChatAndCategory>>

    @Query("SELECT * FROM pin_category ORDER BY `index` ASC")
    @Transaction
    suspend fun getPinnedCategoriesList(): List<PinChatAndCategory>

    @Transaction
    @Query("SELECT * FROM pin_category WHERE id = :categoryID")
    fun getPinCategoryByID(categoryID: String): Flow<PinChatAndCategory>

    /**
     * The list is empty when no category has that id; both folder-deletion methods read element 0,
     * so the category must exist before they are called.
     */
    @Transaction
    @Query("SELECT * FROM pin_category WHERE id = :categoryID")
    suspend fun getPinCategory(categoryID: String): List<PinChatAndCategory>

    @Query("SELECT `index` FROM pin_category WHERE id = :categoryID")
    suspend fun getCategoryIndexByCategoryID(categoryID: String): Double

    /**
     * Returns an index, not an id: the largest category index below selectedIndex, or null when
     * nothing sorts before it.
     */
    @Query("SELECT `index` FROM pin_category WHERE `index` < :selectedIndex ORDER BY `index` DESC LIMIT 1")
    suspend fun getAboveCategoryID(selectedIndex: Double): Double?

    @Query("SELECT `index` FROM pin_chat WHERE pinCategoryID = :id AND `index` < :ind ORDER BY `index` DESC LIMIT 1")
    suspend fun getAbovePinIndex(ind: Double, id: String): Double?

    @Query("SELECT `index` FROM pin_category ORDER BY `index` DESC LIMIT 1")
    suspend fun getLastCategoryIndex(): Double?

    @Update(entity = PinCategory::class)
    suspend fun pinCategoryTitleRename(pinCategoryRename: PinCategoryRename)

    @Update(entity = PinCategory::class)
    suspend fun updateCategoryIndex(pinCategoryReorderUpdate: CategoryReorderUpdate)

    /**
     * Removes only the category row; the folder-deletion methods move or remove its pins before
     * calling this.
     */
    @Query("DELETE FROM pin_category WHERE id = :id")
    suspend fun deletePinCategory(id: String)

    @Query("DELETE FROM pin_chat WHERE chatID = :chatID")
    suspend fun deletePinChat(chatID: String)

    @Query("DELETE FROM pin_chat")
    suspend fun deletePinChatEntries()

    @Query("DELETE FROM pin_category")
    suspend fun deletePinCategoryEntries()

    @Query("SELECT chatID FROM pin_chat WHERE pinCategoryID = :categoryID")
    fun getDefaultCategoryPinsID(categoryID: String = "default"): List<String>

    @Transaction
    suspend fun deletePinFolderPinAllToDefault(pinCategoryID: String) {
        val defaultCategory  = "default"
        val pinCategoryList = getPinCategory(pinCategoryID)
        val defaultCategoryLastIndex = getLastPinIndexByCategory(defaultCategory)
        // Pins moved into the default folder are placed after its current last pin
        val indexIncrementedByOne =
            (defaultCategoryLastIndex ?: 1.0) + if (defaultCategoryLastIndex == null) {
                0
            } else 1
        // Pins keep their order from the deleted folder. For example, if the default folder's last
        // index is 4.0 and three pins move, they get 5.0, 6.0 and 7.0; if the default folder is
        // empty, they get 1.0, 2.0 and 3.0.
        pinCategoryList[0].chatList.forEachIndexed { index, pinChat ->
            updateCategoryID(
                PinUpdate(
                    chatID = pinChat.chatID, pinCategoryID = defaultCategory, index = indexIncrementedByOne + index
                )
            )
        }
        deletePinCategory(pinCategoryID)
    }

    @Transaction
    suspend fun deletePinFolderUnPinAll(
        cliqUser: CliqUser, pinCategoryID: String
    ) {
        val pinCategoryList = getPinCategory(pinCategoryID)
        // For each pin, PinDataHelper.unPinChat is called first and then the local row is deleted;
        // the folder row is deleted last.
        pinCategoryList[0].chatList.forEach { pinChat ->
            PinDataHelper.unPinChat(cliqUser, pinChat.chatID)
            deleteChat(pinChat.chatID)
        }
        deletePinCategory(pinCategoryID)
    }

    @Transaction
    suspend fun deleteChat(chatID: String) {
        deletePinChat(chatID)
    }

    @Transaction
    suspend fun deleteEntriesAndInsertNew(
        pinChatList: List<PinChat>, pinCategoryList: List<PinCategory>
    ) {
        // Both tables are cleared and refilled in one transaction, so Flow readers see either the
        // old set or the new one. Categories are written before the pins that name them in
        // pinCategoryID.
        deletePinChatEntries()
        deletePinCategoryEntries()
        insertPinCategory(pinCategoryList)
        insertPinChatList(pinChatList)
    }
}
