/*
 * Runnable that packs four unrelated deferred tasks into shared untyped fields. Each constructor
 * fixes the type and stores its arguments in target, user, extra and text, and run casts them back
 * to the same classes.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;

import java.io.File;

public final class MultiTaskRunnable implements Runnable {
    /**
     * What each field holds depends on type: in type 1 user holds a TextView, and in type 3 target
     * holds a File and extra holds an Activity.
     */
    public final Object target;
    public final Object user;
    public final Object extra;
    public final String text;
    public final int type;

    /**
     * Type 0 joins a stream from the response, with extra holding the context.
     */
    public MultiTaskRunnable(CliqResponse target, Context context1, CliqUser user1, String text){
        type = 0;
        this.target = target;
        extra = context1;
        user = user1;
        this.text = text;
    }

    /**
     * Type 1 resets a failed button, keeping the dialog in extra and the title view in user.
     */
    public MultiTaskRunnable(FunctionExecutionListener target, String text1, Dialog dialog, TextView titleText){
        type = 1;
        this.target = target;
        text = text1;
        extra = dialog;
        user = titleText;
    }

    /**
     * Type 2 requests an unfurl token, with the query kept in extra.
     */
    public MultiTaskRunnable(ChatSuggestionHandler target, CliqUser user, String text, String query) {
        type=2;
        this.target=target;
        this.user=user;
        this.text=text;
        this.extra=query;
    }

    /**
     * Type 3 has no case of its own and reaches run's default branch, which copies the cached file
     * to the gallery.
     */
    public MultiTaskRunnable(String text, File cachedFile, Activity context, CliqUser user) {
        this.type=3;
        this.text=text;
        this.target=cachedFile;
        this.extra=context;
        this.user=user;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                StreamJoinListener.joinStream((CliqResponse) target, (Context) extra, (CliqUser) user, text);
                break;
            case 1:
                FunctionExecutionListener.resetFailedButton((FunctionExecutionListener) target, text, (Dialog) extra, (TextView) user);
                break;
            case 2:
                ChatSuggestionHandler.requestUnfurlToken((ChatSuggestionHandler)target, (CliqUser)user, text, (String)extra);
                break;
            default:
                MediaPreviewAnimation.copyToGallery(text, (File)target, (Activity)extra,(CliqUser) user);
                break;
        }
    }
}
