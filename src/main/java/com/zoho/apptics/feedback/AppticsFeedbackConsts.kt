/*
 * Holds the internal string keys that feedback code in this package shares, so every place that
 * stores or reads these values uses the same spelling.
 */
package com.zoho.apptics.feedback

object AppticsFeedbackConsts {

    internal const val TYPE = "type"

    internal const val ORIENTATION = "orientation"

    internal const val FEEDBACK_SOURCE = "source"

    internal const val PREVIOUS_SCREEN_NAME = "previousScreenName"

    internal const val ATTACHMENT_POSITION = "attachmentPosition"

    internal const val FILE_SIZE = "fileSize"

    internal const val FILE_NAME = "fileName"

    internal const val IS_LOGS = "isLogs"

}
