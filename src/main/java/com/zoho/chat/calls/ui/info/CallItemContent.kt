/*
 * Draws the call row at a given list index, filtered by tab: the missed-call tab shows only missed
 * calls, calls missed while busy, and declined calls where the current user was the callee, while
 * every other tab shows every call.
 */
package com.zoho.chat.calls.ui.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.domain.entities.CallStatusType
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.calls.domain.entities.CallsData

class CallItemContent(
    private val items: List<Any>,
    private val tabType: CallTabType,
    private val currentUser: CliqUser
) {
    @Composable
    operator fun LazyItemScope.invoke(
        index: Int,
    ) {
        // The cast requires the element at this index to be a CallsData.
        val data = items[index] as CallsData
        when(tabType) {

            CallTabType.MissedCall -> {
                // A declined call counts only when calleeId equals the current user's zuid;
                // otherwise this item draws nothing.
                if (data.statusCode == CallStatusType.Missed.type || (data.statusCode == CallStatusType.CallDeclined.type && data.calleeId == currentUser.zuid)
                    || data.statusCode == CallStatusType.MissedOnBusy.type
                ) {
                    CallsList(data)
                }
            }

            else -> CallsList(data)
        }
    }
}
