/*
 * Downloads one smiley image on its own thread and saves it as a PNG in the user's file cache. run
 * blocks on a Volley request for the bitmap, creates the quality folder and the target file, then
 * compresses the bitmap into that file. Any failure is logged and stops the thread, and a failed
 * write deletes the file it created.
 */
package com.zoho.cliq.chatclient.utils.animojiutil

import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.RequestFuture
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.VolleyController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@StabilityInferred(parameters = 0)
class AnimojiDownloadUtil(
    private val cliqUser: CliqUser,
    private val mQuality: String,
    private val mFileName: String,
    private var mURL: String
) : Thread() {

    override fun run() {
        // The future is passed as both the success and the error listener, so get() below returns
        // the bitmap or throws the request's error.
        val future = RequestFuture.newFuture<Bitmap>()
        // No slash is added between mURL and mQuality, so a base ending in "/" plus "48" and
        // "a.png" gives ".../48/a.png". A max width and height of 0 decode the image at full size.
        val request = ImageRequest(
            "$mURL$mQuality/$mFileName",
            future, 0, 0, ImageView.ScaleType.CENTER, null, future
        )
        // With -1 as the maximum retry count, the policy never retries.
        request.setRetryPolicy(DefaultRetryPolicy(0, -1, 1.0f))
        VolleyController.getInstance()?.addToRequestQueue(request)
        var responseBitmap: Bitmap?
        try {
            responseBitmap = future.get()
        } catch (je: Exception) {
            Log.getStackTraceString(je)
            return
        }
        val file: File
        try {
            val dir = "${ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser)}/smileys/$mQuality"
            val dialogIcon = File(dir)
            if (!dialogIcon.exists()) {
                dialogIcon.mkdirs()
            }
            file = File(dialogIcon, mFileName)
            // Rejects names that resolve outside the quality folder, such as "../x.png", so writes
            // stay inside smileys/<quality>.
            if (!file.canonicalPath.startsWith(dialogIcon.canonicalPath + File.separator)) {
                return
            }
            // An existing file is left in place here; the stream below truncates it.
            file.createNewFile()
        } catch (ee: Exception) {
            Log.getStackTraceString(ee)
            return
        }
        var file_save: FileOutputStream? = null
        try {
            // Built from the same parts as file, so it opens the file checked above.
            file_save = FileOutputStream(
                "${ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser)}" +
                        "/smileys/$mQuality/$mFileName"
            )
            // The quality value has no effect for lossless PNG. A null bitmap writes nothing and
            // leaves the empty file behind.
            responseBitmap?.compress(Bitmap.CompressFormat.PNG, 100, file_save)
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
            // Removing the partial file means AnimojiGetUtil's isFileExists check will not treat
            // it as cached.
            file.delete()
        } finally {
            try {
                file_save?.close()
            } catch (e: IOException) {
                Log.getStackTraceString(e)
            }
        }
    }
}
