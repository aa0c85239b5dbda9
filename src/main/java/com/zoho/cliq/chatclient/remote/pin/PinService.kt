/*
 * Declares the Retrofit endpoints for pins. Every method takes a full @Url, which overrides the
 * client's base URL, plus the Authorization header value, so callers must build both, as the
 * request functions in this package do. Writes return Response<Unit>, and the fetch and folder
 * creation return parsed bodies. Non-2xx replies are not thrown; callers check isSuccessful
 * themselves.
 */
package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.pin.datasource.remote.response.PinCreateFolder
import com.zoho.cliq.chatclient.pin.domain.PinAdd
import com.zoho.cliq.chatclient.pin.domain.PinCreateCategory
import com.zoho.cliq.chatclient.pin.domain.PinFolderUpdate
import com.zoho.cliq.chatclient.pin.domain.PinReOrder
import com.zoho.cliq.chatclient.pin.domain.PinTitleUpdate
import com.zoho.cliq.chatclient.pin.domain.PinToFolder
import com.zoho.cliq.chatclient.remote.response.PinnedData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface PinService {

    /**
     * The flag is sent as the include_chats query parameter, and Kotlin callers that omit it send
     * true.
     */
    @GET
    suspend fun getPinnedItems(
        @Url url: String,
        @Header(PinnedEndPoints.AUTHORIZATION) authToken: String,
        @Query("include_chats") includeChats: Boolean = true
    ): Response<PinnedData>

    @POST
    suspend fun pinChat(
        @Url url: String,
        @Header(PinnedEndPoints.AUTHORIZATION) authToken: String
    ): Response<Unit>

    /**
     * This has the same signature as pinChat, so only the URL the caller passes tells pin and
     * unpin apart.
     */
    @POST
    suspend fun unPinChat(
        @Url url: String,
        @Header(PinnedEndPoints.AUTHORIZATION) authToken: String
    ): Response<Unit>

    @POST
    suspend fun createPinFolder(
        @Url url: String,
        @Header(PinnedEndPoints.AUTHORIZATION) authToken: String,
        @Body pinCreateCategory: PinCreateCategory
    ): Response<PinCreateFolder>

    @PUT
    suspend fun movePinToFolder(
        @Url url: String,
        @Header(PinnedEndPoints.AUTHORIZATION) authToken: String,
        @Body pinToFolder: PinToFolder
    ): Response<Unit>

    @PUT
    suspend fun addChatsToFolder(
        @Url url: String,
        @Header(PinnedEndPoints.AUTHORIZATION) authToken: String,
        @Body pinFolderUpdate: PinFolderUpdate
    ): Response<Unit>

    /**
     * Rename and reorder are both PUTs, and the request functions send them to the same category
     * URL, so the body type alone separates them.
     */
    @PUT
    suspend fun reNamePinChat(
        @Url url: String,
        @Header(PinnedEndPoints.AUTHORIZATION) authToken: String,
        @Body pinTitleUpdate: PinTitleUpdate
    ) : Response<Unit>

    @PUT
    suspend fun reOrderPinChat(
        @Url url: String,
        @Header(PinnedEndPoints.AUTHORIZATION) authToken: String,
        @Body pinReOrder: PinReOrder
    ) : Response<Unit>

    /**
     * There is no body: the category is identified only by the URL.
     */
    @DELETE
    suspend fun deletePinCategory(
        @Url url: String,
        @Header(PinnedEndPoints.AUTHORIZATION) authToken: String,
    ) : Response<Unit>

    /**
     * The parameter is named categoryID, but its type is PinAdd, and it is serialized whole as the
     * JSON body.
     */
    @POST
    suspend fun pinChatFolder(
        @Url url: String,
        @Header(PinnedEndPoints.AUTHORIZATION) authToken: String,
        @Body categoryID: PinAdd
    ): Response<Unit>
}
