/*
 * Publishes a do-not-disturb notice as a one-shot Event on a shared flow that callers collect
 * through observeDNDStatusChange. onDNDEnabled launches each emit in a new IO-dispatcher scope, so
 * it returns at once.
 */
package com.zoho.cliq.chatclient.chats

import android.content.SharedPreferences
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.cliq.chatclient.utils.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal object MainDataHelper {

    /**
     * No replay or buffer is set, so a notice emitted while nothing collects is lost.
     */
    private val dndStatusData = MutableSharedFlow<Event<String>>()

    fun observeDNDStatusChange(): Flow<Event<String>> = dndStatusData

    fun onDNDEnabled(prefs: SharedPreferences, onConnected: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            var show = true
            if (onConnected) {
                // On reconnect, notify only if not already notified today
                val lastDNDNotifiedTime = prefs.getLong("lastDNDNotifiedTime", -1)
                // A stored time from today suppresses the notice, while no stored value (-1) or a
                // time from an earlier day shows it.
                show = !(lastDNDNotifiedTime != -1L && (CalendarUtility.isSameDayAsToday(lastDNDNotifiedTime) || lastDNDNotifiedTime == -1L))
            }
            if (show) {
                dndStatusData.emit(Event(CliqSdk.appContext.getString(R.string.dnd_enabled)))
            }
        }
    }
}
