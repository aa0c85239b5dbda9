/*
 * Keeps one process-wide MediaPlayer for chat audio in static fields, together with the id of the
 * message it plays. Requests go through initMediaPlayer, which asks for audio focus, then
 * initMediaPlayerAfterAudioFocus and an AudioPlaybackThread; while playing, a one-second Timer
 * advances the progress stored in AudioSeekbarHandler and posts it to the UI through handler. A
 * proximity listener moves playback between streams 0 and 3 by restarting it at the seekbar
 * position, using the wake lock flag as the record of the current route. Focus loss and headset or
 * Bluetooth changes pause playback through onInterruptionPauseMusic.
 */
package com.zoho.chat.chatview;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.chatview.handlers.AudioSeekbarHandler;
import com.zoho.chat.utils.ViewUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {
  /**
   * The no-argument Handler binds to the looper of whichever thread first loads this class; timer
   * ticks post their UI work through it.
   */
  private static Handler handler = new Handler();

  /**
   * Null means no audio is loaded; the timer task, playUri and isPlaying all rely on this.
   */
  static MediaPlayer audioPlayer;

  /**
   * pkid of the message that owns audioPlayer; cleared on the handler thread once a tick finds the
   * player gone.
   */
  static String currentlyplaying;

  static Timer timer;

  static TimerTask timerTask;

  static AudioManager audiomgr = (AudioManager)MyApplication.getAppContext().getSystemService("audio");

  static SensorManager sensorManager = (SensorManager)MyApplication.getAppContext().getSystemService("sensor");

  private static Sensor sensor = sensorManager.getDefaultSensor(8);

  public static SensorEventListener listener = null;

  static PowerManager powerManager = (PowerManager)MyApplication.getAppContext().getSystemService("power");

  static PowerManager.WakeLock wakeLock = powerManager.newWakeLock(32, "Cliq::AudioPlay");

  /**
   * Mirrors whether this class acquired wakeLock; changeMediaStream reads it as whether playback
   * is currently on the earpiece.
   */
  private static boolean isWakeLockOn = false;

  /**
   * Number of sensor events accepted since setProximitySensor last ran; only whether it is zero
   * matters.
   */
  static int count = 0;

  public static boolean isEarPhonePluggedIn = false;

  public static boolean isBluetoothConnected = false;

  private static AudioAttributes audioAttributes = (new AudioAttributes.Builder()).setUsage(1).setContentType(2).build();

  /**
   * For the two negative focus changes handled here, the sensor is dropped and playback paused;
   * other changes are ignored.
   */
  private static AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
      if (focusChange == -2 || focusChange == -1) {
        unregisterSensor();
        onInterruptionPauseMusic();
      } 
    };

  /**
   * Replaces timer without cancelling the previous one, so any restart must stop the old timer
   * first.
   */
  private static void startTimer() {
    timer = new Timer();
    initTimerTask();
    // Ticks at once and then every 1000 ms, matching the 1000 added to the stored progress on each
    // tick.
    timer.schedule(timerTask, 0L, 1000L);
  }

  private static void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    } 
  }

  public static void startPreparedPlayer(int starttime, String pkid, MediaPlayer audioPlayer) {
    audioPlayer.seekTo((starttime == -1) ? 0 : starttime);
    audioPlayer.start();
    currentlyplaying = pkid;
    startProgressTimer();
  }

  /**
   * Only a real route change restarts playback: moving to the earpiece while the wake lock is off,
   * or back while it is on; repeated readings just reach triggerWakeLock, which ignores them.
   */
  public static void changeMediaStream(boolean isEarPiece, String pkid, Uri uri, SeekBar seekbar) {
    if (isEarPiece && !isWakeLockOn()) {
      // Playback resumes from the seekbar's current progress on the new stream.
      triggerToEarpiece(pkid, seekbar.getProgress(), uri, 0);
      changeVolumeStream(0);
    } else if (!isEarPiece && isWakeLockOn()) {
      triggerToEarpiece(pkid, seekbar.getProgress(), uri, 3);
      changeVolumeStream(3);
    } 
    triggerWakeLock(isEarPiece);
  }

  private static void changeVolumeStream(int audio_stream_type) {
    Intent intent = new Intent("wakelock");
    Bundle args = new Bundle();
    // Receivers learn only a boolean: true for stream 0, false for any other stream.
    boolean isearpiece = (audio_stream_type == 0);
    args.putBoolean("isearpiece", isearpiece);
    intent.putExtras(args);
    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
  }

  public static void triggerToEarpiece(final String pkid, final int starttime, final Uri uri, int audio_stream_type) {
    new Thread(new DispatchRunnable(pkid, starttime, uri, audio_stream_type, 0)).start();
  }

  /**
   * Does nothing unless pkid, compared ignoring case, is the loaded message. On stream 3 with a
   * callback set, the player is not rebuilt; the speakerphone is turned on and the callback asked
   * to pause. Otherwise, including stream 3 without a callback, a new player is prepared on that
   * stream with the speakerphone off.
   */
  static void playUri(final String pkid, final int starttime, final Uri uri, int audio_stream_type) {
            if (pkid.equalsIgnoreCase(AudioPlayer.currentlyplaying) && AudioPlayer.audioPlayer != null) {
              AudioPlayer.audioPlayer.pause();
              AudioPlayer.closeMediaPlayer();
              if (audio_stream_type == 3 && AudioPlayer.audioCallBackListener != null) {
                AudioPlayer.audiomgr.setSpeakerphoneOn(true);
                AudioPlayer.audioCallBackListener.pauseMusic();
              } else {
                AudioPlayer.audiomgr.setSpeakerphoneOn(false);
                try {
                  AudioPlayer.audioPlayer = new MediaPlayer();
                  AudioPlayer.audioPlayer.setAudioStreamType(audio_stream_type);
                  AudioPlayer.audioPlayer.setDataSource(MyApplication.getAppContext(), uri);
                  AudioPlayer.audioPlayer.setOnPreparedListener(new AudioPreparedListener(starttime, pkid, 1));
                  AudioPlayer.audioPlayer.prepareAsync();
                } catch (Exception ex) {
                  Log.getStackTraceString(ex);
                } 
              } 
            } 
  }

  /**
   * Also releases the wake lock if it is held, resetting isWakeLockOn.
   */
  public static void unregisterSensor() {
    if (listener != null)
      sensorManager.unregisterListener(listener); 
    triggerWakeLock(false);
  }

  /**
   * Stops the timer before release so no later tick polls a released player.
   */
  public static void closeMediaPlayer() {
    if (audioPlayer != null) {
      stopTimer();
      audioPlayer.release();
      audioPlayer = null;
    } 
  }

  public static Handler getHandler() {
    return handler;
  }

  public static void startProgressTimer() {
    startTimer();
  }

  public static void stopProgressTimer() {
    stopTimer();
  }

  public static String getCurrentlyPlaying() {
    return currentlyplaying;
  }

  /**
   * A pause request (starttime -1) is dispatched at once, before focus is requested; focus is
   * still requested afterwards, but its result only gates other start times, which proceed only on
   * a result of 1.
   */
  public static void initMediaPlayer(final String pkid, final Uri uri, final int starttime) {
    if (starttime == -1)
      initMediaPlayerAfterAudioFocus(pkid, uri, starttime); 
    int result = 0;
    if (Build.VERSION.SDK_INT >= 26) {
      AudioFocusRequest focusRequest = (new AudioFocusRequest.Builder(1)).setAudioAttributes(audioAttributes)
        .setAcceptsDelayedFocusGain(true)
        .setOnAudioFocusChangeListener(focusChangeListener)
        .build();
      result = audiomgr.requestAudioFocus(focusRequest);
    } else {
      result = audiomgr.requestAudioFocus(focusChangeListener, 3, 1);
    } 
    if (result == 1 && starttime != -1)
      initMediaPlayerAfterAudioFocus(pkid, uri, starttime); 
  }

  public static void initMediaPlayerAfterAudioFocus(final String pkid, final Uri uri, final int starttime) {
    // Warns when stream 3 is at volume 0, except for pause requests.
    if (audiomgr.getStreamVolume(3) == 0 && starttime != -1)
      ViewUtil.showToastMessage(MyApplication.getAppContext(), 
          MyApplication.getAppContext().getResources().getString(R.string.chat_action_mutevolume_toast)); 
    (new AudioPlaybackThread(pkid, starttime, uri)).start();
  }

  private static void initTimerTask() {
    timerTask = new TimerTask() {
        @Override
        public void run() {
          // Progress is estimated by adding 1000 ms per tick rather than read from the player: a
          // stored 4000 becomes 5000.
          if (AudioPlayer.audioPlayer != null && AudioPlayer.audioPlayer.isPlaying()) {
            AudioSeekbarHandler.updateSeekProgress(AudioPlayer.currentlyplaying, 
                AudioSeekbarHandler.getProgress(AudioPlayer.currentlyplaying) + 1000);
          } else {
            // Once playback has ended or been paused, the tick releases the sensor and player and
            // resets progress to 0.
            AudioPlayer.unregisterSensor();
            AudioSeekbarHandler.updateSeekProgress(AudioPlayer.currentlyplaying, 0);
            AudioPlayer.closeMediaPlayer();
          } 
          // The listener runs on handler; currentlyplaying is cleared only after the listener is
          // notified, so the lookup by pkid still finds it.
          AudioPlayer.getHandler().post(() -> {
                AudioSeekbarHandler.SeekBarListener listener = AudioSeekbarHandler.getListener(AudioPlayer.currentlyplaying);
                if (listener != null)
                  listener.onProgress(
                      AudioSeekbarHandler.getProgress(AudioPlayer.currentlyplaying), (AudioPlayer.audioPlayer == null)); 
                if (AudioPlayer.audioPlayer == null)
                  AudioPlayer.currentlyplaying = null; 
              });
        }
      };
  }

  public static boolean isBluetoothHeadsetConnected(Activity context) {
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // Returns false without the BLUETOOTH_CONNECT permission; otherwise it needs an enabled
    // adapter whose profile connection state matches.
    if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0)
      return (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && mBluetoothAdapter
        .getProfileConnectionState(1) == 2); 
    return false;
  }

  public static boolean isPlaying(String pkid) {
    // Any exception, for example from a null pkid, yields false.
    try {
      return (pkid.equals(currentlyplaying) && audioPlayer != null && audioPlayer.isPlaying());
    } catch (Exception e) {
      Log.getStackTraceString(e);
      return false;
    } 
  }

  public static boolean isWakeLockOn() {
    return isWakeLockOn;
  }

  /**
   * Acquiring while held or releasing while not held does nothing; acquire uses a 780000 ms (13
   * minute) timeout.
   */
  public static void triggerWakeLock(boolean trigger) {
    if (trigger && !wakeLock.isHeld()) {
      wakeLock.acquire(780000L);
      isWakeLockOn = true;
    } else if (!trigger && wakeLock.isHeld()) {
      wakeLock.release();
      isWakeLockOn = false;
    } 
  }

  /**
   * The player and currentlyplaying are kept, so a later request for the same pkid resumes through
   * seek and start in AudioPlaybackThread.
   */
  public static void onInterruptionPauseMusic() {
    unregisterSensor();
    if (audioPlayer != null) {
      audioPlayer.pause();
      stopTimer();
    } 
    if (audioCallBackListener != null)
      audioCallBackListener.pauseMusic(); 
  }

  /**
   * Pauses only when the flag is now false, that is after the earphone has been unplugged.
   */
  public static void onEarphonePlugged() {
    if (!isEarPhonePluggedIn)
      onInterruptionPauseMusic(); 
  }

  public static void onBluetoothStateChanged() {
    if (!isBluetoothConnected)
      onInterruptionPauseMusic(); 
  }

  /**
   * Changes only the UI of another message still marked as playing, telling its listener it is
   * paused and keeping its progress; the player itself is not touched.
   */
  public static void pausePlayingAudio(String pkid) {
    String playingpkid = getCurrentlyPlaying();
    if (playingpkid != null && !playingpkid.equalsIgnoreCase(pkid)) {
      AudioSeekbarHandler.SeekBarListener listener = AudioSeekbarHandler.getListener(playingpkid);
      if (listener != null) {
        listener.onProgress(AudioSeekbarHandler.getProgress(playingpkid), true);
        AudioSeekbarHandler.updateSeekProgress(playingpkid, AudioSeekbarHandler.getProgress(playingpkid));
      } 
    } 
  }

  public static interface AudioCallBackListener {
    void pauseMusic();
  }

  /**
   * An unchanged value returns early; a change drops the sensor and wake lock before the pause
   * check.
   */
  public static void setIsEarPhonePluggedIn(boolean isEarPhone) {
    if (isEarPhone == isEarPhonePluggedIn)
      return; 
    isEarPhonePluggedIn = isEarPhone;
    unregisterSensor();
    onEarphonePlugged();
  }

  public static void setIsBluetoothConnected(boolean isBluetooth) {
    if (isBluetooth == isBluetoothConnected)
      return; 
    isBluetoothConnected = isBluetooth;
    unregisterSensor();
    onBluetoothStateChanged();
  }

  public static AudioCallBackListener audioCallBackListener = null;

  public static void setAudioCallBackListener(AudioCallBackListener listener) {
    audioCallBackListener = listener;
  }

  /**
   * Registers a fresh listener on each call after removing the previous one. With an earphone or
   * Bluetooth connected it returns after that removal, so no route switching happens.
   */
  public static void setProximitySensor(final String pkid, final Uri uri, final SeekBar seekbar, AudioCallBackListener audioCallBackListener) {
    try {
      if (listener != null)
        sensorManager.unregisterListener(listener); 
      count = 0;
      if (audioCallBackListener != null)
        AudioPlayer.audioCallBackListener = audioCallBackListener; 
      if (isEarPhonePluggedIn || 
        isBluetoothConnected)
        return; 
      listener = new SensorEventListener() {
          @Override
          public void onAccuracyChanged(Sensor sensor, int accuracy) {}
          
          @Override
          public void onSensorChanged(SensorEvent event) {
            // Readings are ignored until the first 0 value, so a far reading at registration
            // cannot trigger a switch.
            if (AudioPlayer.count == 0 && event.values[0] != 0.0F)
              return; 
            AudioPlayer.count++;
            // A 0 reading moves a playing message to the earpiece; any other value moves it back,
            // in both cases only while pkid is playing.
            if (event.sensor.getType() == 8)
              if (event.values[0] == 0.0F) {
                if (AudioPlayer.isPlaying("" + pkid))
                  AudioPlayer.changeMediaStream(true, pkid, uri, seekbar); 
              } else if (AudioPlayer.isPlaying("" + pkid)) {
                AudioPlayer.changeMediaStream(false, pkid, uri, seekbar);
              }  
          }
        };
      sensorManager.registerListener(listener, sensor, 3);
    } catch (Exception e) {
      Log.getStackTraceString(e);
    } 
  }
}
