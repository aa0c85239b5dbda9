/*
 * Pause callback created by ChatAdapterMessagesHandler$22. It reads context and holder from that
 * parent and posts an AudioViewHolderRunnable for the holder to the UI thread.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;

import com.zoho.chat.R;
import com.zoho.chat.chatview.AudioPlayer;
import com.zoho.chat.chatview.viewholder.AudioViewHolder;

class ChatAdapterMessagesHandler$22$1 implements AudioPlayer.AudioCallBackListener {
    final ChatAdapterMessagesHandler$22 parent;

    public ChatAdapterMessagesHandler$22$1(final ChatAdapterMessagesHandler$22 parent) {
        this.parent = parent;
    }

    /**
     * Static helper that ignores the parent; the sensor is unregistered before the icon switches
     * to play.
     */
    public static void resetPlayIcon(final AudioViewHolder viewHolder) {
        resetPlayIconBody(viewHolder);
    }

    private static void resetPlayIconBody(final AudioViewHolder viewHolder) {
        AudioPlayer.unregisterSensor();
        viewHolder.playicon.setImageResource(R.drawable.vector_play);
    }

    @Override
    public void pauseMusic() {
        ((Activity) parent.cxt).runOnUiThread(new AudioViewHolderRunnable(parent.holder, 3));
    }
}
