package com.zoho.cliq_meeting.groupcall.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.SpeechDetectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Function to handle speech listening and detection (continuous)
suspend fun speechListeningCheck(
    scope: CoroutineScope,
    addAsDeviceViewmodel: AddAsDeviceViewModel,
    activity: Activity,
    context: Context
) {
    // Stops only while the state is Listening, so repeated calls when unmuted or restricted do
    // nothing more.
    if ((!addAsDeviceViewmodel.micMuted.value || addAsDeviceViewmodel.isHostRestrictedUnMute.value) && addAsDeviceViewmodel.state === SpeechDetectionState.Listening) {
        // Stop listening when the mic is unmuted or unmute is restricted by the host
        // Make sure listening is stopped when not needed
        scope.launch(Dispatchers.IO) {
            addAsDeviceViewmodel.stopSpeechListening()
        }

    } else {
        // Start listening when attendee mic is muted and speech detection is enabled
        if (addAsDeviceViewmodel.micMuted.value && addAsDeviceViewmodel.state === SpeechDetectionState.NONE) {
            // Check if we have microphone permission and speech detection is enabled
            val hasMicPermission = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED

            // Silent members and host-restricted unmute skip listening
            if (hasMicPermission && addAsDeviceViewmodel.isSpeechDetectionEnabled.value && addAsDeviceViewmodel.currentMemberType.value != MemberType.SILENT && !addAsDeviceViewmodel.isHostRestrictedUnMute.value) {
                // Initialization and start share one coroutine so the recorder is always set up
                // before listening begins.
                scope.launch(Dispatchers.IO) {
                    // Make sure the audio recorder is initialized before starting listening
                    addAsDeviceViewmodel.initializeAudioRecorder(context)
                    addAsDeviceViewmodel.startSpeechListening()
                }
            }
        }
    }
}
