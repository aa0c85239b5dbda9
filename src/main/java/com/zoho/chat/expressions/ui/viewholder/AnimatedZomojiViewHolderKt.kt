/*
 * Inflates the animated zomoji item layout and wraps it in a view holder.
 */
@file:JvmName("AnimatedZomojiViewHolderKt")

package com.zoho.chat.expressions.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.databinding.ItemAnimatedZomojiBinding
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.Padding
import kotlinx.coroutines.CoroutineScope

/**
 * By default the cell is full width and as tall as its content, with dpToPx(7) padding on the left
 * and right and dpToPx(5) on the top and bottom; isReactions defaults to false.
 */
fun ViewGroup.createAnimatedZomojiViewHolder(
    isReactions: Boolean = false,
    scope: CoroutineScope,
    cellMeasurement: CellMeasurement = CellMeasurement(
        width = ViewGroup.LayoutParams.MATCH_PARENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        padding = Padding(
            left = MiscHelpers.dpToPx(7),
            top = MiscHelpers.dpToPx(5),
            right = MiscHelpers.dpToPx(7),
            bottom = MiscHelpers.dpToPx(5)
        )
    )
): AnimatedZomojiViewHolder {
    // Passing the parent with attachToRoot false resolves layout params against it without adding
    // the view; RecyclerView attaches it later.
    val binding = ItemAnimatedZomojiBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    return AnimatedZomojiViewHolder(binding, scope, cellMeasurement, isReactions)
}
