/*
 * Pairs a remote status with an expiry time that defaults to -1.
 */
package com.zoho.cliq.chatclient.remote_work.domain.entities

data class ActiveRemoteStatus(
    val remoteStatus: RemoteStatus,
    val expiryTime: Long = -1L
)
