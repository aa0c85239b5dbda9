/*
 * Sends a POST to the user's channel join endpoint for ocId through PEXLibrary, and the response
 * goes to the given handler. execute only sends the request. Success or failure reaches the caller
 * through the handler, and PEX or WMS exceptions thrown while sending are swallowed.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.messenger.api.PEXLibrary
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.PEXRequest

import java.util.Hashtable

class JoinChannelUtil(
    private val cliqUser: CliqUser,
    private val ocId: String?,
    private val handler: PEXEventHandler
) {

    fun execute() {
         try {
            val sharedPreferences = CommonUtil.getMySharedPreference(cliqUser.zuid)
            val parameters: MutableMap<String, String?> = Hashtable()
            // The session id comes from the zuid's own preferences and is sent as null if none is
            // stored.
            parameters["sid"] = sharedPreferences.getString("sid", null)
            // ocId is passed as the argument for the "%1$s" slot in the path.
            val pexRequest =
                PEXRequest(
                    WmsService.CHAT,
                    URLConstants.getResolvedUrl(
                        cliqUser,
                        "api/v1/channels/%1\$s/join",
                        ocId
                    ),
                    parameters
                )
            // The handler, headers and method are all set on the request before it is processed.
            pexRequest.handler = handler
            IAMTokenUtil.setCustomRequestHeaders(pexRequest)
            pexRequest.method = "POST"
             // The common header is added only when isArattai is true.
             if (ChatServiceUtil.isArattai()) {
                 ChatServiceUtil.addCommonHeader(pexRequest)
             }
            PEXLibrary.process(cliqUser.zuid, pexRequest)
        } catch (pexe: PEXException) {
            Log.getStackTraceString(pexe)
        } catch (wexe: WMSCommunicationException) {
            Log.getStackTraceString(wexe)
        }
    }
}
