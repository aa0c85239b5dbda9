/*
 * Defers one of two ReaderLoadView steps as a Runnable, the step being chosen by the action number
 * stored alongside the view.
 */
package com.zoho.sheet.android.reader.feature.docload;

public final class ReaderLoadViewRunnable implements Runnable {
    public final int action;
    public final ReaderLoadView loadView;

    public ReaderLoadViewRunnable(int action, ReaderLoadView loadView) {
        this.action = action;
        this.loadView = loadView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ReaderLoadView.runFirstPostedAction(this.loadView);
                return;
            // Every action other than 0, including negatives, takes the fallback step.
            default:
                ReaderLoadView.runFallbackPostedAction(this.loadView);
                return;
        }
    }
}
