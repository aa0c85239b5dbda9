/*
 * Tracks whether the app bar's first CollapsingToolbarLayout child is shown expanded or collapsed
 * as the bar scrolls. When attached, the view requires a CoordinatorLayout parent, finds the
 * collapsing toolbar among its direct children and registers itself for its own offset callbacks.
 * Each callback compares the toolbar's visible height with twice its minimum height. It reports
 * any change of state to a non-null listener and then stores the new value in the publicly
 * readable state.
 */
package com.zoho.chat.ui

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class MyAppBarLayout : AppBarLayout, AppBarLayout.OnOffsetChangedListener {
    /**
     * Stays UNDEFINED until the first offset callback, and only onOffsetChanged writes it.
     */
    var state = State.UNDEFINED
        private set
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var onStateChangeListener: OnStateChangeListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws IllegalStateException unless both the layout params and the parent belong to
        // CoordinatorLayout.
        check(!(layoutParams !is CoordinatorLayout.LayoutParams || parent !is CoordinatorLayout)) { "MyAppBarLayout must be a direct child of CoordinatorLayout." }
        // Only direct children are searched, and only the first match is kept; with none,
        // onOffsetChanged does nothing.
        collapsingToolbarLayout = (0 until childCount).map(::getChildAt).filterIsInstance<CollapsingToolbarLayout>().firstOrNull()
        addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (collapsingToolbarLayout != null) {
            val layoutState: State
            // Expanded while the visible height is at least twice the toolbar's minimum height
            if (collapsingToolbarLayout!!.height + verticalOffset >= 2 * ViewCompat.getMinimumHeight(
                    collapsingToolbarLayout!!
                )
            ) {
                // Going from UNDEFINED to EXPANDED is not reported, so a first layout in the open
                // position stays silent: with height 300, minimum 56 and offset 0, 300 >= 112
                // gives EXPANDED quietly.
                if (state != State.EXPANDED && state != State.UNDEFINED && onStateChangeListener != null) {
                    onStateChangeListener!!.onStateChange(State.EXPANDED)
                }
                layoutState = State.EXPANDED
            } else if (collapsingToolbarLayout!!.height + verticalOffset < 2 * ViewCompat.getMinimumHeight(
                    collapsingToolbarLayout!!
                )
            ) {
                // With height 300, minimum 56 and offset -200, the visible height is 100 < 112, so
                // the state is COLLAPSED, and this is reported even when the previous state is
                // UNDEFINED.
                if (state != State.COLLAPSED && onStateChangeListener != null) {
                    onStateChangeListener!!.onStateChange(State.COLLAPSED)
                }
                layoutState = State.COLLAPSED
            } else {
                if (state != State.IDLE && onStateChangeListener != null) {
                    onStateChangeListener!!.onStateChange(State.IDLE)
                }
                layoutState = State.IDLE
            }
            // Written after the listener call, so inside onStateChange the state property still
            // holds the previous value.
            state = layoutState
        }
    }

    enum class State {
        UNDEFINED, IDLE, COLLAPSED, EXPANDED
    }

    interface OnStateChangeListener {
        fun onStateChange(toolbarChange: State?)
    }
}
