/*
 * Holds the server error string that marks an invalid OAuth token.
 */
package com.zoho.accounts.oneauth.v2.utils

object ErrorCodes {
    const val INVALID_OAUTH_TOKEN = "invalid_oauthtoken"
}
