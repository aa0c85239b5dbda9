/*
 * Sends analytics events by putting the event name, and in one overload the user's zuid, into a
 * property map. The map is turned into a string with HttpDataWraper.getString and passed to a new
 * AcknowledgementUtil, which is started at once. The three logEvent overloads differ only in how
 * the map is supplied. The nested objects hold the file picker event, key and value strings.
 */
package com.zoho.cliq.chatclient.utils.core

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.AcknowledgementUtil
import com.zoho.wms.common.HttpDataWraper

import java.util.HashMap

object CliqAnalytics {

    private const val EVENT_NAME = "event_name"
    private const val ZUID = "zuid"

    object Events {
        const val FILE_PICKER = "file_picker"
    }

    object Keys {
        const val FILE_PICKER_TYPE = "file_picker_type"
        const val FILE_COUNT = "file_count"
    }

    object Values {
        const val FROM_GALLERY = "from_gallery"
        const val FROM_RECENT_FILES = "from_recent_files"
        const val FROM_INTERNAL_STORAGE = "from_internal_storage"
    }

    fun logEvent(eventName: String, customProperties: HashMap<String, Any?>) {
        // This writes into the caller's own map, so the passed HashMap keeps the event_name entry
        // afterwards. Any existing event_name key is overwritten.
        customProperties[EVENT_NAME] = eventName
        AcknowledgementUtil(null, data = HttpDataWraper.getString(customProperties)).start()
    }

    fun logEvent(cliqUser: CliqUser?, eventName: String, customProperties : HashMap<String, Any?>) {
        customProperties[EVENT_NAME] = eventName
        // The zuid key is written even when cliqUser is null, so the map then holds a null zuid
        // entry.
        customProperties[ZUID] = cliqUser?.zuid
        AcknowledgementUtil(
            currentUser = cliqUser,
            data = HttpDataWraper.getString(customProperties)
        ).start()
    }

    /**
     * The event name is set before the builder lambda runs, so a param call for "event_name"
     * inside the lambda replaces it.
     */
    fun logEvent(eventName: String, propertyBuilder: PropertiesMapBuilder.() -> Unit) {
        val builder = PropertiesMapBuilder()
        builder.map[EVENT_NAME] = eventName
        propertyBuilder(builder)
        AcknowledgementUtil(null, data = HttpDataWraper.getString(builder.map)).start()
    }

    class PropertiesMapBuilder {
        val map = hashMapOf<String, Any?>()
        fun param(key: String, value: Any?) {
            map[key] = value
        }
        fun params(newMap: HashMap<String, Any?>) = map.putAll(newMap)
    }
}
