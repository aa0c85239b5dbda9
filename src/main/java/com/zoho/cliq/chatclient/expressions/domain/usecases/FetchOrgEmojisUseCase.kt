/*
 * Requests more org emojis from the smiley repository, but only while the network is available.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

class FetchOrgEmojisUseCase(private val smileyRepository: SmileyRepository) {

    suspend operator fun invoke(searchKey: String?) {
        // A non-empty search key skips the fetch, so the repository only ever receives null or an
        // empty string.
        if (ChatServiceUtil.isNetworkAvailable() && (searchKey.isNullOrEmpty())) {
            smileyRepository.fetchMoreOrgEmojis(searchKey)
        }
    }
}
