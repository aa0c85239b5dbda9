package com.zoho.cliq.chatclient.remote.pin

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.pin.datasource.remote.response.PinCreateFolder
import com.zoho.cliq.chatclient.pin.domain.PinCreateCategory
import com.zoho.cliq.chatclient.pin.domain.PinFolderUpdate
import com.zoho.cliq.chatclient.pin.domain.PinReOrder
import com.zoho.cliq.chatclient.pin.domain.PinTitleUpdate
import com.zoho.cliq.chatclient.pin.domain.PinToFolder
import com.zoho.cliq.chatclient.remote.response.PinnedData
import com.zoho.cliq.chatclient.remote.utils.APIResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * Thin wrappers over the pin endpoints. Each call returns an APIResult instead of throwing, so
 * callers branch on the result rather than catching.
 */
class PinRemoteDataSource {

    // Runs the request on the IO dispatcher; any failure is turned into an error result with code -1.
    private suspend inline fun <reified ResultType, reified ErrorType> makeApiCall(
        crossinline block: suspend () -> Response<ResultType>,
    ): APIResult<ResultType, ErrorType> {
        return try{
            withContext(Dispatchers.IO) {
                val response = block()
                if (response.isSuccessful) {
                    APIResult.success(response.body() as ResultType)
                } else {
                    // A non-2xx reply keeps the HTTP status code but drops the error body. This
                    // lets callers tell a server rejection apart from a local failure, which is
                    // reported as -1.
                    APIResult.error(response.code(), null, null)
                }
            }
        }catch (e: Throwable){
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null)
        }
    }

    suspend fun addChatsToFolder(
        cliqUser: CliqUser,
        categoryID: String,
        pinFolderUpdate: PinFolderUpdate
    ): APIResult<Unit, Error> =
        makeApiCall {
            addChatsToFolderRequest(cliqUser,categoryID,pinFolderUpdate)
        }

    suspend fun addPin(
        cliqUser: CliqUser,
        chatID: String,
        categoryID: String,
        isCustomCategory: Boolean

    ): APIResult<Unit, Error> =
          if(!isCustomCategory) {
              // When the category is not custom, categoryID is ignored and the chat is pinned
              // without a folder.
              makeApiCall {
                  addPinWithoutCategoryRequest(cliqUser,chatID)
              }
          }else{
              makeApiCall {
                  addPinRequest(cliqUser,chatID,categoryID)
              }
          }

    suspend fun createPinFolder(
        cliqUser: CliqUser,
        pinCreateCategory: PinCreateCategory
    ): APIResult<PinCreateFolder, Error> =
        makeApiCall {
            createPinFolderRequest(cliqUser,pinCreateCategory)
        }

    suspend fun deletePinCategory(
        cliqUser: CliqUser,
        categoryID: String,
        doUnPinAll: Boolean
    ): APIResult<Unit, Error> =
        makeApiCall {
            deletePinCategoryRequest(cliqUser,categoryID,doUnPinAll)
        }

    suspend fun getPinDataFromNetwork(
        cliqUser: CliqUser
    ): APIResult<PinnedData, Error> =
        makeApiCall {
            getPinDataRequest(cliqUser)
        }

    suspend fun movePinToFolder(
        cliqUser: CliqUser,
        categoryID: String,
        pinToFolder: PinToFolder
    ): APIResult<Unit, Error> =
        makeApiCall {
            movePinToFolderRequest(cliqUser,categoryID, pinToFolder)
        }

    suspend fun reOrderPin(
        cliqUser: CliqUser,
        pinReOrder: PinReOrder,
        categoryID: String
    ): APIResult<Unit, Error> =
        makeApiCall {
            // This method takes pinReOrder before categoryID, while the request takes categoryID
            // first. Keep the order when editing either one.
            reOrderPinRequest(cliqUser,categoryID,pinReOrder)
        }

    suspend fun removePin(
        cliqUser: CliqUser,
        chatID: String
    ): APIResult<Unit, Error> =
        makeApiCall {
            removePinRequest(cliqUser,chatID)
        }

    suspend fun renamePin(
        cliqUser: CliqUser,
        pinTitleUpdate: PinTitleUpdate,
        categoryID: String
    ): APIResult<Unit, Error> =
        makeApiCall {
            // As with reOrderPin, the parameter order differs from the request's argument order.
            renamePinRequest(cliqUser,categoryID, pinTitleUpdate)
        }



}
