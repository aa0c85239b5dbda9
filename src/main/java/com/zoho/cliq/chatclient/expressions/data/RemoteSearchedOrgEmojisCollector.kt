/*
 * Turns search states into cacheable search pages for one search key. A Loaded value passes its
 * result through, and any other state becomes an empty placeholder that still reports more to
 * load, so the downstream always receives a page-shaped value.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomExpressionsSearchResult
import com.zoho.cliq.chatclient.expressions.domain.entities.ExpressionSearchResult
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteSearchedOrgEmojisCollector<T : BaseExpression> (
    private val collector: FlowCollector<CustomExpressionsSearchResult<T>?>
    ,private val searchKey:String
) : FlowCollector<ExpressionSearchResult<T>> {
    override suspend fun emit(value: ExpressionSearchResult<T>) {
        // Anything but a loaded result is shown as an empty page that may still have more
        val cachedData : CustomExpressionsSearchResult<T>? = when (value) {
            is ExpressionSearchResult.Loaded -> value.result
            else -> CustomExpressionsSearchResult(
                expressions = emptyList(),
                nextToken = null,
                searchKey = searchKey,
                hasMoreToLoad = true,
                expiryTime = (System.currentTimeMillis() / 1000) + (10 * 60)
            )
        }
        // The placeholder's expiry is in epoch seconds: the current second plus 600, so a page
        // built at second 1,000,000 expires at 1,000,600.
        collector.emit(cachedData)
    }

}
