/*
 * Aligns the start edge of the nearest day to the list's padded start and pages flings by
 * itemsPerPage items. findTargetSnapPosition asks findSnapView for the current item, so the
 * listener hears that position first, and then it returns the fling target. Both methods share one
 * horizontal OrientationHelper, which is cached per LayoutManager. Vertical layout managers get no
 * snap view and a zero distance.
 */
package com.zoho.vtouch.calendar.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.listeners.PageSnapListener;

/**
 * Snap helper for pagers that show several items (days) at once: the item nearest the start edge
 * is aligned to that edge, and a fling moves by at most one screen of itemsPerPage items. The
 * position snapped to is reported to the PageSnapListener.
 */
public class NonLinearSnapHelper extends LinearSnapHelper {

    private final int itemsPerPage;

    @Nullable
    private PageSnapListener snapListener;

    @Nullable
    private OrientationHelper horizontalHelper;

    public NonLinearSnapHelper(int itemsPerPage) {
        // Values below 1 become 1, so a fling with any nonzero velocity leaves the current item;
        // for example, 0 gives 1.
        this.itemsPerPage = Math.max(1, itemsPerPage);
    }

    public void setOnPageSnapListener(@Nullable PageSnapListener listener) {
        this.snapListener = listener;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] distance = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            // A positive distance scrolls forward. The vertical entry stays 0.
            distance[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return distance;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally() || layoutManager.getChildCount() == 0) {
            return null;
        }
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) continue;
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            // The strict comparison keeps the earlier child on a tie.
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        // This runs on every call, including the one made from findTargetSnapPosition during a
        // fling.
        if (closest != null && snapListener != null) {
            int position = layoutManager.getPosition(closest);
            if (position != RecyclerView.NO_POSITION) {
                snapListener.onPageSnap(position);
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View current = findSnapView(layoutManager);
        if (current == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(current);
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // Only the sign of velocityX counts. With position 10 and itemsPerPage 3, a positive
        // velocity gives 13, a negative one 7 and zero 10.
        int target = velocityX > 0 ? position + itemsPerPage : velocityX < 0 ? position - itemsPerPage : position;
        int last = layoutManager.getItemCount() - 1;
        // Clamped to valid adapter positions. With 12 items, 13 becomes 11 and -2 becomes 0.
        return Math.max(0, Math.min(last, target));
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // A helper is tied to one LayoutManager, so it is rebuilt when the manager changes.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
