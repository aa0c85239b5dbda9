/*
 * Attached to a view in a CoordinatorLayout, this behavior fades the view in and slides it down as
 * a sibling bottom sheet expands. layoutDependsOn tracks siblings that carry a bottom sheet
 * behavior; on each move, getSlideOffset turns the sheet's Y into an offset that becomes the
 * child's alpha and its downward shift from a Y recorded on the first move.
 */
package com.zoho.chat.chatview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.chat.utils.viewpagerbottomsheet.ViewPagerBottomSheetBehavior;

public class HideViewWithBottomSheetBehavior extends AppBarLayout.ScrollingViewBehavior {

    private static final float UNDEFINED = Float.MAX_VALUE;
    private float childStartY = UNDEFINED;

    /**
     * Creates a new {@link HideViewWithBottomSheetBehavior} instance.
     */
    public HideViewWithBottomSheetBehavior() {
        super();
    }

    /**
     * Creates a new {@link HideViewWithBottomSheetBehavior} instance.
     */
    public HideViewWithBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    private CoordinatorLayout.Behavior getBottomSheetBehavior(@NonNull View view) {
        // The cast assumes the view is a direct child of a CoordinatorLayout; any other
        // LayoutParams type throws ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof ViewPagerBottomSheetBehavior) {
            return behavior;
        } else if (behavior instanceof BottomSheetBehavior) {
            return behavior;
        }
        return null;
    }

    private float getSlideOffset(CoordinatorLayout parent, View dependency, CoordinatorLayout.Behavior bottomSheetBehavior) {
        float slideOffset;
        int peekHeight;

        if (bottomSheetBehavior instanceof ViewPagerBottomSheetBehavior) {
            peekHeight = ((ViewPagerBottomSheetBehavior) bottomSheetBehavior).getPeekHeight();
        } else {
            peekHeight = ((BottomSheetBehavior) bottomSheetBehavior).getPeekHeight();
        }
        int collapsedY = parent.getMeasuredHeight() - peekHeight;
        float dependencyY = dependency.getY();
        int dependencyHeight = dependency.getHeight();
        int expandedY = parent.getMeasuredHeight() - dependencyHeight;
        // Maps the sheet's top onto 0 when collapsed and 1 when expanded; for example parent 2000,
        // peek 200 and sheet height 1000 give collapsedY 1800 and expandedY 1000, so a sheet at Y
        // 1400 yields 400/800 = 0.5, and a sheet pushed below the peek line yields a negative
        // value.
        slideOffset = (collapsedY - dependencyY) / (collapsedY - expandedY);
        return slideOffset;
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return getBottomSheetBehavior(dependency) != null;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        CoordinatorLayout.Behavior bottomSheetBehavior = getBottomSheetBehavior(dependency);

        if (bottomSheetBehavior != null) {
            float slideOffset = getSlideOffset(parent, dependency, bottomSheetBehavior);
            child.setAlpha(slideOffset);
            // Recorded once, on the first callback, and never refreshed afterwards.
            if (childStartY == UNDEFINED) {
                childStartY = child.getY();
            }
            // For example, a 100px child at offset 0.5 sits 50px below its start, and at offset 0
            // it is back at its start.
            child.setY((child.getMeasuredHeight() * slideOffset) + childStartY);
        }
        return true;
    }
}
