/*
 * Dispatches a meeting message by its operation name. Each branch parses the JSON with Gson into
 * that operation's message class. It then updates in-memory state through inMemoryDataSource,
 * stored rows through localDataSource, or both. The conference-start and audio-offer branches set
 * up the meeting: they first store meeting-level state, then start the state collectors, then
 * launch the connection starters on coroutineScope with the IO dispatcher. Video and screen offers
 * only start their own down streams. The private helpers at the end convert message fields
 * (configuration, connection mode, request type, member type, ICE candidates) into the forms the
 * repository takes.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.google.gson.Gson
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.HandleConferenceEndMessage
import com.zoho.cliq_meeting.groupcall.data.HandleInvalidParticipant
import com.zoho.cliq_meeting.groupcall.data.HandleMediaSessionRequest
import com.zoho.cliq_meeting.groupcall.data.HandleModifiedCohosts
import com.zoho.cliq_meeting.groupcall.data.HandleParticipantLimitExceeded
import com.zoho.cliq_meeting.groupcall.data.HandleReactionsMessage
import com.zoho.cliq_meeting.groupcall.data.HandleReplacedHostMessage
import com.zoho.cliq_meeting.groupcall.data.HandleScreenShareEnd
import com.zoho.cliq_meeting.groupcall.data.HandleSpeakerRequestMessage
import com.zoho.cliq_meeting.groupcall.data.HandleSpecialReactionsMessage
import com.zoho.cliq_meeting.groupcall.data.HandleSwitchedMemberType
import com.zoho.cliq_meeting.groupcall.data.HandleUserOutMessage
import com.zoho.cliq_meeting.groupcall.data.RemoveStreamingIdMessage
import com.zoho.cliq_meeting.groupcall.data.SetRemoteIceCandidatesMessage
import com.zoho.cliq_meeting.groupcall.data.SetStreamingIdMessage
import com.zoho.cliq_meeting.groupcall.data.UpdateConfigurationsMessage
import com.zoho.cliq_meeting.groupcall.data.UpdateInvitedMembersMessage
import com.zoho.cliq_meeting.groupcall.data.UpdateStreamingViewerMessage
import com.zoho.cliq_meeting.groupcall.data.UpdateUserConnectionModeMessage
import com.zoho.cliq_meeting.groupcall.data.WhiteBoardMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.SpotlightUsersEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleAVStatusMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleAnswerSdpMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleConferenceStartMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleMuteAllStatusMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleSpotLightConfigUpdateMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleUnMuteRestrictionStatusMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleUserAddedInSpotLightMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleUserDeviceInMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleUserDeviceOutMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleUserInMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleUserRemovedFromSpotLightMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.RemoteIceCandidatesMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.StopRingingMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.websocket.MessageOperations
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingState
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.IceCandidate

/**
 * Applies one meeting message received over the socket (or a push) to the repository: the
 * operation name picks the message type its JSON payload is read as. Operations this client does
 * not act on are only logged.
 */
internal suspend fun MeetingRepository.processWMSMessage(opr: String, message: String) {
    // The whole payload is logged for every operation, before parsing.
    this.meetingLogD("processWMSMessage | opr: $opr | message: $message")
    // A payload that does not match its message class makes fromJson throw, and the exception
    // leaves this function.
    val gson = Gson()
    when (opr) {
        MessageOperations.handleConferenceStart -> {
            val conferenceStart = gson.fromJson(message, HandleConferenceStartMessage::class.java)
            recordConferenceStartLatency(conferenceStart, this)
            // Meeting identity, host and title are stored before the collectors and starters
            // further down are started.
            inMemoryDataSource.updatecallId(conferenceStart.conferenceId)
            inMemoryDataSource.hostId = conferenceStart.conferenceHostId
            inMemoryDataSource.hostName = conferenceStart.conferenceHostName
            updateMeetingTitle(conferenceStart.title)
            // startTime arrives as text; a non-numeric value leaves the stored start time
            // unchanged.
            conferenceStart.startTime.toLongOrNull()?.let { updateMeetingStartTime(it) }
            inMemoryDataSource.encryptedMeetingId = conferenceStart.encryptedResourceId
            inMemoryDataSource.mediaServerIp = conferenceStart.mediaServerIp
            inMemoryDataSource.updatePublicUrl(conferenceStart.publicUrl)
            inMemoryDataSource.updateExternalUserInvite(conferenceStart.guestConfigurations.publicAccess)
            inMemoryDataSource.updateExternalUserStream(conferenceStart.guestConfigurations.publicStreaming)
            // With no configuration block, every permission keeps its current value.
            conferenceStart.configuration?.let { applyConfiguration(it) }
            // Runs to completion on this coroutine, before any connection starter below is
            // launched.
            TurnServerSetter(this, conferenceStart).run()
            // The cast only widens the value type; the same map object is passed on.
            insertInvitedMembers(conferenceStart.conferenceId, conferenceStart.invitedMembersObject.asNullableValues())
            updateGridPages(conferenceStart)
            // Marks the meeting CONNECTED before any media connection exists.
            startMeetingStateCollectors()
            // The starter is the host, so the lobby and presentation requests are loaded.
            updateHostDetails()
            // The downstream offers come with the conference start; the upstreams start only for
            // tracks already created, and the data channel always.
            conferenceStart.offerDetails?.let { offerDetails ->
                coroutineScope.launch(Dispatchers.IO) {
                    // Audio and video down streams are launched as separate jobs, so neither waits
                    // for the other.
                    startAudioDownStreamConnection(
                        offerDetails.audio.streamIds,
                        offerDetails.audio.offerSdp,
                        offerDetails.audio.remoteIceCandidates.toIceCandidates()
                    )
                }
                coroutineScope.launch(Dispatchers.IO) {
                    startVideoDownStreamConnection(
                        offerDetails.video.streamIds,
                        offerDetails.video.offerSdp,
                        offerDetails.video.remoteIceCandidates.toIceCandidates()
                    )
                }
            }
            // These three are launched even when offerDetails is null.
            coroutineScope.launch(Dispatchers.IO) { AudioUpStreamStarter(this@processWMSMessage).run() }
            coroutineScope.launch(Dispatchers.IO) { VideoUpStreamStarter(this@processWMSMessage).run() }
            coroutineScope.launch(Dispatchers.IO) { DataChannelStarter(this@processWMSMessage).run() }
        }

        MessageOperations.handleOfferSDP -> {
            val offer = gson.fromJson(message, HandleOfferSdpMessage::class.java)
            recordOfferSdpLatency(offer, this)
            // Applied for every offer before the connection type is checked, so audio, video,
            // screen and unknown types all pass through it.
            applyTurnServer(this, offer)
            // Converted once and shared by whichever branch below runs.
            val iceCandidates = offer.remoteIceCandidates.toIceCandidates()
            // Matched as exact lowercase strings; any other value only reaches the log.
            when (offer.connectionType) {
                "audio" -> {
                    // An audio offer carries meeting-wide state, so this branch repeats much of
                    // the conference-start setup.
                    inMemoryDataSource.updatecallId(offer.conferenceId)
                    inMemoryDataSource.hostId = offer.conferenceHostId
                    inMemoryDataSource.hostName = offer.conferenceHostName
                    // Unlike conference start, a missing publicUrl keeps the stored one.
                    offer.publicUrl?.let { inMemoryDataSource.updatePublicUrl(it) }
                    applyConfiguration(offer.configuration)
                    OfferSdpParticipantsUpdater(offer, this).run(coroutineScope)
                    insertInvitedMembers(offer.conferenceId, offer.invitedMembersObject.asNullableValues())
                    updateGridPages(offer)
                    // A missing member type keeps the current one; an unknown text maps to ACTIVE.
                    offer.memberType?.let { inMemoryDataSource.updateMemberType(it.toMemberType()) }
                    offer.unmuteRestricted?.let { inMemoryDataSource.updateUnMuteRestricted(it) }
                    offer.specialReactions?.let { specialReactions ->
                        specialReactions.userVotes.entries.forEach { updateParticipantGesture(this, offer, it) }
                    }
                    offer.spotLightMode?.let { spotLight ->
                        inMemoryDataSource.updateSpotlightStatus(spotLight.enabled)
                        inMemoryDataSource.updateSpeakersVideoRestriction(spotLight.restrictSpeakersVideo)
                        // One spotlight row per user id, all stamped with the same spotLight.time.
                        spotLight.userIds.forEach { spotlightUserId ->
                            localDataSource.insertSpotlightUser(
                                SpotlightUsersEntity(meetingId = offer.conferenceId, userId = spotlightUserId, addedTime = spotLight.time)
                            )
                        }
                    }
                    startMeetingStateCollectors()
                    // Host details load only for the host or a listed co-host; a null
                    // cohostDetails counts as not a co-host.
                    if (offer.conferenceHostId == userID || offer.cohostDetails?.userIds?.contains(userID) == true) {
                        updateHostDetails()
                    }
                    coroutineScope.launch(Dispatchers.IO) {
                        // The stream ids are copied into a new list, and a null list becomes
                        // empty.
                        AudioDownStreamStarter(this@processWMSMessage, ArrayList(offer.streamIds ?: emptyList()), offer, iceCandidates).run()
                    }
                    coroutineScope.launch(Dispatchers.IO) { AudioUpStreamStarter(this@processWMSMessage).run() }
                    coroutineScope.launch(Dispatchers.IO) { VideoUpStreamStarter(this@processWMSMessage).run() }
                    coroutineScope.launch(Dispatchers.IO) { DataChannelStarter(this@processWMSMessage).run() }
                }

                "video" -> {
                    // A video offer touches participants and grid pages but leaves meeting-level
                    // state alone.
                    updateParticipantsOnOffer(this, offer)
                    updateGridPages(offer)
                    coroutineScope.launch(Dispatchers.IO) {
                        startVideoDownStreamOnOffer(this@processWMSMessage, offer, ArrayList(offer.streamIds ?: emptyList()), iceCandidates)
                    }
                }

                "screen" -> {
                    // Stored before the starter is launched, so the sharer's id is set even if
                    // starting the stream fails.
                    inMemoryDataSource.screenShareUserId = offer.host.id
                    coroutineScope.launch(Dispatchers.IO) {
                        ScreenShareDownStreamStarter(offer, this@processWMSMessage, iceCandidates).run()
                    }
                }

                else -> this.meetingLogD("processWMSMessage | offer for unhandled connection ${offer.connectionType}")
            }
        }

        MessageOperations.handleAnswerSDP -> {
            val answer = gson.fromJson(message, HandleAnswerSdpMessage::class.java)
            recordAnswerSdpLatency(answer, this)
            // Only 51, 52 and 54 map to a mode; any other value, including a screen answer, is
            // ignored.
            connectionModeOf(answer.connectionDataMode)?.let { applyAnswerSdp(this, it, answer) }
        }

        MessageOperations.setRemoteIceCandidates -> {
            val remoteIceCandidates = gson.fromJson(message, SetRemoteIceCandidatesMessage::class.java)
            recordSetRemoteIceCandidatesTime(this, remoteIceCandidates)
            // The ref starts as null and stays null for an unknown type, in which case
            // applyRemoteIceCandidates does nothing.
            val connectionMode = Ref.ObjectRef<MeetingConnectionMode?>()
            connectionMode.element = when (remoteIceCandidates.connectionType) {
                "audio" -> MeetingConnectionMode.AUDIO
                "video" -> MeetingConnectionMode.VIDEO
                "screen" -> MeetingConnectionMode.SCREEN
                else -> null
            }
            applyRemoteIceCandidates(connectionMode, this)
        }

        MessageOperations.handleUserIn -> {
            val userIn = gson.fromJson(message, HandleUserInMessage::class.java)
            // Returns as soon as the jobs are launched; the database writes finish later.
            coroutineScope.onParticipantJoined(this, userIn)
        }

        MessageOperations.handleUserOut -> {
            val userOut = gson.fromJson(message, HandleUserOutMessage::class.java)
            // Rows are keyed by the message's conference id, not the stored call id.
            localDataSource.deleteParticipant(userOut.conferenceId, userOut.userId)
            applyAssignedHostId(userOut, this)
            // A leaving host hands the meeting to the assigned host, whose role changes here.
            userOut.assignedHostId?.let { assignedHostId ->
                localDataSource.updateParticipantRoleType(userOut.conferenceId, assignedHostId, "host")
                assignedHostToast(userOut)
            }
        }

        MessageOperations.handleDownstreamConnected -> {
            // Sent for a one-to-one call turned into a meeting: once the meeting's media is
            // connected, the one-to-one call's stream is closed, at most once.
            if (!inMemoryDataSource.oneToOneCallStreamClosed) {
                inMemoryDataSource.oneToOneCallStreamClosed = true
                CliqMeeting.meetingObserver?.closeOneToOneStream()
            }
        }

        MessageOperations.handleUserDeviceIn -> {
            val deviceIn = gson.fromJson(message, HandleUserDeviceInMessage::class.java)
            // Another device of this user joined for audio.
            if (deviceIn.deviceId != inMemoryDataSource.deviceId) {
                inMemoryDataSource.updateAudioDeviceAddedStatus(true)
            }
        }

        MessageOperations.handleUserDeviceOut -> {
            val deviceOut = gson.fromJson(message, HandleUserDeviceOutMessage::class.java)
            if (deviceOut.deviceId != inMemoryDataSource.deviceId) {
                inMemoryDataSource.updateAudioDeviceAddedStatus(false)
            }
        }

        MessageOperations.updateStreamingViewerCount -> {
            updateStreamViewerCount(gson.fromJson(message, UpdateStreamingViewerMessage::class.java))
        }

        MessageOperations.updateConfigurations -> {
            applyConfiguration(gson.fromJson(message, UpdateConfigurationsMessage::class.java).configuration)
        }

        MessageOperations.updateUserConnectionMode -> {
            val connectionMode = gson.fromJson(message, UpdateUserConnectionModeMessage::class.java)
            // Any text other than silent or on_demand, in any case, becomes ACTIVE.
            val memberType = connectionMode.memberConnectionMode.toMemberType()
            localDataSource.updateParticipantMemberType(connectionMode.conferenceId, connectionMode.userId, memberType)
            // Every user's stored row changes, but only this user's in-memory member type follows.
            if (connectionMode.userId == userID) {
                inMemoryDataSource.updateMemberType(memberType)
            }
        }

        MessageOperations.handleAVStatus -> {
            val avStatus = gson.fromJson(message, HandleAVStatusMessage::class.java)
            // The stored status is the inverse of muted: muted true stores false (off). Hold is on
            // only for the exact text "on".
            avStatus.audio?.let { localDataSource.updateMicStatus(avStatus.conferenceId, avStatus.connectionHostId, !it.muted) }
            avStatus.video?.let { localDataSource.updateCameraStatus(avStatus.conferenceId, avStatus.connectionHostId, !it.muted) }
            avStatus.hold?.let { localDataSource.updateHoldStatus(avStatus.conferenceId, avStatus.connectionHostId, it.state == "on") }
            // Someone else muted this user or turned off their video: the local tracks follow.
            if (avStatus.connectionHostId == userID && avStatus.actionUserId != userID) {
                // The restriction is taken from this message only when another user acted on this
                // one.
                inMemoryDataSource.updateUnMuteRestricted(avStatus.unmuteRestricted)
                if (avStatus.audio?.muted == true) {
                    muteMicAfterEvent(this)
                    inMemoryDataSource.updateShowMuteSnackBar(true)
                }
                if (avStatus.video?.muted == true) {
                    updateCameraStatusBlock()
                }
            }
        }

        MessageOperations.handleMuteAllStatus -> {
            val muteAll = gson.fromJson(message, HandleMuteAllStatusMessage::class.java)
            // A missing audio block or muted false takes the else branch and clears the button
            // state.
            if (muteAll.audio?.muted == true) {
                muteAllTask(muteAll)
                updateMuteAllButtonState(true)
                // Users left out of the mute (host, co-hosts) keep their mic.
                if (muteAll.excludedIds?.contains(userID) != true) {
                    muteMicAfterMuteAll(this)
                    inMemoryDataSource.updateShowMuteSnackBar(true)
                    inMemoryDataSource.updateUnMuteRestricted(muteAll.unmuteRestricted)
                }
            } else {
                updateMuteAllButtonState(false)
            }
        }

        MessageOperations.handleUnmuteRestrictionStatus -> {
            val restriction = gson.fromJson(message, HandleUnMuteRestrictionStatusMessage::class.java)
            // The button state follows the message for everyone, while the restriction itself
            // skips the excluded ids.
            inMemoryDataSource.updateUnMuteRestrictedButton(restriction.audio.unmuteRestricted)
            if (!restriction.audio.excludedIds.contains(userID)) {
                inMemoryDataSource.updateUnMuteRestricted(restriction.audio.unmuteRestricted)
            }
        }

        MessageOperations.handleSwitchedMemberType -> {
            val switched = gson.fromJson(message, HandleSwitchedMemberType::class.java)
            val memberType = switched.memberType.toMemberType()
            localDataSource.updateParticipantMemberType(switched.conferenceId, switched.userId, memberType)
            if (switched.userId == userID) {
                inMemoryDataSource.updateMemberType(memberType)
                // A user moved to the audience stops sending and tells the server so.
                if (memberType == MemberType.SILENT) {
                    // The member type is stored first, then the silent-mode block runs and the
                    // acknowledgement is sent after it.
                    updateSilentMemberTypeBlock()
                    sendSwitchSilentAckBlock()
                }
            }
        }

        MessageOperations.handleMediaSessionRequest -> {
            val request = gson.fromJson(message, HandleMediaSessionRequest::class.java)
            // Locale.ROOT keeps the lowercase form the same on every device locale; for example,
            // SCREEN is stored as screen.
            localDataSource.insertRequest(
                RequestsEntity(
                    meetingId = request.conferenceId,
                    userId = request.userId,
                    userName = request.name,
                    requestName = request.requestType.lowercase(Locale.ROOT)
                )
            )
        }

        MessageOperations.handleMediaSessionRequestApproval, MessageOperations.handleMediaSessionRequestRejection -> {
            val request = gson.fromJson(message, HandleMediaSessionRequest::class.java)
            // A request type that matches no enum name returns null and removes nothing.
            requestTypeOf(request.requestType)?.let { localDataSource.removeRequest(request.conferenceId, request.userId, it) }
        }

        MessageOperations.handleParticipantLimitExceeded -> {
            val limitExceeded = gson.fromJson(message, HandleParticipantLimitExceeded::class.java)
            // Only this client's own session reacts. With switchToViewer true it only shows the
            // toast; otherwise the meeting ends.
            if (limitExceeded.sessionId == CliqMeeting.getSessionId()) {
                inMemoryDataSource.triggerToastMessage("Participant limit exceeded")
                if (!limitExceeded.switchToViewer) {
                    endMeeting(true, null)
                }
            }
        }

        MessageOperations.handleUserAddedInSpotLight -> {
            val added = gson.fromJson(message, HandleUserAddedInSpotLightMessage::class.java)
            localDataSource.insertSpotlightUser(SpotlightUsersEntity(meetingId = added.conferenceId, userId = added.userId, addedTime = added.messageTime))
            inMemoryDataSource.updateSpotlightStatus(true)
        }

        MessageOperations.handleUserRemovedFromSpotLight -> {
            val removed = gson.fromJson(message, HandleUserRemovedFromSpotLightMessage::class.java)
            localDataSource.deleteSpotlightUser(removed.conferenceId, removed.userId)
        }

        MessageOperations.handleSpotLightDisabled -> {
            // Without a call id no rows are deleted, but spotlight is still turned off.
            getCallIdValue()?.let { localDataSource.deleteSpotlightUsers(it) }
            inMemoryDataSource.updateSpotlightStatus(false)
        }

        MessageOperations.handleSpotLightConfigUpdate -> {
            val config = gson.fromJson(message, HandleSpotLightConfigUpdateMessage::class.java)
            inMemoryDataSource.updateSpeakersVideoRestriction(config.restrictSpeakersVideo)
        }

        MessageOperations.handleNewSpeakerRequest -> {
            insertSpeakerRequest(gson.fromJson(message, HandleSpeakerRequestMessage::class.java))
        }

        MessageOperations.handleApprovedSpeakerRequest -> {
            val approved = gson.fromJson(message, HandleSpeakerRequestMessage::class.java)
            // The request row is removed before the approved user is activated.
            removeApprovedSpeakerRequest(approved)
            activateApprovedSpeaker(approved)
            if (approved.approvedUserId == userID) {
                // Only the approved user clears its raised hand and becomes ACTIVE in memory.
                clearHandRaisedState()
                inMemoryDataSource.updateMemberType(MemberType.ACTIVE)
            }
        }

        MessageOperations.handleDeniedSpeakerRequest -> {
            removeDeniedSpeakerRequest(gson.fromJson(message, HandleSpeakerRequestMessage::class.java))
        }

        MessageOperations.handleCancelledSpeakerRequest -> {
            removeCancelledSpeakerRequest(gson.fromJson(message, HandleSpeakerRequestMessage::class.java))
        }

        MessageOperations.handleReplacedHost -> {
            val replacedHost = gson.fromJson(message, HandleReplacedHostMessage::class.java)
            // Demote, promote, host-id update and announcement run in this order; host details
            // reload only on the new host's device.
            demotePreviousHost(replacedHost)
            promoteAssignedHost(replacedHost)
            updateHostId(replacedHost)
            announceAssignedHost(replacedHost)
            if (replacedHost.assignedHostId == userID) {
                updateHostDetailsBlock()
            }
        }

        MessageOperations.updateInvitedMembers -> {
            val invited = gson.fromJson(message, UpdateInvitedMembersMessage::class.java)
            insertInvitedMembers(invited.conferenceId, invited.invitedMembersObject.asNullableValues())
        }

        MessageOperations.handleModifiedCohosts -> {
            // Launched on coroutineScope, so this branch returns before the co-hosts are synced.
            coroutineScope.syncCohosts(this, gson.fromJson(message, HandleModifiedCohosts::class.java))
        }

        MessageOperations.handleInvalidParticipant -> {
            val invalid = gson.fromJson(message, HandleInvalidParticipant::class.java)
            // Ends the meeting only when the invalid participant is this session.
            if (invalid.sessionId == CliqMeeting.getSessionId()) {
                endMeeting(true, null)
            }
        }

        MessageOperations.stopRingingAll -> updateRingAllDataIfHostOrCoHost()

        MessageOperations.stopRinging -> {
            stopRingingIfHostOrCoHost(gson.fromJson(message, StopRingingMessage::class.java))
        }

        MessageOperations.setStreamingId -> {
            val streaming = gson.fromJson(message, SetStreamingIdMessage::class.java)
            // The link is built from the base URL and the id; for streamingId abc it ends in
            // /huddlestream/abc.
            inMemoryDataSource.updateStreamingDetail(
                StreamingDetails(
                    streamingState = StreamingState.STARTED,
                    streamingLink = "${CliqMeeting.baseUrl}/huddlestream/${streaming.streamingId}",
                    streamingId = streaming.streamingId
                )
            )
        }

        MessageOperations.removeStreamingId -> {
            gson.fromJson(message, RemoveStreamingIdMessage::class.java)
            inMemoryDataSource.updateStreamingDetail(StreamingDetails(streamingState = StreamingState.STOPPED))
        }

        MessageOperations.handleConferenceEnd -> {
            val conferenceEnd = gson.fromJson(message, HandleConferenceEndMessage::class.java)
            // Only an end message for the current call id ends the meeting; others are ignored.
            if (conferenceEnd.conferenceId == getCallIdValue()) {
                endMeeting(true, null)
            }
        }

        MessageOperations.handleReactions -> {
            updateReactions(gson.fromJson(message, HandleReactionsMessage::class.java))
        }

        MessageOperations.handleSpecialReactions -> {
            val specialReactions = gson.fromJson(message, HandleSpecialReactionsMessage::class.java)
            val votes = specialReactions.votes
            // Counts arrive as text; a value that is not a whole number, such as x, counts as 0.
            inMemoryDataSource.updateGestureVoteCount(
                GestureVoteCount(
                    no = votes.no.toIntOrNull() ?: 0,
                    yes = votes.yes.toIntOrNull() ?: 0,
                    fast = votes.fast.toIntOrNull() ?: 0,
                    slow = votes.slow.toIntOrNull() ?: 0,
                    timeOut = votes.timeout.toIntOrNull() ?: 0
                )
            )
            // Each entry updates one participant's gesture; users with no entry are left as they
            // were.
            specialReactions.userVotes.entries.forEach { updateParticipantGesture(specialReactions, it) }
            // When this user has no vote in the message, the local selection resets to NO_VOTE.
            if (specialReactions.userVotes[userID] == null) {
                inMemoryDataSource.updateSelectedGesture(GestureName.NO_VOTE)
            }
        }

        MessageOperations.handleScreenShareEnd -> {
            screenShareEndTask(gson.fromJson(message, HandleScreenShareEnd::class.java))
        }

        MessageOperations.joinWhiteBoard -> {
            joinWhiteBoard(gson.fromJson(message, WhiteBoardMessage::class.java))
        }

        // Ending the whiteboard only clears the presenter; the message body is not read.
        MessageOperations.endWhiteBoard -> clearWhiteBoardPresenter()

        else -> this.meetingLogD("processWMSMessage | no handling for opr: $opr")
    }
}

/**
 * Starts copying the current user's state from the local store into memory once the meeting is
 * joined: member type, role, mic, camera, participant count and the stage players. The meeting
 * then counts as connected and the connected view stops showing its loading state.
 */
private fun MeetingRepository.startMeetingStateCollectors() {
    // Set before the collectors start, so whatever they trigger already sees a connected meeting.
    inMemoryDataSource.meetingState = GroupCallState.CONNECTED
    inMemoryDataSource.updateConnectedViewLoadingState(false)
    updateCurrentUserMemberType()
    updateCurrentUserRoleType()
    updateMicStatusData()
    updateCameraStatusData()
    updateParticipantsCount()
    updateStagePlayersStateFlow()
}

/**
 * Merges one configuration message into the current one and passes the result to
 * updateMeetingPermission.
 */
private fun MeetingRepository.applyConfiguration(configuration: com.zoho.cliq_meeting.groupcall.data.ConfigurationMessage) {
    // The current value is read once and fills in every field the message leaves null.
    val current = inMemoryDataSource.meetingConfiguration.value
    // Settings the message leaves out keep their current value.
    updateMeetingPermission(
        MeetingConfiguration(
            screenShareAccessArray = configuration.screenShare ?: current.screenShareAccessArray,
            gridViewAccessArray = configuration.gridView ?: current.gridViewAccessArray,
            recordingAccess = configuration.recordingAccess ?: current.recordingAccess,
            waitingRoomEnabled = configuration.waitingRoom?.let { it == "enabled" } ?: current.waitingRoomEnabled,
            chatAccess = configuration.chatAccess?.let { it == "enabled" } ?: current.chatAccess,
            editWhiteboard = configuration.editWhiteboard?.let { it == "enabled" } ?: current.editWhiteboard,
            specialReactions = configuration.specialReactions?.let { it == "enabled" } ?: current.specialReactions,
            reactionView = configuration.reactionView ?: current.reactionView
        )
    )
}

/** 51 is the audio connection, 52 video and 54 the data channel. */
private fun connectionModeOf(connectionDataMode: Int): MeetingConnectionMode? = when (connectionDataMode) {
    51 -> MeetingConnectionMode.AUDIO
    52 -> MeetingConnectionMode.VIDEO
    54 -> MeetingConnectionMode.DATACHANNEL
    else -> null
}

/**
 * Matches enum names ignoring case, so screen and SCREEN find the same type; no match returns
 * null.
 */
private fun requestTypeOf(requestType: String) =
    com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType.values()
        .firstOrNull { it.name.equals(requestType, ignoreCase = true) }

/** Unknown or missing values count as ACTIVE, as in MemberTypeMapCollector. */
private fun String.toMemberType(): MemberType = when (this.lowercase(Locale.ENGLISH)) {
    "silent" -> MemberType.SILENT
    "on_demand" -> MemberType.ON_DEMAND
    else -> MemberType.ACTIVE
}

/**
 * Builds a new mutable list in the same order; an empty input gives an empty list.
 */
private fun List<RemoteIceCandidatesMessage>.toIceCandidates(): ArrayList<IceCandidate> =
    mapTo(ArrayList()) { IceCandidate(it.sdpMid, it.sdpMLineIndex, it.candidate) }

/**
 * Only the static type changes: the cast is unchecked at runtime and the map is not copied.
 */
@Suppress("UNCHECKED_CAST")
private fun HashMap<String, HashMap<String, Any>>.asNullableValues(): HashMap<String, HashMap<String, Any?>> =
    this as HashMap<String, HashMap<String, Any?>>
