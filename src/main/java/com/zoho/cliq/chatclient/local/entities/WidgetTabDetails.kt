/*
 * Defines a Room row, keyed by tabId, that links a tab to its appletId along with an optional
 * detailsTable string.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "widget_tab_details",
    indices = [Index(value = ["tabId"], unique = true)]
)
/**
 * Several rows may share one appletId, but each tabId appears once.
 */
data class WidgetTabDetails constructor(
    @PrimaryKey @NonNull @ColumnInfo(name = "tabId") val tabId: String,
    @ColumnInfo(name = "appletId") val appletId: String,
    @ColumnInfo(name = "detailsTable") val detailsTable: String?
)
