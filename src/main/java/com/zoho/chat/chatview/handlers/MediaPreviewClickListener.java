/*
 * Click listener for the media preview action buttons that forwards the clicked view, activity,
 * preview animation and user to the star, forward, share or download handler chosen by type.
 */
package com.zoho.chat.chatview.handlers;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.cliq.chatclient.CliqUser;

public final class MediaPreviewClickListener implements View.OnClickListener {
    public final MediaPreviewAnimation animation;
    public final AppCompatActivity activity;
    public final CliqUser user;
    public final int type;

    /**
     * This shorter constructor takes no type argument and always wires the star action (type 0),
     * and its parameter order differs from the four-argument constructor.
     */
    public MediaPreviewClickListener(MediaPreviewAnimation animation, CliqUser user, AppCompatActivity activity) {
        this.type = 0;
        this.animation = animation;
        this.user = user;
        this.activity = activity;
    }

    public MediaPreviewClickListener(MediaPreviewAnimation animation, AppCompatActivity activity, CliqUser user, int type) {
        this.type = type;
        this.animation = animation;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        // Type 3 and any larger or negative value fall through to the download handler.
        switch (type) {
            case 0:  MediaPreviewAnimation.onStarClick(v, activity, animation, user);        break;
            case 1:  MediaPreviewAnimation.onForwardClick(v, activity, animation, user);   break;
            case 2:  MediaPreviewAnimation.onShareClick(v, activity, animation, user);      break;
            default: MediaPreviewAnimation.onDownloadClick(v, activity, animation, user);  break;
        }
    }
}
