/*
 * Refreshes the fragment's data on every event, without reading or consuming its payload.
 */
package com.zoho.chat.ui

import androidx.lifecycle.Observer
import com.zoho.cliq.chatclient.utils.Event

class RefreshEventObserver(private val fragment: ChatHistoryFragmentKt): Observer<Event<Int>>{
    override fun onChanged(value: Event<Int>) {
        fragment.refreshCurrentData()
    }

}
