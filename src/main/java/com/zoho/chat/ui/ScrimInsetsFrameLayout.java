/*
 * Paints a scrim over the system-bar areas. Every constructor calls init, which installs the
 * window-insets listener and starts with drawing skipped. Each insets pass copies the system-bar
 * insets into a Rect, updates the will-not-draw flag and schedules a redraw. draw then paints the
 * normal content and covers each inset edge with the foreground drawable, one band per edge.
 * Attach and detach link and unlink the drawable's callback to this view.
 */
package com.zoho.chat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * FrameLayout drawn under the system bars. It keeps the system window insets it receives and
 * paints a translucent scrim over those inset areas, so content behind the status and navigation
 * bars stays readable.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {

    /**
     * Set once in init to a fixed translucent black ColorDrawable and reused for all four bands.
     */
    private Drawable insetForeground;
    /**
     * Stays null until the first insets arrive, and draw skips the scrim while it is null.
     */
    private Rect insets;
    /**
     * Reused for every band's bounds, so draw allocates nothing.
     */
    private final Rect tempRect = new Rect();

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
        init();
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        insetForeground = new ColorDrawable(0x44000000);
        // Drawing is skipped until insets arrive, because the scrim is this view's only own
        // drawing.
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, windowInsets) -> {
            if (insets == null) {
                insets = new Rect();
            }
            // systemBars covers the status and navigation bars but not the keyboard, so the
            // keyboard area gets no scrim.
            androidx.core.graphics.Insets system = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            insets.set(system.left, system.top, system.right, system.bottom);
            setWillNotDraw(insets.isEmpty() || insetForeground == null);
            // Schedules the redraw for the next animation frame so the updated bands appear.
            ViewCompat.postInvalidateOnAnimation(ScrimInsetsFrameLayout.this);
            // Returning the insets unchanged leaves them unconsumed, so child views still receive
            // them.
            return windowInsets;
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // The content is drawn first so the scrim lands on top of it.
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (insets != null && insetForeground != null) {
            int sc = canvas.save();
            // Translating by the scroll offset keeps the bands pinned to the view's visible edges
            // when its content is scrolled.
            canvas.translate(getScrollX(), getScrollY());

            // Top
            tempRect.set(0, 0, width, insets.top);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Bottom
            tempRect.set(0, height - insets.bottom, width, height);
            // The bottom band spans the full width. For example, height 2000 with a bottom inset
            // of 126 gives y from 1874 to 2000.
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Left
            tempRect.set(0, insets.top, insets.left, height - insets.bottom);
            // The side bands run only between the top and bottom bands, so the corners are not
            // painted twice. For example, height 2000, top 63 and bottom 126 give a left band from
            // y 63 to 1874.
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Right
            tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (insetForeground != null) {
            // Registering the callback lets the drawable's invalidations reach this view while it
            // is attached. Detach clears it so the drawable no longer holds the view.
            insetForeground.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (insetForeground != null) {
            insetForeground.setCallback(null);
        }
    }
}
