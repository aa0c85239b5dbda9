/*
 * Lists recent files through a ListAdapter that diffs each submitted list on a background thread,
 * with rows keyed by file URI. Each row shows a Glide-loaded thumbnail for gallery types 1 and 3
 * or a tinted placeholder icon for the others, plus the name, the size and date, and a selection
 * badge colored with the app color. Taps and long presses go to companion functions that compare
 * the file size with maxSize, then either call the onClick or onLongClick lambda with the row's
 * current adapter position or show a toast that names the limit.
 */
package com.zoho.chat.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.applyRoundedCorner
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.ktx.toFormattedFileSize
import com.zoho.cliq.chatclient.utils.CommonUtil

class RecentFilesAdapter(
    val context: Context,
    val cliqUser: CliqUser,
    val onClick: (Int) -> Unit,
    val onLongClick: (Int) -> Unit
) : ListAdapter<RecentItem, RecyclerView.ViewHolder>(diffUtil) {

    var selectedCount = 0
    /**
     * Read once when the adapter is built, so a later change to the sync configuration is not seen
     * here; it is compared with galleryItem.size and formatted the same way in the toast.
     */
    private var maxSize =
        ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getMaxUploadFileSize()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.row_recent_file, parent, false)
        return FileViewHolder(view)
    }


    /**
     * Inner so it can use the adapter's context and cliqUser; the rounded corners and the badge
     * color are set once per inflated row, not on each bind.
     */
    inner class FileViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var itemImage: ImageView = view.findViewById(R.id.item_image)
        var itemName: FontTextView = view.findViewById(R.id.item_name)
        var itemSubtext: FontTextView = view.findViewById(R.id.item_subtext)
        var itemSelectedIcon: ImageView = view.findViewById(R.id.item_selected_icon)

        init {
            itemImage.applyRoundedCorner(
                6.dp,
                ViewUtil.getAttributeColor(context, R.attr.surface_Grey)
            )
            // A badge without a background is left untinted.
            val gd = itemSelectedIcon.background as GradientDrawable?
            gd?.setColor(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))))
        }
    }

    override fun submitList(list: List<RecentItem>?) {
        // Copying gives ListAdapter a new list object each time; a caller that mutates and
        // resubmits the same list would otherwise be ignored, because ListAdapter skips a
        // submission that is the same instance as the current list.
        super.submitList(list?.toList())
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is FileViewHolder) {
            holder.itemSelectedIcon.visibility =
                if (item.galleryItem.isSelected) View.VISIBLE else View.GONE
            // Use Glide to load the image
            val uri = if (item.galleryItem.type == 1 || item.galleryItem.type == 3) {
                item.galleryItem.uri.path as Any
            } else {
                if (item.galleryItem.type == 2) {
                    R.drawable.ic_baseline_music_note_24 as Any
                } else {
                    R.drawable.ic_baseline_insert_drive_file_24 as Any
                }
            }

            // Loaded media gets 1dp padding and no tint, while placeholder icons get 8dp padding
            // and the tertiary text tint; the filter is cleared explicitly because a recycled
            // holder may still carry the tint from an icon row.
            if (item.galleryItem.type == 1 || item.galleryItem.type == 3) {
                holder.itemImage.setPadding(
                    MiscHelpers.dpToPx(1),
                    MiscHelpers.dpToPx(1),
                    MiscHelpers.dpToPx(1),
                    1.dp.intPx
                )
                holder.itemImage.colorFilter = null
            } else {
                holder.itemImage.setPadding(
                    MiscHelpers.dpToPx(8),
                    MiscHelpers.dpToPx(8),
                    MiscHelpers.dpToPx(8),
                    8.dp.intPx
                )
                holder.itemImage.setColorFilter(
                    ViewUtil.getAttributeColor(
                        holder.itemImage.context,
                        R.attr.text_Tertiary
                    )
                )
            }
            // Center-crops into the view, caches the transformed result on disk, shows a half-size
            // thumbnail first, and starting a new load on the same ImageView replaces any earlier
            // load for a recycled row.
            Glide.with(holder.itemImage.context)
                .asBitmap()
                .load(uri)
                .apply(MiscHelpers.createCenterCropOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                )
                .thumbnail(0.5f)
                .downsample(DownsampleStrategy.FIT_CENTER)
                .into(holder.itemImage)

            holder.itemName.text = item.name
            // Formatted size, then " . ", then the item's date string.
            holder.itemSubtext.text = item.galleryItem.size.toFormattedFileSize() + " . " + item.date
            // The item is captured at bind time, but the position passed on is read from the
            // holder only when the click happens.
            holder.view.setOnClickListener {
                onItemClick(item, this, holder, it)
            }
            // A long press that onFileLongClick consumes gets the platform's long-press feedback.
            holder.view.setOnLongClickListener(LongClickDispatcher(item, 1, this, holder))
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<RecentItem>() {
            override fun areItemsTheSame(oldItem: RecentItem, newItem: RecentItem): Boolean {
                // Rows with the same URI count as the same file, so a change in name or selection
                // animates as an update, not as a removal plus insert.
                return oldItem.galleryItem.uri == newItem.galleryItem.uri
            }

            override fun areContentsTheSame(oldItem: RecentItem, newItem: RecentItem): Boolean {
                // Selection is compared on its own as well, so toggling it alone rebinds the row
                // and updates the badge.
                return oldItem == newItem && oldItem.galleryItem.isSelected == newItem.galleryItem.isSelected
            }

        }

        @JvmStatic
        fun onFileLongClick(item: RecentItem, adapter: RecentFilesAdapter, holder: RecentFilesAdapter.FileViewHolder, view: View): Boolean {
            onItemLongClick(item, adapter, holder, view)
            // Returning true consumes the long press, so no ordinary click follows it.
            return true
        }

        private fun onItemLongClick(
            item: RecentItem,
            adapter: RecentFilesAdapter,
            holder: FileViewHolder,
            it: View?
        ) {
            // The limit is inclusive: with maxSize 100 a file of size 100 passes, while size 101
            // shows the toast with the formatted limit appended to the message.
            if(item.galleryItem.size <= adapter.maxSize) {
                adapter.onLongClick(holder.absoluteAdapterPosition)
            }
            else {
                CommonUtil.showToast( adapter.context.getString(R.string.attachment_file_size_limit)+adapter.maxSize.toFormattedFileSize())
            }
        }

        private fun onItemClick(
            item: RecentItem,
            adapter: RecentFilesAdapter,
            holder: FileViewHolder,
            it: View?
        ) {
            if(item.galleryItem.size <= adapter.maxSize) {
                // absoluteAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed or not yet laid out, and that value is passed on as it is.
                adapter.onClick(holder.absoluteAdapterPosition)
            }
            else {
                CommonUtil.showToast(adapter.context.getString(R.string.attachment_file_size_limit)+adapter.maxSize.toFormattedFileSize())
            }
        }
    }
}
