/*
 * Holds Compose state for a meeting's participant request list and fills it from use cases built
 * on CliqMeeting.meetingRepository. init starts two child collectors on the IO dispatcher: one
 * replaces requestsData with each emitted map of requests grouped by request type, the other
 * updates requestCount and searchEnabled. searchRequests starts another list collection using the
 * current searchQuery. approveRequest reports success or failure through its callback and shows a
 * toast on failure.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingRequest
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.usecases.ApproveRequestUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRequestCountUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRequestListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RequestListUIViewModel : ViewModel() {
    var searchOpen: MutableState<Boolean> = mutableStateOf(false)
    var searchEnabled: MutableState<Boolean> = mutableStateOf(false)
    var searchQuery: MutableState<String> = mutableStateOf("")
    /**
     * Stays -1 until the count flow first emits.
     */
    var requestCount: MutableState<Int> = mutableStateOf(-1)
    /**
     * Only seeds the state below with an empty map; later writes go through the requestsData
     * setter.
     */
    private var _requestsData = mapOf<ParticipantRequestType, List<MeetingRequest>>()
    private val requestsDataState = mutableStateOf(_requestsData)
    /**
     * Reads and writes go through requestsDataState, so Compose observes every replacement of the
     * whole map.
     */
    var requestsData: Map<ParticipantRequestType, List<MeetingRequest>>
        get() = requestsDataState.value
        set(value) {
            requestsDataState.value = value
        }
    var groupCallType: MutableState<GroupCallType> = mutableStateOf(GroupCallType.AUDIO)
    var micMuted: MutableState<Boolean> = mutableStateOf(false)

    private val participantsCountState = mutableStateOf(0)

    /**
     * Backed by participantsCountState so Compose sees each change; nothing in this class writes
     * it.
     */
    var participantsCount: Int
        get() = participantsCountState.value
        set(value) {
            participantsCountState.value = value
        }

    var currentUserRole: MutableState<Role> = mutableStateOf(Role.MEMBER)
    var gestureVoteCount: MutableState<GestureVoteCount> = mutableStateOf(GestureVoteCount(0, 0, 0, 0, 0))

    internal val _getRequestListUseCase =
        GetRequestListUseCase(CliqMeeting.meetingRepository)
    internal val _getRequestCountUseCase =
        GetRequestCountUseCase(CliqMeeting.meetingRepository)
    private val _approveRequestUseCase =
        ApproveRequestUseCase(CliqMeeting.meetingRepository)

    fun approveRequest(
        userId: String,
        requestType: ParticipantRequestType,
        context: Context,
        callBack: (isFailed: Boolean) -> Unit,
    ) {
        // Launched on CliqMeeting.coroutineScope rather than viewModelScope.
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            val response = _approveRequestUseCase.invoke(userId, requestType)

            // A null response counts as a failure, the same as any status other than SUCCESS.
            if (response?.status == AVResult.Status.SUCCESS) {
                // The callback runs on the IO dispatcher, not the main thread.
                callBack.invoke(false)
            } else {
                callBack.invoke(true)
                // Toast must be shown from the main thread, so it is posted as a child coroutine
                // on Dispatchers.Main.
                launch(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.meeting_not_able_to_approve_req_text),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                _getRequestListUseCase.invoke("")
                    ?.collect {
                        requestsData = it
                    }
            }


            launch {
                // A null flow leaves requestCount at -1 and searchEnabled at false.
                _getRequestCountUseCase.invoke()?.collect {
                    // Search is enabled only when there are more than 20 requests
                    searchEnabled.value = it > 20
                    requestCount.value = it
                }
            }
        }
    }

    fun searchRequests() {

        viewModelScope.launch(Dispatchers.IO) {
            // Reads searchQuery once at call time, so later edits to the query need another call.
            _getRequestListUseCase.invoke(searchQuery.value)?.collect {
                requestsData = it

            }
        }
    }
}
