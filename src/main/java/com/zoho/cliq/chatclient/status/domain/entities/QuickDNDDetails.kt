package com.zoho.cliq.chatclient.status.domain.entities

import androidx.compose.runtime.internal.StabilityInferred

//------------------------------
//WHAT :
//------------------------------
//QuickDNDDetails represents the user's current Do Not Disturb status information
//including expiry timestamp, selected option, and available DND options

@StabilityInferred(parameters = 0)
data class QuickDNDDetails(
    val dndExpiryValue: Long = -1L,
    val selectedOption: QuickDNDOptions? = null,
    val availableOptions: List<QuickDNDOptions> = getDefaultDNDOptions()
)
