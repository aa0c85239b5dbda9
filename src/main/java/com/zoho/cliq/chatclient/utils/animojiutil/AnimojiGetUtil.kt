/*
 * Syncs the smiley catalogue with the server and fills gaps in the local image cache. run gets an
 * OAuth token and, in the callback, requests api/v1/smileys with the stored version. If the server
 * reports a different version, it rebuilds the key pattern and the key-to-details map. It also
 * deletes cached images for keys that were dropped or renamed, commits everything to the user's
 * preferences, and refreshes AnimojiHandler's map. After any 200 response processed without error,
 * it reads the saved map back and submits an AnimojiDownloadUtil to pool for each 48, 72 and webp
 * image not yet on disk.
 */
package com.zoho.cliq.chatclient.utils.animojiutil

import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.BlockingLifoQueue
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Hashtable
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

@StabilityInferred(parameters = 0)
class AnimojiGetUtil(private val cliqUser: CliqUser) : Thread() {
    /**
     * Keeps 5 core threads and up to 10 in total; threads above the core count end after 10
     * seconds idle.
     */
    var pool: ThreadPoolExecutor = ThreadPoolExecutor(
        5,
        10,
        10L, TimeUnit.SECONDS,
        BlockingLifoQueue()
    )

    /**
     * Compares canonical paths and deletes only when the target lies strictly inside the folder,
     * so a name like "../x" is skipped. A null name is turned into the string "null".
     */
    private fun deleteSmileyFile(folder: String, name: String?) {
        val base = File("${ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser)}", folder).canonicalFile
        val target = File(base, name.toString()).canonicalFile
        if (target.path.startsWith(base.path + File.separator)) {
            ImageUtils.INSTANCE.fileCache.deleteFiles(cliqUser, "$folder/$name")
        }
    }

    /**
     * All work runs in the token callback. onError is empty, so a token failure means no catalogue
     * sync and no downloads.
     */
    override fun run() {
        IAMOAUTH2Util.getToken(cliqUser, object : IAMOAUTH2Util.Listener {
            override fun onError() {}

            override fun onComplete(iamOauthToken: String) {
                val sp: SharedPreferences
                try {
                    // Preferences are per user, keyed by zuid.
                    sp = CommonUtil.getMySharedPreference(cliqUser.zuid)
                    val animojiVersion =
                        AnimojiHandler.getInstance()!!.getAnimojiVersion()
                    // For a stored version "3", the request ends with "api/v1/smileys?version=3".
                    val getUrl =
                        URLConstants.getResolvedUrl(
                            cliqUser,
                            "api/v1/smileys"
                        ) + "?version=" + animojiVersion

                    val conn: HttpsURLConnection = ChatServiceUtil.getURLConnection(
                        cliqUser,
                        getUrl, iamOauthToken
                    )
                    conn.setRequestProperty(
                        "Content-Type",
                        "application/json;charset=utf-8"
                    )
                    conn.connectTimeout = 30000
                    conn.readTimeout = 30000
                    conn.instanceFollowRedirects = true

                    // This return leaves onComplete, so a non-200 response also skips the download
                    // pass below.
                    if (conn.responseCode != HttpsURLConnection.HTTP_OK) return

                    val reader = BufferedReader(
                        InputStreamReader(
                            conn.inputStream,
                            Charsets.UTF_8
                        )
                    )
                    val responseValues = reader.readText()
                    // A blank body skips the catalogue update but still reaches the download pass,
                    // which then uses the previously saved data.
                    if (responseValues.trim().isNotEmpty()) {

                        val objResponse =
                            HttpDataWraper.getObject(responseValues) as Hashtable<*, *>
                        val objData = objResponse["data"] as Hashtable<*, *>
                        val version = objData["version"] as String?

                        if (version != null) {
                            // An equal version means the saved catalogue is current, so only the
                            // download pass runs.
                            if (version != animojiVersion) {
                                // The new version is stored before the catalogue is parsed and
                                // saved, so it stays recorded even if a later step throws.
                                AnimojiHandler.getInstance()?.putAnimojiVersion(version)

                                val smileys = objData["smileys"] as Hashtable<*, *>?
                                val relativeUrl = objData["relativeurl"] as String?
                                val baseUrl = objData["baseurl"] as String?

                                val patternParts = StringBuilder()
                                val quickAccessSmileys = Hashtable<String, Hashtable<*, *>>()
                                // smileys maps each group to a list of entries, and each entry
                                // needs a "key" string. A key that appears in two groups is
                                // appended to the pattern twice, and the later entry wins in the
                                // map.
                                for ((_, value) in smileys!!) {
                                    val valueSmiley = value as ArrayList<*>
                                    for (`object` in valueSmiley) {
                                        val hashtableObj = `object` as Hashtable<*, *>
                                        val key = hashtableObj["key"] as String
                                        patternParts.append(":").append(key).append("!:,")
                                        quickAccessSmileys[key] = hashtableObj
                                    }
                                }

                                // The trailing comma is cut, so keys "a" and "b" give ":a!:,:b!:".
                                // With no smileys, lastIndexOf returns -1 and substring throws;
                                // the outer catch then ends the callback before anything is saved.
                                val patternString = patternParts.substring(
                                    0,
                                    patternParts.lastIndexOf(",")
                                )
                                try {
                                    // The previously saved map is compared with the new one so
                                    // that stale cached images can be removed.
                                    val quickAccess = sp.getString("animoji_quick_access", null)
                                    if (quickAccess != null) {
                                        val oldQuickAccess =
                                            HttpDataWraper.getObject(quickAccess) as Hashtable<*, *>

                                        for ((smileyKey, smileyFileName) in oldQuickAccess) {
                                            val key = smileyKey as String
                                            val fileName =
                                                (smileyFileName as Hashtable<*, *>)["filename"] as String?

                                            if (!quickAccessSmileys.containsKey(key)) {
                                                // The key is gone from the catalogue, so its 48 and
                                                // 72 images and its key-named webp are deleted.
                                                deleteSmileyFile("smileys/48", fileName)
                                                deleteSmileyFile("smileys/72", fileName)
                                                deleteSmileyFile("smileys/72", "$smileyKey.webp")
                                            } else {
                                                val newQuickAccessObj =
                                                    quickAccessSmileys[key]
                                                val newFileName =
                                                    newQuickAccessObj!!["filename"] as String?
                                                if (newFileName != null && newFileName != fileName) {
                                                    deleteSmileyFile("smileys/48", fileName)
                                                    deleteSmileyFile("smileys/72", fileName)
                                                    deleteSmileyFile("smileys/72", "$smileyKey.webp")
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A cleanup failure is only logged, and saving the new
                                    // catalogue still goes ahead.
                                    Log.getStackTraceString(e)
                                }

                                try {
                                    val edit = sp.edit()
                                    // The maps are stored with toString() and parsed back with
                                    // HttpDataWraper.getObject in the download pass.
                                    edit.putString("animoji_smileys", smileys.toString())
                                    edit.putString("animoji_pattern", patternString)
                                    edit.putString(
                                        "animoji_quick_access",
                                        quickAccessSmileys.toString()
                                    )
                                    edit.putInt("animoji_total", quickAccessSmileys.size)
                                    // The two parts are joined directly, so a missing part becomes
                                    // the text "null" in the URL.
                                    edit.putString("animoji_url", baseUrl + relativeUrl)
                                    // commit() writes synchronously, so the reads in the download
                                    // pass see the new values.
                                    edit.commit()
                                    AnimojiHandler.getInstance()?.setAnimojiMap()
                                } catch (e: Exception) {
                                    Log.getStackTraceString(e)
                                    return
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    return
                }

                // Download any smiley images that are missing from the cache
                try {
                    // Reached after every 200 response processed without error, whether or not the
                    // version changed.
                    SmileyParser.getInstance().updateBuildPattern()
                    val qAccess = HttpDataWraper.getObject(
                        sp.getString(
                            "animoji_quick_access",
                            null
                        )
                    ) as Hashtable<*, *>?
                    if (qAccess != null) {
                        val animojiUrl = sp.getString("animoji_url", null)
                        for (S in qAccess) {
                            val smileyDetails = S.value as Hashtable<*, *>
                            val key: String? =
                                ZCUtil.getString(
                                    smileyDetails["key"],
                                    null
                                )
                            val fileName =
                                (smileyDetails["filename"] as String?)
                            // A missing or empty key means no webp is looked for or fetched for
                            // that entry.
                            val isNullOrEmptyKey = key == null || key.isEmpty()

                            // For key "smile", the webp is smileys/72/smile.webp. This matches the
                            // name that the cleanup above deletes.
                            val key72Webp: String? =
                                if (isNullOrEmptyKey) null else "$key.webp"
                            val file48 = "smileys/48/$fileName"
                            val file72Path = "smileys/72/$fileName"
                            val is72NullOrEmpty =
                                key72Webp == null || key72Webp.isEmpty()
                            val file72WebpPath: String? =
                                if (is72NullOrEmpty) null else "smileys/72/$key72Webp"

                            if (!ImageUtils.INSTANCE.fileCache.isFileExists(
                                    cliqUser,
                                    file48
                                )
                            ) {
                                // A missing file name or URL throws here. The catch at the end
                                // then stops the pass for all remaining entries.
                                val animojiDownload = AnimojiDownloadUtil(
                                    cliqUser, "48",
                                    fileName!!, animojiUrl!!
                                )
                                // The thread object is used only as a Runnable: a pool thread runs
                                // its run(), and start() is never called.
                                pool.submit(animojiDownload)
                            }

                            if (!ImageUtils.INSTANCE.fileCache.isFileExists(
                                    cliqUser,
                                    file72Path
                                )
                            ) {
                                val animojiDownload = AnimojiDownloadUtil(
                                    cliqUser, "72",
                                    fileName!!, animojiUrl!!
                                )
                                pool.submit(animojiDownload)
                            }
                            if (!is72NullOrEmpty
                                && file72WebpPath != null && !file72WebpPath.isEmpty()
                                && !ImageUtils.INSTANCE.fileCache.isFileExists(
                                    cliqUser,
                                    file72WebpPath
                                )
                            ) {
                                // The webp is saved in the 72 folder under the key's name, not
                                // under the entry's file name.
                                val animojiDownload = AnimojiDownloadUtil(
                                    cliqUser, "72", key72Webp!!, animojiUrl!!
                                )
                                pool.submit(animojiDownload)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        })
    }
}
