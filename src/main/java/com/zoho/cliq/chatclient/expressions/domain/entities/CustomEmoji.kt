/*
 * Custom emoji with its key, display name, optional aliases, scope, usage count and status flag.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

open class CustomEmoji(
    val key: String,
    val displayName: String,
    val alias: List<String>?,
    val scope: Int,
    val usageCount: Int,
    val status: Boolean
) : BaseExpression()
