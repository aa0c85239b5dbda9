package com.zoho.chat.chatview.ui;

import android.database.Cursor;
import android.database.MergeCursor;

/**
 * A MergeCursor that keeps the cursors it joins, so an adapter swapping one merge for another can
 * reach the parts.
 */
public class CliqMergeCursor extends MergeCursor {
    private final Cursor[] cursors;

    public CliqMergeCursor(Cursor[] cursors) {
        super(cursors);
        this.cursors = cursors;
    }

    public Cursor[] getCursors() {
        return cursors;
    }
}
