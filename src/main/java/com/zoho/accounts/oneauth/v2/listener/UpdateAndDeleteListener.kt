/*
 * Two callbacks, each given one authenticator entry: one for the update choice and one for the
 * delete choice.
 */
package com.zoho.accounts.oneauth.v2.listener

import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal

interface UpdateAndDeleteListener {

    fun onUpdateSelected(authenticatorExternal: AuthenticatorExternal)
    fun onDeleteSelected(authenticatorExternal: AuthenticatorExternal)

}
