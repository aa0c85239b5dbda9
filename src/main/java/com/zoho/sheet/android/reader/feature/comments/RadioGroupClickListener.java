/*
 * Click listener for the sort options. On a click it calls one of three CommentsPresenter sort
 * handlers, passing all three stored RadioButtons, the presenter and the clicked view, always in
 * that order.
 */
package com.zoho.sheet.android.reader.feature.comments;

import android.view.View;
import android.widget.RadioButton;

public final class RadioGroupClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Although named newComment, this field holds a RadioButton, as do presenter and uid; position
     * holds the CommentsPresenter.
     */
    public final RadioButton newComment;
    public final RadioButton presenter;
    public final RadioButton uid;
    public final CommentsPresenter position;

    /**
     * The three buttons are stored in argument order and handed on in that same order, so swapping
     * them at the call site swaps them in every handler.
     */
    public RadioGroupClickListener(RadioButton newComment2, RadioButton presenter2, RadioButton uid2, CommentsPresenter position2, int i) {
        this.kind = i;
        this.newComment = newComment2;
        this.presenter = presenter2;
        this.uid = uid2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommentsPresenter.onSortUnresolvedClick(this.newComment, this.presenter, this.uid, this.position, view);
                return;
            case 1:
                CommentsPresenter.onSortResolvedClick(this.newComment, this.presenter, this.uid, this.position, view);
                return;
            // Kind 0 picks unresolved and kind 1 picks resolved; any other value calls
            // onSortAllSelected.
            default:
                CommentsPresenter.onSortAllSelected(this.newComment, this.presenter, this.uid, this.position, view);
                return;
        }
    }
}
