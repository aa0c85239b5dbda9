/*
 * Each read of callControllerService calls Retrofit's create again, returning a new service proxy
 * rather than a cached one.
 */
package com.zoho.chat.zohocalls

import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder

object AppRetrofitBuilder {
    val callControllerService: CallControllerService
        get() = RetrofitBuilder.retrofit.create(CallControllerService::class.java)
}
