/*
 * Shows GIF thumbnails in a RecyclerView, with a "trending" header first and a progress loader
 * last. The backing list mixes GifObject items with Int markers. getItemViewType maps each entry
 * to a view type, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it.
 * changeGifs replaces the whole list, loadExtraGifs adds a page just before the loader, and
 * setLoaderVisibility turns the trailing spinner on or off. Each GIF holder downloads its
 * thumbnail through UrlImageUtil, draws it with Glide, and passes clicks to the listener only once
 * that download has finished.
 */
package com.zoho.chat.chatview.adapter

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

class GifAdapter(
    var cliqUser: CliqUser?, var activity: Activity,
    private val clickListener: OnGifClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds GifObject entries plus the Int markers HEADER and LOADER; after changeGifs the header
     * is at index 0 and the loader at the last index.
     */
    private val gifUrls: MutableList<Any> = ArrayList()
    /**
     * Read when the loader row is bound; changed only through setLoaderVisibility.
     */
    private var isLoaderVisible = false

    /**
     * These values are both view types and the Int markers stored in gifUrls, so a marker can be
     * returned as its own type.
     */
    companion object {
        const val GIF = 0
        const val LOADER = 1
        const val HEADER = 2
    }

    /**
     * Rebuilds the list as header, then the given items, then loader; for example, 5 GIFs give 7
     * entries with the loader at index 6.
     */
    fun changeGifs(gifUrls: ArrayList<Any>) {
        this.gifUrls.clear()
        this.gifUrls.add(HEADER)
        this.gifUrls.addAll(gifUrls)
        this.gifUrls.add(LOADER)
        notifyDataSetChanged()

    }


    /**
     * Rebinds only the last row, which is the loader once changeGifs has built the list.
     */
    fun setLoaderVisibility(isVisible: Boolean) {
        isLoaderVisible = isVisible
        notifyItemChanged(itemCount - 1) // Notify loader change
    }


    override fun getItemCount(): Int {
        return gifUrls.size
    }

    /**
     * A GifObject maps to GIF, an Int marker maps to its own value, and any other object falls
     * back to LOADER.
     */
    override fun getItemViewType(position: Int): Int {
        if (gifUrls[position] is GifObject) {
            return GIF
        } else if (gifUrls[position] is Int) {
            return gifUrls[position] as Int
        } else {
            return LOADER
        }
    }


    /**
     * Expects the loader to be the last entry, since new items are inserted at its index and push
     * it to the end. With 7 entries and 3 new GIFs, the GIFs take indexes 6 to 8 and the loader
     * moves to 9.
     */
    fun loadExtraGifs(gifUrls: ArrayList<Any>) {
        val lastIndex = this.gifUrls.size - 1
        this.gifUrls.addAll(lastIndex,gifUrls)
        notifyItemRangeInserted(lastIndex, gifUrls.size)
    }

    inner class GifViewHolder(private val binding: ItemGifBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set only once the thumbnail file is ready; clicks before that are ignored.
         */
        private var isResourceReady: Boolean = false
        /**
         * The item this holder was last bound to, so that a late download for an earlier item can
         * be dropped.
         */
        private var boundItem: GifObject? = null

        init {
            // throttleFirst passes the first click and drops any further clicks within one second.
            itemView
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val position = bindingAdapterPosition
                    // NO_POSITION occurs while the holder has no adapter position, such as during
                    // removal or a pending layout.
                    if (position == RecyclerView.NO_POSITION) {
                        return@subscribe
                    }
                    val gifObject = gifUrls[position] as GifObject
                    if (isResourceReady) {
                        clickListener.onGifClick(gifObject)
                    }
                }
        }

        fun bind(gifItem: GifObject) {
            // Clearing the drawable and resetting the state stops a recycled holder from showing
            // its previous GIF or accepting clicks for it.
            binding.gifImageView.setImageDrawable(null)
            val thumbUrl = gifItem.thumburl
            isResourceReady = false
            boundItem = gifItem
            UrlImageUtil.getInstance().displayBitmap(
                cliqUser,
                thumbUrl,
                false,
                false,
                object : UrlImageUtil.DisplayImageListener {
                    override fun onImageDownload() {
                        binding.gifImageView.setBackgroundColor(activity.attributeColor(R.attr.surface_LineGrey))
                    }

                    override fun onDownloadFailed() {
                    }

                    override fun onResourceReady(imageFile: File) {
                        // Skips the Glide load once the activity is no longer live.
                        if (!ViewUtil.isActivityLive(activity)) {
                            return
                        }
                        // This is a reference comparison: if the holder was rebound during the
                        // download, the callback belongs to an older item and must not draw.
                        if (boundItem !== gifItem) {
                            return
                        }
                        isResourceReady = true

                        val requestOptions = RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .skipMemoryCache(false)
                        // thumbnail(0.1f) first shows a version at 10% of the size while the full
                        // file loads; centerCrop fills the view.
                        Glide.with(activity).load(imageFile).thumbnail(0.1f).apply(requestOptions)
                            .into(binding.gifImageView)
                    }

                })
        }

    }

    /**
     * Receives clicks on loaded GIFs.
     */
    interface OnGifClickListener {
        fun onGifClick(gifObject: GifObject)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GifViewHolder) {

            val newsObject = gifUrls[position] as GifObject
            holder.bind(newsObject)
        } else if (holder is LoaderViewHolder) {
            if (isLoaderVisible) {
                holder.showLoader()
            } else {
                holder.hideLoader() // Hide the loader
            }
        }
        else if (holder is HeaderViewHolder) {
            // The second padding value is 13dp, plus 1dp when the header is not at position 0.
            holder.bind(
                holder.itemView.context.getString(R.string.trending), Padding(
                    MiscHelpers.dpToPx(9),
                    MiscHelpers.dpToPx(13) + (if (position != 0) MiscHelpers.dpToPx(1) else 0),
                    MiscHelpers.dpToPx(9),
                    MiscHelpers.dpToPx(10)
                )
            )
        }
    }

    /**
     * The else branch builds a loader holder for LOADER and for any other unmatched type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            GIF -> {
                val binding = ItemGifBinding.inflate(LayoutInflater.from(parent.context))
                return GifViewHolder(binding)
            }

            HEADER -> {
                val binding = parent.createHeaderViewHolder()
                binding
            }

            else -> {
                val binding = ProgresslayoutBinding.inflate(LayoutInflater.from(activity))
                LoaderViewHolder(binding)
            }
        }
    }


}
