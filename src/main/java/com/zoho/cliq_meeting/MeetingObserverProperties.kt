package com.zoho.cliq_meeting

/*
 * Property forms of the meeting observer's and CliqMeeting's getters, for the callers in this
 * module that read them as properties (observer.oAuthTokenForHeader, CliqMeeting.sessionId).
 */

val CliqMeeting.MeetingObserver.oAuthTokenForHeader: String
    get() = getOAuthTokenForHeader()

val CliqMeeting.MeetingObserver.serverTime: Long
    get() = getServerTime()

val CliqMeeting.MeetingObserver.themeColor: Int
    get() = getThemeColor()

val CliqMeeting.MeetingObserver.logFileDir: java.io.File
    get() = getLogFileDir()

val CliqMeeting.MeetingObserver.isMeetingLibraryWMSEnabled: Boolean
    get() = isMeetingLibraryWMSEnabled()

val CliqMeeting.sessionId: String
    get() = getSessionId()
