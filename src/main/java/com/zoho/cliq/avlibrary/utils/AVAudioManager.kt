/*
 * Routes call audio on Android through one process-wide instance that wraps the system
 * AudioManager. It switches output between speaker, earpiece and Bluetooth SCO, and can reset
 * everything to normal mode. The companion holds a shared audio-focus request: on API 26+
 * requestAudioFocus must store it before releaseAudioFocus can abandon it. A BroadcastReceiver set
 * up by registerBluetoothReceiver turns adapter, headset and wired-plug broadcasts into
 * BluetoothCallbacks calls, and updates isWiredHeadsetOn on the singleton and flags on
 * CallServiceV2. audioManager stays null until initAudiomanager has run.
 */
package com.zoho.cliq.avlibrary.utils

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
import com.zoho.cliq.avlibrary.callbacks.BluetoothCallbacks
import com.zoho.cliq.avlibrary.callbacks.BluetoothRequestCallBack
import com.zoho.cliq.avlibrary.constants.AVCallV2Constants
import com.zoho.cliq.avlibrary.service.CallServiceV2

/**
 * Private constructor, so the only way to get an instance is through initAudiomanager and the
 * audioManager getter.
 */
class AVAudioManager private constructor(context : Context){

    /**
     * Set once in init from the system service; every later use goes through ?. so a null here
     * turns each audio call into a no-op.
     */
    private var mAudioManager : AudioManager? = null
    /**
     * Holds the receiver from the latest registerBluetoothReceiver call; a second register call
     * overwrites it, so only the most recent receiver can be unregistered through this class.
     */
    private var mBluetoothReceiver : BroadcastReceiver? = null
    /**
     * Written by BluetoothReceiver on each ACTION_HEADSET_PLUG broadcast; stays false until the
     * first such broadcast arrives.
     */
    var isWiredHeadsetOn = false

    companion object {
        private var mAVAudioManager : AVAudioManager? = null
        val audioManager : AVAudioManager?
            get() {
                return mAVAudioManager
            }

        private var bluetoothPermissionCallBack : BluetoothRequestCallBack? = null


        /**
         * The first call creates the singleton; later calls, even with another context, leave the
         * existing instance unchanged.
         */
        fun initAudiomanager(context: Context) {
            if(mAVAudioManager == null) {
                mAVAudioManager = AVAudioManager(context)
            }
        }

        fun removeBluetoothPermissionCallBack() {
            bluetoothPermissionCallBack = null
        }
        fun setBluetoothPermissionCallBack(callBack: BluetoothRequestCallBack) {
            bluetoothPermissionCallBack = callBack
        }

        /**
         * A device without a Bluetooth adapter yields null, and the == true comparison turns that
         * into false.
         */
        fun isBluetoothEnabled(): Boolean {
            return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
        }

        /**
         * Shared between requestAudioFocus and releaseAudioFocus; each request replaces the
         * previous one, so release always abandons the latest request.
         */
        private var mAudioFocusRequest: AudioFocusRequest? = null

        /**
         * Requests transient exclusive focus for speech in voice communication, with an empty
         * change listener so focus loss is not acted on. Only AUDIOFOCUS_REQUEST_FAILED gives
         * false, so a granted or delayed result both count as success; below API 26 nothing is
         * requested and true is returned.
         */
        @JvmStatic
        fun requestAudioFocus(context: Context) : Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val playbackAttributes: AudioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                mAudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setAudioAttributes(playbackAttributes)
                    .setOnAudioFocusChangeListener { }
                    .build()
                return audioManager.requestAudioFocus(mAudioFocusRequest!!) != AudioManager.AUDIOFOCUS_REQUEST_FAILED
            }
            return true
        }

        /**
         * On API 26+ abandons the request stored by requestAudioFocus, so that call must come
         * first or the !! throws. It returns false in every case; below API 26 it only logs.
         */
        @JvmStatic
        fun releaseAudioFocus(currentUser: String?, context: Context): Boolean {
            CallLogs.d(currentUser, "AVAM releaseaudioFocus")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.abandonAudioFocusRequest(mAudioFocusRequest!!)
            }
            return false
        }
    }

    init{
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }


    /**
     * True only when an adapter exists, is enabled and the HEADSET (hands-free) profile is
     * connected; switchAudio relies on this to decide whether SCO routing is attempted.
     */
    fun isBluetoothAvailable(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter != null && adapter.isEnabled) {
            val headsetConnection = adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
            if (headsetConnection == BluetoothHeadset.STATE_CONNECTED) {
                return true
            }
        }
        return false
    }

    /**
     * Same checks for the A2DP media profile; the STATE_CONNECTED constant is the one
     * BluetoothHeadset inherits from BluetoothProfile, so the comparison holds for any profile.
     */
    fun isBluetoothDeviceMediaConnectionAvailable(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter != null && adapter.isEnabled) {
            val headsetConnectionState =
                adapter.getProfileConnectionState(BluetoothProfile.A2DP)
            if (headsetConnectionState == BluetoothHeadset.STATE_CONNECTED) {
                return true
            }
        }
        return false
    }


    /**
     * Builds a fresh receiver around the given callbacks and registers it for seven actions;
     * unRegisterBluetoothReceiver must later be called with a context that can unregister it.
     */
    fun registerBluetoothReceiver(currentUser: String?, context : Context,callbacks: BluetoothCallbacks) {
        CallLogs.d(currentUser, "AVAM registerBluetoothReceiver")
        mBluetoothReceiver = BluetoothReceiver(callbacks)
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        context.registerReceiver(mBluetoothReceiver, intentFilter)
    }

    /**
     * Maps each system broadcast to one or more BluetoothCallbacks calls, reading adapter state at
     * the moment of delivery.
     */
    class BluetoothReceiver(private val callbacks: BluetoothCallbacks) : BroadcastReceiver() {
        private val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Int.MIN_VALUE matches neither branch, so a missing extra or an intermediate
                    // state such as turning on or off does nothing. Switching on asks for
                    // permission and marks Bluetooth as enabled mid-call; switching off clears the
                    // permission-shown flag in CallServiceV2.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)
                    when (state) {
                        BluetoothAdapter.STATE_ON -> {
                            bluetoothPermissionCallBack?.requestBluetoothPermission()
                            CallServiceV2.setBluetoothEnabledInBetweenCall(true)
                        }
                        BluetoothAdapter.STATE_OFF -> {
                            CallServiceV2.setBluetoothPermissionShown(false)
                        }
                    }
                }
                Intent.ACTION_HEADSET_PLUG -> {
                    // A state of 0 means unplugged and any other value means plugged; a missing
                    // extra counts as unplugged. The flag is set before the callback, so a
                    // callback reading isWiredHeadsetOn sees the new value; if the singleton was
                    // never created, only the callback runs.
                    val state = intent.getIntExtra("state", 0)
                    AVAudioManager.audioManager?.isWiredHeadsetOn = (state != 0)
                    if (state == 0) {
                        callbacks.onHeadsetDisconnected()
                    } else {
                        callbacks.onHeadsetConnected()
                    }
                }

                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    callbacks.onBluetoothEvent("BluetoothAdapter.ACTION_ACL_CONNECTED __ "+mBluetoothAdapter?.getProfileConnectionState(
                            BluetoothProfile.HEADSET))
                    // An ACL link alone does not mean the hands-free profile is ready, so true is
                    // reported only if HEADSET is connected at this moment; the event string is
                    // sent either way.
                    if (mBluetoothAdapter != null && mBluetoothAdapter.getProfileConnectionState(
                            BluetoothProfile.HEADSET
                        ) == BluetoothHeadset.STATE_CONNECTED
                    ) {
                        callbacks.onBluetoothChanged(true)
                    }
                }
                // Any ACL disconnect reports false, without checking whether another headset is
                // still connected.
                BluetoothDevice.ACTION_ACL_DISCONNECTED ->  callbacks.onBluetoothChanged(false)

                // Bluetooth headset connection listener
                BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                    callbacks.onBluetoothEvent("BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED")
                    val state = intent.getIntExtra(
                        BluetoothHeadset.EXTRA_STATE,
                        BluetoothHeadset.STATE_AUDIO_DISCONNECTED
                    )
                    // Only a connected SCO audio link reports true; an audio disconnect is not
                    // reported here, and a missing extra defaults to disconnected, so it is
                    // ignored.
                    if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                        callbacks.onBluetoothChanged(true)
                    }
                }
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(
                        BluetoothHeadset.EXTRA_STATE,
                        BluetoothHeadset.STATE_DISCONNECTED
                    )
                    callbacks.onBluetoothEvent("BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED")

                    // The intermediate connecting and disconnecting states fall through both
                    // checks and trigger no route change.
                    if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                        callbacks.onBluetoothChanged(false)
                    } else if (state == BluetoothHeadset.STATE_CONNECTED) {
                        callbacks.onBluetoothChanged(true)
                    }
                }

                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                    callbacks.onBluetoothEvent("BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED")

                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    callbacks.onBluetoothEvent("BluetoothAdapter.ACTION_DISCOVERY_FINISHED")

                }
                BluetoothDevice.ACTION_FOUND -> {
                    callbacks.onBluetoothEvent("BluetoothAdapter.ACTION_FOUND")


                }
                BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED -> {
                    callbacks.onBluetoothEvent("BluetoothAdapter.ACTION_ACL_DISCONNECT_REQUESTED")


                }
            }
        }
    }

    /**
     * Unregisters the receiver stored by the last registerBluetoothReceiver call.
     */
    fun unRegisterBluetoothReceiver(currentUser: String?, context: Context) {
        CallLogs.d(currentUser, "AVAM unRegisterBluetoothReceiver")
        context.unregisterReceiver(mBluetoothReceiver)
    }

    /**
     * Undoes all routing done by switchAudio: normal mode, SCO stopped and off, speaker off.
     */
    fun resetAudio(currentUser: String?) {
        CallLogs.d(currentUser, "AVAM resetAudio")
        mAudioManager?.mode = AudioManager.MODE_NORMAL
        mAudioManager?.stopBluetoothSco()
        mAudioManager?.isBluetoothScoOn = false
        mAudioManager?.isSpeakerphoneOn = false

    }

    /**
     * Each route first puts the device in MODE_IN_COMMUNICATION and then sets the SCO and speaker
     * flags to match the chosen output.
     */
    fun switchAudio(currentUser: String?, audioState: AVCallV2Constants.AudioState) {
        when (audioState) {
            AVCallV2Constants.AudioState.SPEAKER -> {
                CallLogs.d(currentUser, "AudioSwitched to SPEAKER")
                mAudioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                mAudioManager?.stopBluetoothSco()
                mAudioManager?.isBluetoothScoOn = false
                mAudioManager?.isSpeakerphoneOn = true
            }
            AVCallV2Constants.AudioState.EAR_PIECE -> {
                CallLogs.d(currentUser, "AudioSwitched to EAR_PIECE")
                mAudioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                mAudioManager?.stopBluetoothSco()
                mAudioManager?.isBluetoothScoOn = false
                mAudioManager?.isSpeakerphoneOn = false
            }
            AVCallV2Constants.AudioState.BLUETOOTH -> {
                // When no hands-free connection exists, this branch does nothing, leaving the
                // previous mode and route in place; the speakerphone flag is never touched here.
                if(isBluetoothAvailable()){
                    CallLogs.d(currentUser, "AudioSwitched to BLUETOOTH")
                    mAudioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                    //Hitting this API before setting AudioMode to communication doesn't set the audio state to STATE_CONNECTED.
                    mAudioManager?.startBluetoothSco()
                    mAudioManager?.isBluetoothScoOn = true
                }
            }
            AVCallV2Constants.AudioState.NONE -> TODO()
        }
    }
}
