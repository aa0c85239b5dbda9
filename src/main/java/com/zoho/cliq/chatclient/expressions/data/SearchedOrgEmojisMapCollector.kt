package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomExpressionsSearchResult
import com.zoho.cliq.chatclient.expressions.domain.entities.ExpressionSearchResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each search state of the org emoji search to a result page. Until a Loaded state arrives,
 * an empty page for the search key is emitted with hasMoreToLoad set, expiring ten minutes ahead.
 */
class SearchedOrgEmojisMapCollector(
    private val collector: FlowCollector<CustomExpressionsSearchResult<CustomEmoji>>,
    private val searchKey: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value other than a search state throws during collection and ends the flow.
        @Suppress("UNCHECKED_CAST")
        val state = value as ExpressionSearchResult<CustomEmoji>
        collector.emit(
            if (state is ExpressionSearchResult.Loaded) {
                state.result
            } else {
                CustomExpressionsSearchResult(
                    expressions = emptyList(),
                    nextToken = null,
                    searchKey = searchKey,
                    hasMoreToLoad = true,
                    expiryTime = System.currentTimeMillis() / 1000 + 600
                )
            }
        )
    }
}
