/*
 * Parcelable set of three access flags that all default to true.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class AccessGridView(
    val coHost: Boolean = true,
    val orgMembers: Boolean = true,
    val externalUsers: Boolean = true
) : Parcelable {

}
