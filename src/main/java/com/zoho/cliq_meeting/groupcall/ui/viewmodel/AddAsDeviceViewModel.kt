/*
 * Backs a meeting screen: it copies meeting data from the shared meeting repository into Compose
 * states and runs a local speech detector on the microphone. Repository flows are collected in
 * coroutines started by init or onHostRestrictedChanged, and each one writes its emissions into a
 * mutableStateOf that the UI reads. User actions such as mic toggles, audio route changes,
 * snackbar dismissals and leaving go back through use cases or the repository on the IO
 * dispatcher. Speech detection needs initializeAudioRecorder, then startSpeechListening. After
 * that, the recorder's periodic callback runs readBuffer each period, and stopSpeechListening or
 * onCleared stops and releases the recorder.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.serverTime
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.av_core.AVResult
import com.zoho.av_core.constants.AudioSource
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingFeature
import com.zoho.cliq_meeting.groupcall.domain.usecases.EndMeetingUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetBluetoothDeviceUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCurrentAudioStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCurrentUserMemberTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingStartingTimeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingTitleUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetParticipantsCountUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetUnMuteRestrictedStatus
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateCurrentAudioStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateMicStatusUseCase
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import java.util.concurrent.TimeUnit
import kotlin.math.log10
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AddAsDeviceViewModel : ViewModel() {

    // ----------------------
    // Backing states
    // ----------------------

    val _isHostRestrictedUnMute = mutableStateOf(false)

    // ----------------------
    // Public API
    // ----------------------
    fun onHostRestrictedChanged(scope: CoroutineScope, isHostRestrictedVal: Boolean) {
        // Nothing starts for false. Each call with true starts another full set of collectors, and
        // nothing here cancels the earlier ones.
        if (isHostRestrictedVal) {
            // These coroutines belong to the caller's scope, so they end when that scope is
            // cancelled.
            scope.launch(Dispatchers.IO) { collectParticipantsCount() }
            scope.launch(Dispatchers.IO) { collectBluetoothDevice() }
            scope.launch(Dispatchers.IO) { collectCurrentAudioState() }
            scope.launch(Dispatchers.IO) { collectMicStatus(this) }
            scope.launch(Dispatchers.IO) { collectMeetingTimer() }
            scope.launch(Dispatchers.IO) { collectMeetingTitle() }
            scope.launch(Dispatchers.IO) { collectCurrentMemberType(this) }
            // initAudioManager and the snackbar collectors run in viewModelScope instead, so they
            // outlive the caller's scope until the view model is cleared. They write the same
            // states as the collectors above.
            initAudioManager()
            scope.launch(Dispatchers.IO) { collectHostRestrictedUnMute() }
            getMuteAllUnMuteAllSnackBarStatus()
        }
    }

    /**
     * Starts collecting the Bluetooth device name and the current audio source.
     */

    private fun initAudioManager() {
        // The two flows never finish, so each is collected in its own child coroutine; collecting
        // them one after the other would never reach the second. A null flow from a use case ends
        // only that child.
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                // Null audio states are skipped, so the last known source stays selected.
                _getCurrentAudioState.invoke()?.collectLatest {
                    if (it != null) selectedAudioSource.value = it
                }
            }
            launch(Dispatchers.IO) {
                _getBluetoothDevice.invoke()?.collectLatest {
                    // A null device name is stored as an empty string, so the state itself is
                    // never null.
                    bluetoothDeviceName.value = it ?: ""
                }
            }
        }
    }


    /**
     * The call suspends for as long as the flow lasts, and returns null at once when the use case
     * gives no flow.
     */
    private suspend fun collectHostRestrictedUnMute() = isUnMuteRestrictedUseCase()?.collect { rs ->
        _isHostRestrictedUnMute.value = rs
    }

    /**
     * Collects the connected Bluetooth device name.
     * Updates [bluetoothDeviceName].
     */

    private suspend fun collectBluetoothDevice() = _getBluetoothDevice()?.collect { device ->
        bluetoothDeviceName.value = device ?: ""
    }

    /**
     * Collects current audio source state.
     * Updates [selectedAudioSource].
     */

    private suspend fun collectCurrentAudioState() = _getCurrentAudioState()?.collect { state -> if (state != null) selectedAudioSource.value = state }

    /**
     * Elapsed time is read from the clock only once and then advanced by 1000 ms per tick, so the
     * shown value follows the delay loop rather than the clock. The loop stops when viewModelScope
     * is cancelled or the collector is cancelled at delay.
     */
    fun initTimer(startTime: Long): Flow<String> = flow {
        var time = (CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis()) - startTime
        while (viewModelScope.isActive) {
            val sb = StringBuilder()
            // The hours field appears only from one hour on. For example, 3,725,000 ms gives hours
            // 1, minutes 62 - 60 = 2 and seconds 3725 - 3720 = 5, so "01:02:05", while 125,000 ms
            // gives "02:05".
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
            // The first value is emitted before any delay, so the timer shows at once.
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
        // A null message is passed on as null and is not mapped by getAPIToastMsg.
        CliqMeeting.showToast(res.message?.let { getAPIToastMsg(it) }, 0)
    }

    fun readBuffer() {
        // Any exception while reading or decoding is printed and dropped, so later periodic
        // notifications still start new reads.
        try {
            val readSize = audioRecorder?.read(buffer, 0, buffer.size)
            // The full buffer size is added whatever readSize reports, and startSpeechListening
            // resets it.
            payloadSize += buffer.size
            // The peak is taken over the whole buffer, so with 1920 bytes it covers 960 samples,
            // or one 120 ms period.
            amplitude = getAmplitudeLevels(getAmplitudesFromBytes(buffer)).toFloat()
            // 20*log10 of the peak sample, e.g. a peak of 3162 gives about 70, the starting
            // threshold, and 32767 gives about 90.3. A peak of 0 is taken as 0.
            val decibel = if (amplitude > 0f) 20 * log10(amplitude) else 0f
            // A null result (no recorder) or a zero or negative AudioRecord status code leaves the
            // threshold, the score and isSpeaking unchanged.
            if (readSize != null && readSize > 0) {
                // Recalibrates the threshold from the average of every 25 reads
                if (count in 0 until 25) {
                    averageDecibel += decibel
                    count++
                } else {
                    // This runs on the read after 25 have been summed, and that read's own decibel
                    // is not added. An average of 60 gives a threshold of 67, and any average of
                    // 80 or more sets it to 90.
                    averageDecibel /= 25f
                    thresholdDecibel = if (averageDecibel < 80f) averageDecibel + 7 else 90f
                    averageDecibel = 0f
                    count = 0
                }
                // After a recalibration, count is 0, so the score resets. The score therefore
                // counts loud reads inside one window of 25, which is about 3 s at 120 ms per
                // read.
                if (count in 1..25) {
                    if (decibel > thresholdDecibel) {
                        speechScore++
                    }
                } else {
                    speechScore = 0
                }
                // Triggering needs at least 6 reads strictly above the threshold in the window,
                // this read at or above it, and no speaking flag already set. Resetting the score
                // means the next trigger needs another 6 loud reads.
                if (decibel >= thresholdDecibel && !isSpeaking.value && speechScore > 5) {
                    speechScore = 0
                    viewModelScope.launch(Dispatchers.Main) {
                        isSpeaking.value = true
                        // The flag is cleared after 3 s without checking for newer speech, so it
                        // stays up for at most 3 s after each trigger.
                        launch(Dispatchers.IO) {
                            delay(3000)
                            isSpeaking.value = false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Every use case is built from the repository that CliqMeeting holds when this view model is
     * constructed.
     */
    private val _updateMicStatusUseCase = UpdateMicStatusUseCase(CliqMeeting.meetingRepository)

    private var _updateCurrentAudioState = UpdateCurrentAudioStateUseCase(CliqMeeting.meetingRepository)

    private var _getBluetoothDevice = GetBluetoothDeviceUseCase(CliqMeeting.meetingRepository)

    private var _getCurrentAudioState = GetCurrentAudioStateUseCase(CliqMeeting.meetingRepository)

    val _getMeetingTitleUseCase = GetMeetingTitleUseCase(CliqMeeting.meetingRepository)

    val _getMeetingStartTimeUseCase = GetMeetingStartingTimeUseCase(CliqMeeting.meetingRepository)

    val _getParticipantsCount = GetParticipantsCountUseCase(CliqMeeting.meetingRepository)

    private val _endMeetingUseCase = EndMeetingUseCase(CliqMeeting.meetingRepository)

    val _getCurrentUserMemberTypeUseCase = GetCurrentUserMemberTypeUseCase(CliqMeeting.meetingRepository)

    /**
     * Starts true only when a repository exists and reports micStatus false; with no repository,
     * null == false gives false.
     */
    var micMuted = mutableStateOf(CliqMeeting.meetingRepository?.micStatus == false)

    val enabled = mutableStateOf(true)

    var bluetoothDeviceName = mutableStateOf("")

    var selectedAudioSource = mutableStateOf(AudioSource.EARPHONE)

    /**
     * These placeholder values show until the title and participant count flows first emit.
     */
    var meetingTitle = mutableStateOf("test Title")

    var meetingTimer = mutableStateOf("00:00")

    var participantsCount = mutableStateOf(10)

    var currentMemberType = mutableStateOf(MemberType.ACTIVE)

    /**
     * Stays true until the audio downstream state reports connected, and stays true for good if
     * there is no repository.
     */
    val showLoading = mutableStateOf(true)

    // Set once the disabled-mic popup has been shown to a restricted member.
    var mutingPopupShown = mutableStateOf(false)

    var muteAllSnackbarVisibleState = mutableStateOf(false)

    var unMuteAllSnackbarVisibleState = mutableStateOf(false)

    var unMuteRestrictedSnackbarVisibleState = mutableStateOf(false)

    /**
     * Only the SPEECHDETECTION entry is used. If it appears more than once, the last one wins; if
     * it is absent, the flag stays false.
     */
    fun getEnabledMeetingFeatures() {
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.meetingFeatureConfigurations?.forEach {
                when (it.feature) {
                    MeetingFeature.SPEECHDETECTION -> isSpeechDetectionEnabled.value = it.status
                    else -> {}
                }
            }
        }
    }


    /**
     * The three flags are collected at the same time because each flow suspends for its whole
     * life. The dismiss methods below write false to the repository, not to these states.
     */
    private fun getMuteAllUnMuteAllSnackBarStatus(){
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                CliqMeeting.meetingRepository?.muteAllSnackBarStatus?.collect {
                    muteAllSnackbarVisibleState.value = it
                }
            }
            launch(Dispatchers.IO) {
                CliqMeeting.meetingRepository?.unMuteAllSnackBarStatus?.collect {
                    unMuteAllSnackbarVisibleState.value = it
                }
            }
            launch(Dispatchers.IO) {
                CliqMeeting.meetingRepository?.unRestrictedSnackBarStatus?.collect {
                    unMuteRestrictedSnackbarVisibleState.value = it
                }
            }
        }
    }

    /**
     * Collectors are started in a nested child, so the outer coroutine goes straight on to collect
     * the audio downstream state alongside them.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                this.launch {
                    _getParticipantsCount.invoke()?.collectLatest {
                        participantsCount.value = it
                    }
                }
                this.launch {
                    _getCurrentUserMemberTypeUseCase.invoke()?.collectLatest {
                        if (it != null) currentMemberType.value = it
                    }
                }
                this.launch {
                    // The start time is read once, so later changes to it are not shown. A missing
                    // or zero start time shows 00:00.
                    initTimer(_getMeetingStartTimeUseCase()?.takeIf { it > 0L } ?: (CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis())).collectLatest {
                        meetingTimer.value = it
                    }
                }
                this.launch {
                    _getMeetingTitleUseCase.invoke()?.collectLatest {
                        meetingTitle.value = it
                    }
                }
                // These three helpers launch into viewModelScope themselves, so the wrapping
                // launch returns at once and their collectors are not children of this job.
                this.launch { initAudioManager() }
                this.launch { getMuteAllUnMuteAllSnackBarStatus() }
                this.launch { getEnabledMeetingFeatures() }
                this.launch { collectMicStatus(this) }

                // This does the same work as collectHostRestrictedUnMute, so combined with
                // onHostRestrictedChanged(true) two collectors write the flag.
                this.launch{
                    isUnMuteRestrictedUseCase()?.collect{
                        _isHostRestrictedUnMute.value = it
                    }
                }
            }
            // Each emission switches to Main to update the loading flag.
            CliqMeeting.meetingRepository?.audioDownStreamConnectedState?.collect { connected ->
                launch(Dispatchers.Main) {
                    showLoading.value = !connected
                }
            }
        }
    }

    /**
     * This is the same state object, shown as read-only State, so readers see every write from
     * either collector.
     */
    val isHostRestrictedUnMute: State<Boolean> = _isHostRestrictedUnMute

    fun closeMeetingService() {
        // Does nothing when there is no shared service instance.
        MeetingService.sharedInstance?.stopService()
    }

    fun dismissMuteSnackBar() {
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.updateMuteAllSnackBarStatus(false)
        }
    }

    fun dismissUnMuteRestrctSnackBar() {
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.updateUnMuteRestrictedSnackBarStatus(false)
        }
    }

    fun dismissUnMuteSnackBar() {
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.updateUnMuteAllSnackBarStatus(false)
        }
    }

    /**
     * The actual update runs two launches deep, so the call returns at once. Two quick calls on
     * the IO dispatcher are not ordered against each other.
     */
    fun updateCurrentAudioState(audioSource: AudioSource) {
        viewModelScope.launch(Dispatchers.IO) {
            updateOutputAudioSource(audioSource)
        }
    }

    fun updateOutputAudioSource(audioSource: AudioSource) {
        viewModelScope.launch(Dispatchers.IO) {
            _updateCurrentAudioState.invoke(audioSource)
        }
    }

    fun onMicClicked() {
        // This runs in CliqMeeting's scope rather than viewModelScope, so the request still
        // completes after this view model is cleared.
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            if (currentMemberType.value != MemberType.ACTIVE) {
                return@launch
            }
            // The current micMuted value is sent as it is; this method never changes micMuted, and
            // an ERROR result is only logged.
            val result = _updateMicStatusUseCase.invoke(micMuted.value)
            if (result?.status == AVResult.Status.ERROR) {
                launch(Dispatchers.Main) {
                    Log.e("AddAsDeviceViewModel", result.toString())
                }
            }
        }
    }

    fun removeAsDevice() {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            // This runs in CliqMeeting's scope, so it is not cancelled with this view model.
            _endMeetingUseCase.invoke(false)
        }
    }

    //Speech Detection Configurations
    private lateinit var buffer: ByteArray

    private var payloadSize = 0

    /**
     * Peak sample magnitude of the latest read, from 0 to 32768.
     */
    var amplitude = 0f

    private var amplitudeRatio = 0f

    /**
     * Number of reads summed in the current window, from 0 to 25.
     */
    var count = 0

    /**
     * Reads strictly above the threshold in the current window.
     */
    var speechScore = 0

    /**
     * Holds a running sum of decibels until the window ends, then briefly the average.
     */
    var averageDecibel = 0f

    private var job: Job? = null

    var prevAmp =0f

    var mAudioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION

    /**
     * Property initializers run in declaration order, so the derived sizes below must stay after
     * the fields they read.
     */
    var sampleRate =  8000

    var channelConfiguration = AudioFormat.CHANNEL_IN_MONO

    var audioFormat = AudioFormat.ENCODING_PCM_16BIT

    /**
     * Buffer sizing and getAmplitudesFromBytes assume 2 bytes per sample, matching
     * ENCODING_PCM_16BIT.
     */
    var mBitsPerSample = 16

    private var nChannels = 1

    /**
     * 8000 × 120 / 1000 = 960 frames, so one notification every 120 ms.
     */
    var mPeriodInFrames = sampleRate * TIMER_INTERVAL / 1000

    /**
     * 960 × 2 × 1 × 16 / 8 = 3840 bytes, which is two periods of recorder buffer.
     */
    var mBufferSize = mPeriodInFrames * 2 * nChannels * mBitsPerSample / 8

    private var audioRecorder: AudioRecord? = null

    /**
     * Moves from NONE to INITIALIZING in initializeAudioRecorder, to Listening in
     * startSpeechListening, and back to NONE in stopSpeechListening.
     */
    var state = SpeechDetectionState.NONE

    var isSpeaking = mutableStateOf(false)

    var isSpeechDetectionEnabled = mutableStateOf(false)

    private val isUnMuteRestrictedUseCase = GetUnMuteRestrictedStatus(CliqMeeting.meetingRepository)

    /**
     * Starts at 70 and is recalibrated once per window to the average plus 7, capped at 90.
     */
    var thresholdDecibel = 70f

    // Decodes little-endian 16-bit PCM samples
    private fun getAmplitudesFromBytes(bytes: ByteArray): IntArray {
        // The input length must be even; the buffer sizes used here always are.
        val amplitudes = IntArray(bytes.size / 2)
        var i = 0
        while (i < bytes.size) {
            // For example, bytes 0x34, 0x12 give 0x1234 = 4660, and bytes 0x00, 0x80 give 0x8000,
            // which toShort turns into -32768.
            amplitudes[i / 2] = (bytes[1 + i].toInt() and 0xff).shl(8).or(bytes[i].toInt() and 0xff).toShort().toInt()
            i += 2
        }
        return amplitudes
    }

    fun initializeAudioRecorder(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        // If the platform minimum is larger, it replaces the buffer size. The period then becomes
        // half the buffer in frames: a minimum of 4096 bytes gives 1024 frames.
        if (mBufferSize < AudioRecord.getMinBufferSize(
                sampleRate,
                channelConfiguration, audioFormat
            )
        ) {
            mBufferSize =
                AudioRecord.getMinBufferSize(sampleRate, channelConfiguration, audioFormat)
            mPeriodInFrames = mBufferSize / (2 * mBitsPerSample * nChannels / 8)
        }
        // Without RECORD_AUDIO, the call returns after the audio mode has already been set.
        // audioRecorder stays null, buffer is never assigned, and state is unchanged.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {

            return
        }
        audioRecorder =
            AudioRecord(
                mAudioSource, sampleRate, channelConfiguration, audioFormat, mBufferSize
            )
        // The listener fires only while recording, once per positionNotificationPeriod frames.
        audioRecorder!!.setRecordPositionUpdateListener(updateListener)

        audioRecorder?.positionNotificationPeriod = mPeriodInFrames

        // Sized for exactly one period: 960 × 16 / 8 × 1 = 1920 bytes, so each callback reads one
        // period.
        buffer = ByteArray(mPeriodInFrames * mBitsPerSample / 8 * nChannels)
        state = SpeechDetectionState.INITIALIZING

    }

    /**
     * Reads run on IO outside the callback thread. The active-job check keeps one read at a time
     * on the shared counters.
     */
    private val updateListener = object : AudioRecord.OnRecordPositionUpdateListener {
        override fun onPeriodicNotification(recorder: AudioRecord) {
            // A notification starts a new read only when the previous one has finished, so
            // cancel() stops the one running read.
            if (job?.isActive == true) return
            job = viewModelScope.launch(Dispatchers.IO) {
                    readBuffer()
            }
        }

        override fun onMarkerReached(recorder: AudioRecord) {}
    }

    override fun onCleared() {
        super.onCleared()
        // The recorder is released here only while not NONE, because stopSpeechListening already
        // releases it and sets NONE.
        if (state!=SpeechDetectionState.NONE){
            job?.cancel()
            // AudioRecord.stop throws IllegalStateException on a recorder that is not initialized,
            // so it is called only when initialized.
            if(audioRecorder?.state == AudioRecord.STATE_INITIALIZED) {
                audioRecorder?.stop()
            }
            audioRecorder?.release()
        }
    }

    /**
     * Needs a successful initializeAudioRecorder first. The first blocking read's result is thrown
     * away; after that, periodic callbacks do the reading.
     */
    fun startSpeechListening(){
        payloadSize = 0
        audioRecorder?.startRecording()
        audioRecorder?.read(
            buffer,
            0,
            buffer.size
        )
        state = SpeechDetectionState.Listening
    }

    fun stopSpeechListening(){
        job?.cancel()
        // The state check keeps stop from throwing on an uninitialized recorder.
        if (audioRecorder?.state == AudioRecord.STATE_INITIALIZED) {
            audioRecorder?.stop()
        }
        // After release the recorder cannot record again, so initializeAudioRecorder must run
        // before the next startSpeechListening.
        audioRecorder?.release()
        isSpeaking.value = false
        state = SpeechDetectionState.NONE
    }

    /**
     * For example, samples -200 and 150 give 200. -32768 gives 32768, about 90.3 dB, and an empty
     * array gives 0.
     */
    private fun getAmplitudeLevels(data: IntArray): Int {
        var max = 0
        var min = 0
        for (element in data) {
            if (element > max) max = element
            if (element < min) min = element
        }
        // min starts at 0 and only falls, and max starts at 0 and only rises, so this returns the
        // largest sample magnitude, positive or negative.
        return max.coerceAtLeast(-min)
    }

    companion object {
        /**
         * Period length in milliseconds, used to derive mPeriodInFrames.
         */
        private const val TIMER_INTERVAL = 120
    }
}
