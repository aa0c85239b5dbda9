/*
 * Turns raw touches on a view into click and long-click callbacks. onTouch records the touched
 * view and feeds each event to a GestureDetector that calls back into this object. Its
 * single-tap-up and long-press hooks then forward to the abstract onClick and onLongClick with
 * that view. Returning true from onDown keeps the detector receiving the rest of each gesture.
 */
package com.zoho.chat.chatview.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.chat.MyApplication;

public abstract class AbstractTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener{
    GestureDetector gestureDetector;
    /**
     * Set on every onTouch before the detector runs, so the callbacks get the view currently being
     * touched.
     */
    View v;
    public AbstractTouchListener(){
        gestureDetector = new GestureDetector(MyApplication.getAppContext(),this);

    }
    public abstract void onLongClick(View v,MotionEvent motionEvent);
    public abstract boolean onClick(View v,MotionEvent motionEvent);

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
    @Override
    public void onLongPress(MotionEvent motionEvent) {
        onLongClick(v,motionEvent);
        super.onLongPress(motionEvent);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        onClick(v,motionEvent);
        return super.onSingleTapUp(motionEvent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.v = v;
        return gestureDetector.onTouchEvent(event);
    }
}
