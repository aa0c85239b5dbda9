/*
 * Turns an untyped upstream flow into a flow of CustomEmojiCollection by routing each value
 * through SearchedCustomEmojisMapCollector.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmojiCollection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchedCustomEmojisFlow(private val collector: Flow<Any?>) :
    Flow<CustomEmojiCollection> {
    /**
     * Here this.collector is the upstream flow, and the bare name is the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<CustomEmojiCollection>) {
        this.collector.collect(SearchedCustomEmojisMapCollector(collector))
    }
}
