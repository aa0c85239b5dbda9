/*
 * Dispatches a view's touch events to one of five static handlers in different screens, chosen by
 * a selector set at construction. The target is stored as Object and cast to the screen class that
 * matches the selector. The handler's boolean is returned unchanged, so the handler decides
 * whether the touch is consumed.
 */
package com.zoho.chat.chatview.moreoptionviews;

import android.view.MotionEvent;
import android.view.View;

import com.zoho.chat.expressions.ui.fragments.AddReactionDialogFragment;
import com.zoho.chat.viewmodel.ScannerView;
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2;
import com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView;

public final class ViewTouchDispatcher implements View.OnTouchListener {
    public final int selector;
    public final Object target;

    /**
     * Each selector must come with a target of the matching type: 0 takes PhoneContactsFragment, 1
     * AddReactionDialogFragment, 2 ScannerView, 3 VideocallActivityV2, and any other value
     * HrefPopupView. A mismatch throws ClassCastException on the first touch.
     */
    public ViewTouchDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            case 0:
                return PhoneContactsFragment.onSearchTouch((PhoneContactsFragment) target, view, motionEvent);
            case 1:
                return AddReactionDialogFragment.hideKeyboardOnTouch((AddReactionDialogFragment) target, view, motionEvent);
            case 2:
                return ScannerView.handleCameraTouch((ScannerView) target, view, motionEvent);
            case 3:
                return VideocallActivityV2.dispatchDragTouch((VideocallActivityV2) target, view, motionEvent);
            default:
                return HrefPopupView.onPopupTouch((HrefPopupView) target, view, motionEvent);
        }
    }
}
