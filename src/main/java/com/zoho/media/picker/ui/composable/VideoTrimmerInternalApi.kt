package com.zoho.media.picker.ui.composable

/**
 * Marks members of the video trimmer's state that only the trimmer itself is meant to use; other
 * callers must opt in.
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
    message = "Internal to the video trimmer."
)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class VideoTrimmerInternalApi
