/*
 * Room entity for the pin_category table, one row per category.
 */
package com.zoho.cliq.chatclient.local.entities.pin

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the primary key; title and symbol may be null.
 */
@Entity(tableName = "pin_category")
data class PinCategory(
    @PrimaryKey
    val id: String, val title: String?, val symbol: String?, val index: Double
)
