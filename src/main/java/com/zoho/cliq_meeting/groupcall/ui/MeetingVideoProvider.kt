/*
 * Wraps one fixed MeetingVideo in a provider that returns it on every call.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.av_core.webrtcconnection.MeetingVideo

internal class MeetingVideoProvider(private val video: MeetingVideo): Function0<MeetingVideo?>{
    override fun invoke(): MeetingVideo? {
        return video
    }
}
