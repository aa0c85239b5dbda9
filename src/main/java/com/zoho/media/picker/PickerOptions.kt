package com.zoho.media.picker

import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * Configuration options for the Media Picker.
 *
 * Use [Builder] to create instances of this class with a DSL.
 *
 * @property outputDirectory Directory for the selected media files.
 * @property pickerType Source of media selection.
 * @property mediaType Types of media allowed.
 * @property showPreview Whether to show a preview of selected media.
 * @property allowMultiple Whether the user can select more than one media item.
 * @property maxAllowedFileSize Maximum size for each selected file.
 * @property maxRecordingDuration Maximum duration for in-app recording.
 * @property mediaEditingOptions Configuration for in-app editing (for Images and Videos).
 */
@Keep
@Parcelize
data class PickerOptions(
    val outputDirectory: File,
    val pickerType: PickerType,
    val mediaType: MediaType,
    val showPreview: Boolean,
    val allowMultiple: Boolean,
    val maxAllowedFileSize: Long,
    val maxRecordingDuration: Long,
    val mediaEditingOptions: MediaEditingOptions,
) : Parcelable {

    /**
     * Configuration for in-app media editing (cropping for images and trimming for videos).
     *
     * @property allowImageEditing Whether editing (cropping) is allowed for image selections.
     * @property allowVideoEditing Whether editing (trimming) is allowed for video selections.
     * @property imageCropType Aspect ratio used for image cropping.
     * @property showCropGuidelines Whether to show guidelines while cropping.
     * @property videoTrimMinDurationMs Minimum required duration for a trimmed video.
     * @property videoTrimMaxDurationMs Maximum allowed duration for a trimmed video.
     */
    @Parcelize
    data class MediaEditingOptions(
        val allowImageEditing: Boolean = true,
        val allowVideoEditing: Boolean = true,
        val imageCropType: CropType = CropType.Free,
        val showCropGuidelines: Boolean = true,
        val videoTrimMinDurationMs: Long = 1_000L,
        val videoTrimMaxDurationMs: Long = 30_000L
    ) : Parcelable {

        /**
         * Builder for [MediaEditingOptions].
         */
        @PickerDsl
        class Builder {
            @JvmField
            var allowImageEditing: Boolean = true

            @JvmField
            var allowVideoEditing: Boolean = true

            @JvmField
            var imageCropType: CropType = CropType.Free

            @JvmField
            var showCropGuidelines: Boolean = true

            /**
             * Passed to build unchecked; nothing compares it with videoTrimMaxDurationMs.
             */
            @JvmField
            var videoTrimMinDurationMs: Long = 1_000L

            /**
             * Passed to build unchecked, like the minimum.
             */
            @JvmField
            var videoTrimMaxDurationMs: Long = 30_000L

            /** Builds the [MediaEditingOptions] instance. */
            fun build() = MediaEditingOptions(
                allowImageEditing = allowImageEditing,
                allowVideoEditing = allowVideoEditing,
                imageCropType = imageCropType,
                showCropGuidelines = showCropGuidelines,
                videoTrimMinDurationMs = videoTrimMinDurationMs,
                videoTrimMaxDurationMs = videoTrimMaxDurationMs
            )
        }

        /** Crop aspect ratio options; the predefined types use the default ratio of -1 x -1. */
        sealed class CropType(
            internal open val aspectRatioX: Int = -1,
            internal open val aspectRatioY: Int = -1
        ) : Parcelable {

            /**
             * Free, Original, Square and Circle differ only by type; all use the inherited -1 x -1
             * ratio.
             */
            @Parcelize
            object Free : CropType()

            @Parcelize
            object Original : CropType()

            @Parcelize
            object Square : CropType()

            @Parcelize
            object Circle : CropType()

            /**
             * This is the only crop type whose ratio is not -1 x -1. As a plain class rather than
             * a data class, two instances with equal ratios are not equal, and this carries into
             * equality of the enclosing options.
             */
            @Parcelize
            class Custom(override val aspectRatioX: Int, override val aspectRatioY: Int) :
                CropType(aspectRatioX, aspectRatioY)
        }
    }

    /**
     * Builder for [PickerOptions].
     *
     * @param outputDirectory The target directory for selected files.
     */
    @PickerDsl
    class Builder(private val outputDirectory: File) {
        /** The source of media selection. Default is [PickerType.Both]. */
        @JvmField
        var pickerType: PickerType = PickerType.Both

        /** Types of media allowed. Default is [MediaType.Both]. */
        @JvmField
        var mediaType: MediaType = MediaType.Both

        /** Whether to show a preview screen after selection. Default is true. */
        @JvmField
        var showPreview: Boolean = true

        /** Whether multiple selection is allowed. Default is true. */
        @JvmField
        var allowMultiple: Boolean = true

        /** Maximum allowed size for each file. Default is Long.MAX_VALUE. */
        @JvmField
        var maxAllowedFileSize: Long = Long.MAX_VALUE

        /** Maximum allowed duration for recording. Default is Long.MAX_VALUE. */
        @JvmField
        var maxRecordingDuration: Long = Long.MAX_VALUE
        /**
         * Kept private and used as is when mediaEditingOptions is never called, giving the
         * all-default editing options.
         */
        private var mediaEditingOptions: MediaEditingOptions = MediaEditingOptions()

        /**
         * Configures editing options.
         *
         * @param editingOptions Lambda to configure [MediaEditingOptions].
         */
        fun mediaEditingOptions(editingOptions: MediaEditingOptions.Builder.() -> Unit) {
            // A new builder starts from the same defaults as the MediaEditingOptions constructor.
            val builder = MediaEditingOptions.Builder()
            // The lambda runs with the builder as receiver, so bare assignments inside it set the
            // builder's fields.
            builder.editingOptions()
            // Each call replaces the stored options with a build from a fresh builder, so settings
            // from an earlier call are not carried over; fields the lambda leaves alone fall back
            // to the defaults.
            mediaEditingOptions = builder.build()
        }

        /** Builds the [PickerOptions] instance. */
        fun build() = PickerOptions(
            outputDirectory = outputDirectory,
            pickerType = pickerType,
            mediaType = mediaType,
            showPreview = showPreview,
            allowMultiple = allowMultiple,
            maxAllowedFileSize = maxAllowedFileSize,
            maxRecordingDuration = maxRecordingDuration,
            mediaEditingOptions = mediaEditingOptions
        )
    }
}
