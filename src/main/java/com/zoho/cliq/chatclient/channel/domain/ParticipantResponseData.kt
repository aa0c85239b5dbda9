/*
 * Carries a generic users list together with the search string and next token that go with it.
 */
package com.zoho.cliq.chatclient.channel.domain

data class ParticipantResponseData<T>(
    val usersList: T,
    val searchStr: String?,
    val nextToken: String?
)
