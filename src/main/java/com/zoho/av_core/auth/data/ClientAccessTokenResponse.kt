/*
 * Abstract holder for a client access token, its expiry and a refresh token.
 */
package com.zoho.av_core.auth.data

abstract class ClientAccessTokenResponse {
    open var clientAccessToken: String?= null
    open val expiresIn: Long? = null
    open val refreshToken: String?= null

}
