/*
 * Holds a plain emoji cell that shows the code string as text and calls a no-argument callback on
 * click. createEmojiViewHolder inflates the item layout and wraps it with a default measurement.
 */
package com.zoho.chat.expressions.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.databinding.ItemEmojiBinding
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import android.view.LayoutInflater
import android.view.ViewGroup
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.ktx.dp

class EmojiViewHolder(
    private val binding: ItemEmojiBinding,
    cellMeasurement: CellMeasurement
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Takes no position, unlike the other holders, so the caller's lambda must capture which emoji
     * was chosen.
     */
    private var onSelected: () -> Unit = {
    }

    init {
        binding.root.layoutParams = RecyclerView.LayoutParams(
            cellMeasurement.width,
            cellMeasurement.height
        )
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

        binding.emojiCell.text = code
    }
}

/**
 * Default padding is dpToPx(3) on the left and right and 1.dp.intPx on the top and bottom, in
 * Padding's left, top, right, bottom order.
 */
fun ViewGroup.createEmojiViewHolder(cellMeasurement: CellMeasurement = CellMeasurement(
    width = ViewGroup.LayoutParams.MATCH_PARENT,
    height = ViewGroup.LayoutParams.WRAP_CONTENT,
    padding = Padding(
        MiscHelpers.dpToPx(3),
        1.dp.intPx,
        MiscHelpers.dpToPx(3),
        1.dp.intPx,
    )
)) = ItemEmojiBinding.inflate(
    LayoutInflater.from(context)
).run {
    // The layout is inflated without a parent, so the layout params set in init are the ones the
    // cell uses.
    EmojiViewHolder(
        this,
        cellMeasurement
    )
}
