/*
 * Shows custom stickers in a RecyclerView as a flat run of category headers and sticker cells. One
 * loader row always follows them, and one blank padding row can follow that. changeList replaces
 * the items and the loader flag together. getItemViewType picks the row kind from the position
 * relative to the list size, so the trailing rows never index into the list. A sticker tap is
 * throttled per holder and reaches the selection callback with the sticker formatted for cliqUser.
 */
package com.zoho.chat.expressions.ui.adapters

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.jakewharton.rxbinding4.view.clicks
import com.zoho.chat.chatview.viewholder.LoaderViewHolder
import com.zoho.chat.databinding.ItemCustomStickerBinding
import com.zoho.chat.databinding.ProgresslayoutBinding
import com.zoho.chat.expressions.ui.viewholder.HeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.createHeaderViewHolder
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomSticker
import com.zoho.cliq.chatclient.expressions.domain.entities.getFormatted
import com.zoho.cliq.chatclient.expressions.loadSticker
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.Padding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CustomStickersAdapter(
    private val cliqUser: CliqUser
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds headers and stickers in display order; any entry that is not a CustomSticker is shown
     * as a header row.
     */
    private var customStickersList: MutableList<BaseExpression> = mutableListOf()
    private var showLoader : Boolean = false
    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * don't appear until the next call, then rebinds every row.
     */
    fun changeList(stickersList: List<BaseExpression>, showLoader : Boolean ) {
        customStickersList.clear()
        customStickersList.addAll(stickersList)
        this.showLoader = showLoader
        notifyDataSetChanged()
    }

    companion object {
        const val INDIVIDUAL_CUSTOM_STICKER = 1
        const val HEADER = 2
        const val EMPTY_AREA = 3
        const val LOADER = 999
    }

    inner class StickerViewHolder(private val binding: ItemCustomStickerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Replaced on every bind, so a recycled holder's single click subscription always calls
         * the lambda for the sticker it currently shows.
         */
        private var onClick: () -> Unit = {}

        /**
         * Subscribes once per holder rather than once per bind. Only the first click in each
         * one-second window gets through, and it is delivered on the main thread.
         */
        init {
            binding.root
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onClick.invoke() }
        }

        fun bind(customSticker: CustomSticker, onClick: () -> Unit) {
            this.onClick = onClick
            binding.stickerView.loadSticker(cliqUser, customSticker.key, true)
        }
    }

    /**
     * Counts the items, plus the loader row, plus the padding row when it is on; for example, 4
     * items with padding on give 6 rows.
     */
    override fun getItemCount(): Int = customStickersList.size + 1 + if (includePaddingBottom) 1 else 0

    var includePaddingBottom = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Checks the trailing rows first. With 4 items, position 5 is EMPTY_AREA only while padding is
     * on, position 4 is always LOADER, and positions 0 to 3 come from the list.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == customStickersList.size + 1 && includePaddingBottom -> EMPTY_AREA
            position == customStickersList.size -> LOADER
            customStickersList[position] !is CustomSticker -> HEADER
            else -> INDIVIDUAL_CUSTOM_STICKER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyViewHolder -> {
                // Passes three quarters of the device height in portrait and half of it otherwise,
                // e.g. 1500 or 1000 for a height of 2000.
                holder.bind(
                    if (holder.itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) DeviceConfig.getDeviceHeight().times(3).div(4)
                    else DeviceConfig.getDeviceHeight().div(2)
                )
            }

            is LoaderViewHolder ->{
                if(showLoader)
                    holder.showLoader()
                else
                    holder.hideLoader()
            }
            else -> {
                val item = customStickersList[position]
                // Both the holder kind and the item kind are checked, so a mismatched pair is left
                // unbound instead of throwing.
                if (holder is StickerViewHolder && item is CustomSticker) {
                    holder.bind(item) {
                        selection(ExpressionSelection.CustomSticker(item.getFormatted(cliqUser)))
                    }
                } else if (holder is HeaderViewHolder && item is CategoriesHeader) {
                    // Every header except the one at position 0 gets one extra dp in the second
                    // padding value.
                    holder.bind(
                        item.title, Padding(
                            MiscHelpers.dpToPx(6),
                            MiscHelpers.dpToPx(13) + if (position != 0) MiscHelpers.dpToPx(1) else 0,
                            MiscHelpers.dpToPx(6),
                            MiscHelpers.dpToPx(10)
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            INDIVIDUAL_CUSTOM_STICKER -> StickerViewHolder(
                ItemCustomStickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            HEADER -> parent.createHeaderViewHolder()

            EMPTY_AREA -> EmptyViewHolder(View(parent.context))

            else -> {
                // LOADER and any unlisted view type end up here; the layout is inflated without a
                // parent.
                LoaderViewHolder(ProgresslayoutBinding.inflate(LayoutInflater.from(parent.context)))
            }

        }
    }

    /**
     * Receives the formatted sticker on tap and does nothing until it is assigned.
     */
    var selection: (ExpressionSelection.CustomSticker) -> Unit = { _ -> }
}
