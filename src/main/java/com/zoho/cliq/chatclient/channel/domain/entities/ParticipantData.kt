/*
 * Wraps participant data of any type with optional search text and a loader flag.
 */
package com.zoho.cliq.chatclient.channel.domain.entities

data class ParticipantData<T>(
    val participantsData: T,
    val searchStr: String? = null,
    val showLoader: Boolean = false,
)
