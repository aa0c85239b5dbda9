package com.zoho.cliq.chatclient.contacts

import com.zoho.cliq.chatclient.status.domain.entities.Status

/**
 * A user together with presence status and optional organisation details.
 */
open class Contact(
    zuid: String,
    displayName: String,
    val status: Status,
    val statusType: Int = 1,
    email: String? = null,
    val statusMessage: String? = null,
    val department: String? = null,
    val designation: String? = null,
) : User(zuid, displayName, email)
