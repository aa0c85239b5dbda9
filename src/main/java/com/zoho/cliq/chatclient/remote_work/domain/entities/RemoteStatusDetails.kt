/*
 * Groups the chosen remote status, the statuses offered for selection, and recently used timed
 * expiries.
 */
package com.zoho.cliq.chatclient.remote_work.domain.entities

import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusExpiry

data class RemoteStatusDetails(
    val activeSelectedStatus : ActiveRemoteStatus? = null,
    val remoteStatusList: List<RemoteStatus>,
    val recentTimedStatus : HashSet<TimedStatusExpiry> = hashSetOf()
)
