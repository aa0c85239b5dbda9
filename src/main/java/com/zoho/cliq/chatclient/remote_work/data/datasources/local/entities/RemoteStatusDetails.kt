/*
 * Groups optional remote and transient statuses with a set of recent timed statuses, all empty by
 * default.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities

data class RemoteStatusDetails(
    val remoteStatus: RemoteStatus? = null,
    val transientStatus: TransientStatus? = null,
    val recentTimedStatus: HashSet<RecentTimedStatus> = hashSetOf()
)
