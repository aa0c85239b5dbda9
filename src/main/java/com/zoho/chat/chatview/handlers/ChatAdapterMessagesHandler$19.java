/*
 * Pause callback holding its own context and holder. When the player calls pauseMusic, it posts an
 * AudioViewHolderRunnable for that holder onto the UI thread. The static resetPlayIcon unregisters
 * the sensor before switching the icon back to play.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.content.Context;

import com.zoho.chat.R;
import com.zoho.chat.chatview.AudioPlayer;
import com.zoho.chat.chatview.viewholder.AudioViewHolder;

class ChatAdapterMessagesHandler$19 implements AudioPlayer.AudioCallBackListener {
    final Context cxt;
    final AudioViewHolder holder;

    public ChatAdapterMessagesHandler$19(final Context cxt, final AudioViewHolder holder) {
        this.cxt = cxt;
        this.holder = holder;
    }

    public static void resetPlayIcon(final AudioViewHolder viewHolder) {
        resetPlayIconBody(viewHolder);
    }

    private static void resetPlayIconBody(final AudioViewHolder viewHolder) {
        AudioPlayer.unregisterSensor();
        viewHolder.playicon.setImageResource(R.drawable.vector_play);
    }

    /**
     * Throws ClassCastException if cxt is not an Activity.
     */
    @Override
    public void pauseMusic() {
        ((Activity) this.cxt).runOnUiThread(new AudioViewHolderRunnable(holder, 2));
    }
}
