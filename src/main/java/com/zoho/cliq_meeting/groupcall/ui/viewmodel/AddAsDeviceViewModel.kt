package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.av_core.AVResult
import com.zoho.av_core.constants.AudioSource
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A factory that returns null means that collection is skipped.
 */
class AddAsDeviceViewModel(
    private val isUnMuteRestrictedUseCase: () -> Flow<Boolean>?,
    private val _getBluetoothDevice: () -> Flow<String>?,
    private val _getCurrentAudioState: () -> Flow<AudioSource>?
) : ViewModel() {

    // ----------------------
    // Backing states
    // ----------------------

    val _isHostRestrictedUnMute = MutableStateFlow(false)

    // ----------------------
    // Public API
    // ----------------------
    fun onHostRestrictedChanged(scope: CoroutineScope, isHostRestrictedVal: Boolean) {
        // Collectors start only when the flag is true. A false value neither starts nor stops
        // anything.
        if (isHostRestrictedVal) {
            scope.launch(Dispatchers.IO) { compactMapperFlow() }
            scope.launch(Dispatchers.IO) { getBluetoothDevice() }
            scope.launch(Dispatchers.IO) { collectSelectedAudioSource() }
            scope.launch(Dispatchers.IO) { collectSpeakingState() }
            scope.launch(Dispatchers.IO) { playbackState() }
            scope.launch(Dispatchers.IO) { isMyHand() }
            scope.launch(Dispatchers.IO) { mhand_position() }
            // Runs in viewModelScope, not the given scope, so these collectors last until the
            // ViewModel is cleared.
            initAudioManager()
            scope.launch(Dispatchers.IO) { collectHostRestrictedUnMute() }
            getMuteAllUnMuteAllSnackBarStatus()
        }
    }

    /**
     * Starts collecting the Bluetooth device name and the current audio source.
     */
    fun initAudioManager() {
        viewModelScope.launch {
            launch { collectBluetoothDevice() }
            launch { collectCurrentAudioState() }
        }
    }

    // ----------------------
    // Flow collectors (private)
    // ----------------------

    /**
     * Collects host “restricted unmute” flag from internal use-case.
     */
    private suspend fun collectHostRestrictedUnMute() = isUnMuteRestrictedUseCase()?.collect { rs ->
        _isHostRestrictedUnMute.value = rs
    }

    /**
     * Collects the connected Bluetooth device name.
     * Updates [bluetoothDeviceName].
     */
    private suspend fun collectBluetoothDevice() = _getBluetoothDevice()?.collect { device ->
        bluetoothDeviceName.value = device
    }

    /**
     * Collects current audio source state.
     * Updates [selectedAudioSource].
     */
    private suspend fun collectCurrentAudioState() = _getCurrentAudioState()?.collect { state -> selectedAudioSource.value = state }

    fun initTimer(startTime: Long): Flow<String> = flow {
        var time = (CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis()) - startTime
        // Elapsed time is read once from the server clock, falling back to the device clock, and
        // then advanced by one second per tick rather than re-read. The loop ends when
        // viewModelScope is cancelled, or earlier when the collector cancels, since delay is
        // cancellable.
        while (viewModelScope.isActive) {
            val sb = StringBuilder()
            // Hours are shown only when non-zero: 125000 ms gives "02:05", 3725000 ms gives
            // "01:02:05".
            if (TimeUnit.MILLISECONDS.toHours(time) != 0L) {
                sb.append(String.format("%02d:", TimeUnit.MILLISECONDS.toHours(time)))
            }
            sb.append(
                String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(time)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(time)
                    )
                )
            )
            // Emitting before the delay shows the first value at once, not after one second.
            emit(sb.toString())
            time += 1000

            delay(1000)
        }
    }

    fun onMicClicked(res: AVResult<Unit>) {
        viewModelScope.launch {
            showMicResult(res)
        }
    }

    private suspend fun showMicResult(res: AVResult<Unit>) {
        showToast(CliqMeeting, res.message?.let { getAPIToastMsg(it) }, 0)
    }


    fun readBuffer() {
        viewModelScope.launch {
            // Each call starts its own reset, and earlier calls are not cancelled, so isSpeaking
            // turns false three seconds after every call.
            delay(3000)
            isSpeaking.value = false
        }
    }

}
