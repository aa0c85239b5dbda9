/*
 * Static helpers for OkHttp form bodies, query URLs, reading a response body as text, and
 * converting dp to pixels.
 */
package com.zoho.sheet.android.httpclient

import android.content.Context
import java.io.BufferedReader
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Response

 object Util {

    @JvmStatic
     fun getFormBody(params: Map<String, String>?): FormBody {
        val builder = FormBody.Builder()
        if (params != null) {
            val param_keys = params.keys
            for (curr_key in param_keys) {
                val value = params[curr_key]
                // Entries with null values are skipped, so a null map yields an empty form body.
                if (value != null) builder.add(curr_key, value)
            }
        }

        return builder.build()
    }

    @JvmStatic
    fun getHttpUrl(urlstring: String?, params: Map<String, String>?): HttpUrl {
        // The string must parse as an http or https URL, or the !! throws; a null string becomes
        // "null" and fails parsing.
        val url = urlstring.toString().toHttpUrlOrNull()
        val builder = url!!.newBuilder()
        if (params != null) {
            for ((key, value) in params) {
                builder.addQueryParameter(key, value)
            }
        }

        return builder.build()
    }

    @JvmStatic
    @Throws (Exception::class )
    /**
     * readLine drops line terminators, so "a\nb" comes back as "ab".
     */
    fun getStringFromResponse(response: Response): StringBuffer{

        val buffer = StringBuffer()
        val br = BufferedReader(response.body?.charStream())

        var line = br.readLine()
        while (line != null) {
            buffer.append(line)
            line = br.readLine()
        }
        return buffer
    }

    @JvmStatic
    fun dptopx(context: Context, dp: Int): Float {
        val scale = context.resources.displayMetrics.density
        // For example, 4 dp at density 2.5 gives 10.0 pixels.
        return dp * scale
    }
}
