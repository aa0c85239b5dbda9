/*
 * Pairs a required title with an optional symbol that defaults to null.
 */
package com.zoho.cliq.chatclient.pin.domain

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PinCreateCategory(
    val title: String,
    val symbol: String? = null
)
