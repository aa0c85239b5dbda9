/*
 * Category title entry in an expression list; bounds default to -1 and category to 0.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

open class CategoriesHeader(
    val title: String,
    val startIndex: Int = -1,
    val endIndex: Int = -1,
    val categoryIndex: Int = 0
) : BaseExpression()
