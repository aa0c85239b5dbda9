/*
 * Posts one of two static FormsActivity actions on a RelativeLayout: reset for kind 0, reveal for
 * any other kind.
 */
package com.zoho.chat.ui;

public final class LayoutRunnable implements java.lang.Runnable {
    public final android.widget.RelativeLayout resetLayout;
    public final int kind;

    public LayoutRunnable(android.widget.RelativeLayout layout, int kind) {
        this.resetLayout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: FormsActivity.resetInputLayout(resetLayout); break;
            default: FormsActivity.revealLayout(resetLayout); break;
        }
    }
}
