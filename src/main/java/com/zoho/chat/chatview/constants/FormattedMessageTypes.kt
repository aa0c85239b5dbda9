package com.zoho.chat.chatview.constants

/**
 * Type codes for formatted message content.
 */
object FormattedMessageTypes {
    /**
     * ORIGINAL is 0, so an unset Int field reads as ORIGINAL.
     */
    const val ORIGINAL = 0

    const val TEXT = 1

    const val IMAGES = 2

    const val LIST = 3

    const val TABLE = 4
    
    const val LABEL = 5
}
