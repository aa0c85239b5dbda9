/*
 * An Android service that uploads the user's group-call log file to a URL passed in the start
 * intent. onStartCommand saves the intent and starts a thread that asks getOauth for a token for
 * the "currentUser" extra. On success it sets oAuth and filename, deletes an oversized log, and
 * calls callFeedback. callFeedback goes through executefeed and httpConnectionExecutefeed, which
 * zips the log, posts it as multipart form data and reads the reply. The parsed reply lands in the
 * shared response field, and an empty "Response" value causes the log to be deleted. oAuth and
 * filename must be set before callFeedback runs, and the service stops itself after the upload
 * attempt or a token failure.
 */
package com.zoho.chat.zohocalls

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.StrictMode
import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.cliq.avlibrary.callbacks.OauthTokenListener
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.PackageManagerUtil
import com.zoho.cliq.chatclient.utils.ZCUtil

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.math.min

import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class ZohoCallUploadLogsFile : Service() {
    /**
     * Chunk size in bytes used by zip for both reading and writing.
     */
    private val BUFFER = 100
    /**
     * Saved by onStartCommand so the worker thread can read its extras.
     */
    var myintent: Intent? = null
    /**
     * Log file to upload; callFeedback dereferences it with !!, so it must be assigned first.
     */
    var filename: File? = null
    /**
     * Shared across uploads: a JSON body replaces it, while other text is added under "Response".
     */
    var response: JSONObject = JSONObject()
    /**
     * Authorization header value; null after a token failure.
     */
    var oAuth: String? = null

    /**
     * Returns the response body, null when no stream was obtained, or "" when reading the body
     * throws.
     */
    private fun executefeed(
        feedbackUrl: String,
        filename: File,
        currentUser: String?
    ): String? {
        val isl = httpConnectionExecutefeed(feedbackUrl, filename, currentUser) ?: return null
        return try {
            isl.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            ""
        }
    }

    /**
     * currentUser must be non-null, because the !! throws before the try block. The zip is written
     * to android.zip in the user's log directory, replacing any earlier one.
     */
    private fun httpConnectionExecutefeed(
        feedbackUrl: String,
        filename: File,
        currentUser: String?
    ): InputStream? {
        val filenames = ArrayList<String>()
        filenames.add(filename.absolutePath)
        val fdata = FileInputStream(zip(filenames.toTypedArray(), "${getFilesDir(currentUser!!)}/android.zip")!!)
        try {
            val id = Build.VERSION.SDK_INT
            // Uses reflection to find the VERSION_CODES constant whose value equals SDK_INT (33
            // gives "TIRAMISU") and takes the first match returned. If none matches, it falls back
            // to the number.
            val codename = Build.VERSION_CODES::class.java.fields.firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == id }?.name ?: id.toString()
            // For example, "brand-model-33-TIRAMISU".
            val sdkVersion = "${Build.BRAND}-${Build.MODEL}-$id-$codename"
            val sUrl = URL(feedbackUrl)
            var huc: HttpURLConnection? = null

            huc = sUrl.openConnection() as HttpURLConnection
            huc.doInput = true
            huc.doOutput = true
            huc.useCaches = false
            huc.requestMethod = "POST"
            huc.setRequestProperty(
                "User-Agent", "ExampleChat/v" + PackageManagerUtil.getVersionName() +
                        "/ZohoVideoAVLibV2/0.2($sdkVersion)"
            )
            huc.setRequestProperty("Connection", "Keep-Alive")
            huc.setRequestProperty("ENCTYPE", "multipart/form-data")
            // The boundary "*****" must match the delimiters written below: "--*****" opens the
            // part and "--*****--" closes the body.
            huc.setRequestProperty("Content-Type", "multipart/form-data; boundary=*****")
            huc.addRequestProperty("Authorization", oAuth)
            IAMTokenUtil.setCustomRequestHeaders(huc)
            val boundary = "--*****\r\n"
            val output = DataOutputStream(huc.outputStream)
            output.writeBytes(boundary)

            run {
                // The blank line separates the part's headers from the file bytes.
                output.writeBytes("Content-Disposition: form-data; name=\"logfile\";filename=\"android\"\r\n\r\n")
                // The buffer is sized once, at up to 3072 bytes. A 5000-byte zip is read as 3072
                // bytes, then 1928 bytes, then a zero-length read that returns 0 and ends the
                // loop. An empty zip writes nothing.
                var bufferSize = min(fdata.available(), 3 * 1024)
                val buffer = ByteArray(bufferSize)
                var bytesRead = fdata.read(buffer, 0, bufferSize)
                while (bytesRead > 0) {
                    try {
                        try {
                            output.write(buffer, 0, bytesRead)
                        } catch (e: OutOfMemoryError) {
                            Log.getStackTraceString(e)
                        }
                        bufferSize = min(fdata.available(), 3 * 1024)
                        bytesRead = fdata.read(buffer, 0, bufferSize)
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                        break
                    }
                }
                // CRLF ends the file data, then the closing boundary ends the multipart body.
                output.writeBytes("\r\n")
                output.writeBytes("--*****--\r\n")
            }

            // Reading responseCode sends the request and waits for the status line.
            val responseCode = huc.responseCode
            val `is`: InputStream?
            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {//Got response successfully
                `is` = huc.inputStream
            } else {
                `is` = huc.errorStream
            }

            output.flush()

            return `is`
        } catch (pe: SSLPeerUnverifiedException) {
            Log.getStackTraceString(pe)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return null
    }

    /**
     * Skips the upload and returns response unchanged when url is null or empty. A body containing
     * "{" is parsed and replaces response; any other text, such as the empty body of a 204, is
     * stored under "Response".
     */
    fun callFeedback(url: String?, currentUser: String?): JSONObject {
        if (url != null && !"" .equals(url)) {

            val output: String? = executefeed(url, filename!!, currentUser)

            if (output != null) {
                if (output.contains("{")) {
                    try {
                        val jarr = JSONObject(output)
                        response = jarr
                    } catch (je: JSONException) {
                        Log.getStackTraceString(je)
                    }

                } else {
                    try {
                        response.put("Response", output.toString())
                    } catch (je: JSONException) {
                        Log.getStackTraceString(je)
                    }

                }
            }

            return response
        } else {
            return response
        }
    }

    /**
     * Tries three deletions in turn: the path, then the canonical path, then Context.deleteFile by
     * name, which looks only in the app's private files directory.
     */
    fun clearFile(file: File) {
        try {
            file.delete()
            if (file.exists()) {
                file.canonicalFile.delete()
                if (file.exists()) {
                    CliqSdk.appContext.deleteFile(file.name)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

    }
    /**
     * Both the log file and the uploaded zip live in this per-user directory.
     */
    fun getFilesDir(currentUserId:String):File{
        return ImageUtils.INSTANCE.fileCache.getGroupCallLogFilesDir(CommonUtil.getCurrentUser(CliqSdk.appContext,currentUserId))
    }

    fun getOAuthTokenForHeader(token: String): String? {
        return ZCUtil.getOAuthTokenForHeader(token)
    }

    /**
     * Forwards the token to onComplete and any error to onFailure.
     */
    fun getOauth(currentuserid: String?, handler: OauthTokenListener) {
        IAMOAUTH2Util.getToken(CommonUtil.getCurrentUser(CliqSdk.appContext,currentuserid),object : IAMOAUTH2Util.Listener{
            override fun onComplete(iamOauthToken: String) {
                handler.onComplete(iamOauthToken)
            }

            override fun onError() {
                handler.onFailure()
            }

        }, true)
    }

    /**
     * Returning null means the service cannot be bound; it runs only when started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    /**
     * Replaces the process-wide default uncaught-exception handler with one that only prints the
     * stack trace, and permits disk and network access on the main thread.
     */
    override fun onCreate() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        super.onCreate()
    }

    /**
     * The token request and the upload run on a new thread. START_NOT_STICKY means the system does
     * not restart the service after killing it unless intents are pending.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        myintent = intent

        object : Thread() {
            override fun run() {
                // Null when the extra is missing; the later !! then throws NullPointerException,
                // which the catch below handles.
                val currentUserId = myintent?.getStringExtra("currentUser")
                this@ZohoCallUploadLogsFile.getOauth(currentUserId,object :OauthTokenListener{
                    override fun onComplete(token: String?) {

                        oAuth = getOAuthTokenForHeader(token!!)

                        try {
                            val cacheDir = applicationContext.cacheDir
                            if (!cacheDir.exists()) {
                                cacheDir.mkdirs()
                            }
                            filename = File(getFilesDir(currentUserId!!), "ZohoGroupCall.txt")

                            // The limit is 5,000,000 bytes. A larger log is deleted before the
                            // upload, and a missing file has length 0, so it passes the check.
                            if (filename!!.length() > (5 * 1000 * 1000)) {
                                clearFile(filename!!)
                                filename = File(getFilesDir(currentUserId!!), "ZohoGroupCall.txt")
                            }
                            if (myintent != null) {
                                // A missing "requesturl" extra gives null, so callFeedback skips
                                // the upload.
                                val req_url = myintent?.getStringExtra("requesturl")
                                val jobj = callFeedback(req_url, currentUserId)
                                try {
                                    // A 204 with an empty body yields "Response" as "", and the
                                    // log is deleted. A JSON reply without "Response" throws
                                    // JSONException, which is logged, and the log is kept.
                                    if ("" == jobj.getString("Response")) {
                                        clearFile(filename!!)
                                    }
                                } catch (je: JSONException) {
                                    Log.getStackTraceString(je)
                                }

                            }
                        } catch (e: NullPointerException) {
                            Log.getStackTraceString(e)

                        } finally {
                            // Runs whether the upload succeeded, failed or hit a null value, so
                            // the service stops after each token success.
                            this@ZohoCallUploadLogsFile.stopSelf()
                        }

                    }

                    // Stops without uploading.
                    override fun onFailure() {
                        oAuth = null
                        this@ZohoCallUploadLogsFile.stopSelf()
                    }

                })
            }
        }.start()
        return START_NOT_STICKY
    }


    /**
     * Each path becomes an entry named by the text after its last "/", so "/x/y/ZohoGroupCall.txt"
     * becomes "ZohoGroupCall.txt". Two paths with the same name would make putNextEntry throw.
     * Exceptions are logged, and the File for zipFileName is returned even when writing failed.
     */
    fun zip(_files: Array<String>, zipFileName: String): File? {
        try {
            val dest = FileOutputStream(zipFileName)
            ZipOutputStream(BufferedOutputStream(dest)).use { out ->
                val data = ByteArray(BUFFER)

                for (i in _files.indices) {
                    val fi = FileInputStream(_files[i])
                    BufferedInputStream(fi, BUFFER).use { origin ->

                        val x =_files[i].lastIndexOf("/")
                        val entry = ZipEntry(_files[i].substring(x+1))
                        out.putNextEntry(entry)
                        var count = origin.read(data, 0, BUFFER)
                        while (count != -1) {
                            out.write(data, 0, count)
                            count = origin.read(data, 0, BUFFER)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return File(zipFileName)
    }
    
}
