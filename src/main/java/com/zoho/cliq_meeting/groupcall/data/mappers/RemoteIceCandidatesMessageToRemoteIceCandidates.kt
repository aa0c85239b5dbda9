/*
 * Converts ICE candidate messages into RemoteIceCandidates, copying sdpMid, sdpMLineIndex and
 * candidate one-to-one and in order.
 */
package com.zoho.cliq_meeting.groupcall.data.mappers

import com.zoho.av_core.webrtcconnection.RemoteIceCandidates
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.RemoteIceCandidatesMessage

fun List<RemoteIceCandidatesMessage>.toRemoteIceCandidates(): List< RemoteIceCandidates>{
// An empty input list yields an empty result.
return ArrayList<RemoteIceCandidates>().apply {
    for(i in this@toRemoteIceCandidates){
        add(
            RemoteIceCandidates(
                sdpMid = i.sdpMid,
                sdpMLineIndex =i.sdpMLineIndex,
                candidate = i.candidate)
        )
    }
 }
}
