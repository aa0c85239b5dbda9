package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices

// For listening to events related to videoRenderer
interface VideoRendererListener {

    // Called when the first video frame has been received.
    fun onFirstFrameReceived()

    // Called when the resolution or rotation of the delivered video frames changes.
    fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int)

}
