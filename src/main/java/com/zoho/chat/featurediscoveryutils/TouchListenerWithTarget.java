/*
 * Touch listener that sends the touched view and event, with a stored target and extra object, to
 * one of two static handlers chosen by type. The handler's boolean becomes this listener's
 * consumed result.
 */
package com.zoho.chat.featurediscoveryutils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.sheet.android.reader.feature.ole.customview.OleView;

public final class TouchListenerWithTarget implements View.OnTouchListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public TouchListenerWithTarget(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Type 0 expects a View.OnTouchListener target and a View extra. Any other type expects an
        // OleView target and a Context extra, and wrong types throw ClassCastException.
        switch (this.type) {
            case 0:
                return AnimationsUtils.handleTouchAndDismiss((View.OnTouchListener) this.target, (View) this.extra, view, motionEvent);
            default:
                return OleView.handleTouch((OleView) this.target, (Context) this.extra, view, motionEvent);
        }
    }
}
