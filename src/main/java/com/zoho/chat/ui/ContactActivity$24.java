/*
 * Refreshes the contact list cursor when ContactActivity has flagged its data as changed and no
 * search is running. run() checks both flags and starts a new thread that queries with the current
 * search text. That thread hands the cursor to the adapter on the UI thread and clears the change
 * flag.
 */
package com.zoho.chat.ui;

import android.database.Cursor;
import android.util.Log;

class ContactActivity$24 implements Runnable {
    final /* synthetic */ ContactActivity this$0;

    public ContactActivity$24(ContactActivity contactActivity) {
        this.this$0 = contactActivity;
    }

    // Runs on a background thread; the cursor is applied to the adapter on the UI thread.
    private void loadCursorFromDb() {
        final Cursor cursor = ContactActivity.fetchCursor(this.this$0, ContactActivity.getSearchmessage(this.this$0));
        this.this$0.runOnUiThread(() -> applyCursorToAdapter(cursor));
    }

    private void applyCursorToAdapter(Cursor cursor) {
        ContactActivity.getCadapter(this.this$0).changeCursor(cursor);
        ContactActivity.setIsDataChange(this.this$0, false);
    }

    @Override
    public void run() {
        try {
            if (ContactActivity.isDataChange(this.this$0) && !ContactActivity.isSearchStarted(this.this$0)) {
                new Thread(() -> loadCursorFromDb()).start();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
