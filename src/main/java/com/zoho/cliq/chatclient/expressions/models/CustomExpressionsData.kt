/*
 * Carries custom expressions with a skin tone colour defaulting to 0 and a flag for further
 * loading.
 */
package com.zoho.cliq.chatclient.expressions.models

import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression

class CustomExpressionsData (
    val skinToneColor: Int = 0,
    val customExpressionsList : List<BaseExpression>,
    val hasMoreToLoad : Boolean = false
)
