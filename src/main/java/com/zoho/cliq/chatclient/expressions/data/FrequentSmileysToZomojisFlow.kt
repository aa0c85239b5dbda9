/*
 * Wraps a flow of frequent smiley entity lists so collectors receive Zomoji lists; nothing runs
 * until collect is called.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FrequentSmileysToZomojisFlow(
    private val upstream: Flow<List<FrequentSmileysEntity>>
) : Flow<List<Zomoji>> {
    override suspend fun collect(collector: FlowCollector<List<Zomoji>>) {
        // Each upstream list is converted to Zomojis before reaching collector, in the caller's
        // coroutine.
        upstream.collect(FrequentSmileysToZomojisCollector(collector))
    }
}
