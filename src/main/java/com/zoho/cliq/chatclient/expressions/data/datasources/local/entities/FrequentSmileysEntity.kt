/*
 * Room row in frequent_smileys holding a usage count per smiley. Because the key combines code and
 * type, one code under two types gives two separate rows.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.entities

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity

@StabilityInferred(parameters = 0)
@Entity(tableName = "frequent_smileys", primaryKeys = ["smiley_code", "smiley_type"])
class FrequentSmileysEntity(
    @ColumnInfo(name = "smiley_code") val code: String,
    @ColumnInfo(name = "smiley_type") val type : Int,
    @ColumnInfo(name = "usage_count") val usageCount : Long
)
