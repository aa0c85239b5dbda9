/*
 * Defines the Room row for one applet, keyed by appletId, with nullable descriptive fields such as
 * name, creator, photo id and teams.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "zoho_applets",
    indices = [Index(value = ["appletId"], unique = true)]
)
/**
 * Only appletId is required, and every other column may be null, so a row can be stored with just
 * its key. The permission column holds the only integer, and photoId is stored under the column
 * name photo_id.
 */
data class ZohoApplets constructor(
    @PrimaryKey @NonNull @ColumnInfo(name = "appletId") val appletId: String,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "creator") val creator: String?,
    @ColumnInfo(name = "photo_id") val photoId: String?,
    @ColumnInfo(name = "permission") val permission: Int?,
    @ColumnInfo(name = "execution_type") val execution_type: String?,
    @ColumnInfo(name = "level") val level: String?,
    @ColumnInfo(name = "store_app_id") val store_app_id: String?,
    @ColumnInfo(name = "extension") val extension: String?,
    @ColumnInfo(name = "teams") val teams: String?
)
