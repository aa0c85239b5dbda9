/*
 * Wraps a ReaderDocumentStateHandler and an action number in a Runnable, so a handler step can be
 * scheduled now and run later.
 */
package com.zoho.sheet.android.reader.feature.docload;

/**
 * Runs one of the document state handler's actions, chosen by {@code action}.
 * */

public final class ReaderDocumentStateRunnable implements Runnable {
    public final int action;
    public final ReaderDocumentStateHandler documentStateHandler;
    public ReaderDocumentStateRunnable(ReaderDocumentStateHandler documentStateHandler, int action) {
        this.action = action;
        this.documentStateHandler = documentStateHandler;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ReaderDocumentStateHandler.runFirstScheduledAction(this.documentStateHandler);
                return;
            case 1:
                ReaderDocumentStateHandler.runSecondScheduledAction(this.documentStateHandler);
                return;
            // Any action other than 0 or 1 is not rejected but treated as the fallback step.
            default:
                ReaderDocumentStateHandler.runFallbackScheduledAction(this.documentStateHandler);
                return;
        }
    }
}
