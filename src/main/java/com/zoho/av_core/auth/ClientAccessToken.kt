/*
 * Defines per-user access-token storage with on-demand refresh. set registers tokens and a refresh
 * callback, get returns a usable token and refreshes it when needed, and invalidate forces the
 * next get to refresh. The companion exposes one lazily created ClientAccessTokenImpl shared
 * across the process.
 */
package com.zoho.av_core.auth

import com.zoho.av_core.AVResult
import com.zoho.av_core.auth.data.ClientAccessTokenResponse

abstract class ClientAccessToken {
    @Throws(InterruptedException::class)
    abstract fun get(userId: String): String
    abstract fun invalidate(userId: String)
    abstract fun isAvailable(userId: String): Boolean
    abstract fun set(
        userId: String,
        accessToken: String,
        refreshToken: String = "",
        expiresIn: Long? = null,
        clientId: String = "",
        clientSecret: String = "",
        redirectUri: String = "",
        grantType: String = "refresh_token",
        onFetchTokenFailed: ((AuthException) -> Unit)? = null,
        refreshTokenAPI: suspend (data: Array<String>) -> AVResult<out ClientAccessTokenResponse?>
    )

    companion object {
        val instance: ClientAccessToken by lazy { ClientAccessTokenImpl() }
    }
}
