/*
 * Adapts a downstream collector of domain smiley data sets so it can receive lists of stored
 * frequent-smiley entities.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.SmileyDataSet
import kotlinx.coroutines.flow.FlowCollector

internal class FrequentlyUsedSmileysCollector (
    private val collector: FlowCollector<SmileyDataSet>
) : FlowCollector<List<FrequentSmileysEntity>> {
    override suspend fun emit(value: List<FrequentSmileysEntity>) {
        // Each list is mapped to a domain data set and forwarded in arrival order.
        collector.emit(value.toDomainEntity())
    }
}
