/*
 * Header row for an expressions list: the factory inflates the header layout without attaching it,
 * the constructor styles the text once, and bind sets the padding and text each time the row is
 * reused.
 */
package com.zoho.chat.expressions.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.R
import com.zoho.chat.databinding.ItemExpressionsHeaderBinding
import com.zoho.chat.ktx.attributeColor
import com.zoho.cliq.chatclient.expressions.models.Padding

class HeaderViewHolder(private val binding: ItemExpressionsHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Text size and secondary-text colour are set once per holder rather than on every bind; the
     * colour is resolved from the theme attribute of the item view's context.
     */
    init {
        binding.expressionsHeaderItemText.setTextSize(15F)
        binding.expressionsHeaderItemText.setTextColor(itemView.context.attributeColor(R.attr.text_Secondary))
    }
    /**
     * When no padding is passed, each side gets MiscHelpers.dpToPx(9), so every bind resets any
     * padding left by an earlier bind.
     */
    fun bind(text: CharSequence, padding: Padding = Padding(
        left = MiscHelpers.dpToPx(9),
        top = MiscHelpers.dpToPx(9),
        right = MiscHelpers.dpToPx(9),
        bottom = MiscHelpers.dpToPx(9),
    )) {
        binding.root.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        binding.expressionsHeaderItemText.text = text
    }
}

/**
 * attachToRoot is false because RecyclerView attaches the row itself.
 */
fun ViewGroup.createHeaderViewHolder() = HeaderViewHolder(
    ItemExpressionsHeaderBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )
)
