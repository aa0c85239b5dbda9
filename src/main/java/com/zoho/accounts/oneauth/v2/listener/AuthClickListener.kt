/*
 * Callbacks for one authenticator entry: a tap, which also passes the entry's code string, and a
 * long press.
 */
package com.zoho.accounts.oneauth.v2.listener

import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal

interface AuthClickListener {

    fun onAuthClick(authenticatorExternal: AuthenticatorExternal, totpCode: String)

    fun onAuthLongPressed(authenticatorExternal: AuthenticatorExternal)

}
