package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.audiomanager.ZCAudioManager
import com.zoho.av_core.constants.AudioSource
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.chat.zohocalls.getMeetingConfigurationValue
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.domain.constants.RecordingInitiateAccess
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeetingRepository(
    private val remoteDataSource: MeetingAPIDataSource,
    private val localDataSource: MeetingLocalDataSource,
    val inMemoryDataSource: MeetingInMemoryDataSource
) : BaseMeetingRepository {

    /**
     * This must be assigned before any method that launches work is called, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope

    override fun updateMuteAllSnackBarStatus(muteAllSnackBarStatus: Boolean) {
        inMemoryDataSource.updateShowMuteSnackBar(muteAllSnackBarStatus)
    }

    override suspend fun updateMuteUser(mute: Boolean, userId: String): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value
        // Without an active call id, no request is sent and an error is returned.
        if (callId != null) {
            // The two callbacks are empty, and the outcome is reported only through the returned
            // result.
            val result = remoteDataSource.updateUnMuteUser(
                callId,
                mute,
                userId,
                inMemoryDataSource.unMuteRestrictedButtonClicked.value,
                inMemoryDataSource.deviceId,
                { },
                { }
            )
            return result
        } else {
            return AVResult.error("Meeting is not Available")
        }
    }

    override fun updateUnMuteAllSnackBarStatus(unMuteAllSnackBarStatus: Boolean) {
        inMemoryDataSource.updateShowUnMuteSnackBar(unMuteAllSnackBarStatus)
    }

    override fun updateZomojiList() {
        coroutineScope.launch(Dispatchers.IO) {
            // A "all" reaction view asks for the full zomoji list. Each zomoji's drawable is then
            // indexed by id, and a repeated id keeps the last one seen.
            val map = CliqMeeting.meetingObserver?.getZomojiList(
                (getMeetingConfigurationValue(this@MeetingRepository) as MeetingConfiguration).reactionView == "all"
            )!!
            inMemoryDataSource.updateZomojiMapList(map)
            map.values.forEach {
                it.forEach { zomoji ->
                    inMemoryDataSource.getZomojiImageMap()[zomoji.zomojiId] = zomoji.zomojiDraw
                }
            }
        }
    }

    override fun updateUnMuteRestrictedSnackBarStatus(unMuteRestrctSnackBarStatus: Boolean) {
        inMemoryDataSource.updateShowUnMuteRestrictedSnackBar(unMuteRestrctSnackBarStatus)
    }

    override fun updateOutputAudioSource(audioSource: AudioSource) {
        // The lock keeps the stored output state and the device routing switch together, so
        // concurrent calls cannot leave them disagreeing. When the audio manager is null, only the
        // stored state changes.
        synchronized(this) {
            inMemoryDataSource.updateOutputAudioState(audioSource)
            ZCAudioManager.audioManager?.switchAudio(audioSource)
        }
    }

    override suspend fun updateStreamingLinkAccess(allowExternalUser: Boolean): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value
        if (callId != null) {
            val response = remoteDataSource.updateStreamingAccess(
                callId,
                inMemoryDataSource.deviceId,
                allowExternalUser,
                { },
                { }
            )
            // The external-user flag is stored only after the server accepts the change, so local
            // state never runs ahead of the server.
            if (response.status == AVResult.Status.SUCCESS) {
                inMemoryDataSource.updateExternalUserStream(allowExternalUser)
                return AVResult.success(Unit)
            } else {
                // A failed response without a message yields an error with an empty message.
                return AVResult.error(response.message?: "")
            }
        }
        return AVResult.error("Meeting is not Available")
    }

    override fun updateSilentUserSnackBar(showSnackBar: Boolean) {
        // The update runs asynchronously, so it may not be visible right after this returns.
        coroutineScope.launch(Dispatchers.IO) {
            inMemoryDataSource.updateSilentUserSnackBarState(showSnackBar)
        }
    }

    override fun updateRemoteRecordingAlertBoxStatus(show: Boolean) {
        inMemoryDataSource.updateRecordingAlertBox(show)
    }

    override fun updateSelectedSpeakersList(selectedSpeakersList: ArrayList<String>) {
        coroutineScope.launch(Dispatchers.IO) {
            inMemoryDataSource.updateSelectedSpeakerList(selectedSpeakersList)
        }
    }

    override fun updateSelectedCohostList(selectedCohostList: ArrayList<String>) {
        coroutineScope.launch(Dispatchers.IO) {
            inMemoryDataSource.updateSelectedCohostList(selectedCohostList)
        }
    }

    override fun updateRingUser(isRinging: Boolean, userId: String) {
        // The write runs asynchronously and is skipped when there is no call id.
        coroutineScope.launch(Dispatchers.IO) {
            (getCallIdValue(this@MeetingRepository) as String?)?.let { callId ->
                localDataSource.updateRingUser(callId, userId, isRinging)
            }
        }
    }

    override fun updateRingAllData(isRingAll: Boolean) {
        coroutineScope.launch(Dispatchers.IO) {
            (getCallIdValue(this@MeetingRepository) as String?)?.let { callId ->
                localDataSource.updateRingAll(callId, isRingAll)
            }
        }
    }

    override fun updateRecordingInitiateAccessState(accessState: RecordingInitiateAccess) {
        inMemoryDataSource.updateRecordingInitiateAccessState(accessState)
    }

    override fun updateRecordingStatus(isRecording: Boolean) {
        // Recording start uses the meeting observer's server time when available, else the device
        // clock. Stopping resets the start time to 0.
        inMemoryDataSource.updateRecordingState(
            isRecording,
            if (isRecording) CliqMeeting.meetingObserver?.serverTime
                ?: System.currentTimeMillis() else 0
        )

    }

    override fun updateStopIncomingRingState(stopIncomingRing: Boolean) {
        inMemoryDataSource.stopIncomingRingState.value = stopIncomingRing
    }

    override fun updateVideoPauseStatus(pause: Boolean) {
        meetingLogD(this, "updateVideoPauseStatus() called with: pause = ${pause}")
        inMemoryDataSource.updateVideoPauseStatus(pause)
    }

    override fun updateViewType(viewType: String) {
        inMemoryDataSource.viewType = viewType
    }

}
