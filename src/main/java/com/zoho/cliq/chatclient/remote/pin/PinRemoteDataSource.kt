package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import android.util.Log
import com.zoho.cliq.chatclient.pin.datasource.remote.response.PinCreateFolder
import com.zoho.cliq.chatclient.pin.domain.PinCreateCategory
import com.zoho.cliq.chatclient.pin.domain.PinFolderUpdate
import com.zoho.cliq.chatclient.pin.domain.PinReOrder
import com.zoho.cliq.chatclient.pin.domain.PinTitleUpdate
import com.zoho.cliq.chatclient.pin.domain.PinToFolder
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.response.PinnedData
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Thin wrappers over the pin endpoints. Each call returns an APIResult instead of throwing, so
 * callers branch on the result rather than catching.
 */
class PinRemoteDataSource {

    // Runs the call on the IO dispatcher; any failure other than cancellation is turned into an error result with code -1.
    private suspend inline fun <ResultType> makeSafeApiCall(
        crossinline block: suspend () -> APIResult<ResultType, Error>,
    ): APIResult<ResultType, Error> {
        return try{
            withContext(Dispatchers.IO) {
                // A non-2xx reply keeps the HTTP status code. This lets callers tell a server
                // rejection apart from a local failure, which is reported as -1.
                block()
            }
        }catch (e: Throwable){
            if (e is CancellationException) throw e
            Log.e("PinRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null)
        }
    }

    suspend fun addChatsToFolder(
        cliqUser: CliqUser,
        categoryID: String,
        pinFolderUpdate: PinFolderUpdate
    ): APIResult<Unit, Error> =
        makeSafeApiCall {
            addChatsToFolderApiCall(cliqUser,categoryID,pinFolderUpdate)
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
              makeSafeApiCall {
                  pinChatApiCall(cliqUser,chatID)
              }
          }else{
              makeSafeApiCall {
                  addPinApiCall(cliqUser,chatID,categoryID)
              }
          }

    suspend fun createPinFolder(
        cliqUser: CliqUser,
        pinCreateCategory: PinCreateCategory
    ): APIResult<PinCreateFolder, Error> =
        makeSafeApiCall {
            createPinFolderApiCall(cliqUser,pinCreateCategory)
        }

    suspend fun reOrderPin(
        cliqUser: CliqUser,
        pinReOrder: PinReOrder,
        categoryID: String
    ): APIResult<Unit, Error> =
        makeSafeApiCall {
            // This method takes pinReOrder before categoryID, while the request takes categoryID
            // first. Keep the order when editing either one.
            reOrderPinRequest(cliqUser,categoryID,pinReOrder)
        }

    suspend fun removePin(
        cliqUser: CliqUser,
        chatID: String
    ): APIResult<Unit, Error> =
        makeSafeApiCall {
            removePinRequest(cliqUser,chatID)
        }

    suspend fun renamePin(
        cliqUser: CliqUser,
        pinTitleUpdate: PinTitleUpdate,
        categoryID: String
    ): APIResult<Unit, Error> =
        makeSafeApiCall {
            // As with reOrderPin, the parameter order differs from the request's argument order.
            renamePinRequest(cliqUser,categoryID, pinTitleUpdate)
        }

    suspend fun getPinDataFromNetwork(cliqUser: CliqUser): APIResult<PinnedData, Error> {
        return makeApiCall<PinnedData, Error> {
            // The !! on getOauthToken() throws before any request is sent if the user has no
            // token. That exception, like transport failures, becomes an error result with
            // code -1.
            RetrofitBuilder.pinService.getPinnedItems(
                URLConstants.getAppNetworkUrl(cliqUser)+"/v2/pincategories",
                ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
            )
        }
    }

    suspend fun deletePinCategory(
        cliqUser: CliqUser,
        categoryID:String,
        doUnPinAll: Boolean
    ) :APIResult<Unit, Error>{
        return makeApiCall<Unit, Error> {
            // doUnPinAll becomes unpin_all=true or unpin_all=false. categoryID goes into the path
            // unencoded.
            RetrofitBuilder.pinService.deletePinCategory(
                URLConstants.getAppNetworkUrl(cliqUser)+"/v2/pincategories/${categoryID}?unpin_all=${doUnPinAll}",
                ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
            )
        }
    }

    suspend fun movePinToFolder(
        cliqUser: CliqUser,
        categoryID:String,
        pinToFolder: PinToFolder
    ) :APIResult<Unit, Error>{
        return makeApiCall<Unit, Error> {
            RetrofitBuilder.pinService.movePinToFolder(
                URLConstants.getAppNetworkUrl(cliqUser)+"/v2/pincategories/"+categoryID,
                ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                pinToFolder
            )
        }
    }

    // Runs the request and maps the response to an APIResult, parsing the error body on failure
    private suspend inline fun <T, reified ErrorType> makeApiCall(
        crossinline block: suspend () -> Response<T>
    ): APIResult<T, ErrorType> {
        // IO dispatcher because the request and reading the error stream can block.
        return try { withContext(Dispatchers.IO) {
            block().let { response ->
                if (response.isSuccessful) {
                    // body() can be null even on success, e.g. an empty 204 response.
                    APIResult.success(
                        responseCode = response.code(),
                        data = response.body()
                    )
                } else {
                    // ErrorType is reified so its Class can be passed to Gson here. With no error
                    // body the text is null and the payload is null. Malformed JSON is reported
                    // as a local failure with code -1.
                    APIResult.error(
                        response.code(),
                        RetrofitBuilder.gson
                            .fromJson(response.errorBody()?.charStream()?.readText(), ErrorType::class.java),
                        null
                    )
                }
            }
        } } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Log.e("PinRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null)
        }
    }
}
