/*
 * Models the three calendar event kinds as parcelable singleton objects, each supplying a drawable
 * and a string resource for display. The companion converts entity type strings to these objects
 * and back, and builds the list of types a user may pick. That list depends on the group call
 * flags in the user's client sync configuration.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupVideoCallEnabled
import kotlinx.parcelize.Parcelize

sealed class EventType:Parcelable {

    companion object{

        /**
         * A null or unrecognized string falls back to FaceToFaceMeeting, including
         * "event_management" and "normal_event", so a round trip through getStringValue does not
         * keep that distinction.
         */
        fun getEventType(entityType:String?):EventType{
            return when(entityType){
                "video_conference"-> VideoMeeting
                "audio_conference"-> AudioMeeting
                else-> FaceToFaceMeeting
            }
        }
        /**
         * Face-to-face is always first. Audio and video are appended only when their group call
         * module is enabled or that type is already selected, so a preselected type stays in the
         * list even when its module is off.
         */
        fun getEventTypes(cliqUser: CliqUser,selectedEventType: EventType?):List<EventType>{
            val eventTypes= arrayListOf<EventType>()
            eventTypes.add(FaceToFaceMeeting)
            val clientSyncConfiguration=ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
            if(clientSyncConfiguration.moduleConfig.isGroupAudioCallEnabled()||selectedEventType is AudioMeeting)
                eventTypes.add(AudioMeeting)
            if(clientSyncConfiguration.moduleConfig.isGroupVideoCallEnabled()||selectedEventType is VideoMeeting)
                eventTypes.add(VideoMeeting)
            return eventTypes
        }
        fun getDefaultValue(): EventType =
            FaceToFaceMeeting

        /**
         * Only the face-to-face case reads the flag. For example, (FaceToFaceMeeting, true) yields
         * "event_management" and (FaceToFaceMeeting, false) yields "normal_event", while the call
         * types ignore the flag.
         */
        fun getStringValue(eventType:EventType, isEventManagementEnabled: Boolean)=
            when(eventType){
            is VideoMeeting-> "video_conference"
            is AudioMeeting-> "audio_conference"
            else-> when (isEventManagementEnabled) {
                true -> "event_management"
                else -> "normal_event"
            }
        }
    }

    @get:DrawableRes
    abstract val drawableResId: Int

    @get:StringRes
    abstract val contentResId: Int

    @Parcelize
    object FaceToFaceMeeting:EventType(){
        override val drawableResId: Int
            get() = R.drawable.ic_outline_people_outline_24
        override val contentResId: Int
            get() = R.string.face_to_face
    }

    @Parcelize
    object AudioMeeting:EventType(){
        override val drawableResId: Int
            get() = R.drawable.ic_outline_call_24
        override val contentResId: Int
            get() = R.string.audio_meeting
    }

    @Parcelize
    object VideoMeeting:EventType(){
        override val drawableResId: Int
            get() = R.drawable.ic_outline_videocam_24
        override val contentResId: Int
            get() = R.string.video_meeting
    }

}

/**
 * True for both call-based types, so face-to-face is the only kind that is not an online meeting.
 */
val EventType.isOnlineMeeting: Boolean
    get() = this is EventType.AudioMeeting || this is EventType.VideoMeeting
