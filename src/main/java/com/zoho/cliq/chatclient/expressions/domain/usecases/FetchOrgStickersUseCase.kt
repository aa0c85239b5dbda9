/*
 * Passes the search key, null included, straight to fetchMoreOrgStickers, with none of the network
 * or key checks the emoji fetch makes.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository

class FetchOrgStickersUseCase(private val stickersRepository: CustomStickersRepository) {
suspend operator fun invoke(searchKey: String?) {
        stickersRepository.fetchMoreOrgStickers(searchKey)
    }
}
