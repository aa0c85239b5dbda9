/*
 * Holds two preference names, whose values are multi-word strings containing spaces.
 */
package com.zoho.cliq.chatclient.constants

object PrefConstants {
    const val PERMANENT_PREF = "Permanent preferences"
    const val NETWORK_PREF="Network preferences"
}
