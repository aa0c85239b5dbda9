/*
 * Holds three flags, all true by default; being a plain class, == compares references.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class StartScreenShare(
    val coHost: Boolean = true,
    val orgMembers: Boolean = true,
    val externalUsers: Boolean = true,
) : Parcelable
