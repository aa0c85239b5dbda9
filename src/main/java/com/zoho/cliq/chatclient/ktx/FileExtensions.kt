/*
 * Resolves a file's MIME type from its extension and builds a Uri for the file.
 */
package com.zoho.cliq.chatclient.ktx

import android.content.Context
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.zoho.cliq.chatclient.CliqSdk
import java.io.File

val File.mimeType: String
    get() {
        val ext = this.extension
        // Unknown or missing extensions fall back to the generic binary type.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
    }

fun File.obtainUri(context: Context): Uri? {
    // From Android N the Uri comes from the FileProvider at the package name plus ".provider";
    // older versions use a plain file Uri.
    val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(
            context,
            CliqSdk.getAppContext().packageName + ".provider",
            this
        )
    } else {
        Uri.fromFile(this)
    }
    return uri
}
