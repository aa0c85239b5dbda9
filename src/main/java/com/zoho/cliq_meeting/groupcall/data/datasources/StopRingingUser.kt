/*
 * Sets the ringing flag for userId in callId to false, in local storage only.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun MeetingRepository.stopRingingUser(callId:String, userId:String){
    localDataSource.updateRingUser(callId ,userId,false)
}
