/*
 * Shares one default OkHttpClient, built lazily on first access and reused after that.
 */
package com.zoho.cliq.chatclient.remote

import okhttp3.OkHttpClient

internal object BaseOkHttp {

    val client: OkHttpClient by lazy {
        OkHttpClient()
    }
}
