/*
 * Displays a flat list of expressions that mixes category headers and zomojis, with an optional
 * blank spacer row after the last item. changeList replaces the backing list. Setting
 * includePaddingBottom adds or removes the spacer and redraws the whole list. Tapping a zomoji
 * cell passes its list index back to onZomojiCellClick, which reports the zomoji through selection
 * with the current skin tone applied.
 */
package com.zoho.chat.expressions.ui.adapters

import android.content.res.Configuration
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.expressions.ui.viewholder.HeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.createHeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.ZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createZomojiViewHolder
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.ktx.dp

@StabilityInferred(parameters = 0)
class ZomojiAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val zomojisList: MutableList<BaseExpression> = mutableListOf()


    var emojiSkinToneColor: Int = 0



    var selection: (ExpressionSelection.Zomoji) -> Unit = {}


    fun changeList(zomojisList: List<BaseExpression>) {
        this.zomojisList.clear()
        this.zomojisList.addAll(zomojisList)
    }

    /**
     * The spacer row is counted on top of the list items: 10 items with padding gives 11 rows, and
     * position 10 is the spacer.
     */
    override fun getItemCount(): Int = zomojisList.size + if (includePaddingBottom) 1 else 0
    var includePaddingBottom: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The spacer check must come first, because its position is one past the end of zomojisList
     * and indexing the list there would throw. Any item that is neither a Zomoji nor a header gets
     * type 0, and onCreateViewHolder gives type 0 a header holder.
     */
    override fun getItemViewType(position: Int): Int = when {
        (itemCount - 1 == position) && includePaddingBottom -> EMPTY_LAYOUT
        zomojisList[position] is Zomoji -> INDIVIDUAL_ZOMOJI
        zomojisList[position] is CategoriesHeader -> HEADER
        else -> 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        HEADER -> parent.createHeaderViewHolder()
        INDIVIDUAL_ZOMOJI -> parent.createZomojiViewHolder()
        // An empty container whose height is set later in onBindViewHolder.
        EMPTY_LAYOUT -> EmptyViewHolder(ConstraintLayout(parent.context))
        else -> parent.createHeaderViewHolder()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            // The spacer is three quarters of the device height in portrait and half of it
            // otherwise, so a 2000 px device gives 1500 or 1000.
            holder.bind(
                if (holder.itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    DeviceConfig.getDeviceHeight() * 3 / 4
                } else {
                    DeviceConfig.getDeviceHeight() / 2
                }
            )
        } else {
            val item = zomojisList[position]
            if (holder is ZomojiViewHolder && item is Zomoji) {
                // The cell reports clicks through onZomojiCellClick, which reads the index it
                // receives as a position in zomojisList.
                holder.bind(item, emojiSkinToneColor, ::onZomojiCellClick)
            } else if (holder is HeaderViewHolder && item is CategoriesHeader) {
                // Headers get 9dp of padding on each side and 8dp at the bottom. The top is 9dp
                // plus 4dp for the first row, or plus 2dp for any later row.
                holder.bind(
                    item.title, Padding(
                        MiscHelpers.dpToPx(9),
                        MiscHelpers.dpToPx(9) +
                                (if (position == 0) 4 else 2).dp.intPx,
                        MiscHelpers.dpToPx(9),
                        MiscHelpers.dpToPx(8)
                    )
                )
            }

        }
    }


    /**
     * Entries that are not Zomoji are ignored. The selection carries both the base code and the
     * code with the skin tone applied.
     */
    private fun onZomojiCellClick(selectedIndex: Int) {
        val selectedZomoji = zomojisList[selectedIndex]
        if (selectedZomoji is Zomoji)
            selection(
                ExpressionSelection.Zomoji(
                    selectedZomoji.zomojiCode,
                    selectedZomoji.getSkinToneAppliedZomojiCode(emojiSkinToneColor)
                )
            )
    }


    /**
     * These are the view type values. Type 0 is not listed here and falls back to a header.
     */
    companion object {
        const val INDIVIDUAL_ZOMOJI = 1
        const val EMPTY_LAYOUT = 3
        const val HEADER = 2
    }

}
