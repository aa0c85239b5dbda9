/*
 * Runnable that calls one of three CommentsPresenter static methods on the stored presenter,
 * picked by kind: 0 calls onShowDelayed, 1 calls onHideCommentsDelayed, and every other value,
 * negatives included, falls through to onBackPressToolbarShow.
 */
package com.zoho.sheet.android.reader.feature.comments;

public final class PresenterActionRunnable implements Runnable {
    public final int kind;
    public final CommentsPresenter presenter;

    public PresenterActionRunnable(CommentsPresenter presenter2, int i) {
        this.kind = i;
        this.presenter = presenter2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CommentsPresenter.onShowDelayed(this.presenter);
                return;
            case 1:
                CommentsPresenter.onHideCommentsDelayed(this.presenter);
                return;
            default:
                CommentsPresenter.onBackPressToolbarShow(this.presenter);
                return;
        }
    }
}
