package com.zoho.cliq.chatclient.status.domain.entities

import androidx.compose.runtime.internal.StabilityInferred

//------------------------------
//WHAT :
//------------------------------
//LocationStatus represents the user's current location-based status information
//including whether it's enabled and the selected status

@StabilityInferred(parameters = 0)
data class LocationStatus(
    val isEnabled: Boolean = false,
    val selectedStatus: IndividualLocationStatus? = null
)
