/*
 * Click listener that holds an adapter, one discussion and an int selector, and on each click
 * passes the clicked view and that discussion to one of four static CommentsAdapter handlers. The
 * selector is set in the constructor and never changes, so one class can stand for four different
 * click actions.
 */
package com.zoho.sheet.android.reader.feature.comments;

import android.view.View;

import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails;

public final class CommentsAdapterClickListener implements View.OnClickListener {
    public final CommentsAdapter adapter;
    public final DiscussionDetails details;
    public final int mIsGridScaleView;

    public CommentsAdapterClickListener(CommentsAdapter adapter, DiscussionDetails discussionDetails, int type) {
        this.mIsGridScaleView = type;
        this.adapter = adapter;
        this.details = discussionDetails;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.mIsGridScaleView;
        DiscussionDetails discussionDetails = this.details;
        CommentsAdapter commentsAdapter = this.adapter;
        // Values 0, 1 and 2 each pick their own handler. Any other value, negative ones included,
        // goes to onBindViewHolderFirstClick.
        switch (type) {
            case 0:
                CommentsAdapter.onBindViewHolderInnerClick(commentsAdapter, discussionDetails, view);
                return;
            case 1:
                CommentsAdapter.onBindViewHolderSecondClick(commentsAdapter, discussionDetails, view);
                return;
            case 2:
                CommentsAdapter.onBindViewHolderThirdClick(commentsAdapter, discussionDetails, view);
                return;
            default:
                CommentsAdapter.onBindViewHolderFirstClick(commentsAdapter, discussionDetails, view);
                return;
        }
    }
}
