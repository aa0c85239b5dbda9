package com.zoho.cliq.chatclient.status.domain.entities

import androidx.compose.runtime.internal.StabilityInferred

//------------------------------
//COMPOSITION :
//------------------------------
//SelectedStatusUIState = UserStatus + Loading State (UI-specific data)

//------------------------------
//WHAT :
//------------------------------
//Represents the UI state for a selected status including loading state
//This is a specialized model for UI components that need to track selection loading

@StabilityInferred(parameters = 0)
data class SelectedStatusUIState(
    val userStatus: UserStatus,
    val isLoading: Boolean = false
)
