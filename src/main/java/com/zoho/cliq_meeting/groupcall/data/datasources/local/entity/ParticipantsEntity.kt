package com.zoho.cliq_meeting.groupcall.data.datasources.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index lets one id appear more than once in a meeting only under different type
 * values. A row repeating all three values conflicts with the index.
 */
@Entity(
    tableName = "participants",
    indices = [Index(value = ["meeting_id", "id","type"], unique = true)]
)
/**
 * pkId defaults to 0, so Room generates the key on insert. The column "type" stores
 * participantStageType, not memberType. audio_weight and stage_position carry SQL defaults of 0
 * and 10, matching their Kotlin defaults.
 */
data class ParticipantsEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "pk_id")
    val pkId: Int = 0,

    @ColumnInfo(name = "meeting_id")
    val meetingId: String,

    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "description")
    val description: String?,

    @ColumnInfo(name = "type")
    val participantStageType: String,

    @ColumnInfo(name = "member_type")
    val memberType: String,

    @ColumnInfo(name = "role")
    val role: String,

    @ColumnInfo(name = "mic_status")
    val micStatus: Boolean,

    @ColumnInfo(name = "un_mute_mic_restricted")
    val micUnMuteRestricted: Boolean,

    @ColumnInfo(name = "camera_status")
    val cameraStatus: Boolean,

    @ColumnInfo(name = "hold_status")
    val holdStatus: Boolean,

    @ColumnInfo(name = "speaking")
    val speaking: Boolean,

    @ColumnInfo(name = "ringing")
    val ringing: Boolean,

    @ColumnInfo(name = "added_time")
    val addedTime: Long = 0,

    @ColumnInfo(name = "audio_weight", defaultValue = "0")
    val audioWeight: Int = 0,

    @ColumnInfo(name = "stage_position", defaultValue = "10")
    val stagePosition: Int = 10,

    @ColumnInfo(name = "stream_id")
    val streamId: String? = null,

    @ColumnInfo(name = "gesture_name")
    val gestureName: String = "no_vote",

    @ColumnInfo(name = "grid_stream_id")
    val gridStreamId: String? = null,

    @ColumnInfo(name = "grid_page_number")
    val gridPageNumber: Int = 0,

    @ColumnInfo(name = "grid_video_available")
    val gridVideoAvailable: Boolean = false,

    @ColumnInfo(name = "stage_video_available")
    val stageVideoAvailable: Boolean = false,

)
