/*
 * Callback interface for meeting start or join outcomes; openCreateConsent calls onSuccess.
 */
package com.zoho.cliq_meeting

public interface MeetingStartJoinObserver {
    public fun onStartedOrJoined(conferenceId: String)
    public fun onSuccess()
    public fun onError()
}
