/*
 * Defines the fixed set of navigation destinations for the group call UI, each a singleton object
 * carrying the route string that a navigation graph matches on. Because the class is sealed, a
 * `when` over these objects can be checked for exhaustiveness, and new screens must be added here.
 */
package com.zoho.cliq_meeting.groupcall.ui.navigation

/**
 * The route is the only data each destination holds. Route lookups compare strings exactly, so two
 * objects must never share a route, and changing a string changes which destination that route
 * resolves to.
 */
sealed class GroupCallScreens(val route: String) {

    object AddDeviceConsentScreen : GroupCallScreens("addDeviceConsentScreen")

    object AddedAsAudioScreen : GroupCallScreens("addedAsAudioScreen")


    object ActiveSpeakerScreen : GroupCallScreens("activeSpeakerScreen")

    object GridViewScreen : GroupCallScreens("gridViewScreen")

    object MeetingConnectedScreen : GroupCallScreens("meetingConnectedScreen")

    object IncomingScreen : GroupCallScreens("incomingcallScreen")

    object AddCoHostScreen : GroupCallScreens("addCoHostScreen")

    object AddSpeakerScreen : GroupCallScreens("addSpeakerScreen")

    object AddParticipantsScreen : GroupCallScreens("addParticipantsScreen")

    object ParticipantListScreen : GroupCallScreens("participantListScreen")

    object RequestListScreen : GroupCallScreens("requestListScreen")

    object AssignHostAndLeaveScreen : GroupCallScreens("assignHostAndLeaveScreen")

    /**
     * These two routes use snake_case, unlike most others here, so a route cannot be built
     * mechanically from an object's name and must be read from `route`.
     */
    object StartMeetingStep1Screen : GroupCallScreens("start_meeting_step1")

    object StartMeetingStep2Screen : GroupCallScreens("start_meeting_step2")

    object PermissionsScreen : GroupCallScreens("permissions")
}
