/*
 * Pairs three camera choices with integer codes 0, 1 and 2 in type.
 */
package com.zoho.cliq.chatclient.constants

enum class CameraOptionType(val type:Int) {
    NONE(0),
    IMAGES(1),
    VIDEOS(2)
}
