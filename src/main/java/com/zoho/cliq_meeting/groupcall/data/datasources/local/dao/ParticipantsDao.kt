/*
 * Room data access for a participants table in which every row belongs to a meeting and has a type
 * column: 'user' for people, 'screenshare' and other caller-supplied types for additional rows.
 * Writes are plain inserts that ignore conflicts, plus targeted UPDATEs keyed by meeting_id, id
 * and usually type = 'user'. The transactional helpers first read the meeting's current user rows
 * through getParticipantsInternal and then decide per participant whether to update the row or
 * insert a new one. Stage, grid, speaker and audio-weight writers set the columns that the
 * Flow-returning queries sort and filter on, and Room re-emits those Flows when the table changes.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.flow.Flow
import java.util.Locale

@Dao
interface ParticipantsDao {

    /**
     * With IGNORE, any entity that collides with an existing key is skipped silently, so this
     * never overwrites a stored row; an empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertParticipants(participants: List<ParticipantsEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertParticipant(participant: ParticipantsEntity)

    /**
     * Removes only the row whose type matches the given type, so a user's 'user' row and
     * 'screenshare' row with the same id are deleted separately.
     */
    @Query("DELETE from participants WHERE meeting_id = :meetingId AND id = :userId AND type = :type")
    suspend fun deleteParticipant(meetingId: String, userId: String, type: String)

    /**
     * Deletes every row of the given type in the meeting, whatever its id.
     */
    @Query("DELETE from participants WHERE meeting_id = :meetingId AND type = :type")
    suspend fun deleteWhiteBoard(meetingId: String, type: String)

    @Transaction
    suspend fun updateNonParticipants(nonParticipants: List<ParticipantsEntity>) {
        insertParticipants(nonParticipants)
    }

    // Updates participants already stored for the meeting and inserts the new ones.
    @Transaction
    suspend fun updateParticipants(
        meetingId: String,
        currentUserId: String,
        participants: List<ParticipantsEntity>,
        fromAudioOffer: Boolean
    ) {
        val oldParticipants = getParticipantsInternal(meetingId)
        val newUsers = mutableListOf<ParticipantsEntity>()
        val removedParticipants = oldParticipants.filterNot { it in participants }.toMutableList()
        try {
            removedParticipants.removeAt(removedParticipants.indexOfFirst { it.id == currentUserId })
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        participants.forEach { newParticipant ->
            val previousParticipant = oldParticipants.findLast { newParticipant.id == it.id }
            if (previousParticipant != null) {
                // Argument order selects the overload: the audio-offer path writes member type,
                // mic status and role, and leaves camera untouched. The other path writes member
                // type, role and camera, and leaves mic untouched.
                if (fromAudioOffer) {
                    updateParticipant(
                        meetingId,
                        newParticipant.id,
                        newParticipant.memberType,
                        newParticipant.micStatus,
                        newParticipant.role
                    )
                } else {
                    updateParticipant(
                        meetingId,
                        newParticipant.id,
                        newParticipant.memberType,
                        newParticipant.role,
                        newParticipant.cameraStatus
                    )
                }
            } else {
                // Participants with no stored row are collected and inserted in one batch after
                // the loop, inside the same transaction.
                newUsers.add(newParticipant)
            }
        }
        insertParticipants(newUsers)
    }

    /**
     * Touches only the 'screenshare' row for the user, not their 'user' row.
     */
    @Query("UPDATE participants SET stream_id = :streamId WHERE meeting_id = :meetingId AND id = :userId AND type = 'screenshare'")
    suspend fun updateScreenShareStreamId(meetingId: String, userId: String, streamId: String)

    @Transaction
    suspend fun updateSingleParticipant(
        meetingId: String,
        participant: ParticipantsEntity
    ) {
        // getParticipantsInternal is a blocking query, so it is only called from inside these
        // transactional suspend functions.
        val oldParticipants = getParticipantsInternal(meetingId)
        val previousParticipant = oldParticipants.findLast { participant.id == it.id }
        // An existing user gets mic, camera, hold, member type and role overwritten together.
        // Otherwise the whole entity is inserted, and the insert is ignored if it conflicts.
        if (previousParticipant != null) {
            updateParticipant(
                meetingId,
                participant.id,
                participant.memberType,
                participant.micStatus,
                participant.cameraStatus,
                participant.holdStatus,
                participant.role
            )
        } else {
            insertParticipant(participant)
        }
    }

    /**
     * Camera variant: mic and hold status are left as stored.
     */
    @Query("UPDATE participants SET member_type = :userType, camera_status = :cameraStatus, role =  :roleType WHERE meeting_id = :meetingId AND id = :userId AND type = 'user'")
    suspend fun updateParticipant(
        meetingId: String,
        userId: String,
        userType: String,
        roleType: String,
        cameraStatus: Boolean
    )

    /**
     * Full-state variant used by updateSingleParticipant.
     */
    @Query("UPDATE participants SET member_type = :userType, mic_status = :micStatus, camera_status = :cameraStatus, hold_status = :holdStatus, role =  :roleType WHERE meeting_id = :meetingId AND id = :userId AND type = 'user'")
    suspend fun updateParticipant(
        meetingId: String,
        userId: String,
        userType: String,
        micStatus: Boolean,
        cameraStatus: Boolean,
        holdStatus: Boolean,
        roleType: String
    )

    /**
     * Mic variant used for audio offers: camera and hold status are left as stored.
     */
    @Query("UPDATE participants SET member_type = :userType, mic_status = :micStatus, role =  :roleType WHERE meeting_id = :meetingId AND id = :userId AND type = 'user'")
    suspend fun updateParticipant(
        meetingId: String,
        userId: String,
        userType: String,
        micStatus: Boolean,
        roleType: String
    )

    /**
     * Rows whose role is 'invitee' are excluded, so a role change cannot promote an invitee
     * through this call.
     */
    @Query("UPDATE participants SET role = :roleType WHERE meeting_id = :meetingId AND type = 'user' AND role != 'invitee' AND id = :userId")
    suspend fun updateParticipantRoleType(
        meetingId: String,
        userId: String,
        roleType: String
    )

    @Transaction
    suspend fun updateParticipantMemberType(
        meetingId: String,
        userId: String,
        memberType: MemberType
    ) {
        // Lowercasing with Locale.ENGLISH keeps the stored text independent of the device locale.
        // For example, a constant named SILENT becomes "silent", the literal the read queries
        // compare against.
        updateMemberType(
            meetingId,
            userId,
            memberType.name.lowercase(Locale.ENGLISH)
        )
    }

    @Transaction
    suspend fun updateParticipantGesture(
        meetingId: String,
        userId: String,
        gesture: GestureName
    ) {
        // The gesture enum name is stored lowercase with the same fixed locale as member types.
        updateGesture(
            meetingId,
            userId,
            gesture.name.lowercase(Locale.ENGLISH)
        )
    }

    @Query("UPDATE participants SET member_type = :memberType WHERE meeting_id = :meetingId AND type = 'user' AND id = :userId")
    suspend fun updateMemberType(
        meetingId: String,
        userId: String,
        memberType: String
    )

    @Query("UPDATE participants SET ringing = :ring WHERE meeting_id = :meetingId AND type = 'user' AND id = :userId")
    suspend fun updateRingState(meetingId: String, userId: String, ring: Boolean)

    /**
     * Sets the ringing flag for every invitee of the meeting at once.
     */
    @Query("UPDATE participants SET ringing = :ringAll WHERE meeting_id = :meetingId AND type = 'user' AND role = 'invitee'")
    suspend fun updateRingAllState(meetingId: String, ringAll: Boolean)

    @Query("UPDATE participants SET mic_status = :status WHERE meeting_id = :meetingId AND id = :userId AND type = 'user'")
    suspend fun updateMicStatus(meetingId: String, userId: String, status: Boolean)

    /**
     * Unlike updateMicStatus there is no type filter, so every row with this id in the meeting, of
     * any type, gets the new mic status.
     */
    @Query("UPDATE participants SET mic_status = :status WHERE meeting_id = :meetingId AND id = :userId")
    suspend fun updateLocalMicStatus(meetingId: String, userId: String, status: Boolean)

    @Query("UPDATE participants SET camera_status = :status WHERE meeting_id = :meetingId AND id = :userId AND type = 'user'")
    suspend fun updateCameraStatus(meetingId: String, userId: String, status: Boolean)

    @Query("UPDATE participants SET hold_status = :status WHERE meeting_id = :meetingId AND id = :userId AND type = 'user'")
    suspend fun updateHoldStatus(meetingId: String, userId: String, status: Boolean)

    /**
     * searchQuery goes into LIKE unchanged, so the caller supplies the wildcards, e.g. "%an%".
     * Results are sorted by the role text, then by name.
     */
    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND type = 'user' AND name LIKE :searchQuery ORDER BY role, name")
    fun getParticipants(meetingId: String, searchQuery: String): Flow<List<ParticipantsEntity>>

    /**
     * Counts only co_host and member rows that are not silent, so a 'host' row and invitees are
     * not included.
     */
    @Query("SELECT COUNT(pk_id) FROM participants WHERE meeting_id = :meetingId AND type = 'user' AND member_type != 'silent' AND( role == 'co_host' OR role == 'member')")
    fun getActiveParticipantsCount(meetingId: String): Flow<Int>

    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND type = 'user' AND member_type != 'silent' AND( role == 'co_host' OR role == 'member') ORDER BY role, added_time")
    fun getActiveParticipantsAlone(meetingId: String): Flow<List<ParticipantsEntity>>

    /**
     * Only plain members contribute mute values. Co-hosts and hosts are not listed.
     */
    @Query("SELECT mic_status FROM participants WHERE meeting_id = :meetingId AND type = 'user' AND member_type != 'silent' AND role = 'member' ")
    fun getActiveParticipantsMuteStatusAlone(meetingId: String): Flow<List<Boolean>>

    /**
     * There is no type filter here, so non-user rows such as screenshares appear too. Ascending
     * stage_position puts staged users (1..n) before everyone reset to 10.
     */
    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND ((member_type != 'silent' AND role != 'invitee')) ORDER BY stage_position ASC")
    fun getAllVideoParticipants(meetingId: String): Flow<List<ParticipantsEntity>>

    /**
     * Sorted by accumulated audio_weight, so the most frequent speakers come first.
     */
    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND ((member_type != 'silent' AND role != 'invitee')) ORDER BY audio_weight DESC")
    fun getAllAudioParticipants(meetingId: String): Flow<List<ParticipantsEntity>>

    /**
     * Counts every user who is not an invitee, including silent ones; the two count queries below
     * run the same SQL.
     */
    @Query("SELECT COUNT(pk_id) FROM participants WHERE meeting_id = :meetingId AND type = 'user' AND role != 'invitee'")
    fun getAllPartcipantsCount(meetingId: String): Flow<Int>

    @Query("SELECT id FROM participants WHERE meeting_id = :meetingId AND type = 'user' ORDER BY role, name")
    fun getAllUsersId(meetingId: String): Flow<List<String>>

    /**
     * Same filter as getAllAudioParticipants, capped at the seven highest audio weights.
     */
    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND ((member_type != 'silent' AND role != 'invitee')) ORDER BY audio_weight DESC LIMIT 7")
    fun getAudioStageUsers(meetingId: String): Flow<List<ParticipantsEntity>>

    @Query("SELECT COUNT(pk_id) FROM participants WHERE meeting_id = :meetingId AND type = 'user' AND role != 'invitee'")
    fun getVideoNonStagePartcipantsCount(meetingId: String): Flow<Int>

    @Query("SELECT COUNT(pk_id) FROM participants WHERE meeting_id = :meetingId AND type = 'user' AND role != 'invitee'")
    fun getAudioNonStagePartcipantsCount(meetingId: String): Flow<Int>

    /**
     * Same filter as getAllVideoParticipants, capped at the first seven stage positions.
     */
    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND ((member_type != 'silent' AND role != 'invitee')) ORDER BY stage_position ASC LIMIT 7")
    fun getVideoStageUsers(meetingId: String): Flow<List<ParticipantsEntity>>

    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND ((member_type != 'silent' AND role != 'invitee')) ORDER BY audio_weight DESC LIMIT :gridCount")
    fun getAudioGridUsers(meetingId: String, gridCount: Int): Flow<List<ParticipantsEntity>>

    /**
     * Only users tagged with this grid_page_number by updateUsersGridDetails are returned, capped
     * at gridCount.
     */
    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND grid_page_number = :pageNumber AND ((member_type != 'silent' AND role != 'invitee' AND type = 'user' )) LIMIT :gridCount")
    fun getVideoGridUsers(
        meetingId: String,
        pageNumber: Int,
        gridCount: Int
    ): Flow<List<ParticipantsEntity>>

    @Query("SELECT name FROM participants WHERE meeting_id = :meetingId AND id = :userId AND type = 'user'")
    suspend fun getUserName(userId: String, meetingId: String): String?

    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND type = 'user'")
    fun getParticipantsInternal(meetingId: String): List<ParticipantsEntity>

    @Query("UPDATE participants SET stage_position = :position WHERE meeting_id = :meetingId AND id = :userId AND type = 'user'")
    suspend fun updateStagePosition(meetingId: String, userId: String, position: Int)

    /**
     * Every user not in userIds gets position 10. With an empty list, SQLite's NOT IN () is true
     * for all rows, so everyone is reset.
     */
    @Query("UPDATE participants SET stage_position = 10 WHERE meeting_id = :meetingId AND type = 'user' AND id NOT IN (:userIds)")
    suspend fun resetStagePosition(meetingId: String, userIds: List<String>)

    @Query("UPDATE participants SET stream_id = :streamId WHERE meeting_id = :meetingId AND id = :userId AND type = 'user'")
    suspend fun updateStageStreamId(meetingId: String, userId: String, streamId: String?)

    @Transaction
    suspend fun updateStageUsers(
        currentUserId: String,
        meetingId: String,
        userIds: List<String>,
        streamIds: List<String>
    ) {
        // Positions are 1-based list indexes, and streamIds is read at the same index, so it must
        // be at least as long as userIds or the indexing throws. Example: userIds [a, b] and
        // streamIds [s1, s2] give a position 1 with s1 and b position 2 with s2; all other users
        // then get 10.
        userIds.forEachIndexed { index, userId ->
            updateStagePosition(meetingId, userId, index + 1)
            this.meetingLogD("stream ids " + streamIds[index])
            updateStageStreamId(meetingId, userId, streamIds[index])
        }
        resetStagePosition(meetingId, userIds)
    }

    @Transaction
    suspend fun updateUsersGridDetails(
        meetingId: String,
        pageNumber: Int,
        gridStreamIdMap: Map<String, String>
    ) {
        // Map keys are grid stream ids and values are user ids, matching the parameter order of
        // updateGridPageDetails below.
        gridStreamIdMap.forEach { pair ->
            updateGridPageDetails(meetingId, pair.value, pageNumber, pair.key)
        }
    }

    @Query("UPDATE participants SET grid_page_number = :pageNumber , grid_stream_id = :gridStreamId WHERE meeting_id = :meetingId AND id = :userId AND type = 'user'")
    suspend fun updateGridPageDetails(
        meetingId: String,
        userId: String,
        pageNumber: Int,
        gridStreamId: String?
    )

    @Query("UPDATE participants SET speaking = 0 WHERE meeting_id = :meetingId AND type = 'user' AND id = :userId")
    suspend fun resetSpeaking(meetingId: String, userId: String)

    /**
     * Each call adds 1 to the weight of every listed user and marks them speaking. A user listed
     * in three calls gains 3, and the flag stays 1 until resetSpeaking clears it for that user.
     */
    @Query("UPDATE participants SET audio_weight = audio_weight + 1, speaking = 1 WHERE meeting_id = :meetingId AND type = 'user' AND id in (:userIds)")
    suspend fun updateAudioWeightAndSpeaking(meetingId: String, userIds: List<String>)

    @Transaction
    suspend fun updateSpeakers(meetingId: String, userIds: List<String>) {
        // An empty list is skipped, so no UPDATE is issued.
        if (userIds.isNotEmpty()) {
            updateAudioWeightAndSpeaking(meetingId, userIds)
        }
    }

    @Query("UPDATE participants SET gesture_name = :gestureName WHERE meeting_id = :meetingId AND type = 'user' AND id = :userId")
    suspend fun updateGesture(meetingId: String, userId: String, gestureName: String)

    /**
     * Overwrites the gesture of every user in the meeting with the same value.
     */
    @Query("UPDATE participants SET gesture_name = :gestureName WHERE meeting_id = :meetingId AND type = 'user'")
    suspend fun resetGesture(meetingId: String, gestureName: String)

    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND type = 'user' AND id = :userId ORDER BY role, added_time")
    fun getSingleParticipantData(meetingId: String, userId: String): ParticipantsEntity

    @Query("SELECT mic_status FROM participants WHERE meeting_id = :meetingId AND id = :userId limit 1")
    fun getLocalMicStatus(meetingId: String, userId: String): Flow<Boolean?>

    @Query("SELECT camera_status FROM participants WHERE meeting_id = :meetingId AND id = :userId AND type = 'user' limit 1")
    fun getCameraStatus(meetingId: String, userId: String): Flow<Boolean?>

    @Query("SELECT mic_status FROM participants WHERE meeting_id = :meetingId AND id = :userId AND type = 'user' limit 1")
    fun getMicStatus(meetingId: String, userId: String): Flow<Boolean>

    @Query("SELECT member_type FROM participants WHERE meeting_id = :meetingId AND id = :userId AND type = 'user' limit 1")
    fun getMemberType(meetingId: String, userId: String): Flow<String>

    /**
     * Among users currently flagged as speaking, this picks the one with the highest accumulated
     * weight, or emits null when nobody is flagged.
     */
    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND ((member_type != 'silent' AND role != 'invitee' AND speaking == 1)) ORDER BY audio_weight DESC LIMIT 1")
    fun getSpeakingUser(meetingId: String): Flow<ParticipantsEntity?>

    @Query("SELECT role FROM participants WHERE meeting_id = :meetingId AND id = :userId AND type = 'user' limit 1")
    fun getRoleType(meetingId: String, userId: String): Flow<String>

    /**
     * Emits one ringing value per invitee; the caller decides whether any of them counts as
     * ringing.
     */
    @Query("SELECT ringing FROM  participants WHERE meeting_id = :meetingId AND type = 'user' AND role = 'invitee'")
    fun isRingingForAnySingleUser(meetingId: String): Flow<List<Boolean?>>

    /**
     * There is no type filter, so any non-silent row with role 'co_host' contributes its id.
     */
    @Query("SELECT id FROM participants WHERE meeting_id = :meetingId AND member_type != 'silent' AND role == 'co_host'")
    fun getCohostUserIds(meetingId: String): List<String>

    @Query("SELECT id FROM participants WHERE meeting_id = :meetingId AND member_type != 'silent' AND( role == 'co_host' OR role == 'host')")
    fun getHostAndCohostUserIds(meetingId: String): List<String>

    /**
     * Demotes every co-host in the meeting to member in one statement.
     */
    @Query("UPDATE participants SET role = 'member' WHERE meeting_id = :meetingId AND type = 'user' AND role = 'co_host' ")
    suspend fun removeAllCohost(meetingId: String)

    @Query("SELECT * FROM participants WHERE meeting_id = :meetingId AND id = :currentUserId AND type = 'user' limit 1")
    fun getCurrentUser(currentUserId: String, meetingId: String): Flow<ParticipantsEntity?>

    /**
     * Users in excludedIds keep their mic status. An empty list excludes nobody, because NOT IN ()
     * matches every row.
     */
    @Query("UPDATE participants SET mic_status = :enableAudio WHERE meeting_id = :meetingId AND type = 'user' AND id NOT IN (:excludedIds)")
    suspend fun updateAllMicStatus(meetingId: String, enableAudio: Boolean, excludedIds: List<String>)

    /**
     * Empties the whole table, across all meetings.
     */
    @Query("DELETE FROM participants")
    suspend fun clear()
}
