/*
 * Lets a static ChatActivity action be scheduled as a Runnable. The activity and a selector are
 * captured up front, and run passes the activity to the action that the selector names.
 */
package com.zoho.chat.chatview.ui;

/* Lambda adapters */

public final class ChatActivityTaskRunnable implements Runnable {
    /**
     * 0 through 3 each name one action, and 4 and every other value run runShowMeetingCallBand.
     */
    public final int selector;
    public final ChatActivity activity;

    public ChatActivityTaskRunnable(ChatActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        ChatActivity activity = this.activity;
        switch (selector) {
            case 0: {
                ChatActivity.runHandleReplyPrivately(activity);
                break;
            }
            case 1: {
                ChatActivity.callRemoveMeetingCallBandLambda(activity);
                break;
            }
            case 2: {
                ChatActivity.runShowAudioPreviewLayout23(activity);
                break;
            }
            case 3: {
                ChatActivity.showAudioPreviewLayoutOf(activity);
                break;
            }
            default: {
                ChatActivity.runShowMeetingCallBand(activity);
            }
        }
    }
}
