package com.zoho.media

import android.content.Context
import android.util.Log
import androidx.annotation.ColorInt
import com.zoho.media.picker.OnPickerResult
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.openImageEditorInternal
import com.zoho.media.picker.openPickerInternal
import com.zoho.media.picker.openPreviewInternal
import com.zoho.media.transcoding.MediaCompression
import com.zoho.media.transcoding.MediaDimension
import com.zoho.media.transcoding.MediaTranscoder
import com.zoho.media.transcoding.asMediaFile
import com.zoho.media.transcoding.generateThumbnail
import com.zoho.media.transcoding.isAnimatedImage
import com.zoho.media.transcoding.isImage
import com.zoho.media.transcoding.isVideo
import com.zoho.media.transcoding.transcode
import com.zoho.media.utils.logE
import com.zoho.media.utils.MediaLogger
import java.io.File
import kotlinx.coroutines.runBlocking

/**
 * A singleton object providing media utilities.
 * Provides methods for media compression, image editing, preview and file information retrieval.
 */
object ZohoMedia {

    /**
     * Represents listener that will listen to the media transcoding progress.
     *
     * @param ResultType Type of the result
     */
    interface MediaListener<in ResultType : Any> {

        /**
         * Called upon transcoding completion
         */
        fun onResult(result: ResultType)
    }

    /**
     * Represents listener that will listen to the media transcoding progress.
     */
    interface TranscodeListener {

        /**
         * Called upon transcoding completion
         */
        fun onComplete(isSuccess: Boolean)
    }

    /**
     * Represents MediaHandler. This object will be used for providing appropriate values for
     * handling appearance.
     */
    interface MediaHandler {

        /**
         * Provides accent color
         */
        @get:ColorInt val accentColor: Int

        /**
         * Provides true if dark theme is there
         */
        val isDarkTheme: Boolean

        /**
         * Provides true if app font is enabled
         */
        val isAppFontEnabled: Boolean
    }

    /**
     * Stores the [MediaHandler] that provides appropriate values defined by the client for
     * handling UI.
     */
    @JvmStatic
    fun init(handler: MediaHandler) {
        // A later call replaces the previous handler. Until init is called, mediaHandler stays
        // null.
        mediaHandler = handler
    }

    /**
     * Represents the active [MediaHandler].
     */
    internal var mediaHandler: MediaHandler? = null

    /**
     * Sets the logger used for reporting errors.
     */
    fun setLogger(logger: MediaLogger?) {
        // Passing null clears any logger set earlier.
        mediaLogger = logger
    }

    /**
     * This is null until setLogger is given a non-null logger.
     */
    internal var mediaLogger: MediaLogger? = null

    /**
     * Transcodes a media file (image or video) according to specified options.
     *
     * @param file input media file to transcode.
     * @param outputFile destination [File] where the transcoded output will be saved.
     * @param transcoderOptions configuration block to set up transcoding options (resize, compress, thumbnail, etc.).
     * @return [Result] containing [Unit] if the transcode was successful, or [Throwable] if it failed.
     */
    suspend fun transcode(
        file: File,
        outputFile: File,
        transcoderOptions: MediaTranscoder.() -> Unit,
    ): Result<Unit> {
        // Exceptions from asMediaFile and from transcode are both caught here and returned as a
        // failure instead of being thrown.
        return try {
            val isSuccess = file
                .asMediaFile()
                .transcode(outputFile.absolutePath, transcoderOptions)
            if (isSuccess) {
                Result.success(Unit)
            } else {
                // A false return without an exception still becomes a failure, but with an empty
                // Exception that carries no message or cause.
                Result.failure(Exception())
            }
        } catch (e : Exception) {
            // Only Exception is caught here, so an Error thrown during transcoding still
            // propagates to the caller.
            logE("Transcoding error | exception:" + Log.getStackTraceString(e))
            Result.failure(e)
        }
    }

    /**
     * Generates a thumbnail for the given media file (image or video).
     *
     * @param file The source media [File].
     * @param maxWidth Maximum thumbnail width (default: 50f).
     * @param maxHeight Maximum thumbnail height (default: 50f).
     * @param maxOutputLength Maximum allowed thumbnail output length (default: 2500).
     *
     * @return Path of the generated thumbnail, or null if generation failed.
     */
    fun generateThumbnail(
        file: File,
        maxWidth: Float = 50f,
        maxHeight: Float = 50f,
        maxOutputLength: Int = 2500,
    ): String? {
        return try {
            // A failed generation and a thrown exception both yield null, so callers cannot tell
            // them apart.
            file.asMediaFile().generateThumbnail(
                maxWidth,
                maxHeight,
                maxOutputLength,
            )
        } catch (e: Exception) {
            logE("Thumbnail generation error | exception:" + Log.getStackTraceString(e))
            null
        }
    }

    /**
     * Compresses an image file according to the specified options.
     *
     * @param file input image file to compress.
     * @param outputFile destination [File] where the compressed image will be saved.
     * @param dimension target dimension for resizing (default: [MediaDimension.Max2K]).
     * @param compression target compression level (default: [MediaCompression.HighQuality]).
     *
     * @return `true` if the image was successfully compressed, `false` otherwise.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(InterruptedException::class)
    fun compressImage(
        file: File,
        outputFile: File,
        dimension: MediaDimension = MediaDimension.Max2K,
        compression: MediaCompression = MediaCompression.HighQuality(),
    ): Boolean {
        // runBlocking blocks the calling thread until transcoding ends, which lets Java callers
        // use this synchronously. An interrupt of that thread surfaces as the declared
        // InterruptedException.
        return runBlocking {
            try {
                val isSuccess = file
                    .asMediaFile()
                    .run {
                        // Only images pass this check. Videos and other media are rejected rather
                        // than transcoded.
                        if (isImage()) {
                            transcode(
                                outputFile.path,
                            ) {
                                // Resize and compress both take the caller's values or the
                                // defaults, Max2K and HighQuality.
                                resize {
                                    setDimension(dimension)
                                }
                                compress {
                                    setMediaCompression(compression)
                                }
                            }
                        } else {
                            // Throwing here routes a non-image input through the same catch as
                            // real failures. The caller gets false and the reason is only logged.
                            throw IllegalArgumentException(
                                "Input file is not an image."
                            )
                        }
                    }
                // Holds the transcoder's own result. A false from it is returned as is and is not
                // logged, unlike a thrown exception.
                isSuccess
            } catch (e : Exception) {
                logE("Image compression error | exception:" + Log.getStackTraceString(e))
                false
            }
        }
    }

    /**
     * Retrieves the track info of a video file, or null if the file is not a video or an error occurs.
     */
    fun File.getTrackInfo(): String? {
        return try {
            this
                .asMediaFile()
                .run {
                    if (isVideo()) {
                        MediaTranscoder.getTrackInfo(absolutePath)
                    } else {
                        null
                    }
                }
        } catch (e : Throwable) {
            null
        }
    }

    /**
     * Checks whether the file is an animated image.
     */
    fun File.isAnimatedImage(): Boolean {
        return try {
            asMediaFile().isAnimatedImage()
        } catch (e : Throwable) {
            false
        }
    }

    /**
     * Opens the picker UI.
     *
     * @param context
     * @param outputDirectory directory where picked media will be stored.
     * @param pickerOptions configuration block to customize the picker behavior (optional).
     * @param onPickerResult callback to receive the picker results.
     */
    fun openPicker(
        context: Context,
        outputDirectory : File,
        pickerOptions: PickerOptions.Builder.() -> Unit = {},
        onPickerResult: OnPickerResult
    ) {
        // The caller's block runs on the builder before build(). Anything it sets overrides what
        // Builder(outputDirectory) starts with.
        openPickerInternal(
            context,
            PickerOptions
                .Builder(outputDirectory)
                .apply(pickerOptions)
                .build(),
            onPickerResult
        )
    }

    /**
     * Opens the picker using the specified [PickerOptions].
     *
     * @param context
     * @param pickerOptions picker options defining editing and selection behavior.
     * @param onPickerResult callback to receive the picker result.
     */
    @JvmStatic
    fun openPicker(
        context: Context,
        pickerOptions: PickerOptions,
        onPickerResult: OnPickerResult,
    ) {
        openPickerInternal(context, pickerOptions, onPickerResult)
    }

    /**
     * Opens the media preview with the provided [PickerOptions].
     *
     * @param context
     * @param fileList set of media file paths to be previewed.
     * @param outputDirectory directory for processed media outputs.
     * @param mediaEditingOptions configuration for media editing.
     * @param onPickerResult callback for picker results.
     */
    @JvmStatic
    fun openPreview(
        context: Context,
        fileList: MutableSet<String>,
        outputDirectory : File,
        mediaEditingOptions: PickerOptions.MediaEditingOptions,
        onPickerResult: OnPickerResult,
    ) {
        // Every option except the editing options keeps the Builder's defaults for
        // outputDirectory. The caller cannot change them through this entry point.
        openPreviewInternal(
            context,
            fileList,
            PickerOptions
                .Builder(outputDirectory)
                .build()
                .copy(
                    mediaEditingOptions = mediaEditingOptions,
                ),
            onPickerResult
        )
    }

    /**
     * Opens the image editor for a given image file.
     *
     * @param context
     * @param imagePath path of the image file to edit.
     * @param outputDirectory directory to save edited output files.
     * @param mediaEditingOptions options for enabling/disabling editing features.
     * @param onPickerResult callback for receiving edited image result.
     */
    @JvmStatic
    fun openImageEditor(
        context: Context,
        imagePath: String,
        outputDirectory : File,
        mediaEditingOptions: PickerOptions.MediaEditingOptions,
        onPickerResult: OnPickerResult,
    ) {
        // Multiple selection is forced off because exactly one imagePath is edited. The other
        // options stay at builder defaults.
        openImageEditorInternal(
            context,
            imagePath,
            PickerOptions
                .Builder(outputDirectory)
                .build()
                .copy(
                    allowMultiple = false,
                    mediaEditingOptions = mediaEditingOptions,
                ),
            onPickerResult
        )
    }
}
