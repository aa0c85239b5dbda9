/*
 * Adapts two lambdas to MeetingStartJoinObserver: onError runs errorCallback, onSuccess runs
 * successCallback, and onStartedOrJoined ignores the conference id.
 */
package com.zoho.chat.zohocalls

import com.zoho.cliq_meeting.MeetingStartJoinObserver

class StartMeetingFromEventsObserver(private val errorCallback:()->Unit,private val successCallback:()->Unit): MeetingStartJoinObserver {
    override fun onError() {
        errorCallback.invoke()
    }

    override fun onStartedOrJoined(conferenceId: String) {
    }

    override fun onSuccess() {
        successCallback.invoke()
    }

}
