/*
 * Creates a camera video track from a capture spec via the meeting repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.av_core.webrtcconnection.VideoCaptureSpec
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class CreateVideoTrackUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(videoCaptureSpec: VideoCaptureSpec): MeetingVideo? {
        // Null covers both an unset repository and a null track from it.
        return meetingRepository?.createCameraVideoTrack(videoCaptureSpec)
    }
}
