package com.zoho.accounts.oneauth.v2.ui.authenticator

import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal
import com.zoho.accounts.oneauth.v2.utils.Constants

/**
 * This is a listener interface that is used to perform actions in AuthenticatorFragment
 */
interface ThirdPatyAuthenticatorListener {
    /**
     * This refresh method is used to refresh the given fragment
     */
    fun refresh(fragment: Constants.FragmentName)

    /**
     * This insertAuthenticator method is used to insert the authenticator
     * @param authenticatorExternal AuthenticatorExternal object which has details about the TPA
     */
    fun insertAuthenticaator(authenticatorExternal: AuthenticatorExternal)
}
