/*
 * Wraps the meeting audio manager setup in one run call.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

class AudioManagerInit {
    fun run() {
        CliqMeeting.initAudioManager()
    }
}
