/*
 * Grid cell that shows one emoji image. The factory inflates the layout; the constructor fixes the
 * cell size and padding from a CellMeasurement and installs a single click listener; bind swaps in
 * the image and the selection callback for the current item. Because the listener reads the
 * callback field when a click happens, each bind must pass the callback meant for the row's new
 * content.
 */
package com.zoho.chat.expressions.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.databinding.ItemZomojiBinding
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.getSkinToneAppliedResourceId
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.expressions.models.applyPadding

class ZomojiViewHolder(
    private val binding: ItemZomojiBinding,
    private val cellMeasurement: CellMeasurement
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Empty default so a click before the first bind does nothing.
     */
    private var onSelected: (Int) -> Unit = {}

    init {
        binding.root.layoutParams = RecyclerView.LayoutParams(
            cellMeasurement.width,
            cellMeasurement.height
        )
        cellMeasurement.applyPadding(binding.root)
        // Reports bindingAdapterPosition at click time instead of a position captured at bind, so
        // it matches where the row sits now; it can be RecyclerView.NO_POSITION (-1) while the
        // holder is being removed.
        binding.root.setOnClickListener { onSelected(bindingAdapterPosition) }
    }

    fun bind(zomoji: Zomoji, skinToneColor: Int, onSelected: (Int) -> Unit) {
        this.onSelected = onSelected
        // The drawable id comes from getSkinToneAppliedResourceId for the chosen skin tone.
        val drawableToUse = zomoji.getSkinToneAppliedResourceId(itemView.context, skinToneColor)
        binding.zomojiView.setImageResource(drawableToUse)
    }

}

/**
 * The default cell fills the parent's width and wraps its height, with padding built from
 * dpToPx(8) and dpToPx(6) values.
 */
fun ViewGroup.createZomojiViewHolder(cellMeasurement: CellMeasurement = CellMeasurement(
    width = ViewGroup.LayoutParams.MATCH_PARENT,
    height = ViewGroup.LayoutParams.WRAP_CONTENT,
    padding = Padding(
        MiscHelpers.dpToPx(8),
        MiscHelpers.dpToPx(6),
        MiscHelpers.dpToPx(8),
        MiscHelpers.dpToPx(6),
    )
)) = ItemZomojiBinding.inflate(
    LayoutInflater.from(context),
    this,
    false
).run {
    ZomojiViewHolder(
        this,
        cellMeasurement
    )
}
