/*
 * Gives every GcmInterface method an empty body, so a subclass overrides only the token calls it
 * needs.
 */
package com.zoho.cliq.chatclient.gcm

import com.zoho.cliq.chatclient.CliqUser

abstract class GcmHandler: GcmInterface{
    override fun fetchToken(cliqUser: CliqUser) {

    }

    override fun fetchToken(cliqUser: CliqUser, isRegister: Boolean) {

    }

    override fun deleteToken() {

    }
}
