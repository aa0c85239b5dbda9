package com.zoho.chat.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

fun Uri.getFile(
    context: Context,
    cliqUser: CliqUser,
    fileSizeLimit: Long = Long.MAX_VALUE,
    onFileSizeLimitExceeded: () -> Unit = {},
    onInvalidFileSelected: () -> Unit = {}
): File? {
    try {
        var fileName: String? = FileUtil.getValidFileURL(ChatServiceUtil.getFileName(this))
        var mimeType: String? = FileUtil.getMimeType(context, this)
        var output: File? = null
        var finalPath: String? = null
        // A usable name has parentheses removed and spaces and colons turned into underscores,
        // e.g. "my (1):a.png" becomes "my_1_a.png".
        if (fileName != null && fileName.trim { it <= ' ' }.isNotEmpty()) {
            fileName = fileName.replace(Regex("\\("), "")
            fileName = fileName.replace(Regex("\\)"), "").replace(" ", "_").replace(":", "_")
        } else {
            // Without a name, the fileName query parameter is used, and its MIME type fills in a
            // missing one.
            val filenameuri = this.getQueryParameter("fileName")
            if (filenameuri != null) {
                // split always yields at least one element, so the last path segment is kept, e.g.
                // "docs/b.txt" gives "b.txt".
                val fileIndex = filenameuri.split("/".toRegex()).toTypedArray()
                if (mimeType == null) {
                    mimeType = this.getQueryParameter("mimeType")
                }
                if (fileIndex.size == 1) {
                    fileName = fileIndex[0]
                } else if (fileIndex.size > 1) {
                    fileName = fileIndex[fileIndex.size - 1]
                }
                // The subtype is appended as an extension only when text follows the slash, e.g.
                // "image/png" turns "photo" into "photo.png"; "image/" adds nothing.
                if (mimeType != null && mimeType.contains("/") && mimeType.indexOf("/") < mimeType.length - 1) {
                    val extension = mimeType.indexOf("/")
                    fileName += "." + mimeType.substring(extension + 1)
                }
            } else {
                // With neither source, a timestamp name with no extension is used.
                fileName = "file_" + System.currentTimeMillis()
            }
        }
        // Images are stored on the SD card, any other file goes to the cache
        if (mimeType != null && (mimeType.lowercase().contains("image") ||
                    mimeType.lowercase().contains("jpg") ||
                    mimeType.lowercase().contains("jpeg") ||
                    mimeType.lowercase().contains("gif") ||
                    mimeType.lowercase().contains("png"))
        ) {
            // The type test matches substrings of the lowercased MIME type, so any type containing
            // "image", "jpg", "jpeg", "gif" or "png" takes this branch. A null stream makes !!
            // throw, which the catch turns into a null result.
            val inputStream = getInputStream(context)!!
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // available() is the byte count readable without blocking and stands in for the file
            // size here: 0 counts as an invalid file, anything above fileSizeLimit as too large.
            val available = inputStream.available()
            // The range is inclusive: with a limit of 1000, 1000 bytes are accepted and 1001 are
            // rejected.
            return if (available in 1..fileSizeLimit) {
                output = File(ImageUtils.INSTANCE.putImageInSdcard(cliqUser, fileName, inputStream))
                inputStream.close()

                output
            } else {
                // The stream is closed before reporting, and exactly one callback runs.
                inputStream.close()
                if (available <= 0) {
                    onInvalidFileSelected()
                } else {
                    onFileSizeLimitExceeded()
                }
                null
            }
        } else {
            val inputStream = getInputStream(context)!!
            val available = inputStream.available()
            return if (available in 1..fileSizeLimit) {
                // available() is read again and passed as the length for the cache copy.
                finalPath = ImageUtils.INSTANCE.putFileinCache(
                    cliqUser,
                    inputStream,
                    fileName,
                    inputStream.available()
                )
                inputStream.close()
                output = File(finalPath)
                output

            } else {
                inputStream.close()
                // Same outcome as the image branch, with the checks in the opposite order.
                if (available > 0) {
                    onFileSizeLimitExceeded()
                } else {
                    onInvalidFileSelected()
                }
                null
            }
        }
    } catch (ex: Exception) {
        // Any exception, such as a missing file or a null stream, ends in the null return below.
        Log.getStackTraceString(ex)
    }
    return null
}

/**
 * The ContentResolver may return null for a content Uri; any other Uri is opened by its path and
 * throws FileNotFoundException if nothing is there.
 */
@Throws(FileNotFoundException::class)
fun Uri.getInputStream(context: Context):InputStream?{
    val url = this.toString()
    return if(url.startsWith("content://")){
        context.contentResolver.openInputStream(this)
    }else{
        FileInputStream(this.path)
    }
}
