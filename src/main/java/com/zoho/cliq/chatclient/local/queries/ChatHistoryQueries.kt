package com.zoho.cliq.chatclient.local.queries

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.ktx.joinToString
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil
import com.zoho.messenger.api.BaseChatAPI
import java.util.ArrayList
import kotlin.jvm.JvmStatic

object ChatHistoryQueries {

    /**
     * Extra condition for chat list queries: skips chats of type 11 and chats without a title.
     */
    @JvmStatic
    fun getChatHistoryCondition(): String {
        val condition = " AND a.CTYPE!=11"
        return "$condition AND a.TITLE is not null"
    }

    fun getChatHistoryByChId(
        cliqUser: CliqUser?,
        chId: String?
    ): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            null,
            "CHATID=?",
            arrayOf(chId),
            null,
            null,
            null,
            null
        )
    }

    fun getLocalMessageRead(cliqUser: CliqUser?): Cursor? {

        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            null,
            "UNREAD=? ",
            arrayOf("-1"),
            null,
            null,
            "LMTIME DESC",
            null
        )

    }

    fun getActPartSenderIdByChId(
            cliqUser: CliqUser?,
            chatId: String
    ): Cursor {
        val lmsgSenderId = "ACTPARTSENDERID"

        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            arrayOf(lmsgSenderId),
            "CHATID=?",
            arrayOf(chatId),
            null,
            null,
            "LMTIME DESC",
            "1"
        )

    }

    fun getChatTypeByChId(
            cliqUser: CliqUser?,
            chId: String
    ): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            arrayOf("CTYPE"),
            "CHATID=?",
            arrayOf(chId),
            null,
            null,
            null,
            null
        )

    }

    fun getChatHistoryByChIdWithLmTimeDesc(
        cliqUser: CliqUser?,
            chId: String
    ): Cursor {

        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            null,
            "CHATID=?",
            arrayOf(chId),
            null,
            null,
            "LMTIME DESC",
            "1"
        )

    }

    fun getExistingChats(cliqUser: CliqUser?, chatIds: ArrayList<String>): Cursor? {
        val query =
            "SELECT CHATID,LMTIME,SYNC,UNREAD,CTYPE,UNREADTIME,OFFLINETIME FROM zohochathistory WHERE CHATID IN (".plus(
                chatIds.joinToString(",", "'", "'")
            ).plus(")")
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun getChatIdAndChTypeBySenderId(
            cliqUser: CliqUser?,
            uId: String
    ): Cursor {

        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            arrayOf("CHATID", "CTYPE"),
            "ACTPARTSENDERID=?",
            arrayOf(uId),
            null,
            null,
            "LMTIME DESC",
            "1"
        )

    }

    fun getGuestChatHistoryByChId(
            cliqUser: CliqUser?,
            chId: String
    ): Cursor {

        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            null,
            "CHATID=? and ISGUESTCHAT=1",
            arrayOf(chId),
            null,
            null,
            null,
            null
        )

    }

    fun getSyncChIdLmTimeByChId(
            cliqUser: CliqUser?,
            chId: String
    ): Cursor {

        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            arrayOf("SYNC", "CHATID", "LMTIME"),
            "CHATID=?",
            arrayOf(chId),
            null,
            null,
            null,
            null
        )

    }

    fun getActiveParticipantStatusAndCountByChId(
            cliqUser: CliqUser,
            chId: String
    ): Cursor {
        val status = "ACTIVEPARTICIPANTS"
        val syncStatus = "CSTATUS"
        val participantCount = "PARTICIPANTSCOUNT"
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            arrayOf(status, syncStatus, participantCount),
            "CHATID=?",
            arrayOf(chId),
            null,
            null,
            null,
            null
        )

    }

    fun getUnReadTimeByChId(
            cliqUser: CliqUser?,
            chId: String
    ): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            arrayOf("UNREADTIME"),
            "CHATID=?",
            arrayOf(chId),
            null,
            null,
            null,
            null
        )
    }

    fun getActiveParticipantsAndCount(
            cliqUser: CliqUser?,
            chId: String
    ): Cursor {

        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory", arrayOf("PARTICIPANTSCOUNT", "ACTIVEPARTICIPANTS"),
            "CHATID=?",
            arrayOf(chId),
            null,
            null,
            null,
            null
        )

    }

    fun getActiveParticipantsAndDeleted(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            arrayOf("ACTIVEPARTICIPANTS", "DELETED", "PARTICIPANTSCOUNT"),
            "CHATID=?",
            arrayOf(chId),
            null,
            null,
            null,
            null
        )
    }

    fun getParticipantIdsByChatId(
            cliqUser: CliqUser?,
            chId: String
    ): Cursor {
        return CursorUtility.INSTANCE.executeRawQuery(
                cliqUser,
                "select ACTIVEPARTICIPANTS from zohochathistory where CHATID='$chId'"
        )

    }

    fun getMsgInfoAndLMTimeByChId(
            cliqUser: CliqUser?,
            chId: String
    ): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
                cliqUser,
                "zohochathistory",
                arrayOf("LMSGINFO", "LMTIME"),
                "CHATID= ?",
                arrayOf(chId),
                null,
                null,
                null,
                null
        )

    }

    fun updateTypingTime(
            cliqUser: CliqUser?,
            cv: ContentValues,
            time: Long
    ) {
        CursorUtility.INSTANCE.update(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                cv,
                "TYPINGSTIME<?",
                arrayOf("" + time)
        )

    }

    fun updateHistory(
            cliqUser: CliqUser?,
            cv: ContentValues
    ) {
        CursorUtility.INSTANCE.update(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                cv,
                null,
                null
        )

    }

    fun updateChatActive(
            cliqUser: CliqUser?,
            cv: ContentValues,
            chId: String
    ) {
        CursorUtility.INSTANCE.update(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                cv,
                "SYNC=-10 and CHATID=?",
                arrayOf(chId)
        )
    }

    fun updateHistoryByNonInIds(
            cliqUser: CliqUser?,
            cv: ContentValues,
            chIds: String
    ) {
        CursorUtility.INSTANCE.update(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                cv,
                "CHATID not in $chIds",
                null
        )

    }

    fun updateHistorySyncd(
            cliqUser: CliqUser?,
            cv: ContentValues
    ) {
        CursorUtility.INSTANCE.update(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                cv,
                "SYNC<>? and SYNC<>?",
                arrayOf("-10", "100")
        )

    }

    fun updateHistoryByChIdContaining(
            cliqUser: CliqUser?,
            cv: ContentValues,
            chId: String
    ) {
        CursorUtility.INSTANCE.update(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                cv,
                "CHATID like ?",
                arrayOf(chId)
        )

    }

    fun updateHistoryByChId(
            cliqUser: CliqUser?,
            cv: ContentValues,
            chId: String?
    ): Int {
        return CursorUtility.INSTANCE.update(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                cv,
                "CHATID=?",
                arrayOf(chId)
        )

    }

    fun deletePendingInviteByEmail(
            cliqUser: CliqUser?,
            email: String
    ) {
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.History.CONTENT_URI,
            "TYPE=5 and ADDINFO=?",
            arrayOf(email)
        )

    }

    fun getLMByOffset(
            cliqUser: CliqUser?,
            offset: String
    ): Cursor {
        return CursorUtility.INSTANCE.executeRawQuery(
                cliqUser,
                "select LMTIME from zohochathistory order by LMTIME DESC limit 1 offset $offset"
        )
    }

    fun getStatusAndTitleByChId(
            cliqUser: CliqUser?,
            chId: String
    ): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
                cliqUser,
                "zohochathistory",
                arrayOf("ACTIVEPARTICIPANTS", "CSTATUS", "PARTICIPANTSCOUNT", "USTATUS", "TITLE"),
                "CHATID=?",
                arrayOf(chId),
                null,
                null,
                null,
                null
        )

    }

    fun getUnreadChatsCount(cliqUser: CliqUser?): Cursor? {
        val now = ChatConstants.getServerTime(cliqUser)
        val permission = ModulePermissionUtil.getChatPermissionQuery(cliqUser)
        var whereClause =
                " WHERE SYNC>=-1 and UNREAD>0 and (MUTEINTERVAL==0 or MUTEINTERVAL<$now or MUTEINTERVAL is null ) and $permission"

        val countQuery = "SELECT COUNT(CHATID) FROM zohochathistory$whereClause"
        return CursorUtility.INSTANCE.executeRawQuery(
                cliqUser,
                countQuery
        )
    }

    fun getMutedUnreadChatsCount(cliqUser: CliqUser?): Cursor? {
        val now = ChatConstants.getServerTime(cliqUser)
        val whereClause =
                " WHERE SYNC>=-1 and UNREAD> 0 and MUTEINTERVAL is not null AND MUTEINTERVAL>0 and MUTEINTERVAL>=$now"
        val countQuery = "SELECT COUNT(CHATID) FROM zohochathistory$whereClause"
        return CursorUtility.INSTANCE.executeRawQuery(
                cliqUser,
                countQuery
        )
    }

    fun getUnreadChatsCountWithMute(cliqUser: CliqUser?): Cursor? {
        val permission = ModulePermissionUtil.getChatPermissionQuery(cliqUser)
        val whereClause = " WHERE SYNC >= -1 and UNREAD > 0 and $permission"

        val countQuery = "SELECT COUNT(CHATID) FROM zohochathistory$whereClause"
        return CursorUtility.INSTANCE.executeRawQuery(
                cliqUser,
                countQuery
        )
    }

    fun getActiveParticipantIds(cliqUser: CliqUser?): Cursor {
        return CursorUtility.INSTANCE.executeRawQuery(
                cliqUser,
                "select ACTPARTSENDERID from zohochathistory where ACTPARTSENDERID is not null and TYPE!=7"
        )
    }

    fun updateHistoryWhereSync100(
            cliqUser: CliqUser?,
            cv: ContentValues,
            chId: String
    ) {
        CursorUtility.INSTANCE.update(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                cv,
                "CHATID=? and SYNC<>100",
                arrayOf(chId)
        )
    }

    fun deleteHistoryByChIdContaining(
            cliqUser: CliqUser?,
            query: String
    ) {
        CursorUtility.INSTANCE.delete(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                "CHATID like $query",
                null
        )

    }

    fun deleteHistoryByChId(
            cliqUser: CliqUser?,
            chId: String
    ) {
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.History.CONTENT_URI,
            "CHATID=?",
            arrayOf(chId)
        )

    }

    fun deleteHistory(
            cliqUser: CliqUser?,
            lmTime: Long
    ) {
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.History.CONTENT_URI,
            "LMTIME<" + lmTime,
            null
        )

    }

    fun deleteHistoryByType(
            cliqUser: CliqUser?,
            type: Int
    ) {
        CursorUtility.INSTANCE.delete(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                "TYPE=$type",
                null
        )

    }

    fun nukeTable(cliqUser: CliqUser?) {
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.History.CONTENT_URI,
            null,
            null
        )

    }

    fun getChatHistoriesByType(
            cliqUser: CliqUser?,
            type: Int
    ): Cursor {
        val query = "select * from zohochathistory where TYPE=$type"
        return CursorUtility.INSTANCE.executeRawQuery(
                cliqUser,
                query
        )
    }

    fun deleteHistoryByTypeAndEmail(
            cliqUser: CliqUser?,
            email: String
    ) {
        CursorUtility.INSTANCE.delete(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                "TYPE=? AND CHATID is null and ACTIVEPARTICIPANTS=?",
                arrayOf("5", email)
        )
    }

    fun deleteHistoryByMailList(
        cliqUser: CliqUser?,
        mailList: String
    ) {
        CursorUtility.INSTANCE.delete(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                "TYPE=5 and ADDINFO not in ($mailList)",
                null
        )

    }

    fun deleteHistoryByZuids(
            cliqUser: CliqUser?,
            zUids: String
    ) {
        CursorUtility.INSTANCE.delete(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.History.CONTENT_URI,
                "TYPE=6 and CHATID in ($zUids)",
                null
        )
    }

    fun getChatHistoriesByAddInfoContaining(
            cliqUser: CliqUser?,
            email: String
    ): Cursor {
        val query = "select * from zohochathistory where ADDINFO like '$email'"
        return CursorUtility.INSTANCE.executeRawQuery(
                cliqUser,
                query
        )
    }

    fun getMutedQuery(cliqUser: CliqUser?, threadParentList: String): String {
        val joinQueryString = ChatServiceUtil.getJoinSelectQuery()
        val joinInnerQuery = ChatServiceUtil.getJoinQuery()
        val now = ChatConstants.getServerTime(cliqUser)
        val permission = ModulePermissionUtil.getChatPermissionQuery(cliqUser,"a")
        val query = StringBuilder()
            .append("select * from (select a.*")
            .append(joinQueryString)
            .append(" from zohochathistory")
            .append(joinInnerQuery)
            .append(" where a.SYNC>=-1 AND (UNREAD>0 OR a.CHATID in ")
            .append(threadParentList)
            .append(") and MUTEINTERVAL>0 and MUTEINTERVAL>=")
            .append(now)
            .append(" and ")
            .append(permission)
            .append(getChatHistoryCondition())
            .append(" order by DRAFTTIME DESC,LMTIME DESC)")
        return query.toString()
    }

    fun getUnMutedQuery(cliqUser: CliqUser?, threadParentList: String): String {
        val joinQueryString = ChatServiceUtil.getJoinSelectQuery()
        val joinInnerQuery = ChatServiceUtil.getJoinQuery()
        val now = ChatConstants.getServerTime(cliqUser)
        val permission = ModulePermissionUtil.getChatPermissionQuery(cliqUser,"a")
        val query = StringBuilder()
            .append("select * from (select a.*")
            .append(joinQueryString)
            .append(" from zohochathistory")
            .append(joinInnerQuery)
            .append(" where a.SYNC>=-1 AND (UNREAD>0 OR a.CHATID in ")
            .append(threadParentList)
            .append(") and (MUTEINTERVAL=0 OR MUTEINTERVAL<")
            .append(now)
            .append(" OR MUTEINTERVAL is null) and ")
            .append(permission)
            .append(getChatHistoryCondition())
            .append(" order by DRAFTTIME DESC,LMTIME DESC)")
        return query.toString()
    }

    fun getMuteIntervalByChId(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochathistory",
            arrayOf("MUTEINTERVAL"),
            "CHATID=?",
            arrayOf(chId),
            null,
            null,
            null,
            null
        )
    }

    fun refreshHistoryQuery(cliqUser: CliqUser?, charSequence: String?): Cursor? {
        var cursor: Cursor? = null
        try {
            if (charSequence == null) {
                var filterQuery = "select * from zohochathistory where (CTYPE!=${BaseChatAPI.handlerType.CHANNEL.getNumericType()} and CTYPE!=${BaseChatAPI.handlerType.BOT.getNumericType()} and PARTICIPANTSCOUNT>2) and TYPE!=1 and TYPE!=5 and TYPE!=6 and "
                val permission = ModulePermissionUtil.getChatPermissionQuery(cliqUser)
                filterQuery += "$permission order by LMTIME DESC limit 10"
                cursor = CursorUtility.INSTANCE.executeRawQuery(
                    cliqUser,
                    filterQuery
                )
            } else {
                // Quotes are doubled so the search text stays inside the SQL string literal
                val searchText = charSequence.replace("'", "''")
                val chatQuery =
                    "select * from zohochatsearchhistory where CHATID in (select CHATID from ChatSearch where STR like '" + searchText + "' COLLATE NOCASE and STYPE=" + ZohoChatContract.SearchType.CHAT.ordinal + ") and PARTICIPANTSCOUNT>2 and " + ModulePermissionUtil.getChatPermissionQuery(
                        cliqUser
                    )
                cursor =
                    CursorUtility.INSTANCE.executeRawQuery(cliqUser,chatQuery + " limit 10")
                if (cursor!!.count == 0) {
                    val filterQuery = "select * from zohochathistory where TITLE like '%" + searchText + "%' and TYPE!=1 and TYPE!=5 and TYPE!=6 and (CTYPE!=" + BaseChatAPI.handlerType.CHANNEL.getNumericType() + " and CTYPE!=" + BaseChatAPI.handlerType.BOT.getNumericType() + " and PARTICIPANTSCOUNT>2) COLLATE NOCASE and "
                    val permission = ModulePermissionUtil.getChatPermissionQuery(cliqUser)
                    cursor =
                        CursorUtility.INSTANCE.executeRawQuery(
                            cliqUser, "$filterQuery$permission order by LMTIME DESC limit 10"
                        )
                }
            }
        } catch (e: Exception) {
            CliqSdk.setNonFatalException(e)
        }
        return cursor
    }

    fun getPinnedMessages(cliqUser: CliqUser?, chId: String): Cursor? {
        val query = "select * from zohochathistory where CHATID='$chId' and PINNED=1"
        return CursorUtility.INSTANCE.executeRawQuery(
                cliqUser,
                query
        )
    }

    fun getMessageByChIdOrderByTimeASC(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
                cliqUser,
                "zohochathistorymessage",
                null,
                "CHATID=?",
                arrayOf(chId),
                null,
                null,
                "STIME ASC",
                null
        )

    }

    fun getMessagesByChIdOrderByTime(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
                cliqUser,
                "zohochathistory",
                null,
                "CHATID=?",
                arrayOf(chId),
                null,
                null,
                "LMTIME",
                null
        )

    }

    fun bulkUpdateHistory(
        cliqUser: CliqUser?,
        contentValues: Array<ContentValues>?
    ): Int {
        return CursorUtility.INSTANCE.bulkUpdateHistory(cliqUser, contentValues)
    }

    /**
     * Removes invite entries (TYPE 5 and 6) that already have a matching synced chat.
     */
    suspend fun deleteInvitesChatHistory(context: Context, cliqUser: CliqUser?) {
        SqlToRoomDatabase.getDatabase(context, cliqUser).roomChatHistoryDao().delete(SimpleSQLiteQuery("delete from zohochathistory where (TYPE=5 or TYPE=6) and (ADDINFO in (select ADDINFO from zohochathistory where TYPE!=5 and SYNC>=-1) or CHATID in (select ACTPARTSENDERID from zohochathistory where TYPE!=6 and SYNC>=-1))"))
    }

}
