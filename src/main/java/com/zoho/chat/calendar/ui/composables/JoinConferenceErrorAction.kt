/*
 * Join failure handler: clears the view model's join/start loading flag first, then shows the
 * group call join error as a toast.
 */
package com.zoho.chat.calendar.ui.composables

import android.content.Context
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ktx.toastMessage

class JoinConferenceErrorAction(
    private val eventsViewModel: EventDetailsViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        eventsViewModel.isJoinOrStartConferenceLoading.value = false
        context.toastMessage(context.getString(R.string.chat_groupcall_join_error))
    }
}
