package com.zoho.media.picker.ui.fragments

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import com.zoho.media.picker.MediaPickerResult
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.pickerResultChannel
import com.zoho.media.picker.ui.viewmodels.GalleryViewModel
import java.io.File

/**
 * Copies a content uri into the picker's output directory and gives the copy's path. The name
 * keeps the media id and takes its extension from the mime type.
 */
internal fun Context.copyToOutputDirectory(uri: Uri, mimeType: String?, pickerOptions: PickerOptions): String? {
    val outputDirectory = pickerOptions.outputDirectory
    outputDirectory.mkdirs()
    val type = mimeType ?: contentResolver.getType(uri)
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "bin"
    val name = (uri.lastPathSegment?.substringAfterLast('/') ?: System.currentTimeMillis().toString()) + "_" + System.currentTimeMillis() + "." + extension
    val outputFile = File(outputDirectory, name)
    val input = contentResolver.openInputStream(uri) ?: return null
    input.use { stream ->
        outputFile.outputStream().use { stream.copyTo(it) }
    }
    return outputFile.absolutePath
}

/**
 * Sends the chosen files, with the comments, clip times and mute flags kept in the view model,
 * to the waiting open call and closes the picker screen.
 */
internal fun Fragment.deliverPickerResults(files: Collection<String>, viewModel: GalleryViewModel) {
    val results = files.map { path ->
        MediaPickerResult(
            filePath = path,
            comment = viewModel.commentsMap[path],
            mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(File(path).extension.lowercase()),
            audioMuted = viewModel.audioMuteMap[path],
            videoClipTime = viewModel.videoClipTimeMap[path]
        )
    }
    pickerResultChannel?.trySend(results)
    requireActivity().finish()
}
