/*
 * Provides three fixed log tag strings, with the HTTP tag prefixed by the main tag.
 */
package com.zoho.cliq.chatclient.constants

object LogConstants {
    const val TAG = "ZohoCliq"
    const val HTTP_TAG = "ZohoCliq/Http-req"
    const val SPOT_LIGHT_TRACKING="Spotlight-tracking"

}
