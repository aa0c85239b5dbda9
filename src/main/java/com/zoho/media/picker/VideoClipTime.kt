/*
 * Start and end of a video clip, as two Long values.
 */
package com.zoho.media.picker

data class VideoClipTime(
    val startTime: Long,
    val endTime: Long
)
