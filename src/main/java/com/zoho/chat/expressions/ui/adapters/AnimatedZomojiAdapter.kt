/*
 * Feeds a RecyclerView a flat list of expressions that mixes category headers with animated zomoji
 * cells, optionally followed by one blank spacer row. changeList replaces the backing list and
 * refreshes the view. getItemViewType maps each position to a type constant, which
 * onCreateViewHolder uses to build a holder and onBindViewHolder uses to fill it. A tap on a
 * zomoji cell is passed to the selection callback as that zomoji's code.
 */
package com.zoho.chat.expressions.ui.adapters

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.expressions.ui.viewholder.AnimatedZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.HeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.createAnimatedZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createHeaderViewHolder
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.ktx.dp
import kotlinx.coroutines.CoroutineScope

class AnimatedZomojiAdapter(private val scope: CoroutineScope) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds headers and zomojis in display order; changeList only changes it in place.
     */
    private var animatedZomojisList:MutableList<BaseExpression> = ArrayList<BaseExpression>()

    /**
     * Picks 9dp instead of 14dp header side padding and is handed to each new zomoji holder. It
     * has no refreshing setter, so a change reaches only holders created or rows bound afterwards.
     */
    var isReactions = false
    var includePaddingBottom = false
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }
    /**
     * Receives the chosen zomoji's code; the default does nothing.
     */
    var selection:((ExpressionSelection.AnimatedZomoji)-> Unit) = {

    }

    /**
     * The entries are copied into the adapter's own list, so later edits to the caller's list do
     * not reach it.
     */
    fun changeList(animatedZomojisList: List<BaseExpression>){
        this.animatedZomojisList.clear()
        this.animatedZomojisList.addAll(animatedZomojisList)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: 20 entries with padding on gives 21 rows, and the spacer sits at position 20.
        var size = animatedZomojisList.size
        if(includePaddingBottom){
            size += 1
        }
        return size
    }

    override fun getItemViewType(position: Int): Int {
        // The spacer test must come before the list lookup, because the last position has no list
        // entry when padding is on.
        return if(itemCount-1 == position && includePaddingBottom){
            EMPTY_LAYOUT
        }else  {
            // Entries of any other type map to 0, which onCreateViewHolder turns into a header
            // holder.
            when(animatedZomojisList[position]){
                is AnimatedZomoji -> INDIVIDUAL_ANIMATED_ZOMOJI
                is CategoriesHeader -> HEADER
                else -> 0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is EmptyViewHolder){
            // The spacer height comes from the device height: three quarters in portrait and half
            // in landscape. For 2000px that is 1500 or 1000.
            val expectedHeight = if (holder.itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DeviceConfig.getDeviceHeight() * 3 / 4
            } else {
                DeviceConfig.getDeviceHeight() / 2
            }
            holder.bind(expectedHeight)
            // Returning here is required, because the spacer position has no list entry to read.
            return
        }
        val item = animatedZomojisList[position]
        // Both the holder and the entry must match; if they do not, the row is left unbound.
        if(holder is AnimatedZomojiViewHolder && item is AnimatedZomoji){
            holder.bind(item){
                selection.invoke(ExpressionSelection.AnimatedZomoji(item.code))
            }
        }else if(holder is  HeaderViewHolder && item is CategoriesHeader){
            val padding = if (position == 0) {
                Padding(
                    if (isReactions) 9.dp.intPx else 14.dp.intPx,
                    MiscHelpers.dpToPx(13),
                    if (isReactions) 9.dp.intPx else 14.dp.intPx,
                    MiscHelpers.dpToPx(9)
                )
            } else {
                Padding(
                    if (isReactions) 9.dp.intPx else 14.dp.intPx,
                    MiscHelpers.dpToPx(13),
                    if (isReactions) 9.dp.intPx else 14.dp.intPx,
                    MiscHelpers.dpToPx(9)
                )
            }
            // Headers get 9dp sides for reactions and 14dp otherwise, with 13dp top and 9dp
            // bottom.
            holder.bind(item.title,padding)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            INDIVIDUAL_ANIMATED_ZOMOJI -> parent.createAnimatedZomojiViewHolder(isReactions,scope)
            HEADER -> parent.createHeaderViewHolder()
            EMPTY_LAYOUT -> {
                createEmptyViewHolder(parent.context)
            }
            else -> parent.createHeaderViewHolder()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // A recycled cell's pending load is cancelled before the view is reused for another
        // position.
        if(holder is AnimatedZomojiViewHolder) {
            holder.cancelLoad()
        }
    }

    /**
     * View type constants; 0 is the fallback for unknown entries.
     */
    companion object{
        const val INDIVIDUAL_ANIMATED_ZOMOJI = 1
        const val HEADER = 2
        const val EMPTY_LAYOUT = 3
    }

}
