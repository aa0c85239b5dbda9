/*
 * Declares Retrofit suspend calls that fetch pages of custom emojis or stickers, or add one to
 * collections. Callers pass the full URL and the exact Authorization header value.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote.services

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.SmileyData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface CustomExpressionService {

    @GET
    suspend fun getCustomEmojis( @Url url:String , @Header("Authorization") authToken: String): Response<SmileyData>

    @GET
    suspend fun getStickers( @Url url:String , @Header("Authorization") authToken: String): Response<SmileyData>

    /**
     * Sends no request body, so whatever identifies the item must already be in the URL. The reply
     * is parsed as a single Smiley.
     */
    @POST
    suspend fun addEmojiToCollections( @Url url:String ,@Header("Authorization") authToken: String): Response<Smiley>

    @POST
    suspend fun addStickerToCollections( @Url url:String ,@Header("Authorization") authToken: String): Response<Smiley>
}
