/*
 * Wraps a frequent smiley entity flow so each collector receives only the first five Zomojis of
 * every emitted list, computed on collect.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TopFiveFrequentZomojisFlow(
    private val upstream: Flow<List<FrequentSmileysEntity>>
) : Flow<List<Zomoji>> {
    override suspend fun collect(collector: FlowCollector<List<Zomoji>>) {
        upstream.collect(TopFiveFrequentZomojisCollector(collector))
    }
}
