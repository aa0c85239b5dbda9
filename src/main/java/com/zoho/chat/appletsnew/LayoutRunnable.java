/*
 * When run, applies one of two FormsFragment layout actions, chosen by kind, to a stored
 * RelativeLayout.
 */
package com.zoho.chat.appletsnew;

import android.widget.RelativeLayout;

public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final RelativeLayout layout;

    public LayoutRunnable(RelativeLayout relativeLayout, int kind) {
        this.kind = kind;
        this.layout = relativeLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        RelativeLayout relativeLayout = this.layout;
        // Kind 0 runs the update and any other value runs the reset. Both act on the same layout
        // given at construction.
        switch (kind) {
            case 0:
                FormsFragment.runLayoutUpdate(relativeLayout);
                return;
            default:
                FormsFragment.runLayoutReset(relativeLayout);
                return;
        }
    }
}
