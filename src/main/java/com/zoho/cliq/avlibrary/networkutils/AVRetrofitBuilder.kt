/*
 * Builds one Retrofit instance, on first use, over an OkHttp client that adds JSON and User-Agent
 * headers to every request. The client can also log full request and response bodies, and it
 * reports each network phase of every call through CallLogs under the given userId. Values pass
 * down a lazy chain: getAvCallAPIService reads retrofit, which builds okHttpClient from
 * baseOkHttpClient and the interceptor. At that moment the chain reads baseUrl and enableLogs. The
 * inner listener keeps a start time for each call, so its log lines show milliseconds since that
 * call began.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.utils.CallLogs
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AVRetrofitBuilder(
    private var baseUrl: String,
    private var userAgent: String,
    private var enableLogs: Boolean = false,
    private var userId: String
) {

    /**
     * Serves only as a template through newBuilder, so the configured client shares this client's
     * connection pool and dispatcher.
     */
    private val baseOkHttpClient by lazy {
        OkHttpClient()
    }

    /**
     * Registered after the JSONObject factory, so it handles every other body type.
     */
    private val gsonConverterFactory by lazy {
        GsonConverterFactory.create()
    }

    /**
     * Application interceptors run in the order they are added, so the header interceptor runs
     * before the logging one, and the log shows the added headers. The 30-second read timeout
     * applies to each socket read, not to the whole call.
     */
    private val okHttpClient by lazy {
        baseOkHttpClient.newBuilder()
            .addInterceptor(interceptor)
            .retryOnConnectionFailure(true)
            .readTimeout(30, TimeUnit.SECONDS)
            .run {
                // When enableLogs is false the builder passes through unchanged. The flag is read
                // once, when okHttpClient is first built.
                if (enableLogs) {
                    val loggingInterceptor = HttpLoggingInterceptor()
                    // BODY level logs the headers and full bodies of both requests and responses.
                    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                    addInterceptor(loggingInterceptor)
                    this
                } else {
                    this
                }
            }
            .eventListenerFactory(object : EventListener.Factory {
                // Because the listener is an inner class, it reads this builder's userId for every
                // log line.
                override fun create(call: Call): EventListener = AVRetrofitEventListener()
            })
            .build()
    }

    /**
     * Each call returns a new service proxy, but all proxies share the same Retrofit and client
     * once the first call has built them.
     */
    fun getAvCallAPIService(): AVCallAPIService = retrofit.create(AVCallAPIService::class.java)

    /**
     * Retrofit asks converter factories in the order they were registered, so the JSONObject
     * factory must come before Gson.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl ?: throw Exception("Server url must not be empty"))
            // Gson cannot fill org.json's JSONObject (callAnswerCall's reply): hand such bodies to org.json.
            .addConverterFactory(object : retrofit2.Converter.Factory() {
                // Returning null passes the type on to Gson. A method declared to return
                // JSONObject has its body text parsed by org.json, and any other type goes to
                // Gson. Only response bodies are handled here, so request bodies always go to
                // Gson.
                override fun responseBodyConverter(type: java.lang.reflect.Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
                    if (type == org.json.JSONObject::class.java) retrofit2.Converter<okhttp3.ResponseBody, org.json.JSONObject> { org.json.JSONObject(it.string()) } else null
            })
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .build()
    }

    /**
     * The getter creates a new Interceptor on each read, but okHttpClient reads it only once, so
     * one instance serves the client. userAgent is read on every request.
     */
    private val interceptor
        get() = Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            // addHeader appends, so a Content-Type already on the request stays and this one is
            // added beside it.
            requestBuilder.addHeader("Content-Type", "application/json;charset=utf-8")
            requestBuilder.addHeader("Accept", "application/json")
            // With Accept-Encoding already set, OkHttp does not request gzip itself, so bodies
            // arrive uncompressed for the logger and the converters.
            requestBuilder.addHeader("Accept-Encoding", "identity")
            // header replaces any existing value, and OkHttp adds its own default User-Agent only
            // when none is present.
            requestBuilder.header(
                "User-Agent",
                userAgent ?: throw Exception("User agent must not be empty")
            )
            // The original request is left untouched; only the rebuilt copy goes down the chain.
            chain.proceed(requestBuilder.build())
        }


    // Logs every OkHttp call event with the time elapsed since the call started.
    inner class AVRetrofitEventListener : EventListener() {

        /**
         * Each call on this client gets its own listener instance, and callStart sets this field,
         * so every elapsed value is measured from that call's callStart.
         */
        private var initalTime = System.currentTimeMillis()

        /**
         * Example: callStart at 1000 ms and callEnd at 1350 ms logs 350.
         */
        override fun callEnd(call: Call) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- callEnd :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.callEnd(call)
        }

        /**
         * Fires instead of callEnd when the call fails; only the URL and elapsed time are logged,
         * not the exception.
         */
        override fun callFailed(call: Call, ioe: IOException) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- callFailed :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.callFailed(call, ioe)
        }

        /**
         * Resetting first makes every later event measure from here. This line logs the absolute
         * clock value, not an elapsed time.
         */
        override fun callStart(call: Call) {
            initalTime = System.currentTimeMillis()
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- callStart :- $ ${call.request().url} " + " timeMillis " + initalTime
            )
            super.callStart(call)
        }

        /**
         * The elapsed time here also counts from callStart, so it shows how far the call got
         * before it was canceled.
         */
        override fun canceled(call: Call) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- canceled :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.canceled(call)
        }

        /**
         * The address, proxy and protocol are not logged, only the URL and elapsed time.
         */
        override fun connectEnd(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?
        ) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- connectEnd :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.connectEnd(call, inetSocketAddress, proxy, protocol)
        }

        /**
         * Can fire more than once per call when OkHttp tries several routes, each time with the
         * elapsed time since callStart.
         */
        override fun connectFailed(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?,
            ioe: IOException
        ) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- connectFailed :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        }

        /**
         * Connect events appear only when a new connection is opened; a pooled connection skips
         * them.
         */
        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- connectStart :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.connectStart(call, inetSocketAddress, proxy)
        }

        /**
         * With a reused connection this can follow callStart directly, with no DNS or connect
         * events in between.
         */
        override fun connectionAcquired(call: Call, connection: Connection) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- connectionAcquired :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.connectionAcquired(call, connection)
        }

        /**
         * Base EventListener methods do nothing, so calling super before logging here, unlike the
         * other overrides, changes no behavior.
         */
        override fun connectionReleased(call: Call, connection: Connection) {
            super.connectionReleased(call, connection)
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- connectionReleased :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
        }

        /**
         * The resolved addresses are not logged; the gap from dnsStart gives the lookup time.
         */
        override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- dnsEnd :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.dnsEnd(call, domainName, inetAddressList)
        }

        override fun dnsStart(call: Call, domainName: String) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- dnsStart :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.dnsStart(call, domainName)
        }

        /**
         * byteCount is not logged; only the time at which the body finished writing.
         */
        override fun requestBodyEnd(call: Call, byteCount: Long) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- requestBodyEnd :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.requestBodyEnd(call, byteCount)
        }

        override fun requestBodyStart(call: Call) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- requestBodyStart :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.requestBodyStart(call)
        }

        /**
         * Reports a failure while writing the request; the call-level callFailed is reported
         * separately.
         */
        override fun requestFailed(call: Call, ioe: IOException) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- requestFailed :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.requestFailed(call, ioe)
        }

        override fun requestHeadersEnd(call: Call, request: Request) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- requestHeadersEnd :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.requestHeadersEnd(call, request)
        }

        override fun requestHeadersStart(call: Call) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- requestHeadersStart :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.requestHeadersStart(call)
        }

        /**
         * The gap from responseBodyStart includes the time the converter spends reading the body.
         */
        override fun responseBodyEnd(call: Call, byteCount: Long) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- responseBodyEnd :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.responseBodyEnd(call, byteCount)
        }

        override fun responseBodyStart(call: Call) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- responseBodyStart :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.responseBodyStart(call)
        }

        /**
         * Reports a failure while reading the response, measured from callStart.
         */
        override fun responseFailed(call: Call, ioe: IOException) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- responseFailed :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.responseFailed(call, ioe)
        }

        override fun responseHeadersEnd(call: Call, response: Response) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- responseHeadersEnd :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.responseHeadersEnd(call, response)
        }

        /**
         * The gap from requestHeadersEnd or requestBodyEnd to this event roughly shows how long
         * the server took to answer.
         */
        override fun responseHeadersStart(call: Call) {
            CallLogs.d(
                userId,
                "AVRetrofitEventListener:- responseHeadersStart :- $ ${call.request().url} " + " timeMillis " + (System.currentTimeMillis() - initalTime)
            )
            super.responseHeadersStart(call)
        }
    }
}
