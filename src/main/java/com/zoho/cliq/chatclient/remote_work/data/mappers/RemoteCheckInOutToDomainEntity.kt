/*
 * Maps stored remote-status details to the domain ActiveRemoteStatus, letting an unexpired
 * transient status take priority over the base remote status. Matching relies on exact message
 * strings, so any unrecognized combination or a missing remote status yields null.
 */
package com.zoho.cliq.chatclient.remote_work.data.mappers

import com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities.RemoteStatusDetails
import com.zoho.cliq.chatclient.remote_work.domain.entities.ActiveRemoteStatus
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatus
import com.zoho.cliq.chatclient.status.domain.entities.Status

internal fun RemoteStatusDetails.toActiveRemoteStatusDomainEntity(): ActiveRemoteStatus?{
    if(remoteStatus!= null){
        if(transientStatus!= null){
            val expiryTime = transientStatus.expiry
            // A transient status without an expiry yields no active status
            if(expiryTime == -1L) return null
            // Example: expiry 5000 at time 4000 with message "Meal break" returns MealBreak with
            // expiry 5000; at time 6000, or with another message, the base status is checked
            // instead.
            if(System.currentTimeMillis() < expiryTime){
                when(transientStatus.message){
                    "Do not disturb"-> return ActiveRemoteStatus(RemoteStatus.Dnd(),expiryTime)
                    "Meal break"->return ActiveRemoteStatus(RemoteStatus.MealBreak(),expiryTime)
                    "Short break"->return ActiveRemoteStatus(RemoteStatus.ShortBreak(),expiryTime)
                }
            }
        }
        // Base statuses carry no expiry, and the status code and message must both match.
        if(remoteStatus.statusCode == Status.AVAILABLE.statusCode && remoteStatus.message == "Available for Collaboration")
            return ActiveRemoteStatus(RemoteStatus.AvailableForCollaboration())
        else if (remoteStatus.statusCode == Status.BUSY.statusCode && remoteStatus.message == "Engaged at work"){
            return ActiveRemoteStatus(RemoteStatus.EngagedAtWork())

        }
    }
    return null

}
