/*
 * Sends a click to either the FormsFragment bottom-sheet handler or the WidgetsActivity add-widget
 * handler, depending on kind. The single target object is the only captured state.
 */
package com.zoho.chat.appletsnew;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // The target must be a BottomSheetDialog for kind 0 and a WidgetsActivity for any other
        // kind; otherwise the cast throws on click.
        switch (kind) {
            case 0:
                FormsFragment.onBottomSheetDialogClick((BottomSheetDialog) target, view);
                return;
            default:
                WidgetsActivity.onAddWidgetClick((WidgetsActivity) target, view);
                return;
        }
    }
}
