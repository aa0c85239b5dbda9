/*
 * Runnable that holds an untyped target and a second argument whose classes depend on type: a
 * context and message, a suggestion handler and view, or a button holder and text.
 */
package com.zoho.chat.chatview.handlers;

import android.content.Context;
import android.view.View;

import com.zoho.chat.chatview.CustomButtonHolder;

public final class ContextStringRunnable implements Runnable {
    public final Object target;
    public final Object text;
    public final int type;

    public ContextStringRunnable(Object target, Object text, int type) {
        this.type=type;
        this.target=target;
        this.text=text;
    }

    @Override
    public final void run() {
        // Types 0 and 1 both show the failure toast, type 2 casts text to a View, and any other
        // value shows a tick and removes the button. A target or text of the wrong class throws
        // ClassCastException here.
        switch (type) {
            case 0:  StreamJoinListener.showFailureToast((Context)target, (String)text);             break;
            case 1:  StreamJoinListener.showFailureToast((Context)target, (String)text);             break;
            case 2:  SuggestionListPositioner.positionSuggestions((ChatSuggestionHandler)target, (View)text);     break;
            default: CustomButtonHandler.showTickAndRemove((CustomButtonHolder)target, (String)text);   break;
        }
    }
}
