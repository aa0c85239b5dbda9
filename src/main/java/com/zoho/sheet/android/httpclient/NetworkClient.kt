package com.zoho.sheet.android.httpclient

import android.content.Context
import com.zoho.sheet.android.utils.StethoUtil
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The HTTP clients of the reader. Each open document (by resource id) gets a client of its own,
 * so its server session cookies are kept apart from other documents; requests that belong to no
 * document share the default client. Clients share one connection pool and dispatcher.
 */
object NetworkClient {

    private const val TIMEOUT_SECONDS = 60L

    private val clients = ConcurrentHashMap<String, OkHttpClient>()

    @Volatile
    private var defaultClient: OkHttpClient? = null

    @Volatile
    private var baseClient: OkHttpClient? = null

    private fun base(): OkHttpClient {
        return baseClient ?: synchronized(this) {
            baseClient ?: OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .also {
                    StethoUtil.addLoggingInterceptor(it)
                    StethoUtil.addStethoInterceptor(it)
                }
                .build().also { baseClient = it }
        }
    }

    private fun newClient(): OkHttpClient {
        return base().newBuilder().cookieJar(SimpleCookieJar()).build()
    }

    /**
     * The client of the document rid, created on first use; the default client when rid is null.
     */
    @JvmStatic
    fun getOkHttpClient(context: Context, rid: String?): OkHttpClient? {
        if (rid == null) {
            return getDefaultHttpClient(context)
        }
        return clients.getOrPut(rid) { newClient() }
    }

    @JvmStatic
    fun getDefaultHttpClient(context: Context): OkHttpClient? {
        return defaultClient ?: synchronized(this) {
            defaultClient ?: newClient().also { defaultClient = it }
        }
    }

    /**
     * Forgets the client of rid; the next request for it starts a fresh session.
     */
    @JvmStatic
    fun removeOkhttpClient(rid: String) {
        clients.remove(rid)
    }

    /**
     * Drops the session cookies kept for the document rid.
     */
    @JvmStatic
    fun clearCookies(rid: String) {
        CustomCookieJar.clearCookies(rid)
        (clients[rid]?.cookieJar as? SimpleCookieJar)?.clearCookies()
    }
}
