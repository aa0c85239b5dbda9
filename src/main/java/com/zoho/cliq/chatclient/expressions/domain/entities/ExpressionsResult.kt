/*
 * Expressions to show together with the selected skin tone, which is 0 by default.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

class ExpressionsResult(
    val skinToneColor: Int = 0,
    val expressionsList: List<BaseExpression>
)
