package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.pin.domain.PinToFolder
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.response.PinnedData
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class PinRemoteDataSource {

    suspend fun getPinDataFromNetwork(cliqUser: CliqUser): APIResult<PinnedData, Error> {
        return makeApiCall<PinnedData, Error> {
            // The !! on getOauthToken() throws before any request is sent if the user has no
            // token. That exception escapes uncaught, as do transport failures, instead of
            // becoming an APIResult.
            RetrofitBuilder.getPinService().getPinnedItems(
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
            RetrofitBuilder.getPinService().deletePinCategory(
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
            RetrofitBuilder.getPinService().movePinToFolder(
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
        return withContext(Dispatchers.IO) {
            block().let { response ->
                if (response.isSuccessful) {
                    // body() can be null even on success, e.g. an empty 204 response.
                    APIResult.success(
                        code = response.code(),
                        data = response.body()
                    )
                } else {
                    // ErrorType is reified so its Class can be passed to Gson here. With no error
                    // body the text is null and the payload is null. Malformed JSON throws rather
                    // than producing an error result.
                    APIResult.error(
                        response.code(),
                        RetrofitBuilder.getGson()
                            .fromJson(response.errorBody()?.charStream()?.readText(), ErrorType::class.java),
                        null
                    )
                }
            }
        }
    }
}
