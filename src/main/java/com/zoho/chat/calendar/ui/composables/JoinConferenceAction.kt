/*
 * Joins an event's scheduled conference on tap. It skips taps while loading and while a group call
 * is ongoing, raises the view model's loading flag, and hands the call controller reset and error
 * handlers that clear that flag.
 */
package com.zoho.chat.calendar.ui.composables

import android.content.Context
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.zohocalls.CallController
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState

class JoinConferenceAction(
    private val isLoading: Boolean,
    private val cliqUser: CliqUser,
    private val context: Context,
    private val eventsViewModel: EventDetailsViewModel,
    private val eventConference: EventConferenceState
) : () -> Unit {
    override fun invoke() {
        // isLoading is captured when this object is built, so a tap on an instance created before
        // loading began still proceeds.
        if (!isLoading) {
            when {
                CallController.isGroupCallOngoing(cliqUser) -> {
                    context.toastMessage(
                        context.getString(
                            R.string.chat_groupcall_leavegroupcalltocreatecall
                        )
                    )
                }

                else -> {
                    eventsViewModel.isJoinOrStartConferenceLoading.value = true

                    // Requires scheduledConference and its conferenceId to be non-null, while the
                    // host name may be null.
                    CallController.getInstance(cliqUser).joinGroupCallCommon(
                        context,
                        eventConference.scheduledConference?.conferenceId!!,
                        eventConference.scheduledConference?.host?.name,
                        JoinConferenceLoadingReset(eventsViewModel),
                        JoinConferenceErrorAction(eventsViewModel, context)
                    )
                }
            }
        }
    }
}
