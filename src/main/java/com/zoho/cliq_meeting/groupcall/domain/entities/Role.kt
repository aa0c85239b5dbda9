/*
 * Four fixed roles; their ordinal values follow the order declared, HOST first.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import androidx.compose.runtime.Stable

@Stable
enum class Role {

    HOST, CO_HOST, MEMBER, INVITEE
}
