/*
 * Builds custom emoji view holders from a parent ViewGroup.
 */
@file:JvmName("CustomEmojiViewHolderKt")

package com.zoho.chat.expressions.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.databinding.ItemCustomEmojiBinding
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.Padding

/**
 * By default the cell fills the width, wraps its height and has dpToPx(8) padding on all four
 * sides; callers can pass their own measurement.
 */
fun ViewGroup.createCustomEmojiViewHolder(
    cellMeasurement: CellMeasurement = CellMeasurement(
        width = ViewGroup.LayoutParams.MATCH_PARENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        padding = Padding(
            left = MiscHelpers.dpToPx(8),
            top = MiscHelpers.dpToPx(8),
            right = MiscHelpers.dpToPx(8),
            bottom = MiscHelpers.dpToPx(8)
        )
    )
): CustomEmojiViewHolder {
    // attachToRoot false inflates against this parent without adding the view, leaving that to
    // RecyclerView.
    val binding = ItemCustomEmojiBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    return CustomEmojiViewHolder(binding, cellMeasurement)
}
