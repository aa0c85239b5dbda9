/*
 * Loads the icon set definitions from the app's bundled iconset.json and hands them to the shared
 * icon set style holder. parseJson starts a coroutine on the main dispatcher and does the asset
 * read and JSON parse on the IO dispatcher. It then returns to the main thread to pass the result
 * to SpreadsheetHolder's iconSetStyleHolder. isJsonParsed is set only after a successful parse, so
 * a failed read leaves later calls free to try again.
 */
package com.zoho.sheet.android.reader.model

import android.content.Context
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import java.io.InputStream
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class IconSetParser(val context: Context) {
    /**
     * Created on the first parseJson call; since it uses the main dispatcher, the holder update
     * after the IO block runs on the main thread.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }
    var iconsetObj: JSONObject? = null
    var isJsonParsed: Boolean = false
    fun isIconSetJsonParsed(): Boolean {
        return isJsonParsed
    }
    // Reads iconset.json from the assets on the IO dispatcher, then refreshes the icon set styles
    fun parseJson() {
        if (!isJsonParsed) {
            coroutineScope.launch {
                withContext(Dispatchers.IO) {
                    var inputStream: InputStream? = null
                    try {
                        inputStream = context.assets.open("iconset.json")
                        val size = inputStream.available()
                        val buffer = ByteArray(size)
                        inputStream.read(buffer)
                        val json = String(buffer, Charset.forName("UTF-8"))
                        iconsetObj = JSONObject(json)
                        isJsonParsed = true
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    } finally {
                        try {
                            inputStream?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Runs even when parsing failed; iconsetObj is then null or the earlier object,
                // and the holder ignores null.
                SpreadsheetHolder.getInstance().iconSetStyleHolder.updateListFromJson(iconsetObj)
            }
        }
    }
}
