/*
 * Holds integer constants for the audio, video and data modes; const values are inlined wherever
 * they are used.
 */
package com.zoho.zohocalls.library.groupcall.constants

object ZCConnectionDataMode {
    const val AUDIO = 0x33
    const val VIDEO = 0x34
    const val DATA = 0x36
}
