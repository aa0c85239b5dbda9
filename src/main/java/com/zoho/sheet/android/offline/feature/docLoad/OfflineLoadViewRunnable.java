/*
 * Wraps one of six static actions of OfflineLoadView in a Runnable so the action can be posted and
 * run later. The kind given at construction picks which action run() calls.
 */
package com.zoho.sheet.android.offline.feature.docLoad;

/** Runnable that dispatches to one of the view's posted actions, selected by {@code kind}. */
public final class OfflineLoadViewRunnable implements Runnable {
    /**
     * Values 0 to 4 map in order to the five posted actions; any other value, negatives included,
     * falls to the default action.
     */
    public final int kind;
    public final OfflineLoadView view;

    public OfflineLoadViewRunnable(int kind, OfflineLoadView offlineLoadView) {
        this.kind = kind;
        this.view = offlineLoadView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        OfflineLoadView view = this.view;
        switch (kind) {
            case 0:
                OfflineLoadView.runFirstPostedAction(view);
                return;
            case 1:
                OfflineLoadView.runSecondPostedAction(view);
                return;
            case 2:
                OfflineLoadView.runThirdPostedAction(view);
                return;
            case 3:
                OfflineLoadView.runFourthPostedAction(view);
                return;
            case 4:
                OfflineLoadView.runFifthPostedAction(view);
                return;
            default:
                // Reached for kind 5 or any value outside 0 to 4; it passes only the view.
                OfflineLoadView$loadRemoteWorkbookOnline$1.runPosted(view);
                return;
        }
    }
}
