/*
 * Builds one Retrofit instance on first use, over an OkHttp client whose interceptor adds JSON,
 * identity-encoding and user-agent headers to each request, with optional body logging. The lazy
 * properties chain: the service getter forces retrofit, which forces the client, which reads the
 * interceptor once.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.MeetingAPIService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuilder(
  private var baseUrl: String,
  private var userAgent: String,
  private var enableLogs: Boolean = false,
) {

  private val baseOkHttpClient: OkHttpClient by lazy {
    OkHttpClient()
  }

  private val gsonConverterFactory: GsonConverterFactory by lazy {
    GsonConverterFactory.create()
  }

  /**
   * Derives from a shared base client. Interceptors run in the order added, so the logger sees the
   * headers already added.
   */
  private val okHttpClient: OkHttpClient by lazy {
    val client = baseOkHttpClient.newBuilder()
      .addInterceptor(interceptor)
    if(enableLogs){
      client.addInterceptor(
        HttpLoggingInterceptor().apply {
          level = HttpLoggingInterceptor.Level.BODY
        }
      )
    }
    client.build()
  }

  private val retrofit: Retrofit by lazy {
    val baseUrlLocal = this@RetrofitBuilder.baseUrl ?: throw ZohoCallsException("Server url must not be empty")
    Retrofit.Builder()
      .baseUrl(baseUrlLocal)
      .addConverterFactory(gsonConverterFactory)
      .client(okHttpClient)
      .build()
  }

  private val interceptor: Interceptor
    get() = Interceptor {
      val request: Request = it.request()
      val builder: Request.Builder = request.newBuilder()
      // addHeader appends, so any value the caller set for these names is kept alongside.
      // User-Agent below uses header, which replaces an existing value.
      builder.addHeader("Content-Type", "application/json;charset=utf-8")
      builder.addHeader("Accept", "application/json")
      builder.addHeader("Accept-Encoding", "identity")
      builder.header("User-Agent", this@RetrofitBuilder.userAgent ?: throw ZohoCallsException("User agent must not be empty"))
      it.proceed(builder.build())
    }

  /**
   * Each read calls create again and returns a new service proxy over the same cached Retrofit.
   */
  internal val meetingAPIService: MeetingAPIService
    get() = retrofit.create(MeetingAPIService::class.java)

}
