/*
 * Packs a ToolbarView and a type code into a Runnable, so one class can stand for three toolbar
 * actions wherever a Runnable is accepted. run() hands the stored view to the matching static
 * ToolbarView method.
 */
package com.zoho.sheet.android.reader.feature.toolbar;

public final class ToolbarActionRunnable implements Runnable {
    // Selects which ToolbarView action this runnable forwards to
    public final int type;
    public final ToolbarView toolbarView;

    public ToolbarActionRunnable(ToolbarView toolbarView, int type) {
        this.type = type;
        this.toolbarView = toolbarView;
    }

    @Override
    public final void run() {
        int type = this.type;
        ToolbarView toolbarView = this.toolbarView;
        // 0 and 1 pick the first and second task; any other value, including negatives, runs the
        // third.
        switch (type) {
            case 0:
                ToolbarView.runFirstTask(toolbarView);
                return;
            case 1:
                ToolbarView.runSecondTask(toolbarView);
                return;
            default:
                ToolbarView.runThirdTask(toolbarView);
                return;
        }
    }
}
