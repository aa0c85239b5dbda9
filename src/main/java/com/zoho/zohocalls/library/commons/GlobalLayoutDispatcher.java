/*
 * Forwards a global-layout callback to one of two static height adjusters, picked by kind, with
 * the target cast to the type each one expects.
 */
package com.zoho.zohocalls.library.commons;

import android.view.ViewTreeObserver;

import com.zoho.zohocalls.library.groupcall.ui.GroupCallActivity;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which callback onGlobalLayout forwards to.
    public final int kind;
    public final Object target;

    public GlobalLayoutDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 targets an AddParticipantFragment, and every other kind targets a
        // GroupCallActivity; a target of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                AddParticipantFragment.adjustLayoutHeight((AddParticipantFragment) target);
                return;
            default:
                GroupCallActivity.adjustStartJoinHeight((GroupCallActivity) target);
                return;
        }
    }
}
