/*
 * Adapts a channel member to a Contact, converting sCode to a status through getStatus and passing
 * sType through unchanged.
 */
package com.zoho.cliq.chatclient.channel.domain.entities

import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.status.domain.entities.getStatus

data class ChannelParticipant(
    override val zuid: String,
    val dName: String,
    override val email: String,
    val sCode: Int,
    val sType: Int,
) : Contact(
    zuid,
    dName,
    getStatus(sCode),
    sType,
    email
)
