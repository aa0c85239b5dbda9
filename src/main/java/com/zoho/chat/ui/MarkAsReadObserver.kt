package com.zoho.chat.ui

import androidx.lifecycle.Observer
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil

/** Result of "read all": the list is reloaded; a failure is reported with a toast. */
class MarkAsReadObserver(private val fragment: ChatHistoryFragmentKt) : Observer<Result<Any?>> {

    override fun onChanged(value: Result<Any?>) {
        if (!fragment.isAdded) {
            return
        }
        if (value.isFailure) {
            ViewUtil.showToastMessage(fragment.context, fragment.getString(R.string.chat_markasread_failed))
        }
        fragment.refreshCurrentData()
    }
}
