package com.zoho.accounts.oneauth.v2.listener

/**
 * Told each time the authenticator list has been reloaded.
 */
interface AddAuthenticatorCallListener {
    fun onClick()
}
