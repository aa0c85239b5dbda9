/*
 * Acts as a function on an OAuth token: each call logs a debug line tagged with the current user
 * id, then passes the token to onSuccess.
 */
package com.zoho.chat.zohocalls

import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs

class WmsOauthTokenHandler(
    private val currentUserId:String,
    private val onSuccess :(OauthToken)->Unit
):(OauthToken)->Unit {
    override fun invoke(it: OauthToken) {
        ZohoCallLogs.d(
            currentUserId,
            "GroupCallClient.Observer",
            "getWMSOauthToken",
            "fetchOAuthAndMakeOrReceiveCall successfull "
        )
        onSuccess(it)
    }
}
