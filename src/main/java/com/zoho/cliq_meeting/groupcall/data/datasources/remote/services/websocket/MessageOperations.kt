/*
 * Holds the operation names for incoming in-meeting messages as compile-time string constants,
 * grouped by comment into individual, main, network and media session sets. Each value is a plain
 * string, so any code that matches an operation against these constants depends on the exact
 * spelling and case shown here.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.websocket

/**
 * The `MessageOperations` object contains constants representing various message operations
 * that can be used in the Meeting SDK for handling different types of in-meeting events
 * and updates across all media sessions.
 */
object MessageOperations {


    // Individual Media Session
    const val updateStreamingViewerCount = "updateStreamingViewerCount"
    /**
     * Most values repeat their constant's name exactly. Renaming a constant changes only the
     * Kotlin identifier, not the string it holds.
     */
    const val handleUserIn = "handleUserIn"
    const val handleUserOut = "handleUserOut"
    const val handleUserDeviceIn = "handleUserDeviceIn"
    const val handleUserDeviceOut = "handleUserDeviceOut"
    const val updateConfigurations = "updateConfigurations"
    const val updateUserConnectionMode = "updateUserConnectionMode"

    // Main Media Session
    const val handleAVStatus = "handleAVStatus"
    const val handleMuteAllStatus = "handleMuteAllStatus"
    const val handleUnmuteRestrictionStatus = "handleUnmuteRestrictionStatus"
    const val handleSwitchedMemberType = "handleSwitchedMemberType"
    const val handleMediaSessionRequest = "handleMediaSessionRequest"
    const val handleDownstreamConnected = "handleDownstreamConnected"
    const val handleParticipantLimitExceeded = "handleParticipantLimitExceeded"
    const val handleUserAddedInSpotLight = "handleUserAddedInSpotLight"
    const val handleUserRemovedFromSpotLight = "handleUserRemovedFromSpotLight"
    const val handleSpotLightDisabled = "handleSpotLightDisabled"
    const val handleSpotLightConfigUpdate = "handleSpotLightConfigUpdate"
    const val handleNewSpeakerRequest = "handleNewSpeakerRequest"
    const val handleApprovedSpeakerRequest = "handleApprovedSpeakerRequest"
    const val handleDeniedSpeakerRequest = "handleDeniedSpeakerRequest"
    const val handleCancelledSpeakerRequest = "handleCancelledSpeakerRequest"
    const val handleReplacedHost = "handleReplacedHost"
    const val updateInvitedMembers = "updateInvitedMembers"
    const val handleModifiedCohosts = "handleModifiedCohosts"
    const val handleFocusViewEnabled = "handleFocusViewEnabled"
    const val handleFocusViewDisabled= "handleFocusViewDisabled"
    const val handleInvalidParticipant = "handleInvalidParticipant"

    //Network and Media session incoming connection

    const val stopRingingAll = "stopRingingAll"
    /**
     * Ringing has both an all-participants pair and a single-target pair, so the start and stop
     * values come as two matched sets.
     */
    const val startRingingAll = "startRingingAll"
    const val stopRinging = "stopRinging"
    const val startRinging = "startRinging"
    const val declineCall = "declineCall"

    //Media session

    const val removeStreamingId = "removeStreamingId"
    const val setStreamingId = "setStreamingId"
    const val handleConferenceStart = "handleConferenceStart"
    const val handleConferenceEnd = "handleConferenceEnd"
    const val handleReactions = "handleReactions"
    const val handleSpecialReactions = "handleSpecialReactions"
    const val handleScreenShareEnd = "handleScreenShareEnd"
    const val handleMediaSessionRequestApproval = "handleMediaSessionRequestApproval"
    const val handleMediaSessionRequestRejection = "handleMediaSessionRequestRejection"
    /**
     * The SDP offer, SDP answer and remote ICE candidate operations carry the WebRTC connection
     * signalling, apart from the state-update operations above.
     */
    const val handleOfferSDP = "handleOfferSDP"
    const val handleAnswerSDP = "handleAnswerSDP"
    const val setRemoteIceCandidates = "setRemoteIceCandidates"
    /**
     * These two values are upper-case with underscores and differ from their constant names. Match
     * them by value, not by the identifier.
     */
    const val joinWhiteBoard = "JOIN_WHITEBOARD"
    const val endWhiteBoard = "END_WHITEBOARD"
    }
