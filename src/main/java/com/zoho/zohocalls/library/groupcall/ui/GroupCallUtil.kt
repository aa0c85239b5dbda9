package com.zoho.zohocalls.library.groupcall.ui

/**
 * Connection notices of the group call screen, kept outside the fragment so they survive a
 * recreated view. Each field holds one of the values below.
 */
internal object GroupCallUtil {

    /** Video is connected: no video notice. */
    const val VIDEO_CONNECTED_MESSAGE = 0

    /** The video connection failed. */
    const val VIDEO_CONNECTION_FAILED = 1

    /** Screen share is connected: no screen share notice. */
    const val SCREEN_SHARE_NO_NETWORK_MESSAGE = 0

    /** The screen share connection failed. */
    const val SCREEN_SHARE_CONNECTION_FAILED = 1

    var videoNetworkInformation = VIDEO_CONNECTED_MESSAGE

    var screenShareNetworkInformation = SCREEN_SHARE_NO_NETWORK_MESSAGE
}
