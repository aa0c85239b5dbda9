package com.zoho.cliq_meeting

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.wms.common.pex.credentials.OauthToken

/**
 * Prepares and connects the WebSocket (WMS) layer for the current CliqMeeting session.
 *
 * Initializes the WebSocketConnectionHandler with the user id, token, domain, subdomain
 * and the meeting's coroutine scope, then calls connect().
 *
 * @param oAuthToken OAuth token used for the WMS connection.
 * @param domain Primary domain.
 * @param subDomain Subdomain.
 */
internal fun makeWMSConnection(
    oAuthToken: OauthToken,
    domain: String,
    subDomain: String
) {
    // The handler gets its user id, token, domains and scope here, and connect() is called only
    // after that.
    WebSocketConnectionHandler.initialize(
        CliqMeeting.userId, oAuthToken, domain, subDomain, CliqMeeting.coroutineScope
    )

    WebSocketConnectionHandler.connect()
}
