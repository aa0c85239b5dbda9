/*
 * Reads and updates one user's channels and channel members. Local reads go through
 * ChannelLocalDataSource, and member lists and mention suggestions come from paged participants
 * requests. Invites and member additions use PEX callbacks, and restricted-member lookups use a
 * CliqTask listener. The PEX callbacks become suspend functions through
 * suspendCancellableCoroutine and the shared resultHandler, which reduces PEX completion, failure
 * and timeout to two flags. Unfiltered member pages are written to the local member table along
 * with their next token; fetchChannelParticipants first clears the stored members when it is
 * loading the first page.
 */
package com.zoho.cliq.chatclient.channel.data

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.InvitedUsers
import com.zoho.cliq.chatclient.channel.data.datasources.local.ChannelLocalDataSource
import com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.User
import com.zoho.cliq.chatclient.channel.data.datasources.remote.services.ChannelRemoteDataSource
import com.zoho.cliq.chatclient.channel.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.channel.data.mappers.toMentionSuggestionEntity
import com.zoho.cliq.chatclient.channel.data.mappers.toUserDomainEntity
import com.zoho.cliq.chatclient.channel.domain.ParticipantResponseData
import com.zoho.cliq.chatclient.channel.domain.entities.Channel
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelMemberSyncData
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelParticipant
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelTypes
import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetRestrictedChannelMembersTask
import com.zoho.cliq.chatclient.utils.channel.ChannelUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.Hashtable
import kotlin.coroutines.resume

/**
 * Channels and channel members of one user: the local channel tables, and the participants,
 * invite and member requests behind them.
 */
class ChannelsRepository(private val cliqUser: CliqUser) {

    /**
     * Built for the same cliqUser that is passed to every remote call here.
     */
    private val localDataSource = ChannelLocalDataSource(cliqUser)

    /** Result of fetching the restricted (invited) members of a channel. */
    interface GuestUserInviteCallback {
        // Called once the member list has been read, whether or not rows were stored, since only
        // external channels store them.
        fun onGuestUsersFetchSuccess()
        // Receives the exception thrown while parsing or storing, or, for a failed request, one
        // built from the response code's description.
        fun onGuestUsersFetchFailed(e: Exception)
    }

    // ------------------------------------------------------------------ channels

    suspend fun getChannelList(searchMessage: String?): List<Channel> = withContext(Dispatchers.IO) {
        val channels = ArrayList<Channel>()
        // A null cursor gives an empty list, and use closes the cursor even if mapping a row
        // throws.
        localDataSource.getChannelList(searchMessage, -1)?.use { cursor ->
            while (cursor.moveToNext()) {
                // A row that fails to map is skipped, and the loop goes on with the next one.
                try {
                    channels.add(ChannelUtil.getChannelFromCursor(cursor))
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }
        channels
    }

    suspend fun getNewChannelList(): List<Channel> = withContext(Dispatchers.IO) {
        val channels = ArrayList<Channel>()
        // Uses the same cursor-to-channel loop as getChannelList, over the new-channel query.
        localDataSource.getNewChannelList()?.use { cursor ->
            while (cursor.moveToNext()) {
                try {
                    channels.add(ChannelUtil.getChannelFromCursor(cursor))
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }
        channels
    }

    // ------------------------------------------------------------------ members

    fun getChannelMemberSyncData(chatId: String): Flow<ChannelMemberSyncData?> =
        localDataSource.getChannelMemberSync(chatId).map { it?.toDomainEntity() }

    /** Stored members of the channel as member rows, the user first. */
    fun getChannelParticipants(chatId: String): ArrayList<HashMap<*, *>> =
        ChannelUtil.getMembersList(cliqUser, localDataSource.getChannelParticipants(chatId))

    /**
     * Fetches the next page of members into the local table and records the page token; onDone
     * gets the next token (null on the last page or a failure).
     */
    suspend fun fetchChannelParticipants(chatId: String, nextToken: String?, onDone: suspend (String?) -> Unit) {
        val result = ChannelRemoteDataSource.getChannelParticipants(cliqUser, chatId, nextToken = nextToken)
        val data = result.data?.participantsData
        if (result.isSuccessFul() && data != null) {
            // Only the first page (null token) wipes the stored members, so later pages add to
            // what page one wrote. A failed first page leaves the old members in place.
            if (nextToken == null) {
                localDataSource.deleteChannelMembers(chatId)
            }
            localDataSource.insertOrUpdateChanelMembers(chatId, data.users)
            // Example: after page one, onDone("t2") is called; a later call with nextToken "t2"
            // adds the next page without clearing.
            localDataSource.updateNextNewToken(chatId, data.nextToken)
            onDone(data.nextToken)
        } else {
            // A failed request or a response without participants data reports null here too.
            onDone(null)
        }
    }

    /** Searches the channel's members on the server; onResult gets the query, next token and users. */
    suspend fun searchChannelParticipants(chatId: String, channelId: String?, query: String, nextToken: String?, onResult: suspend (String, String?, List<User>?) -> Unit) {
        // The query is passed back with the results, and nothing is stored locally. On a failed
        // request onResult gets a null token and null users.
        val result = ChannelRemoteDataSource.getChannelParticipants(cliqUser, chatId, nextToken = nextToken, searchKey = query)
        val data = result.data?.participantsData
        onResult(query, data?.nextToken, data?.users)
    }

    /** Users of the org who can be added to the channel. */
    suspend fun getAllowedChannelUsers(chatId: String, channelId: String?, searchKey: String?, nextToken: String?): ParticipantResponseData<List<ChannelParticipant>>? {
        // mode "allowed" asks for users who can be added rather than current members. The result
        // is null when the response has no participants data.
        val result = ChannelRemoteDataSource.getChannelParticipants(cliqUser, chatId, nextToken = nextToken, searchKey = searchKey, mode = "allowed")
        val data = result.data?.participantsData ?: return null
        return ParticipantResponseData(data.users.toUserDomainEntity(cliqUser), searchKey, data.nextToken)
    }

    /** Members of the channel who do not follow the thread. */
    suspend fun getNonFollowers(threadChatId: String): ParticipantResponseData<List<ChannelParticipant>>? {
        // The result is null when the response has no users list, and it carries no search key or
        // token.
        val result = ChannelRemoteDataSource.getThreadNonFollowers(cliqUser, threadChatId)
        val users = result.data?.usersList ?: return null
        return ParticipantResponseData(users.toUserDomainEntity(cliqUser), null, null)
    }

    /** Adds the comma-separated users to the channel; true once the server confirms. */
    suspend fun addUsersToChannel(channelId: String, uList: String): Boolean = suspendCancellableCoroutine { continuation ->
        try {
            // uList is sent as given. The timeout flag is ignored here, so a timeout resolves to
            // false, the same as a failure.
            ChannelRemoteDataSource.addChannelMember(cliqUser, channelId, uList, resultHandler { success, _ ->
                if (continuation.isActive) continuation.resume(success)
            })
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            // A request that throws before it is sent resolves to false. isActive prevents
            // resuming a continuation that was cancelled or already resumed.
            if (continuation.isActive) continuation.resume(false)
        }
    }

    // ------------------------------------------------------------------ mentions

    suspend fun fetchChannelMembersForMentions(chatId: String, nextToken: String?, searchKey: String?): ParticipantResponseData<ArrayList<MentionSuggestion>>? {
        // Unlike fetchChannelParticipants, no page here clears the stored members first.
        val result = ChannelRemoteDataSource.getChannelParticipants(cliqUser, chatId, nextToken = nextToken, searchKey = searchKey)
        val data = result.data?.participantsData ?: return null
        // Only unfiltered pages are cached, since a search page holds a filtered subset of members
        // and its own token.
        if (searchKey.isNullOrEmpty()) {
            localDataSource.insertOrUpdateChanelMembers(chatId, data.users)
            localDataSource.updateNextNewToken(chatId, data.nextToken)
        }
        // isParticipant = 1 marks these entries as channel members, unlike the org and team lists
        // below. Null users give an empty list.
        return ParticipantResponseData(data.users?.toMentionSuggestionEntity(chatId, isParticipant = 1) ?: ArrayList(), searchKey, data.nextToken)
    }

    suspend fun fetchOrgUsersForMentions(chatId: String, channelId: String?, nextToken: String?, searchKey: String?): ParticipantResponseData<ArrayList<MentionSuggestion>>? {
        // category "org" asks for users across the organisation; nothing is stored.
        val result = ChannelRemoteDataSource.getChannelParticipants(cliqUser, chatId, nextToken = nextToken, searchKey = searchKey, category = "org")
        val data = result.data?.participantsData ?: return null
        return ParticipantResponseData(data.users?.toMentionSuggestionEntity(chatId) ?: ArrayList(), searchKey, data.nextToken)
    }

    suspend fun fetchTeamChannelMembersForMentions(chatId: String, channelId: String?, nextToken: String?, searchKey: String?): ParticipantResponseData<ArrayList<MentionSuggestion>>? {
        // category "team" asks for team members, and as with org users, nothing is stored.
        val result = ChannelRemoteDataSource.getChannelParticipants(cliqUser, chatId, nextToken = nextToken, searchKey = searchKey, category = "team")
        val data = result.data?.participantsData ?: return null
        return ParticipantResponseData(data.users?.toMentionSuggestionEntity(chatId) ?: ArrayList(), searchKey, data.nextToken)
    }

    // ------------------------------------------------------------------ invited users

    /**
     * Fetches the restricted members of the channel; for external channels they are stored as
     * invited members.
     */
    fun fetchRestrictedChannelMembers(channelType: Int, chatId: String, callback: GuestUserInviteCallback) {
        // The request is keyed by the channel's ocid, which is looked up locally from chatId.
        val ocId = ChannelServiceUtil.getChannelOcid(cliqUser, chatId)
        CliqExecutor.execute(GetRestrictedChannelMembersTask(cliqUser, ocId), object : CliqTask.Listener() {
            override fun completed(currentuser: CliqUser?, response: CliqResponse?) {
                try {
                    // The response string is parsed and the list is read from data.allowedusers. A
                    // missing level leaves members null without throwing, while response data that
                    // is not a String throws and goes to the catch.
                    val data = (HttpDataWraper.getObject(response?.data as String?) as? Hashtable<*, *>)?.get("data") as? Hashtable<*, *>
                    val members = data?.get("allowedusers") as? ArrayList<*>
                    // For external channels the stored invited list is cleared and then rebuilt,
                    // so a null members list leaves it empty. Other channel types store nothing.
                    if (channelType == ChannelTypes.EXTERNAL_CHANNEL.channelType) {
                        localDataSource.clearInvitedUsersList(chatId)
                        members?.forEach { member ->
                            (member as? Hashtable<*, *>)?.let { ChannelServiceUtil.insertInvitedChannelMembers(cliqUser, it, chatId) }
                        }
                    }
                    // Success is reported even when no rows were stored.
                    callback.onGuestUsersFetchSuccess()
                } catch (e: Exception) {
                    callback.onGuestUsersFetchFailed(e)
                }
            }

            override fun failed(currentuser: CliqUser?, response: CliqResponse?) {
                // A fixed message is used when the response has no code.
                callback.onGuestUsersFetchFailed(Exception(response?.code?.description ?: "request failed"))
            }
        })
    }

    fun checkInvitedUserExists(chatId: String): Boolean = localDataSource.checkInvitedUserExists(chatId)

    fun clearInvitedUsersList(chatId: String) = localDataSource.clearInvitedUsersList(chatId)

    fun getInvitedUsers(chatId: String): Flow<List<InvitedUsers>> = localDataSource.getInvitedUsers(chatId)

    fun getInvitedUsersByQuery(chatId: String, queryText: String): Flow<List<InvitedUsers>> =
        localDataSource.getInvitedUsersByQuery(chatId, queryText)

    /** Sends the invite to the mail again; true once the server confirms, null on a timeout. */
    suspend fun resendInvite(chatId: String, userMail: String): Boolean? = suspendCancellableCoroutine { continuation ->
        try {
            // Completion gives true, a timeout gives null and a failure gives false; a throw
            // before sending also gives false.
            ChannelRemoteDataSource.resendInvite(userMail, cliqUser, chatId, resultHandler { success, timedOut ->
                if (continuation.isActive) continuation.resume(if (timedOut) null else success)
            })
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            if (continuation.isActive) continuation.resume(false)
        }
    }

    /**
     * Withdraws the invite of the mail. Returns the number of invited rows removed locally once
     * the server confirms (0 on failure).
     */
    suspend fun revokeInvite(chatId: String, userMail: String): Int? = suspendCancellableCoroutine { continuation ->
        try {
            // Local rows are removed only after the server completes, and only those matching this
            // channel and mail with INVITEDUSER=1, so a regular member with the same mail stays.
            // If one invited row matches, the result is 1.
            ChannelRemoteDataSource.revokeInvite(cliqUser, chatId, userMail, resultHandler { success, _ ->
                val removed = if (success) {
                    CursorUtility.INSTANCE.delete(
                        cliqUser, com.zoho.cliq.chatclient.CliqSdk.getAppContext().contentResolver,
                        com.zoho.cliq.chatclient.local.provider.ZohoChatContract.ChannelMembers.CONTENT_URI,
                        "CHID=? and EMAIL=? and INVITEDUSER=1", arrayOf(chatId, userMail)
                    )
                } else 0
                if (continuation.isActive) continuation.resume(removed)
            })
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            // A throw before sending resolves to 0, the same as a failed request.
            if (continuation.isActive) continuation.resume(0)
        }
    }

    /** A PEX handler that reports once: success, or failure/timeout. */
    private fun resultHandler(onResult: (success: Boolean, timedOut: Boolean) -> Unit): PEXEventHandler = object : PEXEventHandler {
        // onComplete counts as success whatever the response holds. onBeforeSend, onSuccess and
        // onProgress report nothing, so only onComplete, onTimeOut and onFailure resolve the
        // caller.
        override fun onComplete(response: PEXResponse?, isSyncCall: Boolean) {
            onResult(true, false)
        }

        override fun onTimeOut(event: PEXEvent?) {
            // A timeout sets both flags so that callers can tell it apart from a plain failure.
            onResult(false, true)
        }

        override fun onBeforeSend(event: PEXEvent?) {}

        override fun onSuccess(response: PEXResponse?) {}

        override fun onFailure(error: PEXError?) {
            onResult(false, false)
        }

        override fun onProgress(response: PEXResponse?) {}
    }
}
