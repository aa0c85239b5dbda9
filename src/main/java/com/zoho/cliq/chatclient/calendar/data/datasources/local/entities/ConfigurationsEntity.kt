/*
 * Holds configuration values as immutable data-class properties; every field except
 * recordingEnabled is nullable, so readers must handle missing values, while recordingEnabled must
 * always be supplied.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

data class ConfigurationsEntity(
    val chatAccess: String?,
    val screenShare: List<String>?,
    val gridView: List<String>?,
    val recordingAccess: String?,
    val editWhiteBoard: String?,
    val coHostIds: List<String>?,
    val speakers: List<String>?,
    val waitingRoom: String?,
    val reactionsView: String?,
    val specialReactions: String?,
    val chatType: String?,
    val recordingEnabled: Boolean
)
