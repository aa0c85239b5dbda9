/*
 * Builds the app's HTTP stack for Hilt injection: a base URL, an OkHttp client with a
 * header-adding interceptor, a Gson with a custom adapter for maps and lists, and a Retrofit
 * instance that combines them. Hilt resolves the chain. Retrofit needs the client, both converter
 * factories and the URL string; the client needs the interceptor; the Gson converter needs the
 * Gson. Only Gson and Retrofit are singletons, so the other providers build a new instance each
 * time they are injected.
 */
package com.zoho.cliq.chatclient.remote.di

import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zoho.cliq.chatclient.chathistory.CustomizedObjectTypeAdapter
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.AppUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkingModule {

    /**
     * Bound as a plain, unqualified String, which is how providesRetrofit receives it as its base
     * URL.
     */
    @Provides
    fun provideBaseUrl() = SSOConstants.app_url

    /**
     * Connect, write and read each allow up to three minutes before the call fails.
     */
    @Provides
    fun provideOkHttpClient(interceptor: Interceptor) = OkHttpClient().newBuilder()
        .addInterceptor(interceptor)
        .connectTimeout(3, TimeUnit.MINUTES)
        .writeTimeout(3, TimeUnit.MINUTES)
        .readTimeout(3, TimeUnit.MINUTES)
        .build()

    @Provides
    fun providesCommonInterceptor(): Interceptor = object : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val requestBuilder: Request.Builder = request.newBuilder()
            requestBuilder.addHeader("Content-Type", "application/json;charset=utf-8")
            requestBuilder.addHeader("X-Consents-Version", "1")
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val version = AppUtil.getAppVersionName()
            val osVersion = Build.VERSION.RELEASE
            // Skip the manufacturer when the model name already contains it
            var deviceName: String
            // Lowercasing with Locale.ROOT keeps the check free of locale-specific casing. For
            // example, manufacturer "Xiaomi" with model "Xiaomi 13" gives "Xiaomi 13", while
            // "Google" with "Pixel 7" gives "Google Pixel 7".
            deviceName = if (model.lowercase(Locale.ROOT)
                    .contains(manufacturer.lowercase(Locale.ROOT))
            ) {
                model
            } else {
                "$manufacturer $model"
            }
            // header() replaces any existing User-Agent value, unlike the addHeader calls above,
            // which append.
            requestBuilder.header(
                "User-Agent",
                "ZohoChat" + "/" + version + "(Android " + osVersion + ", " + deviceName + ")"
            )
            // Receives the builder before build(), so any headers it sets are sent with this
            // request.
            IAMTokenUtil.setCustomRequestHeaders(requestBuilder)
            return chain.proceed(requestBuilder.build())
        }
    }

    @Provides
    @Singleton
    fun providesGson(): Gson {
        val customizedObjectTypeAdapter = CustomizedObjectTypeAdapter()
        return GsonBuilder()
            .registerTypeAdapter(
                MutableMap::class.java,
                customizedObjectTypeAdapter
            )
            .registerTypeAdapter(
                MutableList::class.java,
                customizedObjectTypeAdapter
            ).create()
    }


    @Provides
    fun providesGsonConverterFactory(gson: Gson) = GsonConverterFactory.create(gson)

    @Provides
    fun providesScalarConverterFactory() = ScalarsConverterFactory.create()


    /**
     * Retrofit tries converter factories in the order they were added, so scalars handles String
     * and primitive bodies, and every other type falls through to Gson.
     */
    @Provides
    @Singleton
    fun providesRetrofit(
        okHttpClient: OkHttpClient,
        scalarsConverterFactory: ScalarsConverterFactory,
        gsonConverterFactory: GsonConverterFactory,
        baseUrl: String
    ) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(scalarsConverterFactory)
        .addConverterFactory(gsonConverterFactory)
        .build()


}
