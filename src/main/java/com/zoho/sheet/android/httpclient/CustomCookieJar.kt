/*
 * Keeps OkHttp cookies per resource id, taken from request URLs containing one of the
 * HASH_URL_LIMITERS segments, in one map shared through the companion object by every instance.
 * saveFromResponse merges a response's cookies into that id's set and loadForRequest hands back a
 * copy; URLs without a limiter store and get nothing. Each set is locked while read or changed,
 * and clearCookies drops an id's set.
 */
package com.zoho.sheet.android.httpclient

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CustomCookieJar : CookieJar {

    var emptycookies : ArrayList<Cookie> = ArrayList<Cookie>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        for(limiter in HASH_URL_LIMITERS){
            if(url.toString().contains(limiter)) {
                // cookies are kept per resource id, the last part of the url after the limiter
                val rid_arr = url.toString().split(limiter).toTypedArray()
                // The id is whatever follows the last limiter, query string included:
                // ".../h/a/abc" splits to [..., "abc"].
                val rid = rid_arr[rid_arr.size - 1]
                cookiemap[rid]?.let {
                    // Copying under the set's lock keeps OkHttp from iterating a set another
                    // thread is changing.
                    synchronized(it) { return ArrayList<Cookie>(it) }
                }
                break
            }
        }
        return emptycookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {

        for(limiter in HASH_URL_LIMITERS){
            if(url.toString().contains(limiter)) {
                val rid_arr = url.toString().split(limiter).toTypedArray()
                val rid = rid_arr[rid_arr.size - 1]
                val prevCookies = cookiemap[rid]

                // A first response, or a set already at 50 cookies, starts over with just these
                // cookies.
                if(prevCookies == null || prevCookies.size >= 50) cookiemap[rid] = LinkedHashSet<Cookie>(cookies)
                else{
                    synchronized(prevCookies) {
                        // Same-named cookies are replaced, and only unexpired new ones are added
                        // back.
                        prevCookies.removeAll { old -> cookies.any { it.name == old.name } }
                        prevCookies.addAll(cookies.filter { it.expiresAt > System.currentTimeMillis() })
                    }
                    cookiemap[rid] = prevCookies
                }
                break
            }
        }

    }

    companion object {

        val TAG = CustomCookieJar::class.java.simpleName

        @JvmField val HASH_URL_LIMITERS = arrayOf("/h/a/","/h/ar/","/h/r/")

        private val cookiemap : ConcurrentHashMap<String,LinkedHashSet<Cookie>> = ConcurrentHashMap<String, LinkedHashSet<Cookie>>()

        fun clearCookies(rid :String?){
            rid?.let { cookiemap.remove(rid) }
        }
    }

}
