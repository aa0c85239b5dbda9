/*
 * While setLocked(true) is in force, every touch and nested-scroll hook returns false or skips the
 * BottomSheetBehavior implementation, so the sheet stays where it is. When unlocked, each hook
 * defers to the superclass unchanged. The flag is read on every event, so a change applies from
 * the next event on.
 */
package com.zoho.chat.chatview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behaviour that can be locked: while locked (for example while a search field of the
 * sheet is open) drags and nested scrolls do not move the sheet.
 */
public class LocakableBottomSheetBehaviour<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts unlocked, so a new behaviour acts as a plain BottomSheetBehavior.
     */
    private boolean locked = false;

    public LocakableBottomSheetBehaviour() {
        super();
    }

    /**
     * This is the constructor CoordinatorLayout uses when the behaviour is named in layout XML,
     * and attrs carry the sheet's settings.
     */
    public LocakableBottomSheetBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the flag changes here; the sheet's current state is left as it is.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // Because of the short-circuit, super is not called while locked, so the gesture never
        // reaches the drag handling.
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return !locked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Refusing the nested scroll here means CoordinatorLayout sends the following
        // nested-scroll callbacks for this scroll elsewhere.
        return !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // consumed is left untouched, so the scrolling child keeps all of dy.
        if (!locked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
        // Returning false lets the child handle the fling instead of the sheet.
        return !locked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
}
