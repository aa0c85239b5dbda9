/*
 * Audio player pause callback that passes the stored activity and audio view holder to one of two
 * handlers, picked by type, when playback pauses.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;

import com.zoho.chat.chatview.AudioPlayer;
import com.zoho.chat.chatview.viewholder.AudioViewHolder;

public final class AudioPauseListener implements AudioPlayer.AudioCallBackListener {
    public final Activity activity;
    public final AudioViewHolder holder;
    public final int type;

    public AudioPauseListener(Activity activity, AudioViewHolder holder, int type){
        this.type = type;
        this.activity = activity;
        this.holder = holder;
    }
    @Override
    public final void pauseMusic() {
        // Type 0 resets the play icon through LinkAudioClickListener, and any other value updates
        // the audio row on the UI thread through UrlHandler.
        switch (type) {
            case 0:
                LinkAudioClickListener.postResetPlayIcon(activity, holder);
                break;
            default:
                UrlHandler.updateAudioOnUiThread(activity, holder);
                break;
        }
    }
}
