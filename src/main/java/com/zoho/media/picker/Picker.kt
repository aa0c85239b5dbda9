/*
 * Entry points that open the media screens and hand their results back to a callback. Each open
 * function puts a new Channel into the shared pickerResultChannel, launches a coroutine that waits
 * for one list and passes it to the callback, and then starts the matching MediaActivity screen.
 * The builder helpers apply a configuration lambda to a Builder and return what it builds.
 */
package com.zoho.media.picker

import android.content.Context
import com.zoho.media.ktx.mediaCoroutineScope
import com.zoho.media.picker.ui.activities.MediaActivity
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

/**
 * Shared by every open call, so a newer call overwrites it and only the latest channel stays
 * reachable here.
 */
var pickerResultChannel: Channel<List<MediaPickerResult>>? = null

fun mediaEditingOptionsBuilder(editingOptions: PickerOptions.MediaEditingOptions.Builder.() -> Unit): PickerOptions.MediaEditingOptions {
    val mediaEditingOptions: PickerOptions.MediaEditingOptions =
        PickerOptions
            .MediaEditingOptions
            .Builder()
            .also(editingOptions)
            .build()
    return mediaEditingOptions
}

fun openImageEditorInternal(context: Context, imagePath: String, pickerOptions: PickerOptions, onPickerResult: OnPickerResult) {
    pickerResultChannel = Channel()
    mediaCoroutineScope.launch {
        // receive suspends until one list arrives, and consume cancels the channel when the block
        // ends, including on failure.
        pickerResultChannel?.consume {
            val result = receive()
            onPickerResult.onResult(result)
            cancel()
            // Clears the field only if it still holds this channel, so a picker opened later keeps
            // its own channel.
            if (pickerResultChannel === this) pickerResultChannel = null
        }
    }
    MediaActivity.openImageEditor(context, pickerOptions, imagePath)
}

fun openPickerInternal(context: Context, options: PickerOptions, onPickerResult: OnPickerResult) {
    pickerResultChannel = Channel()
    mediaCoroutineScope.launch {
        pickerResultChannel?.consume {
            val result = receive()
            onPickerResult.onResult(result)
            cancel()
            if (pickerResultChannel === this) pickerResultChannel = null
        }
    }
    // Gallery opens the gallery, and every other picker type opens the camera.
    when (options.pickerType) {
        PickerType.Gallery -> MediaActivity.openGallery(context, options)
        else -> MediaActivity.openCamera(context, options)
    }
}

fun openPreviewInternal(context: Context, fileList: Set<String>, pickerOptions: PickerOptions, onPickerResult: OnPickerResult) {
    pickerResultChannel = Channel()
    mediaCoroutineScope.launch {
        pickerResultChannel?.consume {
            val result = receive()
            onPickerResult.onResult(result)
            cancel()
            if (pickerResultChannel === this) pickerResultChannel = null
        }
    }
    MediaActivity.openPreview(context, fileList, pickerOptions)
}

/**
 * With the default empty lambda, the Builder is configured with only the output directory.
 */
fun pickerOptionsBuilder(outputDirectory: File, pickerOptions: PickerOptions.Builder.() -> Unit = {}): PickerOptions {
    val options = PickerOptions.Builder(outputDirectory).also(pickerOptions).build()
    return options
}
