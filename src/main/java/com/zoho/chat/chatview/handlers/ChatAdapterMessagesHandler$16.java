/*
 * Click handler for an audio message's play button that toggles playback of the message identified
 * by pkid. It first pauses the seek bar of any other message still reported as playing. It then
 * installs a pause callback tied to this holder, and finally either pauses this message or starts
 * it from the seek bar's position.
 */
package com.zoho.chat.chatview.handlers;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.zoho.chat.R;
import com.zoho.chat.chatview.AudioPlayer;
import com.zoho.chat.chatview.viewholder.AudioViewHolder;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;

class ChatAdapterMessagesHandler$16 implements View.OnClickListener {
    final String pkid;
    final Context cxt;
    final AudioViewHolder holder;
    final CliqUser cliqUser;
    final Uri uri;

    public ChatAdapterMessagesHandler$16(final String pkid, final Context cxt, final AudioViewHolder holder,
            final CliqUser cliqUser, final Uri uri) {
        this.pkid = pkid;
        this.cxt = cxt;
        this.holder = holder;
        this.cliqUser = cliqUser;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        String current_path = AudioPlayer.getCurrentlyPlaying();
        // pkid+"" turns the id into a String, giving "null" when pkid is null, so equals always
        // gets a String to compare.
        if(current_path != null && !current_path.equals(pkid+"")) {
            AudioSeekbarHandler.SeekBarListener stophandler = AudioSeekbarHandler.getListener(current_path);
            if (stophandler != null) {
                // Passing true tells the other message's listener to pause, using its last stored
                // position.
                stophandler.onProgress(AudioSeekbarHandler.getProgress(current_path), true);
                AudioSeekbarHandler.updateSeekProgress(current_path,AudioSeekbarHandler.getProgress(current_path));
            }
        }
        AudioPlayer.setAudioCallBackListener(new ChatAdapterMessagesHandler$16$1(this));

        if (AudioPlayer.isPlaying(pkid+"")) {
            ActionsUtils.sourceTypeMainAction(cliqUser, "Chat window", "Chat message", "Audio pause");
            holder.playicon.setImageResource(R.drawable.vector_play);
            // The pause path passes -1 where the play path passes the seek bar's current position.
            AudioPlayer.initMediaPlayer(pkid+"", uri, -1);
        } else {
            ActionsUtils.sourceTypeMainAction(cliqUser, "Chat window", "Chat message", "Audio play");
            holder.playicon.setImageResource(R.drawable.vector_pause);
            AudioPlayer.initMediaPlayer(pkid+"", uri, holder.seekBar.getProgress());
            // The proximity sensor is set only when starting playback, not on pause.
            AudioPlayer.setProximitySensor(pkid, uri, holder.seekBar, null);
        }
    }
}
