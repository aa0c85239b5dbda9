/*
 * Runnable carrying three untyped values whose classes depend on type. It defers a
 * dismiss-and-show, a permalink failure, an unfurl failure or a file copy to downloads.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zoho.chat.ui.LoadingProgressDialog;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;

import java.io.File;

public final class TripleRunnable implements Runnable {
    public final Object payload;
    public final Object subject;
    public final Object extra;
    public final int type;

    /**
     * The arguments come in the order target, type, payload, extra, and target is stored as
     * subject.
     */
    public TripleRunnable(Object target, int type, Object payload, Object extra) {
        this.type = type;
        this.subject = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Each case casts subject, payload and extra to its own classes, so values stored under
        // the wrong type throw ClassCastException. Type 3 and any other value copy the file to
        // downloads.
        switch (type) {
            case 0:  FunctionExecutionListener.showViewAfterDismiss((FunctionExecutionListener) subject, (Dialog) payload, (TextView) extra); break;
            case 1:  PermalinkAccessListener.showFailure((LoadingProgressDialog) subject, (CliqResponse) payload, (Activity) extra);            break;
            case 2:  UnfurlResultHandler.handleUnfurlFailure((ChatSuggestionHandler) subject, (CliqUser) payload, (String) extra);          break;
            default:  MediaPreviewAnimation.copyFileToDownloads((String) subject, (File) payload, (Activity) extra);                   break;
        }
    }
}
