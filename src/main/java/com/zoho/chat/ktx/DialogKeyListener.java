package com.zoho.chat.ktx;

import android.content.DialogInterface;
import android.view.KeyEvent;


import kotlin.jvm.functions.Function0;

/**
 * Routes dialog key events to one of two handlers. The handler must match the type, or the cast in
 * onKey fails.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    // Selects which handler receives the key event
    public final int type;
    public final Object handler;

    public DialogKeyListener(Object handler, int type) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Type 0 expects a Function0 for back-key handling. The text input dialog's type is made
        // nowhere in this tree (that dialog sets its own key listener); other types leave the key
        // unhandled.
        switch (type) {
            case 0:
                return ContextExtensionsKt.handleBackKeyPress((Function0) handler, dialog, keyCode, event);
            default:
                return false;
        }
    }
}
