/*
 * Popup dismiss listener that picks one of two static cleanup calls by an integer kind and hands
 * it the object it was built with.
 */
package com.zoho.sheet.android.reader.feature.note;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zoho.sheet.android.reader.feature.search.AdvancedSearchView;

public final class DismissDispatchListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissDispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                NoteView.clearNoteDialogShown((NoteView) this.target);
                return;
            // Any kind other than 0 lands here, so target must then be a ViewGroup or the cast
            // throws ClassCastException.
            default:
                AdvancedSearchView.clearPopupViews((ViewGroup) this.target);
                return;
        }
    }
}
