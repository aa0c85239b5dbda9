/*
 * Toggles playback of a downloaded link-audio file from a message's play button. A click first
 * unregisters the proximity sensor and logs the action. If a different message is currently
 * playing, it pushes that message's stored progress back to its seek-bar listener. It then
 * registers an AudioPauseListener as the audio callback. It either starts playback from the
 * holder's seek position with a pause icon, or shows the play icon and calls initMediaPlayer with
 * -1. The static helpers let a callback put the play icon back, posting to the UI thread first.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.zoho.chat.R;
import com.zoho.chat.chatview.AudioPlayer;
import com.zoho.chat.chatview.viewholder.AudioViewHolder;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;

import java.io.File;

class LinkAudioClickListener implements View.OnClickListener {

    final CliqUser cliqUser;
    /**
     * Message id used as the AudioPlayer key for this file's playback and for comparing with the
     * currently playing id.
     */
    final String pkid;
    final Activity activity;
    final AudioViewHolder holder;
    final File file;

    public LinkAudioClickListener(
            CliqUser cliqUser,
            String pkid,
            Activity activity,
            AudioViewHolder holder,
            File file) {
        this.cliqUser = cliqUser;
        this.pkid = pkid;
        this.activity = activity;
        this.holder = holder;
        this.file = file;
    }

    // Audio callback: resets the play icon on the UI thread
    public static void postResetPlayIcon(Activity activity, AudioViewHolder holder) {
        activity.runOnUiThread(new AudioViewHolderRunnable(holder, 4));
    }

    /**
     * Unregisters the sensor as well as resetting the icon, matching the cleanup onClick does
     * first.
     */
    public static void resetPlayIcon(AudioViewHolder holder) {
        AudioPlayer.unregisterSensor();
        holder.playicon.setImageResource(R.drawable.vector_play);
    }

    @Override
    public void onClick(View v) {
        AudioPlayer.unregisterSensor();
        ActionsUtils.sourceTypeMainAction(
                cliqUser,
                "Chat window",
                "Chat message",
                "Link audio play");
        String currentlyplayingid = AudioPlayer.getCurrentlyPlaying();
        // Only a different message needs syncing. Tapping the one already playing skips straight
        // to the toggle below.
        if (currentlyplayingid != null && !currentlyplayingid.equals(pkid)) {
            AudioSeekbarHandler.SeekBarListener listener = AudioSeekbarHandler.getListener(currentlyplayingid);
            if (listener != null) {
                // The old row's listener and its stored seek progress both get the same value read
                // from AudioSeekbarHandler, so that row keeps the position where it stopped.
                listener.onProgress(AudioSeekbarHandler.getProgress(currentlyplayingid), true);
                AudioSeekbarHandler.updateSeekProgress(currentlyplayingid, AudioSeekbarHandler.getProgress(currentlyplayingid));
            }
        }

        final Activity act = activity;
        final AudioViewHolder ho = holder;
        // The callback is registered on every click, before the toggle, so it points at this row's
        // activity and holder.
        AudioPlayer.setAudioCallBackListener(new AudioPauseListener(act, ho, 0));
        // When not playing, playback starts from holder.seekBar's current progress and the
        // proximity sensor is set for this message. When already playing, the icon goes back to
        // play and -1 is passed as the position.
        if (!AudioPlayer.isPlaying(pkid)) {
            holder.playicon.setImageResource(R.drawable.vector_pause);
            AudioPlayer.initMediaPlayer(pkid, Uri.fromFile(file), holder.seekBar.getProgress());
            AudioPlayer.setProximitySensor(pkid, Uri.fromFile(file), holder.seekBar, null);
        } else {
            holder.playicon.setImageResource(R.drawable.vector_play);
            AudioPlayer.initMediaPlayer(pkid, Uri.fromFile(file), -1);
        }
    }

}
