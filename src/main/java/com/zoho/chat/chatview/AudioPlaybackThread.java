/*
 * Runs one play, pause or seek request for a voice message on its own thread, acting on the static
 * player state it shares with AudioPlayer.
 */
package com.zoho.chat.chatview;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zoho.chat.MyApplication;

class AudioPlaybackThread extends Thread {
  final String pkid;

  /**
   * -1 means pause when this message is already loaded; any other value is a position in
   * milliseconds for seekTo.
   */
  final int starttime;

  final Uri uri;

  public AudioPlaybackThread(final String pkid, final int starttime, final Uri uri) {
    super();
    this.pkid = pkid;
    this.starttime = starttime;
    this.uri = uri;
  }

  /**
   * A starttime of -1 plays from 0; pkid is recorded and the progress timer started only after
   * start() returns.
   */
  public static void startPreparedPlayer(int starttime, String pkid, MediaPlayer player) {
    player.seekTo((starttime == -1) ? 0 : starttime);
    player.start();
    AudioPlayer.currentlyplaying = pkid;
    AudioPlayer.startProgressTimer();
  }
  
  @Override
  public void run() {
    // The same message with a live player is toggled in place instead of being rebuilt.
    if (pkid.equals(AudioPlayer.currentlyplaying) && AudioPlayer.audioPlayer != null) {
      if (starttime == -1) {
        AudioPlayer.audioPlayer.pause();
        AudioPlayer.stopProgressTimer();
      } else {
        AudioPlayer.audioPlayer.seekTo(starttime);
        AudioPlayer.audioPlayer.start();
        // The timer is stopped first because startProgressTimer creates a new Timer without
        // cancelling one that is already running.
        AudioPlayer.stopProgressTimer();
        AudioPlayer.startProgressTimer();
      } 
    } else {
      // For a different message, the old player is released and a new one is prepared
      // asynchronously on the music stream.
      AudioPlayer.closeMediaPlayer();
      try {
        AudioPlayer.audioPlayer = new MediaPlayer();
        AudioPlayer.audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        AudioPlayer.audioPlayer.setDataSource(MyApplication.getAppContext(), uri);
        AudioPlayer.audioPlayer.setOnPreparedListener(new AudioPreparedListener(starttime, pkid, 0));
        AudioPlayer.audioPlayer.prepareAsync();
      } catch (Exception ex) {
        ex.printStackTrace();
      } 
    } 
  }
}
