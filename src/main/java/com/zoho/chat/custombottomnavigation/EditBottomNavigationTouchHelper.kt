package com.zoho.chat.custombottomnavigation

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * This class extends ItemTouchHelper to ensure initial drag position is being set.
 *
 * @param listItemTouchHelperCallback  The callback that records the position before a drag starts
 */
class EditBottomNavigationTouchHelper(private val listItemTouchHelperCallback : EditBottomNavigationTouchHelperCallback) : ItemTouchHelper(listItemTouchHelperCallback) {
    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        // The start position is recorded before the drag begins, so the callback has it when moves
        // arrive. It can be NO_POSITION (-1) if the holder is not bound.
        listItemTouchHelperCallback.setInitialPositionBeforeDrag(viewHolder.bindingAdapterPosition)
        super.startDrag(viewHolder)
    }

}
