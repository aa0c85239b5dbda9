/*
 * Hands a MediaPlayer's prepared callback to one of two static startPreparedPlayer methods,
 * passing along the number and text it was built with; the kind value chosen in the constructor
 * decides which one.
 */
package com.zoho.chat.chatview;

import android.media.MediaPlayer;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    //variants: 0 -> AudioPlaybackThread
    //          otherwise -> AudioPlayer
    public final int kind;
    public final int number;
    public final String text;

    public AudioPreparedListener(int number, String str,int flag){
        this.kind = flag;
        this.number = number;
        this.text = str;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        // All three fields are final and set once, so each prepared event for this listener
        // reaches the same target with the same arguments.
        switch(this.kind){
            case 0:
                AudioPlaybackThread.startPreparedPlayer(this.number, this.text, mediaPlayer);
                return;
            default:
                AudioPlayer.startPreparedPlayer(this.number, this.text, mediaPlayer);
        }
    }
}
