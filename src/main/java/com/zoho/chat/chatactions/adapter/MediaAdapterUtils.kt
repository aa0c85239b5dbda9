/*
 * Binds rows of a chat's media gallery (shared links, files, photos and videos) from
 * MediaGalleryData records into their MediaAdapter view holders, and wires click and long-click
 * actions. handleAttachment and handleImageVideo follow the same path: check that the holder still
 * belongs to the record, look up the cached file, show a preview if the cached size covers the
 * full size, otherwise show a download control and start a download. Download progress arrives
 * through a ProgressHandler listener keyed by message uid, registered when the progress view
 * attaches. The same row is rebound when the listener gets a progress value of 22. handleLink
 * fills link rows from unfurl metadata or a regex match on the message text.
 */
package com.zoho.chat.chatactions.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.changeDrawableColor
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.isValidContextForGlide
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.ui.CircularProgressView
import com.zoho.chat.utils.BitmapUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.handlers.ProgressHandler
import com.zoho.cliq.chatclient.constants.MediaTypes
import com.zoho.cliq.chatclient.ktx.obtainUri
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.remote.utils.BlockingLifoQueue
import com.zoho.cliq.chatclient.utils.AttachmentUtil
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.AttachmentDownload
import com.zoho.wms.common.HttpDataWraper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Hashtable
import java.util.Locale
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object MediaAdapterUtils {

    /** Long press on a shared link: opens the row's action sheet. */
    @JvmStatic
    fun onLinkLongClick(listener: MediaAdapter.OnMediaLongClickListener, data: MediaGalleryData, view: View?): Boolean {
        listener.onFileSelected(data)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click for the same gesture.
        return true
    }

    /** Long press on a file row: opens the row's action sheet. */
    @JvmStatic
    fun onAttachmentLongClick(listener: MediaAdapter.OnMediaLongClickListener, data: MediaGalleryData, view: View?): Boolean {
        listener.onFileSelected(data)
        return true
    }

    /** Long press on a photo or video tile: opens the row's action sheet. */
    @JvmStatic
    fun onMediaLongClick(listener: MediaAdapter.OnMediaLongClickListener, data: MediaGalleryData, view: View?): Boolean {
        listener.onFileSelected(data)
        return true
    }

    /**
     * Sizing for the pool that reads video durations off the main thread: 5 core threads, up to 20
     * threads, with idle extra threads kept for 10 seconds.
     */
    private const val MAX_POOL_SIZE = 20
    private const val CORE_POOL_SIZE = 5
    private const val KEEP_ALIVE_TIME = 10
    /**
     * Formatted "mm:ss" durations keyed by message uid. Pool threads write to it and binding on
     * the main thread reads it, which is why a concurrent map is used; entries are only ever
     * added, so each video is measured once for the life of the process.
     */
    private val videoDuration = java.util.concurrent.ConcurrentHashMap<String,String>()

    /**
     * Runs loadVideoDuration jobs submitted from handleImageVideo; the work queue is a
     * BlockingLifoQueue rather than a plain FIFO queue.
     */
    private val threadPoolExecutor
            = ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME.toLong(), TimeUnit.SECONDS, BlockingLifoQueue())

    private val REGEX_LINK_WITH_WWW = "((www[.])[a-z0-9][^@]*?)(?=&quot;|&#x27;|&lt;|[\\s\"')<]|$)"
    private val REGEX_LINK_WITHOUT_WWW = "(https?://)([^ <\n]*)"

    /**
     * Caps the base-url line so it fits beside the sent time. Example: title width 300 px, time
     * width 60 px, and 15 dp at density 3 is 45 px, so the cap is 300 - 60 - 45 = 195 px. It reads
     * measured widths, so it only works after layout, which is why handleLink runs it through
     * itemView.post.
     */
    private fun adjustLinkWidth(holder : MediaAdapter.CommonUrlViewHolder) {
        val firstRowWidth = holder.urltitle.width - holder.sentTime.width
        val maxWidthPadding = 15
        val linkWidth = firstRowWidth.minus(ViewUtil.dpToPx(maxWidthPadding))
        holder.baseurl.maxWidth = linkWidth

        // A line already wider than the cap is pinned to the cap; a narrower one goes back to
        // wrap_content, so a recycled holder does not keep a fixed width from a previous row.
        if (holder.baseurl.width > linkWidth) {
            holder.baseurl.layoutParams.width = linkWidth
        } else {
            holder.baseurl.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Same width rule as adjustLinkWidth, applied to the size line under the file name and
     * measured against the file name's width.
     */
    private fun adjustFileWidth(holder : MediaAdapter.FileViewHolder) {
        val firstRowWidth = holder.fileNameView.width - holder.sentTime.width
        val maxWidthPadding = 15
        val linkWidth = firstRowWidth.minus(ViewUtil.dpToPx(maxWidthPadding))
        holder.fileDescView.maxWidth = linkWidth
        if (holder.fileDescView.width > linkWidth) {
            holder.fileDescView.layoutParams.width = linkWidth
        } else {
            holder.fileDescView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Runs on a threadPoolExecutor thread. It reads the duration from the cached video file,
     * stores it in videoDuration and then posts the text to the main thread. A failure in
     * setDataSource propagates out of the submitted task.
     */
    private fun loadVideoDuration(context: Activity, file: File, msgUid: String, holder: MediaAdapter.MediaViewHolder){
        val retriever = MediaMetadataRetriever()
        val time = try {
            retriever.setDataSource(context, Uri.fromFile(file))
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            // Release sits in finally so the native retriever is freed even when setDataSource or
            // extractMetadata throws.
            retriever.release()
        }
        // extractMetadata can return null when the file has no duration entry; then nothing is
        // cached and the label keeps its current text, so a later bind will try again.
        if(time!=null) {
            val timeInMicroSeconds = time.toLong()
            // The value is converted as milliseconds into minutes and leftover seconds. Example:
            // "125000" gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
            val duration = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeInMicroSeconds),
                TimeUnit.MILLISECONDS.toSeconds(timeInMicroSeconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeInMicroSeconds)
                )
            )

            videoDuration[msgUid] = duration
            // post moves the view update to the UI thread. The tag check drops the result if the
            // holder has since been rebound to another message, because handleImageVideo sets
            // galleryVideoText.tag to the message uid on every bind.
            holder.galleryVideoIcon.post {
                if (holder.galleryVideoText.tag == msgUid) {
                    MediaAdapterUtils.setVideoDurationText(
                        holder,
                        duration
                    )
                }
            }
        }
    }

    private fun setVideoDurationText(holder: MediaAdapter.MediaViewHolder,dur:String){
        holder.galleryVideoText.setText(dur)
    }

    /**
     * Binds a file row: name, size, send time and a type icon, then either a preview of the cached
     * file or a download control with progress. It also sets the click and long-click handlers.
     * Any exception during binding is caught and logged, which leaves the row partly bound.
     */
    fun handleAttachment(cliqUser: CliqUser, context: Activity, viewHolder: MediaAdapter.FileViewHolder, data: MediaGalleryData, categoryType: Int, mediaClickListener: MediaAdapter.OnMediaClickListener, mediaLongClickListener: MediaAdapter.OnMediaLongClickListener) {
        try {
            val chatid = data.chatId
            val messageType = data.messageType
            val filename = data.fileNameOrMsg
            // A null size throws here, and the outer catch logs it, so the row is not bound at
            // all.
            val size = data.size!!
            val attid = data.attachmentId
            val msguid = data.msgUid
            val contentType = data.contentType
            val storedFileName = ImageUtils.INSTANCE.getStoredFileName(attid, filename)
            // Width and height are read only when the parsed meta is a Hashtable; otherwise both
            // stay 0 and are sent as 0 with any download request.
            val mediaInfo = HttpDataWraper.getObject(data.meta)
            var resizedWidth = 0
            var resizedHeight = 0
            if (mediaInfo is Hashtable<*, *>) {
                resizedWidth = ZCUtil.getInteger(mediaInfo["width"])
                resizedHeight = ZCUtil.getInteger(mediaInfo["height"])
            }

            // The item's tag, lowercased, must contain senderId + "_" + sTime. If it does not, the
            // holder now shows another record (for example, when a progress callback rebinds it
            // late), so binding stops without touching the views.
            if (!viewHolder.itemView.tag.toString()
                    .lowercase(Locale.getDefault()).contains(data.senderId + "_" + data.sTime)
            ) {
                return
            }

            val file = ImageUtils.INSTANCE.fileCache.getChatFile(cliqUser, chatid, attid, storedFileName)
            // The size on disk of the cached copy is compared with data.size below to decide
            // whether the download is complete.
            val cachedSize = ChatMessageAdapterUtil.getCacheFileSize(file)

            // Maps the gallery media type to the chat attachment type that the download request
            // and the click handler expect; any type other than video, image or audio becomes
            // ATTOTHER.
            var attachType = ZohoChatContract.MSGTYPE.ATTOTHER.ordinal
            if (messageType == MediaTypes.VIDEO.ordinal) {
                attachType = ZohoChatContract.MSGTYPE.ATTVIDEO.ordinal
            } else if (messageType == MediaTypes.IMAGES.ordinal) {
                attachType = ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal
            } else if (messageType == MediaTypes.AUDIO.ordinal) {
                attachType = ZohoChatContract.MSGTYPE.ATTAUDIO.ordinal
            }

            viewHolder.fileNameView.setText(filename)

            // 12-hour clock with an AM/PM marker in the default locale, for example "03:07 PM".
            val sdf = SimpleDateFormat("hh:mm aaa")
            val dateText = sdf.format(data.sTime)
            // The elvis branch formats 0 bytes, but size was already forced non-null above, so the
            // first branch is the one that runs.
            viewHolder.fileDescView.text = data.size?.let { FileUtil.readableFileSize(it) } ?: 0L.let {
                FileUtil.readableFileSize(it)
            }
            viewHolder.sentTime.text = dateText

            if(data.messageType == MediaTypes.AUDIO.ordinal) {
                val bitmap = BitmapUtil.getBitmap(cliqUser,
                    ViewUtil.dpToPx(36),
                    ViewUtil.dpToPx(36),
                    ImageUtils.INSTANCE.getFileExtension(file!!.name),
                    ViewUtil.getAttributeColor(context, R.attr.chat_media_filetype_audio),
                    ViewUtil.getAttributeColor(context, R.attr.cliq_media_drawableiconbg))

                Glide.with(context).asBitmap().load(bitmap).into(viewHolder.fileimageview)

            }else if (contentType!=null && contentType.startsWith("application")) {
                val bitmap = BitmapUtil.getBitmap(cliqUser,
                    ViewUtil.dpToPx(36),
                    ViewUtil.dpToPx(36),
                    ImageUtils.INSTANCE.getFileExtension(data.fileNameOrMsg),
                    ViewUtil.getAttributeColor(context, R.attr.chat_media_filetype_app),
                    ViewUtil.getAttributeColor(context, R.attr.cliq_media_drawableiconbg))

                Glide.with(context).asBitmap().load(bitmap).into(viewHolder.fileimageview)

            }else if (contentType!=null && contentType.startsWith("text")) {

                Glide.with(context).asBitmap().load(BitmapUtil.getBitmap(cliqUser,
                    ViewUtil.dpToPx(36), ViewUtil.dpToPx(36),
                    ImageUtils.INSTANCE.getFileExtension(data.fileNameOrMsg),
                    ViewUtil.getAttributeColor(context, R.attr.chat_media_filetype_app),
                    ViewUtil.getAttributeColor(context, R.attr.cliq_media_drawableiconbg))).into(viewHolder.fileimageview)
            } else {
                // Images and videos are skipped here because the cache branch below draws their
                // preview, or the download branch draws the empty-photo placeholder.
                if(!(messageType == MediaTypes.IMAGES.ordinal || messageType == MediaTypes.VIDEO.ordinal)) {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_unknown)

                    Glide.with(context).asBitmap().load(BitmapUtil.getBitmap(context,
                        ViewUtil.dpToPx(36),
                        ViewUtil.dpToPx(36),
                        drawable,
                        ViewUtil.getAttributeColor(context, R.attr.chat_media_filetype_unknown)))
                        .into(viewHolder.fileimageview)
                }
            }

            // The file counts as downloaded only if the cached bytes reach the expected size and
            // are non-zero. Example: size 0 with nothing cached gives 0 >= 0 but fails the
            // non-zero test, so the download control is shown.
            if (cachedSize >= size && cachedSize != 0L) {
                viewHolder.downloadLayout.visibility = View.GONE
                data.isFileDownloaded = true

                // Image loads are skipped once the activity is no longer live.
                if (ViewUtil.isActivityLive(context)) {
                    if (messageType == MediaTypes.IMAGES.ordinal || messageType == MediaTypes.VIDEO.ordinal) {
                        if (data.messageType == MediaTypes.IMAGES.ordinal) {
                            val requestOptions = RequestOptions()
                                .centerCrop()
                            // Cached images are loaded centre-cropped with a half-size thumbnail
                            // first. The custom target replaces Glide's default so the bitmap can
                            // be given 4 dp rounded corners.
                            val r = Glide.with(context).asBitmap().load(file.path)
                                .apply(requestOptions).thumbnail(0.5f)
                            r.into(object : BitmapImageViewTarget(viewHolder.fileimageview) {
                                public override fun setResource(resource: Bitmap?) {
                                    // A null or zero-byte result falls back to the tinted
                                    // empty-photo drawable, so the tile is never left blank.
                                    if(resource != null && resource.byteCount > 0){
                                        viewHolder.fileimageview.setImageBitmap(ImageUtils.INSTANCE.getRoundedCornerBitmap(resource, ViewUtil.dpToPx(4)));
                                    } else {
                                        val drawable
                                                = ContextCompat.getDrawable(context, R.drawable.ic_emptyphoto)
                                        viewHolder.fileimageview.setImageBitmap(BitmapUtil.getBitmap(context,
                                            ViewUtil.dpToPx(36),
                                            ViewUtil.dpToPx(36),
                                            drawable,
                                            ViewUtil.getAttributeColor(context, R.attr.chat_media_filetype_image)))
                                    }
                                }
                            })
                        } else {

                            // Cached videos are decoded from the local path with no disk caching,
                            // a 0.1 thumbnail and no fade.
                            val requestOptions = RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                            Glide.with(context)
                                .asBitmap().load(file.path).thumbnail(0.1f)
                                .apply(requestOptions).into(viewHolder.fileimageview)
                        }
                    }
                }
            } else {
                viewHolder.downloadLayout.visibility = View.VISIBLE
                // Receives download progress for this message uid from ProgressHandler. Only
                // onProgress and onDownloadRequestFailed change the row; success and failure
                // callbacks do nothing here.
                val progressListener = object : ProgressHandler.ProgressListener {

                    override fun onProgress(prog: Int) {
                        // A position of -1 means the holder is no longer bound to an adapter row,
                        // so updates are ignored rather than drawn into a detached view.
                        if (viewHolder.adapterPosition != -1) {
                            // progress value 22 re-binds the whole item
                            if (prog == 22) {
                                MediaAdapterUtils.handleAttachment(cliqUser, context, viewHolder, data, categoryType, mediaClickListener, mediaLongClickListener)
                            } else {
                                ChatMessageAdapterUtil.handleProgress(prog,
                                    viewHolder.imgProgressBar
                                )
                            }
                        }
                    }

                    override fun onSuccess() {}

                    override fun onFailure() {}

                    // A rejected download request hides the progress ring and restores the
                    // download arrow, so the user can tap to retry through onAttachmentClick.
                    override fun onDownloadRequestFailed() {
                        viewHolder.imgProgressBar.visibility = View.GONE
                        viewHolder.imgActionImage.setImageDrawable(ViewUtil.changeDrawableColor(
                            R.drawable.ic_file_download,
                            ViewUtil.getAttributeColor(context, R.attr.chat_subtitletextview)
                        ))
                    }
                }

                // Ties the ProgressHandler registration to the progress view's attach state.
                // Attaching registers the listener and restores progress; detaching clears the
                // handler only when the holder has lost its adapter position.
                val humidityViewTreeObserverListener = object : CircularProgressView.ViewStateListener {
                    override fun onAttached() {
                        ProgressHandler.setListener(msguid, progressListener)
                        // Only a download already tracked in downloadmap restores state. A stored
                        // progress above 0 is drawn without animation; a value of 0, or an
                        // exception from getProgress, shows an indeterminate spinner instead.
                        if (ImageUtils.INSTANCE.downloadmap.containsKey(msguid)) {
                            var progValue = 0
                            try {
                                progValue = ProgressHandler.getProgress(msguid)
                            } catch (e: Exception) {
                            }

                            if (progValue > 0) {
                                viewHolder.imgProgressBar.setProgress(progValue, false)
                            } else {
                                viewHolder.imgProgressBar.setIndeterminate(true)

                            }
                        }
                    }

                    override fun onDetached() {
                        if (viewHolder.adapterPosition == -1) {
                            ProgressHandler.clearHandler(msguid)
                        }
                    }
                }

                // The listener only fires on later attach and detach events of the progress view,
                // so registration with ProgressHandler happens when the row is on screen.
                viewHolder.imgProgressBar.setDetachListener(humidityViewTreeObserverListener)

                // A download starts on bind only when shouldIgnoreAttachmentDownloadRequest
                // returns false and isDownloadable allows it. Otherwise the row waits for a tap,
                // showing the download arrow.
                if (!AttachmentUtil.shouldIgnoreAttachmentDownloadRequest(
                        context,
                        cliqUser,
                        msguid
                    ) && isDownloadable(cliqUser, msguid, messageType)
                ) {
                    viewHolder.imgProgressBar.setVisibility(View.VISIBLE, false)
                    viewHolder.imgActionImage.setImageDrawable(ViewUtil.changeDrawableColor(
                        R.drawable.vector_pause,
                        Color.parseColor(ColorConstants.getAppColor(cliqUser))
                    ))
                    // downloadmap holds uids with a download in progress. Checking it stops a
                    // second request when a row is rebound mid-download, for example by the
                    // progress value 22 rebind.
                    if (!ImageUtils.INSTANCE.downloadmap.containsKey(msguid)) {
                        val downloadedSize = ChatMessageAdapterUtil.getCacheFileSize(file)
                        // The cached byte count is passed with the request, and width and height
                        // come from the meta parsed above.
                        AttachmentDownload().request(cliqUser, chatid, msguid,
                            attachType,
                            attid, filename, size.toString(),
                            data.contentType, null,
                            resizedWidth, resizedHeight, data.sTime.toString(), true, downloadedSize, true)
                    }
                } else {
                    viewHolder.imgProgressBar.visibility = View.GONE
                    viewHolder.imgActionImage.setImageDrawable(ViewUtil.changeDrawableColor(
                        R.drawable.ic_file_download,
                        ViewUtil.getAttributeColor(context, R.attr.chat_subtitletextview)
                    ))
                }

                // An image or video that is not yet downloaded shows the tinted empty-photo
                // placeholder in place of a preview.
                if (messageType == MediaTypes.IMAGES.ordinal || messageType == MediaTypes.VIDEO.ordinal) {
                    val drawable
                            = ContextCompat.getDrawable(context, R.drawable.ic_emptyphoto)
                    viewHolder.fileimageview.setImageBitmap(BitmapUtil.getBitmap(context,
                        ViewUtil.dpToPx(36),
                        ViewUtil.dpToPx(36),
                        drawable,
                        ViewUtil.getAttributeColor(context, R.attr.chat_media_filetype_image)))
                }
            }
            // The click handler captures this bind's values, including the cached File and the
            // mapped attachment type, so a tap acts on the record that was bound last.
            viewHolder.itemView.setOnClickListener {
                MediaAdapterUtils.onAttachmentClick(holder = viewHolder,
                    cliqUser = cliqUser,
                    msgUid = msguid,
                    context = context,
                    file = file,
                    chatId = chatid,
                    ordinal = attachType,
                    attachmentId = attid,
                    fileName = filename,
                    size = size,
                    data = data,
                    width = resizedWidth,
                    height = resizedHeight,
                    messageType = messageType,
                    listener = mediaClickListener,
                    categoryType = categoryType,
                    contentType = contentType,
                    view = it)
            }

            // The third argument is 1 here, 2 for image and video tiles and 0 for links.
            viewHolder.itemView.setOnLongClickListener(MediaLongClickListener(mediaLongClickListener, data, 1))
            // Runs after layout so that adjustFileWidth reads measured widths, not zeros.
            viewHolder.itemView.post(Runnable { MediaAdapterUtils.adjustFileWidth(viewHolder) })
        } catch (e: Exception) {
            Log.e("MediaAdapterUtils", Log.getStackTraceString(e))
        }
    }

    /**
     * A tap does one of four things, checked in order. If the download control shows with progress
     * running, the download is paused. If the control shows without progress, the download
     * resumes, unless the ignore check refuses it. A downloaded image opens the media viewer. Any
     * other downloaded file is handed to the listener as a Uri.
     */
    private fun onAttachmentClick(holder : MediaAdapter.FileViewHolder, cliqUser: CliqUser, msgUid : String,
                          context : Activity, file : File,chatId: String, ordinal: Int, attachmentId: String?,
                          fileName: String, size: Long, data: MediaGalleryData, width: Int, height : Int,
                          messageType : Int, listener : MediaAdapter.OnMediaClickListener, categoryType : Int,
                          contentType : String?, view : View) {

        // The visible progress ring is the only sign that a download is running. Pausing records
        // the pause, removes the uid from downloadmap so the next resume sends a new request, and
        // shows the download arrow.
        if (holder.imgProgressBar.visibility == View.VISIBLE && holder.downloadLayout.visibility == View.VISIBLE) {
            ChatMessageAdapterUtil.updatePausedDownload(cliqUser, msgUid)
            ImageUtils.INSTANCE.downloadmap.remove(msgUid)
            holder.imgActionImage.setImageDrawable(ViewUtil.changeDrawableColor(
                R.drawable.ic_file_download,
                ViewUtil.getAttributeColor(context, R.attr.chat_subtitletextview)
            ))
            holder.imgProgressBar.visibility = View.GONE
            return
        }

        // When resume is refused by shouldIgnoreAttachmentDownloadRequest, a toast is shown and
        // the row keeps its download arrow.
        if (holder.downloadLayout.visibility == View.VISIBLE) {
            if (AttachmentUtil.shouldIgnoreAttachmentDownloadRequest(
                    context,
                    cliqUser,
                    msgUid
                )
            ) {
                ViewUtil.showToastMessage(context, context.getString(R.string.attachment_download_failed_toast))
                return
            }
            // Clearing the paused flag makes isDownloadable true again on later binds, so
            // auto-download and rebinds keep the download going.
            ChatMessageAdapterUtil.removePausedDownload(cliqUser, msgUid)
            holder.imgProgressBar.visibility = View.VISIBLE
            AdapterUiHelper.tintImageWithAppColor(cliqUser,R.drawable.vector_pause,holder.imgActionImage)
            if (!ImageUtils.INSTANCE.downloadmap.containsKey(msgUid)) {
                val downloadedSize = ChatMessageAdapterUtil.getCacheFileSize(file)
                AttachmentDownload().request(cliqUser, chatId, msgUid,
                    ordinal,
                    attachmentId, fileName, size.toString(),
                    data.contentType, null,
                    width, height, data.sTime.toString(), true,downloadedSize, true)
            }
            return
        } else if(messageType == MediaTypes.IMAGES.ordinal) {

            // The image view's on-screen bounds go to onMediaSelected along with the record and
            // category.
            val screenLocation = Rect()
            holder.fileimageview.getGlobalVisibleRect(screenLocation)

            listener.onMediaSelected(data,screenLocation,categoryType)
            return

        } else {
            // getPaliFilePathifExists is called twice with the same arguments; when it returns a
            // file, that file's Uri is used instead of the cache file.
            if (ImageUtils.INSTANCE.getPaliFilePathifExists(cliqUser,chatId,attachmentId, fileName) != null) {
                val palifile = ImageUtils.INSTANCE.getPaliFilePathifExists(cliqUser,chatId,attachmentId, fileName)
                listener.onFileSelected(palifile.obtainUri(MyApplication.getAppContext()), contentType,msgUid,data)
            } else {

                listener.onFileSelected(file.obtainUri(MyApplication.getAppContext()), contentType,msgUid,data)
            }
        }
    }

    /**
     * Same four-way tap handling as onAttachmentClick, for photo and video tiles. The screen
     * bounds come from the tile thumbnail, and the pause and download icons are built with the
     * context extension helpers. The filename and view parameters are not read.
     */
    private fun onMediaClick(holder : MediaAdapter.MediaViewHolder, cliqUser: CliqUser, msgUid : String,
                     context : Activity, file : File,chatId: String, ordinal: Int, attachmentId: String?,
                     fileName: String, size: Long, data: MediaGalleryData, width: Int, height : Int,
                     messageType : Int, listener : MediaAdapter.OnMediaClickListener, categoryType : Int,
                     filename : String?, contentType : String?, view : View) {

        if (holder.imgProgressBar.visibility == View.VISIBLE && holder.downloadLayout.visibility == View.VISIBLE) {
            ChatMessageAdapterUtil.updatePausedDownload(cliqUser, msgUid)
            ImageUtils.INSTANCE.downloadmap.remove(msgUid)
            holder.imgActionImage.setImageDrawable(context.changeDrawableColor(R.drawable.ic_file_download, context.attributeColor(R.attr.chat_subtitletextview)))
            holder.imgProgressBar.visibility = View.GONE
            return
        }
        if (holder.downloadLayout.visibility == View.VISIBLE) {
            if (AttachmentUtil.shouldIgnoreAttachmentDownloadRequest(
                    context,
                    cliqUser,
                    msgUid
                )
            ) {
                context.toastMessage(context.getString(R.string.attachment_download_failed_toast))
                return
            }
            ChatMessageAdapterUtil.removePausedDownload(cliqUser, msgUid)
            holder.imgProgressBar.visibility = View.VISIBLE
            holder.imgActionImage.setImageDrawable(context.changeDrawableColor(R.drawable.vector_pause, Color.parseColor(ColorConstants.getAppColor(cliqUser))))
            if (!ImageUtils.INSTANCE.downloadmap.containsKey(msgUid)) {
                val downloadedSize = ChatMessageAdapterUtil.getCacheFileSize(file)
                AttachmentDownload().request(cliqUser, chatId, msgUid,
                    ordinal,
                    attachmentId, fileName, size.toString(),
                    data.contentType, null,
                    width, height, data.sTime.toString(), true,downloadedSize, true)
            }
            return
        } else if(messageType == MediaTypes.IMAGES.ordinal) {

            val screenLocation = Rect()
            holder.thumbnail.getGlobalVisibleRect(screenLocation)

            listener.onMediaSelected(data,screenLocation,categoryType)
            return

        } else {
            if (ImageUtils.INSTANCE.getPaliFilePathifExists(cliqUser,chatId,attachmentId, fileName) != null) {
                val palifile = ImageUtils.INSTANCE.getPaliFilePathifExists(cliqUser,chatId,attachmentId, fileName)
                listener.onFileSelected(palifile.obtainUri(MyApplication.getAppContext()), contentType,msgUid,data)
            } else {
                listener.onFileSelected(file.obtainUri(MyApplication.getAppContext()), contentType,msgUid,data)
            }
        }
    }

    /**
     * Binds a photo or video grid tile. If the cached file is complete, it loads a cropped preview
     * and, in the video category, a duration label. Otherwise it starts or shows a download.
     * Exceptions, including a null size, are caught and logged.
     */
    fun handleImageVideo(cliqUser: CliqUser, context: Activity, viewHolder: MediaAdapter.MediaViewHolder, data: MediaGalleryData,categoryType : Int, mediaClickListener : MediaAdapter.OnMediaClickListener, mediaLongClickListener : MediaAdapter.OnMediaLongClickListener) {
        try {
            val chatid = data.chatId
            val messageType = data.messageType
            val filename = data.fileNameOrMsg
            val size = data.size!!
            val attid = data.attachmentId
            val msguid = data.msgUid
            val contentType = data.contentType
            val storedFileName = ImageUtils.INSTANCE.getStoredFileName(attid, filename)
            var resizedWidth = 0
            var resizedHeight = 0
            val mediaInfo = HttpDataWraper.getObject(data.meta)

            if (mediaInfo is Hashtable<*, *>) {
                resizedWidth = ZCUtil.getInteger(mediaInfo["width"])
                resizedHeight = ZCUtil.getInteger(mediaInfo["height"])
            }

            if (!viewHolder.itemView.tag.toString()
                    .lowercase(Locale.getDefault()).contains(data.senderId + "_" + data.sTime)
            ) {
                return
            }
            // Recycled tiles are reset first: video badge hidden, old preview cleared, and the
            // duration label tagged with this uid for loadVideoDuration's stale check.
            viewHolder.videoView.visibility = View.GONE
            viewHolder.thumbnail.setImageDrawable(null)
            viewHolder.galleryVideoText.tag = msguid
            val file = ImageUtils.INSTANCE.fileCache.getChatFile(cliqUser, chatid, attid, storedFileName)
            val cachedSize = ChatMessageAdapterUtil.getCacheFileSize(file)

            // Only IMAGES maps to ATTIMAGE; every other message type here is treated as a video
            // attachment.
            val ordinal = if(messageType == MediaTypes.IMAGES.ordinal) {
                ZohoChatContract.MSGTYPE.ATTIMAGE
            } else {
                ZohoChatContract.MSGTYPE.ATTVIDEO
            }.ordinal

            // Same completeness rule as in handleAttachment: cached bytes at least the expected
            // size and not zero.
            if (cachedSize >= size && cachedSize != 0L) {
                viewHolder.downloadLayout.visibility = View.GONE
                data.isFileDownloaded = true

                // The video badge and duration depend on the gallery category, not on the message
                // type of the item.
                if(categoryType == MediaTypes.VIDEO.ordinal) {
                    viewHolder.videoView.visibility = View.VISIBLE
                    viewHolder.galleryVideoText.visibility = View.VISIBLE
                    val drawable = context.changeDrawableColor(R.drawable.vector_media_video,Color.WHITE)
                    viewHolder.galleryVideoIcon.setImageDrawable(drawable)
                    // The first bind of a video measures its duration on the pool; later binds
                    // read the cached text straight away.
                    if(!videoDuration.containsKey(msguid)) {
                        threadPoolExecutor.submit {
                            loadVideoDuration(context,file,msguid,viewHolder)
                        }
                    }else {
                        viewHolder.galleryVideoText.setText(videoDuration[msguid])
                    }
                }

                // The preview loads only if the context passes isValidContextForGlide; it uses a
                // 0.1 thumbnail and no disk cache, like file-row videos.
                if (context.isValidContextForGlide()) {
                    val requestOptions = RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                    val glide = Glide.with(context)
                    val r = glide.asBitmap().load(file.path).thumbnail(0.1f)
                    r.apply(requestOptions).into(viewHolder.thumbnail)

                }
            } else {
                // Shows the download control with no preview, since there is no complete file to
                // decode.
                viewHolder.downloadLayout.visibility = View.VISIBLE
                viewHolder.thumbnail.setImageDrawable(null)
                viewHolder.imgProgressBar.setMaxProgress(20f)
                val progressListener = object : ProgressHandler.ProgressListener {

                    override fun onProgress(prog: Int) {
                        if (viewHolder.adapterPosition != -1) {
                            // progress value 22 re-binds the whole item
                            if (prog == 22) {
                                MediaAdapterUtils.handleImageVideo(cliqUser, context, viewHolder, data,categoryType,mediaClickListener,mediaLongClickListener)
                            } else {
                                ChatMessageAdapterUtil.handleProgress(prog,
                                    viewHolder.imgProgressBar
                                )
                            }
                        }
                    }

                    override fun onSuccess() {}

                    override fun onFailure() {}

                    override fun onDownloadRequestFailed() {
                        viewHolder.imgProgressBar.visibility = View.GONE
                        viewHolder.imgActionImage.setImageDrawable(context.changeDrawableColor(R.drawable.ic_file_download, context.attributeColor(R.attr.chat_subtitletextview)))
                    }
                }

                val viewStateDetachListener = object : CircularProgressView.ViewStateListener {
                    override fun onAttached() {
                        ProgressHandler.setListener(msguid, progressListener)
                        if (ImageUtils.INSTANCE.downloadmap.containsKey(msguid)) {
                            var progValue = 0
                            try {
                                progValue = ProgressHandler.getProgress(msguid)
                            } catch (e: Exception) {
                            }

                            if (progValue > 0) {
                                viewHolder.imgProgressBar.setProgress(progValue, false)
                            } else {
                                viewHolder.imgProgressBar.setIndeterminate(true)
                            }
                        }
                    }

                    override fun onDetached() {
                        // Clears the ProgressHandler entry only when the holder is no longer bound
                        // to a row; a plain scroll-off keeps it.
                        if (viewHolder.bindingAdapterPosition == -1) {
                            ProgressHandler.clearHandler(msguid)
                        }
                    }
                }

                viewHolder.imgProgressBar.setDetachListener(viewStateDetachListener);

                // Same auto-start rule as file rows: not refused by
                // shouldIgnoreAttachmentDownloadRequest, and allowed by isDownloadable.
                if (!AttachmentUtil.shouldIgnoreAttachmentDownloadRequest(
                        context,
                        cliqUser,
                        msguid
                    ) && isDownloadable(cliqUser, msguid, messageType)
                ) {
                    viewHolder.imgProgressBar.setVisibility(View.VISIBLE, false)
                    viewHolder.imgActionImage.setImageDrawable(context.changeDrawableColor(R.drawable.vector_pause, Color.parseColor(ColorConstants.getAppColor(cliqUser))))
                    if (!ImageUtils.INSTANCE.downloadmap.containsKey(msguid)) {
                        val downloadedSize = ChatMessageAdapterUtil.getCacheFileSize(file)
                        AttachmentDownload().request(cliqUser, chatid, msguid,
                            ordinal,
                            attid, filename,
                            size.toString(), data.contentType, null,
                            resizedWidth, resizedHeight, data.sTime.toString(), true,downloadedSize, true)
                    }
                } else {
                    viewHolder.imgProgressBar.visibility = View.GONE
                    viewHolder.imgActionImage.setImageDrawable(context.changeDrawableColor(R.drawable.ic_file_download, context.attributeColor(R.attr.chat_subtitletextview)))
                }
            }
            viewHolder.itemView.setOnClickListener {
                // storedFileName is passed as filename, while fileName gets the original message
                // file name.
                MediaAdapterUtils.onMediaClick(holder = viewHolder,
                    cliqUser = cliqUser,
                    msgUid = msguid,
                    context = context,
                    file = file,
                    chatId = chatid,
                    ordinal = ordinal,
                    attachmentId = attid,
                    fileName = filename,
                    size = size,
                    data = data,
                    width = resizedWidth,
                    height = resizedHeight,
                    messageType = messageType,
                    listener = mediaClickListener,
                    categoryType = categoryType,
                    filename = storedFileName,
                    contentType = contentType,
                    view = it)
            }

            viewHolder.itemView.setOnLongClickListener(MediaLongClickListener(mediaLongClickListener, data, 2))
        } catch (e: Exception) {
            Log.e("MediaAdapterUtils", Log.getStackTraceString(e))
        }
    }

    /**
     * True when the download is not paused and either the auto-download setting for this media
     * type is on or the uid is already in downloadmap. Example: a video with audio/video
     * auto-download off still counts as downloadable while its download is running.
     */
    private fun isDownloadable(
        cliqUser: CliqUser,
        msgUid: String,
        type: Int
    ) = !ChatMessageAdapterUtil.isDownloadPaused(cliqUser, msgUid)
            && (((type == MediaTypes.IMAGES.ordinal) && ChatMessageAdapterUtil.isImageAutoDownload(
        cliqUser
    ))
            || ((type == MediaTypes.VIDEO.ordinal || type == MediaTypes.AUDIO.ordinal) && ChatMessageAdapterUtil.isAudioVideoAutoDownload(
        cliqUser
    ))
            || ((type == MediaTypes.FILES.ordinal) && ChatMessageAdapterUtil.isOtherFileAutoDownload(
        cliqUser
    )) || ImageUtils.INSTANCE.downloadmap.containsKey(
        msgUid
    ))

    /**
     * Binds a shared-link row: link, title, thumbnail and send time, plus click to open and
     * long-click for actions. Unlike the file and media binders, it has no tag check and no
     * try/catch.
     */
    fun handleLink(cliqUser: CliqUser?, context: Activity?, viewHolder: MediaAdapter.CommonUrlViewHolder, data: MediaGalleryData, mediaLongClickListener : MediaAdapter.OnMediaLongClickListener) {
        val filename = data.fileNameOrMsg
        // Meta, when present, is parsed and cast to a Hashtable of unfurl fields; with no meta,
        // everything comes from the raw message text.
        val mediaInfo = if(data.meta != null) HttpDataWraper.getObject(data.meta) as Hashtable<*, *> else null

        // With meta, the link is its "url" value and can be null; without meta, it is the first
        // regex match in the message, or an empty string if nothing matches.
        val link = if(mediaInfo!=null) {
            mediaInfo["url"] as String?
        } else {
            extractUrls(filename).firstOrNull() ?: ""
        }
        val title = getTitleForLink(mediaInfo, filename)
        val thumbnail = getThumbnailForLink(mediaInfo)

        // If no title is found, the title line falls back to ChatMessageAdapterUtil.getBaseUrl of
        // the link.
        viewHolder.urltitle.setText(title ?: ChatMessageAdapterUtil.getBaseUrl(link))
        viewHolder.baseurl.setText(link)
        // The link is stored on the record so that later handlers can use the same value this row
        // shows.
        data.url = link

        val requestOptions = RequestOptions().centerCrop()
        val glide = Glide.with(context!!)
        val r = glide.asBitmap().load(thumbnail).apply(requestOptions)

        // setResource is overridden so the bitmap, or the fallback icon for a missing or empty
        // one, is applied on the view's queue through applyThumbnailResource.
        r.into(object : BitmapImageViewTarget(viewHolder.urlthumbnail) {
            public override fun setResource(resource: Bitmap?) {
                viewHolder.urlthumbnail.post {
                    applyThumbnailResource(resource,viewHolder,context)
                }
            }
        })
        val sdf = SimpleDateFormat("hh:mm aaa")

        val dateText = sdf.format(data.sTime)
        viewHolder.sentTime.setText(dateText)
        // Posted so that adjustLinkWidth runs after layout has measured the title and time views.
        viewHolder.itemView.post(Runnable { MediaAdapterUtils.adjustLinkWidth(viewHolder)})
        viewHolder.itemView.setOnClickListener {
            MediaAdapterUtils.onLinkClick(link,cliqUser,it)
        }

        viewHolder.itemView.setOnLongClickListener(MediaLongClickListener(mediaLongClickListener, data, 0))
    }

    /**
     * A non-empty bitmap gets 4 dp rounded corners; a null or zero-byte one is replaced by a 36 dp
     * link icon with the theme's link colour.
     */
    private fun applyThumbnailResource(
        bitmap: Bitmap?,
        holder: MediaAdapter.CommonUrlViewHolder,
        activity: Activity
    ) {
        if(bitmap != null && bitmap.byteCount > 0){
            holder.urlthumbnail.setImageBitmap(ImageUtils.INSTANCE.getRoundedCornerBitmap(bitmap, ViewUtil.dpToPx(4)));
        } else {
            val countIconDrawable = ViewUtil.changeDrawableColor(
                R.drawable.vector_media_link,
                ViewUtil.getAttributeColor(activity, R.attr.cliq_media_drawableiconbg)
            )
            holder.urlthumbnail.setImageBitmap(BitmapUtil.getBitmap(activity,
                ViewUtil.dpToPx(36),
                ViewUtil.dpToPx(36),
                countIconDrawable,
                ViewUtil.getAttributeColor(activity, R.attr.chat_media_filetype_link)))
        }
    }

    private fun onLinkClick( link : String?,cliqUser: CliqUser?, view : View) {
        if (!link.isNullOrEmpty() && link.contains("www") && !link.contains("://")) {
            ChatMessageAdapterUtil.openUrl(cliqUser, "http://$link")
        } else {
            ChatMessageAdapterUtil.openUrl(cliqUser, link)
        }
    }

    private fun extractUrls(input: String): List<String> {
        val urlList = ArrayList<String>()
        val pattern = Pattern.compile("(" + REGEX_LINK_WITH_WWW + ")|(" + REGEX_LINK_WITHOUT_WWW + ")")
        val matcher = pattern.matcher(input)
        while (matcher.find()) {
            val url = matcher.group()
            urlList.add(url)
        }

        return urlList
    }

    /**
     * Fields are tried in fixed order: "thumbnailurl", then "image_url", then "faviconlink". The
     * first key present wins even if its value is null. With no meta or none of the keys, an empty
     * string is returned.
     */
    private fun getThumbnailForLink(unfurled: Hashtable<*, *>?): String? {
        if (unfurled != null) {
            if (unfurled.containsKey("thumbnailurl")) {
                return unfurled["thumbnailurl"] as String?
            } else if (unfurled.containsKey("image_url")) {
                return unfurled["image_url"] as String?
            } else if (unfurled.containsKey("faviconlink")) {
                return unfurled["faviconlink"] as String?
            }
        }

        return ""
    }


    /**
     * The title has newlines and tabs removed and leading and trailing spaces or control
     * characters trimmed. Without a title, "providername" is used, then "url", and then the raw
     * message. Any null from the map lets handleLink fall back to the base url.
     */
    private fun getTitleForLink(unfurled: Hashtable<*, *>?,msg : String?): String? {
        if (unfurled != null) {
            if (unfurled.containsKey("title")) {
                val text = unfurled["title"] as String
                val regex = "[\\n\\t]".toRegex()
                val eventText = regex.replace(text, "")
                return eventText.trim { it <= ' ' }
            } else if (unfurled.containsKey("providername")) {
                return unfurled["providername"] as String?
            } else if (unfurled.containsKey("url")) {
                return unfurled["url"] as String?
            }
        }

        return msg
    }
}
