/*
 * Value record for an invited user; only photoID and zuid are nullable.
 */
package com.zoho.cliq.chatclient.channel

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class InvitedUsers(val dName: String, val email: String, val photoID: String?, val zuid: String?)
