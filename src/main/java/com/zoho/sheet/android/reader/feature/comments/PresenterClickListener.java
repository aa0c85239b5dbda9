/*
 * Click listener that routes a click to one of six CommentsPresenter static handlers, passing the
 * stored presenter and the clicked view. The kind fixed at construction picks the handler, so one
 * class covers back, filter, detailed filter, close, previous and next.
 */
package com.zoho.sheet.android.reader.feature.comments;

import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentsPresenter presenter;

    public PresenterClickListener(CommentsPresenter presenter2, int i) {
        this.kind = i;
        this.presenter = presenter2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommentsPresenter.onBackClick(this.presenter, view);
                return;
            case 1:
                CommentsPresenter.onFilterCommentsClick(this.presenter, view);
                return;
            case 2:
                CommentsPresenter.onDetailedFilterClick(this.presenter, view);
                return;
            case 3:
                CommentsPresenter.onCloseCommentsClick(this.presenter, view);
                return;
            case 4:
                CommentsPresenter.onPreviousCommentClick(this.presenter, view);
                return;
            // Only kinds 0 to 4 have their own case, so 5 and any other value call
            // onNextCommentClick. A mistyped kind therefore turns into a next-comment click rather
            // than an error.
            default:
                CommentsPresenter.onNextCommentClick(this.presenter, view);
                return;
        }
    }
}
