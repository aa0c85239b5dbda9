/*
 * Turns a content Uri into a local file path, trying three sources in order. First getFile copies
 * the Uri's stream into app storage through ImageUtils. Then the DATA column is read for the Uri
 * itself, then from the external Files table by the id after the last ':' of the Uri path. getFile
 * works out a file name and picks the image or cache store from the MIME type, but only when the
 * stream is within the size limit. Each cursor helper closes its cursor in finally, and exceptions
 * caught here end as null.
 */
package com.zoho.cliq.chatclient.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

object FileUtilKt {

    fun getActualFileUri(context: Context, fileSizeLimit: Long, cliqUser: CliqUser, uri: Uri) : String?
    {
        try {
            val file = getFile(context, cliqUser, fileSizeLimit, uri)
            // Each fallback runs only when the one before it gives null. For example, a path
            // "/document/image:1234" gives the id "1234". A null path returns null straight away.
            return file?.absolutePath?.toString() ?: getFileActualFromUri(context, uri)
                ?: getFileDataFromUri(context, uri.path?.split(":")?.last() ?: return null)
        } catch (e: Exception) {
            // The stack trace string is built and then thrown away, so any failure on any route
            // ends as a null result.
            Log.getStackTraceString(e)
            return null
        }
    }

    fun getFile(
        context: Context,
        cliqUser: CliqUser,
        fileSizeLimit: Long,
        uriString: Uri?
    ): File? {
        if (uriString != null) {
            try {
                // Whatever name comes back is only kept if it has visible characters. The trim
                // drops every character at or below a space, so a name made only of control
                // characters or spaces counts as blank.
                var fileName = FileUtil.getValidFileURL(ChatServiceUtil.getFileName(uriString))
                var fileType = FileUtil.getMimeType(context, uriString)
                fileName = if (fileName == null || fileName.trim { it <= ' ' }.isEmpty()) {
                    uriString.getQueryParameter("fileName")
                        ?.let {
                            // Only the last segment of the fileName query parameter is used, so
                            // "docs/report" becomes "report".
                            val names = it.split("/")
                            fileType = fileType ?: uriString.getQueryParameter("mimeType")
                            val targetname = when {
                                names.size == 1 -> {
                                    names[0]
                                }
                                names.size > 1 -> {
                                    names[names.size - 1]
                                }
                                else -> {
                                    null
                                }
                            }
                            // The MIME subtype becomes the extension, so "report" with
                            // "application/pdf" gives "report.pdf". A type that ends in '/' adds
                            // no extension.
                            if (fileType != null && fileType.contains("/") && fileType.indexOf("/") < fileType.length - 1) {
                                targetname?.plus(".${fileType.substring(fileType.indexOf("/") + 1)}")
                            } else {
                                targetname
                            }
                        } ?: "file_${System.currentTimeMillis()}"
                } else {
                    // For example, "My File (1).pdf" becomes "My_File_1.pdf".
                    fileName.replace("(", "").replace(")", "").replace(" ", "_").replace(":", "_")
                }
                // This is a substring match on the lowercased type. "image/png" matches through
                // "png", while "image/webp" matches none of these and goes to the cache branch.
                if (fileType?.lowercase()?.contains("img") == true
                    || fileType?.lowercase()?.contains("jpg") == true
                    || fileType?.lowercase()?.contains("jpeg") == true
                    || fileType?.lowercase()?.contains("gif") == true
                    || fileType?.lowercase()?.contains("png") == true
                ) {
                    val stream = getStream(context, uriString)
                    val opts = BitmapFactory.Options()
                    opts.inJustDecodeBounds = true
                    opts.inPreferredConfig = Bitmap.Config.ARGB_4444
                    // The limit is checked against available(), which is the byte count the stream
                    // reports it can read without blocking. A rejected stream is closed here.
                    return if (stream != null && stream.available() <= fileSizeLimit) File(
                        ImageUtils.INSTANCE.putImageInSdcard(
                            cliqUser,
                            fileName ?: "",
                            stream
                        )
                    ) else {
                        stream?.close()
                        null
                    }
                } else {
                    val stream = getStream(context, uriString)

                    // The same available() value is used both for the limit check and as the size
                    // argument to putFileinCache.
                    return if (stream != null && stream.available() <= fileSizeLimit) File(
                        ImageUtils.INSTANCE.putFileinCache(
                            cliqUser,
                            stream,
                            fileName,
                            stream.available()
                        )
                    ) else {
                        stream?.close()
                        null
                    }

                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
        return null
    }

    /**
     * This returns the DATA value of the first row, or null when the query gives no cursor or no
     * rows. A missing column makes getColumnIndexOrThrow throw, and the cursor is still closed.
     */
    fun getFileActualFromUri(context: Context, uri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(uri, proj, null, null, null)
            val column_index = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (cursor?.moveToFirst() == true) {
                column_index?.let { cursor?.getString(it) }
            } else null
        } finally {
            cursor?.close()
        }
    }

    fun getFileDataFromUri(context: Context, id: String): String? {
        var cursor: Cursor? = null
        return try {
            val path: Uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA
            )
            // The selection binds the single id into "(_id IN (?))", so at most the matching row
            // comes back.
            cursor = context.contentResolver.query(
                path,
                projection,
                "(" + MediaStore.Files.FileColumns._ID +
                        " IN (?))", arrayOf(id),
                null
            )
            // A null cursor returns null here, and the finally block still runs.
            val columnIndex: Int =
                cursor?.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA) ?: return null
            return if (cursor?.moveToNext() == true) {
                cursor.getString(columnIndex)
            } else null
        } finally {
            cursor?.close()
        }
    }

    /**
     * This reads the SIZE column of the first row as a string, using the same null rules as
     * getFileActualFromUri.
     */
    fun getFileSizeFromUri(context: Context, uri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.SIZE)
            // Querying data from database
            cursor = context.contentResolver.query(uri, proj, null, null, null)
            val column_index = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            if (cursor?.moveToFirst() == true) {
                column_index?.let { cursor?.getString(it) }
            } else null
        } finally {
            cursor?.close()
        }
    }

    @Throws(FileNotFoundException::class)
    fun getStream(context: Context, path: Uri?): InputStream? {
        val contentResolver = context.contentResolver
        // A null Uri throws NullPointerException here. The content resolver's openInputStream can
        // throw FileNotFoundException, which is declared above.
        return contentResolver.openInputStream(path!!)
    }
}
