/*
 * Turns raw touch events on a view into click and long-press callbacks by routing them through a
 * GestureDetector built around this listener itself, which subclasses receive as onClick and
 * onLongClick.
 */
package com.zoho.chat.form.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.chat.MyApplication;

public abstract class ScrollClickTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;
    private View v;
    public ScrollClickTouchListener() {
        super();
        gestureDetector = new GestureDetector(MyApplication.getAppContext(),this);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stored before the event reaches the detector, because onSingleTapUp and onLongPress fire
        // from inside that call or later and read this field to pass the touched view on.
        this.v=v;
        return gestureDetector.onTouchEvent(event);
    }
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
    @Override
    public void onLongPress(MotionEvent e) {
        onLongClick(v,e);
        super.onLongPress(e);
    }
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        onClick(v,e);
        return super.onSingleTapUp(e);

    }
    public abstract boolean onClick(View v,MotionEvent e);
    public abstract void onLongClick(View v,MotionEvent e);
}
