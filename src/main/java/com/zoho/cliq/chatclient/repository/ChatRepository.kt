/*
 * Backs a chat screen. It calls the join-chat API and writes the decoded response into local
 * tables and local broadcasts, watches the stored restrictions for a chat, quits chats, syncs
 * calendar events attached to messages and sends RSVP answers. currentUser is read once and used
 * by makeJoinChatAPI and by the restrictions DAO, while the other calls take a CliqUser argument.
 * inActiveUserStream is shared state: makeJoinChatAPI and updateContactStatus both set it. A join
 * response is applied in a fixed order: channel or entity-chat data, thread data, download and
 * forward restrictions, 1-to-1 restrictions, then participant status.
 */
package com.zoho.cliq.chatclient.repository

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.EventDetails
import com.zoho.cliq.chatclient.calendar.sortByAvailability
import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsCache
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource
import com.zoho.cliq.chatclient.channel.PermissionUtil
import com.zoho.cliq.chatclient.chats.data.datasources.ChatTasksRemoteDataSource
import com.zoho.cliq.chatclient.chats.handlers.ChatRestrictionHandler
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.daos.ChatRestrictionsDao
import com.zoho.cliq.chatclient.local.entities.ChatRestrictions
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.remote.NetworkingUtil
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ContactsUtil
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.channel.ChannelUtil
import com.zoho.cliq.chatclient.utils.chat.ContactStatus
import com.zoho.cliq.chatclient.utils.chat.GetChannelUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.messenger.api.BaseChatAPI
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * Gets its two remote data sources by injection; all other storage and network access goes through
 * static utilities bound to a user.
 */
class ChatRepository @Inject constructor(

    private val calendarEventRemoteDataSource : CalendarEventRemoteDataSource,
    private val chatTasksRemoteDataSource: ChatTasksRemoteDataSource

){

    /**
     * Read once at construction, so makeJoinChatAPI and the DAO below always act for this user,
     * even if a different cliqUser is passed to other methods.
     */
    private val currentUser = CommonUtil.getCurrentUser()
    /**
     * Restrictions DAO from this user's database; getRestrictionsForChat reads it and
     * makeJoinChatAPI writes 1-to-1 restrictions into it.
     */
    private var chatRestrictionsDao : ChatRestrictionsDao = CliqDataBase.getDatabase(CliqSdk.getAppContext(), currentUser).chatRestrictionsDao()
    /**
     * Starts false. makeJoinChatAPI sets it true on an inactive participant and back to false on a
     * later active one; updateContactStatus overwrites it from the first other participant.
     */
    val inActiveUserStream = MutableStateFlow(false)



    /**
     * Cast of the DAO's observable for chatId; it emits again whenever makeJoinChatAPI inserts
     * restrictions for the same chat.
     */
    fun getRestrictionsForChat(chatId: String): LiveData<ChatRestrictions> {
        return  chatRestrictionsDao.observeChatRestrictionsData(chatId) as LiveData<ChatRestrictions>
    }
    /**
     * Joins chatId on the server and applies the reply locally. The data must be a String that
     * decodes to a list whose first entry holds an "objString" table; any other shape changes
     * nothing. Any exception, such as a failed cast, an empty list or a non-numeric count, ends
     * the method through the outer catch and skips the remaining steps.
     */
    suspend fun makeJoinChatAPI(chatId: String, cType: Int) {
        try {
            val joinChatRes = NetworkingUtil.doJoinChat(currentUser, chatId)
            val responseData = joinChatRes.data
            // Written before parsing, so the chat id and type are logged even when the reply is
            // unusable.
            PNSLogUtil.insertConnectLog(currentUser, "msg permission log -> chid: $chatId cType: $cType", true)
            if (responseData is String) {
                val responseDataObject = HttpDataWraper.getObject(responseData)
                if (responseDataObject != null && responseDataObject is ArrayList<*>) {
                    // Only the first entry is read; an empty list throws and ends the method.
                    val temp = responseDataObject[0] as Hashtable<*, *>
                    val objStrObj = temp["objString"]
                    val responseValueObj =
                        if (objStrObj != null && objStrObj is Hashtable<*, *>) objStrObj else null
                    if (responseValueObj != null) {
                        // The server's ctype picks the channel or entity-chat branch. The cType
                        // argument picks the thread branch below on its own, so both can run for
                        // one reply.
                        val ctype = responseValueObj["ctype"] as String?
                        if (ctype != null && ctype.toInt() == BaseChatAPI.handlerType.CHANNEL.numericType) {
                            // channelData arrives as an encoded string and needs a second decode;
                            // if it is missing, the cast throws.
                            val channelData =
                                HttpDataWraper.getObject(responseValueObj["channelData"] as String) as Hashtable<*, *>
                            // Update Channel Role and Permission
                            val currole = ZCUtil.getInteger(channelData["currole"])
                            val curPerm = ZCUtil.getInteger(channelData["curperm"])
                            SqlToRoomDatabase.getDatabase(CliqSdk.getAppContext(), currentUser).roomChannelDao().updateCurrentRoleAndPermission(curPerm, currole, chatId)
                            // Checks code 8 against the role and permission just stored; the
                            // result is sent in the broadcast below as "sendmessagepermission".
                            val sendMessagePermission = PermissionUtil.userHasPermission(
                                currole,
                                curPerm,
                                8
                            )
                            PNSLogUtil.insertConnectLog(currentUser, "msg permission log channel -> chid: $chatId currole: $currole currPerm: $curPerm sendMessageEnabled : $sendMessagePermission", true)
                            // config, reply_mode and pcount are assumed present; a missing one
                            // throws and stops all later steps.
                            val config = channelData["config"] as Hashtable<*, *>
                            // update REPLYMODE ,PCOUNT data value
                            val replyMode = config["reply_mode"] as String
                            val replyModeVal = ChannelUtil.getReplyModeInt(replyMode)
                            val contentResolver = CliqSdk.getAppContext().contentResolver
                            val channelUri = ZohoChatContract.Channel.CONTENT_URI
                            val values = ContentValues()
                            val pCount = responseValueObj["pcount"] as String
                            // pcount arrives as text; for example "12" is stored as 12, while a
                            // non-numeric value throws NumberFormatException.
                            values.put("PCOUNT", pCount.toInt())
                            values.put("REPLYMODE", replyModeVal)
                            val updateCount = CursorUtility.INSTANCE.update(currentUser, contentResolver, channelUri, values, "CHATID=?", arrayOf(chatId))
                            // No matching row means the channel is not stored locally yet, so
                            // GetChannelUtil is started to fetch it instead.
                            if (updateCount < 1) {
                                val channelUtil = GetChannelUtil(currentUser, false, chatId)
                                channelUtil.start()
                            }
                            // Tells listeners on "chatmessage" that the member list and send
                            // permission for this chid changed.
                            val intent = Intent("chatmessage")
                            val bundle = Bundle()
                            bundle.putString("message", "memberlistchange")
                            bundle.putString("chid", chatId)
                            bundle.putBoolean("sendmessagepermission", sendMessagePermission)
                            intent.putExtras(bundle)
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent)
                        } else if (ctype != null && ctype.toInt() == BaseChatAPI.handlerType.ENTITYCHAT.numericType) {
                            val pCount = responseValueObj["pcount"] as String
                            val title = responseValueObj["title"] as String
                            val participants = HttpDataWraper.getString(responseValueObj["participants"])
                            // Doubling single quotes keeps an id such as a'b inside the SQL string
                            // literal as 'a''b'.
                            val sql = "SELECT * FROM zohochathistory WHERE CHATID = '" + chatId.replace("'", "''") + "'"
                            val cursor = CursorUtility.INSTANCE.executeRawQuery(currentUser, sql)
                            // use closes the cursor; only whether a row exists matters.
                            val hasHistory = cursor.use { it.moveToNext() }
                            // An existing history row is left untouched; only a missing one is
                            // created, from pcount, title and participants with default values.
                            if (hasHistory) {
                            } else {
                                CursorUtility.INSTANCE.insertHistory(currentUser, CliqSdk.getAppContext().contentResolver,
                                    chatId,title,participants,null,0,0L,null,null,0,
                                    0,pCount,0,10, -1,0,null,
                                    0L,0,-1)
                                // Sent only after a new history row is inserted.
                                val intent = Intent("chatmessage")
                                val bundle = Bundle()
                                bundle.putString("message", "updatechatdata")
                                intent.putExtras(bundle)
                                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent)
                            }
                        }
                        // Uses the caller's cType, not the server's ctype.
                        if (cType == BaseChatAPI.handlerType.THREADCHAT.numericType) {
                            val threadMsgUid =
                                ZCUtil.getString(responseValueObj["threadmsguid"])
                            val parentChatId =
                                ZCUtil.getString(responseValueObj["parentchatid"])
                            // Join info is stored only when both ids are present, but the
                            // broadcast below is still sent with whichever values are null.
                            if (threadMsgUid != null && parentChatId != null) {
                                ThreadUtil.updateJoinChatInfo(
                                    currentUser,
                                    chatId,
                                    parentChatId,
                                    threadMsgUid
                                )
                            }
                            val channelData =
                                HttpDataWraper.getObject(responseValueObj["channelData"] as String) as Hashtable<*, *>
                            // Title, role and permission here describe the parent channel from
                            // channelData, not the thread chat.
                            val parentChannelTitle = ZCUtil.getString(channelData["dn"])
                            val currole = ZCUtil.getInteger(channelData["currole"])
                            val curPerm = ZCUtil.getInteger(channelData["curperm"])
                            val channelId = ZCUtil.getString(channelData["chid"])
                            // Code 22 is checked to get threadPermission, which is logged and
                            // broadcast.
                            val threadPermission = PermissionUtil.userHasPermission(currole, curPerm, 22)
                            PNSLogUtil.insertConnectLog(currentUser, "msg permission log -> chid: $chatId currole: $currole currPerm: $curPerm threadEnabled : $threadPermission", true)
                            // Role and permission are stored under the parent channel id, and only
                            // when that id is present.
                            if (channelId != null) {
                                channelId.let {
                                    SqlToRoomDatabase.getDatabase(CliqSdk.getAppContext(), currentUser).roomChannelDao().updateCurrentRoleAndPermission(
                                        curPerm,
                                        currole,
                                        it
                                    )
                                }
                            }

                            // Carries the thread and parent ids, parent title and thread
                            // permission to listeners on "thread_info_listener".
                            val intent = Intent("thread_info_listener")
                            val bundle = Bundle()
                            bundle.putString("threadchatid", chatId)
                            bundle.putString("parentchatid", parentChatId)
                            bundle.putString("parenttitle", parentChannelTitle)
                            bundle.putString("threadmsguid", threadMsgUid)
                            bundle.putBoolean("threadpermission", threadPermission)
                            intent.putExtras(bundle)
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext())
                                .sendBroadcast(intent)
                        }
                        // Has its own try so that bad restriction JSON does not stop the later
                        // steps. A missing field becomes "", and JSONObject("") throws, which is
                        // caught here.
                        try {
                            ChatRestrictionHandler.updateChatSpecificRestriction(
                                chatId,
                                ChatRestrictionHandler.parseRestrictionFromJoinChat(
                                    JSONObject(ZCUtil.getString(responseValueObj["restricted_download"]) ?: ""),
                                    JSONObject(ZCUtil.getString(responseValueObj["restricted_attachments"]) ?: ""),
                                    JSONObject(ZCUtil.getString(responseValueObj["restricted_forward"]) ?: "")
                                )
                            )
                        } catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }
                        // Runs only when the client configuration enables 1-to-1 chat restrictions
                        // and both keys are present; the insert is what getRestrictionsForChat
                        // observers then see.
                        if (ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.isRestrict1To1ChatEnabled() && responseValueObj.containsKey("restricted_message") && responseValueObj.containsKey("restricted_attachments")) {
                            val restrictions =
                                ChatRestrictionHandler.parseRestrictionResponse(
                                    chatId,
                                    JSONObject(responseValueObj["restricted_message"] as String),
                                    JSONObject(responseValueObj["restricted_attachments"] as String)
                                )
                            chatRestrictionsDao.insertRestriction(restrictions)
                        }
                        // "users" is an encoded string decoded to a list. Entries without a
                        // status, with a null zuid or belonging to the current user are skipped.
                        if (responseValueObj.containsKey("users")) {
                            val participants = responseValueObj["users"]
                            if (participants is String) {
                                val participantsObj = HttpDataWraper.getObject(participants)
                                if (participantsObj is ArrayList<*>) {
                                    for (participant in participantsObj) {
                                        if (participant is Hashtable<*, *> && participant.containsKey("status")) {
                                            val zuid = participant["zuid"] as String?
                                            val status = participant["status"] as String?
                                            if (status != null && zuid != null && zuid != currentUser.zuid) {
                                                // For an inactive participant, the flag is raised,
                                                // the user data is stored and that zuid's
                                                // USERINFODATA row is deleted.
                                                if (status == ContactStatus.INACTIVE.status) {
                                                    inActiveUserStream.value = true
                                                    ChatServiceUtil.insertUserData(currentUser, participant)
                                                    CursorUtility.INSTANCE.delete(
                                                        currentUser,
                                                        CliqSdk.getAppContext().contentResolver,
                                                        ZohoChatContract.USERINFODATA.CONTENT_URI,
                                                        "zuid=?",
                                                        arrayOf(zuid)
                                                    )
                                                } else if (status == ContactStatus.ACTIVE.status && inActiveUserStream.value) {
                                                    // An active participant is handled only while the
                                                    // flag is true, so with several participants the
                                                    // last inactive or active match decides the final
                                                    // value.
                                                    ChatServiceUtil.insertUserData(
                                                        currentUser,
                                                        participant
                                                    )
                                                    inActiveUserStream.value = false
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
    /**
     * Runs on Dispatchers.IO. On success it returns the response data, or "" when that data is
     * null. Any other response becomes a failure with a message-less Exception, while exceptions
     * thrown by the data source propagate to the caller.
     */
    suspend fun quitChat(cliqUser: CliqUser,chatId: String) : Result<String>{
        return withContext(Dispatchers.IO){
            val response = chatTasksRemoteDataSource.quitChat(cliqUser, chatId)
            if(response.isSuccessFul()) {
                 val result = response.data as String?
                 Result.success(result ?: "")
            }else Result.failure(Exception())
        }
    }


    /**
     * Fetches the event linked to a message and caches it by msgUid. A per-event in-progress mark
     * in CalendarEventsCache makes a second call for the same eventId return at once while one is
     * running.
     */
    suspend fun syncEventByMsgUid(
        cliqUser: CliqUser,
        chatId:String,
        msgUid: String,
        eventId: String
    ) {

        if (CalendarEventsCache.isEventSyncApiInProgress(eventId)) return

        try {

            // The mark is set inside try so that finally clears it on every exit, including the
            // early return when there is no data.
            CalendarEventsCache.updateEventSyncApiInProgress(eventId)

            val result = calendarEventRemoteDataSource.syncEvent(cliqUser,chatId,msgUid)

            if (result.isSuccessFul()) {

                // A null payload or a payload without eventId ends the call with nothing cached.
                val data = result.data as EventDetails?

                if (data?.eventId == null) return

                // Attendees are ordered by availability relative to the organizer before caching;
                // a null list stays null.
                val attendees = data.attendees?.let { attendees ->
                    attendees.sortByAvailability(
                        cliqUser,
                        data.organizerZuid
                    )
                }

                // Stored under msgUid rather than eventId, with the sorted attendees replacing the
                // original list.
                CalendarEventsCache.updateTazSyncEvent(
                    msgUid,
                    data.copy(
                        attendees = attendees
                    )
                )

            }

        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still reaches the caller; finally runs
            // afterwards as well.
            CalendarEventsCache.removeEventSyncApiInProgress(eventId)
            throw e
        } finally {
            CalendarEventsCache.removeEventSyncApiInProgress(eventId)
        }

    }


    fun updateContactStatus(cliqUser: CliqUser, participants: Hashtable<String, Any>) {
        try {

            // Keys are copied to a list before looping. Only the first key that is not the user's
            // own zuid sets the flag, and then the method returns. With an empty table, or only
            // the user's own key, the flag keeps its value.
            for (participantId in participants.keys.toList()) {
                if (participantId != cliqUser.zuid) {

                    // is contact Inactive

                    inActiveUserStream.value = ContactsUtil.isUserInactive(cliqUser, participantId)
                    return
                }
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
    }

    /**
     * Sends the RSVP status on Dispatchers.IO and turns the response into a one-shot result for
     * the UI.
     */
    suspend fun updateEventAttendingStatus(
        cliqUser: CliqUser,
        calendarId: String,
        calendarUId: String,
        organizerId: String,
        eventId: String,
        status: String
    ): OneShotResult = withContext(Dispatchers.IO) {

        val result = calendarEventRemoteDataSource.updateRsvpEventStatus(cliqUser, eventId, calendarId, calendarUId, organizerId, status)

        if (result.isSuccessFul()) OneShotResult.Success
        else {
            val error = result.error
            val errorData = error?.data
            // A non-empty server message is shown as dynamic text; a null or "" message falls back
            // to the chat_emptystate_failed string resource.
            val errorMessage = errorData?.errorMessage.takeIf { !it.isNullOrEmpty() }
                ?.let { UiText.DynamicString(it) }
                ?: UiText.StringResource(R.string.chat_emptystate_failed)
            OneShotResult.Failure(
                errorMessage
            )
        }

    }

}
