package com.zoho.cliq_meeting.groupcall.data.datasources

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.core.content.ContextCompat
import com.zoho.av_core.AVResult
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.commons.ZohoCallsNotificationUtil
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONObject

/**
 * Both data sources must be assigned before joinMeeting, or reading them throws
 * UninitializedPropertyAccessException.
 */
class MeetingRepository : BaseMeetingRepository {

    lateinit var remoteDataSource: MeetingAPIDataSource
    lateinit var inMemoryDataSource: MeetingInMemoryDataSource

    /**
     * Join a group call
     *
     * @param isAudioMuted -> Audio mute status
     * @param isVideoMuted -> Video mute status
     * @return Flow of the join result, with status and message if any error
     * */
    override suspend fun joinMeeting(
        isAudioMuted: Boolean,
        isVideoMuted: Boolean
    ): Flow<AVResult<Unit>> {
        // Captured outside callbackFlow so JoinMeetingCallback can resume the join in the caller's
        // context once the WMS connection comes up.
        val context = coroutineContext
        return callbackFlow {
            // Server time is preferred and the device clock is the fallback.
            inMemoryDataSource.meetingInitiateTime =
                CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis()

            // With no call id, only the error is emitted. The flow stays open until the collector
            // cancels, and the meeting state is left unchanged.
            if (getCallIdValue() == null) {
                trySendBlocking(AVResult.error("CallId is empty"))
                awaitClose()
                return@callbackFlow
            }

            // An incoming call upgrades the existing service's notification. If no service
            // instance exists, the state still moves to CONNECTING but no notification is shown.
            if (inMemoryDataSource.meetingState == GroupCallState.INCOMING_RINGING) {
                inMemoryDataSource.meetingState = GroupCallState.CONNECTING
                MeetingService.sharedInstance?.let {
                    ZohoCallsNotificationUtil.startGroupCallForegroundNotification(
                        inMemoryDataSource.hostId == userID,
                        inMemoryDataSource.meetingTitle.value,
                        it,
                        CliqMeeting.meetingObserver?.themeColor ?: ContextCompat.getColor(
                            CliqMeeting.context,
                            R.color.ripple_color
                        )
                    )
                    CliqMeeting.updateOngoingMeeting(true)
                }

            } else {
                inMemoryDataSource.meetingState = GroupCallState.CONNECTING
                startMeetingForeGroundService(inMemoryDataSource.hostId == userID)
            }

            // Websocket not connected
            if (!CliqMeeting.isWebSocketConnected()) {
                meetingLogD("joinMeeting isWebSocketConnected false")
                CliqMeeting.startMeetingWaitForWMSConnection = true
                if (CliqMeeting.meetingObserver?.isMeetingLibraryWMSEnabled == true) {
                    WebSocketConnectionHandler.setWmsConnectionCallback(
                        JoinMeetingCallback(
                            context, this@MeetingRepository,
                            isAudioMuted, isVideoMuted, this
                        )
                    )
                }
                awaitClose()
                return@callbackFlow
            }
            CliqMeeting.startMeetingWaitForWMSConnection = false

            remoteDataSource.joinGroupCall(
                callId = getCheckedCallId(),
                groupCallType = inMemoryDataSource.groupCallType,
                micOn = isAudioMuted,
                isVideoQualityVideo = isVideoMuted,
                deviceId = inMemoryDataSource.deviceId,
                encryptedMeetingId = inMemoryDataSource.encryptedMeetingId,
                gridLayoutSize = inMemoryDataSource.gridLayoutSize,
                hdVideoQuality = inMemoryDataSource.isHdVideoQuality,
                joinMeetingResult1 = { },
                joinMeetingResult2 = { }).let {
                // The result is emitted before any error handling, so the collector sees the error
                // even though the meeting is then ended.
                trySendBlocking(it)
                if (it.status == AVResult.Status.ERROR) {
                    try {
                        // Only the "conference_access_restricted" code waits 800 ms before ending
                        // the meeting; other errors end it at once. A message that is not a JSON
                        // object with a "code" throws, is caught, and still reaches endMeeting.
                        if (JSONObject(it.message ?: "")
                                .get("code") == "conference_access_restricted"
                        ) {

                            delay(800)
                        }

                    } catch (e: Exception) {
                        e.stackTrace
                    }
                    endMeeting(true)
                }
            }

            // Keeps the flow open after the single result until the collector cancels.
            awaitClose()


        }
    }

    @Composable
    override fun loadChannelImage(
        channelId: String,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        size: Int,
        colorFilter: ColorFilter?,
        onlyRetrieveFromCache: Boolean
    ) {
        // A channel image reuses the user image loader with an empty name and the channel flag
        // set. Nothing is drawn when no observer is set.
        CliqMeeting.meetingObserver?.loadUserImage(
            channelId,
            "",
            true,
            modifier,
            alignment,
            contentScale,
            alpha,
            size,
            colorFilter,
            onlyRetrieveFromCache
        )

    }

    @Composable
    override fun loadUserImage(
        profileId: String,
        profileName: String,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        size: Int,
        isChannelProfile: Boolean,
        colorFilter: ColorFilter?,
        onlyRetrieveFromCache: Boolean
    ) {
        CliqMeeting.meetingObserver?.loadUserImage(
            profileId,
            profileName,
            isChannelProfile,
            modifier,
            alignment,
            contentScale,
            alpha,
            size,
            colorFilter,
            onlyRetrieveFromCache
        )

    }

}
