package com.zoho.vtouch.calendar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid layout manager of the calendar pagers (one span unless set otherwise) that can run code once
 * the next layout pass has completed, when the views of the new positions exist.
 */
public class CustomLayoutManager extends GridLayoutManager {

    private final List<Runnable> onLayoutCompletedCallbacks = new ArrayList<>();

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, 1, orientation, reverseLayout);
    }

    /** Runs callback once, after the next completed layout pass. */
    public void addOneShotOnLayoutCompletedCallback(Runnable callback) {
        onLayoutCompletedCallbacks.add(callback);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!onLayoutCompletedCallbacks.isEmpty()) {
            // Copied first, so a callback may add another one for the pass after this.
            List<Runnable> callbacks = new ArrayList<>(onLayoutCompletedCallbacks);
            onLayoutCompletedCallbacks.clear();
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }
    }
}
