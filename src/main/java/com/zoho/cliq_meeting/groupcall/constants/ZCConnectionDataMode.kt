/*
 * Integer constants for connection data modes; const val inlines them wherever used.
 */
package com.zoho.cliq_meeting.groupcall.constants

object ZCConnectionDataMode {
    const val AUDIO = 51
    const val VIDEO = 52
    const val DATA = 54
}
