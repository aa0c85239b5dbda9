/*
 * Stores a delivered OAuth token in a shared reference, then opens the WMS connection when
 * conditions allow.
 */
package com.zoho.cliq_meeting

import com.zoho.wms.common.pex.credentials.OauthToken
import kotlin.jvm.internal.Ref

internal class MeetingOauthTokenCallback constructor(
    private val oAuthToken: Ref.ObjectRef<OauthToken?>
) : (OauthToken) -> Unit {
    override fun invoke(token: OauthToken) {
        // Stored before the checks, so the caller's reference holds the token even when no
        // connection is made.
        oAuthToken.element = token
        val domain = CliqMeeting.meetingObserver?.getWMSDomain()
        val subDomain = CliqMeeting.meetingObserver?.getWMSSubDomain()
        if (oAuthToken.element != null && domain != null && subDomain != null && CliqMeeting.meetingObserver?.isMeetingLibraryWMSEnabled() == true) {
            CliqMeeting.makeWMSConnection(oAuthToken.element!!, domain, subDomain)
        }
    }
}
