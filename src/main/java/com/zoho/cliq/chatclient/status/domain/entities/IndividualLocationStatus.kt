/*
 * Describes one location status option: a StatusLocation level defaulting to CITY_LEVEL, a string
 * resource id and a loading flag.
 */
package com.zoho.cliq.chatclient.status.domain.entities

import androidx.annotation.StringRes

data class IndividualLocationStatus(
    val location: StatusLocation = StatusLocation.CITY_LEVEL,
    @StringRes val descriptionResource: Int,
    val isLoading: Boolean = false,
)
