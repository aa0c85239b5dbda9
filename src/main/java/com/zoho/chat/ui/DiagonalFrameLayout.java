package com.zoho.chat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zoho.chat.utils.ViewUtil;

/**
 * FrameLayout whose children are clipped along a diagonal: the right edge slants inwards from the
 * top-right corner down to the bottom, so a link thumbnail ends in a slanted cut.
 */
public class DiagonalFrameLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private final float slant = ViewUtil.dpToPxFloat(24);

    public DiagonalFrameLayout(Context context) {
        super(context);
    }

    public DiagonalFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiagonalFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        clipPath.moveTo(0, 0);
        clipPath.lineTo(w, 0);
        clipPath.lineTo(Math.max(0, w - slant), h);
        clipPath.lineTo(0, h);
        clipPath.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
