/*
 * Builds the pages of a swipeable preview for a list of file paths, one page per path.
 * instantiateItem inflates a fresh holder, binds it by reading the file's MIME type and choosing
 * one of three displays, tags the view with its position and adds it to the pager; destroyItem
 * removes that same view. The path list is shared state that updateEditedItem and changeList
 * replace before notifying. Because getItemPosition reports every page as gone, the pager rebuilds
 * all pages after each change.
 */
package com.zoho.chat.chatview.adapter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.chat.R
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.wms.common.CommonUtil
import java.io.File
import java.util.ArrayList
import java.util.Locale

class UploadPreviewAdapter(context: Context,previewList:ArrayList<String>?) :
    PagerAdapter() {
    var context=context
    var previewList= previewList
    /**
     * Inflating with a null parent means the item layout's root layout params are not taken from
     * the container; the view is attached later in instantiateItem.
     */
    private fun onCreateHolder(parent: ViewGroup): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.fragment_attachment_preview,
            null
        )
        return ViewHolder(itemView)
    }

    /**
     * Picks the display from the MIME type. A lowercased type containing an image name goes to the
     * image path, so "image/jpeg" matches "jpeg". A type containing "video" gets a bitmap
     * thumbnail. Anything else, including a null type or a failed lookup, gets the generic file
     * card. Assumes previewList is non-null and position is in range.
     */
    private fun onBindHolder(holder: ViewHolder, position: Int) {
        val filePath=previewList!![position]
        // The edit controls are hidden on every page, whatever the file type.
        holder.editImageParent.visibility= View.GONE
        var mimeType: String?=null
        val file=File(filePath)
        // A failed lookup is printed and leaves mimeType null, which routes the file to the
        // generic file card.
        try {
            mimeType=FileUtil.getMimeType(context,Uri.fromFile(file))
        }catch (e:Exception){
            e.printStackTrace()
        }
        val mime=mimeType?.lowercase(Locale.getDefault())
        if(mime!=null && listOf("img","jpg","jpeg","gif","png").any { mime.contains(it) }){
            holder.previewfileview.visibility=View.GONE
            // GIFs use their own ImageView and are loaded without asBitmap, so Glide can deliver
            // an animated drawable. Static images are decoded as bitmaps instead.
            if(mime.contains("gif")){
                holder.gifImageview.visibility=View.VISIBLE
                holder.imageView.visibility=View.GONE
                val options = RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .dontAnimate()
                // thumbnail(0.1f) first shows a copy at a tenth of the size while the full file
                // loads. Disk caching is off and memory caching stays on.
                Glide.with(holder.gifImageview.getContext()).load(file).thumbnail(0.1f).apply(options).into(holder.gifImageview)
            }else{
                holder.gifImageview.visibility=View.GONE
                holder.imageView.visibility=View.VISIBLE
                // The decoded bitmap size is capped at the device width and height reported by
                // DeviceConfig.
                val options = RequestOptions()
                    .override(
                        DeviceConfig.getDeviceWidth(),
                        DeviceConfig.getDeviceHeight()
                    )
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false).dontAnimate()
                // The custom target sets the bitmap only in onResourceReady, so the ImageView
                // changes only once a load succeeds.
                Glide.with(holder.imageView.getContext()).asBitmap()
                    .load(file).thumbnail(0.1f).apply(options)
                    .into(object :
                        SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?,
                        ) {
                            holder.imageView.setImageBitmap(resource)
                        }
                    })
            }
        }else if(mimeType!=null && mimeType.contains("video")){
            holder.imageView.visibility=View.VISIBLE
            holder.previewfileview.visibility=View.GONE
            val options = RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false).dontAnimate()
                // For a local video file, Glide decodes a frame as a bitmap, which serves as the
                // preview image.
                Glide.with(holder.imageView.getContext()).asBitmap()
                    .load(file).apply(options).thumbnail(0.1f)
                    .into(object :
                        SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?,
                        ) {
                            holder.imageView.setImageBitmap(resource)
                        }
                    })
        }else{
            holder.imageView.visibility=View.GONE
            holder.previewfileview.visibility=View.VISIBLE
            var extension = ImageUtils.INSTANCE.getFileExtension(file.name)
            var fileSize = file.length()
            // The extension is shown only when its trimmed length is 1 to 4, so "pdf" or "docx"
            // appear, while a 7-letter extension leaves the text view as inflated.
            if (extension != null && extension.trim().length > 0 && extension.trim().length <= 4) {
                holder.filemimeview.text = extension

            }
            holder.filename.text = file.name
            // The byte count is turned into a size string and shown in parentheses only when that
            // string is non-empty.
            var size = CommonUtil.getMemSize(fileSize)
            if (size != null && size.length > 0) {
                holder.filesize.text = "(" + size + ")"
            }

        }

    }

    /**
     * Replaces the path at position, for example with an edited file's path, then rebuilds every
     * page. ArrayList.set throws if position is out of range. A null list is left alone but still
     * notifies.
     */
    fun updateEditedItem(uri:String,position: Int){
        previewList?.set(position,uri)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return previewList?.size?:0
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity comparison matches a
     * view to its page.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Returning POSITION_NONE makes the pager destroy and recreate every page on
     * notifyDataSetChanged, so edited or replaced paths actually show.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Throws if the list is null or position is out of range.
     */
    fun getItem(position:Int): String {
        return previewList!![position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val vh: ViewHolder = onCreateHolder(container)
        onBindHolder(vh, position)
        vh.itemView.tag = position
        container.addView(vh.itemView)
        return vh.itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun changeList(previewList: ArrayList<String>?) {
        this.previewList=previewList
        notifyDataSetChanged()
    }

    /**
     * Looks up the page's views once per inflated page. The comment area is hidden for every page
     * as soon as the holder is created.
     */
    class ViewHolder(var itemView: View) {
        var imageView: ImageView = itemView.findViewById(R.id.preview_image)
        var gifImageview: ImageView = itemView.findViewById(R.id.gif_imageview)

        var commentLayout: LinearLayout = itemView.findViewById(R.id.previewlayout)
        var previewfileview: RelativeLayout = itemView.findViewById(R.id.preview_file)
        var filemimeview: TextView = itemView.findViewById(R.id.preview_file_ext)
        var editImageParent: RelativeLayout = itemView.findViewById(R.id.edit_image_parent)
        var filename: TextView = itemView.findViewById(R.id.preview_file_name)
        var filesize: TextView = itemView.findViewById(R.id.preview_file_size)

        init {
            commentLayout.visibility = View.GONE
        }

    }
}
