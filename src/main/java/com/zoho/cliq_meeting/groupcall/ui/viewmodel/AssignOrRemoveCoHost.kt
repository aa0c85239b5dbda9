/*
 * Calls the view model's remove co-host use case when shouldAssign is false, otherwise its assign
 * co-host use case, both with userId. Only a non-null result with ERROR status has any effect: a
 * toast with the mapped message and a debug log. A null result or any other status does nothing.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.assignOrRemoveCoHost(shouldAssign:Boolean,viewModel:ParticipantsListUIViewModel,userId:String){
    if(!shouldAssign){
        viewModel._removeCoHostUseCase(userId)?.let { apiResult ->
            if(apiResult.status == AVResult.Status.ERROR){
                // The toast is launched as a child on Main, so this function need not already run
                // there; the log line below runs without waiting for the toast.
                launch(Dispatchers.Main){
                    CliqMeeting.showToast(apiResult.message?.let { getAPIToastMsg(it) },0)
                }
                meetingLogD("_removeCoHostUseCase User failed ${apiResult.message}")
            }
        }
    } else {
        viewModel._assignCoHostUseCase(userId)?.let { apiResult ->
            if(apiResult.status == AVResult.Status.ERROR){
                launch(Dispatchers.Main){
                    CliqMeeting.showToast(apiResult.message?.let { getAPIToastMsg(it) },0)
                }
                meetingLogD("_assignCoHostUseCase ${apiResult.message}")
            }
        }
    }
}
