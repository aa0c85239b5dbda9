/*
 * Three integer consent levels: allow 1, default 0, restrict -1.
 */
package com.zoho.cliq.chatclient.utils

class UnFurlConsentTypes {
    companion object {
        const val ALLOW = 1
        const val DEFAULT = 0
        const val RESTRICT = -1
    }
}
