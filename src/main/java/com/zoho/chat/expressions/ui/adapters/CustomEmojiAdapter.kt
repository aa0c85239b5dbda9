/*
 * Shows custom emojis grouped under category headers in a RecyclerView. One loader row always
 * follows the last entry, and an optional spacer row can follow that. changeList replaces the
 * entries and records whether more exist, and that flag decides whether the loader row shows or
 * hides its loader when bound. getItemViewType puts the spacer at the last position, the loader at
 * the list size and list entries everywhere else; onCreateViewHolder and onBindViewHolder dispatch
 * on those types. An emoji tap reaches the selection callback with the emoji formatted for the
 * user given at construction.
 */
package com.zoho.chat.expressions.ui.adapters

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.chatview.viewholder.LoaderViewHolder
import com.zoho.chat.chatview.viewholder.createLoaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.CustomEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.HeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.createCustomEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createHeaderViewHolder
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.getFormatted
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.Padding

class CustomEmojiAdapter(private val cliqUser: CliqUser) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var customEmojisList:MutableList<BaseExpression> = ArrayList<BaseExpression>()
    /**
     * Set only through changeList and read when the loader row binds.
     */
    private var hasMore:Boolean = false
    /**
     * The row count changes with this flag, so the whole list is refreshed.
     */
    var includeBottomPadding = false
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }
    /**
     * Receives the emoji formatted for cliqUser; the default does nothing.
     */
    var selection:((ExpressionSelection.CustomEmoji)-> Unit) = {

    }

    /**
     * The full refresh also rebinds the loader row, so its shown or hidden state follows the new
     * hasMore.
     */
    fun changeList(stickersList: List<BaseExpression>,hasMore:Boolean){
        this.customEmojisList.clear()
        this.customEmojisList.addAll(stickersList)
        this.hasMore = hasMore
        this.notifyDataSetChanged()
    }

    /**
     * Example: 10 entries with padding gives 12 rows, with entries at 0 to 9, the loader at 10 and
     * the spacer at 11. Without padding there are 11 rows and the loader is last.
     */
    override fun getItemCount(): Int = customEmojisList.size + 1 + if(includeBottomPadding) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // The spacer test comes first so the last row is never read from the list. With an empty
        // list and no padding, the only row is the loader at position 0.
        return if(itemCount-1 == position && includeBottomPadding){
            EMPTY_AREA
        }else if(position == customEmojisList.size){
            // loader row after the last emoji
            999
        }
        else{
            // Entries of any other type map to 0, which onCreateViewHolder's else branch turns
            // into a loader holder.
            when(customEmojisList[position]){
                is CustomEmoji -> INDIVIDUAL_EMOJI
                is CategoriesHeader -> HEADER
                else -> 0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loader and spacer holders are handled before any list lookup, because neither
        // position has a list entry.
        if(holder is LoaderViewHolder){
            if(hasMore){
                holder.showLoader()
            }else{
                holder.hideLoader()
            }
        }else if(holder is EmptyViewHolder){
            // Three quarters of the device height in portrait and half in landscape. For 1600px
            // that is 1200 or 800.
            val expectedHeight = if (holder.itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DeviceConfig.getDeviceHeight() * 3 / 4
            } else {
                DeviceConfig.getDeviceHeight() / 2
            }
            holder.bind(expectedHeight)
            return
        }else{
            // Each entry binds only when the holder type matches it; otherwise the row is left
            // unbound.
            when(val item = customEmojisList[position]){
                is CustomEmoji-> {
                    if(holder is  CustomEmojiViewHolder){
                        holder.bind(cliqUser,item){
                            selection.invoke(ExpressionSelection.CustomEmoji(item.getFormatted(cliqUser)))
                        }
                    }
                }
                is CategoriesHeader -> {
                    if(holder is  HeaderViewHolder){
                        // The first header gets 13dp top padding and later headers get 15dp; every
                        // header has 9dp sides and 7dp bottom.
                        holder.bind(item.title,
                            Padding(
                                MiscHelpers.dpToPx(9),
                                MiscHelpers.dpToPx(if (position == 0) 13 else 15),
                                MiscHelpers.dpToPx(9),
                                MiscHelpers.dpToPx(7)
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both the literal loader type 999 and the fallback 0 fall through to else and get a
        // loader holder.
        return when(viewType){
            // Every emoji cell gets 8dp side padding and 7dp top and bottom padding.
            INDIVIDUAL_EMOJI ->  parent.createCustomEmojiViewHolder(
                CellMeasurement(
                    -1,
                    -2,
                    Padding(
                        MiscHelpers.dpToPx(8),
                        MiscHelpers.dpToPx(7),
                        MiscHelpers.dpToPx(8),
                        MiscHelpers.dpToPx(7)
                    )
                )
            )
            HEADER -> parent.createHeaderViewHolder()
            EMPTY_AREA -> {
                createEmptyViewHolder(parent.context)
            }
            else -> parent.createLoaderViewHolder()
        }
    }


    /**
     * The loader type 999 is not among these constants and appears only as a literal in
     * getItemViewType.
     */
    companion object{
        const val INDIVIDUAL_EMOJI = 1
        const val HEADER = 2
        const val EMPTY_AREA = 3
    }
}
