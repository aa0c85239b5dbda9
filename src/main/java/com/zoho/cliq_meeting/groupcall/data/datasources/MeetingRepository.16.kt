package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.cliq_meeting.commons.AVStatusMode
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingEventsDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingFeatureConfigurations
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Holds the live meeting state in memory and forwards changes to the server and local store. All
 * four data sources are lateinit and must be assigned before any method runs, or the first access
 * throws UninitializedPropertyAccessException.
 */
class MeetingRepository : BaseMeetingRepository {

	/**
	 * SupervisorJob keeps one failed background write from cancelling the others launched here.
	 * These jobs are fire-and-forget and no caller waits on them.
	 */
	private val coroutineScope =
		CoroutineScope(Dispatchers.Default + SupervisorJob())
	internal lateinit var remoteDataSource: MeetingAPIDataSource
	internal lateinit var localDataSource: MeetingLocalDataSource
	lateinit var inMemoryDataSource: MeetingInMemoryDataSource
	internal lateinit var mediaConnectionDataSource: MeetingMediaConnectionDataSource

	override fun updateGroupCallState(groupCallState: GroupCallState) {
		inMemoryDataSource.meetingState = groupCallState
	}

	override fun updateGroupCallType(groupCallType: GroupCallType) {
		inMemoryDataSource.groupCallType = groupCallType
	}

	override suspend fun updateInviteLinkAccess(allowExternalUser: Boolean): AVResult<Unit> {
		val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
		val result = remoteDataSource.updateInviteAccess(
			callId = callId,
			allowExternalUser = allowExternalUser,
			deviceId = inMemoryDataSource.deviceId,
			onSuccess = {},
			onError = {}
		)

		// In-memory invite access changes only after the server accepts it. A null error message
		// becomes "".
		return if (result.status == AVResult.Status.SUCCESS) {
			inMemoryDataSource.updateExternalUserInvite(allowExternalUser = allowExternalUser)
			AVResult.success(data = Unit)
		} else {
			AVResult.error(message = result.message.orEmpty())
		}
	}

	override fun updateIsHdVideoQuality(isHdVideo: Boolean) {
		inMemoryDataSource.hdVideoQuality = isHdVideo
	}

	override fun updateMeetingEventsDetails(eventDetails: MeetingEventsDetails) {
		inMemoryDataSource.updateMeetingEventsDetails(eventDetails = eventDetails)
	}

	override fun updateMeetingFeatureConfigurations(meetingFeatureConfigurations: ArrayList<MeetingFeatureConfigurations>) {
		inMemoryDataSource.meetingFeatureConfigurations = meetingFeatureConfigurations
	}

	override fun updateMeetingHostName(hostName: String) {
		inMemoryDataSource.hostName = hostName
	}

	override fun updateMeetingPermission(configuration: MeetingConfiguration) {
		inMemoryDataSource.updateMeetingConfiguration(meetingConfiguration = configuration)
	}

	override fun updateMeetingScope(meetingScope: MeetingScope) {
		inMemoryDataSource.meetingScope = meetingScope
	}

	override fun updateMeetingTitle(title: String) {
		inMemoryDataSource.updateMeetingTitle(title = title)
	}

	override suspend fun updateMicStatus(status: Boolean): AVResult<Unit> {
		// While unmute is restricted, the mic is left unchanged and success is returned, whether
		// status is true or false. Only non-SILENT members see the snackbar.
		if (inMemoryDataSource.unMuteRestricted.value) {
			val memberType = userMemberTypeFlow.first()
			if (memberType != MemberType.SILENT) {
				inMemoryDataSource.updateShowUnMuteRestrictedSnackBar(show = true)
			}
			return AVResult.success(data = Unit)
		}
		// Before the call is connected, and unless joined as an added device, the change stays
		// local. No server request is sent, so callId is not needed yet.
		if (inMemoryDataSource.meetingState != GroupCallState.CONNECTED
			&& inMemoryDataSource.connectedViewType != ConnectedViewType.ADDEDASDEVICE
		) {
			// ON_DEMAND members switch by adding or removing the audio track instead of toggling
			// it on the media connection.
			if (inMemoryDataSource.memberType.value == MemberType.ON_DEMAND) {
				if (status) {
					createAudioTrack()
					if (!mediaConnectionDataSource.isAudioUpstreamCreated()) {
						startAudioUpStreamConnection()
					}
					coroutineScope.launch(Dispatchers.IO) {
						updateMicStatusLocalAndLogs(status)
					}
					return AVResult.success(data = Unit)
				} else {
					removeAudioTrack()
					coroutineScope.launch(Dispatchers.IO) {
						updateMicStatusLocalAndLogs(status)
					}
					return AVResult.success(data = Unit)
				}
			}
			if (status && !mediaConnectionDataSource.isAudioUpstreamCreated() && inMemoryDataSource.meetingState == GroupCallState.CONNECTED) {
				createAudioTrack()
				startAudioUpStreamConnection()
			}
			mediaConnectionDataSource.updateMicStatus(status)
			if (status) {
				inMemoryDataSource.updateShowMuteSnackBar(show = false)
			}
			inMemoryDataSource.updateShowUnMuteSnackBar(show = false)
			coroutineScope.launch(Dispatchers.IO) {
				updateMicStatusLocalAndLogs(status)
			}
			return AVResult.success(data = Unit)
		}
		// A callId is only required on the path that reports to the server.
		val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")

		if (inMemoryDataSource.memberType.value == MemberType.ON_DEMAND) {
			if (status) {
				createAudioTrack()
				if (!mediaConnectionDataSource.isAudioUpstreamCreated()) {
					startAudioUpStreamConnection()
				}
			} else {
				removeAudioTrack()
			}
		} else {
			// The audio upstream is built lazily, on the first unmute while connected.
			if (status && !mediaConnectionDataSource.isAudioUpstreamCreated() && inMemoryDataSource.meetingState == GroupCallState.CONNECTED) {
				createAudioTrack()
				startAudioUpStreamConnection()
			}
			mediaConnectionDataSource.updateMicStatus(status)
			if (status) {
				inMemoryDataSource.updateShowMuteSnackBar(show = false)
			}
			inMemoryDataSource.updateShowUnMuteSnackBar(show = false)
		}

		// The chat-side update is launched before the server call and runs whatever that call
		// returns.
		coroutineScope.launch(Dispatchers.IO) {
			updateMicStatusOnChatKit(isMicOn = status)
		}
		// Local mic state has already changed at this point, so a failed result here does not roll
		// it back.
		return remoteDataSource.sendAVStatus(
			callId = callId,
			mode = AVStatusMode.AUDIO,
			disable = !status,
			deviceId = inMemoryDataSource.deviceId,
			onSuccess = {},
			onError = {}
		)
	}

	override fun updateMigratedCallOnetoOneStream(isOneToOneCallStreamClosed: Boolean) {
		inMemoryDataSource.isOneToOneCallStreamClosed = isOneToOneCallStreamClosed
	}

	override suspend fun updateMuteAll(muteAll: Boolean): AVResult<Unit> {
		val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
		// The host and cohost ids are sent so the server can leave them out of the mute.
		val allowedUserList = localDataSource.getHostAndCohostUserIds(callId)
		val result = remoteDataSource.updateMuteAll(
			callId = callId,
			muteAll = muteAll,
			deviceId = inMemoryDataSource.deviceId,
			allowedUserList = allowedUserList,
			unMuteRestricted = inMemoryDataSource.unMuteRestrictedButtonClicked.value,
			onSuccess = {},
			onError = {}
		)

		// The local database is updated only when the server accepts the change.
		if (result.status == AVResult.Status.SUCCESS) {
			coroutineScope.launch(Dispatchers.IO) {
				updateMuteAllStatusOnRealmDb(isMuteAll = muteAll)
			}
		}
		return result
	}

	override suspend fun updateMuteAllRestriction(restrictUnMute: Boolean): AVResult<Unit> {
		val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
		// The in-memory flag is set before the server call and is not reverted if that call fails.
		coroutineScope.launch(Dispatchers.IO) {
			inMemoryDataSource.updateUnMuteRestrictedButton(isRestricted = restrictUnMute)
		}

		return remoteDataSource.updateUnMuteRestrict(
			callId = callId,
			unMuteRestricted = restrictUnMute,
			deviceId = inMemoryDataSource.deviceId,
			onSuccess = {},
			onError = {}
		)
	}

}
