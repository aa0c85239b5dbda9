/*
 * Defers one of five CommentsAdapter static calls behind a Runnable, and each call gets the same
 * comment and adapter. An int kind chosen at construction selects the call in run.
 */
package com.zoho.sheet.android.reader.feature.comments;

import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails;

public final class AdapterTaskRunnable implements Runnable {
    public final int kind;
    public final DiscussionDetails newComment;
    public final CommentsAdapter presenter;

    /**
     * The two-argument form always sets kind to 3, so run calls closeEditAndRefresh.
     */
    public AdapterTaskRunnable(DiscussionDetails newComment2, CommentsAdapter presenter2) {
        this.kind = 3;
        this.newComment = newComment2;
        this.presenter = presenter2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CommentsAdapter.addCommentAndUpdateBar(this.newComment, this.presenter);
                return;
            case 1:
                CommentsAdapter.updateAndMoveToNextPage(this.newComment, this.presenter);
                return;
            case 2:
                CommentsAdapter.refreshListContent(this.newComment, this.presenter);
                return;
            case 3:
                CommentsAdapter.closeEditAndRefresh(this.newComment, this.presenter);
                return;
            // Any kind outside 0 to 3 lands here and calls addCommentToList, for example 4 or -1
            // passed to the three-argument constructor. Nothing checks the value.
            default:
                CommentsAdapter.addCommentToList(this.newComment, this.presenter);
                return;
        }
    }

    /**
     * Takes kind unchecked, so the caller's int alone decides which adapter call run makes.
     */
    public AdapterTaskRunnable(CommentsAdapter presenter2, DiscussionDetails newComment2, int i) {
        this.kind = i;
        this.presenter = presenter2;
        this.newComment = newComment2;
    }
}
