/*
 * Animator update listener that forwards each frame's ValueAnimator, together with the stored
 * presenter, to one of four CommentsPresenter handlers chosen by kind. It keeps no state of its
 * own and passes the animator on as is, so the handler receives that frame's animator directly.
 */
package com.zoho.sheet.android.reader.feature.comments;

import android.animation.ValueAnimator;

public final class PresenterAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final CommentsPresenter presenter;

    public PresenterAnimationListener(CommentsPresenter presenter2, int i) {
        this.kind = i;
        this.presenter = presenter2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                // Kind 0 goes to the nested GestureListener class, not to CommentsPresenter
                // itself.
                CommentsPresenter.GestureListener.onFlingUpdate(this.presenter, valueAnimator);
                return;
            case 1:
                CommentsPresenter.onPushDownAnimationUpdate(this.presenter, valueAnimator);
                return;
            case 2:
                CommentsPresenter.onPushUpAnimationUpdate(this.presenter, valueAnimator);
                return;
            // Every kind other than 0, 1 and 2 reaches onSwipeToFullViewUpdate.
            default:
                CommentsPresenter.onSwipeToFullViewUpdate(this.presenter, valueAnimator);
                return;
        }
    }
}
