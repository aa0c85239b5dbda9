package com.zoho.chat.chatview.listeners

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Interface for the touch UI actions for a item in RecyclerView.
 */
interface MyItemTouchUIUtil {
    /**
     * Called when a ViewHolder is in an active state indicating that user is interacting
     * with it.
     */
    fun onSelected(view: View?)
    /**
     * Called when a ViewHolder is no longer selected.
     */
    fun clearView(view: View?)
    /**
     * Called by the ItemTouchHelper when user is actively moving an item on the screen.
     */
    fun onDraw(c: Canvas?, recyclerView: RecyclerView?, view: View?, dX: Float, dY: Float,
               actionState: Int, isCurrentlyActive: Boolean)
    /**
     * Called by ItemTouchHelper on RecyclerView's onDrawOver callback.
     */
    fun onDrawOver(c: Canvas?,
                   recyclerView: RecyclerView?,
                   view: View?,
                   dX: Float,
                   dY: Float,
                   actionState: Int,
                   isCurrentlyActive: Boolean)
}
