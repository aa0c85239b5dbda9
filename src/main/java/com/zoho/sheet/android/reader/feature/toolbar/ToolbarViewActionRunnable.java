/*
 * Carries a ToolbarView and a View until run(), then passes both to one of two static ToolbarView
 * methods chosen by the type code set at construction. The View is kept by reference and handed
 * over as is.
 */
package com.zoho.sheet.android.reader.feature.toolbar;

import android.view.View;

public final class ToolbarViewActionRunnable implements Runnable {
    // Selects which ToolbarView action this runnable forwards to
    public final int type;
    public final ToolbarView toolbarView;
    public final View view;

    public ToolbarViewActionRunnable(ToolbarView toolbarView, View view, int type) {
        this.type = type;
        this.toolbarView = toolbarView;
        this.view = view;
    }

    @Override
    public final void run() {
        int type = this.type;
        View view = this.view;
        ToolbarView toolbarView = this.toolbarView;
        // Only 0 selects runFirstViewTask; any other type, e.g. 1 or 5, runs runSecondViewTask.
        switch (type) {
            case 0:
                ToolbarView.runFirstViewTask(toolbarView, view);
                return;
            default:
                ToolbarView.runSecondViewTask(toolbarView, view);
                return;
        }
    }
}
