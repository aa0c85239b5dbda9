/*
 * Wraps one of two CommentsAdapter static calls in a Runnable so the call can run later. The order
 * of the first two constructor arguments fixes which call runs. The stored comment, adapter and
 * uid are passed through unchanged.
 */
package com.zoho.sheet.android.reader.feature.comments;

import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails;

public final class AdapterActionRunnable implements Runnable {
    public final int kind;
    public final DiscussionDetails newComment;
    public final CommentsAdapter presenter;
    public final int uid;

    /**
     * Comment first, then adapter, sets kind to 1, so run calls removeCommentAt.
     */
    public AdapterActionRunnable(DiscussionDetails newComment2, CommentsAdapter presenter2, int uid2) {
        this.kind = 1;
        this.newComment = newComment2;
        this.presenter = presenter2;
        this.uid = uid2;
    }

    @Override
    public final void run() {
        // Only the two constructors set kind, so it is always either 1 (remove) or 0 (insert).
        if (this.kind != 0) {
            CommentsAdapter.removeCommentAt(this.newComment, this.presenter, this.uid);
        } else {
            CommentsAdapter.insertCommentAtPosition(this.newComment, this.presenter, this.uid);
        }
    }

    /**
     * Adapter first, then comment, sets kind to 0, so run calls insertCommentAtPosition.
     */
    public AdapterActionRunnable(CommentsAdapter presenter2, DiscussionDetails newComment2, int uid2) {
        this.kind = 0;
        this.presenter = presenter2;
        this.newComment = newComment2;
        this.uid = uid2;
    }
}
