/*
 * Maps one row of the navigation_data table, keyed by navigation id, with its type, module id and
 * optional entity.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "navigation_data",
    indices = [Index(value = ["navigation_id"], unique = true)])
/**
 * The default, enabled, locked and system-locked flags are all true when a row is built without
 * them.
 */
data class NavigationData(
    @PrimaryKey @ColumnInfo(name = "navigation_id") val navigationId : String,
    @ColumnInfo(name = "type") val type : String,
    @ColumnInfo(name = "is_default") val isDefault : Boolean = true,
    @ColumnInfo(name = "module_id") val moduleId : String,
    @ColumnInfo(name = "is_enabled") val isEnabled : Boolean = true,
    @ColumnInfo(name = "locked") val locked : Boolean = true,
    @ColumnInfo(name = "system_locked") val systemLocked : Boolean = true,
    @ColumnInfo(name = "entity") val entity : String?
)
