/*
 * Lambda that reads the observer's OAuth header token on each call and throws if the observer or
 * the token is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal val meetingOAuthToken: () -> String = {
    CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
