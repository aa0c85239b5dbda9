/*
 * User record marked stable for Compose; all three fields can be reassigned.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import androidx.compose.runtime.Stable

@Stable
data class User(
    var userId: String,
    var userName: String,
    var description: String
)
