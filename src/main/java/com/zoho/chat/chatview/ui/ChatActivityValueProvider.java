/*
 * Adapts three static ChatActivity functions to a Kotlin Function0, so invoke returns whatever the
 * chosen function returns for the captured activity.
 */
package com.zoho.chat.chatview.ui;

import kotlin.jvm.functions.Function0;

/* Lambda adapters */

public final class ChatActivityValueProvider implements Function0 {
    /**
     * 0 returns onMessageUnreadSelectedAction, 1 returns runOnKeyboardChange, and any other value
     * returns onCreateActionOf.
     */
    public final int selector;
    public final ChatActivity activity;

    public ChatActivityValueProvider(ChatActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        ChatActivity activity = this.activity;
        switch (selector) {
            case 0: {
                return ChatActivity.onMessageUnreadSelectedAction(activity);
            }
            case 1: {
                return ChatActivity.runOnKeyboardChange(activity);
            }
            default: {
                return ChatActivity.onCreateActionOf(activity);
            }
        }
    }
}
