/*
 * Logs each HTTP request and response with Log.d when the app's show-log setting is on, and
 * otherwise passes the call through untouched. The request's first line, headers and decoded body
 * are built first, and any error while building them is ignored so logging never stops the call.
 * The response body is fully buffered and a copy is decoded, leaving the original readable for the
 * caller.
 */
package com.zoho.apptics.core.network

import android.util.Log
import com.zoho.apptics.core.getShowLogState
import com.zoho.apptics.core.di.AppticsCoreGraph
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

internal class AppticsLoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        if(!getShowLogState(AppticsCoreGraph.appContext)) return chain.proceed(chain.request())
        val request = chain.request()
        // Null when no connection is attached; the protocol is then left out of the first line.
        val connection = chain.connection()
        val requestBody = request.body

        try {
            var requestStartMessage = "--> " + request.method + ' ' + request.url + (if (connection != null) " " + connection.protocol() else "")

            if ( requestBody != null)
            {
                requestStartMessage += " ( " + requestBody.contentLength() + "-byte body:)"
            }

            requestStartMessage += "\n"

            val requestHeaders = request.headers

            for (i in 0 until requestHeaders.size)
            {
                val name = requestHeaders.name(i)

                requestStartMessage += name + " : " + requestHeaders.value(i) + "\n"
            }

            if (requestBody == null)
            {
                requestStartMessage += "---> REQUEST END " + request.method
            }
            else
            {
                val requestLogMessage = StringBuilder()

                val requestBuffer = Buffer()
                // Copies the body into a local buffer so it can be decoded for the log.
                requestBody.writeTo(requestBuffer)

                val requestContentType = requestBody.contentType()
                // The charset comes from the Content-Type header, falling back to UTF-8 when the
                // header or its charset is absent.
                val requestCharset = requestContentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

                requestLogMessage.append("Body: \n " + requestBuffer.readString(requestCharset) + "\n")
                requestLogMessage.append("---> REQUEST END " + request.method)

                requestStartMessage += requestLogMessage
            }

            Log.d(javaClass.simpleName, requestStartMessage)
        }
        catch (e : Exception) {
        }

        var response : Response
        try
        {
            response = chain.proceed(request)
        }
        catch (e : Exception){
            e.printStackTrace()
            // Failures from the rest of the chain are printed and rethrown so the caller still
            // receives them.
            throw e;
        }

        val leftResponse = response

        var responseLogMessage: String = ""
        try
        {
            val responseBody = leftResponse.body
            // A null body throws here, is caught below, and the response is still returned.
            val source = responseBody!!.source()
            // Asking for Long.MAX_VALUE bytes loads the whole body into the source's buffer.
            source.request(java.lang.Long.MAX_VALUE)

            /** Buffer the entire body.  */
            val buffer = source.buffer

            val responseContentType = responseBody.contentType()
            val responseCharset: Charset = responseContentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

            val responseContentLength = responseBody.contentLength()

            // Only a declared length of zero skips decoding; an unknown length of -1 is still
            // read.
            if (responseContentLength != 0L)
            {
                // Reading a clone leaves the original buffer intact, so the caller can still
                // consume the body.
                responseLogMessage = buffer.clone().readString(responseCharset)
            }

            Log.d(javaClass.simpleName, responseLogMessage)

        }
        catch (e : Exception){
            e.printStackTrace()
        }

        return leftResponse
    }

}
