/*
 * Plays the incoming-call ringtone and short in-call feedback tones through one shared
 * MediaPlayer, and starts or cancels device vibration. playRing picks a ringtone source for an
 * incoming call, and playRingTone plays call-state tones; every play path first releases the
 * current player and then creates a new one, so at most one player is held. stopRing cancels
 * vibration and releases the player. Most paths dereference ZAVCallv2Util.handler and its app
 * context with !!, so the handler must be set before they are called.
 */
package com.zoho.cliq.avlibrary.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Vibrator
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.zoho.chat.zohocalls.isArattaiHandler
import com.zoho.chat.zohocalls.logException
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.zohocalls.library.R

object RingManager {
    const val NO_RING = 0
    const val RINGING = 1
    const val END_RING = 4
    const val RECONNECTING_BEEP = 5
    /**
     * Shared by every play and stop method. playRing replaces it each time, while stopRing and
     * playRingTone can leave it null.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    private fun hasExternalStoragePermission():Boolean{

        // Throws a NullPointerException if the handler or its app context is null.
        val perm = ContextCompat.checkSelfPermission(ZAVCallv2Util.handler?.getAppContext()!!,Manifest.permission.READ_EXTERNAL_STORAGE)

        return perm == PackageManager.PERMISSION_GRANTED

    }

    private fun playAppTone(ringResId:Int){

        // The old player is released before it is replaced, so its native resources are not held
        // alongside the new player's.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply { setAudioStreamType(AudioManager.STREAM_RING) }

        // If the handler, context or resources are null, this returns with a fresh player that has
        // no data source.
        val afd: AssetFileDescriptor = ZAVCallv2Util.handler?.getAppContext()?.resources?.openRawResourceFd(ringResId)
            ?: return
        try {
            mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // The descriptor is closed once setDataSource has returned, since the player keeps its
            // own reference to it.
            afd.close()
            mediaPlayer?.prepare()
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", null)
        }
        // Looping makes the tone repeat until stopRing or another play call releases the player.
        mediaPlayer?.setLooping(true)

    }

    private fun playSystemTone(ringToneUri:Uri){

        // A playing player is stopped, and any existing player is released before being replaced.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
        mediaPlayer?.release()
        mediaPlayer = null
        mediaPlayer = MediaPlayer().apply { setAudioStreamType(AudioManager.STREAM_RING) }
        mediaPlayer!!.setLooping(true)
        try {
            mediaPlayer!!.setDataSource(ZAVCallv2Util.handler?.getAppContext()!!, ringToneUri)
            mediaPlayer!!.prepare()
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", null)
        }


    }

    private fun startVibration() {
        startVibration(false)
    }

    /**
     * With isRecreated true, the player is only prepared and no sound or vibration starts. For
     * example, if getCallRingtone returns 0 and storage read permission is granted, the default
     * system ringtone URI is used; without that permission, the bundled R.raw.ringtone is used.
     */
    fun playRing(isRecreated:Boolean){

        val cliqUser = ZAVCallv2Util.handler!!
        var ringtoneResName = cliqUser.getCallRingtone()
        // When the handler is an Arattai handler, arattai_ringtone replaces any configured
        // ringtone.
        if(ZAVCallv2Util.isArattaiHandler()){
            ringtoneResName= R.raw.arattai_ringtone
        }
        // A positive value is treated as a raw resource ID, while zero or a negative value falls
        // through.
        if (ringtoneResName > 0) {
            playAppTone(ringtoneResName)
        }
        else if(hasExternalStoragePermission()) {
            val ringToneUri: Uri = Settings.System.DEFAULT_RINGTONE_URI
            playSystemTone(ringToneUri)
        }
        else{
            playAppTone(R.raw.ringtone)
        }

        if (!isRecreated){
            mediaPlayer?.start()
            // This vibrates only when the ringer is in vibrate mode, because it calls
            // startVibration(false).
            startVibration()
        }

    }

    /**
     * The current player is always stopped and released first, so NO_RING acts as a stop that
     * leaves mediaPlayer null. Unlike stopRing, this path does not cancel vibration.
     */
    fun playRingTone(context: Context, currentUserId: String?, ringtone: Int) {
        CallLogs.d(currentUserId,"playRingTone | RingTone ID: $ringtone")

        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
            CallLogs.d(currentUserId,"playRingTone | mediaPlayer stopped")

        }
        mediaPlayer?.let { player ->
            player.release()
            mediaPlayer = null
        }

        if(ringtone != NO_RING){
            var soundID = 0
            // For example, END_RING maps to call_end, which plays once without looping. An unknown
            // code maps to 0, so a player is built but never given data or started.
            soundID = when(ringtone){
                RINGING -> R.raw.feedback
                END_RING -> R.raw.call_end
                RECONNECTING_BEEP -> R.raw.reconnect
                else -> 0
            }
            mediaPlayer = MediaPlayer().apply {
                // The reconnecting beep plays at 0.1 volume on both channels, while the other
                // tones play at full volume.
                if(ringtone == RECONNECTING_BEEP) {
                    CallLogs.d(currentUserId,"RECONNECTING_BEEP | o volume")
                    this?.setVolume(0.1f, 0.1f)
                } else
                    this?.setVolume(1.0f, 1.0f)
                // Voice-communication attributes route these tones as call audio, whereas playRing
                // uses the ring stream.
                this?.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .build())

                if(ringtone != END_RING)
                    this?.setLooping(true)
            }
            CallLogs.d(currentUserId,"playRingTone | mediaPlayer init success | soundID: $soundID")

            if(soundID != 0) {
                // The resource URI is built from the package name and the numeric resource ID.
                val dataUri: Uri = Uri.parse("android.resource://" + context.packageName + "/" + soundID)
                CallLogs.d(currentUserId,"playRingTone | dataUri: $dataUri")
                try {
                    mediaPlayer?.setDataSource(context, dataUri)
                    mediaPlayer?.prepare()
                    mediaPlayer?.start()
                } catch (ex: java.lang.Exception) {
                    ex.logException("getStackTraceString(e)",currentUserId)
                }
            }
        }
    }

    /**
     * Vibration is cancelled before the player is stopped and released. Exceptions are logged and
     * not rethrown.
     */
    fun stopRing(currentUserId: String?) {
        try {
            CallLogs.d(currentUserId,"RingManager | stopRing")
            stopVibration()
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer?.release()
            mediaPlayer = null
        }
        catch (e:Exception){
            e.logException("getStackTraceString(e)",currentUserId)
        }

    }

    fun stopVibration() {
        val vibrator = ZAVCallv2Util.handler?.getAppContext()!!.getSystemService(
            Context.VIBRATOR_SERVICE
        ) as Vibrator
        vibrator.cancel()
    }

    /**
     * isVideoSwitch forces vibration whatever the ringer mode is.
     */
    fun startVibration(isVideoSwitch:Boolean) {

        val audioManager = ZAVCallv2Util.handler?.getAppContext()!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE || isVideoSwitch) {
            CallLogs.d(null,"Vibration started")
            // Under the Vibrator pattern API, the first value is an initial delay and later values
            // alternate between on and off, each lasting 1000 ms. The repeat index 3 loops from
            // the fourth element until cancel() is called.
            val pattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
            val vibrator = ZAVCallv2Util.handler?.getAppContext()!!.getSystemService(
                Context.VIBRATOR_SERVICE
            ) as Vibrator
            vibrator.vibrate(pattern, 3)
        }

    }

}
