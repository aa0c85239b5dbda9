/*
 * Custom sticker with its id, key, display name, optional aliases, scope and status flag.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

class CustomSticker(
    val id: String,
    val key: String,
    val displayName: String,
    val alias: List<String>?,
    val scope: Int,
    val status: Boolean,
    usageCount: Int
) : BaseExpression()
