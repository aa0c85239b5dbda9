/*
 * Plays a looping incoming-call ringtone on the ring stream and, in vibrate-only ringer mode, a
 * repeating vibration, then stops both on request. playRing picks the source: the system default
 * ringtone when storage read permission is granted, otherwise a ringtone bundled as a raw
 * resource. One shared MediaPlayer is stopped, released and rebuilt on each playRing call, so a
 * second call replaces the first ring rather than overlapping it. stopRing cancels vibration and
 * releases the player; startVibration and stopVibration can also be called on their own.
 */
package com.zoho.av_core.audiomanager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.zoho.av_core.R
import java.io.IOException

object ZohoCallsRingManager {
    /**
     * Single player shared by every call. It starts unconfigured and is replaced by each playRing.
     * It becomes null after stopRing or after a failed load in the system-ringtone branch, which
     * is why every use goes through a safe call.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    /**
     * When isRecreated is true the player is prepared but neither started nor vibrated, so an
     * existing ring is not restarted.
     */
    fun playRing(context: Context, isRecreated: Boolean) {
        val uri =
            if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) Settings.System.DEFAULT_RINGTONE_URI
            else null

        // Without storage permission the bundled ringtone is played instead of the system one.
        if (uri != null) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.release()
            mediaPlayer = null

            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_RING)
            mediaPlayer?.isLooping = true
            try {
                mediaPlayer?.setDataSource(context, uri)
                mediaPlayer?.prepare()
            } catch (ex: IOException) {
                // With the player null, the later start is skipped, but vibration still runs when
                // isRecreated is false.
                mediaPlayer?.release()
                mediaPlayer = null
            }
            if (!isRecreated) {
                mediaPlayer?.start()
                startVibration(context)
            }
        } else {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_RING)
            val afd = context.resources?.openRawResourceFd(R.raw.zohocalls_ringtone_default)
            // Returns early, leaving the new player with no data source and nothing playing.
            if (afd == null) return
            try {
                mediaPlayer?.setDataSource(
                    afd.fileDescriptor, afd.startOffset,
                    afd.length
                )
                afd.close()
                mediaPlayer?.prepare()
            } catch (ex: IOException) {
            }
            mediaPlayer?.isLooping = true
            if (!isRecreated) {
                startVibration(context)
                mediaPlayer?.start()
            }
        }
    }

    fun startVibration(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Only vibrate-only mode vibrates; normal and silent modes leave the vibrator untouched.
        when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_VIBRATE -> {
                val pattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // Pattern entries alternate wait and vibrate durations in milliseconds. Repeat
                // index 3 makes the pattern loop from its fourth entry, so after the first pass it
                // keeps buzzing 1 s on and 1 s off until stopVibration cancels it.
                vibrator.vibrate(pattern ,3)
            }
        }
    }

    fun stopRing(context: Context) {
        try {
            // Vibration is cancelled first so it stops even if a player call below throws. Any
            // IllegalStateException from the player is caught and ignored.
            stopVibration(context)
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (ise:IllegalStateException){
        }
    }

    fun stopVibration(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Cancel is issued in every ringer mode, since the mode may have changed after startVibration.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.cancel()
    }
}
