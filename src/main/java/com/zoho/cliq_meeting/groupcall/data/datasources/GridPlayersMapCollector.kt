/*
 * Builds a list of GridPlayer values from each list of participant rows that an upstream flow
 * emits, and forwards it downstream, one output list per input. GridPlayersMappingFlow creates one
 * per collection. The repository supplies the current user's id, which swaps that row's name for
 * the localized "you" text, and the media connection data source, which resolves a video from each
 * grid stream id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.GridPlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class GridPlayersMapCollector(
    private val collector: FlowCollector<List<GridPlayer>>,
    private val repository: MeetingRepository
) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit a List of ParticipantsEntity. A value that is not a List fails this
        // cast, and an empty list yields an empty player list.
        val entities = value as List<ParticipantsEntity>
        val players = mutableListOf<GridPlayer>()
        // Roles are matched exactly, and a null or unknown role becomes INVITEE here, whereas
        // RoleMapCollector falls back to MEMBER.
        entities.forEach { entity ->
            players.add(GridPlayer(
                id = entity.id,
                name =
                    if (entity.id == repository.userID) {
                        CliqMeeting.context.getString(R.string.meeting_you_text)
                    } else {
                        entity.name
                    },
                role = when ((entity.role)) {
                    "member" -> Role.MEMBER
                    "host" -> Role.HOST
                    "co_host" -> Role.CO_HOST
                    else -> Role.INVITEE
                },
                micStatus = entity.micStatus,
                cameraStatus = entity.cameraStatus,
                speaking = entity.speaking,
                meetingVideo =
                entity.gridStreamId?.let {
                    // Reached only when the row has a grid stream id; otherwise meetingVideo is
                    // null.
                    repository.mediaConnectionDataSource.getMeetingVideo(it)
                }
                ,
                streamId = entity.streamId,
                // The gesture name is matched as-is against the lowercased gesture names
                gestureName = when(entity.gestureName){
                    "NO".lowercase(Locale.ENGLISH)-> GestureName.NO
                    "YES".lowercase(Locale.ENGLISH)-> GestureName.YES
                    "TIMEOUT".lowercase(Locale.ENGLISH)-> GestureName.TIMEOUT
                    "FAST".lowercase(Locale.ENGLISH)-> GestureName.FAST
                    "SLOW".lowercase(Locale.ENGLISH)-> GestureName.SLOW
                    else ->GestureName.NO_VOTE
                }
            ))
        }
        // Emitted once, after every row is mapped, so downstream never sees a partial list.
        collector.emit(players)
    }
}
