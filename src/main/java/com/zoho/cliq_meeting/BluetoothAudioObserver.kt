package com.zoho.cliq_meeting

import com.zoho.av_core.audiomanager.ZCAudioManager
import com.zoho.av_core.constants.AudioSource

/**
 * Observes changes in headset / Bluetooth / audio-focus state and syncs that to the repository.
 *
 * Behavior summary:
 * - When a headset is connected/disconnected: set output audio source to EARPHONE.
 * - When Bluetooth connects/disconnects:
 *     - Save Bluetooth connection state (and device name) into the repository.
 *     - If auto-switch is enabled:
 *         - on connect -> switch to BLUETOOTH
 *         - on disconnect -> switch to SPEAKER if the previous source was neither BLUETOOTH nor NONE
 * - Audio focus change events are ignored.
 */
internal class BluetoothAudioObserver() : ZCAudioManager.Observer {

    /**
     * Called when a wired headset is plugged in; sets the output audio source to EARPHONE.
     */
    override fun onHeadsetConnected() {
        CliqMeeting.meetingRepository?.updateOutputAudioSource(AudioSource.EARPHONE)
    }

    /**
     * Called when a wired headset is unplugged; also sets the output audio source to EARPHONE.
     */
    override fun onHeadsetDisconnected() {
        // Unplugging also selects EARPHONE rather than SPEAKER, the same call that
        // onHeadsetConnected makes.
        CliqMeeting.meetingRepository?.updateOutputAudioSource(AudioSource.EARPHONE)
    }

    /**
     * Audio focus changes are ignored.
     */
    override fun onAudioFocusChanged(focusChange: Int) {}

    /**
     * Called when Bluetooth connects/disconnects.
     *
     * @param isConnected True if BT is now connected; false if disconnected.
     * @param autoSwitchToBluetooth True if the app should switch the audio source automatically.
     * @param name Bluetooth device name.
     *
     * Steps:
     * 1) Save "is connected" + device name in the repository.
     * 2) If auto-switch is enabled:
     *    - If connected: set output source to BLUETOOTH.
     *    - If disconnected and the previous source was NOT BLUETOOTH and NOT NONE, switch to SPEAKER.
     */
    override fun onBluetoothChanged(
        isConnected: Boolean,
        autoSwitchToBluetooth: Boolean,
        name: String
    ) {
        // Connection state and device name are stored even when autoSwitchToBluetooth is false.
        CliqMeeting.meetingRepository?.updateBluetoothDevice(isConnected, name)

        if (autoSwitchToBluetooth) {
            if (isConnected) {
                // Switches to BLUETOOTH whatever the current source is.
                CliqMeeting.meetingRepository?.updateOutputAudioSource(AudioSource.BLUETOOTH)
            } else if (!isConnected)    {
                // If getAudioManager() returns null, both comparisons are against null and pass,
                // so SPEAKER is chosen.
                if (ZCAudioManager.getAudioManager()?.getPrevAudioSource() != AudioSource.BLUETOOTH &&
                    ZCAudioManager.getAudioManager()?.getPrevAudioSource() != AudioSource.NONE
                ) {
                    // A previous source of BLUETOOTH or NONE leaves the output route unchanged.
                    CliqMeeting.meetingRepository?.updateOutputAudioSource(AudioSource.SPEAKER)
                }
            }
        }
    }
}
