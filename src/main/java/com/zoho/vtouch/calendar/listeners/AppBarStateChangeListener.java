package com.zoho.vtouch.calendar.listeners;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the offset changes of an AppBarLayout into states: EXPANDED at offset 0, COLLAPSED once the
 * whole scroll range is used, ANIMATING in between. onStateChanged is called only when the state
 * changes.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, ANIMATING
    }

    private State currentState = null;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.ANIMATING;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
