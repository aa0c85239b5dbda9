/*
 * Declares token fetching, with or without a register flag, and token deletion.
 */
package com.zoho.cliq.chatclient.gcm

import com.zoho.cliq.chatclient.CliqUser

interface GcmInterface {
    fun fetchToken(cliqUser: CliqUser)
    fun fetchToken(cliqUser: CliqUser, isRegister: Boolean)

    fun deleteToken()
}
