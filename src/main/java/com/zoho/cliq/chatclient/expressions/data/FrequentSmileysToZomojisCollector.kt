package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import com.zoho.cliq.chatclient.expressions.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji

import kotlinx.coroutines.flow.FlowCollector

// Maps each frequent smiley entity to its domain Zomoji before passing the list downstream
internal class FrequentSmileysToZomojisCollector<T>(
    private val downstream: FlowCollector<List<Zomoji>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as List<FrequentSmileysEntity>).map {
                it.toDomainEntity() as Zomoji
            }
        )
    }
}
