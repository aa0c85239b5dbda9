/*
 * One picked file's path, plus its optional comment, MIME type, audio-mute flag and clip range.
 */
package com.zoho.media.picker

data class MediaPickerResult(
    val filePath: String,
    val comment: String?,
    val mimeType: String?,
    val audioMuted: Boolean?,
    val videoClipTime: VideoClipTime?
)
