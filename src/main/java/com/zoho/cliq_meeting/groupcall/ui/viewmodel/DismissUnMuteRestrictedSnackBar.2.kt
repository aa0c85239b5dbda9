package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

private fun ParticipantsListUIViewModel.dismissUnMuteRestrctSnackBar(){
    // Does nothing if meetingRepository is null. The status is only cleared here, never set.
    CliqMeeting.meetingRepository?.updateUnMuteRestrictedSnackBarStatus(false)
}
