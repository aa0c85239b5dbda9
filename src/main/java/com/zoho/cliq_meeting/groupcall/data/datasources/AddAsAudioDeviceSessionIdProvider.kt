/*
 * Returns the current meeting session id from CliqMeeting on each call.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

@Suppress("FunctionName")
internal fun AddAsAudioDeviceSessionIdProvider() = CliqMeeting.getSessionId()
