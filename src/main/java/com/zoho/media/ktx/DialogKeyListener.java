/*
 * Adapts a Kotlin one-argument function into a dialog key listener, so a lambda that takes the
 * dialog decides whether a key event is consumed.
 */
package com.zoho.media.ktx;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int type;
    public final Function1 source;

    public DialogKeyListener(Function1 function1, int i) {
        this.type = i;
        this.source = function1;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Both branches call source with only the dialog and ignore the key code and event. The
        // result is unboxed, so the function must return a non-null Boolean.
        switch (this.type) {
            case 0:
                Function1 function1 = this.source;
                return ((Boolean) function1.invoke(dialogInterface)).booleanValue();
            default:
                Function1 function12 = this.source;
                return ((Boolean) function12.invoke(dialogInterface)).booleanValue();
        }
    }
}
