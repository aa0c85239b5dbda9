/*
 * Holds one shared set of cookies for every URL, with all access synchronized on the jar.
 * Responses replace cookies matching name, domain and path, and every request gets a copy of the
 * whole set.
 */
package com.zoho.sheet.android.httpclient

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SimpleCookieJar :CookieJar{
    private var cookiemap: LinkedHashSet<Cookie>? = LinkedHashSet<Cookie>()
    var emptycookies: ArrayList<Cookie> = ArrayList<Cookie>()
    val limiters = arrayOf("/h/a/", "/h/ar/", "/h/r/")

    companion object {
        val TAG = CustomCookieJar::class.java.simpleName
    }

    @Synchronized
    fun clearCookies() {
        if (cookiemap == null)
            return
        else if (cookiemap!!.size == 0)
            return
        else {
            cookiemap!!.clear()
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        cookiemap?.let {
            // A copy is returned so callers never hold the live set.
            return ArrayList<Cookie>(cookiemap!!)
        }

        return emptycookies
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookiemap?.let {
            // Once the set exceeds 50 cookies, it is emptied before this response's cookies are
            // merged in.
            if (cookiemap!!.size > 50)
                cookiemap = LinkedHashSet<Cookie>()
            cookiemap!!.removeAll { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
            cookiemap!!.addAll(cookies)

        } ?: kotlin.run {
            cookiemap = LinkedHashSet<Cookie>()
            return
        }
    }
}
