/*
 * Integer flags for a disabled or an enabled message status.
 */
package com.zoho.cliq.chatclient.utils

object MessageStatus {
    const val DISABLED = 0
    const val ENABLED = 1
}
