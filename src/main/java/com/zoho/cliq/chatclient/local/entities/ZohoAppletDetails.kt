/*
 * Defines a Room row, keyed by appletId, that stores an applet's tabs, active tab, cache id,
 * header and footer as nullable strings.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "zoho_applet_details",
    indices = [Index(value = ["appletId"], unique = true)]
)
data class ZohoAppletDetails constructor(
    @PrimaryKey @NonNull @ColumnInfo(name = "appletId") val appletId: String,
    @ColumnInfo(name = "tabs") val tabs: String?,
    @ColumnInfo(name = "active_tab") val active_tab: String?,
    @ColumnInfo(name = "cache_id") val cache_id: String?,
    val header:String?,
    val footer:String?
)
