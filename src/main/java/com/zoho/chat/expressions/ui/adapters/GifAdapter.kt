/*
 * Shows a list of GIF thumbnails with a header row first and a loading row last. gifUrls mixes Int
 * markers with GifObject items. getItemViewType maps each item to a view type, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it in. changeGifs replaces the whole
 * list, loadExtraGifs appends to it, and setLoaderVisibility toggles the last row. Each GIF holder
 * fetches its thumbnail through UrlImageUtil, renders it with Glide, and forwards clicks only
 * after the image is ready.
 */
package com.zoho.chat.expressions.ui.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding4.view.clicks
import com.zoho.chat.R
import com.zoho.chat.chatview.viewholder.LoaderViewHolder
import com.zoho.chat.databinding.ItemGifBinding
import com.zoho.chat.databinding.ProgresslayoutBinding
import com.zoho.chat.expressions.ui.viewholder.HeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.createHeaderViewHolder
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.GifObject
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.utils.chat.UrlImageUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class GifAdapter(var cliqUser: CliqUser?, var activity: Activity, internal val clickListener: OnGifClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the HEADER and LOADER Int markers alongside GifObject entries; any element of another
     * type is shown as a loader row.
     */
    internal var gifUrls: MutableList<Any> = mutableListOf()
    private var isLoaderVisible: Boolean = false

    interface OnGifClickListener {
        fun onGifClick(gifObject: GifObject)
    }

    // The list always starts with a header marker and ends with a loader marker
    fun changeGifs(gifUrls: ArrayList<Any>) {
        this.gifUrls.clear()
        this.gifUrls.add(HEADER)
        this.gifUrls.addAll(gifUrls)
        this.gifUrls.add(LOADER)
        notifyDataSetChanged()
    }

    // New items go just before the trailing loader marker
    fun loadExtraGifs(gifUrls: ArrayList<Any>) {
        // Assumes the list still ends with the LOADER marker, as changeGifs leaves it. For
        // example, header plus 20 GIFs plus loader gives size 22, so new items are inserted from
        // index 21, right before the loader.
        var index = this.gifUrls.size - 1
        this.gifUrls.addAll(index, gifUrls)
        notifyItemRangeInserted(index, gifUrls.size)
    }

    fun setLoaderVisibility(isVisible: Boolean) {
        isLoaderVisible = isVisible
        // The loader is always the last row, so only that row is rebound, and onBindViewHolder
        // reads isLoaderVisible to show or hide it.
        notifyItemChanged(itemCount - 1)
    }

    inner class GifViewHolder(val binding: ItemGifBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Becomes true only after the thumbnail file has loaded; until then, clicks on this row
         * are ignored.
         */
        var isResourceReady: Boolean = false
        /**
         * Compared by identity in onResourceReady so that a late download for a previously bound
         * item cannot draw into a recycled holder.
         */
        private var boundItem: GifObject? = null

        init {
            // throttleFirst lets through at most one click per second.
            itemView.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The item is looked up at click time from the current adapter position; a
                    // missing position or a non-GIF row ends the handler silently.
                    val gifItem = gifUrls.getOrNull(bindingAdapterPosition) as? GifObject ?: return@subscribe
                    if (isResourceReady) clickListener.onGifClick(gifItem)
                }

        }

        fun bind(gifItem: GifObject) {
            // Clears the image left over from the previous binding so it isn't shown while the new
            // thumbnail downloads.
            binding.gifImageView.setImageDrawable(null)
            val thumburl = gifItem.thumburl
            isResourceReady = false
            boundItem = gifItem
            UrlImageUtil.getInstance().displayBitmap(cliqUser, thumburl, false, false, object : UrlImageUtil.DisplayImageListener {
                override fun onImageDownload() {
                    binding.gifImageView.setBackgroundColor(activity.attributeColor(R.attr.surface_LineGrey))
                }

                override fun onDownloadFailed() {

                }

                override fun onResourceReady(file: File) {
                    // Skips the Glide load if the activity is no longer live.
                    if (!ViewUtil.isActivityLive(activity)) return
                    if (boundItem !== gifItem) return
                    isResourceReady = true
                    val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false)
                    // thumbnail(0.1f) draws a one-tenth-size preview first, then the full image.
                    Glide.with(activity).load(file).thumbnail(0.1f).apply(requestOptions).into(binding.gifImageView)
                }

            })
        }
    }

    override fun getItemCount(): Int {
        return gifUrls.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = gifUrls[position]
        // Int markers are returned as their own view type, so the HEADER marker yields 2 and the
        // LOADER marker yields 1.
        return when (item) {
            is GifObject -> GIF
            is Int -> item
            else -> LOADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            GIF -> {
                val binding = ItemGifBinding.inflate(LayoutInflater.from(parent.context));
                GifViewHolder(binding)
            }

            HEADER -> parent.createHeaderViewHolder()
            else -> {
                val binding = ProgresslayoutBinding.inflate(LayoutInflater.from(activity))
                LoaderViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GifViewHolder -> {
                val gifItem = gifUrls[position] as GifObject
                holder.bind(gifItem)
            }

            is LoaderViewHolder -> {

                if (isLoaderVisible) {
                    holder.showLoader()
                } else {
                    holder.hideLoader()
                }
            }

            is HeaderViewHolder -> {
                val trending = holder.itemView.context.getString(R.string.trending)
                val dp9 = MiscHelpers.dpToPx(9)
                // The top padding is 13dp at position 0 and 14dp anywhere else.
                val topPadding = if (position == 0) 0 else MiscHelpers.dpToPx(1)
                holder.bind(trending, Padding(dp9, MiscHelpers.dpToPx(13) + topPadding, dp9, MiscHelpers.dpToPx(10)))
            }
        }

    }

    /**
     * These values serve both as the marker entries stored in gifUrls and as the view types.
     */
    companion object {
        const val GIF = 0
        const val LOADER = 1
        const val HEADER = 2
    }


}
