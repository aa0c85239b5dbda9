/*
 * Enumerates three modes: audio, video and hold.
 */
package com.zoho.zohocalls.library.commons

enum class AVStatusMode {
    AUDIO, VIDEO, HOLD
}
