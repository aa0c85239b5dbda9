/*
 * Keeps one shared audio controller for calls that routes sound between earpiece, speaker and
 * Bluetooth SCO, tracks wired and Bluetooth headset connections, and requests audio focus. The
 * companion object holds the state every caller shares: the system AudioManager, the focus
 * request, the Bluetooth adapter, the headset profile proxy, the last device and the receiver.
 * initAudioManager must run first, or getAudioManager returns null and calls on systemAudioManager
 * do nothing. registerWiredHeadsetBluetoothReceiver then asks for the HEADSET profile proxy;
 * BluetoothServiceListener stores it and reports devices already connected, while the receiver
 * turns broadcasts into Observer callbacks through updateBluetooth. resetAudio drops the
 * singleton, so the next initAudioManager builds a new one.
 */
package com.zoho.av_core.audiomanager

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.zoho.av_core.constants.AudioSource

/**
 * The private constructor means instances come only from initAudioManager, which creates at most
 * one until resetAudio clears it.
 */
class ZCAudioManager private constructor() {

    /**
     * requestAudioFocus returns true at once while this is true, and releaseAudioFocus clears it.
     */
    private var hasFocus = false

    companion object {
        /**
         * Built once and reused, so its listener stays bound to the callbacks of the call that
         * built it until releaseAudioFocus sets this back to null.
         */
        private var audioFocusRequest : AudioFocusRequest? = null
        private var systemAudioManager: AudioManager? = null
        private var zcAudioManager: ZCAudioManager? = null
        private var zcBWHReceiver: BluetoothWiredHeadsetReceiver? = null
        private var bluetoothAdapter: BluetoothAdapter? = null
        private var bluetoothHeadset: BluetoothHeadset? = null
        private var bluetoothDevice: BluetoothDevice? = null

        /**
         * A second call does nothing, even with another context; the adapter may be null on
         * devices without Bluetooth, and then every Bluetooth step below is skipped through safe
         * calls.
         */
        fun initAudioManager(context: Context) {
            if (zcAudioManager == null) {
                zcAudioManager = ZCAudioManager()
                systemAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            }

        }

        /**
         * Null before initAudioManager and after resetAudio.
         */
        fun getAudioManager(): ZCAudioManager? {
            return zcAudioManager
        }

        /**
         * Reads the default adapter on each call, giving false when there is none.
         */
        fun isBluetoothEnabled(): Boolean {
            return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
        }

        @JvmStatic
        fun releaseAudioFocus() {
            // Below Android O nothing happens, so hasFocus is left as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest?.let {
                    systemAudioManager?.abandonAudioFocusRequest(it)
                }
                audioFocusRequest = null
                getAudioManager()?.hasFocus = false
            }
        }

        /**
         * Request audio focus from [systemAudioManager].
         */
        @JvmStatic
        fun requestAudioFocus(
            context: Context,
            callbacks: Observer,
            useDefaultAudioSource : Boolean = false
        ): Boolean {
            // Below Android O the method returns true without asking the system for focus.
            if(getAudioManager()?.hasFocus == true) {
                return true
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val audioAttribute = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    // Replaces the shared system manager with the one from this context, which
                    // releaseAudioFocus and the routing methods then use.
                    systemAudioManager = mAudioManager
                    // useDefaultAudioSource picks USAGE_MEDIA, otherwise
                    // USAGE_VOICE_COMMUNICATION; the attributes only matter when the request is
                    // first built, so a later call with the other flag reuses the old attributes.
                    if (useDefaultAudioSource) {
                        audioAttribute.setUsage(AudioAttributes.USAGE_MEDIA)
                    } else {
                        audioAttribute.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    }
                    val attributes = audioAttribute.build()
                    if (audioFocusRequest == null) {
                        audioFocusRequest =
                            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                                .setAudioAttributes(attributes)
                                .setOnAudioFocusChangeListener {
                                    callbacks.onAudioFocusChanged(it)
                                }
                                .build()
                    }

                    // The request was assigned just above when it was null, so it is non-null
                    // here.
                    val result = systemAudioManager?.requestAudioFocus(audioFocusRequest!!)
                    // Any result other than GRANTED, such as FAILED when another app holds
                    // exclusive focus, returns false.
                    if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        return false
                    }
                }
            }
            return true
        }
    }

    /**
     * Set by updateBluetooth and the service listener; read through isBluetoothConnected.
     */
    private var isBluetoothConnected = false
    private var isWiredHeadsetPluggedIn = false
    private var currentAudioSource: AudioSource = AudioSource.NONE
    private var prevAudioSource: AudioSource = AudioSource.NONE
    /**
     * True until a connected device is reported, then false; a disconnect, lost proxy or
     * unregister sets it back to true, and each Bluetooth callback passes its value so the
     * observer can decide whether to switch routes.
     */
    private var autoSwitchToBluetooth = true

    /**
     * Internal method to toggle BluetoothSco
     */
    private fun setBluetoothSco(on: Boolean) {
        // The start or stop only runs when the current SCO state differs, so repeated calls don't
        // restart SCO; with no system manager the comparison is false but each safe call does
        // nothing.
        if (!(systemAudioManager?.isBluetoothScoOn == on)) {
            if (on) {
                systemAudioManager?.startBluetoothSco()
                systemAudioManager?.isBluetoothScoOn = true
            } else {
                systemAudioManager?.stopBluetoothSco()
                systemAudioManager?.isBluetoothScoOn = false
            }
        }
    }

    /**
     * Internal method to toggle SpeakerPhone
     */
    private fun setSpeakerPhoneOn(on: Boolean) {
        // Writes only when the speakerphone state differs from the requested one.
        if (!(systemAudioManager?.isSpeakerphoneOn == on)) {
            systemAudioManager?.isSpeakerphoneOn = on
        }
    }

    /**
     * Get Current Audio State
     */
    fun getCurrentAudioSource(): AudioSource {
        return currentAudioSource
    }

    fun getPrevAudioSource(): AudioSource {
        return prevAudioSource
    }

    /**
     * HeadSet Connected Status
     */
    fun isWiredHeadsetPluggedIn(): Boolean {
        return isWiredHeadsetPluggedIn
    }

    /**
     * Bluetooth Connected Status
     */
    fun isBluetoothConnected(): Boolean {
        return isBluetoothConnected
    }

    /**
     * Internal method to update Bluetooth Status
     */
    private fun updateBluetooth(
        isConnected: Boolean,
        isDisconnected: Boolean,
        callbacks: Observer,
        bd: BluetoothDevice?
    ) {
        // If both flags are true, the connect branch wins and no disconnect is reported.
        if (isConnected) {
            isBluetoothConnected = true
            bluetoothDevice = bd
            // The observer gets the flag before it is cleared, so only the first connect after a
            // reset sees true; a null device or name falls back to the generic label.
            callbacks.onBluetoothChanged(true, autoSwitchToBluetooth, bd?.name?:"Bluetooth Device")
            if (autoSwitchToBluetooth) {
                autoSwitchToBluetooth = false
            }
        } else if (isDisconnected) {
            isBluetoothConnected = false
            autoSwitchToBluetooth = true
            // autoSwitchToBluetooth is always true in this callback because it was set just above.
            callbacks.onBluetoothChanged(false, autoSwitchToBluetooth, bd?.name?:"Bluetooth Device")
            // Closing and dropping the proxy here means the getConnectionState fallback in the
            // receiver yields no match until onServiceConnected runs again.
            if (bluetoothHeadset != null) {
                bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset)
            }
            bluetoothHeadset = null
            bluetoothDevice = null
        }
    }

    /**
     * Register BroadCast Receiver for bluetooth and wired headset
     */
    fun registerWiredHeadsetBluetoothReceiver(context: Context, callbacks: Observer) {
        zcBWHReceiver = BluetoothWiredHeadsetReceiver(callbacks)
        val intentFilter = IntentFilter()
        intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG)

        // Establish connection to the proxy.
        intentFilter.let {
            // Bluetooth headset actions are added only when the proxy request is accepted; with no
            // adapter the result is null, not true, so only wired headset plugs are received.
            if (bluetoothAdapter?.getProfileProxy(context, BluetoothServiceListener(context,callbacks), BluetoothProfile.HEADSET) == true) {
                intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            }
        }
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver gets the current plug state
        // straight after registering.
        context.registerReceiver(zcBWHReceiver, intentFilter)
    }

    /**
     * This will reset the current mode of audio
     */
    fun resetAudio() {
        // Restores normal mode, stops SCO and the speaker, then drops the system manager and the
        // singleton; releaseAudioFocus must run before this, since afterwards it has no manager to
        // abandon focus with and no instance whose hasFocus it can clear.
        systemAudioManager?.mode = AudioManager.MODE_NORMAL
        systemAudioManager?.stopBluetoothSco()
        systemAudioManager?.isBluetoothScoOn=false
        systemAudioManager?.isSpeakerphoneOn=false
        systemAudioManager=null
        zcAudioManager=null
    }

    /**
     * Call this method to Switch audio between app
     * @param audioState will be new current audio state
     */
    fun switchAudio(audioState: AudioSource) {
        // prevAudioSource is overwritten even when the new source equals the current one; for
        // example SPEAKER then BLUETOOTH leaves prev SPEAKER, current BLUETOOTH, SCO started and
        // speaker off.
        prevAudioSource = currentAudioSource
        currentAudioSource = audioState
        // Communication mode is set for every source, NONE included.
        systemAudioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
        when (audioState) {
            // Turn on EarPiece Off All Other Audio And Mode
            AudioSource.EARPHONE -> {
                setBluetoothSco(false)
                setSpeakerPhoneOn(false)
            }
            AudioSource.SPEAKER -> {
                setSpeakerPhoneOn(true)
                setBluetoothSco(false)
            }
            AudioSource.BLUETOOTH -> {
                // SCO is started before the speaker is turned off.
                setBluetoothSco(true)
                setSpeakerPhoneOn(false)
            }
            AudioSource.NONE -> {
                setBluetoothSco(false)
                setSpeakerPhoneOn(false)
            }else->{
                return
            }
        }
    }

    fun unRegisterWiredBluetoothReceiver(context: Context) {
        // Resets the auto switch flag even when no receiver is registered.
        autoSwitchToBluetooth = true
        if (zcBWHReceiver == null) return
        try {
            // An exception here, such as the one thrown for a receiver that is not registered, is
            // caught and the teardown goes on.
            context.unregisterReceiver(zcBWHReceiver)
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
        zcBWHReceiver = null
        // Closing the proxy stops the receiver's getConnectionState fallback until a new proxy
        // arrives.
        if (bluetoothHeadset != null) {
            bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset)
            bluetoothHeadset = null
        }
    }

    /**
     * Callbacks from focus changes, the receiver and the service listener all go to the observer
     * passed to the matching call.
     */
    interface Observer {
        fun onAudioFocusChanged(focusChange:Int)
        fun onBluetoothChanged(isConnected: Boolean, autoSwitchToBluetooth: Boolean, name: String)
        fun onHeadsetConnected()
        fun onHeadsetDisconnected()
    }

    /**
     * Wired HeadSet and Bluetooth Receiver
     */
    inner class BluetoothWiredHeadsetReceiver(private val callbacks: Observer) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts that arrive after unregister, when the receiver field is null, are
            // ignored.
            if (zcBWHReceiver == null || intent == null) {
                return
            }
            when (intent.action) {
                AudioManager.ACTION_HEADSET_PLUG
                -> {
                    // State 1 means plugged in; a missing extra defaults to 0 and is treated as
                    // unplugged.
                    val state: Int? = intent.getIntExtra("state", 0)
                    if (state == 1) {
                        isWiredHeadsetPluggedIn = true
                        callbacks.onHeadsetConnected()
                    } else {
                        isWiredHeadsetPluggedIn = false
                        callbacks.onHeadsetDisconnected()
                    }
                }
                BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED)
                    val prevState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED)
                    // CONNECTING is transient and is ignored until a final state arrives.
                    if (state == BluetoothHeadset.STATE_AUDIO_CONNECTING) {
                        return
                    }

                    val bd = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

                    var isBluetoothDeviceConnected = false
                    // Only CONNECTING to CONNECTED counts directly; otherwise the proxy is asked,
                    // so audio going CONNECTED to DISCONNECTED while the device stays
                    // profile-connected yields a connect and no disconnect in updateBluetooth.
                    if (prevState == BluetoothHeadset.STATE_AUDIO_CONNECTING && state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                        isBluetoothDeviceConnected = true
                    } else {
                        // Not connected, it could be that the state hasn't changed
                        if (bluetoothHeadset?.getConnectionState(bd) == BluetoothHeadset.STATE_CONNECTED) {
                            isBluetoothDeviceConnected = true
                        }
                    }

                    // Above Android R, without BLUETOOTH_CONNECT, the event is dropped before
                    // updateBluetooth reads the device name.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
                        ContextCompat.checkSelfPermission(context!!, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    // Device disconnected
                    val isDeviceDisconnected =
                        prevState == BluetoothHeadset.STATE_AUDIO_CONNECTED &&
                            state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED
                    // Only audio CONNECTED to DISCONNECTED counts as a disconnect.
                    updateBluetooth(isBluetoothDeviceConnected, isDeviceDisconnected, callbacks, bd)
                }
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                    val prevState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED)
                    // Transitional states are skipped, so only CONNECTED or DISCONNECTED reach the
                    // checks below.
                    if (state == BluetoothProfile.STATE_CONNECTING || state == BluetoothProfile.STATE_DISCONNECTING) {
                        return
                    }

                    val bd = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

                    var isBluetoothDeviceConnected = false

                    if (prevState == BluetoothProfile.STATE_CONNECTING && state == BluetoothProfile.STATE_CONNECTED) {
                        isBluetoothDeviceConnected = true
                    } else {
                        // Not connected, it could be that the state hasn't changed
                        if (bluetoothHeadset?.getConnectionState(bd) == BluetoothProfile.STATE_CONNECTED) {
                            isBluetoothDeviceConnected = true
                        }
                    }
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
                        ContextCompat.checkSelfPermission(context!!, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    // Device was connected or disconnecting and is now disconnected
                    val isDeviceDisconnected =
                        if (prevState == BluetoothProfile.STATE_DISCONNECTING &&
                            state == BluetoothProfile.STATE_DISCONNECTED
                        ) {
                            true
                        } else if (prevState == BluetoothProfile.STATE_CONNECTED &&
                            state == BluetoothProfile.STATE_DISCONNECTED
                        ) {
                            true
                        } else {
                            false
                        }
                    updateBluetooth(isBluetoothDeviceConnected, isDeviceDisconnected, callbacks, bd)
                }
            }
        }
    }

    inner class BluetoothServiceListener(private val context: Context, private val callbacks: Observer) : BluetoothProfile.ServiceListener {

        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            if (profile == BluetoothProfile.HEADSET) {
                // Stored in the shared field that the receiver's fallback and the teardown methods
                // use.
                bluetoothHeadset = proxy as BluetoothHeadset
                // Connected devices are only read on Android R and below, or when
                // BLUETOOTH_CONNECT is granted.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                ) {
                    val connectedDevices = bluetoothHeadset?.connectedDevices
                    connectedDevices?.let {
                        if (it.isNotEmpty()) {
                            // Only the first connected device is stored and reported.
                            bluetoothDevice = it[0]
                            isBluetoothConnected = true
                            callbacks.onBluetoothChanged(isBluetoothConnected, autoSwitchToBluetooth, bluetoothDevice?.name ?: "Bluetooth Device")
                            if (autoSwitchToBluetooth) {
                                autoSwitchToBluetooth = false
                            }
                        }
                    }
                }
            }
        }

        override fun onServiceDisconnected(profile: Int) {
            // Losing the proxy is reported as a disconnect with an empty name and resets the auto
            // switch flag.
            if (profile == BluetoothProfile.HEADSET) {
                isBluetoothConnected = false
                autoSwitchToBluetooth = true
                bluetoothHeadset = null
                bluetoothDevice = null
                callbacks.onBluetoothChanged(false, autoSwitchToBluetooth, "")
            }
        }

    }
}
