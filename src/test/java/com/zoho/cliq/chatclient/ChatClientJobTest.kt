/*
 * Exercises the chat client's local stores directly, with no UI or network. Each test initialises
 * the SDK and opens a DAO for a zuid no other test uses, so its tables start without rows from the
 * other tests. Chat entries are passed as string-keyed Hashtables, shaped like a parsed server
 * list. The tests check that the last-message time decides ordering and updates, that unread
 * counts are kept and cleared, that pending invites are deleted in bulk, and that message times
 * keep millisecond precision.
 */
package com.zoho.cliq.chatclient

import android.app.Application
import android.content.ContentValues
import androidx.test.core.app.ApplicationProvider
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryLocalDataSource
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.database.dao.ChatHistoryDao
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.provider.ContentValueExt
import java.util.Hashtable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J10 / J41 through the chat client's own chat-history store: chats the server lists are stored
 * in the user's chat-history database, a newer last message moves a chat up while an older one is
 * ignored, and marking chats read clears their unread count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatClientJobTest {

    private fun daoFor(zuid: String): ChatHistoryDao {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // CliqSdk.init has to run before any database is opened; each test repeats it because
        // there is no shared setup method.
        CliqSdk.init(app, "test", "chat")
        // A user of its own per test: the database is cached per zuid for the whole run.
        return ChatHistoryLocalDataSource(app).getChatHistoryDao(CliqUser(zuid, "900"))
    }

    /**
     * Builds a chat map from string pairs; every value stays a String, so numbers such as lmtime
     * and unreadmsgs reach the DAO as text.
     */
    private fun chat(vararg pairs: Pair<String, String>) = Hashtable<String, Any>().apply { pairs.forEach { put(it.first, it.second) } }

    /**
     * Stores CT_1 with 3 unread and muted_interval -1, CT_2 with 0 unread, and an entry with no
     * chid; the tests later see only CT_1 and CT_2, so the entry without a chat id is dropped.
     */
    private fun storeTwoChats(dao: ChatHistoryDao) = runBlocking {
        dao.insertOrUpdateChatHistoryChats(listOf(
            chat("chid" to "CT_1", "cn" to "Ann", "lmtime" to "100", "lminfo" to "hi", "unreadmsgs" to "3", "muted_interval" to "-1"),
            chat("cn" to "no chat id"),
            chat("chid" to "CT_2", "cn" to "Bob", "lmtime" to "200", "lminfo" to "yo", "unreadmsgs" to "0")
        ))
    }

    @Test
    fun recentChatsAreStoredAndOrderedByLastMessage() = runBlocking {
        val dao = daoFor("7001")
        storeTwoChats(dao)
        // A new message in Ann's chat; a late, older one in Bob's must not replace his last message.
        assertEquals(1, dao.updateChatHistory("CT_1", 300L, "new"))
        // updateChatHistory returns the number of rows changed. 300 is later than CT_1's stored
        // 100, so one row changes; 150 is earlier than CT_2's 200, so no row changes and "yo"
        // remains.
        assertEquals(0, dao.updateChatHistory("CT_2", 150L, "old"))

        val recent = dao.getChatHistories().sortedByDescending { it.lmTime }
        assertEquals(listOf("CT_1", "CT_2"), recent.map { it.chatId })
        assertEquals(listOf("new", "yo"), recent.map { it.lMsgInfo })
        // Only CT_1 has a nonzero count, so single() finds exactly one unread chat; its stored
        // muted_interval of -1 is read back as 0.
        val unread = dao.getUnreadChats().single()
        assertEquals("CT_1", unread.chatId)
        assertEquals(3, unread.unRead)
        assertEquals(0L, unread.muteInterval)
    }

    @Test
    fun markingAChatReadClearsItsUnreadCount() = runBlocking {
        val dao = daoFor("7002")
        storeTwoChats(dao)
        // Clearing CT_1 drops its 3 to 0, and CT_2 keeps its original 0, so no chat is unread
        // afterwards.
        dao.clearUnreadCountAndOfflineTime(listOf("CT_1"))
        assertEquals(emptyList<String>(), dao.getUnreadChats().map { it.chatId })
        assertEquals(mapOf("CT_1" to 0, "CT_2" to 0), dao.getChatHistories().associate { it.chatId to it.unRead })
    }

    @Test
    fun pendingInvitesOfSeveralContactsAreDeletedTogether() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        CliqSdk.init(app, "test", "chat")
        val dao = CliqDataBase.getDatabase(app, CliqUser("7003", "900")).contactInvitePendingStatusDao()
        listOf("11", "12", "13").forEach { dao.insertContactInvitePendingStatus(it, 5L) }
        // Deleting 11 and 13 in one call leaves only 12 of the three inserted invites.
        dao.deletePendingInviteEntryMultiple(listOf("11", "13"))
        assertEquals(listOf("12"), dao.getContactPendingStatusList().map { it.zuid })
    }

    @Test
    fun aStoredMessageKeepsItsMillisecondTimes() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        CliqSdk.init(app, "test", "chat")
        val cv = ContentValues().apply {
            put("ZUID", "7004"); put("CHATID", "CT_1"); put("TYPE", 1)
            // These millisecond values are beyond the 32-bit range, so the final check shows that
            // the conversion to a message keeps the full Long for both the server time and the
            // last-message time.
            put("STIME", 1_700_000_000_123L); put("LMTIME", 1_700_000_000_456L)
        }
        val dao = SqlToRoomDatabase.getDatabase(app, CliqUser("7004", "900")).roomChatHistoryMessageDao()
        dao.insertChatHistoryMessage(arrayOf(ContentValueExt.convertToMessage(cv)))
        val stored = dao.getChatHistoryMsgChannels().single()
        assertEquals(listOf(1_700_000_000_123L, 1_700_000_000_456L), listOf(stored.serverTime, stored.lastMsgTime))
    }
}
