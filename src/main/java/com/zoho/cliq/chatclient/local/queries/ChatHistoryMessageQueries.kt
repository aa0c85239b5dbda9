/*
 * Gathers the SQL reads, writes and deletes for the chat message table into one object with no
 * fields, along with a few lookups on the chat-level history, contacts and search-history tables.
 * Each method either builds a raw SQL string, with single values escaped through quote, or passes
 * a selection with ? placeholders and an argument array to CursorUtility.INSTANCE, then returns
 * the Cursor or nothing. Deletes and updates mostly go through the app context's content resolver
 * and the message table's content URI. Chunked sync reads run in a set order: getChunkQuery builds
 * a union of the time windows of unsynced chunks, then getSyncChunkMessagesByChunkId or
 * getSyncChunkMessagesByChunksQuery adds sorting and a limit. getDeleteMSGClubingQuery is spliced
 * after every VISIBILITY==1 filter, and the insert methods only forward to CursorUtility with some
 * arguments pinned.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.MessageChunk
import com.zoho.cliq.chatclient.utils.chat.SyncMessagesUtil
import java.util.ArrayList

object ChatHistoryMessageQueries {
    /**
     * Turns a value into a single-quoted SQL literal for the raw queries, doubling any embedded
     * quote, so O'Neil becomes 'O''Neil'. A null value is first turned into the text null by
     * toString. It therefore becomes 'null' and matches only that text, never SQL NULL.
     */
    private fun quote(value: String?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    /**
     * Reads only the STIME column of the chat's delivered rows, newest first and at most one row.
     * An empty cursor means the chat has no delivered row.
     */
    fun getLatestSentTime(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            arrayOf("STIME"),
            "CHATID=? and STATUS=?",
            arrayOf<String?>(
                chId,
                ZohoChatContract.MSGSTATUS.DELIVERED.value().toString()
            ),
            null,
            null,
            "STIME DESC",
            "1"
        )
    }

    /**
     * The leading space lets callers append this straight after a WHERE clause. At the end of a
     * UNION ALL chain it sorts the whole compound result by STIME, highest first.
     */
    fun getOrderByQuery(): String {
        return " ORDER BY STIME DESC"
    }

    /**
     * Finds the chat's newest visible row, skipping edit-info and bottom-message rows, whose
     * ordinals are compared as quoted text. LMTIME is sorted first and STIME only breaks ties. For
     * example, a row with LMTIME 50 and STIME 10 comes before a row with LMTIME 40 and STIME 20.
     */
    fun getPreviousMessageInfo(cliqUser: CliqUser?, chId: String): Cursor? {
        val query: String = "SELECT * FROM zohochathistorymessage WHERE CHATID=" + quote(chId) +
                " and TYPE!='" + ZohoChatContract.MSGTYPE.EDITINFO.ordinal +
                "' and TYPE!='" + ZohoChatContract.MSGTYPE.BOTTOMMESSAGE.ordinal +
                "' and VISIBILITY==1 ORDER BY LMTIME DESC,STIME DESC LIMIT 1"
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    /**
     * Returns the chat's delivered image, audio, other and video rows whose STIME is not in
     * sTimeList. The list is pasted unescaped inside the parentheses, so callers pass bare
     * comma-separated times such as 1000,2000. An empty list gives not in (), which SQLite treats
     * as true for every row.
     */
    fun getRemainingAttachmentsBySTime(
        cliqUser: CliqUser?,
        chId: String,
        sTimeList: String
    ): Cursor? {

        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "CHATID=? and STIME not in (" + sTimeList + ")"
                    + " and (TYPE=? or TYPE=? or TYPE=? or TYPE=?) and STATUS=?",
            arrayOf<String?>(
                chId,
                ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal.toString(),
                ZohoChatContract.MSGTYPE.ATTAUDIO.ordinal.toString(),
                ZohoChatContract.MSGTYPE.ATTOTHER.ordinal.toString(),
                ZohoChatContract.MSGTYPE.ATTVIDEO.ordinal.toString(),
                ZohoChatContract.MSGSTATUS.DELIVERED.value().toString()
            ),
            null, null, null, null
        )
    }

    /**
     * Uses the same attachment-type and delivered-status filter as the method above but excludes
     * no times, so it returns every delivered attachment row of the chat.
     */
    fun getRemainingAttachments(cliqUser: CliqUser?, chId: String): Cursor {

        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "CHATID=? and (TYPE=? or TYPE=? or TYPE=? or TYPE=?) and STATUS=?",
            arrayOf<String?>(
                chId,
                ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal.toString(),
                ZohoChatContract.MSGTYPE.ATTAUDIO.ordinal.toString(),
                ZohoChatContract.MSGTYPE.ATTOTHER.ordinal.toString(),
                ZohoChatContract.MSGTYPE.ATTVIDEO.ordinal.toString(),
                ZohoChatContract.MSGSTATUS.DELIVERED.value().toString()
            ),
            null, null, null, null
        )
    }

    /**
     * Looks up EMAIL in the contacts table rather than the message table. A ZUID with no contact
     * row yields an empty cursor.
     */
    fun getEmailIDFromZuid(cliqUser: CliqUser?, zUid: String): Cursor? {
        val query: String = "select EMAIL from zohocontacts_v2 where ZUID=" + quote(zUid)
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun getLatestMessagesCount(
        cliqUser: CliqUser?,
        chId: String,
        time: Long
    ): Cursor {
        // time is a Long, so it is appended as a bare number. The cursor has one row and one
        // column: with rows at STIME 100, 200 and 300 and time 150, the count is 2.
        val query: String = "select count(_id) from zohochathistorymessage where CHATID=" + quote(chId) +
                " and STIME>=" + time
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun getUnreadCount(
        cliqUser: CliqUser?,
        chId: String,
        unReadTime: String
    ): Cursor? {
        // CHATID is matched with LIKE, which ignores ASCII letter case and treats % or _ in the id
        // as wildcards. unReadTime is escaped and compared as a quoted literal.
        val query: String = "select count(CHATID) from zohochathistorymessage where CHATID like " + quote(chId) +
                " and STIME>=" + quote(unReadTime)
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun getStarTypeByPkId(cliqUser: CliqUser?, pkId: String): Cursor {
        // Reads STAR of one row by primary key. getStarredMessageByPkId builds the identical SQL.
        val query: String = "select STAR from zohochathistorymessage where _id=" + quote(pkId)
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun deleteMessageByChIdAndMsgId(
        cliqUser: CliqUser?,
        chId: String,
        msgId: String
    ) {
        // Goes through the resolver with bound arguments. Both the chat id and the message id must
        // match for a row to be removed.
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
            "CHATID =? AND MSGID =? ", arrayOf<String?>(chId, msgId)
        )
    }

    fun getChatHistoryByPkIds(cliqUser: CliqUser?, finalList: String): Cursor {
        // finalList follows in directly, so it must carry its own parentheses, for example
        // (4,7,9). No selection arguments are bound.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            null,
            "_id in " + finalList,
            null,
            null,
            null,
            null,
            null
        )
    }

    fun getMessageAndIdByMsgId(cliqUser: CliqUser?, msgId: String): Cursor {
        // Projects only _id and MESSAGE, with no chat filter. A MSGID that appears in several
        // chats returns several rows.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            arrayOf<String>("_id", "MESSAGE"),
            "MSGID=?",
            arrayOf<String?>(msgId),
            null, null, null, null
        )
    }

    fun getMsgUIdByChIdAndTime(
        cliqUser: CliqUser?,
        chId: String,
        msgTime: String
    ): Cursor {
        // Returns MSGUID for at most one row at this exact chat and STIME. msgTime is bound as a
        // text argument.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            arrayOf("MSGUID"),
            "CHATID =? AND STIME =? ",
            arrayOf<String?>(chId, msgTime),
            null,
            null, null, "1"
        )
    }

    fun getMessageByZUidAndTime(
        cliqUser: CliqUser?, sender: String,
        time: String
    ): Cursor {
        // Matches on STIME and sender ZUID without any chat filter. The single returned row may
        // therefore come from any chat that holds the same pair.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "STIME=? and ZUID=?",
            arrayOf<String?>(time, sender),
            null,
            null, null, "1"
        )
    }

    fun getStarredMessageByPkId(cliqUser: CliqUser?, pkId: String): Cursor? {
        // Same SQL as getStarTypeByPkId, but the return type is a nullable Cursor.
        val query: String = "select STAR from zohochathistorymessage where _id=" + quote(pkId)
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun getStarByTime(cliqUser: CliqUser?, serverTime: String): Cursor? {
        // Reads STAR for every row at this STIME across all chats, not just one chat.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            arrayOf<String>("STAR"),
            "STIME=?",
            arrayOf<String?>(serverTime),
            null, null, null, null
        )
    }

    fun deleteMessageById(cliqUser: CliqUser?, id: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
            "_id=?",
            arrayOf<String?>(id)
        )
    }

    /**
     * Every row of the chat at exactly this STIME is removed, so several rows sharing that time
     * all go.
     */
    fun deleteMessageByChIdAndSTime(cliqUser: CliqUser?, chId: String, time: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
            "CHATID =? AND STIME =? ",
            arrayOf<String?>(chId, time)
        )
    }

    fun deleteMsgByChId(cliqUser: CliqUser?, chId: String) {
        // Removes one chat's whole message history through the resolver. deleteMessageByChId does
        // the same with raw SQL.
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
            "CHATID=?",
            arrayOf<String?>(chId)
        )
    }

    fun deleteMsgByChatIds(cliqUser: CliqUser?, threadChatList: String) {
        // threadChatList comes directly after IN, so it must be a parenthesised list of already
        // quoted ids, such as ('a','b'). The call runs through executeRawQuery rather than the
        // resolver, and its result is discarded.
        CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "DELETE FROM zohochathistorymessage WHERE CHATID IN " + threadChatList
        )
    }

    fun nukeTable(cliqUser: CliqUser?) {
        // No selection and no arguments are passed, so the delete is not limited to any chat.
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
            null, null
        )
    }

    fun getChatHistoryByChatId(
        cliqUser: CliqUser?, chId: String,
        time: String
    ): Cursor? {
        // Returns every column of the rows at exactly this chat and STIME. Both values are escaped
        // through quote.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohochathistorymessage" +
                    " where CHATID=" + quote(chId) +
                    " and STIME=" + quote(time)
        )
    }

    fun getMessageByMsgId(
        cliqUser: CliqUser?,
        msgId: String?
    ): Cursor {
        // The "" + msgId concatenation turns a null msgId into the text null, so the bound
        // argument is never null.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            null,
            "MSGID=?",
            arrayOf("" + msgId),
            null,
            null, null, null
        )
    }

    fun getMessageByChIdAndMsgId(
        cliqUser: CliqUser?,
        chId: String,
        msgId: String
    ): Cursor? {
        // Raw-SQL match on CHATID and MSGID. getMessageByMsgIdAndChId applies the same filter with
        // bound arguments.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohochathistorymessage where CHATID=" + quote(chId)
                    + " and MSGID=" + quote(msgId)
        )
    }

    fun getMessageByChIdAndMsgUId(
        cliqUser: CliqUser?,
        chId: String,
        msgUid: String
    ): Cursor {
        // Exact CHATID and MSGUID match with bound arguments. queryMessageByChIdAndMsgUid uses
        // LIKE for the same pair.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            null,
            "CHATID=? and MSGUID=?",
            arrayOf<String?>(chId, msgUid),
            null, null, null, null
        )
    }

    fun deleteTempMeta(cliqUser: CliqUser?, chId: String) {

        // Only rows whose ISTEMP is 1 or 2 are removed. Rows with any other ISTEMP, including
        // NULL, remain.
        val selectionArgs: Array<String?> = arrayOf<String?>(
            chId, "1",
            "2"
        )
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
            "CHATID =? AND (ISTEMP =? OR ISTEMP =?)",
            selectionArgs
        )
    }

    fun deleteMessageByTime(
        cliqUser: CliqUser?, chId: String, vararg
        time: String
    ): Cursor {
        // Keeps only the given times: every row of the chat whose STIME is not in the list is
        // deleted. Each time is escaped before joining, so "10" and "20" become '10','20'. Called
        // with no times, the list is empty, NOT IN () is true for every row, and the whole chat is
        // cleared.
        val listofTime = time.joinToString(",") { quote(it) }
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "delete from zohochathistorymessage" +
                    " where CHATID=" + quote(chId) +
                    " and STIME" +
                    " not in" + " (" + listofTime + ")"
        )
    }

    fun deleteMsgByTime(cliqUser: CliqUser?, time: String) {
        // No CHATID is given, so rows at this STIME are deleted in every chat.
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
            "STIME =? ",
            arrayOf<String?>(time)
        )
    }

    fun getMessageChatByChIdAndLMTime(
        cliqUser: CliqUser?, chId: String,
        lmTime: String
    ): Cursor {
        // Filters on LMTIME, not STIME, within the chat.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "CHATID=? and LMTIME=?",
            arrayOf<String?>(chId, lmTime),
            null, null, null, null
        )
    }

    fun insertHistory(
        currentuser: CliqUser?, resolver: ContentResolver?,
        chatid: String?, title: String?,
        actparticipants: String?, actpartsenderid: String?,
        unreadlines: Int?, lmtime: Long, lmsginfo: String?,
        draftinfo: String?, isinsync: Int,
        isprivate: Int, partcount: String?,
        type: Int, ctype: Int, removed: Int,
        pinned: Int, email: String?,
        muteinterval: Long,
        customgroup: Int,
        annonUser: Int
    ): String? {
        // Forwards every history field unchanged to CursorUtility.insertHistory and returns its
        // result. getChatHistory further down takes the same fields and returns ContentValues
        // instead.
        return CursorUtility.INSTANCE.insertHistory(
            currentuser,
            resolver,
            chatid,
            title,
            actparticipants,
            actpartsenderid,
            unreadlines,
            lmtime,
            lmsginfo,
            draftinfo,
            isinsync,
            isprivate,
            partcount,
            type,
            ctype,
            removed,
            pinned,
            email,
            muteinterval,
            customgroup,
            annonUser
        )
    }

    fun insertTempHistory(
        currentuser: CliqUser?, resolver: ContentResolver?,
        chatid: String?, title: String?, actparticipants: String?, unreadlines: Int?, lmtime: Long?,
        lmsginfo: String?,
        isinsync: Boolean, isprivate: Int, partcount: String?, ctype: Int, removed: Int,
        senderid: String?,
        muted_interval: Long,
        custom_group: Int
    ): String? {
        // Forwards to CursorUtility.insertTempHistory. Unlike insertHistory, isinsync is a Boolean
        // here and lmtime may be null.
        return CursorUtility.INSTANCE.insertTempHistory(
            currentuser,
            resolver,
            chatid,
            title,
            actparticipants,
            unreadlines,
            lmtime,
            lmsginfo,
            isinsync,
            isprivate,
            partcount,
            ctype,
            removed,
            senderid,
            muted_interval,
            custom_group
        )
    }

    /**
     * Adds one select, for the chat's visible rows from this chunk's start time onward, after
     * whatever windows chunkQuery already holds. It then sorts the union by STIME, highest first,
     * and optionally limits it. A limit of -1 means no limit.
     */
    fun getSyncChunkMessagesByChunkId(
        cliqUser: CliqUser?,
        chunkQuery: StringBuilder,
        chunkId: String?,
        chId: String,
        limit: Int
    ): Cursor? {
        val orderByQuery = getOrderByQuery()
        // The caller's builder is changed in place: UNION ALL is appended when it already has
        // text, but the new select is not. Passing the same builder again therefore adds another
        // UNION ALL to it.
        if (chunkQuery.trim().length > 0) {
            chunkQuery.append("UNION ALL ")
        }
        // Only the chunk's start time bounds this select. Unlike the windows from getChunkQuery,
        // there is no upper STIME bound.
        val stime: Long = SyncMessagesUtil.getStartTime(cliqUser, chunkId)
        // The clubbing clause's correlated subqueries refer to the outer row by the full table
        // name, so this FROM must keep that name without an alias. stime is written between
        // quotes, as text.
        val stringBuilder: StringBuilder = StringBuilder("SELECT * FROM zohochathistorymessage WHERE ")
            .append("CHATID")
            .append(" = ")
            .append(quote(chId))
            .append(" AND ").append("(").append("VISIBILITY").append("==1 ")
            .append(getDeleteMSGClubingQuery(chId))
            .append(")")
            .append(" AND ").append("STIME")
            .append(" >= '").append(stime).append("'")
        val queryString = chunkQuery.toString()
        // ORDER BY follows the last select, so it sorts the whole UNION ALL result rather than
        // only this chunk's rows.
        var query = queryString + stringBuilder.toString() + orderByQuery
        // With limit 50, the query ends in limit 50 and keeps the fifty highest STIMEs across all
        // chunks combined.
        if (limit != -1) {
            query = "$query limit $limit"
        }
        // Wrapping the compound statement in an outer SELECT returns the sorted and limited union
        // as a single result set.
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "SELECT * FROM ($query)")
    }

    /**
     * chunksQuery must already hold at least one select, such as the output of getChunkQuery. The
     * ORDER BY is appended directly after it.
     */
    fun getSyncChunkMessagesByChunksQuery(
        cliqUser: CliqUser?,
        chunksQuery: StringBuilder,
        chId: String,
        limit: Int,
        isPrivate: Boolean
    ): Cursor? {
        val orderByQuery = getOrderByQuery()
        var query = chunksQuery.toString() + orderByQuery

        // For private chats, the chat's visible bottom-message rows are combined by UNION ALL with
        // the sorted chunk rows. The chunk query is placed in a subselect so that its ORDER BY
        // stays inside it.
        if (isPrivate) {
            query = "SELECT * FROM zohochathistorymessage WHERE CHATID = " + quote(chId) + " AND " + "(" +
                    "VISIBILITY" +
                    "==1 " + getDeleteMSGClubingQuery(chId) + ")" + " AND " +
                    "TYPE" + " = '" +
                    ZohoChatContract.MSGTYPE.BOTTOMMESSAGE.ordinal + "'" +
                    " UNION ALL " + "SELECT * FROM ( " + query + " )"
        }
        // The limit is appended last, so in the private case it counts the bottom-message rows
        // together with the chunk rows.
        if (limit != -1) {
            query = "$query limit $limit"
        }
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun getChatHistoryMessage(
        cliqUser: CliqUser?, parentMsgUid: String,
        chId: String?
    ): Cursor? {
        // The outer query has no CHATID filter. chId only scopes the clubbing subqueries, and a
        // null chId is quoted as the text null.
        val query: String =
            "SELECT * FROM zohochathistorymessage WHERE MSGUID" +
                    " = " + quote(parentMsgUid) + " AND " + "(" +
                    "VISIBILITY" + "==1 " +
                    getDeleteMSGClubingQuery(chId) + ") " + getOrderByQuery() + " limit 1"
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun getChatHistoryMessages(
        cliqUser: CliqUser?, chId: String,
        limit: Int
    ): Cursor? {
        // Returns the chat's visible rows, highest STIME first, with runs of deleted messages
        // clubbed. A limit of -1 returns every row.
        var query: String =
            "SELECT * FROM zohochathistorymessage WHERE CHATID = " +
                    quote(chId) + " AND " +
                    "(" + "VISIBILITY" + "==1 " +
                    getDeleteMSGClubingQuery(chId) + ") " + getOrderByQuery()
        if (limit != -1) {
            query = "$query limit $limit"
        }
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    /**
     * Builds, without running it, a UNION ALL of one select per unsynced chunk. Each select is
     * bounded inclusively by that chunk's start and end times. Chunks that cannot be found or are
     * already synced add nothing, so if none qualify the returned builder is empty.
     */
    fun getChunkQuery(
        cliqUser: CliqUser?,
        chunkIds: ArrayList<String>,
        chId: String
    ): StringBuilder {
        val chunkQueryBuilder = StringBuilder()
        var currentChunk: String
        var chunk: MessageChunk?
        for (i in chunkIds.indices) {
            currentChunk = chunkIds[i]
            chunk = SyncMessagesUtil.getMessageChunk(cliqUser, currentChunk)
            if (chunk != null && !chunk.isSync) {
                val stime: Long = SyncMessagesUtil.getStartTime(cliqUser, currentChunk)
                val etime: Long = SyncMessagesUtil.getEndTime(cliqUser, currentChunk)

                // UNION ALL goes only between selects, never before the first. For example, with
                // chunk A synced and chunks B and C unsynced, the result is select B UNION ALL
                // select C.
                if (chunkQueryBuilder.isNotEmpty()) {
                    chunkQueryBuilder.append("UNION ALL ")
                }
                chunkQueryBuilder.append("SELECT * FROM zohochathistorymessage WHERE CHATID = ")
                    .append(quote(chId))
                    .append(" AND (VISIBILITY==1 ")
                    .append(getDeleteMSGClubingQuery(chId))
                    .append(") AND STIME >= '")
                    .append(stime)
                    .append("' AND STIME <= '")
                    .append(etime)
                    .append("' ")
            }
        }
        return chunkQueryBuilder
    }

    fun getIsMessageDelivered(cliqUser: CliqUser?, pkId: String): Cursor {
        // Reads only STATUS for one row by primary key.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select STATUS from zohochathistorymessage" +
                    " where _id=" + quote(pkId)
        )
    }

    fun getMessageByChIdAndServerTime(
        cliqUser: CliqUser?, chId: String,
        msgTime: String
    ): Cursor {
        // Uses the same filter and one-row limit as getMsgUIdByChIdAndTime but returns every
        // column.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "CHATID =? AND STIME =? ",
            arrayOf<String?>(chId, msgTime),
            null, null, null, "1"
        )
    }

    /**
     * Keeps a deleted message only when the message just before it differs in type,
     * sender or day, so consecutive deleted messages are shown as one.
     */
    fun getDeleteMSGClubingQuery(chId: String?): String {
        // The fragment starts with and, so it must follow an existing condition, and the
        // parenthesis added at the end closes it. Each subquery reads the row just before the
        // outer row in the same chat, ordered by STIME, through the alias innerdeleted.
        val stringBuilder = StringBuilder()
        // A row that is not of the deleted type always passes. A deleted row passes when its TYPE,
        // ZUID or day bucket differs from the previous row's. It also passes when there is no
        // previous row, because NOT IN over an empty subquery is true. The bucket is STIME minus
        // STIME modulo 86400000: both 90000000 and 100000000 give 86400000.
        stringBuilder.append(" and (").append("TYPE").append("!=")
            .append(ZohoChatContract.MSGTYPE.DELETED.ordinal)
            .append(" or ").append("TYPE")
            .append(" not in ").append("(").append("select ")
            .append("innerdeleted.").append("TYPE")
            .append(" from ").append("zohochathistorymessage")
            .append(" as innerdeleted where innerdeleted.")
            .append("CHATID").append("=").append(quote(chId))
            .append(" and ")
            .append("innerdeleted.").append("STIME")
            .append("<").append("zohochathistorymessage")
            .append(".").append("STIME")
            .append(" order by innerdeleted.").append("STIME")
            .append(" DESC limit 1)")
            .append(" or ").append("ZUID")
            .append(" not in ").append("(").append("select ")
            .append("innerdeleted.").append("ZUID")
            .append(" from ").append("zohochathistorymessage")
            .append(" as innerdeleted where ")
            .append("innerdeleted.").append("CHATID")
            .append("=").append(quote(chId))
            .append(" and ").append("innerdeleted.")
            .append("STIME").append("<")
            .append("zohochathistorymessage").append(".")
            .append("STIME")
            .append(" order by innerdeleted.")
            .append("STIME")
            .append(" DESC limit 1)").append(" or ").append("STIME-(")
            .append("STIME").append("%")
            .append("86400000)").append(" not in ").append("(")
            .append("select ").append("innerdeleted.").append("STIME-(")
            .append("innerdeleted.")
            .append("STIME").append("%")
            .append("86400000)").append(" from ")
            .append("zohochathistorymessage")
            .append(" as innerdeleted where ")
            .append("innerdeleted.").append("CHATID")
            .append("=").append(quote(chId))
            .append(" and ").append("innerdeleted.")
            .append("STIME").append("<")
            .append("zohochathistorymessage").append(".")
            .append("STIME")
            .append(" order by innerdeleted.")
            .append("STIME")
            .append(" DESC limit 1)")
        // Closes the group opened by and (, so the OR alternatives stay together when the fragment
        // is ANDed after VISIBILITY==1.
        stringBuilder.append(")")
        return stringBuilder.toString()
    }

    fun getMessageByPkId(cliqUser: CliqUser?, pkId: String): Cursor? {
        // Raw query for every column of one row by primary key. getMessageById does the same with
        // a bound argument and a one-row limit.
        val query: String = "select * from zohochathistorymessage where _id=" + quote(pkId)
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun fetchMsgsByMsgUId(
        cliqUser: CliqUser?,
        msgUid: String
    ): Cursor {
        // Returns every row with this MSGUID, in any chat.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohochathistorymessage where MSGUID" +
                    "=" +
                    quote(msgUid)
        )
    }

    fun getAttachmentsByTime(
        cliqUser: CliqUser?, time: Long,
        chId: String
    ): Cursor {
        // Returns the chat's attachment rows at or before time, whatever their status. time is
        // appended as a bare number, while the chat id and type ordinals are bound.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            null,
            "CHATID=? and "
                    + "(" + "TYPE=?"
                    + " or " + "TYPE=?"
                    + " or " + "TYPE=?"
                    + " or " + "TYPE=?)" + " and " + "STIME" + "<=" + time,
            arrayOf<String?>(
                chId,
                ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal.toString(),
                ZohoChatContract.MSGTYPE.ATTAUDIO.ordinal.toString(),
                ZohoChatContract.MSGTYPE.ATTOTHER.ordinal.toString(),
                ZohoChatContract.MSGTYPE.ATTVIDEO.ordinal.toString()
            ),
            null,
            null, null, null
        )
    }

    fun deleteMessageBySTime(
        cliqUser: CliqUser,
        chId: String,
        time: Long
    ) {
        // Deletes the chat's rows whose STIME is at or before time, inclusive.
        // clearHistoryMsgBySTime builds the same selection.
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
            "CHATID=? and "
                    + "STIME<=" + time,
            arrayOf(chId)
        )
    }

    fun deleteMessageByChId(cliqUser: CliqUser?, chId: String): Cursor {
        // Deletes the whole chat through executeRawQuery rather than the resolver and returns that
        // call's cursor.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "delete from zohochathistorymessage where " +
                    "CHATID=" + quote(chId)
        )
    }

    fun clearHistoryMsgBySTime(
        cliqUser: CliqUser?, clearChId: String,
        clearTime: Long
    ) {
        // Same selection as deleteMessageBySTime, but the user argument may be null.
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
            "CHATID=? and " +
                    "STIME" + "<=" + clearTime, arrayOf(clearChId)
        )
    }

    fun getTempMessages(
        cliqUser: CliqUser?,
        chId: String?
    ): Cursor {
        // IS NOT NULL drops rows with a NULL META, and NOT LIKE '' drops rows with an empty META.
        // The rest are sorted by LMTIME and then STIME, highest first.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "SELECT * FROM zohochathistorymessage WHERE CHATID" +
                    "=" + quote(chId) + " and META" +
                    " IS NOT NULL and META NOT LIKE ''" + " ORDER BY LMTIME DESC,STIME DESC"
        )
    }

    fun getFailedMsgIds(cliqUser: CliqUser): Cursor? {
        // DISTINCT lists each chat id once, even when the chat has several rows with STATUS 25.
        // The status is written here as a literal rather than taken from the status enum.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser, "select DISTINCT CHATID from zohochathistorymessage where STATUS = 25"
        )
    }

    fun getFailedMessageByChId(cliqUser: CliqUser?, chId: String): Cursor {
        // Returns the chat's failed rows, oldest STIME first.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            null,
            "CHATID=?" + " and " + "STATUS=?",
            arrayOf(chId, ZohoChatContract.MSGSTATUS.FAILURE.value().toString()),
            null, null,
            "STIME ASC", null
        )
    }

    /** Inserts a batch of rows into the chat history table. */
    fun insertChatHistoryTable(
        cliqUser: CliqUser?,
        contentValues: Array<ContentValues?>?
    ) {
        CursorUtility.INSTANCE.insertChatHistoryTable(
            cliqUser,
            contentValues,
            CliqSdk.appContext.contentResolver
        )
    }

    fun insertHistoryChatMessage(
        currentuser: CliqUser?, resolver: ContentResolver?,
        revision: Int, zuid: String?,
        chatid: String?, dname: String?,
        msgid: String?, msguid: String?,
        modified: Int, message: String?,
        type: ZohoChatContract.MSGTYPE?, isprivate: Int?,
        stime: String?,
        status: ZohoChatContract.MSGSTATUS?, meta: Any?,
        star: Int,
        temp: Int, visibility: Int,
        translation: String?, is_read: Boolean, is_post_in_parent: Boolean
    ): String? {
        // The slot that the isnew overload fills is passed false here, and the file path slot is
        // null. visibility, translation, is_read and is_post_in_parent come from the caller.
        return CursorUtility.INSTANCE.insertHistoryChatMessage(
            currentuser,
            resolver,
            revision,
            zuid,
            chatid,
            dname,
            msgid,
            msguid,
            modified,
            message,
            type,
            isprivate,
            stime,
            status,
            meta,
            star,
            temp,
            false,
            visibility,
            null,
            translation,
            is_read,
            is_post_in_parent
        )
    }

    fun makeMsgAsFailure(cliqUser: CliqUser?, cv: ContentValues, msgId: String) {
        // Applies cv only to rows with this MSGID whose STATUS is not delivered, so a delivered
        // row keeps its values.
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv,
            "MSGID" +
                    "=? and " + "STATUS" +
                    "!=" + ZohoChatContract.MSGSTATUS.DELIVERED.value(),
            arrayOf(msgId)
        )
    }

    fun getMessageByTimeAndChId(
        cliqUser: CliqUser?, originTime: String,
        chId: String
    ): Cursor {
        // Applies the same filter as getChatHistoryByChatId, but with bound arguments in
        // time-then-chat order.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            null,
            "STIME=?  and CHATID=?",
            arrayOf<String?>(
                originTime,
                chId
            ),
            null, null, null, null
        )
    }

    fun insertHistoryChatMessage(
        currentuser: CliqUser?, resolver: ContentResolver?,
        revision: Int, zuid: String?,
        chatid: String?, dname: String?,
        msgid: String?, msguid: String?,
        modified: Int, message: String?,
        type: ZohoChatContract.MSGTYPE?,
        isprivate: Int?, stime: String?,
        status: ZohoChatContract.MSGSTATUS?, meta: Any?, star: Int,
        temp: Int, filepath: String?
    ): String? {
        // This overload carries a file path. Visibility is fixed to 1, translation to null, and
        // the isnew, is_read and post-in-parent slots to false.
        return CursorUtility.INSTANCE.insertHistoryChatMessage(
            currentuser,
            resolver,
            revision,
            zuid,
            chatid,
            dname,
            msgid,
            msguid,
            modified,
            message,
            type,
            isprivate,
            stime,
            status,
            meta,
            star,
            temp,
            false,
            1,
            filepath,
            null,
            false,
            false
        )
    }

    fun queryMessageByChIdAndMsgUid(
        cliqUser: CliqUser?, chId: String,
        msgUid: String
    ): Cursor {

        // Reads STIME of at most one row, matching chat and MSGUID with LIKE. ASCII case is
        // ignored, and % or _ in either value acts as a wildcard.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", arrayOf(
                "STIME"
            ),
            "CHATID like ? and MSGUID like ?",
            arrayOf(
                chId,
                msgUid
            ), null, null, null, "1"
        )
    }

    fun getIdsByChIdAndMsgTime(
        cliqUser: CliqUser?,
        chId: String,
        msgTime: String
    ): Cursor {
        // Queries the chat-level history table, not the message table. The cursor holds the chat
        // id only when that chat's LMTIME equals msgTime.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            ("select CHATID from zohochathistory" +
                    " where CHATID=" + quote(chId) +
                    " and LMTIME=" + quote(msgTime))
        )
    }

    fun getResendMessageCount(cliqUser: CliqUser?, chId: String): Cursor? {
        // Counts the chat's failed rows. The status value is written as a quoted literal in the
        // SQL.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            ("select count(*) from zohochathistorymessage where " +
                    "CHATID =" + quote(chId) + " and "
                    + "STATUS ='" +
                    ZohoChatContract.MSGSTATUS.FAILURE.value() + "'")
        )
    }

    fun getUnsentMessages(cliqUser: CliqUser?): Cursor {

        // Scans every chat for rows whose status is neither delivered nor sent. A row with NULL
        // STATUS fails both tests and is left out.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", arrayOf(
                "MESSAGE",
                "_id",
                "STIME",
                "CHATID"
            ),
            "STATUS!=? and STATUS!=?",
            arrayOf(
                ZohoChatContract.MSGSTATUS.DELIVERED.value().toString(),
                ZohoChatContract.MSGSTATUS.SENT.value().toString()
            ),
            null, null, null, null
        )

    }

    fun updateMessageByMsgId(cliqUser: CliqUser?, cv: ContentValues, msgId: String) {
        // Applies cv to every row with this MSGID, in any chat.
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv,
            "MSGID=?", arrayOf(msgId)
        )
    }

    fun updateReadMessage(
        cliqUser: CliqUser?,
        cv: ContentValues,
        chId: String,
        lmTime: String
    ) {
        // Updates the chat's rows strictly before lmTime, matching CHATID with LIKE.
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv,
            "CHATID like ? and STIME < ?",
            arrayOf(chId, lmTime)
        )
    }

    fun updateMessageByChIdAndLMsgTimeContaining(
        cliqUser: CliqUser?,
        cv: ContentValues,
        chId: String,
        LMsgTime: String
    ) {
        // Inclusive counterpart of updateReadMessage. With LMsgTime 500, a row at STIME 500 is
        // updated here but not there.
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv,
            "CHATID like ? and STIME <= ?", arrayOf(chId, LMsgTime)
        )
    }

    fun updateMessageByChIdAndMsgUId(
        cliqUser: CliqUser?,
        cv: ContentValues,
        chId: String,
        msgUId: String
    ) {
        // Updates the row with this MSGUID inside this chat. The arguments are bound MSGUID first,
        // then chat id.
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv,
            "MSGUID=? and CHATID=?",
            arrayOf(msgUId, chId)
        )
    }

    fun updateMessageByChIdAndTime(cliqUser: CliqUser?, cv: ContentValues, chId: String, msgTime: String) {
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv,
            "CHATID =? AND STIME =? ",
            arrayOf(chId, msgTime)
        )
    }

    fun getMessageByIdAndServerTime(
        cliqUser: CliqUser?, chId: String,
        startTime: Long, endTime: Long
    ): Cursor? {
        // Both bounds are exclusive. With startTime 100 and endTime 200, rows at STIME 101 through
        // 199 are returned, but never 100 or 200.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "SELECT * FROM zohochathistorymessage WHERE CHATID = " + quote(chId) +
                    " and STIME < " + endTime +
                    " and STIME > " + startTime
        )
    }

    fun getMessageByMsgIdAndChId(cliqUser: CliqUser?, msgId: String, chId: String): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            null,
            "MSGID=? and CHATID=?",
            arrayOf(msgId, chId),
            null, null, null, null
        )
    }

    fun getMessageByChId(cliqUser: CliqUser?, chId: String): Cursor? {
        // Reads the chat-level history table, not the message table, for this chat id.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistory", null,
            "CHATID=?", arrayOf(
                chId
            ), null, null, null, null
        )
    }

    fun getChatHistory(
        currentuser: CliqUser?, chatid: String?,
        title: String?, actparticipants: String?,
        actpartsenderid: String?, unreadlines: Int?, lmtime: Long,
        lmsginfo: String?, draftinfo: String?,
        isinsync: Int, isprivate: Int,
        partcount: String?, type: Int, ctype: Int,
        removed: Int, pinned: Int, email: String?,
        muteinterval: Long,
        customgroup: Int,
        annonUser: Int
    ): ContentValues {
        // Returns the ContentValues that CursorUtility builds from the same fields that
        // insertHistory takes.
        return CursorUtility.INSTANCE.getChatHistory(
            currentuser,
            chatid,
            title,
            actparticipants,
            actpartsenderid,
            unreadlines,
            lmtime,
            lmsginfo,
            draftinfo,
            isinsync,
            isprivate,
            partcount,
            type,
            ctype,
            removed,
            pinned,
            email,
            muteinterval,
            customgroup,
            annonUser
        )
    }

    fun updateMessageByPkId(cliqUser: CliqUser?, cv: ContentValues, pkId: String) {
        // Same effect as updateMessageById: cv is applied to the row with this primary key.
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv,
            "_id=?", arrayOf(pkId)
        )
    }

    fun getFailedMessagesByChIdOrderByTime(
        cliqUser: CliqUser?,
        chId: String
    ): Cursor {
        // Returns the chat's failed rows sorted by LMTIME ascending, with no limit.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            null,
            "CHATID=? and STATUS=?",
            arrayOf(chId, ZohoChatContract.MSGSTATUS.FAILURE.value().toString()),
            null,
            null, "LMTIME", null
        )
    }

    fun getFailedMsgByChIdOrderByTimeDesc(cliqUser: CliqUser?, chId: String): Cursor {

        // Returns only the chat's failed row with the highest LMTIME.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            null,
            "CHATID=? and STATUS=?",
            arrayOf(chId, ZohoChatContract.MSGSTATUS.FAILURE.value().toString()),
            null,
            null,
            "LMTIME desc",
            "1"
        )
    }

    fun getMessageById(
        cliqUser: CliqUser?,
        pkId: String
    ): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "_id=?",
            arrayOf(pkId),
            null,
            null, null, "1"
        )
    }

    fun updateMessageBySTime(cliqUser: CliqUser?, cv: ContentValues, sTime: String) {
        // No CHATID is given, so cv is applied to rows at this STIME in every chat.
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv,
            "STIME=?", arrayOf(sTime)
        )
    }

    fun updateMessageById(cliqUser: CliqUser?, cv: ContentValues, id: String) {
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.appContext.contentResolver,
            ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv,
            "_id=?", arrayOf(id)
        )
    }

    fun getMsgPkIdAndMsgUIdByChId(
        cliqUser: CliqUser?,
        chId: String,
        msgUIdList: String
    ): Cursor? {
        // msgUIdList is pasted unescaped inside the parentheses, so callers pass quoted,
        // comma-separated ids such as 'u1','u2'. The cursor holds _id and MSGUID for each match
        // within the chat.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select _id,MSGUID from zohochathistorymessage" +
                    " where MSGUID" +
                    " in " + "(" + msgUIdList + ")" + " and CHATID" +
                    "=" + quote(chId)
        )
    }

    fun getFailedLocalMessages(cliqUser: CliqUser?, chId: String): Cursor {

        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "CHATID=?" + " and " + "STATUS" +
                    "=?",
            arrayOf(chId, ZohoChatContract.MSGSTATUS.FAILURE.value().toString()),
            null,
            null, "STIME DESC", null
        )

    }

    fun getLastMessage(
        cliqUser: CliqUser?,
        chId: String
    ): Cursor? {
        // Unlike getPreviousMessageInfo, this has no VISIBILITY test, so the newest row may be one
        // that is not visible.
        val selectLastMessage: String = "SELECT * FROM zohochathistorymessage WHERE " +
                "CHATID=" + quote(chId) + " and " +
                "TYPE!='" + ZohoChatContract.MSGTYPE.EDITINFO.ordinal +
                "' and " + "TYPE!='" +
                ZohoChatContract.MSGTYPE.BOTTOMMESSAGE.ordinal + "' ORDER BY " +
                "LMTIME DESC,STIME DESC LIMIT 1"
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, selectLastMessage)
    }

    fun getLastMessageServerTime(
        cliqUser: CliqUser?,
        chId: String
    ): Cursor {
        // Builds the same SQL as getLastMessage but returns a non-null Cursor type.
        val query: String = "SELECT * FROM zohochathistorymessage WHERE " +
                "CHATID=" + quote(chId) + " and " +
                "TYPE!='" +
                ZohoChatContract.MSGTYPE.EDITINFO.ordinal + "' and " +
                "TYPE!='" +
                ZohoChatContract.MSGTYPE.BOTTOMMESSAGE.ordinal +
                "' ORDER BY " + "LMTIME DESC,STIME DESC LIMIT 1"
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun getFailedMessagesByChIdWithTimeASC(
        cliqUser: CliqUser?,
        chId: String
    ): Cursor {
        // Returns the chat's failed rows oldest first, the same result as getFailedMessageByChId
        // with the bound arguments in the other order.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "STATUS=? and CHATID=?",
            arrayOf(ZohoChatContract.MSGSTATUS.FAILURE.value().toString(), chId),
            null,
            null, "STIME ASC", null
        )
    }

    fun getMessageByMsgIdsAndChId(
        cliqUser: CliqUser?,
        chId: String,
        msgIdList: String
    ): Cursor? {
        val projection: Array<String> = arrayOf(
            "_id",
            "MSGID",
            "STATUS",
            "FILEPATH", "STIME"
        )
        // msgIdList is pasted unescaped, so its ids must already be quoted and comma-separated.
        // Only the chat id is bound.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage",
            projection,
            "MSGID" +
                    " in " + "(" + msgIdList + ")" + " and " + "CHATID=?",
            arrayOf(chId),
            null,
            null, null, null
        )
    }

    fun getPkIdAndTimeListOfPrivateChatsWithChidExlcuded(
        cliqUser: CliqUser?,
        chIdCommaSeperated: String
    ): Cursor? {
        // Returns private rows from every chat except the listed ones. The list is pasted as
        // given, for example 'c1','c2'.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select _id,STIME from zohochathistorymessage" +
                    " where CHATID not in " + "(" + chIdCommaSeperated + ")" +
                    " and ISPRIVATE=1"
        )
    }

    fun getPkIdAndTimeListOfPrivateChatsWithChidIncluded(
        cliqUser: CliqUser?,
        chIdCommaSeperated: String
    ): Cursor? {
        // Returns private rows only from the listed chats, with the list in the same format as the
        // method above.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select _id,STIME from zohochathistorymessage" +
                    " where CHATID in " + "(" +
                    chIdCommaSeperated + ")" +
                    " and ISPRIVATE=1"
        )
    }

    fun getPkIdAndTimeListOfPrivateChatsWithChid(
        cliqUser: CliqUser?,
        chId: String
    ): Cursor? {
        // Returns private rows of a single chat, with the chat id escaped through quote.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select _id,STIME from zohochathistorymessage" +
                    " where CHATID=" +
                    quote(chId) +
                    " and ISPRIVATE=1"
        )
    }

    fun getMessageByTimeChIdAndSender(
        cliqUser: CliqUser?, time: String,
        chId: String, sender: String
    ): Cursor? {
        val columns: Array<String> = arrayOf(
            "_id",
            "MESSAGE"
        )
        // Time, chat and sender must all match. Only _id and MESSAGE are projected.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", columns,
            "STIME=? and CHATID" +
                    "=? and ZUID=?", arrayOf(time, chId, sender),
            null, null,
            null, null
        )
    }

    fun getPrivateIdChatByPhId(cliqUser: CliqUser?, pkId: String): Cursor {
        // Returns the _id only when that row is private, at most one row. An empty cursor means
        // the row is missing or not private.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", arrayOf(
                "_id"
            ),
            "ISPRIVATE=1" + " and " + "_id" +
                    "=?", arrayOf(pkId),
            null,
            null, null, "1"
        )
    }

    fun getMessageIdByPrivate(cliqUser: CliqUser?): Cursor {
        // Looks for any single private row in the whole table. A non-empty cursor shows that at
        // least one exists.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", arrayOf(
                "_id"
            ),
            "ISPRIVATE=1", null,
            null,
            null, null, "1"
        )
    }

    fun getMessageIdByChId(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", arrayOf(
                "_id"
            ),
            "CHATID=?", arrayOf(chId), null,
            null,
            null, null
        )
    }

    fun getMessageByPkIdAndModified(cliqUser: CliqUser?, pkId: String): Cursor {
        // Returns META only when the row's MODIFIED is 1.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", arrayOf(
                "META"
            ),
            "_id=? and MODIFIED" +
                    "=1",
            arrayOf(pkId),
            null,
            null, null, "1"
        )
    }

    fun getNonPrivateMessageByChId(cliqUser: CliqUser?, chId: String): Cursor? {

        // A row whose ISPRIVATE is NULL fails !=1 in SQL and is skipped along with private rows.
        // The newest remaining row is returned.
        val query =
            "select * from zohochathistorymessage" +
                    " where CHATID=" + quote(chId) +
                    " and ISPRIVATE" +
                    "!=1" + " order by STIME" +
                    " DESC" + " limit 1"
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)

    }

    fun getDeliveredMessage(
        cliqUser: CliqUser?, msgUid: String,
        time: String, chId: String
    ): Cursor? {
        // The parentheses make the chat and delivered-status tests apply to both alternatives. A
        // delivered row of the chat matches either by MSGUID pattern or by exact STIME.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "(MSGUID like ? or STIME=?)  and CHATID=? and STATUS=?",
            arrayOf(msgUid, time, chId, ZohoChatContract.MSGSTATUS.DELIVERED.value().toString()),
            null, null, null, null
        )
    }

    fun getDeliveredMessageMetaByTime(cliqUser: CliqUser, time: String): Cursor {
        // Returns META of delivered rows at this STIME across all chats.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select META from zohochathistorymessage where STIME=" + quote(time) + " and STATUS='" +
                    ZohoChatContract.MSGSTATUS.DELIVERED.value() + "'"
        )
    }

    fun getFailureMessageCount(cliqUser: CliqUser?): Cursor? {
        // Counts only failed rows of the plain message type whose FAILSHOWN is 0.
        val condition = " WHERE STATUS=" + ZohoChatContract.MSGSTATUS.FAILURE.value() +
                " and TYPE=" + ZohoChatContract.MSGTYPE.MESSAGE.ordinal + " and FAILSHOWN=0"
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "SELECT COUNT(_id) FROM zohochathistorymessage" + condition)
    }

    fun getLmTimeByChId(cliqUser: CliqUser?, chId: String): Cursor {
        // Reads LMTIME from the search-history table, not the message table.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochatsearchhistory", arrayOf("LMTIME"),
            "CHATID=?", arrayOf(chId),
            null, null, null, null
        )
    }

    fun getMessageByMsgUIdAndChId(cliqUser: CliqUser?, msgUid: String, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "MSGUID=?  and CHATID=?", arrayOf(msgUid, chId),
            null, null, null, null
        )
    }

    fun getMsgTimeAndZUidById(cliqUser: CliqUser?, id: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", arrayOf("ZUID", "STIME"),
            "_id=?", arrayOf(id),
            null, null, null, "1"
        )
    }

    fun getPkIdChIdAndTimeListOfPrivateChats(cliqUser: CliqUser?): Cursor? {
        // Lists _id, chat id and STIME for every private row in the table.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select _id,CHATID,STIME from zohochathistorymessage where ISPRIVATE=1"
        )
    }

    fun getTypeZuidAndTime(cliqUser: CliqUser?, chId: String, serverTime: String): Cursor {
        // Returns type, sender and time of the chat's rows strictly after serverTime, with no
        // ordering.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", arrayOf("TYPE", "ZUID", "STIME"),
            "CHATID=? and STIME>?", arrayOf(chId, serverTime),
            null, null, null, null
        )
    }

    fun getUnSendMessages(cliqUser: CliqUser?): Cursor {
        // Returns failed plain-message rows across all chats, oldest STIME first.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochathistorymessage", null,
            "STATUS=? and TYPE=?",
            arrayOf(
                ZohoChatContract.MSGSTATUS.FAILURE.value().toString(),
                ZohoChatContract.MSGTYPE.MESSAGE.ordinal.toString()
            ),
            null, null, "STIME ASC", null
        )
    }

    fun queryMessageWithMsgIdAndChatId(cliqUser: CliqUser?, msgUid: String, chatId: String): Cursor? {
        // Both values are escaped and then matched with LIKE, so ASCII case is ignored and % or _
        // act as wildcards.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohochathistorymessage where MSGUID like " + quote(msgUid) +
                    " and CHATID like " + quote(chatId)
        )
    }

    fun insertHistory(
        currentuser: CliqUser?, resolver: ContentResolver?,
        wmsid: String?, dname: String?
    ): String? {
        // Forwards only wmsid and dname to the matching CursorUtility overload.
        return CursorUtility.INSTANCE.insertHistory(currentuser, resolver, wmsid, dname)
    }

    fun insertHistory(
        currentuser: CliqUser?, resolver: ContentResolver?,
        chatid: String?, title: String?,
        actparticipants: String?, actpartsenderid: String?,
        unreadlines: Int?, lmtime: Long, lmsginfo: String?,
        isinsync: Int, isprivate: Int, partcount: String?,
        email: String?
    ): String? {
        // This overload leaves out the draft, type, pinning, mute, group and anonymous-user fields
        // and forwards the rest.
        return CursorUtility.INSTANCE.insertHistory(
            currentuser,
            resolver,
            chatid,
            title,
            actparticipants,
            actpartsenderid,
            unreadlines,
            lmtime,
            lmsginfo,
            isinsync,
            isprivate,
            partcount,
            email
        )
    }

    fun insertHistoryChatMessage(
        currentuser: CliqUser?, translation: String?,
        resolver: ContentResolver?, revision: Int, zuid: String?,
        chatid: String?, dname: String?,
        msgid: String?, msguid: String?,
        modified: Int, message: String?,
        type: ZohoChatContract.MSGTYPE?, isprivate: Int?,
        stime: String?,
        status: ZohoChatContract.MSGSTATUS?, meta: Any?,
        star: Int,
        temp: Int
    ): String? {
        // Translation is the second parameter here. The isnew, is_read and post-in-parent slots
        // are fixed to false, visibility to 1 and file path to null.
        return CursorUtility.INSTANCE.insertHistoryChatMessage(
            currentuser,
            resolver,
            revision,
            zuid,
            chatid,
            dname,
            msgid,
            msguid,
            modified,
            message,
            type,
            isprivate,
            stime,
            status,
            meta,
            star,
            temp,
            false,
            1,
            null,
            translation,
            false,
            false
        )
    }

    fun insertHistoryChatMessage(
        currentuser: CliqUser?, translation: String?,
        resolver: ContentResolver?, revision: Int, zuid: String?,
        chatid: String?, dname: String?,
        msgid: String?, msguid: String?,
        modified: Int, message: String?,
        type: ZohoChatContract.MSGTYPE?, isprivate: Int?,
        stime: String?,
        status: ZohoChatContract.MSGSTATUS?, meta: Any?,
        star: Int,
        temp: Int, isnew: Boolean, postinparent: Boolean
    ): String? {
        // Like the overload above, but isnew and postinparent come from the caller. Visibility
        // stays 1, file path null and the is_read slot false.
        return CursorUtility.INSTANCE.insertHistoryChatMessage(
            currentuser,
            resolver,
            revision,
            zuid,
            chatid,
            dname,
            msgid,
            msguid,
            modified,
            message,
            type,
            isprivate,
            stime,
            status,
            meta,
            star,
            temp,
            isnew,
            1,
            null,
            translation,
            false,
            postinparent
        )
    }
}
