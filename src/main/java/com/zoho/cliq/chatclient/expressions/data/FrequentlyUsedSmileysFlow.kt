/*
 * Exposes stored frequent-smiley lists as a flow of domain smiley data sets by collecting the
 * upstream through FrequentlyUsedSmileysCollector, so mapping happens lazily per collection.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.SmileyDataSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FrequentlyUsedSmileysFlow (
    private val upstream:Flow<List<FrequentSmileysEntity>>
) : Flow<SmileyDataSet> {
    override suspend fun collect(collector: FlowCollector<SmileyDataSet>) {
        // Each collection starts a fresh upstream collection.
        upstream.collect(FrequentlyUsedSmileysCollector(collector));
    }
}
