/*
 * Keeps access tokens, refresh tokens and expiry times per user, and refreshes an access token
 * through a caller-supplied suspend callback when it is missing or expired. set must run first:
 * besides the tokens it stores the client settings, callback and failure handler, which are shared
 * by all users, so the last set call wins. get checks isAvailable, blocks on the IO dispatcher to
 * refresh, then reads the stored token. Map access is guarded by the instance monitor, while a
 * coroutine Mutex lets only one refresh run at a time.
 */
package com.zoho.av_core.auth

import com.zoho.av_core.AVResult
import com.zoho.av_core.auth.data.ClientAccessTokenResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ClientAccessTokenImpl : ClientAccessToken() {
    private lateinit var clientId: String
    private lateinit var clientSecret: String
    private lateinit var redirectUri: String
    private lateinit var grantType: String
    /**
     * True when the last set had no refresh token. In that mode each refresh sends the current
     * access token as the refresh token and stores the new access token as the next refresh token.
     */
    private var isRefreshAccessToken = false
    private lateinit var refreshTokenAPI: suspend (data: Array<String>) -> AVResult<out ClientAccessTokenResponse?>
    private var fetchTokenFailed: ((AuthException) -> Unit)? = null

    private val accessTokens: HashMap<String, String?> = hashMapOf()
    private val refreshTokens: HashMap<String, String?> = hashMapOf()
    private val expiry: HashMap<String, Long?> = hashMapOf()

    /**
     * Any AuthException, including a missing refresh token when get runs before set, is passed to
     * the failure handler, and get returns an empty string.
     */
    @Throws(InterruptedException::class)
    override fun get(userId: String): String {
        return try {
            if (isAvailable(userId).not()) {
                runBlocking(Dispatchers.IO) {
                    (synchronized(this@ClientAccessTokenImpl) { refreshTokens[userId] } ?: throw AuthException("Refresh token is null! Check whether you called set() function."))
                        .let { refreshToken ->
                            refreshToken(userId, refreshToken)
                        }
                }
            }
            // Empty when a refresh reported LOADING and no token had been stored.
            synchronized(this) { accessTokens[userId] } ?: ""
        } catch (e: AuthException) {
            fetchTokenFailed?.invoke(e)
            ""
        }
    }

    private val mutex = Mutex()
    /**
     * The array order is fixed as user id, refresh token, client id, secret, redirect URI, grant
     * type, because the callback reads its values by position.
     */
    private suspend fun refreshToken(userId: String, refreshToken: String): Unit? = mutex.withLock {
        val result = refreshTokenAPI(
            arrayOf(
                userId,
                refreshToken,
                clientId,
                clientSecret,
                redirectUri,
                grantType
            )
        )
        when (result.status) {
            AVResult.Status.SUCCESS -> synchronized(this@ClientAccessTokenImpl) {
                result.data?.run {
                    accessTokens[userId] = this.clientAccessToken
                    if (isRefreshAccessToken) {
                        // Rolls the token forward so the next refresh sends the latest access
                        // token.
                        refreshTokens[userId] = this.clientAccessToken
                    } else {
                        // Keeps the previous refresh token when the response omits one.
                        refreshTokens[userId] = this.refreshToken ?: refreshTokens[userId]
                    }
                    expiresIn?.let {
                        // Expiry is stored as absolute milliseconds. For example, an expiresIn of
                        // 60000 makes the token stale one minute after the response arrives.
                        expiry[userId] = System.currentTimeMillis() + it
                    }
                }
            }

            AVResult.Status.ERROR -> {
                throw AuthException(result.message)
            }

            // LOADING leaves all maps unchanged, so get returns the old token or an empty string.
            AVResult.Status.LOADING -> Unit//NOOP

            AVResult.Status.NONE -> {
                throw AuthException("No response! Try getting access token again.")
            }
        }
    }

    @Synchronized
    override fun invalidate(userId: String) {
        // Only the access token is dropped. The refresh token stays, so the next get refreshes.
        accessTokens.remove(userId)
    }

    @Synchronized
    override fun isAvailable(userId: String): Boolean {
        // A token is usable when it is non-empty and either has no expiry or an expiry still in
        // the future. An expiry equal to the current time counts as expired.
        return (expiry[userId]?.run { this <= System.currentTimeMillis() } ?: false).not() && accessTokens.containsKey(userId) && accessTokens[userId].isNullOrEmpty().not()
    }

    @Synchronized
    override fun set(
        userId: String,
        accessToken: String,
        refreshToken: String,
        expiresIn: Long?,
        clientId: String,
        clientSecret: String,
        redirectUri: String,
        grantType: String,
        onFetchTokenFailed: ((AuthException) -> Unit)?,
        refreshTokenAPI: suspend (data: Array<String>) -> AVResult<out ClientAccessTokenResponse?>,
    ) {
        refreshTokenAPI.toString()
        fetchTokenFailed = onFetchTokenFailed
        isRefreshAccessToken = false
        accessTokens[userId] = accessToken
        // An empty refresh token makes the access token double as the refresh token and switches
        // refreshes into roll-forward mode.
        refreshTokens[userId] = if (refreshToken.isEmpty()) {
            isRefreshAccessToken = true
            accessToken
        } else refreshToken
        // A null expiresIn clears any old expiry, so the token never expires by time and is
        // refreshed only after invalidate.
        expiry[userId] = expiresIn?.let { System.currentTimeMillis() + it }

        this.clientId = clientId
        this.clientSecret = clientSecret
        this.redirectUri = redirectUri
        this.grantType = grantType
        this.refreshTokenAPI = refreshTokenAPI
    }
}
