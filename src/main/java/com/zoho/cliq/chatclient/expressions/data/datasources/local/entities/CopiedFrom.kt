/*
 * Holds the original creator's id and optional name; Room embeds these fields as columns in the
 * emoji and sticker rows.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.entities

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CopiedFrom(val originalCreatorId : String, val originalCreatorName: String?)
