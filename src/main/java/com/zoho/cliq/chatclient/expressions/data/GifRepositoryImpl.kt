/*
 * Implements GifRepository with two suspend overrides, so callers must invoke them from a
 * coroutine or another suspend function.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.domain.repositories.GifRepository

class GifRepositoryImpl:GifRepository {

    override suspend fun getGifsStream(searchKey:String?) {
        TODO("Not yet implemented")
    }

    override suspend fun loadMore() {

    }

}
