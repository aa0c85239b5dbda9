/*
 * Receives values from an androidx lifecycle Observer and hands each one, with the captured
 * activity, to one of eleven static ChatActivity handlers. The observer is raw, so each branch
 * casts the Object to the type its handler expects. An instance registered on a stream of another
 * type throws ClassCastException at the first emission, while a null emission passes through any
 * of the casts unchanged.
 */
package com.zoho.chat.chatview.ui;

import androidx.lifecycle.Observer;

import com.zoho.cliq.chatclient.UiText;
import com.zoho.cliq.chatclient.constants.GifObject;
import com.zoho.cliq.chatclient.local.entities.ChatRestrictions;
import com.zoho.cliq.chatclient.utils.Event;

/* Lambda adapters */

public final class ChatActivityObserver implements Observer {
    /**
     * Picks both the handler and the expected value type: 0 GifObject, 1 and 8 String, 2 and 3
     * UiText, 4 ChatRestrictions, 5 and 6 Boolean, 7 Event, 9 Integer, and any other value String.
     */
    public final int selector;
    public final ChatActivity activity;

    public ChatActivityObserver(ChatActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        int selector = this.selector;
        ChatActivity activity = this.activity;
        switch (selector) {
            case 0: {
                ChatActivity.observeStickerGifEvent(activity, (GifObject) value);
                break;
            }
            case 1: {
                ChatActivity.onStickerGifEvent(activity, (String) value);
                break;
            }
            case 2: {
                ChatActivity.runObserveStickerGif(activity, (UiText) value);
                break;
            }
            case 3: {
                ChatActivity.invokeObserveStickerText(activity, (UiText) value);
                break;
            }
            case 4: {
                ChatActivity.runOnCreateRestrictions(activity, (ChatRestrictions) value);
                break;
            }
            case 5: {
                ChatActivity.handleBooleanUpdate(activity, (Boolean) value);
                break;
            }
            case 6: {
                ChatActivity.runOnCreateNew61(activity, (Boolean) value);
                break;
            }
            case 7: {
                ChatActivity.runOnCreateEvent(activity, (Event) value);
                break;
            }
            case 8: {
                ChatActivity.runOnCreateString(activity, (String) value);
                break;
            }
            case 9: {
                ChatActivity.runOnCreateInteger(activity, (Integer) value);
                break;
            }
            default: {
                ChatActivity.runOnCreateLambda(activity, (String) value);
            }
        }
    }
}
