/*
 * Shared user constants: one negative integer code and several string keys.
 */
package com.zoho.cliq.chatclient.constants

object UserConstants {
    const val PERSONAL = -600
    const val SIGNEDIN = "signedin"
    const val ZUID = "wmsid"
    const val DNAME = "name"
    const val EMAIL = "email"
}
