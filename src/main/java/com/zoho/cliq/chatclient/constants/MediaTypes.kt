/*
 * Enumerates seven media filter kinds, with ALL first at ordinal zero.
 */
package com.zoho.cliq.chatclient.constants

enum class MediaTypes {
    ALL,
    IMAGES,
    VIDEO,
    LINKS,
    FILES,
    AUDIO,
    VOICE_MESSAGE
}
