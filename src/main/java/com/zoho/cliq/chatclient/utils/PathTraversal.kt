/*
 * Checks whether a file lies inside the app's data directory and pulls parts out of URL strings by
 * plain splitting on "/", "?", "&", "=" and "digest=", without decoding.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import java.io.File
import java.io.IOException

object PathTraversal {
    enum class Segments( val path: String) {
        Chats("chats"),
        Extensions("extensions"),
        Widgets("widgets"),
        Network("network"),
        Forms("forms"),
        Meetings("meetings")

    }

    /**
     * Canonicalizing first resolves ".." and symlinks. Only paths strictly below the parent of
     * filesDir pass, so neither that directory itself nor a sibling such as "pkg2" beside "pkg"
     * matches.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun checkWhiteListPath(file: File): Boolean {
        val path = file.canonicalPath
        val appDir = CliqSdk.appContext.filesDir.parentFile!!.canonicalPath

        if (path.startsWith(appDir + File.separator)) {
            return true
        }
        return false
    }

    /**
     * Parses only URLs containing "view?". It splits the text after the first "?" on "&" and keeps
     * pairs that have an "=". For example, "a=1&b&c=2=3" gives a=1 and c=2; a later duplicate key
     * wins.
     */
    @JvmStatic
    fun constructHashMapFromParams(urlString: String): HashMap<String, String> {
        val params = hashMapOf<String, String>()
        if(urlString.contains("view?")) {
            for(segment in urlString.split("?")[1].split("&")) {
                val values = segment.split("=")
                if(values.size > 1) {
                    params.put(values[0], values[1])
                }
            }
        }
        return params
    }

    /**
     * Returns the segment after the first one containing key; for example, "x/chats/42" with
     * "chats" gives "42". Returns null when no segment follows.
     */
    @JvmStatic
    fun getIdFromUrl(urlString: String, key: String): String? {
        try {
            var isSegment = false
            for(segmentString in urlString.split("/")) {
                if (isSegment)
                    return segmentString
                if(segmentString.contains(key)) {
                    isSegment = true
                }
            }
        }catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return null
    }

    @JvmStatic
    fun getLastSegment(data: String): String {
        return data.split("/").let {
            it[it.size-1]
        }
    }

    /**
     * Everything after "digest=" is returned, so any trailing parameters stay attached.
     */
    @JvmStatic
    fun getNetworkDigest(urlString: String): String? {
        return if(urlString.contains("digest=")) {
            urlString.split("digest=")[1]
        }else {
            null
        }

    }
}
