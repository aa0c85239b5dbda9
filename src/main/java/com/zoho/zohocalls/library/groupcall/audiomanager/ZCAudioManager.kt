/*
 * Routes call audio between earpiece, speaker and Bluetooth SCO, watches wired and Bluetooth
 * headset broadcasts, and requests or abandons transient exclusive audio focus for voice calls.
 * initAudiomanager creates one instance, which audioManager returns. The platform AudioManager,
 * receiver, focus request, observer and Bluetooth flag live in the companion object, so every
 * caller shares them. registerBluetoothReceiver stores the observer that receives both broadcasts
 * and focus changes, so focus changes reach it only after registration. switchaudio and resetAudio
 * act on whatever AudioManager was stored last, by the constructor or by requestAudioFocus.
 */
package com.zoho.zohocalls.library.groupcall.audiomanager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

/**
 * The constructor only stores the platform AudioManager into the shared companion field; it is
 * private, so instances come from initAudiomanager.
 */
class ZCAudioManager private constructor(context: Context) {

    /**
     * onBluetoothChanged gets true on a headset profile connect, on an ACL connect while the
     * headset profile is connected, or when SCO audio connects. It gets false on a profile
     * disconnect or on any ACL disconnect. onAudioFocusChanged gets the raw focus-change code.
     */
    interface Observer {

        fun onHeadsetConnected()

        fun onHeadsetDisconnected()

        fun onBluetoothChanged(isconnected: Boolean)

        fun onAudioFocusChanged(focusChange: Int)
    }

    /**
     * Updated from ACTION_HEADSET_PLUG broadcasts on the instance returned by audioManager.
     * Because that broadcast is sticky, registering the receiver delivers the current plug state
     * at once.
     */
    var isWiredHeadsetOn = false

    /**
     * Writes the shared isBluetoothConnected flag only for headset profile connection changes. It
     * writes the wired flag only on the singleton, so initAudiomanager must have run for that flag
     * to change.
     */
    class BluetoothReceiver(callbacks: Observer) : BroadcastReceiver() {

        var callbacks: Observer? = null

        init {
            this.callbacks = callbacks
        }

        val mbluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent == null) return
            val action = intent.action
            if(action == null) return
            when (action) {
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    // A missing extra counts as disconnected; connecting and disconnecting states
                    // fall through with no callback.
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                    when (state) {
                        BluetoothProfile.STATE_CONNECTED -> {
                            isBluetoothConnected = true
                            callbacks?.onBluetoothChanged(true)
                        }
                        BluetoothProfile.STATE_DISCONNECTED -> {
                            isBluetoothConnected = false
                            callbacks?.onBluetoothChanged(false)
                        }
                    }
                }
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    // An ACL link may belong to any Bluetooth device, so it is reported only when
                    // the headset profile is already connected; the shared flag is left unchanged.
                    if (mbluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) ==
                        BluetoothProfile.STATE_CONNECTED) {
                       callbacks?.onBluetoothChanged(true)
                    }
                }
                BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                    // Only SCO audio becoming connected is reported; an audio disconnect gives no
                    // callback here.
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED)
                    if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                        callbacks?.onBluetoothChanged(true)
                    }
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    // Reports false for any device's ACL disconnect, without checking the headset
                    // profile or clearing isBluetoothConnected.
                    callbacks?.onBluetoothChanged(false)
                }

                Intent.ACTION_HEADSET_PLUG -> {
                    // The state extra is 1 when plugged and 0 when unplugged; a missing extra is
                    // read as unplugged.
                    val state = intent.getIntExtra("state", 0)
                    audioManager?.isWiredHeadsetOn = state != 0 //0 means unplugged
                    if (state == 0) {
                        callbacks?.onHeadsetDisconnected()
                    } else {
                        callbacks?.onHeadsetConnected()
                    }
                }
            }
        }
    }

    init {
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    enum class AudioState {
        EAR_PIECE,
        SPEAKER,
        BLUETOOTH,
        NONE
    }

    companion object {

        var mHuAudioManager: ZCAudioManager? = null
        var mAudioManager: AudioManager? = null
        var mBluetoothReceiver: BroadcastReceiver? = null
        var mAudioFocusRequest: AudioFocusRequest? = null
        var mBluetoothCallbacks: Observer? = null
        var isBluetoothConnected = false

        val audioManager: ZCAudioManager?
            get() = mHuAudioManager

        @JvmStatic
        fun requestAudioFocus(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val playbackAttribuites = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                // The listener reads mBluetoothCallbacks only when a change arrives, so whichever
                // observer is registered at that moment receives it.
                mAudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setAudioAttributes(playbackAttribuites)
                    .setOnAudioFocusChangeListener { focusChange ->
                        mBluetoothCallbacks?.onAudioFocusChanged(focusChange)
                    }
                    .build()
                val res = mAudioManager?.requestAudioFocus(mAudioFocusRequest!!)

                if (res == AudioManager.AUDIOFOCUS_REQUEST_FAILED) return false

            }
            return true
        }

        @JvmStatic
        fun releaseAudioFocus(context: Context) : Boolean {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                 mAudioManager != null) {
                mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                mAudioManager?.abandonAudioFocusRequest(mAudioFocusRequest!!)
            }
            return false
        }

        /**
         * Only the first call creates the instance; later calls keep it and ignore their context.
         */
        fun initAudiomanager(context: Context) {
            if(mHuAudioManager == null) {
                mHuAudioManager = ZCAudioManager(context)
            }
        }
    }

    /**
     * Queries the adapter on each call. For example, a device without Bluetooth gives a null
     * adapter, and an enabled adapter with no headset connected gives false.
     */
    fun isBluetoothAvailable(): Boolean {
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        var connected = false
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) { // check bluetooth is available and on
            connected = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothAdapter.STATE_CONNECTED //check bluetooth is connected and on
        }
        return connected
    }

    fun isBluetoothConnected() :Boolean {
        // True if the last profile broadcast reported connected or the live query does. An ACL
        // disconnect does not clear the broadcast flag.
        val res = isBluetoothConnected || isBluetoothAvailable()
        return res
    }

    /**
     * Each call replaces the shared observer and receiver; the field keeps only the newest
     * receiver, which is the one unRegisterBluetoothReceiver removes.
     */
    fun registerBluetoothReceiver(context: Context, callbacks : Observer) {
        mBluetoothCallbacks = callbacks
        mBluetoothReceiver = BluetoothReceiver(callbacks)
        val bluetoothIntentFilter = IntentFilter()
        bluetoothIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
        bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        bluetoothIntentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
        bluetoothIntentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        context.registerReceiver(mBluetoothReceiver, bluetoothIntentFilter)
    }

    fun unRegisterBluetoothReceiver(context: Context) {
        // unregisterReceiver throws for a receiver that is not registered, such as on a second
        // unregister. The message is logged with the current user id and not rethrown.
        try {
            context.unregisterReceiver(mBluetoothReceiver)
        } catch (ex: Exception) {
            ZohoCallLogs.e(GroupCallService.sharedInstance?.getCurrentUserId(),"ZCAudioManager", "unRegisterBluetoothReceiver", ex.message.toString())
        }
    }

    /**
     * Returns to normal mode with SCO and speaker off; audio focus is left as it is.
     */
    fun resetAudio() {
        mAudioManager?.mode = AudioManager.MODE_NORMAL
        mAudioManager?.stopBluetoothSco()
        mAudioManager?.isBluetoothScoOn = false
        mAudioManager?.isSpeakerphoneOn = false
    }

    /**
     * Earpiece and speaker both stop SCO first, so a Bluetooth route cannot override them. The
     * speakerphone flag alone then picks between them. NONE changes nothing.
     */
    fun switchaudio(audioState: AudioState) {
        when (audioState) {
            AudioState.EAR_PIECE -> {
                mAudioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                mAudioManager?.stopBluetoothSco()
                mAudioManager?.isBluetoothScoOn = false
                mAudioManager?.isSpeakerphoneOn = false
            }
            AudioState.SPEAKER -> {
                mAudioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                mAudioManager?.stopBluetoothSco()
                mAudioManager?.isBluetoothScoOn = false
                mAudioManager?.isSpeakerphoneOn = true
            }
            AudioState.BLUETOOTH -> {
                // Switches only when the live query finds a connected headset; otherwise the
                // current route stays. Speakerphone is not cleared in this branch.
                if (isBluetoothAvailable()) {
                    mAudioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                    mAudioManager?.startBluetoothSco()
                    mAudioManager?.isBluetoothScoOn = true
                }
            }
            else -> {

            }
        }
    }
}
