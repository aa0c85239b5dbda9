package com.zoho.chat.expressions.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.databinding.ItemEmojiBinding
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement

class EmojiViewHolder(
    private val binding: ItemEmojiBinding,
    cellMeasurement: CellMeasurement
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Takes no position, so the caller's lambda must capture which emoji was bound.
     */
    private var onSelected: () -> Unit = {
    }

    init {
        binding.root.layoutParams = RecyclerView.LayoutParams(
            cellMeasurement.width,
            cellMeasurement.height
        )
        // Padding is set here directly from cellMeasurement.padding, in left, top, right, bottom
        // order.
        binding.root.setPadding(
            cellMeasurement.padding.left,
            cellMeasurement.padding.top,
            cellMeasurement.padding.right,
            cellMeasurement.padding.bottom
        )

        binding.root.setOnClickListener {
            onSelected()
        }
    }

    fun bind(code: String, onSelected: () -> Unit) {
        this.onSelected = onSelected

        // The emoji code is shown as plain text, so no image load is needed.
        binding.emojiCell.text = code
    }
}
