/*
 * Lists seventeen meeting feature flags, from co-host and recording to speech detection.
 */
package com.zoho.cliq_meeting.groupcall.domain.constants

enum class MeetingFeature {
    CO_HOST,RECORDING,PERMISSIONS,PANELLIST,ASSIGN_HOST,FILE_LOG,
    STREAMING,GESTURES,CREATETHREAD,WHITEBOARD,MUTEALL,ADDDEVICE,
    USECALLIDFORSTREAM,AUDIOMEETING,VIDEOMEETING,GRIDSWITCH,SPEECHDETECTION
}
