/*
 * Wraps an untyped upstream flow as a flow of CustomExpressionsSearchResult for a single search
 * key. It hands every value to SearchedOrgEmojisMapCollector together with that key, and no work
 * happens until collect is called.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomExpressionsSearchResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchedOrgEmojisFlow(
    private val upstream: Flow<Any?>,
    private val searchKey: String,
) : Flow<CustomExpressionsSearchResult<CustomEmoji>> {
    override suspend fun collect(collector: FlowCollector<CustomExpressionsSearchResult<CustomEmoji>>) {
        // Each upstream value is mapped against the search key before reaching the collector
        upstream.collect(SearchedOrgEmojisMapCollector(collector, searchKey))
    }
}
