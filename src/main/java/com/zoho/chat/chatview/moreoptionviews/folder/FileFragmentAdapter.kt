/*
 * Shows a directory listing in a RecyclerView, with folders and files as two row kinds chosen from
 * each entry's file type. The host passes the list through the constructor or changeData, and gets
 * taps and long presses back through OnDirectoryItemClickListener, which must be registered before
 * any row is touched. Selection is held as a list of file paths. setSelection toggles a path and
 * redraws every row, and binding reads that list to show check views and highlights. File rows get
 * a thumbnail or a tinted icon picked by MIME type: images load asynchronously through Glide, and
 * video thumbnails are built during binding.
 */
package com.zoho.chat.chatview.moreoptionviews.folder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.zoho.chat.R
import com.zoho.chat.ui.CustomCheckView
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.BitmapUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.File
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.ImageUtils

import java.text.SimpleDateFormat

class FileFragmentAdapter(
    private val cliqUser: CliqUser,
    var context: Context,
    private var files: ArrayList<File>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Click handlers dereference this with !!, so setonDirectoryItemClickListener has to be called
     * before the user can tap a row.
     */
    private var mItemClickListener: OnDirectoryItemClickListener? = null
    /**
     * Selected entries are stored by path, not by position or object, so two entries with the same
     * path share one selection state. This list is not cleared by changeData, so selected paths
     * stay counted after the data changes.
     */
    val selectedfiles = ArrayList<String>()

    /**
     * Swaps in the new list reference and redraws everything; the selection list is left
     * unchanged.
     */
    fun changeData(files: ArrayList<File>) {
        this.files = files
        this.notifyDataSetChanged()
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException rather than returning null;
     * callers use !! on the result.
     */
    fun getItem(position: Int): File? {
        return files[position]
    }


    object Types {
        const val FOLDER = 1
        const val FILE = 2
    }


    override fun getItemCount(): Int {
        return files.size
    }

    /**
     * Only File.TYPE.FILE gives the file row; any other file type is shown as a folder.
     */
    override fun getItemViewType(position: Int): Int {
        val file = files[position]
        return if (file.filetype === File.TYPE.FILE) Types.FILE else Types.FOLDER
    }

    fun getSelectionCount(): Int {
        return selectedfiles.size
    }


    /**
     * Looks the entry up by position and checks its path against the selected paths.
     */
    fun isSelected(pos: Int): Boolean {
        val file = getItem(pos)!!
        val path = file.path
        return selectedfiles.contains(path)
    }

    /**
     * Holds the icon, title and description views of a folder row, found once when the holder is
     * created.
     */
    class FolderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var folderimageview: ImageView = v.findViewById(R.id.folderimageview)
        var foldernameview: TitleTextView = v.findViewById(R.id.foldernameview)
        var folderdescview: SubTitleTextView = v.findViewById(R.id.folderdescview)
    }


    /**
     * Besides the icon and texts, it holds the check view that is shown only while some selection
     * exists.
     */
    class FileViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var fileimageview: ImageView = v.findViewById(R.id.fileimageview)
        var filenameview: TitleTextView = v.findViewById(R.id.filenameview)
        var filedescview: SubTitleTextView = v.findViewById(R.id.filedescview)
        var filemultiselectview: CustomCheckView = v.findViewById(R.id.filemultiselectview)
    }

    /**
     * Builds a small video frame for a local path synchronously. A null path fails the !! inside
     * the try, so any failure, that one included, yields null, and the caller then gets null as
     * its thumbnail.
     */
    private fun getThumbNailfromURL(url: String?): Bitmap? {
        try {
            return ThumbnailUtils.createVideoThumbnail(
                url!!,
                MediaStore.Video.Thumbnails.MICRO_KIND
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Errors anywhere in binding are printed and swallowed, so a bad entry leaves its row
        // partly bound instead of crashing the list.
        try {
            val file = files[position]
            val name = file.name
            if (holder is FolderViewHolder) {
                holder.foldernameview.text = name
                holder.folderdescview.text = file.desc
                // file.icon and, below, file.iconBgColor are resource ids resolved against the
                // context; the colour tints the image view's background, not the icon.
                val drawable = ContextCompat.getDrawable(
                    context,
                    file.icon
                )
                holder.folderimageview.setImageDrawable(drawable)
                holder.folderimageview.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        file.iconBgColor
                    )
                )

            } else if (holder is FileViewHolder) {
                // This inner catch keeps a failure in the file branch from skipping the click
                // listeners set after it.
                try {
                    holder.filenameview.text = name
                    // The pattern gives the day without a leading zero, a short month name, a
                    // four-digit year, the literal word "at", and a 12-hour time with an AM/PM
                    // marker.
                    val date: Any =
                        SimpleDateFormat("d MMM yyyy 'at' hh:mm aaa").format(file.date)
                    holder.filedescview.text =
                        FileUtil.readableFileSize(file.size) + ", " + date
                    // The check view appears on every file row as soon as one path is selected.
                    // For example, selecting one file makes size 1, so all file rows show it;
                    // deselecting it makes size 0, so all hide it again.
                    if (selectedfiles.size > 0) {
                        holder.filemultiselectview.visibility = View.VISIBLE
                    } else {
                        holder.filemultiselectview.visibility = View.GONE
                    }
                    // Because holders are recycled, both branches set the check state and the
                    // background, so a row never keeps the look of the file it showed before.
                    if (selectedfiles.contains(file.path)) {
                        holder.filemultiselectview.setChecked(true)
                        holder.itemView.setBackgroundColor(
                            ViewUtil.getAttributeColor(
                                context,
                                R.attr.chat_file_selected
                            )
                        )
                    } else {
                        holder.filemultiselectview.setChecked(false)
                        holder.itemView.background = AppCompatResources.getDrawable(
                            context,
                            R.drawable.ripplecheckbox
                        )
                    }
                    val mimetype = FileUtil.getMimeType(
                        file.path
                    )
                    // Cancels any Glide request still tied to this recycled view, so an older load
                    // cannot land its bitmap here after the new file is bound.
                    Glide.with(context).clear(holder.fileimageview)
                    // The branches match by substring in a fixed order: image, audio, video,
                    // application, text. For example, "text/plain" fails the first four checks and
                    // reaches the text branch, and a null MIME type falls through to the unknown
                    // icon.
                    if (mimetype != null && mimetype.contains("image")) {
                        // A zero-byte image is not loaded at all; it gets the same placeholder
                        // that a failed decode gets below.
                        if (file.size > 0) {
                            Glide.with(context)
                                .asBitmap()
                                .load(file.path)
                                .apply(RequestOptions().centerCrop())
                                .into(object : BitmapImageViewTarget(holder.fileimageview) {
                                    // Glide delivers the decoded bitmap here on the main thread. A
                                    // bitmap with data is shown with 4 dp rounded corners; a null
                                    // or empty one is replaced by the placeholder.
                                    override fun setResource(resource: Bitmap?) {
                                            if (resource != null && resource.byteCount > 0) {
                                            (holder as FileViewHolder).fileimageview.setImageBitmap(
                                                ImageUtils.INSTANCE.getRoundedCornerBitmap(
                                                    resource,
                                                    ViewUtil.dpToPx(4)
                                                )
                                            )
                                        } else {
                                            // mutate gives this drawable its own state, so changes
                                            // made to it do not spread to other users of the same
                                            // resource.
                                            val drawable = DrawableCompat.wrap(
                                                ContextCompat.getDrawable(
                                                    context, R.drawable.ic_emptyphoto
                                                )!!
                                            ).mutate()
                                            (holder as FileViewHolder).fileimageview.setImageBitmap(
                                                BitmapUtil.getBitmap(
                                                    context,
                                                    ViewUtil.dpToPx(
                                                        36
                                                    ),
                                                    ViewUtil.dpToPx(
                                                        36
                                                    ),
                                                    drawable,
                                                    ContextCompat.getColor(context, R.color.chat_media_filetype_image)
                                                )
                                            )
                                        }
                                    }
                                })
                        } else {
                            val drawable = DrawableCompat.wrap(
                                ContextCompat.getDrawable(
                                    context, R.drawable.ic_emptyphoto
                                )!!
                            ).mutate()
                            holder.fileimageview.setImageBitmap(
                                BitmapUtil.getBitmap(
                                    context,
                                    ViewUtil.dpToPx(
                                        36
                                    ),
                                    ViewUtil.dpToPx(
                                        36
                                    ),
                                    drawable,
                                    ContextCompat.getColor(context, R.color.chat_media_filetype_image)
                                )
                            )
                        }
                    } else if (mimetype != null && mimetype.contains("audio")) {
                        // Audio, application and text rows share one rendering that draws the
                        // name's extension with a category colour; only the colour differs between
                        // them.
                        holder.fileimageview.setImageBitmap(
                            BitmapUtil.getBitmap(
                                cliqUser,
                                ViewUtil.dpToPx(
                                    36
                                ),
                                ViewUtil.dpToPx(
                                    36
                                ),
                                ImageUtils.INSTANCE.getFileExtension(
                                    file.name
                                ), ContextCompat.getColor(context, R.color.chat_media_filetype_audio)
                            )
                        )
                    } else if (mimetype != null && mimetype.contains("video")) {
                        // The thumbnail may be null here; the null is passed on to
                        // getBitmapforVideo together with the camera icon.
                        val thumb: Bitmap? =
                            getThumbNailfromURL(file.path)
                        val drawable = DrawableCompat.wrap(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_videocam
                            )!!
                        ).mutate()
                        holder.fileimageview.setImageBitmap(
                            BitmapUtil.getBitmapforVideo(
                                context,
                                ViewUtil.dpToPx(
                                    36
                                ),
                                ViewUtil.dpToPx(
                                    36
                                ),
                                thumb, drawable,
                                ContextCompat.getColor(context, R.color.chat_media_filetype_video)
                            )
                        )
                    } else if (mimetype != null && mimetype.contains("application")) {
                        holder.fileimageview.setImageBitmap(
                            BitmapUtil.getBitmap(
                                cliqUser,
                                ViewUtil.dpToPx(
                                    36
                                ),
                                ViewUtil.dpToPx(
                                    36
                                ),
                                ImageUtils.INSTANCE.getFileExtension(
                                    file.name
                                ),
                                ContextCompat.getColor(context, R.color.chat_media_filetype_app)
                            )
                        )
                    } else if (mimetype != null && mimetype.contains("text")) {
                        holder.fileimageview.setImageBitmap(
                            BitmapUtil.getBitmap(
                                cliqUser,
                                ViewUtil.dpToPx(
                                    36
                                ),
                                ViewUtil.dpToPx(
                                    36
                                ),
                                ImageUtils.INSTANCE.getFileExtension(
                                    file.name
                                ), ContextCompat.getColor(context, R.color.chat_media_filetype_text)
                            )
                        )
                    } else {
                        // Reached for any MIME type that matches none of the checks above,
                        // including a null one.
                        val drawable = DrawableCompat.wrap(
                            ContextCompat.getDrawable(
                                context, R.drawable.ic_unknown
                            )!!
                        ).mutate()
                        holder.fileimageview.setImageBitmap(
                            BitmapUtil.getBitmap(
                                context,
                                ViewUtil.dpToPx(
                                    36
                                ),
                                ViewUtil.dpToPx(
                                    36
                                ),
                                drawable,
                                ContextCompat.getColor(context, R.color.chat_media_filetype_unknown)
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The lambda captures the position from bind time. A tap reports islongpress as false.
            holder.itemView.setOnClickListener {
                mItemClickListener!!.onItemSelected(
                    position,
                    false
                )
            }
            holder.itemView.setOnLongClickListener {
                // Long press is ignored on folders
                if (getItemViewType(position) == Types.FOLDER) {
                    // Returning true marks the long press as handled, so the listener is not
                    // called for it.
                    return@setOnLongClickListener true
                }
                // A long press on a file reports islongpress as true.
                mItemClickListener!!.onItemSelected(position, true)
                true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any view type other than FOLDER inflates the file layout. Inflating with attachToRoot false
     * leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == Types.FOLDER) {
            val v = LayoutInflater.from(context).inflate(R.layout.folderlayout, parent, false)
            holder = FolderViewHolder(v)
        } else {
            val v = LayoutInflater.from(context).inflate(R.layout.filelayout, parent, false)
            holder = FileViewHolder(v)
        }
        return holder
    }

    /**
     * Toggles the entry's path in the selection list, then redraws all rows, because going between
     * zero and one selected path shows or hides the check view on every file row, not only this
     * one.
     */
    fun setSelection(pos: Int) {
        val file = getItem(pos)!!
        val path = file.path
        if (selectedfiles.contains(path)) {
            selectedfiles.remove(path)
        } else {
            selectedfiles.add(path)
        }
        notifyDataSetChanged()
    }




    /**
     * Replaces any earlier listener; passing null clears it, and a tap after that fails the !! in
     * the click handlers.
     */
    fun setonDirectoryItemClickListener(
        mItemClickListener: OnDirectoryItemClickListener?
    ) {
        this.mItemClickListener = mItemClickListener
    }

    /**
     * Reports the adapter position and whether the gesture was a long press; long presses on
     * folders are never reported.
     */
    interface OnDirectoryItemClickListener {
        fun onItemSelected(position: Int, islongpress: Boolean)
    }
}
