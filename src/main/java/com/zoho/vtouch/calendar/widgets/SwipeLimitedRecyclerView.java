package com.zoho.vtouch.calendar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose flings are slowed to a quarter of the platform's maximum fling speed, so one
 * swipe of a calendar pager travels a few pages at most instead of racing through months.
 */
public class SwipeLimitedRecyclerView extends RecyclerView {

    private int maxFlingVelocity;

    public SwipeLimitedRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SwipeLimitedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeLimitedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity() / 4;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int limitedX = Math.max(-maxFlingVelocity, Math.min(maxFlingVelocity, velocityX));
        int limitedY = Math.max(-maxFlingVelocity, Math.min(maxFlingVelocity, velocityY));
        return super.fling(limitedX, limitedY);
    }
}
