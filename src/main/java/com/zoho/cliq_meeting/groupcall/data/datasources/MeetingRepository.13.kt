package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.CameraStateCallback
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.RemoteIceCandidatesMessage
import com.zoho.cliq_meeting.groupcall.data.mappers.toRemoteIceCandidates
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.GroupCallServiceCallback
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.IceCandidate

/**
 * Every lateinit property here must be assigned before any method runs. Reading one first throws
 * UninitializedPropertyAccessException.
 */
internal class MeetingRepository @Inject constructor() : BaseMeetingRepository {

    /**
     * Every callback is invoked through ?., so while this is null, results are dropped without any
     * error.
     */
    private var groupcallservicecallback: GroupCallServiceCallback? = null

    lateinit var coroutineScope: CoroutineScope

    lateinit var remoteDataSource: MeetingAPIDataSource

    lateinit var inMemoryDataSource: MeetingInMemoryDataSource

    lateinit var mediaConnectionDataSource: MeetingMediaConnectionDataSource

    /**
     * Only setUserID assigns this. Reading it before that call throws.
     */
    private lateinit var userID: String

    /**
     * The answer is applied on the connection matching the mode, and the resulting local
     * candidates are then sent to the server. Modes other than AUDIO, VIDEO and DATACHANNEL do
     * nothing. collect suspends until the flow completes, so this call lasts as long as the flow
     * does.
     */
    suspend fun setAnswerSDP(
        connectionMode: MeetingConnectionMode,
        answerSdp: String,
        remoteIceCandidates: List<RemoteIceCandidatesMessage>
    ) {
        if (connectionMode == MeetingConnectionMode.AUDIO) {
            mediaConnectionDataSource.setAudioAnswerSDP(
                answerSdp, remoteIceCandidates.toRemoteIceCandidates()
            ).collect {
                    // data is dereferenced with !!, so a SUCCESS result without data throws
                    // NullPointerException. The reconnection flag is passed through from that
                    // result.
                    if (it.status == AVResult.Status.SUCCESS) {
                        remoteDataSource.sendIceCandidates(
                            getCheckedCallId(),
                            MeetingConnectionMode.AUDIO,
                            it.data!!.iceCandidates,
                            true,
                            it.data!!.reconnection,
                            inMemoryDataSource.deviceId,
                            onSuccess = {},
                            onError = {}
                        )
                    }
                }
        } else if (connectionMode == MeetingConnectionMode.VIDEO) {
            mediaConnectionDataSource.setVideoAnswerSDP(
                answerSdp, remoteIceCandidates.toRemoteIceCandidates()
            ).collect {
                if (it.status == AVResult.Status.SUCCESS) {
                    remoteDataSource.sendIceCandidates(
                        getCheckedCallId(),
                        MeetingConnectionMode.VIDEO,
                        it.data!!.iceCandidates,
                        true,
                        it.data!!.reconnection,
                        inMemoryDataSource.deviceId,
                        onSuccess = {},
                        onError = {
                            println("connectionStatus CODE : $it")
                        },
                    )
                }
            }
        } else if (connectionMode == MeetingConnectionMode.DATACHANNEL) {
            mediaConnectionDataSource.setDataChannelAnswerSDP(
                answerSdp, remoteIceCandidates.toRemoteIceCandidates()
            ).collect {
                if (it.status == AVResult.Status.SUCCESS) {
                    remoteDataSource.sendIceCandidates(
                        getCheckedCallId(),
                        MeetingConnectionMode.DATACHANNEL,
                        it.data!!.iceCandidates,
                        true,
                        it.data!!.reconnection,
                        inMemoryDataSource.deviceId,
                        onSuccess = {},
                        onError = {
                            println("connectionStatus CODE : $it")
                        },
                    )
                }
            }
        }
    }

    override fun setCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        mediaConnectionDataSource.setCameraStateCallback(cameraStateCallback)
    }

    /**
     * Each mode's flow reports a different follow-up on success: on-hold status for AUDIO, pinned
     * participant details for VIDEO, and screen-share status for SCREEN. Any other mode returns
     * without collecting anything.
     */
    suspend fun setRemoteIceCandidates(connectionMode: MeetingConnectionMode) {
        when (connectionMode) {
            MeetingConnectionMode.AUDIO -> mediaConnectionDataSource.setAudioRemoteIceCandidates()
                .collect {
                    if (it.status == AVResult.Status.SUCCESS) {
                        remoteDataSource.sendOnHoldStatus(
                            getCheckedCallId(),
                            MeetingConnectionMode.AUDIO,
                            it.data!!.onHoldStatus,
                            onSuccess = { onHoldResponseWrapperDTO ->
                                val resParticipantData = onHoldResponseWrapperDTO?.data?.data
                                val participantList =
                                    resParticipantData?.map { it.toParticipantModel() }
                                when (it.data!!.onHoldStatus) {
                                    // The STARTED and STOPPED statuses use REMOTE_REFLECTION,
                                    // while HOLDED and REMOVED use LOCAL_REFLECTION. Start and
                                    // hold mute, and stop and remove unmute.
                                    MeetingOnHoldConstants.ONHOLDSTARTEDBYUSER -> {
                                        groupcallservicecallback?.onMutualActionInteraction(
                                            MeetingMutualInteractionConstants.REMOTE_REFLECTION,
                                            MeetingModeConstants.AUDIO,
                                            MeetingAudioPlayConstants.MUTE,
                                            isOnHoldStatus = true,
                                            participantList
                                        )
                                    }
                                    MeetingOnHoldConstants.ONHOLDEDBYUSER -> {
                                        groupcallservicecallback?.onMutualActionInteraction(
                                            MeetingMutualInteractionConstants.LOCAL_REFLECTION,
                                            MeetingModeConstants.AUDIO,
                                            MeetingAudioPlayConstants.MUTE,
                                            isOnHoldStatus = true,
                                            participantList
                                        )
                                    }
                                    MeetingOnHoldConstants.ONHOLDSTOPPEDBYUSER -> {
                                        groupcallservicecallback?.onMutualActionInteraction(
                                            MeetingMutualInteractionConstants.REMOTE_REFLECTION,
                                            MeetingModeConstants.AUDIO,
                                            MeetingAudioPlayConstants.UNMUTE,
                                            isOnHoldStatus = false,
                                            participantList
                                        )
                                    }
                                    MeetingOnHoldConstants.ONHOLDREMOVEDBYUSER -> {
                                        groupcallservicecallback?.onMutualActionInteraction(
                                            MeetingMutualInteractionConstants.LOCAL_REFLECTION,
                                            MeetingModeConstants.AUDIO,
                                            MeetingAudioPlayConstants.UNMUTE,
                                            isOnHoldStatus = false,
                                            participantList
                                        )
                                    }
                                }
                            },
                            onError = {

                            }
                        )
                    }else if (it.status == AVResult.Status.FAILURE){
                        // Only this failure code is escalated. Other FAILURE codes, and
                        // non-SUCCESS or non-FAILURE results, are ignored.
                        if (it.code == MeetingIceStateDisconnectedStateConstants.UNABLETODOCLIENTNEGOTIATION){
                            groupcallservicecallback?.onCriticalError(AVError(MeetingErrorCodes.ICE_UNABLE_TO_DO_CLIENT_NEGOTIATION,"",true))
                        }
                    }
                }
            MeetingConnectionMode.VIDEO -> mediaConnectionDataSource.setVideoRemoteIceCandidates()
                .collect {
                    if (it.status == AVResult.Status.SUCCESS) {
                        remoteDataSource.sendPinnedParticipantDetails(
                            getCheckedCallId(),
                            MeetingConnectionMode.VIDEO,
                            it.data!!.pinnedParticipantDetails,
                            onSuccess = {
                                it?.data?.data?.get(0)?.let { pinnedUserID ->
                                    groupcallservicecallback?.onPinnedParticipantRemoved(
                                        pinnedUserID
                                    )
                                }
                            },
                            onError = {

                            }
                        )
                    }else if (it.status == AVResult.Status.FAILURE){
                        if (it.code == MeetingIceStateDisconnectedStateConstants.UNABLETODOCLIENTNEGOTIATION){
                            groupcallservicecallback?.onCriticalError(AVError(MeetingErrorCodes.ICE_UNABLE_TO_DO_CLIENT_NEGOTIATION,"",true))
                        }
                    }
                }
            MeetingConnectionMode.SCREEN -> mediaConnectionDataSource.setScreenRemoteIceCandidates()
                .collect {
                    if (it.status == AVResult.Status.SUCCESS) {
                        remoteDataSource.sendScreenShareStatus(
                            getCheckedCallId(),
                            MeetingConnectionMode.SCREEN,
                            it.data!!.screenShareStatus,
                            onSuccess = { screenShareResponseWrapperDTO ->
                                if (screenShareResponseWrapperDTO != null) {
                                    groupcallservicecallback?.onSomeoneStartedScreenShare(
                                        screenShareResponseWrapperDTO.data.data?.toParticipantModel()
                                    )
                                }
                            },
                            onError = {

                            }
                        )
                    }else if (it.status == AVResult.Status.FAILURE){
                        if (it.code == MeetingIceStateDisconnectedStateConstants.UNABLETODOCLIENTNEGOTIATION){
                            groupcallservicecallback?.onCriticalError(AVError(MeetingErrorCodes.ICE_UNABLE_TO_DO_CLIENT_NEGOTIATION,"",true))
                        }
                    }
                }
            else -> {}
        }
    }


    override fun setServiceCallback(callbacks: GroupCallServiceCallback?) {
        groupcallservicecallback = callbacks
    }

    fun setUserID(userID: String) {
        this.userID = userID
    }

    /**
     * offerSdp and iceCandidates are inputs to the connection. The values sent to the server are
     * the ones the flow emits on success, which shadow these parameters.
     */
    override suspend fun startAudioDownStreamConnection(
        audioStreamIds: List<String>, offerSdp: String, iceCandidates: List<IceCandidate>
    ) {
        mediaConnectionDataSource.startAudioDownstreamConnection(
            offerSdp,
            iceCandidates,
            audioStreamIds,
            {}
        ).collect {
            if (it.status == AVResult.Status.SUCCESS) {
                // This shadows the offerSdp parameter.
                val offerSdp = it.data!!.offerSdp
                val iceCandidates = it.data!!.iceCandidates
                remoteDataSource.sendAudioDownstreamOffer(
                    getCheckedCallId(),
                    GroupCallConstants.MEETING_AUDIO_DOWNSTREAM_OFFER,
                    offerSdp,
                    iceCandidates,
                    inMemoryDataSource.deviceId,
                    onAudioDownstreamAccepted = { listOfParticipantModels ->
                        setAudioDownStreamConnectionEmittedSuccess(listOfParticipantModels)
                    },
                    onAudioDownstreamRejected = { ->
                        setAudioDownStreamConnectionEmittedFailed()
                    })
            }
        }
    }

    /**
     * This is not a suspend function. It launches on coroutineScope with Dispatchers.IO and
     * returns at once, so coroutineScope must already be assigned.
     */
    override fun startAudioUpStreamConnection() {
        coroutineScope.launch(Dispatchers.IO) {
            mediaConnectionDataSource.startAudioUpstreamConnection({}).collect {
                if (it.status == AVResult.Status.SUCCESS) {
                    val offerSdp = it.data!!.offerSdp
                    val iceCandidates = it.data!!.iceCandidates
                    // Logging happens only in debug builds, and only when logger is non-null.
                    if (BuildConfig.DEBUG) logger?.log("speakerRequested MeetingRepository set offerIceCandidate")
                    // The upstream offer is sent with MeetingConnectionMode.UPSTREAM, not AUDIO.
                    remoteDataSource.sendAudioUpStreamOffer(
                        getCheckedCallId(),
                        MeetingConnectionMode.UPSTREAM,
                        offerSdp,
                        iceCandidates,
                        inMemoryDataSource.deviceId,
                        onAudioUpStreamAccepted = {
                            if (BuildConfig.DEBUG) logger?.log("speakerRequested MeetingRepository set downstream of a user as null")
                            launch(Dispatchers.Main) {
                                // This is a child of the IO coroutine, switched to Main. The
                                // enclosing launch does not complete until it finishes, and it is
                                // cancelled together with it.
                                resetParticipantVideoDownstreamTrack()
                            }
                        })
                }
            }
        }
    }

    /**
     * Only acceptance is handled. No rejection callback is passed, so a refused offer produces no
     * signal here.
     */
    override suspend fun startDataChannelConnection() {
        mediaConnectionDataSource.startDataChannelConnection({}).collect {
            if (it.status == AVResult.Status.SUCCESS) {
                val offerSdp = it.data!!.offerSdp
                val iceCandidates = it.data!!.iceCandidates
                remoteDataSource.sendDataChannelOffer(
                    getCheckedCallId(),
                    MeetingConnectionMode.DATACHANNEL,
                    offerSdp,
                    iceCandidates,
                    inMemoryDataSource.deviceId,
                    onDataChannelAccepted = {
                        setDataChannelConnectionEmittedSuccess()
                    })
            }
        }
    }
}
