/*
 * Single UI-removal hook that takes the same arguments as CallServiceCallbacks.callDeclined.
 */
package com.zoho.cliq.avlibrary.callbacks

interface TempCallbacks {
    fun removeUI(
        isRemoveUI: Boolean,
        message: String,
        type: String,
        informUserName: String,
        informUserId: String,
        makerName: String,
        makerId: String
    )
}
