/*
 * Feeds a RecyclerView with expression search results: headers, Unicode emoji, zomoji, animated
 * zomoji and custom emoji, followed by one trailing loader row. Callers push the results and the
 * paging flag through changeList. getItemViewType maps each entry's class to a view-type constant,
 * onCreateViewHolder builds a holder sized for that type, and onBindViewHolder fills it and routes
 * taps to the selection callback as an ExpressionSelection. skinToneColor and hasMoreToLoad are
 * shared state read during binding, so changes show only on rows bound afterwards.
 */
package com.zoho.chat.expressions.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.chatview.viewholder.LoaderViewHolder
import com.zoho.chat.chatview.viewholder.createLoaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.AnimatedZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createAnimatedZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.CustomEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createCustomEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.EmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.HeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.createHeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.ZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createZomojiViewHolder
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.getFormatted
import com.zoho.cliq.chatclient.expressions.domain.entities.UnicodeEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.emoji.util.EmojiUtil

import kotlinx.coroutines.CoroutineScope

class ReactionsSearchAdapter(private val scope : CoroutineScope) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Current results in display order; the loader row is not stored here but appended through
     * getItemCount.
     */
    private val searchResult = mutableListOf<BaseExpression>()
    /**
     * User captured once at construction and reused for binding and formatting every custom emoji.
     */
    private val cliqUser: CliqUser = CommonUtil.getCurrentUser()
    /**
     * Read on each bind, so rows already on screen keep their old tone until they are rebound.
     */
    var skinToneColor = 0
    /**
     * Receives the chosen expression when a row is tapped; defaults to a no-op.
     */
    var selection : (ExpressionSelection) -> Unit = {}
    /**
     * Decides whether the trailing loader row shows its spinner or stays hidden.
     */
    private var hasMoreToLoad = false

    /**
     * Replaces the whole result list and the paging flag; no notify call is made here, so rows
     * refresh only when the caller notifies the adapter.
     */
    fun changeList(searchList : List<BaseExpression>, hasMoreToLoad : Boolean){
        searchResult.clear()
        searchResult.addAll(searchList)
        this.hasMoreToLoad = hasMoreToLoad
    }

    // One extra row at the end for the loader
    override fun getItemCount(): Int {
        return searchResult.size+1
    }

    /**
     * The last position is always the loader; other positions map by entry class, and any unlisted
     * subclass also falls back to LOADER. Example: with two results, itemCount is 3, positions 0
     * and 1 follow their classes and position 2 is LOADER.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == itemCount-1)
            LOADER
        else
            when(searchResult[position]){
            is UnicodeEmoji -> EMOJI
            is Zomoji -> ZOMOJI
            is AnimatedZomoji -> ANIMATED_ZOMOJI
            is CustomEmoji -> CUSTOM_EMOJI
            is CategoriesHeader -> HEADER
            else -> LOADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loader row has no backing entry, so this returns before indexing searchResult, which
        // would be out of range at position searchResult.size.
        if (holder is LoaderViewHolder){
            if (hasMoreToLoad) holder.showLoader() else holder.hideLoader()
            return
        }
        val item = searchResult[position]
        // Each branch needs a matching holder and item; on a mismatch nothing is bound and the
        // recycled view keeps its old content.
        when{
            holder is ZomojiViewHolder && item is Zomoji -> {
                // skinToneColor is read again inside the click lambda, so the selected code uses
                // the tone current at tap time.
                holder.bind(item,skinToneColor) {
                    selection(ExpressionSelection.Zomoji(item.zomojiCode,item.getSkinToneAppliedZomojiCode(skinToneColor)))
                }
            }
            holder is AnimatedZomojiViewHolder && item is AnimatedZomoji -> {
                holder.bind(item) {
                    selection(ExpressionSelection.AnimatedZomoji(item.code))
                }
            }
            holder is EmojiViewHolder && item is UnicodeEmoji -> {
                // The FE0F variant is added before the tone is applied, and both the toned and
                // untoned codes are passed on selection; unlike the zomoji case, both are fixed at
                // bind time.
                val code = EmojiUtil.addFE0FVariant(item.code)
                val skinTone = EmojiUtil.getSkinToneAppliedColor(code,skinToneColor)
                holder.bind(skinTone) {
                    selection(ExpressionSelection.Emoji(skinTone,code))
                }
            }
            // Header padding depends on its neighbours: 9dp on the sides, extra top space chosen
            // by the kind of cell before it, and a tighter 8dp bottom when emoji cells follow.
            holder is HeaderViewHolder && item is CategoriesHeader -> {
                val nextItem = if (position + 1 < searchResult.size) searchResult[position + 1] else null
                val previousItem = if (position > 0) searchResult[position-1] else null
                val left = MiscHelpers.dpToPx(9)
                val right = MiscHelpers.dpToPx(9)
                // Example: a header at position 5 after an AnimatedZomoji gets dpToPx(9)+dpToPx(7)
                // on top, while a header at position 0 gets dpToPx(9)+dpToPx(4).
                val top = when {
                    position == 0 -> MiscHelpers.dpToPx(9) + MiscHelpers.dpToPx(4)
                    previousItem == null -> MiscHelpers.dpToPx(9)
                    previousItem is Zomoji -> MiscHelpers.dpToPx(9) + MiscHelpers.dpToPx(2)
                    previousItem is AnimatedZomoji -> MiscHelpers.dpToPx(9) + MiscHelpers.dpToPx(7)
                    previousItem is UnicodeEmoji -> MiscHelpers.dpToPx(9) + MiscHelpers.dpToPx(4)
                    else -> MiscHelpers.dpToPx(9)
                }
                // A header that is last in searchResult (the next slot is the loader) or that
                // precedes another header keeps the 9dp bottom.
                val bottom = when{
                        nextItem == null -> MiscHelpers.dpToPx(9)
                        nextItem is Zomoji -> MiscHelpers.dpToPx(8)
                        nextItem is AnimatedZomoji -> MiscHelpers.dpToPx(8)
                        nextItem is UnicodeEmoji -> MiscHelpers.dpToPx(8)
                        else -> MiscHelpers.dpToPx(9)
                    }
                holder.bind(item.title, Padding(left, top, right, bottom))
            }
            // The same cliqUser is used both for display and for formatting the selected value.
            holder is CustomEmojiViewHolder && item is CustomEmoji -> {
                holder.bind(cliqUser,item) {
                    selection(ExpressionSelection.CustomEmoji(item.getFormatted(cliqUser)))
                }
            }
        }
    }

    /**
     * Grid-cell types share a 50dp by 44dp cell with per-type padding, Unicode emoji rows fill the
     * width, and any type not listed, including LOADER, gets a loader holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            ZOMOJI -> {
                parent.createZomojiViewHolder(
                    CellMeasurement(
                        MiscHelpers.dpToPx(50),
                        MiscHelpers.dpToPx(44),
                        Padding(MiscHelpers.dpToPx(8),MiscHelpers.dpToPx(5),
                            MiscHelpers.dpToPx(8),
                            MiscHelpers.dpToPx(5))))
            }
            ANIMATED_ZOMOJI -> {
                // Only animated zomoji take the adapter's coroutine scope, and it is passed by
                // name.
                parent.createAnimatedZomojiViewHolder(
                    cellMeasurement = CellMeasurement(
                        MiscHelpers.dpToPx(50),
                        MiscHelpers.dpToPx(44),
                        Padding(MiscHelpers.dpToPx(7),MiscHelpers.dpToPx(5),
                            MiscHelpers.dpToPx(7),
                            MiscHelpers.dpToPx(5))),scope = scope)
            }
            EMOJI -> {
                parent.createEmojiViewHolder(
                    CellMeasurement(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Padding(MiscHelpers.dpToPx(10),MiscHelpers.dpToPx(3),MiscHelpers.dpToPx(9),MiscHelpers.dpToPx(4))
                    ))
            }
            HEADER -> {
                parent.createHeaderViewHolder()
            }
            CUSTOM_EMOJI -> {
                parent.createCustomEmojiViewHolder(
                    CellMeasurement(
                        MiscHelpers.dpToPx(50),
                        MiscHelpers.dpToPx(44),
                        Padding(MiscHelpers.dpToPx(8),MiscHelpers.dpToPx(5),
                            MiscHelpers.dpToPx(8),
                            MiscHelpers.dpToPx(5))))
            }
            else -> {parent.createLoaderViewHolder()}
        }
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct.
     */
    companion object{
        const val ZOMOJI = 2
        const val ANIMATED_ZOMOJI = 3
        const val EMOJI = 4
        const val HEADER = 1
        const val CUSTOM_EMOJI = 5
        const val LOADER = 6
    }
}
