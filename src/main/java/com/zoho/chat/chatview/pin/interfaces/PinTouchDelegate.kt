/*
 * Callbacks for dragging pins in a RecyclerView: a move between two positions, plus selection and
 * settling of a view holder.
 */
package com.zoho.chat.chatview.pin.interfaces

import androidx.recyclerview.widget.RecyclerView

interface PinTouchDelegate {
    fun onPinMove(fromPosition: Int, toPosition: Int): Boolean
    fun onPinSettled(viewHolder: RecyclerView.ViewHolder)
    fun onPinSelected(viewHolder: RecyclerView.ViewHolder)
}
