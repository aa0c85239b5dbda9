/*
 * Single callback that hands the clicked authenticator entry to the listener.
 */
package com.zoho.accounts.oneauth.v2.listener

import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal

interface AuthDeleteClickListener {

    fun onClick(authenticatorExternal: AuthenticatorExternal)

}
