package com.zoho.chat.calendar.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical picker list whose rows snap to the centre of the view. The first and last rows get
 * enough blank space before or after them to reach the centre too. The row resting in the centre
 * is the selected one: when a scroll settles on a different row, the listener gets its adapter
 * position.
 */
class CenterSnapRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    fun interface OnSelectionChangeListener {
        fun onSelect(pos: Int)
    }

    private val snapHelper = LinearSnapHelper()

    private var selectionChangeListener: OnSelectionChangeListener? = null

    /** Adapter position of the row in the centre, or NO_POSITION before the first selection. */
    private var selectedPosition = NO_POSITION

    init {
        snapHelper.attachToRecyclerView(this)
        // Space before the first row and after the last row, half the free height around a row.
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                val position = parent.getChildAdapterPosition(view)
                if (position == NO_POSITION) return
                if (view.measuredHeight == 0) {
                    view.measure(
                        MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                }
                val edgeSpace = ((parent.height - view.measuredHeight) / 2).coerceAtLeast(0)
                if (position == 0) outRect.top = edgeSpace
                if (position == state.itemCount - 1) outRect.bottom = edgeSpace
            }
        })
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    onScrollSettled()
                }
            }
        })
    }

    fun onSelectionChangeListener(listener: OnSelectionChangeListener) {
        selectionChangeListener = listener
    }

    /**
     * Brings the row at selectCode (an adapter position) to the centre, scrolling smoothly when
     * smoothScroll is true. This sets the selection without calling the listener.
     */
    fun updateSelectedItem(selectCode: Int, smoothScroll: Boolean) {
        val itemCount = adapter?.itemCount ?: 0
        if (selectCode < 0 || selectCode >= itemCount) return
        selectedPosition = selectCode
        scrollToPosition(selectCode)
        // The row has a place on screen only after the layout that follows scrollToPosition.
        post {
            val manager = layoutManager ?: return@post
            val row = manager.findViewByPosition(selectCode) ?: return@post
            val distance = snapHelper.calculateDistanceToFinalSnap(manager, row) ?: return@post
            if (smoothScroll) {
                smoothScrollBy(distance[0], distance[1])
            } else {
                scrollBy(distance[0], distance[1])
            }
        }
    }

    private fun onScrollSettled() {
        val manager = layoutManager ?: return
        val centreRow = snapHelper.findSnapView(manager) ?: return
        val position = getChildAdapterPosition(centreRow)
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position
            selectionChangeListener?.onSelect(position)
        }
    }
}
