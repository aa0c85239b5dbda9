/*
 * Search state for one expression type: Loading while pending, then Loaded wrapping the finished
 * result.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

sealed class ExpressionSearchResult<T : BaseExpression> {

    class Loading<L : BaseExpression> : ExpressionSearchResult<L>()
    class Loaded<L : BaseExpression>(val result: CustomExpressionsSearchResult<L>) : ExpressionSearchResult<L>()
}
