/*
 * Receives layout changes for views on three screens and forwards all eight edge values unchanged.
 * Selector 0 casts the target to NotificationActivity and 1 to CallFeedbackDialog, each calling a
 * static handler. Any other value casts it to ToolbarView and calls that object's own method.
 */
package com.zoho.chat.ui.settings;

import android.view.View;

public final class ViewLayoutListener implements View.OnLayoutChangeListener {

    public final int selector;
    public final Object target;

    public ViewLayoutListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The old and new edges arrive together so handlers can compare them; for example, right
        // minus left against oldRight minus oldLeft shows a width change.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.NotificationActivity.onSleepLayoutChanged((NotificationActivity)target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom); return;
            case 1: com.zoho.cliq.avlibrary.ui.CallFeedbackDialog.onLayoutChangedAdjust((com.zoho.cliq.avlibrary.ui.CallFeedbackDialog)target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom); return;
            default: ((com.zoho.sheet.android.reader.feature.toolbar.ToolbarView)target).onToolbarLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom); return;
        }
    }
}
