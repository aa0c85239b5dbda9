/*
 * Holds the pin bottom sheet's static header row; nothing is bound into it.
 */
package com.zoho.chat.chatview.pin.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PinBottomSheetHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
