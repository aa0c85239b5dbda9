/*
 * Registers two Glide load paths: SVG streams decoded into PictureDrawable, and CliqGlideUrl
 * models fetched through an OkHttp client that runs ContactsImageInterceptor. Before the request
 * goes out, the interceptor strips the local X-Cachekey header. For contact URLs it also adds
 * If-Modified-Since from the stored value. After the response, it stores the new Last-Modified
 * value and records the status code against the ID query parameter. On 204 or 403 it clears the
 * cached images for that ID. Finally it rewrites the response message so that it carries the
 * status code.
 */
package com.zoho.cliq.chatclient.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import com.zoho.cliq.chatclient.utils.preferences.CliqImageCachePreference

import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

@GlideModule
class CliqAppGlideModule : AppGlideModule() {
    class ContactsImageInterceptor : Interceptor {
        // Reads the value of the "ID=" query parameter of the request URL
        private fun getZuidFromUrl(response: Response): String {
            try {
                val uri = URL(response.request.url.toString())
                val query = uri.query
                if (query != null) {
                    val params = query.split("&")
                    for (params_split in params) {
                        // Returns whatever follows the first three characters of the matching
                        // pair, so "ID=123" yields "123".
                        if (params_split.contains("ID=") && params_split.length > 3) {
                            val value = params_split.substring(3)
                            return value
                        }
                    }
                }
            } catch (e: Exception) {
                CliqSdk.setNonFatalException(e)
            }
            // An empty string means no ID was found: the URL has no query, no pair matches, or the
            // URL failed to parse. Later steps in intercept skip their per-ID work on an empty
            // result.
            return ""
        }

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val url = chain.request().url
            // The header is read from the original request so that it can be used after the header
            // has been stripped from the outgoing request.
            val cacheKey = chain.request().header("X-Cachekey")
            val cliqUser = CommonUtil.getCurrentUser()
            var request = chain.request()
            // The cache key header is only used locally and is not sent to the server
            if (cacheKey != null) {
                request.headers
                request = request.newBuilder().removeHeader("X-Cachekey").build()
            }

            // A conditional request is made only for contact URLs, only when a current user
            // exists, and only when a value was stored earlier for this exact URL.
            if (cliqUser != null && url.toString().contains(SSOConstants.contact_url)) {
                val fromPreference =
                    CliqImageCachePreference.getModifiedKey(cliqUser, url.toString())
                if (fromPreference != null) {
                    @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(
                        "EEE, d MMM yyyy HH:mm:ss z", Locale.US
                    )
                    try {
                        val date = sdf.parse(fromPreference)
                        // The header is added only when the stored text parses with the pattern
                        // above and is not the epoch. On a parse error the failure is reported and
                        // the request goes out unconditioned.
                        if (date != null && date.time != 0L) {
                            request =
                                request.newBuilder().addHeader("If-Modified-Since", fromPreference)
                                    .build()


                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                        CliqSdk.setNonFatalException(e)
                    }
                }
            }

            var response = chain.proceed(request)
            // The ID is read from the request attached to the response, which carries the same
            // query as the request that was sent.
            val zuid = getZuidFromUrl(response)

            if (url.toString().contains(SSOConstants.contact_url)) {
                // Last-Modified is stored only for IDs other than the current user's own zuid.
                // When there is no current user, this test passes, but the inner null check then
                // skips the store.
                if (zuid != cliqUser?.getZuid()) {
                    val fromResponse = response.header("Last-Modified")
                    if (fromResponse != null) {
                        if (cliqUser != null) {
                            try {
                                val format = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US)
                                val date_this = format.parse(fromResponse)
                                if (date_this != null && date_this.time != 0L) {
                                    // The value is kept only if it parses and is not the epoch, so
                                    // an unreadable header never replaces a stored key.
                                    CliqImageCachePreference.updateTempModifiedKey(
                                        cliqUser, url.toString(), fromResponse
                                    )
                                }
                            } catch (e: Exception) {
                                CliqSdk.setNonFatalException(e)
                                Log.getStackTraceString(e)
                            }
                        }
                    }
                }
            }

            // The status is recorded for any URL that carries an ID. The connect log is written
            // only when that ID is the current user's own zuid.
            if (zuid.isNotEmpty() && cliqUser != null) {

                val userZuid = cliqUser.getZuid()

                if (userZuid == zuid) {
                    PNSLogUtil.insertConnectLog(
                        cliqUser,
                        "Glide interceptor response code - " + response.code,
                        true
                    )
                }
                CliqImageCachePreference.updateStatus(cliqUser, zuid, response.code)

            }
            // For example, with zuid "42" both the "42" and "42_original" cache entries are
            // cleared. The last-modified time is updated only when the request came with an
            // X-Cachekey header.
            if ((response.code == 204 || response.code == 403) && zuid.isNotEmpty() && cliqUser != null) {
                CliqImageLoader.clear(cliqUser, zuid, url.toString())
                CliqImageLoader.clear(cliqUser, zuid + "_original", url.toString())
                if (cacheKey != null) {
                    CliqImageCachePreference.updateLastModifiedTime(cliqUser, zuid, cacheKey)
                }
            }
            // Only the message changes, for example to "X-ResponseCode=304". The status code and
            // body pass through unchanged.
            response = response.newBuilder().message("X-ResponseCode=" + response.code).build()
            return response
        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // SVGDecoder turns an InputStream into an SVG, and SVGDrawableTranscoder then turns that
        // SVG into a PictureDrawable.
        registry.register(SVG::class.java, PictureDrawable::class.java, SVGDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SVGDecoder())

        // One OkHttpClient is built here at registration and serves every CliqGlideUrl load.
        registry.append(
            CliqGlideUrl::class.java, InputStream::class.java, CliqOkHttpUrlLoader.Factory(
                OkHttpClient.Builder().addInterceptor(ContactsImageInterceptor()).build()
            )
        )
    }

    /**
     * Left empty, so the GlideBuilder keeps its default options.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }
}
