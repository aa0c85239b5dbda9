/*
 * Shows media items as rounded thumbnails in a RecyclerView and lets the user pick one item or
 * several. changeData swaps in a new list and diffs it by uri. onBindViewHolder loads each
 * thumbnail through Glide, shows a video or GIF badge and restores the selection highlight from
 * selectedItems. selectedItems is shared by the click handler and the long-click handler; both cap
 * it at 30 items and run validate before adding. The listener is told the resulting set each time
 * an item is tapped in selection mode, or gets a one-item set when an item is picked alone.
 */
package com.zoho.media.picker.ui.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.zoho.media.R
import com.zoho.media.ZohoMedia
import com.zoho.media.databinding.ItemZmediaGalleryBinding
import com.zoho.media.ktx.applyRoundedCorner
import com.zoho.media.ktx.dp
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.ui.fragments.GalleryFragment
import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class GalleryAdapter(
    private val allowMultiSelect: Boolean,
    private val selectedFiles: Set<String> = LinkedHashSet(),
    private val pickerOptions: PickerOptions,
    private val onSelectionChangeListener: OnSelectionChangedListener? = null
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    /**
     * Picks the 1024-based unit from the base-1024 logarithm, then divides by that power. For
     * example, 1536 gives log ≈ 1.06, so group 1 and 1536 / 1024 = 1.5, giving "1.5 kB". 500 gives
     * group 0 and "500 B".
     */
    private fun formatFileSize(size: Long): String {
        // Zero or negative sizes skip the logarithm, which is undefined for them, and return a
        // bare "0".
        if (size <= 0) return "0"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return "${DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble()))} ${units[digitGroups]}"
    }

    companion object {
        /**
         * Videos whose duration is greater than this value are rejected by validate.
         */
        private const val MAX_DURATION = 540000

        @JvmStatic
        fun onGalleryItemLongClick(adapter: GalleryAdapter, item: GalleryFragment.GalleryItem, holder: GalleryViewHolder, view: View): Boolean {
            with(adapter) {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                    holder.binding.selectionIndicator.visibility = View.GONE
                    holder.binding.imageOverlay.visibility = View.GONE
                } else if (selectedItems.size + 1 <= 30) {
                    validate(
                        view.context,
                        item
                    ){
                        selectedItems.add(item)
                        holder.binding.selectionIndicator.visibility = View.VISIBLE
                        holder.binding.imageOverlay.visibility = View.VISIBLE
                    }
                } else {
                    Toast.makeText(
                        holder.binding.root.context,
                        holder.itemView.context.getString(R.string.stories_max_upload_limit, "30"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The listener is called even when nothing changed, such as when validate rejects
                // the item or the cap is reached.
                onSelectionChangeListener?.onSelectionChange(
                    selectedItems,
                    true
                )
            }
            return true
        }
    }
    /**
     * Runs onValid only when the item passes every check. Otherwise it shows one toast naming the
     * first failed rule and adds nothing.
     */
    private fun validate(context: Context, galleryItem: GalleryFragment.GalleryItem, onValid: () -> Unit) {
        // The MIME type must contain image/ or video/ and must not contain tiff, wmv or avi. The
        // match ignores case.
        if ((galleryItem.getMimeType().contains("image/", true) || galleryItem.getMimeType().contains("video/", true)) &&
            galleryItem.getMimeType().contains("tiff", true).not() && galleryItem.getMimeType().contains("wmv", true).not() && galleryItem.getMimeType().contains("avi", true).not()
        ) {
            // The size limit from pickerOptions is checked only for GIF and WebP images. Other
            // images and videos pass this branch whatever their size.
            if (galleryItem.getMimeType().contains("image", true) && (galleryItem.getMimeType().contains("gif", true) || galleryItem.getMimeType().contains("webp", true)) &&
                galleryItem.size > pickerOptions.maxAllowedFileSize
            ) {
                Toast.makeText(context, context.getString(R.string.media_max_allowed_file_size, formatFileSize(pickerOptions.maxAllowedFileSize)), Toast.LENGTH_SHORT).show()
            } else if (galleryItem.duration != null && galleryItem.duration > MAX_DURATION) {
                Toast.makeText(context, context.getString(R.string.media_max_allowed_video_duration), Toast.LENGTH_SHORT).show()
            } else {
                onValid.invoke()
            }
        } else {
            Toast.makeText(context, context.getString(R.string.media_unsupported_format), Toast.LENGTH_SHORT).show()
        }
    }

    private var items: List<GalleryFragment.GalleryItem> = emptyList()
    /**
     * Holds GalleryItem objects, so contains and remove rely on GalleryItem equality rather than
     * on list position.
     */
    val selectedItems = mutableSetOf<GalleryFragment.GalleryItem>()

    /**
     * items is replaced before the diff runs, so any rebinds the dispatch triggers read the new
     * list. If diffing throws, the adapter falls back to a full refresh.
     */
    fun changeData(newItems: List<GalleryFragment.GalleryItem>) {
        val oldList = items
        items = newItems
        try {
            val diffCallback = GalleryDiffCallback(oldList, newItems)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(this)
        } catch (e: Exception) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    class GalleryDiffCallback(
        private val oldItems: List<GalleryFragment.GalleryItem>,
        private val newItems: List<GalleryFragment.GalleryItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two entries count as the same row when their uri values match, which lets DiffUtil
            // detect moves.
            return oldItems[oldItemPosition].uri == newItems[newItemPosition].uri
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Any difference reported by GalleryItem equality marks the row as changed and rebinds
            // it.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val item = items[position]

        Glide.with(holder.binding.root.context)
            .asDrawable()
            .load(item.uri)
            .apply(
                RequestOptions().override(100.dp.intPx, 100.dp.intPx)
            )
            .thumbnail(0.5f)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .signature(ObjectKey(File(item.uri.toString()).lastModified()))
            .downsample(DownsampleStrategy.FIT_CENTER)
            .dontTransform()
            .into(holder.binding.imageView)

        // Every branch resets both the badge and the duration text, because holders are reused and
        // would otherwise keep a previous item's badge.
        if (item.getType() == 3) {
            holder.binding.videoIcon.visibility = View.VISIBLE
            holder.binding.videoIcon.setImageResource(R.drawable.vector_att_video)
            holder.binding.videoDuration.text = item.durationFormatted
        } else if(item.getMimeType().contains("gif", true)){
            holder.binding.videoIcon.visibility = View.VISIBLE
            holder.binding.videoIcon.setImageResource(R.drawable.ic_media_gif)
            holder.binding.videoDuration.text = null
        } else {
            holder.binding.videoIcon.visibility = View.GONE
            holder.binding.videoDuration.text = null
        }

        // The highlight is recomputed from selectedItems on every bind, since a recycled holder
        // may still show another item's state.
        if (selectedItems.contains(item)) {
            holder.binding.selectionIndicator.visibility = View.VISIBLE
            holder.binding.imageOverlay.visibility = View.VISIBLE
        } else {
            holder.binding.selectionIndicator.visibility = View.GONE
            holder.binding.imageOverlay.visibility = View.GONE
        }

        // The long-press handler is attached only when multi-select is allowed. Without it
        // selectedItems never becomes non-empty, so taps always take the single-pick path.
        if(allowMultiSelect){
            holder.binding.imageView.setOnLongClickListener { onGalleryItemLongClick(this, item, holder, it) }
        }

        holder.binding.imageView.setOnClickListener {
            // While at least one item is selected, a tap follows the same toggle, cap and validate
            // rules as the long-click handler.
            if (selectedItems.size > 0) { //Multi select is enabled and clicking should do select action
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                    holder.binding.selectionIndicator.visibility = View.GONE
                    holder.binding.imageOverlay.visibility = View.GONE
                } else if (selectedItems.size + 1 <= 30) {
                    validate(
                        it.context,
                        item
                    ){
                        selectedItems.add(item)
                        holder.binding.selectionIndicator.visibility = View.VISIBLE
                        holder.binding.imageOverlay.visibility = View.VISIBLE
                    }
                } else {
                    Toast.makeText(
                        holder.binding.root.context,
                        holder.itemView.context.getString(R.string.stories_max_upload_limit, "30"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                onSelectionChangeListener?.onSelectionChange(
                    selectedItems,
                    true
                )
            } else {
                // With nothing selected, a tap reports only this item, with the flag false.
                // selectedItems itself is left unchanged.
                validate(
                    it.context,
                    item
                ){
                    onSelectionChangeListener?.onSelectionChange(
                        mutableSetOf(item),
                        false
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val binding = ItemZmediaGalleryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Styling is applied once per created holder, not on every bind.
        binding.imageView.applyRoundedCorner(5.dp) //Image corner radius
        val mediaHandler = ZohoMedia.mediaHandler
        // The indicator is tinted with the handler's accent color only when ZohoMedia.mediaHandler
        // is set; otherwise the layout's own tint stays.
        mediaHandler?.run {
            binding.selectionIndicator.backgroundTintList =
                ColorStateList.valueOf(this.accentColor)
        }

        return GalleryViewHolder(binding)
    }

    override fun onViewRecycled(holder: GalleryViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the drawable stops a reused holder from briefly showing the old thumbnail
        // before the next Glide load completes.
        holder.binding.imageView.setImageDrawable(null)
    }

    inner class GalleryViewHolder(val binding: ItemZmediaGalleryBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnSelectionChangedListener {
        /**
         * multiSelect is true for changes made in selection mode and false for a single validated
         * pick.
         */
        fun onSelectionChange(selectedItem: Set<GalleryFragment.GalleryItem>, multiSelect: Boolean)
    }
}
