/*
 * Reads and writes one user's locally stored channel data: channel member rows (invited and
 * joined), the joined and newly allowed channel lists, and the member sync state for each chat.
 * Reads go through CursorUtility raw SQL over the zohochannelmembers_v2, zohocontacts_v2 and
 * zohochannel tables. Member deletes pass ChannelMembers.CONTENT_URI, the same URI that
 * getInvitedUsers watches in order to re-query. Sync progress goes through MemberSyncDao, and
 * every call is scoped by the cliqUser given to the constructor. Methods that return a Cursor
 * leave closing it to the caller.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.local

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.util.Log

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.InvitedUsers
import com.zoho.cliq.chatclient.channel.data.datasources.local.daos.MemberSyncDao
import com.zoho.cliq.chatclient.channel.data.datasources.local.entities.MemberSyncEntity
import com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.User
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isOrgChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isPrivateChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isExternalChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isTeamChannelEnabled
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.local.queries.ChannelMemberQueries

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf

class ChannelLocalDataSource(private val cliqUser: CliqUser) {

    /**
     * The database is opened only when a sync method first runs, and it always belongs to this
     * cliqUser.
     */
    private val memberSyncDao: MemberSyncDao by lazy {
        CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser = cliqUser).memberSyncDao()
    }

    /**
     * Builds one InvitedUsers per row with INVITEDUSER 1 for the chat and closes the cursor
     * itself. It returns an empty list when nothing matches. getInvitedUsers uses it for the first
     * emission and again after each change.
     */
    internal fun getInvitedUsersFromDB(chatID: String): List<InvitedUsers> {
        // Quotes in chatID are doubled so the value stays a single SQL literal.
        val channelMemberslistQuery =
            "Select zohochannelmembers_v2.EMAIL, zohochannelmembers_v2.PHOTO_ID, zohochannelmembers_v2.ZUID, zohochannelmembers_v2.DNAME from zohochannelmembers_v2 where CHID like '" + chatID.replace("'", "''") + "' AND INVITEDUSER == 1"
        val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,channelMemberslistQuery)
        val invitUserList = ArrayList<InvitedUsers>()
        while (cursor.moveToNext()) {
            val displayname = cursor.getString(
                cursor.getColumnIndex(ZohoChatContract.ChannelMembers.DNAME))
            val email = cursor.getString(
                cursor.getColumnIndex(ZohoChatContract.ChannelMembers.EMAIL))
            val photoId = cursor.getString(
                cursor.getColumnIndex("PHOTO_ID"))
            val zuid = cursor.getString(
                cursor.getColumnIndex("ZUID"))
            val invitedUserObj =
                InvitedUsers(dName = displayname, email = email, photoID = photoId, zuid = zuid)
            invitUserList.add(invitedUserObj)
        }
        cursor.close()
        return invitUserList
    }

    /**
     * Uses an exact CHID match, not the like that getInvitedUsersFromDB uses, and reports true as
     * soon as the count is above zero.
     */
    fun checkInvitedUserExists(chatID: String): Boolean{
        val selectionQuery = "Select COUNT(CHID) from zohochannelmembers_v2 where CHID = '" + chatID.replace("'", "''") + "' AND INVITEDUSER = 1"
        var isExists = false
        val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,selectionQuery)
        // COUNT returns one row even when nothing matches, so a count of 0 is what leaves the
        // result false.
        if (cursor.moveToNext()) {
            if (cursor.getInt(0) > 0) {
                isExists = true
            }
        }
        cursor.close()
        return isExists
    }

    /**
     * Removes only the invited rows of this chat. The chat id is a bound argument, so it needs no
     * quote escaping here.
     */
    fun clearInvitedUsersList(chatID: String){
        val selection = "CHID = ? and INVITEDUSER = 1"
        CursorUtility.INSTANCE.delete(cliqUser,CliqSdk.getAppContext().contentResolver, ZohoChatContract.ChannelMembers.CONTENT_URI, selection, arrayOf(chatID))
    }

    /**
     * This is the complement of clearInvitedUsersList: it drops joined members (INVITEDUSER 0) and
     * keeps the pending invitations.
     */
    fun deleteChannelMembers(chatId: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.ChannelMembers.CONTENT_URI,
            "CHID=? AND INVITEDUSER == 0",
            arrayOf(chatId)
        )
    }

    /**
     * Returns joined channels as a UNION ALL of up to four per-type parts, in the order team (TYPE
     * 2), org (1), private (3) and external (4). A part is added only when the module config
     * enables that type. Any exception is logged and gives a null cursor.
     */
    suspend fun getChannelList(searchMessage: String?, limit: Int): Cursor? {
        var cursor: Cursor? = null
        try {
            val orgBuilder = StringBuilder()
            // A search made only of whitespace adds no NAME filter.
            if (searchMessage != null && searchMessage.trim { it <= ' ' }.length > 0) {
                // quotes are doubled so the search text stays a single SQL literal
                orgBuilder.append(" and NAME like '%")
                    .append(searchMessage.replace("'", "''")).append("%'")
            }
            // The ST > 0 condition applies whether or not there is a search term.
            orgBuilder.append(" and ST > ").append(0)
            val teamQuery = StringBuilder()
            // Each part is wrapped in select * from (...) so it can carry its own ORDER BY inside
            // the compound query. Team channels sort by SCNAME before NAME.
            teamQuery.append("select * from (").append("select * from zohochannel where STATUS=")
                .append(ZohoChatContract.CHANNELSTATUS.JOINED.ordinal).append(orgBuilder)
                .append(" and TYPE=2 order by SCNAME COLLATE NOCASE,NAME COLLATE NOCASE,LMTIME desc)")
            val orgChannelQuery = StringBuilder()
            orgChannelQuery.append("select * from (").append("select * from zohochannel where STATUS=")
                .append(ZohoChatContract.CHANNELSTATUS.JOINED.ordinal).append(orgBuilder)
                .append(" and TYPE=1 order by NAME COLLATE NOCASE,LMTIME desc)")
            val privateChannelQuery = StringBuilder()
            privateChannelQuery.append("select * from (").append("select * from zohochannel where STATUS=")
                .append(ZohoChatContract.CHANNELSTATUS.JOINED.ordinal).append(orgBuilder)
                .append(" and TYPE=3 order by NAME COLLATE NOCASE,LMTIME desc)")
            val externalChannelQuery = StringBuilder()
            externalChannelQuery.append("select * from (").append("select * from zohochannel where STATUS=")
                .append(ZohoChatContract.CHANNELSTATUS.JOINED.ordinal).append(orgBuilder)
                .append(" and TYPE=4 order by NAME COLLATE NOCASE,LMTIME desc)")
            // Stays null when no channel type is enabled in the module config.
            var finalQuery: String? = null

            val clientSyncConfiguration =
                ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
            val moduleConfig = clientSyncConfiguration.moduleConfig
            if (moduleConfig.isTeamChannelEnabled()) {
                finalQuery = teamQuery.toString()
            }

            if (moduleConfig.isOrgChannelEnabled()) {
                if (finalQuery != null) {
                    finalQuery = finalQuery + " UNION ALL " + orgChannelQuery.toString()
                } else {
                    finalQuery = orgChannelQuery.toString()
                }
            }


            if (moduleConfig.isPrivateChannelEnabled()) {
                if (finalQuery != null) {
                    finalQuery = finalQuery + " UNION ALL " + privateChannelQuery.toString()
                } else {
                    finalQuery = privateChannelQuery.toString()
                }
            }

            if (moduleConfig.isExternalChannelEnabled()) {
                if (finalQuery != null) {
                    finalQuery = finalQuery + " UNION ALL " + externalChannelQuery.toString()
                } else {
                    finalQuery = externalChannelQuery.toString()
                }
            }

            // A limit of -1 means no limit. Otherwise the limit caps the whole union, not each
            // part. For example, limit 20 with 15 team channels gives all 15 team rows and then
            // the first 5 org rows.
            if (limit != -1) {
                finalQuery += " limit $limit"
            }

            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,finalQuery)
        } catch (e: Exception) {
            Log.e("ChannelLocalDataSource", Log.getStackTraceString(e))
        }
        return cursor
    }

    fun getChannelMemberSync(chatId: String): Flow<MemberSyncEntity?> {
        return memberSyncDao.getChannelMemberSync(chatId)
    }

    /**
     * Selects the current user's own row (sortkey 1), not filtered by INVITEDUSER, and then every
     * other joined member (sortkey 2). The final ORDER BY applies to the whole union: ROLE first,
     * then sortkey, then display name. Because ROLE sorts first, the user's own row leads only
     * among members of the same role.
     */
    fun getChannelParticipants(chatId: String): Cursor? {

        // ROLE '2' is reported and sorted as '5'. The projection ends with a comma so the sortkey
        // literal can follow it directly.
        val projection = ("zohochannelmembers_v2.EMAIL, zohochannelmembers_v2.ZUID"
                + ", zohochannelmembers_v2.UNAME, zohochannelmembers_v2.INVITEDUSER"
                + ", zohochannelmembers_v2.ISMEMBER, zohochannelmembers_v2.PHOTO_ID"
                + ", zohochannelmembers_v2.ZOID, zohochannelmembers_v2.CHID"
                + ", zohochannelmembers_v2.DNAME, zohochannelmembers_v2.FLAG, case when ROLE = '2' THEN '5' ELSE ROLE END AS ROLE"
                + ", zohocontacts_v2.STYPE as cstype, zohocontacts_v2.SCODE as cscode, ")
        val chatIdLiteral = chatId.replace("'", "''")
        // Both parts embed cliqUser.zuid and the escaped chat id as quoted literals.
        var query = "SELECT ${projection}1 as sortkey from zohochannelmembers_v2 LEFT OUTER JOIN zohocontacts_v2 ON zohochannelmembers_v2.ZUID = zohocontacts_v2.ZUID WHERE zohochannelmembers_v2.ZUID == '${cliqUser.zuid}' AND zohochannelmembers_v2.CHID== '${chatIdLiteral}'"
        query += " UNION ALL "
        query += "SELECT ${projection}2 as sortkey from zohochannelmembers_v2 LEFT OUTER JOIN zohocontacts_v2 ON zohochannelmembers_v2.ZUID = zohocontacts_v2.ZUID WHERE zohochannelmembers_v2.ZUID != '${cliqUser.zuid}'  AND zohochannelmembers_v2.CHID== '${chatIdLiteral}' AND INVITEDUSER == 0 ORDER BY ROLE, sortkey, zohochannelmembers_v2.DNAME COLLATE NOCASE"
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser,query)
    }

    /**
     * Emits the current invited list, then re-queries on every change under
     * ChannelMembers.CONTENT_URI, including descendant URIs. The observer is unregistered when the
     * collector cancels.
     */
    fun getInvitedUsers(chatID: String): Flow<List<InvitedUsers>> = callbackFlow {

        // trySend does not suspend. If the flow's buffer is full, that emission is dropped, not
        // retried.
        trySend(getInvitedUsersFromDB(chatID))
        // With a null handler, onChange and its query run on whichever thread delivers the
        // notification.
        val observer: ContentObserver = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                val invitedList = getInvitedUsersFromDB(chatID)
                trySend(invitedList)
            }
        }

        val contentResolver: ContentResolver = CliqSdk.getAppContext().contentResolver
        contentResolver.registerContentObserver(
            ZohoChatContract.ChannelMembers.CONTENT_URI, true,
            observer
        )

        awaitClose {
            contentResolver.unregisterContentObserver(observer)
        }

    }

    /**
     * Runs the query at once, when the method is called rather than when the flow is collected. It
     * wraps the result in a flow that emits once and never updates. The display-name filter is a
     * substring match.
     */
    fun getInvitedUsersByQuery(chatID: String, queryText: String): Flow<List<InvitedUsers>> {
        // quotes are doubled so the query text stays a single SQL literal
        val channelMemberslistQuery =
            "Select zohochannelmembers_v2.EMAIL, zohochannelmembers_v2.PHOTO_ID, zohochannelmembers_v2.CHID, zohochannelmembers_v2.DNAME, zohochannelmembers_v2.ZUID from zohochannelmembers_v2 where CHID like '" + chatID.replace("'", "''") + "' AND  INVITEDUSER == 1 AND zohochannelmembers_v2.DNAME like '%" + queryText.replace("'", "''") + "%'"
        val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,channelMemberslistQuery)
        val invitUserList = ArrayList<InvitedUsers>()
        // When the cursor is null, the flow emits an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val displayname = cursor.getString(
                    cursor.getColumnIndex(ZohoChatContract.ChannelMembers.DNAME))

                val email = cursor.getString(
                    cursor.getColumnIndex(ZohoChatContract.ChannelMembers.EMAIL))

                val photoId = cursor.getString(
                    cursor.getColumnIndex("PHOTO_ID"))

                // ZUID is read only when not SQL NULL, so a missing ZUID leaves zuid null.
                var zuid: String? = null
                val columnIndex = cursor.getColumnIndex("ZUID")
                if (!cursor.isNull(columnIndex)) {
                    zuid = cursor.getString(
                        columnIndex)
                }
                val invitedUserObj =
                    InvitedUsers(dName = displayname, email = email, photoID = photoId, zuid = zuid)
                invitUserList.add(invitedUserObj)
            }
            cursor.close()

        }
        return flowOf(invitUserList)
    }

    /**
     * Lists channels in NEW_ALLOWED status, newest CTIME first, with no type filter and no module
     * config check.
     */
    fun getNewChannelList(): Cursor? {
        val newChannelListQuery = ("select * from zohochannel where STATUS="
                + ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal + " order by CTIME"
                + " DESC")
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser,newChannelListQuery)
    }

    /**
     * Moves the write onto Dispatchers.IO, so callers may invoke it from the main thread.
     */
    suspend fun insertOrUpdateChanelMembers(chatId: String, users: List<User>?){
        withContext(Dispatchers.IO) {
            ChannelMemberQueries.insertOrUpdateChannelMembers(
                cliqUser = cliqUser,
                contentResolver = CliqSdk.getAppContext().contentResolver,
                users = users,
                chatId = chatId
            )
        }
    }

    /**
     * Stores the paging token for the chat and marks it synced. hasCompleteData is true only when
     * there is no further token: null or "" gives true, while "abc" gives false. This method does
     * not switch threads, so the DAO call runs on the caller's thread.
     */
    fun updateNextNewToken(chatId: String, nextToken: String?){
        memberSyncDao.insertOrUpdateMemberSync(
            MemberSyncEntity(
                chatId = chatId,
                nextToken = nextToken,
                sync = true,
                hasCompleteData = nextToken.isNullOrEmpty()
            )
        )
    }

}
