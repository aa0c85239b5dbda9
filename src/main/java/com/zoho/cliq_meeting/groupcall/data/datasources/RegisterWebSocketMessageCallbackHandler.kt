/*
 * Listens to the shared WMS message flow and forwards selected messages to
 * CliqMeeting.onWMSMessage. Successful ON_MESSAGE results of mType 59 from the conference module
 * are forwarded under their opr value. ON_CUSTOM_MESSAGE results are forwarded only for whiteboard
 * join or end actions. Failed results are dropped.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.websocket.WMSOperations
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Creates flow collection for web socket message and keeps collecting the flow
 */
internal suspend fun registerWebSocketMessageCallbackHandler(
    scope: CoroutineScope,
) {
    // collect suspends this call and runs the block for each emitted result; scope is used only as
    // the receiver for logging, not for launching work.
    WebSocketConnectionHandler.wmsMessageCallbacks.collect { result ->
        if (result.status == AVResult.Status.SUCCESS) {
            var onWmsMessage: JSONObject? = result.data?.wmsMessage
            var opr: String? = null
            if (result.data?.operation == WMSOperations.ON_MESSAGE) {
                // Only mType 59 is handled here; other ON_MESSAGE types are ignored without
                // logging.
                if (result.data?.mType == 59) {
                    // Without an opr key, opr stays null and the let block below forwards nothing.
                    if (onWmsMessage?.has("opr") == true) {
                        opr = onWmsMessage.getString("opr")
                    }

                    // getJSONObject and getString throw JSONException on a missing key; the catch
                    // below swallows it so one bad message does not end collection.
                    try {
                        if (onWmsMessage?.has("module") == true && onWmsMessage.getString("module") == "conference") {
                            opr?.let {
                                scope.meetingLogD(
                                    "WebSocketHandler | opr: $it | onWmsMessage: $onWmsMessage"
                                )

                                // Ended means caller_id and callee_id are both non-empty and
                                // status is the string 204; e.g. status 200 or an empty callee_id
                                // gives false.
                                val isAdhocEnded = if (onWmsMessage.has("adhocCallDetails")) {
                                    val callerId = onWmsMessage.getJSONObject("adhocCallDetails").getString("caller_id")
                                    val calleeId = onWmsMessage.getJSONObject("adhocCallDetails").getString("callee_id")
                                    (callerId.isNotEmpty() && calleeId.isNotEmpty() && onWmsMessage.getJSONObject("adhocCallDetails").getString("status") == "204")
                                } else {
                                    false
                                }

                                val onWmsMessageString = onWmsMessage.toString()

                                // While the one-to-one call service runs, an ended adhoc call's
                                // handleConferenceStart is dropped; return@collect skips only this
                                // message, collection continues.
                                if (isAdhocEnded && CliqMeeting.meetingObserver?.isOneToOneCallServiceRunning() == true && opr == "handleConferenceStart") {
                                    return@collect
                                }

                                // The same rule drops startRingingAll for an ended adhoc call.
                                if (isAdhocEnded && CliqMeeting.meetingObserver?.isOneToOneCallServiceRunning() == true && opr == "startRingingAll") {
                                    return@collect
                                }

                                // Forwards with opr as the operation name and the whole JSON as
                                // text.
                                CliqMeeting.onWMSMessage(it, onWmsMessageString, false, false)
                            }
                        }
                    } catch (e: Exception) {
                        // Malformed conference messages are ignored.
                    }
                }
            } else if ((result.data?.operation ?: opr) == WMSOperations.ON_CUSTOM_MESSAGE) {
                // Custom messages need an ACTION key; a substring match forwards any action
                // containing JOIN_WHITEBOARD or END_WHITEBOARD, named by the action itself.
                if (onWmsMessage?.has("ACTION") == true) {
                    val action = onWmsMessage.getString("ACTION")
                    if (action.contains("JOIN_WHITEBOARD") || action.contains(
                            "END_WHITEBOARD"
                        )
                    ) {
                        val onWmsMessageString = onWmsMessage.toString()
                        CliqMeeting.onWMSMessage(action, onWmsMessageString, false, false)
                    }
                }
            }
        }
    }
}
