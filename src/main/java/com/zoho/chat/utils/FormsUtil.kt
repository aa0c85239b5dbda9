/*
 * Opens a form screen from a bot or message output map and normalises loosely typed map values.
 * checkAndOpenForm picks the kiosk or the normal form activity from the map's "mode" value, packs
 * the user, maps and chat id into extras, and starts it for a result. The two helpers turn a
 * HashMap or Hashtable into a HashMap and differ only in the fallback for other input: an empty
 * map or null.
 */
package com.zoho.chat.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zoho.chat.kiosk.presentation.activity.KioskActivity
import com.zoho.chat.ui.FormsActivity
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.HashMap
import java.util.Hashtable

object FormsUtil {

    @JvmStatic
    fun checkAndOpenForm(
        cliqUser: CliqUser,
        activity: Activity,
        chatId: String?,
        messageSourceMap: HashMap<*, *>?,
        outputMap: HashMap<*, *>?
    ) {

        // Only the exact value "kiosk" opens KioskActivity; any other mode value opens
        // FormsActivity.
        val mode = ZCUtil.getString(outputMap?.get("mode"))

        // Decide target activity
        val intent = if (mode == "kiosk") {
            Intent(activity, KioskActivity::class.java)
        } else {
            Intent(activity, FormsActivity::class.java)
        }

        val data = Bundle().apply {
            putString("currentuser", cliqUser.zuid)
            putSerializable("output", outputMap)
            putSerializable("message_source", messageSourceMap)
            // The output and message_source extras are always put, even when null, while chid is
            // added only for a non-empty id.
            if (!chatId.isNullOrEmpty()) {
                putString("chid", chatId)
            }
        }

        intent.putExtras(data)
        // The result comes back to this activity's onActivityResult with request code 106.
        activity.startActivityForResult(
            intent,
            106
        )
    }

    @JvmStatic
    fun getMapFromObject(source: Any?): HashMap<*, *>? {

        // A HashMap is returned as the same instance through an unchecked cast. A Hashtable is
        // turned into a string by HttpDataWraper and parsed back into a new map, and any other
        // input, null included, gives a new empty map.
        val map: HashMap<Any, Any> = when (source) {
            is HashMap<*, *> -> source as HashMap<Any, Any>

            is Hashtable<*, *> -> {
                HttpDataWraper.getMap(HttpDataWraper.getString(source))
                        as HashMap<Any, Any>
            }

            else -> hashMapOf()
        }

        return map
    }

    @JvmStatic
    fun getOutputMap(output: Any?): HashMap<*, *>? {

        // Same conversion as getMapFromObject, but input that is neither map type, null included,
        // yields null instead of an empty map.
        val map: HashMap<Any, Any>? = when (output) {
            is HashMap<*, *> -> output as HashMap<Any, Any>

            is Hashtable<*, *> -> {
                HttpDataWraper.getMap(HttpDataWraper.getString(output))
                        as HashMap<Any, Any>
            }

            else -> null
        }

        return map
    }
}
