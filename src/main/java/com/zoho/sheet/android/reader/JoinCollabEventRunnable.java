/*
 * Defers one of two ReaderPanel event posts until run() is called, choosing which one by the id
 * passed to the constructor.
 */
package com.zoho.sheet.android.reader;

public final class JoinCollabEventRunnable implements Runnable {
    // Selects which join-collab callback runs: 0 for the first, anything else for the second.
    public final int actionId;
    public final ReaderPanel panel;

    public JoinCollabEventRunnable(ReaderPanel readerPanel, int i) {
        this.actionId = i;
        this.panel = readerPanel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.actionId;
        ReaderPanel readerPanel = this.panel;
        // Both branches return right after posting, so exactly one event is posted per run() call.
        switch (i) {
            case 0:
                ReaderPanelKt.postCollabJoinedEvent(readerPanel);
                return;
            default:
                ReaderPanelKt.postReloadDocumentEvent(readerPanel);
                return;
        }
    }
}
