/*
 * Requests GIFs for an optional search key and then further pages, but neither call returns data.
 */
package com.zoho.cliq.chatclient.expressions.domain.repositories

interface GifRepository {
    suspend fun getGifsStream(searchKey:String?)
    suspend fun loadMore()
}
