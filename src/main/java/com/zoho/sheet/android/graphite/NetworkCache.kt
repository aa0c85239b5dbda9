/*
 * Caches images in two layers: an LruCache in memory keyed by the raw url, and files in internal
 * storage named by the url's URLEncoder form. Storing and reading are separate calls for each
 * layer. The memory layer answers synchronously, while reads from storage come back through an
 * InternalStorage.OnReadComplete callback. A url-to-filename map is kept in the default
 * SharedPreferences as a JSON object. It is loaded lazily and written back by writeUrlFilenameMap.
 */
package com.zoho.sheet.android.graphite

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.preference.PreferenceManager
import android.util.LruCache
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

/**
 * Caches network images in memory and in internal storage
 */
class NetworkCache(
    context: Context,
    internalStorage: InternalStorage
) {

    /**
     * Keys are urls as given. The limit is counted in bytes through sizeOf.
     */
    private val memoryCache: LruCache<String, Bitmap>
    var context: Context
    /**
     * This stays null until writeUrlFilenameMap first loads it from preferences.
     */
    private var urlfilename: HashMap<String, String>? = null
    var internalStorage: InternalStorage

    companion object {
        const val PREF_KEY_URL_FILENAME_MAP = "NC_url_filename_map"
        const val IMAGE_FILE_NAME_PREFIX = "ZS_IMG"
    }

    init {
        val memoryClassBytes =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass
        // memoryClass is in megabytes. For example, 128 becomes 134,217,728 bytes, so the cap is
        // 33,554,432.
        val totalMemory = memoryClassBytes * 1024 * 1024
        memoryCache = object : LruCache<String, Bitmap>(totalMemory / 4) {
            private val maxMemoryInBytes = totalMemory
            override fun sizeOf(key: String?, value: Bitmap): Int {
                return value.byteCount
            }
        }
        this.internalStorage = internalStorage
        // Keeping the application context avoids holding a shorter-lived context, such as an
        // Activity, for the cache's lifetime.
        this.context = context.applicationContext
    }

    private fun initUrlFilenameMap() {
        urlfilename = HashMap()
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // The "{}" default gives an empty map on first use. Malformed JSON is caught, which keeps
        // any pairs read before the failure.
        val innerJson = pref.getString(PREF_KEY_URL_FILENAME_MAP, "{}")
        try {
            val jsonObject = JSONObject(innerJson)
            val jsonObjectKeys: Iterator<*> = jsonObject.keys()
            while (jsonObjectKeys.hasNext()) {
                val key = jsonObjectKeys.next() as String
                val value = jsonObject.getString(key)
                urlfilename!![key] = value
            }
        } catch (e: JSONException) {
            e.message
        }
    }

    fun deleteFileFromInternalStorage(filename: String?) {
        // A null filename throws NullPointerException here.
        internalStorage.delete(filename!!)
    }

    /**
     * Returns the bitmap cached in memory for the url, or null.
     */
    fun getBitmap(url: String?): Bitmap? {
        return if (url != null) {
            memoryCache[url]
        } else {
            null
        }
    }

    /**
     * Reads the image stored for the url from internal storage and passes it to onReadComplete
     */
    fun getFromInternalStorage(
        url: String?,
        reqwidth: Int,
        reqheight: Int,
        onReadComplete: InternalStorage.OnReadComplete
    ) {
        try {
            // This uses the same encoding as storeInInternalStorage, so a read finds the file that
            // was stored. For example, "a b/c" becomes "a+b%2Fc".
            val encodedUrl =
                URLEncoder.encode(url, "UTF-8")
            if (encodedUrl == null) {
                onReadComplete.onRead(null)
                return
            }
            internalStorage.read(encodedUrl, reqwidth, reqheight, onReadComplete)
        } catch (e: UnsupportedEncodingException) {
            e.message
            // The callback still fires with null on failure, so the caller is never left waiting.
            onReadComplete.onRead(null)
        }
    }

    /**
     * Because sizeOf is overridden, this is the total bytes held, not the number of bitmaps.
     */
    fun size(): Int {
        return memoryCache.size()
    }

    /**
     * Store the image in internal storage.
     * Use getFromInternalStorage(url)
     * @return filename with which the bitmap is stored
     */
    fun storeInInternalStorage(url: String?, id: Long, bytes: ByteArray?): String? {
        try {
            val encodedUrl =
                URLEncoder.encode(url, "UTF-8")
            internalStorage.store(encodedUrl, bytes)
            // The encoded url is the filename. Null is returned only if encoding fails.
            return encodedUrl
        } catch (e: UnsupportedEncodingException) {
        }
        return null
    }

    /**
     * Stores the image in memory cache. Use getBitmap(url)
     * Use storeInInternalStorage(url, id, bytes) for internal storage
     */
    fun storeInMemory(url: String, id: Long, image: Bitmap) {
        // An existing entry for the same url is replaced, and older entries may be evicted to stay
        // under the byte cap.
        memoryCache.put(url, image)
    }

    /**
     * Writes the map used to store the image filename from url to internal SharedPreference
     */
    fun writeUrlFilenameMap() {
        // Loading the saved map first keeps the entries already stored when it is written back.
        if (urlfilename == null) initUrlFilenameMap()
        val edit = PreferenceManager.getDefaultSharedPreferences(context).edit()
        val jsonObject = JSONObject()
        try {
            for ((key, value) in urlfilename!!) {
                jsonObject.put(key, value)
            }
        } catch (e: JSONException) {
            e.message
        }
        edit.putString(PREF_KEY_URL_FILENAME_MAP, jsonObject.toString())
        // apply commits asynchronously, so a read right afterwards in another process may not see
        // the change yet.
        edit.apply()
    }
}
