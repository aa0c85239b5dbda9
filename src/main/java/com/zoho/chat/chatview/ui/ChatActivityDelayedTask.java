/*
 * Bundles a ChatActivity, a container, two ints and three views into a Runnable, so that the same
 * seven arguments reach one of two static ChatActivity methods whenever run() is called. The task
 * holds nothing else, and every field is final, so each run() call repeats the same call with the
 * same objects.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ChatActivityDelayedTask implements Runnable {
    // Selects which ChatActivity action this task runs
    public final int actionId;
    public final ChatActivity activity;
    public final View anchorView;
    public final ViewGroup container;
    public final int firstValue;
    public final ImageView imageView;
    public final int secondValue;
    public final View targetView;

    /**
     * Parameter order differs from field order: view is stored as anchorView and view2 as
     * targetView. run() passes them back in that order, so swapping them at a call site changes
     * which view each ChatActivity method receives.
     */
    public ChatActivityDelayedTask(ChatActivity chatActivity, ViewGroup viewGroup, int firstValue, int secondValue, View view, ImageView imageView, View view2, int actionId) {
        this.actionId = actionId;
        this.activity = chatActivity;
        this.container = viewGroup;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.anchorView = view;
        this.imageView = imageView;
        this.targetView = view2;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        View view = this.targetView;
        ImageView imageView = this.imageView;
        View view2 = this.anchorView;
        int secondValue = this.secondValue;
        int firstValue = this.firstValue;
        ViewGroup viewGroup = this.container;
        ChatActivity chatActivity = this.activity;
        // Only actionId 0 reaches callProcessBotSubActionLambda. Every other value, for example 1
        // or -3, falls to runProcessBotSubAction, so an unexpected id never throws.
        switch (actionId) {
            case 0:
                ChatActivity.callProcessBotSubActionLambda(chatActivity, viewGroup, firstValue, secondValue, view2, imageView, view);
                return;
            default:
                ChatActivity.runProcessBotSubAction(chatActivity, viewGroup, firstValue, secondValue, view2, imageView, view);
                return;
        }
    }
}
