/*
 * Describes one Room row in the allowed_tabs table, keyed by module id, saying whether that tab is
 * a default one, its state text and an optional entity value.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Module id is both the primary key and a unique index, so a second row with the same id conflicts
 * on insert.
 */
@Entity(
    tableName = "allowed_tabs",
    indices = [Index(value = ["module_id"], unique = true)]
)
/**
 * Only moduleId and entity need values here: isDefault falls back to true and state to "enabled".
 */
data class AllowedTabsData(

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "module_id")
    val moduleId: String,

    @NonNull
    @ColumnInfo(name = "is_default")
    val isDefault: Boolean = true,

    @NonNull
    @ColumnInfo(name = "state")
    val state: String = "enabled",

    @ColumnInfo(name = "entity")
    val entity: String?,
)
