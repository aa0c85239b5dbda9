/*
 * Gives the meeting screens one place to read and change stored meeting state, backed by the
 * participants, spotlight-users and requests DAOs of a single shared database. Nearly every method
 * passes its arguments straight to one DAO call, scoped by meeting id and often user id. Suspend
 * methods perform writes or one-shot reads, while the plain methods return the DAO's observable
 * results. A few methods add logic of their own: they pick fixed participant-kind strings, choose
 * audio or video queries, build search patterns, lowercase enum or gesture names, or trim the
 * stage players out of an emitted list.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.local.database.ZohoCallsDatabase
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.SpotlightUsersEntity
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * Keeps no meeting state of its own; every call reads or writes the database, so any number of
 * instances see the same rows.
 */
class MeetingLocalDataSource(userId: String) {
    /**
     * The database is opened from the application-wide context, and all three DAOs below come from
     * this one instance, so writes through one DAO are visible to reads through the others.
     */
    private val database = ZohoCallsDatabase.getDatabase(CliqMeeting.context)
    private val participantsDao = database.participantsDao
    private val spotlightUsersDao = database.spotlightUsersDao
    private val requestsDao = database.requestsDao

    suspend fun insertParticipant(participant: ParticipantsEntity) =
        participantsDao.insertParticipant(participant)

    /**
     * Targets only the row of kind "screenshare" for this user, so the presenter's own "user" row
     * stays in the meeting.
     */
    suspend fun deleteScreenSharePresenter(meetingId: String, userId: String) =
        participantsDao.deleteParticipant(meetingId, userId, "screenshare")

    /**
     * Removes a user's own row (type "user") from the meeting, as when the user leaves.
     */
    suspend fun deleteParticipant(meetingId: String, userId: String) =
        participantsDao.deleteParticipant(meetingId, userId, "user")

    /**
     * Keyed by meeting id alone, because the whiteboard row of kind "whiteboard" is not tied to a
     * user id here.
     */
    suspend fun deleteWhiteBoardPresenter(meetingId: String) =
        participantsDao.deleteWhiteBoard(meetingId, "whiteboard")

    /**
     * No meeting id is passed to any of the three clears, so this empties the participants,
     * spotlight and request data as a whole, not just one meeting's rows.
     */
    suspend fun clear() {
        meetingLogD("participantsDao cleared")
        participantsDao.clear()
        spotlightUsersDao.clear()
        requestsDao.clear()
    }

    suspend fun updateNonParticipants(nonParticipants: List<ParticipantsEntity>) =
        participantsDao.updateNonParticipants(nonParticipants)

    suspend fun updateSpeakers(meetingId: String, userIds: List<String>) =
        participantsDao.updateSpeakers(meetingId, userIds)

    suspend fun resetSpeaking(meetingId: String, userId: String) =
        participantsDao.resetSpeaking(meetingId, userId)

    fun getCohostUserIds(meetingId: String) = participantsDao.getCohostUserIds(meetingId)

    fun getHostAndCohostUserIds(meetingId: String) =
        participantsDao.getHostAndCohostUserIds(meetingId)

    fun getCurrentSpeakingUser(meetingId: String) =
        participantsDao.getSpeakingUser(meetingId)

    fun getActiveParticipantsCount(meetingId: String) =
        participantsDao.getActiveParticipantsCount(meetingId)

    fun getAllParticipantsCount(meetingId: String) =
        participantsDao.getAllPartcipantsCount(meetingId)

    suspend fun getUserName(userId: String, meetingId: String) =
        participantsDao.getUserName(userId, meetingId)

    fun getCurrentUser(currentUserId: String, meetingId: String) =
        participantsDao.getCurrentUser(currentUserId, meetingId)

    fun getParticipantData(meetingId: String, userId: String) =
        participantsDao.getSingleParticipantData(meetingId, userId)

    fun getCurrentUserRoleType(meetingId: String, userId: String) =
        participantsDao.getRoleType(meetingId, userId)

    fun getCurrentUserMemberType(meetingId: String, userId: String) =
        participantsDao.getMemberType(meetingId, userId)

    /**
     * Audio and video calls read from separate DAO queries, so a caller that passes the wrong flag
     * gets the other call type's participant list.
     */
    fun getAllParticipants(meetingId: String, isVideoCall: Boolean) = if (isVideoCall) {
        participantsDao.getAllVideoParticipants(meetingId)
    } else {
        participantsDao.getAllAudioParticipants(meetingId)
    }

    fun getAssignHostAndLeaveUserList(meetingId: String) =
        participantsDao.getActiveParticipantsAlone(meetingId)

    /**
     * The query is wrapped in % on both sides before it reaches the DAO, so "an" becomes "%an%"
     * and an empty query becomes "%%".
     */
    fun getRequestList(meetingId: String, searchQuery: String) =
        requestsDao.getRequestList(meetingId, "%$searchQuery%")

    fun getLocalMicStatus(meetingId: String, userId: String) =
        participantsDao.getLocalMicStatus(meetingId, userId)

    fun getAllUsersId(meetingId: String) = participantsDao.getAllUsersId(meetingId)
    /**
     * The enum constant's name is lowercased to match the stored request-type string; Kotlin's
     * lowercase() here uses the root locale.
     */
    suspend fun removeRequest(meetingId: String, userId: String, participantRequestType: ParticipantRequestType) =
        requestsDao.removeRequest(meetingId, userId, participantRequestType.name.lowercase())

    suspend fun insertRequest(requestsEntity: RequestsEntity) =
        requestsDao.insertRequest(requestsEntity)

    suspend fun updateLocalMicStatus(meetingId: String, userId: String, status: Boolean) =
        participantsDao.updateLocalMicStatus(meetingId, userId, status)

    suspend fun updateMicStatus(meetingId: String, userId: String, status: Boolean) =
        participantsDao.updateMicStatus(meetingId, userId, status)

    suspend fun updateRingUser(meetingId: String, userId: String, isRinging: Boolean) =
        participantsDao.updateRingState(meetingId, userId, isRinging)

    suspend fun updateRingAll(meetingId: String, ringAll: Boolean) =
        participantsDao.updateRingAllState(meetingId, ringAll)

    fun isRingingForAnySingleUser(meetingId: String) =
        participantsDao.isRingingForAnySingleUser(meetingId)

    fun getMicStatus(meetingId: String, userId: String) =
        participantsDao.getMicStatus(meetingId, userId)

    suspend fun updateHoldStatus(meetingId: String, userId: String, status: Boolean) =
        participantsDao.updateHoldStatus(meetingId, userId, status)

    // The first 7 participants are on stage; only the rest are emitted
    fun getAllParticipantsExceptStagePlayers(meetingId: String, isVideoCall: Boolean) =
        if (isVideoCall) participantsDao.getAllVideoParticipants(meetingId).map {
            // On a list of 10 participants this emits subList(7, 10), so 3 entries; on 7 or fewer
            // it emits an empty list. subList is a view over the emitted list, not a copy.
            if (it.size > 7) it.subList(7, it.size) else listOf()
        }
        else participantsDao.getAllAudioParticipants(meetingId)
            .map {
                // The audio branch applies the same cut at 7, so audio and video overflow lists
                // always start after the same number of stage players.
                if (it.size > 7) it.subList(7, it.size) else listOf()
            }

    /**
     * Always writes false (muted) to every matching participant except the ids in excludedIds, so
     * a caller keeps someone unmuted by listing them there.
     */
    suspend fun updateMuteAll(meetingId: String, excludedIds: List<String>) =
        participantsDao.updateAllMicStatus(meetingId, false, excludedIds)


    /**
     * Reads the mute status of active participants only, which matches the DAO query also used for
     * the assign-host list.
     */
    fun isAllParticipantsMuted(meetingId: String) =
        participantsDao.getActiveParticipantsMuteStatusAlone(meetingId)

    suspend fun updateParticipantMemberType(meetingId: String, userId: String, memberType: MemberType) =
        participantsDao.updateParticipantMemberType(meetingId, userId, memberType)

    suspend fun updateParticipantRoleType(meetingId: String, userId: String, roleType: String) =
        participantsDao.updateParticipantRoleType(meetingId, userId, roleType)

    /**
     * The fromAudioOffer flag goes to the DAO unchanged, so any difference in how audio-offer
     * updates are stored is decided there.
     */
    suspend fun updateParticipants(meetingId: String, userId: String, participants: List<ParticipantsEntity>, fromAudioOffer: Boolean) =
        participantsDao.updateParticipants(meetingId, userId, participants, fromAudioOffer)

    fun getCameraStatus(meetingId: String, userId: String) =
        participantsDao.getCameraStatus(meetingId, userId)

    suspend fun updateCameraStatus(meetingId: String, userId: String, status: Boolean) =
        participantsDao.updateCameraStatus(meetingId, userId, status)

    /**
     * Resets every participant's gesture in the meeting to the string "no_vote", lowercased with
     * an explicit English locale so the stored value does not depend on the device's locale.
     */
    suspend fun resetParticipantsGesture(meetingId: String) =
        participantsDao.resetGesture(meetingId, "NO_VOTE".lowercase(Locale.ENGLISH))

    suspend fun updateParticipantsGesture(meetingId: String, userId: String, gesture: GestureName) =
        participantsDao.updateParticipantGesture(meetingId, userId, gesture)

    suspend fun updateSingleParticipant(meetingId: String, participant: ParticipantsEntity) =
        participantsDao.updateSingleParticipant(meetingId, participant)

    /**
     * gridStreamIdMap is handed over as is, together with the page number it belongs to.
     */
    suspend fun updateGridDetails(meetingId: String, pageNumber: Int, gridStreamIdMap: Map<String, String>) =
        participantsDao.updateUsersGridDetails(meetingId, pageNumber, gridStreamIdMap)

    suspend fun updateStageUsers(currentUserId: String, meetingId: String, userIds: List<String>, streamIds: List<String>) =
        participantsDao.updateStageUsers(currentUserId, meetingId, userIds, streamIds)

    /**
     * The audio query takes no page number, so pageNumber only affects video grids; gridCount is
     * passed to both.
     */
    fun getGridUsers(meetingId: String, isVideoCall: Boolean, pageNumber: Int, gridCount: Int) = if (isVideoCall) {
        participantsDao.getVideoGridUsers(meetingId, pageNumber, gridCount)
    } else {
        participantsDao.getAudioGridUsers(meetingId, gridCount)
    }

    fun getRequestCount(meetingId: String) =
        requestsDao.getAllRequestCount(meetingId)


    fun getSpotlightUsers(meetingId: String) =
        spotlightUsersDao.getSpotlightUsers(meetingId)


    /**
     * Like getAllParticipants, the flag picks the video or the audio stage query.
     */
    fun getStageUsers(meetingId: String, isVideoCall: Boolean) = if (isVideoCall)
        participantsDao.getVideoStageUsers(meetingId)
    else participantsDao.getAudioStageUsers(meetingId)

    suspend fun insertSpotlightUser(spotlightUser: SpotlightUsersEntity) =
        spotlightUsersDao.insertSpotlightUser(spotlightUser)

    /**
     * Removes every spotlight entry for the meeting, while deleteSpotlightUser below removes one
     * user's entry.
     */
    suspend fun deleteSpotlightUsers(meetingId: String) =
        spotlightUsersDao.deleteSpotlightUsers(meetingId)

    suspend fun deleteSpotlightUser(meetingId: String, userId: String) =
        spotlightUsersDao.deleteSpotlightUser(meetingId, userId)

    fun getSpotlightUsersCount(meetingId: String) =
        spotlightUsersDao.getSpotlightUsersCount(meetingId)

    /**
     * Takes only a meeting id, so it acts on every cohost of that meeting in one call.
     */
    suspend fun removeAllCohost(meetingId: String) = participantsDao.removeAllCohost(meetingId)


    suspend fun updateScreenShareStreamId(meetingId: String, userIds: String, streamId: String) =
        participantsDao.updateScreenShareStreamId(meetingId, userIds, streamId)

    /**
     * Uses the same %query% wrapping as getRequestList, so an empty search matches the same rows
     * for participants and requests.
     */
    fun getParticipants(meetingId: String, searchQuery: String) =
        participantsDao.getParticipants(meetingId, "%$searchQuery%")


}
