/*
 * Converts each emitted list of frequent smiley entities and forwards at most five Zomojis.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.expressions.data.mappers.toDomainEntity

import kotlinx.coroutines.flow.FlowCollector

// Passes the five most frequent Zomojis downstream
internal class TopFiveFrequentZomojisCollector<T>(
    private val downstream: FlowCollector<List<Zomoji>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as List<FrequentSmileysEntity>).toDomainEntity().zomojis.take(5)
        )
    }
}
