/*
 * Runnable that holds an adapter and an int selector, and when run calls one of two static
 * CommentsAdapter methods: selector 0 calls onBindViewHolderDelayedUpdate, and every other value
 * calls runDelayedItemNotify.
 */
package com.zoho.sheet.android.reader.feature.comments;

public final class CommentsAdapterRunnable implements Runnable {
    public final CommentsAdapter adapter;
    public final int mIsGridScaleView;

    public CommentsAdapterRunnable(CommentsAdapter commentsAdapter, int type) {
        this.mIsGridScaleView = type;
        this.adapter = commentsAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.mIsGridScaleView;
        CommentsAdapter commentsAdapter = this.adapter;
        switch (type) {
            case 0:
                CommentsAdapter.onBindViewHolderDelayedUpdate(commentsAdapter);
                return;
            default:
                CommentsAdapter.runDelayedItemNotify(commentsAdapter);
                return;
        }
    }
}
