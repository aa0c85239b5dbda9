package com.zoho.cliq.chatclient.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.cliq.chatclient.database.entities.BotEntity
import com.zoho.cliq.chatclient.database.entities.ChannelEntity
import com.zoho.cliq.chatclient.database.entities.ChatHistoryEntity
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import com.zoho.cliq.chatclient.database.entities.RoomChatHistoryMessageEntity
import java.util.Hashtable
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatHistoryDao {

    
    /**
     * UNREAD>0 leaves out rows whose count is zero and rows whose count is NULL.
     */
    @Query("SELECT * FROM zohochathistory WHERE UNREAD>0")
    fun getUnreadChats(): List<ChatHistoryEntity>


    /**
     * IGNORE makes a conflicting insert return -1 instead of throwing.
     * insertOrUpdateChatHistoryChats relies on this to find chats that already exist.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChatHistory(chatHistoryEntity: ChatHistoryEntity): Long

    /**
     * The whole list runs in one transaction. Entries without "chid" are skipped, but every entry
     * needs a String "cn"; a missing one throws and rolls back the whole batch.
     */
    @Transaction
    suspend fun insertOrUpdateChatHistoryChats(
        list: List<Hashtable<String, *>>,
    ){
        for (chat in list) {
            val chatId = chat["chid"] as String? ?: continue
            val chatName = chat["cn"] as String
            val lmInfo = chat["lminfo"] as String?
            val lmTime = chat["lmtime"] as String?
            var muteInterval: String? = chat["muted_interval"] as String?
            if ("-1" == muteInterval) {
                // A muted_interval of "-1" is stored as 0.
                muteInterval = "0"
            }
            // Counts and times arrive as strings. Values that do not parse become null through
            // toIntOrNull and toLongOrNull.
            val unreadCount = chat["unreadmsgs"] as String?
            val unreadTime = chat["unreadtime"] as String?
            val addinfo = chat["addinfo"] as String?
            val createdBy = chat["cr"] as String?
            val rowId = insertChatHistory(
                ChatHistoryEntity(
                    pkId = 0,
                    chatId = chatId,
                    cType = 8,
                    title = chatName,
                    lmTime = lmTime?.toLongOrNull(),
                    lMsgInfo = lmInfo,
                    unRead = unreadCount?.toIntOrNull(),
                    addInfo = addinfo,
                    unReadTime = unreadTime,
                    muteInterval = muteInterval?.toLongOrNull(),
                    creator = createdBy
                )
            )
            // The chat already exists, so update it instead
            if (rowId == -1L) {
                // An existing row keeps its unread count and unread time. Only type, mute, title
                // and addinfo are overwritten.
                updateChatHistory(
                    chatId,
                    8,
                    muteInterval?.toLongOrNull(),
                    chatName,
                    addinfo
                )
                // The last message is replaced only when both values are present and the LMTIME
                // guard in the query accepts the new time.
                if (lmTime != null && lmInfo != null) {
                    updateChatHistory(
                        chatId,
                        lmTime.toLongOrNull(),
                        lmInfo,
                    )
                }
            }
        }
    }

    /**
     * The LMTIME<:lmTime guard keeps an older message from overwriting a newer one. With a null
     * lmTime the comparison is NULL, so no row changes.
     */
    @Query("UPDATE zohochathistory SET LMTIME=:lmTime,LMSGINFO=:lmsgInfo WHERE CHATID=:chId AND LMTIME<:lmTime" )
    suspend fun updateChatHistory(
        chId:String,
        lmTime:Long?,
        lmsgInfo:String?
    ): Int

    @Query("UPDATE zohochathistory SET CTYPE=:cType,MUTEINTERVAL=:mute,TITLE=:title,ADDINFO=:addInfo  WHERE CHATID=:chId")
    suspend fun updateChatHistory(
        chId: String,
        cType: Int,
        mute: Long?,
        title: String,
        addInfo: String?
    ): Int

    @Query("UPDATE zohochathistory SET CTYPE=:cType  WHERE CHATID=:chId")
    suspend fun updateChatHistory(
        chId: String,
        cType: Int
    ): Int

    @RawQuery
    @Transaction
    suspend fun updateChatHistory(query: SupportSQLiteQuery): Long


    @RawQuery(
        observedEntities = [
            ChatHistoryEntity::class,
            ChannelEntity::class,
            BotEntity::class,
            RoomChatHistoryMessageEntity::class
        ]
    )
    /**
     * Lists every table the raw query may join, so the LiveData refreshes when any of them
     * changes.
     */
    fun observeCommonChatHistories(query: SupportSQLiteQuery): LiveData<List<CommonChatHistory>>

    @RawQuery()
    fun getChatHistories(query: SupportSQLiteQuery): List<CommonChatHistory>

    @RawQuery()
    suspend fun getChatHistoriesInSus(query: SupportSQLiteQuery): List<CommonChatHistory>

    @Query("SELECT _ID,CHATID, TITLE,ACTIVEPARTICIPANTS from zohochathistory WHERE CHATID=:chId")
    fun getTitleAndActParticipants(chId: String): ChatHistoryEntity?

    @Query("SELECT _ID,CHATID, LMTIME from zohochathistory WHERE CHATID IN (:chIds)")
    fun getChatsLMTime(chIds: List<String>): List<ChatHistoryEntity>

    @Transaction
    @Query(
        "UPDATE zohochathistory SET SYNC = 0," +
                " ISTYPING = ''," +
                " TYPINGSTIME = 0" +
                " WHERE SYNC <> -10 AND SYNC <> 100"
    )
    /**
     * Clears sync state and typing for all chats except rows with SYNC -10 or 100, which keep
     * their values.
     */
    suspend fun invalidateHistorySyncAndTypingStatus()

    @RawQuery()
    fun getUnReadChatHistoryCount(query: SupportSQLiteQuery): Int

    @RawQuery()
    suspend fun getUnReadChatHistoryCountInSus(query: SupportSQLiteQuery): Int

    @RawQuery
    suspend fun getCommonChatHistories(query: SupportSQLiteQuery): List<CommonChatHistory>

    @RawQuery
    fun update(query: SupportSQLiteQuery): Long?

    @RawQuery
    fun insert(query: SupportSQLiteQuery): Long?

    @RawQuery
    suspend fun delete(query: SupportSQLiteQuery): Long

    /**
     * LIKE lets the caller pass a % or _ pattern to clear several chats. A plain id matches
     * itself, ignoring ASCII case.
     */
    @Query("UPDATE zohochathistory SET LMTIME=0,LMSGINFO=NULL WHERE CHATID LIKE :chid")
    fun clearLmInfoFromHistory(chid:String)

    /**
     * UNREADTIME is reset to an empty string, not NULL.
     */
    @Query("UPDATE zohochathistory SET UNREAD=0,UNREADTIME='',OFFLINETIME=0 WHERE CHATID in (:tcIds)")
    suspend fun clearUnreadCountAndOfflineTime(tcIds:List<String>)

    @Query("SELECT * FROM zohochathistory")
    suspend fun getChatHistories(): List<ChatHistoryEntity>

    @Query("SELECT * FROM zohochathistory")
    fun observeChatHistories(): Flow<List<ChatHistoryEntity>>

    @Query("SELECT COUNT(*) FROM zohochathistory")
    fun observeChatHistoriesCount(): Flow<Int>

    @Query("SELECT CHATID FROM zohochathistory WHERE CHATID IN (:chidList)")
    fun getChatsFromListOfChatIds(chidList:ArrayList<String>):List<String>

    /**
     * UNREAD<1 also matches negative counts. Only CTYPE 8 rows are returned, the type
     * insertOrUpdateChatHistoryChats writes.
     */
    @Query("SELECT CHATID from zohochathistory WHERE UNREAD<1 AND CTYPE=8")
    suspend fun getAlreadyReadChatHistoryIdsInSus():List<String>

    @Query("SELECT CHATID from zohochathistory WHERE UNREAD<1 AND CTYPE=8")
    fun getAlreadyReadChatHistoryIds():List<String>

}
