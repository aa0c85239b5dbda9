package com.zoho.chat.custombottomnavigation

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder rules for the bottom navigation edit list. Only plain navigation rows (view
 * type 0) move, up or down, and only over other plain rows; the "more" and empty-state rows stay
 * put. Drags start from the row's handle (EditBottomNavigationTouchHelper.startDrag), not from a
 * long press, and rows cannot be swiped away. Each step is reported through onRowMoved; when the
 * drag ends at a new position, onReArrangeCompleted reports it once.
 */
class EditBottomNavigationTouchHelperCallback private constructor(
    private val delegate: ListItemTouchHelperDelegate
) : ItemTouchHelper.Callback() {

    interface ListItemTouchHelperDelegate {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onReArrangeCompleted(itemNewAdapterPosition: Int)
    }

    private var initialPositionBeforeDrag = RecyclerView.NO_POSITION

    fun setInitialPositionBeforeDrag(position: Int) {
        initialPositionBeforeDrag = position
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (viewHolder.itemViewType == 0) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        return makeMovementFlags(dragFlags, 0)
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = target.itemViewType == 0

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        delegate.onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val newPosition = viewHolder.bindingAdapterPosition
        if (newPosition != RecyclerView.NO_POSITION && newPosition != initialPositionBeforeDrag) {
            delegate.onReArrangeCompleted(newPosition)
        }
        initialPositionBeforeDrag = RecyclerView.NO_POSITION
    }

    companion object {
        @JvmStatic
        fun getHelperInstance(delegate: ListItemTouchHelperDelegate): EditBottomNavigationTouchHelperCallback =
            EditBottomNavigationTouchHelperCallback(delegate)
    }
}
