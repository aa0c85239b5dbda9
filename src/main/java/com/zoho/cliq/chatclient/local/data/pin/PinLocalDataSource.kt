package com.zoho.cliq.chatclient.local.data.pin

import android.database.Cursor

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.daos.PinDao
import com.zoho.cliq.chatclient.local.daos.ThreadDataDao
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory
import com.zoho.cliq.chatclient.local.entities.pin.PinCategoryRename
import com.zoho.cliq.chatclient.local.entities.pin.PinChat
import com.zoho.cliq.chatclient.local.entities.pin.PinChatAndCategory
import com.zoho.cliq.chatclient.local.entities.pin.PinUnreadAndMuted
import com.zoho.cliq.chatclient.local.entities.pin.PinnedThreadChatUnreadCount
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.pin.domain.PinTitleUpdate
import com.zoho.cliq.chatclient.utils.CommonUtil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class PinLocalDataSource(private val cliqUser: CliqUser) {

    private val database : CliqDataBase = CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser)

    private val pinDao : PinDao = database.pinDao()

    private val threadDataDao : ThreadDataDao = database.threadDataDao()

    companion object {

        // Only pinned chats with at least one unread message are read, so pinned chats with zero
        // unread never appear here.
        private const val PINNED_CHATS_QUERY= "SELECT CHATID, UNREAD, MUTEINTERVAL FROM zohochathistory WHERE PINNED = 1 AND UNREAD > 0"


    }

    fun getPinnedChatsFromDB(): List<PinUnreadAndMuted> {
        // Runs against the database of this data source's user.
        val cursor: Cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, PINNED_CHATS_QUERY)

        val list = mutableListOf<PinUnreadAndMuted>()
        while (cursor.moveToNext()) {
            val chatId = cursor.getString(cursor.getColumnIndex("CHATID"))
            val unread = cursor.getInt(cursor.getColumnIndex("UNREAD"))
            // MUTEINTERVAL is compared as epoch milliseconds: a time after now counts as muted,
            // while zero or a past time counts as unmuted.
            val muted = cursor.getLong(cursor.getColumnIndex("MUTEINTERVAL")) > System.currentTimeMillis()

            list.add(PinUnreadAndMuted(chatId, unread, muted))
        }

        cursor.close()
        return list
    }

    suspend fun getChatCountInFolder(categoryID : String): Int {
        return pinDao.getChatIDCountInPin(categoryID)
    }

    fun getChatIDsFromFolder(categoryID : String) : Flow<List<String>> {
        return pinDao.getChatIDsInPinFolder(categoryID)
    }

    suspend fun getDefaultPins(): List<PinChat>{
        return pinDao.getChatPinsList()
    }

    fun getDefaultPinsSync(): List<PinChat>{
        return pinDao.getChatPinsListSync()
    }

    fun getPinCategories(): Flow<List<PinChatAndCategory>> {
        return pinDao.getPinnedCategories()
    }

    suspend fun getPinCategoriesList() : List<PinChatAndCategory>{
        return pinDao.getPinnedCategoriesList()
    }

    fun getPinCategoriesListSync(): List<PinChatAndCategory> {
        return pinDao.getPinnedCategoriesListSync()
    }

    fun getPinFolders(): Flow<List<PinCategory>> {
        return pinDao.getPinCategories()
    }

    fun getPinnedThreadChatsUnreadCount() : Flow<List<PinnedThreadChatUnreadCount>> {
        return threadDataDao.getPinnedThreadChatsUnreadCount()
    }

    fun getPins(): Flow<List<PinChat>>{
        return pinDao.getChatPins()
    }

    fun getPinsInFolder(categoryID : String): Flow<PinChatAndCategory> {
        return pinDao.getPinCategoryByID(categoryID)
    }

    /**
     * Sends one snapshot right away, so collectors get a value before any history change, then
     * re-reads the whole pinned list on each chat history emission.
     */
    fun getUnreadChats() = callbackFlow<List<PinUnreadAndMuted>>{

        trySend(getPinnedChatsFromDB())

        // Errors from the chat history flow are ignored
        SqlToRoomDatabase.getDatabase(CliqSdk.getAppContext(), CommonUtil.getCurrentUser()).roomChatHistoryDao().observeChatHistories().catch { _ ->
        }.collectLatest {
            // collectLatest cancels an unfinished re-read when a newer emission arrives; trySend
            // drops the list without suspending if the channel buffer is full.
            trySend(getPinnedChatsFromDB())
        }
    }

    suspend fun pinTitleRename(pinTitleUpdate: PinTitleUpdate, categoryID: String){
        val rename = PinCategoryRename(categoryID, pinTitleUpdate.title, pinTitleUpdate.symbol)
        pinDao.pinCategoryTitleRename(rename)
    }
}
