/*
 * Custom emoji model that exposes its unique key as emojiKey and passes every field to
 * CustomExpression.
 */
package com.zoho.cliq.chatclient.expressions

class CustomEmoji(
    val emojiKey: String,
    orgId: String,
    scope: Int,
    state: Int,
    expressionName: String
) : CustomExpression(emojiKey, orgId, scope, state, expressionName)
