/*
 * Feeds a RecyclerView with three fixed action tiles (camera, gallery, scanner) followed by one
 * tile per GalleryFile, so adapter position p maps to cursor index p - 3 everywhere a file is
 * looked up. Media tiles load a small thumbnail with Glide, show a formatted duration for videos,
 * and show a selection overlay when their path is in selectedFiles. Taps and long presses on media
 * are reported to an OnGalleryItemClickListener with the adapter position and path. setSelection
 * toggles one path and redraws only that row, while changeCursor and clearSelection rebind every
 * row.
 */
package com.zoho.chat.chatview.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.ChatMsgAdapterUtils
import com.zoho.cliq.chatclient.utils.FontUtil
import java.io.File

/**
 * measuredSize is applied as both width and height, in pixels, to the root of every tile, so all
 * tiles are square and the same size.
 */
class ChatGalleryAdapter(private val cliqUser: CliqUser, var context: Context, var cursor: ArrayList<GalleryFile>, val measuredSize:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var mItemClickListener: OnGalleryItemClickListener? = null
    /**
     * Holds file paths (GalleryFile.data), not positions, so a selection follows the file across a
     * changeCursor call; setSelection's toggle keeps each path in it at most once.
     */
    var selectedFiles: ArrayList<String> = ArrayList()
        private set

    /**
     * getItemViewType pins CAMERA, GALLERY and SCANNER to positions 0, 1 and 2; MEDIA covers every
     * position from 3 on.
     */
    object Types {
        const val CAMERA = 1
        const val GALLERY = 2
        const val SCANNER = 3
        const val MEDIA = 4
    }

    /**
     * Selections are not cleared here, so any selected path that is still in the new list stays
     * highlighted.
     */
    fun changeCursor(cs:ArrayList<GalleryFile>){
        this.cursor = cs
        this.notifyDataSetChanged()
    }

    fun clearSelection(){
        // Assigns a new list instead of clearing the old one, so a list reference read earlier
        // from selectedFiles keeps its old contents.
        selectedFiles = ArrayList()
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
            // Three fixed tiles plus one per file, so an empty file list still shows 3 rows.
            return cursor.size+3
      }

    override fun getItemViewType(position: Int): Int {
      return when(position){
            0 -> Types.CAMERA
            1 -> Types.GALLERY
            2 -> Types.SCANNER
            else -> Types.MEDIA
        }
    }

    val selectionCount: Int
        get() = selectedFiles.size

    fun isSelected(pos:Int): Boolean {
        // Expects an adapter position of 3 or more; positions 0 to 2 give a negative index and the
        // list throws.
        val file = cursor.get(pos-3)
        val path = file.data
        return selectedFiles.contains(path)
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
           if(viewholder is CameraViewHolder){
                viewholder.itemView.setOnClickListener(GalleryClickListener(this, 0))
            } else if(viewholder is GalleryViewHolder) {
               viewholder.itemView.setOnClickListener(GalleryClickListener(this, 1))
      }else if(viewholder is ScannerViewHolder){
          viewholder.itemView.setOnClickListener(GalleryClickListener(this, 2))
      }else {
               viewholder as MediaViewHolder
               // The first three positions hold the camera, gallery and scanner tiles
               val finalPos  = position - 3
               val galleryFile = cursor.get(finalPos)
               val path = galleryFile.data
               // Thumbnails are decoded at 200x200 and never written to the disk cache, but the
               // memory cache stays on, so scrolling back can reuse the bitmap.
               val options = RequestOptions()
                   .override(200,200)
                   .diskCacheStrategy(DiskCacheStrategy.NONE)
                   .skipMemoryCache(false)
               Glide.with(viewholder.itemView.context).load(File(path)).apply(options).into(viewholder.thumbnail)
               if(galleryFile.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO){
                   viewholder.videoInfoView.visibility = View.VISIBLE
                   val file = File(path)
                   var duration = galleryFile.duration
                   // A duration already on the GalleryFile is used as is; the file is probed only
                   // when it is null or blank, and if probing throws, the blank or null value is
                   // formatted instead.
                   if (duration.isNullOrBlank()) {
                       try {
                           duration = ChatMsgAdapterUtils.getMediaDuration(file)
                       } catch (e: Exception) {
                           Log.getStackTraceString(e)
                       }
                   }
                     val videoDuration = ChatMsgAdapterUtils.getFormattedMediaDuration(duration)
                   viewholder.videoDuration.setText(videoDuration)
               }
               else{
                  viewholder.videoInfoView.visibility = View.GONE
               }

               // Both branches set visibility because holders are recycled and may still show a
               // previous row's overlay.
               if(selectedFiles.contains(path)){
                  viewholder.selectionView.visibility = View.VISIBLE
               }
               else{
                   viewholder.selectionView.visibility = View.GONE
               }
               // The position captured at bind time is reported, e.g. the first file reports 3; a
               // tap passes isLongPress false and a long press true.
               viewholder.itemView.setOnClickListener { mItemClickListener?.onMediaSelected(position, path, false) }
               // The long press is consumed only when a listener is set; with no listener it
               // returns false.
               viewholder.itemView.setOnLongClickListener {
                   this.mItemClickListener?.let {
                       it.onMediaSelected(position,path,true)
                       true
                   }?:false
               }
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // Each view type inflates its own layout, and any type not listed falls through to the
        // media tile.
        return when(viewType){
            Types.CAMERA -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_upload_camera, parent, false)
                CameraViewHolder(view)
            }

            Types.GALLERY -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_upload_gallery, parent, false)
                GalleryViewHolder(view)
            }

            Types.SCANNER -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_upload_scanner, parent, false)
                ScannerViewHolder(view)
            }

            else -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_upload_media, parent, false)
                MediaViewHolder(view)
            }
        }
    }


    fun setItemClickListener(mClickListener:OnGalleryItemClickListener?) {
        this.mItemClickListener = mClickListener
    }


    /**
     * On creation, the selection icon's background is tinted with the app colour through SRC_IN,
     * and the root is set to a measuredSize square.
     */
    inner class MediaViewHolder(v: View) : RecyclerView.ViewHolder(v) {
         var thumbnail: ImageView = v.findViewById(R.id.gallery_imageview)
         var videoIcon: ImageView = v.findViewById(R.id.videoicon)
         var videoInfoView: RelativeLayout = v.findViewById(R.id.videoinfoview)
         var videoDuration: TextView = v.findViewById(R.id.videoduration)
         var selectionView : RelativeLayout = v.findViewById(R.id.selectionview)
         var selectionIcon: ImageView = v.findViewById(R.id.selectionicon)
         var parent:RelativeLayout = v.findViewById(R.id.gallery_parent)

        init{
            ViewUtil.setFont(cliqUser,videoDuration,FontUtil.getTypeface("Roboto-Medium"))
            selectionIcon.background.setColorFilter(PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN))
            val layoutParams = FrameLayout.LayoutParams(measuredSize, measuredSize)
            parent.layoutParams = layoutParams
        }
    }

    inner class CameraViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var parent:RelativeLayout = v.findViewById(R.id.capture_parent)
        init{
            val layoutParams = FrameLayout.LayoutParams(measuredSize, measuredSize)
            parent.layoutParams = layoutParams
        }
    }

    inner class GalleryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var parent:RelativeLayout = v.findViewById(R.id.camera_parent)
        init{
            val layoutParams = FrameLayout.LayoutParams(measuredSize, measuredSize)
            parent.layoutParams = layoutParams
        }
    }

    inner class ScannerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var parent:RelativeLayout = v.findViewById(R.id.scanner_parent)
        init{
            val layoutParams = FrameLayout.LayoutParams(measuredSize, measuredSize)
            parent.layoutParams = layoutParams
        }
    }

    /**
     * Takes an adapter position and toggles that file's path, e.g. pos 5 toggles the path of
     * cursor[2] and rebinds only row 5.
     */
    fun setSelection(pos: Int) {
        val file = cursor.get(pos-3)
        val path = file.data
        if(selectedFiles.contains(path))
            selectedFiles.remove(path)
        else
            selectedFiles.add(path)
        this.notifyItemChanged(pos)
    }

    /**
     * onMediaSelected receives the adapter position, not the cursor index, together with the file
     * path.
     */
    interface OnGalleryItemClickListener{
        fun onCameraSelected(view: View?)
        fun onGallerySelected()
        fun onScannerSelected()
        fun onMediaSelected(position: Int, uri: String?, isLongPress:Boolean)
    }

    /**
     * Static entry points that take the adapter explicitly and forward to its listener when one is
     * set; only the camera call passes the view on, and onMediaClick always reports isLongPress as
     * false.
     */
    companion object {
        @JvmStatic
        fun onCameraClick(adapter: ChatGalleryAdapter, view: View?) {
            adapter.mItemClickListener?.onCameraSelected(view)
        }

        @JvmStatic
        fun onGalleryClick(adapter: ChatGalleryAdapter, view: View?) {
            adapter.mItemClickListener?.onGallerySelected()
        }

        @JvmStatic
        fun onScannerClick(adapter: ChatGalleryAdapter, view: View?) {
            adapter.mItemClickListener?.onScannerSelected()
        }

        @JvmStatic
        fun onMediaClick(adapter: ChatGalleryAdapter, position: Int, path: String?, view: View?) {
            adapter.mItemClickListener?.onMediaSelected(position, path, false)
        }
    }
}
