package com.zoho.chat.expressions.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.databinding.ItemEmojiBinding
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.ktx.dp

/**
 * Default cell fills the row width and wraps its height, with 3dp left and right padding and 1dp
 * top and bottom padding.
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
    EmojiViewHolder(
        this,
        cellMeasurement
    )
}
