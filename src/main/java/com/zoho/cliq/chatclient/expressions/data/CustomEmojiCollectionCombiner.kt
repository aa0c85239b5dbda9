/*
 * Converts stored custom emoji entities into a domain emoji collection, passing true as the flag
 * whenever the sync state is anything other than Completed.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.datasources.local.SyncState
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomEmojiEntity
import com.zoho.cliq.chatclient.expressions.data.mappers.toEmojiCollectionDomainEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmojiCollection

internal class CustomEmojiCollectionCombiner {
    operator fun invoke(custom: List<CustomEmojiEntity>, syncState: SyncState): CustomEmojiCollection? {
        // For example, InProgress yields true and Completed yields false.
        return custom.toEmojiCollectionDomainEntity(syncState != SyncState.Completed)
    }
}
