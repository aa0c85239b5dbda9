package com.zoho.cliq_meeting

import com.zoho.wms.common.pex.credentials.OauthToken

/**
 * Callback invoked with an OAuth token to initialize the whiteboard.
 */
internal object WhiteboardInitCallback : (OauthToken) -> Unit {
    /**
     * Delegates straight to CliqMeeting.whiteboardInit and keeps no state of its own.
     */
    override fun invoke(token: OauthToken) {
        CliqMeeting.whiteboardInit(token)
    }
}
