/*
 * Once request headers are ready, this posts an activation-token request for the handshake id and
 * passes the response, with the fcm token and handshake id, to the SDK's sendActivatedTokenToApp.
 * When called on the main thread, the post runs on an IO coroutine and the result is delivered
 * back on Main. Otherwise everything runs on the calling thread. A header failure goes to the
 * SDK's shared token callback instead.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivateTokenHeaderHandler(
    private val handshakeId: String,
    private val sdk: IAMOAuth2SDKImpl,
    private val fcmToken: String
) : HeaderHandler {

    override fun onHeaderFetchComplete(headers: MutableMap<String, String>) {
        val paramMap = HashMap<String, String>()
        paramMap["new_verify"] = "true"
        IAMOAuth2SDKImpl.currentUserData?.let {
            if (it.isSSOAccount){
                // The headers map is changed in place, so posts for SSO users carry the client id.
                headers.put("X-Client-Id", IAMConfig.getInstance().cid)
            }
        }
        val urlPath = URLUtils.getActivationTokenForHandShakeUrl(IAMConfig.getInstance().accountsBaseUrl, handshakeId)

        // Network calls must not run on the main thread; the result is delivered back on Main.
        if (Util.isMainThread()) {
            GlobalScope.launch(Dispatchers.IO) {
                val result = async {
                    val mNetworkingUtil = NetworkingUtil.getInstance(sdk.mContext)
                    return@async mNetworkingUtil?.post(urlPath, paramMap, headers)
                }.await()
                withContext(Dispatchers.Main){
                    sdk.sendActivatedTokenToApp(
                        fcmToken,
                        handshakeId,
                        result
                    )
                }
            }
        } else {
            val mNetworkingUtil = NetworkingUtil.getInstance(sdk.mContext)
            // A null NetworkingUtil gives a null result, which is still passed on to the SDK.
            val result = mNetworkingUtil?.post(urlPath, paramMap, headers)
            sdk.sendActivatedTokenToApp(
                fcmToken,
                handshakeId,
                result
            )
        }

    }

    override fun onHeaderFetchFailed(errorCode: IAMErrorCodes) {
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(errorCode)
    }

}
