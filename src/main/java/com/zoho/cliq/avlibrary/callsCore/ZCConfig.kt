package com.zoho.cliq.avlibrary.callsCore

import androidx.annotation.DrawableRes

/**
 * Who uses the calls library: the user's id and display name, the app's name and its notification
 * icon.
 */
data class ZCConfig(
    val userID: String,
    val userName: String,
    val appName: String,
    @DrawableRes val appIcon: Int
)
