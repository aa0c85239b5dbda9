/*
 * Builds one shared Retrofit instance and hands out API service proxies created from it. On first
 * use, the Retrofit is built lazily from three parts: a base URL derived from the current user, a
 * Gson converter that sends Map and List parsing through a custom adapter, and a copy of the
 * shared OkHttp client with an extra header interceptor and longer timeouts. Because the base URL
 * is fixed at that first access, later changes to the current user do not change it.
 */
package com.zoho.cliq.chatclient.remote.utils

import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zoho.cliq.chatclient.calls.data.remote.api.CallsApi
import com.zoho.cliq.chatclient.channel.data.datasources.remote.services.ChannelService
import com.zoho.cliq.chatclient.chathistory.CustomizedObjectTypeAdapter
import com.zoho.cliq.chatclient.chathistory.data.service.ChatHistoryApiService
import com.zoho.cliq.chatclient.chats.service.ChatService
import com.zoho.cliq.chatclient.networkonboarding.NetworkOnboardingService
import com.zoho.cliq.chatclient.remote.BaseOkHttp
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.pin.PinService
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.services.RemoteWorkService
import com.zoho.cliq.chatclient.status.data.datasources.remote.services.StatusService
import com.zoho.cliq.chatclient.supportmain.MainService
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.PackageManagerUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

object RetrofitBuilder {

    /**
     * Each service property is a getter, so every read calls create again and returns a new proxy
     * over the same Retrofit; callers who want to reuse one should keep it.
     */
    val networkOnboardingService: NetworkOnboardingService
        get() = retrofit.create(NetworkOnboardingService::class.java)

    val mainService: MainService
        get() = retrofit.create(MainService::class.java)

    val chatService: ChatService
        get() = retrofit.create(ChatService::class.java)

    val channelService: ChannelService
        get() = retrofit.create(ChannelService::class.java)

    val statusService: StatusService
        get() = retrofit.create(StatusService::class.java)

    val remoteWorkService: RemoteWorkService
        get() = retrofit.create(RemoteWorkService::class.java)

    val pinService : PinService
        get() = retrofit.create(PinService::class.java)

    val callsService : CallsApi
        get() = retrofit.create(CallsApi::class.java)

    val chatHistoryApiService : ChatHistoryApiService
        get() = retrofit.create(ChatHistoryApiService::class.java)

    /**
     * The trailing "/" is appended because Retrofit rejects a base URL whose path does not end in
     * a slash.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(URLConstants.getAppNetworkUrl(CommonUtil.getCurrentUser()) + "/")
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .build()
    }
    /**
     * newBuilder keeps the base client's connection pool, dispatcher and existing interceptors,
     * and this interceptor is added after them; only this copy gets the three-minute connect,
     * write and read timeouts.
     */
    private val okHttpClient: OkHttpClient by lazy {
        BaseOkHttp.client
            .newBuilder()
            .addInterceptor(interceptor)
            .apply {
                connectTimeout(3, TimeUnit.MINUTES)
                writeTimeout(3, TimeUnit.MINUTES)
                readTimeout(3, TimeUnit.MINUTES)
            }
            .build()
    }
    /**
     * A new Interceptor is built on each read, but it is read only once, while the lazy client is
     * being built.
     */
    private val interceptor: Interceptor
        get() = Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder().apply {
                addHeader("Content-Type", "application/json;charset=utf-8")
                addHeader("X-Consents-Version", "1")
                val deviceBrand = Build.MANUFACTURER
                val deviceModel = Build.MODEL
                val appVersion = PackageManagerUtil.getVersionName()
                val osVersion = Build.VERSION.RELEASE
                val lowerCaseModel = deviceModel.lowercase(Locale.ROOT)
                val lowerCaseBrand = deviceBrand.lowercase(Locale.ROOT)

                // Prefix the brand only when the model name does not already include it
                val deviceInfo =
                    if (lowerCaseModel.contains(lowerCaseBrand)) deviceModel else "$deviceBrand $deviceModel"
                // For example, app version 5.0, Android 14, brand OnePlus and model OnePlus 9 give
                // ZohoChat/5.0(Android 14, OnePlus 9).
                val userAgent = "ZohoChat/$appVersion(Android $osVersion, $deviceInfo)"
                // header replaces any User-Agent already on the request, whereas the addHeader
                // calls above append.
                header("User-Agent", userAgent)
                IAMTokenUtil.setCustomRequestHeaders(this)
            }.build()
            chain.proceed(requestBuilder)
        }

    private val gsonObjectAdapter by lazy { CustomizedObjectTypeAdapter() }
    private val gsonConverterFactory: GsonConverterFactory by lazy {
        GsonConverterFactory.create(gson)
    }
    /**
     * One adapter instance is registered for both the raw Map type and the raw List type, and the
     * converter factory uses this same Gson.
     */
    val gson: Gson by lazy {
        GsonBuilder().registerTypeAdapter(
            Map::class.java, gsonObjectAdapter
        ).registerTypeAdapter(
            List::class.java, gsonObjectAdapter
        ).create()
    }
}
