/*
 * Defers one call on a BottomViewHandler until the runnable is executed, picking the call by kind.
 */
package com.zoho.chat.chatview.handlers;

public final class BottomViewRunnable implements Runnable {
    public final int kind;
    public final BottomViewHandler handler;

    public BottomViewRunnable(BottomViewHandler bottomViewHandler, int kind) {
        this.kind = kind;
        this.handler = bottomViewHandler;
    }

    @Override
    public final void run() {
        // Kind 0 shows the view. Every other value, not only 1, runs the page-selected dispatch.
        switch (this.kind) {
            case 0:
                BottomViewHandler.dispatchShowView(this.handler);
                return;
            default:
                BottomViewHandler.dispatchPageSelected(this.handler);
                return;
        }
    }
}
