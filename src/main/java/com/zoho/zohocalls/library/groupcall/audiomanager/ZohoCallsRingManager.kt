/*
 * Plays a looping incoming-call ringtone and vibrates in vibrate ringer mode, holding one
 * MediaPlayer in a process-wide object. playRing uses the system default ringtone when storage
 * read permission is granted and a bundled raw ringtone otherwise. It prepares the ringtone and
 * starts it, with vibration, unless isRecreated is true. stopRing cancels vibration, then stops
 * and releases the player.
 */
package com.zoho.zohocalls.library.groupcall.audiomanager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Vibrator
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.zoho.zohocalls.library.R

import java.io.IOException

object ZohoCallsRingManager {
    /**
     * A player exists from the start; stopRing sets this to null and playRing builds a new one on
     * every call.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    /**
     * Vibrates only in RINGER_MODE_VIBRATE; normal and silent modes do nothing. The pattern
     * alternates a 1000 ms wait and a 1000 ms buzz, and repeat index 3 loops from the second buzz,
     * so the device buzzes 1 s on and 1 s off until cancelled.
     */
    fun startVibration(mContext: Context) {
        val am: AudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        when (am.ringerMode) {
            AudioManager.RINGER_MODE_VIBRATE -> {
                val pattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                val v = (mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                v.vibrate(pattern, 3)
            }
        }
    }

    fun stopVibration(mContext: Context) {
        // Cancels in any ringer mode, so a ringer mode change after starting does not leave
        // the vibration running.
        val v = (mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        v.cancel()
    }

    fun stopRing(mContext: Context) {
        try {
            stopVibration(mContext)
            // A prepared but never started player, as left when isRecreated is true, is also
            // released here.
            if (mediaPlayer != null) {
                // An IllegalStateException from the player is swallowed below, after vibration has
                // already been cancelled.
                if (mediaPlayer?.isPlaying as Boolean) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.release()
                mediaPlayer = null
            }
        } catch (e: IllegalStateException) {

        }
    }

    fun playRing(context: Context, isRecreated: Boolean) {
        var defaultRingtoneUri: Uri? = null
        val permission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE)

        if (permission == PackageManager.PERMISSION_GRANTED) {
            defaultRingtoneUri = Settings.System.DEFAULT_RINGTONE_URI
        }
            // Without storage permission the bundled ringtone is played instead
            if (defaultRingtoneUri != null) {
                // Stops and releases any existing player before building a new one, so repeated
                // calls do not leave extra players behind.
                if (mediaPlayer != null) {
                    if (mediaPlayer?.isPlaying as Boolean) {
                        mediaPlayer?.stop()
                    }
                    mediaPlayer?.release()
                    mediaPlayer = null
                }

                mediaPlayer = MediaPlayer()
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_RING)
                mediaPlayer?.setLooping(true)
                // A failed load releases the player, so it is not started.
                try {
                    mediaPlayer?.setDataSource(context, defaultRingtoneUri)
                    mediaPlayer?.prepare()
                } catch (ex: IOException) {
                    mediaPlayer?.release()
                    mediaPlayer = null
                }
                // With isRecreated true the player stays prepared but silent and nothing vibrates.
                // After a failed load, vibration still starts.
                if (!isRecreated) {
                    mediaPlayer?.start()
                    startVibration(context)
                }
            } else {
                // The old player is released without stop, since release also halts playback.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_RING)
                // When resources are unavailable the method returns here, leaving a new unprepared
                // player in mediaPlayer.
                val rawAssetFileDescriptor = context.resources?.openRawResourceFd(R.raw.zohocalls_ringtone_default)
                    ?: return
                try {
                    mediaPlayer?.setDataSource(
                        rawAssetFileDescriptor.getFileDescriptor(),
                        rawAssetFileDescriptor.getStartOffset(),
                        rawAssetFileDescriptor.getLength()
                    )
                    // The descriptor is closed right after setDataSource and before prepare.
                    rawAssetFileDescriptor.close()
                    mediaPlayer?.prepare()
                } catch (ex: IOException) {

                }
                // Looping is set after prepare on this path, before start.
                mediaPlayer?.setLooping(true)
                if (!isRecreated) {
                    startVibration(context)
                    mediaPlayer?.start()
                }
            }
    }
}
