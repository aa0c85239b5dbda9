package com.zoho.cliq.chatclient.expressions

open class CustomExpression(
    val uniqueKey: String,
    val orgId: String,
    val scope: Int,
    val state: Int,
    val expressionName: String
) {
    val expressionNameWithLimiters: String
        get() {
            return ":$expressionName:"
        }
}
