/*
 * Integer codes for the manual and automatic translation modes, 1 and 2.
 */
package com.zoho.cliq.chatclient.translation

object TranslationMode {
    const val MANUAL = 1
    const val AUTO = 2
}
