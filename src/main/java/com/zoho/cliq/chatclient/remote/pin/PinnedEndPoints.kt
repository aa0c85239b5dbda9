/*
 * Holds the pin category path segment and the auth header name.
 */
package com.zoho.cliq.chatclient.remote.pin

object  PinnedEndPoints {
    const val PIN_CATEGORIES = "v2/pincategories"

    const val AUTHORIZATION = "Authorization"
}
