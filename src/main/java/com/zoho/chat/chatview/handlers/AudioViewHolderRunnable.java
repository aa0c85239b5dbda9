/*
 * Runnable that resets the playback state of one audio view holder by sending it to one of six
 * handlers, selected by type.
 */
package com.zoho.chat.chatview.handlers;

import com.zoho.chat.chatview.viewholder.AudioViewHolder;

public final class AudioViewHolderRunnable implements Runnable {
    public final AudioViewHolder holder;
    public final int type;

    public AudioViewHolderRunnable(AudioViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Types 0 to 4 each map to one handler's resetPlayIcon, and any value outside that range,
        // such as 5 or -1, resets the audio player through UrlHandler.
        switch (type) {
            case 0: ChatAdapterMessagesHandler$13.resetPlayIcon(holder);    break;
            case 1: ChatAdapterMessagesHandler$16$1.resetPlayIcon(holder);  break;
            case 2: ChatAdapterMessagesHandler$19.resetPlayIcon(holder);    break;
            case 3: ChatAdapterMessagesHandler$22$1.resetPlayIcon(holder);  break;
            case 4: LinkAudioClickListener.resetPlayIcon(holder);          break;
            default: UrlHandler.resetAudioPlayer(holder);         break;
        }
    }
}
