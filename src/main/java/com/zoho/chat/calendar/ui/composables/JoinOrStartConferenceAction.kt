package com.zoho.chat.calendar.ui.composables

import android.content.Context

import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.zohocalls.CallController
import com.zoho.chat.zohocalls.MeetingController
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState
import com.zoho.cliq.chatclient.channel.domain.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Being a () -> Unit, an instance can serve directly as a click handler.
 */
internal class JoinOrStartConferenceAction (
  private val eventsViewModel: EventDetailsViewModel,
  private val context: Context,
  private val scope: CoroutineScope,
  private val cliqUser: CliqUser,
  private val eventConference: EventConferenceState,
  private val eventDetailsResult: Result<CalendarEvent>): () -> Unit
{
  /**
   * If there exists an ongoing group call or is an ongoing one-to-one call then unable to join or start a new call.
   * Show a message to the user that you cannot join or start a new call until the ongoing call exits.
   */
  override fun invoke() {
    // Either a group call or a connected one-to-one call blocks starting another.
    if (MeetingController.isGroupCallOngoing || CallController.isCallConnected(eventsViewModel.cliqUser)) {
      context.toastMessage(context.getString(R.string.chat_groupcall_joinorcreate_whileincall))
    } else{
      // Raised before launching so loading shows during the request.
      eventsViewModel.isJoinOrStartConferenceLoading.value = true
      scope.launch(Dispatchers.IO) {
        // Requires event id, conference id and host id; each !! throws inside the coroutine if one
        // is null.
        MeetingController.getInstance(cliqUser).startMeetingFromEvents(eventConference.scheduledConference, eventDetailsResult.data?.chatId, eventDetailsResult.data?.id!!,
          eventConference.scheduledConference?.id!!, eventDetailsResult.data!!.hostId!!, eventDetailsResult.data!!.calendar?.calendarUid ?: "",
          StartMeetingSuccessLoadingReset(eventsViewModel),
          StartMeetingErrorLoadingReset(eventsViewModel))
      }
    }
  }
}
