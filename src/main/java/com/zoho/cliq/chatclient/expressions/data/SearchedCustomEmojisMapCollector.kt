/*
 * Treats each untyped upstream value as a list and emits it downstream as a CustomEmojiCollection.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.mappers.toEmojiCollectionDomainEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmojiCollection

import kotlinx.coroutines.flow.FlowCollector

class SearchedCustomEmojisMapCollector(private val collector: FlowCollector<CustomEmojiCollection>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a List fails this cast at runtime, and the element type is never
        // checked.
        @Suppress("UNCHECKED_CAST")
        collector.emit((value as List<Nothing>).toEmojiCollectionDomainEntity(false))
    }

}
