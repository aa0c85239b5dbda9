/*
 * Sends group-call signalling to the server over HTTP and manages the push connection. Each HTTP
 * method joins URLConstants.getAppNetworkUrl(cliqUser) to a conference path from the companion
 * object, adds headers and a JSON or empty body, and enqueues the request on an OkHttp client.
 * HTTP outcomes come back only through the onSuccess and onError lambdas, which OkHttp invokes on
 * its own background thread. Every HTTP method except sendSilentAck picks the session_id header by
 * one shared rule based on isAvWMSMobileEnabled(), and each adds a device_id header when one is
 * given. The remaining methods reach the push connection through PEXLibrary and the application's
 * chat client instead of HTTP.
 */
package com.zoho.chat.zohocalls

import com.google.gson.Gson
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.messenger.api.PEXLibrary
import com.zoho.zohocalls.library.groupcall.data.GroupCallDetailsResponse
import com.zoho.zohocalls.library.groupcall.observer.GroupCallSignallingObserver
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * cliqUser is read again on every call, for the base URL, the fallback SID, the sync configuration
 * and the push-connection id. Reassigning this var therefore changes the account used by later
 * requests, but not requests already built and enqueued. okHttpClient serves every request except
 * those from sendSSRCList.
 */
class GroupCallSignallingObserverImpl(
    var cliqUser: CliqUser,
    private val okHttpClient: OkHttpClient
) : GroupCallSignallingObserver {

    /**
     * Looked up fresh on every request rather than cached, so a change in the synced client
     * configuration takes effect on the next call. It decides whether a caller-supplied sessionId
     * may be sent.
     */
    private fun isAvWMSMobileEnabled(): Boolean {
        return ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isAvWmsMobileEnabled()
    }

    /**
     * Paths are relative, and every caller prefixes them with
     * URLConstants.getAppNetworkUrl(cliqUser). Ids are inserted as is by string template, so a
     * null id becomes the literal text null, e.g. getOfferUrl(null) yields
     * /api/v2/conferences/null/offer.
     */
    companion object {
        const val start_call = "/api/v2/conferences"
        /**
         * Same path as getEndGroupCallUrl. The HTTP method (GET in getGroupCallDetails, DELETE in
         * sendEndGroupCall) is what separates fetching details from ending the call.
         */
        fun getGroupCallDetailsUrl(id: String?) =
            "/api/v2/conferences/$id"

        /**
         * The reconnect, offer, answer and ICE paths sit side by side under one conference id. The
         * screen-share variants below insert a peers/{peer} segment between them.
         */
        fun getReconnectionUrl(id: String?) = "/api/v2/conferences/$id/reconnect"
        fun getOfferUrl(id: String?) = "/api/v2/conferences/$id/offer"

        fun getAnswerUrl(id: String?) = "/api/v2/conferences/$id/answer"

        /**
         * Shared by addAsDevice, which POSTs to it, and sendRemoveAsDevice, which sends DELETE to
         * it.
         */
        fun getAddDeviceUrl(id: String?) = "/api/v2/conferences/$id/devices"

        fun getIceCandidateUrl(id: String?) =
            "/api/v2/conferences/$id/icecandidate"

        fun getAVStatusUrl(id: String?) =
            "/api/v2/conferences/$id/updateconnectionstatus"

        fun getInvitationUrl(id: String?) = "/api/v2/conferences/$id/invitation"

        fun getJoinGroupCallUrl(id: String?) = "/api/v2/conferences/$id/join"

        /**
         * Peer-scoped paths nest the peer id under the conference, e.g. ids c1 and p2 give
         * /api/v2/conferences/c1/peers/p2/answer.
         */
        fun getScreenShareAnswerUrl(id: String?, peer: String?) =
            "/api/v2/conferences/$id/peers/$peer/answer"

        /**
         * Used by notifyUser, with POST to ring one user or DELETE to stop. createRingAllUrl is
         * the conference-wide counterpart on /ring.
         */
        fun notifyUserurl(id: String?, userid: String?) =
            "/api/v2/conferences/$id/peers/$userid/ring"

        fun getScreenShareIceCandidateUrl(id: String?, peer: String?) =
            "/api/v2/conferences/$id/peers/$peer/icecandidate"

        fun getScreenShareReconnectionUrl(id: String?, peer: String?) =
            "/api/v2/conferences/$id/peers/$peer/reconnect"

        /**
         * Used by sendSSRCList. It is a different endpoint from getAVStatusUrl's
         * updateconnectionstatus, so the two must not be swapped.
         */
        fun getUpdateStatusUrl(id: String?) = "/api/v2/conferences/$id/updatestatus"

        fun getLeaveGroupCallUrl(id: String?) = "/api/v2/conferences/$id/leave"

        fun getEndGroupCallUrl(id: String?) = "/api/v2/conferences/$id"

        fun declineCall(id: String?) =
            "/api/v2/conferences/$id/decline"

        fun createRingAllUrl(id: String?) =
            "/api/v2/conferences/$id/ring"

        /**
         * Raising and dropping a speaker request use two separate POST paths, not one path with
         * two verbs.
         */
        fun getRaiseHandRequestUrl(id: String?) =
            "/api/v2/conferences/$id/raisespeakerrequest"

        fun getCancelSpeakerRequestUrl(id: String?) =
            "/api/v2/conferences/$id/dropspeakerrequest"

        fun sendSilentAck(id: String?) =
            "/api/v2/conferences/$id/ack"

    }

    /**
     * Creates the conference. Only status 202 counts as success, and only then is the body read
     * and handed on as a raw string for the caller to parse.
     */
    override fun startGroupCall(data: JSONObject, deviceId: String?, sessionId : String?, onSuccess: (response: String) -> Unit, onError: () -> Unit) {
        // e.g. base URL B gives B/api/v2/conferences. start_call is the only path here that takes
        // no conference id.
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + start_call
        // toRequestBody() without arguments gives a body with no media type, so the Content-Type
        // header added here is the only type information sent. The other JSON-bodied methods also
        // set the type on the body itself.
        val request = Request.Builder().url(hostUrl)
            .post(data.toString().toRequestBody())
            .addHeader("Content-Type", "application/json;charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        // Session rule repeated in every HTTP method but sendSilentAck. The caller's sessionId is
        // sent only when isAvWMSMobileEnabled() is true and sessionId is non-null; otherwise
        // ZCUtil.getSID(cliqUser) is sent. For example, with the flag off and a sessionId given,
        // the given value is ignored and the stored SID goes out. Either branch adds exactly one
        // session_id header.
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        // A null deviceId omits the header entirely rather than sending an empty value.
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        // enqueue returns at once. Later, exactly one of onResponse or onFailure runs on an OkHttp
        // background thread, so UI work inside the lambdas needs its own switch to the main
        // thread.
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Any other status, including other 2xx codes such as 200 or 204, calls onError
                // with no reason, and the status and body are discarded.
                if (response.code == 202) {
                    // string() reads the whole body and closes it, which releases the connection.
                    // The error branch needs the explicit close() because its body is never read.
                    val responsePayload = response.body!!.string()
                    onSuccess(responsePayload)
                } else {
                    response.close()
                    onError()
                }

            }

            // Transport-level failures such as no connection, a timeout or cancellation land here,
            // and the exception itself is not passed to the caller.
            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        });
    }


    /**
     * Uploads the local SDP offer as JSON with PUT. Success is a 204, which carries no body to
     * read.
     */
    override fun sendOfferSdp(
        callID: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {

        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getOfferUrl(callID)
        // method("PUT", ...) is equivalent to the put(...) call used in sendAnswerSdp.
        // Accept-Encoding: identity asks for an uncompressed reply. Because this header is set
        // explicitly, OkHttp does not add its own gzip request and does not unzip the response.
        val request = Request.Builder().url(hostUrl)
            .method("PUT",data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json;charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Closing before checking the code still works, because the status line is already
                // parsed. close() only frees the unread body and its connection.
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })


    }

    /**
     * Same flow as sendOfferSdp, but against the /answer path. It uses put(...) and again requires
     * 204.
     */
    override fun sendAnswerSdp(
        callID: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getAnswerUrl(callID)
        val request = Request.Builder().url(hostUrl)
            .put(data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json;charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })

    }

    /**
     * POSTs connection status to updateconnectionstatus and requires 204. Unlike the offer and
     * answer calls, it sets no Accept-Encoding header, so OkHttp may negotiate gzip and decompress
     * the reply transparently.
     */
    override fun sendAVStatus(
        callId: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getAVStatusUrl(callId)
        val request = Request.Builder().url(hostUrl)
            .post(data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json;charset=utf-8")
            .addHeader("Accept", "application/json")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })



    }

    /**
     * Sends local ICE candidates with PUT. Each invocation is its own request, and OkHttp may run
     * several at once, so completions can arrive in a different order than the calls were made.
     */
    override fun sendIceCandidates(
        callID: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getIceCandidateUrl(callID)
        val request = Request.Builder().url(hostUrl)
            .method("PUT",data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json;charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

    /**
     * Fetches conference details with GET. Unlike the write calls, which expect 204, it needs a
     * 200 and parses that body into GroupCallDetailsResponse before calling onSuccess.
     */
    override fun getGroupCallDetails(
        isStopRing: Boolean,
        callID: String,
        deviceId: String?,
        sessionId: String?,
        onSuccess: (response: GroupCallDetailsResponse) -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getGroupCallDetailsUrl(callID)
        val request = Request.Builder().url(hostUrl)
            .get()
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        // When isStopRing is true, the header X-Conference-Stop-Ringing: true is added. When it is
        // false, no such header is sent at all, rather than a false value.
        if (isStopRing) {
            request.addHeader("X-Conference-Stop-Ringing", "true")
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (response.code == 200) {
                    // The body is read with a safe call here, unlike the !! in startGroupCall. A
                    // new Gson instance is created for every response, and parsing runs on the
                    // OkHttp thread before onSuccess is called.
                    val res = response.body?.string()
                    val callResponse =
                        Gson().fromJson(res, GroupCallDetailsResponse::class.java)
                    onSuccess(callResponse)
                } else {
                    response.close()
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

    /**
     * Parameter order differs from most methods here: onSuccess comes before deviceId and
     * sessionId. Callers passing positional arguments must follow this order, as they must for
     * sendEndGroupCall, raiseSpeakerRequest, notifyUser and sendRemoveAsDevice.
     */
    override fun sendInvitation(
        callID: String,
        onSuccess: () -> Unit,
        deviceId: String?,
        sessionId: String?,
        onError: () -> Unit
    ) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getInvitationUrl(callID)
        // OkHttp rejects a POST built without a body, so an empty body with no media type is sent.
        // The Content-Type header still declares JSON. Only 204 counts as success.
        val request = Request.Builder().url(hostUrl)
            .post(RequestBody.create(null, ""))
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })

    }

    /**
     * Reconnect request. After close(), onSuccess runs for every HTTP response, whatever its
     * status, including 4xx and 5xx. Only a transport failure reaches onError.
     */
    override fun sendReconnection(
        callID: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getReconnectionUrl(callID)
        val request = Request.Builder().url(hostUrl)
            .post(data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json;charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                onSuccess()
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })

    }

    /**
     * Leaves the conference with a JSON body POSTed to /leave. Like sendReconnection, it treats
     * any response that arrives as success.
     */
    override fun sendLeaveGroupCall(
        callID: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getLeaveGroupCallUrl(callID)
        val request = Request.Builder().url(hostUrl)
            .post(data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                onSuccess()
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

    /**
     * Ends the conference with DELETE on the bare conference path, sending an empty body. Any
     * response counts as success.
     */
    override fun sendEndGroupCall(
        callID: String,
        onSuccess: () -> Unit,
        deviceId: String?,
        sessionId: String?,
        onError: () -> Unit
    ) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getEndGroupCallUrl(callID)
        val request = Request.Builder().url(hostUrl)
            .delete(RequestBody.create(null, ""))
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                onSuccess()
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })

    }

    /**
     * Declines an incoming call with an empty POST. Any response counts as success, so a rejected
     * decline is not reported to the caller.
     */
    override fun declineCall(callID: String,  deviceId: String?, sessionId: String?, onSuccess: () -> Unit, onError: () -> Unit) {
        // declineCall(callID) with one argument resolves to the companion path builder, because no
        // other declineCall takes a single parameter; it is not a recursive call to this override.
        // For example, callID c1 gives <base>/api/v2/conferences/c1/decline.
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + declineCall(callID)
        val request = Request.Builder().url(hostUrl)
            .post(RequestBody.create(null, ""))
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                onSuccess()
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

    /**
     * shouldRing picks the verb on the same /ring path: true sends POST to start ringing, false
     * sends DELETE to stop. Only 204 counts as success in either case.
     */
    override fun sendRingAll(
        callId: String,
        shouldRing: Boolean,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + createRingAllUrl(callId)
        val method = if (shouldRing) "POST" else "DELETE"
        val request = Request.Builder().url(hostUrl)
            .method(method, RequestBody.create(null, ""))
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }

        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })

    }

    /**
     * Answers a peer's screen-share offer under that peer's path with PUT. Any response counts as
     * success here, whereas sendAnswerSdp requires 204.
     */
    override fun sendScreenShareAnswerSdp(
        callID: String,
        peerId: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl =
            URLConstants.getAppNetworkUrl(cliqUser) + getScreenShareAnswerUrl(callID, peerId)
        val request = Request.Builder().url(hostUrl)
            .put(data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json;charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                onSuccess()
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })


    }

    /**
     * Peer-scoped counterpart of sendIceCandidates, also sent with PUT. Unlike that method, any
     * response counts as success here.
     */
    override fun sendScreenShareIceCandidates(
        callID: String,
        peerId: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl =
            URLConstants.getAppNetworkUrl(cliqUser) + getScreenShareIceCandidateUrl(callID, peerId)
        val request = Request.Builder().url(hostUrl)
            .method("PUT",data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json;charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                onSuccess()
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

    /**
     * Peer-scoped reconnect, POSTed with a JSON body. As in sendReconnection, any response counts
     * as success.
     */
    override fun sendScreenShareReconnection(
        callID: String,
        peerId: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl =
            URLConstants.getAppNetworkUrl(cliqUser) + getScreenShareReconnectionUrl(callID, peerId)
        val request = Request.Builder().url(hostUrl)
            .post(data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json;charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                onSuccess()
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })

    }

    /**
     * Raises a speaker request with an empty POST, and only 204 counts as success. Its parameter
     * order matches sendInvitation, with onSuccess before deviceId.
     */
    override fun raiseSpeakerRequest(callId: String, onSuccess: () -> Unit, deviceId: String?, sessionId: String?, onError: () -> Unit) {
        val hostUrl =
            URLConstants.getAppNetworkUrl(cliqUser) + getRaiseHandRequestUrl(callId)
        val request = Request.Builder().url(hostUrl)
            .post(RequestBody.create(null, ""))
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

    /**
     * Withdraws a speaker request by POSTing to dropspeakerrequest. Its parameter order matches
     * declineCall, with deviceId and sessionId before the lambdas.
     */
    override fun cancelSpeakerRequest(callId: String, deviceId: String?, sessionId: String?,onSuccess: () -> Unit, onError: () -> Unit) {
        val hostUrl =
            URLConstants.getAppNetworkUrl(cliqUser) + getCancelSpeakerRequestUrl(callId)
        val request = Request.Builder().url(hostUrl)
            .post(RequestBody.create(null, ""))
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

    /**
     * Rings or stops ringing one user on /peers/{userId}/ring: shouldRing true sends POST, false
     * sends DELETE. For example, callId c1, userId u9 and false give DELETE
     * <base>/api/v2/conferences/c1/peers/u9/ring.
     */
    override fun notifyUser(
        callId: String,
        userId: String,
        shouldRing: Boolean,
        onSuccess: () -> Unit,
        deviceId: String?,
        sessionId: String?,
        onError: () -> Unit
    ) {
        val hostUrl =
            URLConstants.getAppNetworkUrl(cliqUser) + notifyUserurl(callId, userId)
        val method = if (shouldRing) "POST" else "DELETE"
        val request = Request.Builder().url(hostUrl)
            .method(method, RequestBody.create(null, ""))
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

    /**
     * Removes this device with DELETE on the same devices path that addAsDevice POSTs to. Any
     * response counts as success.
     */
    override fun sendRemoveAsDevice(callID: String, onSuccess: () -> Unit, deviceId: String?, sessionId: String?, onError: () -> Unit) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getAddDeviceUrl(callID)
        val request = Request.Builder().url(hostUrl)
            .delete(RequestBody.create(null, ""))
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                onSuccess()
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })

    }

    /**
     * Starts the push connection for cliqUser through the application's chat client. Nothing is
     * returned here, so isWebSocketConnected is how a caller checks the outcome.
     */
    override fun connectToWebsocket() {
        MyApplication.getAppContext().chatClient.connectToPEX(cliqUser);
    }

    /**
     * While the app is in the background, the given user is always disconnected. In the
     * foreground, the user is disconnected only when currenUserId differs from the current user's
     * zuid, so the active account keeps its connection while the app is visible. For example, in
     * the foreground with matching ids, nothing happens.
     */
    override fun disConnectWebsocket(currenUserId: String) {
        if(!CliqSdk.isAppForeGround()) {
            PEXLibrary.disconnect(currenUserId);
        }else if(!currenUserId.equals(
                CommonUtil.getCurrentUser().zuid)){
            PEXLibrary.disconnect(currenUserId);
        }
    }

    /**
     * Checks by cliqUser.zuid rather than by an id passed in, so it reports on the account this
     * observer was built for.
     */
    override fun isWebSocketConnected(): Boolean {
        return PEXLibrary.isConnected(cliqUser.zuid)
    }

    /**
     * POSTs the JSON list to the updatestatus path through a client of its own instead of
     * okHttpClient. Any response counts as success, and no Content-Type header is added because
     * the type travels on the body.
     */
    override fun sendSSRCList(
        callID: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // Separate client that carries the OAuth interceptor
        val newClient = OkHttpClient().newBuilder()
            .addInterceptor(OAuthInterceptor(cliqUser))
            .build()
        // The client is built on every call from OkHttp defaults plus OAuthInterceptor(cliqUser).
        // It carries none of okHttpClient's settings, such as timeouts or interceptors, and gets a
        // fresh connection pool each time.
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getUpdateStatusUrl(callID)
        val request = Request.Builder().url(hostUrl)
            .method("POST",data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "identity")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        newClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                onSuccess()
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })

    }

    /**
     * Registers this device in the conference by POSTing JSON to the devices path, and only 204
     * counts as success.
     */
    override fun addAsDevice(
        callId: String,
        data: JSONObject,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val url = URLConstants.getAppNetworkUrl(cliqUser) + getAddDeviceUrl(callId)
        val request = Request.Builder().url(url)
            .method("POST", data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

     /**
      * Always returns the stored SID for cliqUser, regardless of isAvWMSMobileEnabled() and of any
      * sessionId passed to the other methods.
      */
     override fun getSessionId() = ZCUtil.getSID(cliqUser)
    /**
     * Joins the conference with PUT and a JSON body, and only 204 counts as success.
     */
    override fun joinGroupCall(
        callId: String,
        data: JSONObject,
        encryptedId: String?,
        deviceId: String?,
        sessionId: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + getJoinGroupCallUrl(callId )
            val request = Request.Builder().url(hostUrl)
            .put(data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
        if(isAvWMSMobileEnabled() && sessionId != null){
            request.addHeader("session_id", sessionId)
        }
        else{
            request.addHeader("session_id", ZCUtil.getSID(cliqUser))
        }
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        // When present, encryptedId is sent as X-Encrypted-Meeting-Resource-Id; a null value omits
        // the header.
        if (encryptedId != null) {
            request.addHeader("X-Encrypted-Meeting-Resource-Id",encryptedId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 204) {
                    onSuccess()
                } else {
                    onError()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

    /**
     * Acknowledges the call silently with a POST. It takes no sessionId and always sends
     * ZCUtil.getSID(cliqUser) as session_id, bypassing the isAvWMSMobileEnabled() rule. Any
     * response counts as success.
     */
    override fun sendSilentAck(
        callID: String,
        deviceId: String?,
        data: JSONObject,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // sendSilentAck(callID) with one argument resolves to the companion path builder, not to a
        // recursive call of this five-parameter override.
        val hostUrl = URLConstants.getAppNetworkUrl(cliqUser) + sendSilentAck(callID )

        val request = Request.Builder().url(hostUrl)
            .post(data.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("session_id", ZCUtil.getSID(cliqUser))
        if (deviceId != null) {
            request.addHeader("device_id",deviceId)
        }
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
                onSuccess()
            }

            override fun onFailure(call: Call, e: IOException) {
                onError()
            }
        })
    }

}
