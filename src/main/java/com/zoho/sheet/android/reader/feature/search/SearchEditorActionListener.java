/*
 * Passes a text field's editor action to one of two static handlers, chosen by the integer given
 * at construction; the TextView, action id and key event go through unchanged, and the handler's
 * boolean becomes the return value.
 */
package com.zoho.sheet.android.reader.feature.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zoho.sheet.android.zscomponents.dialog.TextInputDialog;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int classId;
    public final Object target;

    /**
     * The caller must pair the id with a target of the matching type; nothing checks this until an
     * editor action arrives.
     */
    public SearchEditorActionListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.classId;
        Object obj = this.target;
        // Any classId other than 0 casts target to TextInputDialog, so a SearchView stored with a
        // nonzero id throws ClassCastException here.
        switch (i2) {
            case 0:
                return SearchView.onSearchEditorAction((SearchView) obj, textView, i, keyEvent);
            default:
                return TextInputDialog.handleEditorAction((TextInputDialog) obj, textView, i, keyEvent);
        }
    }
}
