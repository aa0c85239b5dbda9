/*
 * Reads an asset file in one read call, with a buffer sized by the stream's available count, and
 * decodes the bytes as UTF-8.
 */
package com.zoho.emoji.extensions

import android.content.Context
import java.nio.charset.StandardCharsets

fun Context.getJsonFromAssets(fileName: String): String {
    val inputStream = assets.open(fileName)
    val buffer = ByteArray(inputStream.available())
    inputStream.read(buffer)
    inputStream.close()
    return String(buffer, StandardCharsets.UTF_8)
}
