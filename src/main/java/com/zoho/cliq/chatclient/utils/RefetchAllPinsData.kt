/*
 * Requests the pinned folders through a new PinRepository built for the given user and returns
 * nothing.
 */
package com.zoho.cliq.chatclient.utils

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.pin.PinRepository

suspend fun refetchAllPinsData(cliqUser: CliqUser) {

    val pinRepository =
        PinRepository(cliqUser)
    pinRepository.getPinnedFolders()
}
