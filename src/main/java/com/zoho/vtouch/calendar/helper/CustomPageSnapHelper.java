/*
 * PagerSnapHelper that reports the adapter position of the view it picks to snap to, through an
 * optional PageSnapListener.
 */
package com.zoho.vtouch.calendar.helper;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.listeners.PageSnapListener;

public class CustomPageSnapHelper extends PagerSnapHelper {

    private PageSnapListener mSnapListener;

    @Override
    public @Nullable
    View findSnapView(RecyclerView.LayoutManager layoutManager) {

        // The listener fires on every lookup that finds a view with a valid position, not only
        // when the page changes, so it can receive the same position more than once.
        View view = super.findSnapView(layoutManager);
        if (view != null) {
            int pos = layoutManager.getPosition(view);
            if (pos != RecyclerView.NO_POSITION) {
                if (mSnapListener != null) {
                    mSnapListener.onPageSnap(pos);
                }
            }
        }
        return view;
    }

    public void setOnPageSnapListener(PageSnapListener listener) {
        this.mSnapListener = listener;
    }


}
