/*
 * Shows one picked file as a page of an upload preview: images are loaded by Glide into a zoomable
 * view, and videos play through a MediaPlayerController kept in a static field of
 * MediaUploadPreviewAdapter. Every page therefore reuses one player and binds it to its own
 * texture view each time it sets up. When the picker options allow video editing, a trimmer strip
 * is shown. Its background is a thumbnail cached on disk, and its selection is written to the
 * activity-scoped GalleryViewModel under the file path, so the choice outlives the page. initMedia
 * builds the views, initMediaPlayer rebinds the shared player, and onPause pauses and rewinds it
 * when the page leaves the foreground.
 */
package com.zoho.media.picker.ui.fragments

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.zoho.media.R
import com.zoho.media.ZohoMedia
import com.zoho.media.databinding.ItemMediaUploadPreviewBinding
import com.zoho.media.ktx.applyRoundedCorner
import com.zoho.media.ktx.dp
import com.zoho.media.ktx.formattedMediaDuration
import com.zoho.media.ktx.mediaCoroutineScope
import com.zoho.media.picker.MediaPicker
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.VideoClipTime
import com.zoho.media.picker.ui.adapters.MediaUploadPreviewAdapter
import com.zoho.media.picker.ui.viewmodels.GalleryViewModel
import com.zoho.media.player.MediaPlayerController
import com.zoho.media.transcoding.MediaCompression
import com.zoho.media.transcoding.asMediaFile
import com.zoho.media.transcoding.getVideoTrimmerThumbnail
import com.zoho.media.transcoding.mimeType
import com.zoho.media.transcoding.saveToFile
import com.zoho.media.utils.logE
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built through newInstance, which supplies the two arguments onCreate reads; the host's pager is
 * expected to create one instance per picked file.
 */
internal class MediaUploadPreviewItemFragment : Fragment() {

    private lateinit var binding: ItemMediaUploadPreviewBinding
    private lateinit var viewModel: GalleryViewModel
    private lateinit var pickerOptions: PickerOptions
    private lateinit var fileUri: String
    /**
     * Holds the pending hide of the trim timer text, so that a newer selection can cancel the
     * earlier timeout before posting its own.
     */
    private var hideTimerRunnable: Runnable? = null

    /**
     * Set true at the end of initMedia and cleared in onDestroy; onResume reads it to choose
     * between a full setup and only rebinding the player.
     */
    private var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every preview page shares the same videoClipTimeMap and
        // audioMuteMap entries, keyed by file path.
        viewModel = ViewModelProvider(requireActivity())[GalleryViewModel::class.java]
        // The key strings here must match the ones newInstance writes.
        pickerOptions =
            requireArguments().getParcelable("picker_options") ?: return
        fileUri = requireArguments().getString(ARGUMENT_FILE_URI) ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ItemMediaUploadPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        initialized = false
    }

    /**
     * The player is shared, so pausing and seeking to 0 here keeps this page's video from playing
     * behind the next page and makes it start from the beginning when shown again. Errors are only
     * logged.
     */
    override fun onPause() {
        super.onPause()
        try {
            MediaUploadPreviewAdapter.playerController?.pause()
            MediaUploadPreviewAdapter.playerController?.seekTo(0)
        } catch (e: Throwable) {
            logE("Cannot pause video player | exception: ${Log.getStackTraceString(e)}")
        }
    }

    override fun onResume() {
        super.onResume()
        // The play button stays hidden until the player reports onReady. After onViewCreated has
        // already run initMedia, the flag is true, so this branch only reattaches the shared
        // player to this page's texture view.
        binding.imageViewPlayButton.isVisible = false
        if (!initialized) {
            initMedia()
        } else {
            initMediaPlayer()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is tinted with the host's accent colour, or white when no media handler is
        // set.
        binding.loader.indeterminateTintList = ColorStateList.valueOf(
            ZohoMedia.mediaHandler?.accentColor ?: Color.WHITE
        )
        binding.imageViewPlayButton.isVisible = false

        initMedia()
    }

    /**
     * The mime type of the path picks the layout. Images go to Glide, while videos show the player
     * container, optionally the trimmer, and then set up the player. A file that is neither keeps
     * its inflated views, yet initialized is still set.
     */
    private fun initMedia() {
        val context = requireContext()
        val file = File(fileUri)
        val mimeType = file.mimeType
        if (mimeType.contains("image", initialized)) {

            binding.imageViewZoomable.visibility = View.VISIBLE
            binding.videoParent.visibility = View.GONE
            binding.imageViewPlayButton.visibility = View.GONE
            binding.videoTrimmerView.visibility = View.GONE
            binding.trimTimerText.visibility = View.GONE
            // RESOURCE stores the decoded and transformed image on disk rather than the source
            // bytes.
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)

            binding.loader.isVisible = true
            // Signing the request with lastModified gives an edited file at the same path a new
            // cache key. thumbnail(0.1f) shows a version at a tenth of the size while the full
            // image loads.
            val requestBuilder = Glide.with(context)
                .load(file)
                .signature(ObjectKey(file.lastModified()))
                .thumbnail(0.1f)
                .apply(requestOptions).listener(object : RequestListener<Drawable> {
                    // Both callbacks only hide the loader and return false, so Glide still puts
                    // the image, or its error handling, into the view itself.
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.loader.isVisible = false
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.loader.isVisible = false
                        return false
                    }
                })
            requestBuilder.into(binding.imageViewZoomable)

        } else if (mimeType?.startsWith("video") == true) {
            val showTrimmer = pickerOptions.mediaEditingOptions.allowVideoEditing
            binding.videoParent.visibility = View.VISIBLE
            binding.imageViewZoomable.visibility = View.GONE
            binding.imageViewPlayButton.applyRoundedCorner(
                radius = 28.dp,
                backgroundColor = ContextCompat.getColor(context, R.color.media_preview_play_button_bg)
            )

            if (showTrimmer) {
                binding.videoTrimmerView.visibility = View.VISIBLE
                // These bounds limit the length of the selection, in milliseconds.
                binding.videoTrimmerView.setSelectionDuration(
                    min = pickerOptions.mediaEditingOptions.videoTrimMinDurationMs,
                    max = pickerOptions.mediaEditingOptions.videoTrimMaxDurationMs
                )
                binding.videoTrimmerView.showProgressBar(false)
                binding.trimTimerText.applyRoundedCorner(
                    radius = 16.dp,
                    backgroundColor = ContextCompat.getColor(context, R.color.media_camera_recording_time_bg)
                )
                // The thumbnail load is posted so that it runs after layout, when
                // videoTrimmerView.width has been measured; generateTrimmerThumbnail sizes the
                // strip from that width.
                binding.videoTrimmerView.background = null
                binding.videoTrimmerView.post {
                    loadTrimmerBackground(file)
                }

                // METADATA_KEY_DURATION is a millisecond string, and a missing key gives 0L. The
                // retriever is released in finally whether or not setDataSource throws.
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(fileUri)

                    val duration = retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION
                    )?.toLong() ?: 0L
                    binding.videoTrimmerView.setTotalDuration(duration)
                } catch (e: Throwable) {
                    logE("Cannot get video duration | exception: ${Log.getStackTraceString(e)}")
                } finally {
                    retriever.release()
                }

            } else {
                binding.videoTrimmerView.visibility = View.GONE
            }
            initMediaPlayer()
        }
        initialized = true
    }

    /**
     * Returns at once for non-video files. Otherwise it stops the shared player, creates and
     * stores one if none exists yet, and points its output at this page's texture view. The media
     * is then loaded without autoplay, and click, trim and player callbacks are wired.
     */
    private fun initMediaPlayer() {
        val file = File(fileUri)
        if (!file.mimeType.contains("video", true)) return
        try {
            MediaUploadPreviewAdapter.playerController?.stop(initialized)
        } catch (e: Throwable) {
            logE("Cannot stop video player | exception: ${e.message}")
        }
        // The player is shared by all preview pages through the adapter
        val playerController = MediaUploadPreviewAdapter.playerController
            ?: MediaPlayerController(requireContext()).also {
                MediaUploadPreviewAdapter.playerController = it
            }
        playerController.videoTextureView = binding.textureViewVideo
        binding.loader.isVisible = true
        val uri = fileUri.toUri()
        playerController.initMedia(mediaUri = uri, playWhenReady = false)
        // FIT is applied before the real aspect ratio is known; onVideoSizeChanged supplies the
        // ratio later.
        binding.videoParent.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // Tapping the play button hides it and starts playback; if play throws, the media is
        // loaded again. Tapping the video area pauses, and the listener's onPause then shows the
        // button again.
        val onPlayButtonClick = View.OnClickListener {
            it.visibility = View.GONE
            try {
                playerController.play()
            } catch (e: Throwable) {
                logE("Cannot play video | exception: ${e.message}")
                playerController.initMedia(mediaUri = fileUri.toUri(), playWhenReady = initialized)
            }
        }
        val onPauseButtonClick = View.OnClickListener {
            try {
                playerController.pause()
            } catch (e: Throwable) {
                logE("Cannot pause video | exception: ${e.message}")
            }
        }
        binding.imageViewPlayButton.setOnClickListener(onPlayButtonClick)
        binding.videoParent.setOnClickListener(onPauseButtonClick)

        var trimStartTime = 0L

        if (pickerOptions.mediaEditingOptions.allowVideoEditing) {
            // On each change the player is stopped, the range is stored for this file and applied
            // to the player, and the timer text is shown again.
            binding.videoTrimmerView.onSelectionChanged { startTime, endTime ->
                try {
                    playerController.stop()
                    trimStartTime = startTime
                    viewModel.videoClipTimeMap[fileUri] = VideoClipTime(startTime, endTime)
                    playerController.setVideoClipPositions(startTime, endTime)
                } catch (e: Throwable) {
                    logE("Cannot set clip time | exception: ${e.message}")
                }
                setTrimTimerText(binding.trimTimerText, startTime, endTime)
            }

            // Restores a clip range saved earlier for this file, for example when the page is
            // rebuilt, into both the trimmer view and the player.
            viewModel.videoClipTimeMap[fileUri]?.let { videoClipTime ->
                binding.videoTrimmerView.setSelection(videoClipTime.startTime, videoClipTime.endTime)
                try {
                    playerController.stop()
                    playerController.setVideoClipPositions(videoClipTime.startTime, videoClipTime.endTime)
                } catch (e: Throwable) {
                    logE("Cannot set clip time(2) | exception: ${e.message}")
                }
            }
        }

        // Assigning the listener replaces the previous page's listener, so only the most recently
        // bound page receives player events.
        playerController.listener = object : MediaPlayerController.MediaPlayerListener {
            override fun onVideoSizeChanged(
                videoWidth: Int,
                videoHeight: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float,
            ) {
                // Multiplying by the pixel ratio corrects for non-square pixels. For example,
                // 1920x1080 at ratio 1.0 and 1440x1080 at ratio 1.333 both give about 1.78.
                val videoAspectRatio = (videoWidth * pixelWidthHeightRatio) / videoHeight
                binding.videoParent.setAspectRatio(videoAspectRatio)
                binding.videoParent.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }

            override fun onReady() {
                binding.loader.isVisible = false

                binding.imageViewPlayButton.visibility = View.VISIBLE
                playerController.mute(viewModel.audioMuteMap[fileUri] == initialized)
            }

            override fun onError(error: Exception) {
                binding.loader.isVisible = false
                logE("On Player error | exception: ${Log.getStackTraceString(error)}")
            }

            override fun onPause() {
                binding.imageViewPlayButton.visibility = View.VISIBLE
            }

            // Hides the trimmer's progress marker once playback ends.
            override fun onEnded() {
                binding.imageViewPlayButton.visibility = View.VISIBLE
                binding.videoTrimmerView.showProgressBar(false)
            }

            override fun onPlayerPositionChanged(
                currentPosition: Long,
                duration: Long,
                positionPercentage: Double,
            ) {

                // The marker only moves while the video plays and trimming is enabled; post queues
                // the update onto the view's message queue.
                if (playerController.isPlaying() && pickerOptions.mediaEditingOptions.allowVideoEditing) {
                    binding.videoTrimmerView.post {
                        binding.videoTrimmerView.showProgressBar(true)
                        binding.videoTrimmerView.setVideoCurrentPosition(currentPosition)
                    }

                }

                // Mute state is reapplied on every position update, so a change to audioMuteMap
                // made elsewhere reaches a video that is already playing.
                playerController.mute(viewModel.audioMuteMap[fileUri] == initialized)
            }
        }
    }

    /**
     * The strip is cached under cacheDir/video_trimmer_thumbs with dots in the name replaced and
     * the path hash and modification time appended, e.g. "clip.mp4" becomes
     * "clip_mp4_<hash>_<time>.jpg". Generation and Glide's blocking load both run on
     * Dispatchers.IO.
     */
    private fun loadTrimmerBackground(file: File) {
        mediaCoroutineScope.launch {
            val videoTrimmerView = binding.videoTrimmerView
            val thumbnail = withContext(Dispatchers.IO) {
                val fileName = file.name
                    .replace(".", "_") + "_" + file.absolutePath.hashCode() + "_" +
                    file.lastModified() + ".jpg"
                try {
                    val cacheDir = File(requireContext().cacheDir, "video_trimmer_thumbs")
                    cacheDir.mkdirs()

                    val thumbnailFile = File(cacheDir, fileName)

                    // A strip already cached for this path and modification time is reused.
                    // Otherwise it is generated and saved, then read back from disk, giving null
                    // if no file was written.
                    if (thumbnailFile.exists()) {
                        loadTrimmerThumbnail(thumbnailFile)
                    } else {

                        generateTrimmerThumbnail(file, thumbnailFile)

                        if (thumbnailFile.exists()) {
                            loadTrimmerThumbnail(thumbnailFile)
                        } else {
                            null
                        }
                    }
                } catch (e: Exception) {

                    // When the cached route throws, a strip is generated in memory without saving
                    // it; a second failure leaves thumbnail null.
                    logE("Cannot load trimmer bg thumbnail | exception: ${Log.getStackTraceString(e)}")
                    try {
                        generateTrimmerThumbnail(file)
                    } catch (e: Throwable) {
                        logE("Cannot generate trimmer bg thumbnail | exception: ${Log.getStackTraceString(e)}")
                        null
                    }
                }
            }

            videoTrimmerView.setBackgroundImage(thumbnail)
        }
    }

    /**
     * Returns null when the file is missing, is not a media file, or yields no thumbnail. The
     * width is the trimmer's measured width and the height is 48 dp in pixels. With an output
     * file, the bitmap is saved as a high-quality JPEG and recycled, which is why the caller then
     * reads the saved file back instead of using the returned bitmap.
     */
    private fun generateTrimmerThumbnail(file: File, outputFile: File? = null): Bitmap? {
        val videoFile = file.takeIf { it.exists() } ?: return null
        val mediaFile = videoFile.asMediaFile() ?: return null

        val thumbnail = mediaFile.getVideoTrimmerThumbnail(
            width = binding.videoTrimmerView.width,
            height = 48.dp.intPx
        ) ?: return null
        outputFile?.let {
            thumbnail.saveToFile(it, MediaCompression.HighQuality(MediaCompression.Format.Jpeg))
            thumbnail.recycle()
        }
        return thumbnail
    }

    /**
     * submit().get() blocks the calling thread, so this is only called inside Dispatchers.IO. Disk
     * caching is off because the file is already the cache.
     */
    private fun loadTrimmerThumbnail(thumbnailFile: File): Bitmap {
        return Glide.with(requireContext())
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .load(thumbnailFile)
            .submit()
            .get()
    }

    /** Play hides the play button; pause shows it again. */
    fun toggleEvent(eventType: MediaPicker.EventType) {
        binding.imageViewPlayButton.visibility =
            if (eventType == MediaPicker.EventType.PLAY) View.GONE else View.VISIBLE
    }

    companion object {
        const val ARGUMENT_FILE_URI = "file_uri"
        /**
         * The keys written here are the ones onCreate reads back.
         */
        fun newInstance(
            fileUri: String,
            pickerOptions: PickerOptions,
        ): MediaUploadPreviewItemFragment {
            val bundle = Bundle().apply {
                putString(ARGUMENT_FILE_URI, fileUri)
                putParcelable("picker_options", pickerOptions)
            }
            val fragment = MediaUploadPreviewItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The positions are milliseconds, passed as strings to formattedMediaDuration. Removing the
     * earlier runnable first means the text hides 3000 ms after the last change, not after the
     * first one.
     */
    private fun setTrimTimerText(textView: TextView, startPosition: Long, endPosition: Long) {

        textView.text =
            "${startPosition.toString().formattedMediaDuration} - ${endPosition.toString()
                .formattedMediaDuration}"
        textView.visibility = View.VISIBLE
        textView.removeCallbacks(hideTimerRunnable)
        hideTimerRunnable = Runnable { textView.visibility = View.GONE }
        textView.postDelayed(hideTimerRunnable, 3000)
    }


}
