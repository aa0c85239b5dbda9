package com.zoho.apptics.feedback.data

import android.graphics.Bitmap
import android.net.Uri

/**
 * Holds necessary information about the attached items in feedback screen.
 */
data class AppticsFeedbackAttachment(
    val uri: Uri,
    val name: String,
    var size: String,
    var thumbnail: Bitmap,
    val originalUri: Uri
)
