/*
 * Shows a horizontal strip of thumbnails, one for each file path in fileList, and marks one row as
 * selected. onCreateViewHolder gives each row a white rounded frame. onBindViewHolder loads a
 * centre-cropped bitmap of the file through Glide, rounds its corners, shows a video badge when
 * the MIME type mentions video, and insets and overlays the row at currentItemPosition. Assigning
 * currentItemPosition asks for a rebind of both the old and new rows. Clicks report only the row
 * position to the optional listener.
 */
package com.zoho.media.picker.ui.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.zoho.media.databinding.ItemMediaPreviewListBinding
import com.zoho.media.ktx.applyRoundedCorner
import com.zoho.media.ktx.dp
import com.zoho.media.transcoding.getMimeType
import com.zoho.media.transcoding.getRoundedCornerBitmap
import java.io.File

internal class MediaPreviewListAdapter(val context: Context, private var fileList: List<String>, private val fileClickListener : OnFileClickListener? = null) : RecyclerView.Adapter<MediaPreviewListAdapter.FileViewHolder>() {
    /**
     * Moving the selection from 2 to 5 notifies rows 2 and 5. Setting the same value notifies that
     * one row once. The field is assigned right after the notify calls, and RecyclerView rebinds
     * on its next layout pass, so the rebinds see the new value.
     */
    var  currentItemPosition : Int = 0
        set(value) {
            if (field != value) {
                notifyItemChanged(field)
            }
            notifyItemChanged(value)
            field = value
        }

    /**
     * This swaps the whole list and rebinds every row. currentItemPosition keeps its old value.
     */
    fun changeData(files : List<String>) {
        fileList = files
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return fileList.size
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = File(fileList[position])
        // Keying the signature on lastModified gives a file rewritten at the same path a new cache
        // key. DiskCacheStrategy.RESOURCE stores the centre-cropped result on disk.
        Glide.with(holder.itemView.context).asBitmap().load(file)
            .signature(ObjectKey(file.lastModified())).centerCrop().skipMemoryCache(false).diskCacheStrategy(
                DiskCacheStrategy.RESOURCE)
            .into(object : CustomViewTarget<ImageView, Bitmap>(holder.binding.previewImage) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    holder.binding.previewImage.setImageDrawable(errorDrawable)
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    holder.binding.previewImage.setImageDrawable(placeholder)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The bitmap gets a 3dp corner radius, which sits inside the root's 4dp
                    // rounded frame.
                    holder.binding.previewImage.setImageBitmap(resource.getRoundedCornerBitmap(3.dp.intPx))
                }
            })
        // The match ignores case, so "Video/mp4" also shows the badge.
        holder.binding.videoIcon.visibility = if (file.getMimeType().contains("video", true)) View.VISIBLE else View.GONE
        // The selected item is inset and covered by the overlay
        if(currentItemPosition==position) {
            holder.binding.root.setPadding(2.dp.intPx, 2.dp.intPx, 2.dp.intPx, 2.dp.intPx)
            holder.binding.imageOverlay.visibility = View.VISIBLE
        }else {
            holder.binding.root.setPadding(0, 0, 0, 0)
            holder.binding.imageOverlay.visibility = View.GONE
        }
        // The listener gets the position captured at bind time. changeData rebinds all rows, so
        // the position stays current after a full list swap.
        holder.binding.root.setOnClickListener {
            fileClickListener?.onClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : FileViewHolder {
        val binding = ItemMediaPreviewListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.applyRoundedCorner(4.dp, Color.WHITE)
        return FileViewHolder(binding)
    }

    inner class FileViewHolder(val binding: ItemMediaPreviewListBinding) : ViewHolder(binding.root) {

    }

    interface OnFileClickListener {
        fun onClick(position : Int)
    }
}
