/*
 * Holds one custom emoji cell. Init sizes and pads the cell and wires its click listener once.
 * Bind swaps in the caller's position callback and loads the emoji image for the given user and
 * key.
 */
package com.zoho.chat.expressions.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.databinding.ItemCustomEmojiBinding
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.expressions.loadEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.applyPadding

class CustomEmojiViewHolder(
    private val binding: ItemCustomEmojiBinding,
    cellMeasurement: CellMeasurement
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Empty until bind, so clicks before binding do nothing.
     */
    private var onSelected: (position: Int) -> Unit = {
    }

    init {
        binding.root.layoutParams = RecyclerView.LayoutParams(
            cellMeasurement.width,
            cellMeasurement.height
        )
        cellMeasurement.applyPadding(binding.root)

        binding.root.setOnClickListener {
            // Passes the adapter position at click time, so the callback need not capture a
            // position from bind.
            onSelected(bindingAdapterPosition)
        }
    }

    fun bind(cliqUser: CliqUser, customEmoji: CustomEmoji, onSelected: (position: Int) -> Unit) {
        this.onSelected = onSelected

        binding.customEmojiView.loadEmoji(cliqUser, customEmoji.key, true)
    }
}
