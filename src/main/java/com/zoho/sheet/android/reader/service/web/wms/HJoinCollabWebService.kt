/*
 * Sends a join-collaboration action for a workbook as an asynchronous POST built from the injected
 * RequestParameters, and turns the reply into event keys for the subscriber. Callers call create,
 * then subscribe, which stores the subscriber and runs execute. The completion listener reads
 * "mt", "cid" and "xaid" from the JSON reply. It compares xaid with the last executed action id in
 * the grid response queue to decide on a reload, then stores it there. Timeout, error and
 * exception listeners report timeout or join failure, and every result passes through sendResult
 * with code 200, so one reply can yield several results in turn.
 */
package com.zoho.sheet.android.reader.service.web.wms

import android.content.Context
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.base.JoinCollabEvents
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class HJoinCollabWebService @Inject constructor() : AbstractBaseService<HJoinCollabWebService.JoinCollabWebServiceSubscription>(), BaseService<HJoinCollabWebService.HJoinCollabWebServiceResource> {

    @Inject
    lateinit var request: Request<*>;

    @Inject
    lateinit var requestParameters: RequestParameters;

    private lateinit var resource: HJoinCollabWebServiceResource;

    private val LOG_TAG = "HJoinCollabWebService"

    override fun create(data: HJoinCollabWebServiceResource): HJoinCollabWebService {
        resource = data;
        return this;
    }

    override fun subscribe(subscription: JoinCollabWebServiceSubscription): HJoinCollabWebService {
        setSubscriber(subscription);
        execute();
        return this;
    }

    fun execute() {
        ZSLogger.LOGD("JoinCollabWebService", "doJoinCollab called");
        // The values are positional: active sheet id, the client id for the workbook's remote
        // zuid, and rid, with nulls between them and a fixed JSON string last.
        val valueAry: List<String?> = listOf<String?>(resource.activeSheetId(), null, UserDataContainer.getInstance().getClientId(requestParameters.workbook.remoteZuid), null, resource.rid(), "{\"23\":1,\"77\":1,\"78\":1023}");
        ZSLogger.LOGD("JoinCollabWebService", requestParameters.toString());
        // The action and values are set on the injected parameters before getURL and toMap are
        // called, so both reflect them.
        requestParameters.action = 903
        requestParameters.valueAry = valueAry;
        request.setMethod(Request.MethodType.POST);
        // Throws if getURL returns null.
        request.setUrl(requestParameters.getURL(resource.context())!!)
        request.setAsync(true)
        request.setParameters(requestParameters.toMap())
        request.setCookie(requestParameters.cookie)
        request.setOAuthId(requestParameters.oAuthId);
        request.setListener(2, Request.OnCompleteListener { result ->
            ZSLogger.LOGD("JoinCollabWebService", "onComplete joinCollabRequest for <resid=" + resource.rid() + "> " + result)
            try {
                val responseAsJSON = JSONObject(result)
                // Only a response carrying a server message ("mt"), such as the collaborator
                // limit error, is passed on for the message to be shown.
                if (responseAsJSON.has("mt")) {
                    // This check stands apart from the next, so an "mt" reply sends two results:
                    // this event, then joined or failed.
                    sendResult(null, JoinCollabEvents.COLLAB_EVENT_MAX_COLLABUSER_EXCEEDED, responseAsJSON, null,200)
                }
                // Each parsed reply reaches one of these two branches.
                if (responseAsJSON.has("cid")) {
                    val collabId: String = responseAsJSON.getString("cid")
                    sendResult(collabId, JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_JOINED, responseAsJSON, null,200)
                } else{
                    sendResult(null, JoinCollabEvents.COLLAB_EVENT_MSG_JOIN_REQUEST_FAILED, responseAsJSON, null,200)
                }
                if (responseAsJSON.has("xaid")) {
                    val xaid = responseAsJSON.getLong("xaid")
                    // Prefers the workbook's remote zuid and falls back to rid.
                    val remoteZuid2: String = (if (requestParameters.workbook.remoteZuid != null) requestParameters.workbook.remoteZuid else resource.rid())
                    //Checks if user has done any action or not
                    if(UserDataContainer.getGridActions(remoteZuid2).getResponseQueue().getLastExecutedActionId() != -1L) {
                        //Checks if user has missed any actions
                        if (xaid != UserDataContainer.getGridActions(remoteZuid2).getResponseQueue().getLastExecutedActionId()) {
                            ZSLogger.LOGD(LOG_TAG, "joinCollaboration COLLAB_EVENT_MSG_RELOAD_DOCUMENT do Reload document")
                            // For example, a last executed id of 40 and an xaid of 42 send a
                            // reload result carrying 42, while a last id of -1 skips this check.
                            sendResult(null, JoinCollabEvents.COLLAB_EVENT_MSG_RELOAD_DOCUMENT, null, xaid,200)
                        }
                    }
                    ZSLogger.LOGD(LOG_TAG, "joinCollaboration setting xaid $xaid")
                    // The xaid is stored whether or not a reload was sent, so the next join
                    // compares against this value.
                    UserDataContainer.getGridActions(remoteZuid2).getResponseQueue().setLastExecutedActionId(xaid)
                }
            } catch (e1: JSONException) {
                e1.printStackTrace()
                // A parse error sends one failure result; if the error comes from reading xaid, a
                // cid-based result has already gone out.
                sendResult(null, JoinCollabEvents.COLLAB_EVENT_MSG_JOIN_REQUEST_FAILED, null, null,200)
            }
        })
        request.setListener(8, Request.OnTimeoutListener {
            sendResult(null, JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_TIMEOUT, null,null,200)
        })
        // Error strings "999" and "408" send nothing here; any other error reports join failure.
        request.setListener(6, Request.OnErrorListener { error ->
            if ("999" != error && "408" != error) {
                sendResult(null, JoinCollabEvents.COLLAB_EVENT_MSG_JOIN_REQUEST_FAILED, null, null,200)
            }
        })
        request.setListener(9, Request.ExceptionCallback { e ->
            e?.printStackTrace()
            sendResult(null, JoinCollabEvents.COLLAB_EVENT_MSG_JOIN_REQUEST_FAILED, null, null,200)
        })
        request.send()
    }

    /**
     * Builds a fresh result for each event; getSubscriber()!! throws if no subscriber was set,
     * which subscribe prevents by storing it before execute.
     */
    private fun sendResult(collabId: String?, msgKey:String, json: JSONObject?, xaid: Long?, code: Int) {
        ZSLogger.LOGD(LOG_TAG, "sendResult ${msgKey} ${xaid}")
        val result: JoinCollabWebServiceResult = JoinCollabWebServiceResult();
        result.result = code;
        result.collabId = collabId;
        result.msgKey = msgKey;
        result.responseObj = json;
        result.xaid = xaid;
        getSubscriber()!!.onComplete(result);
    }

    abstract class HJoinCollabWebServiceResource : ServiceResource() {
        abstract fun context(): Context
        abstract fun rid(): String
        abstract fun activeSheetId(): String?
    }

    abstract class JoinCollabWebServiceSubscription : Subscription<JoinCollabWebServiceResult>()

    class JoinCollabWebServiceResult : ServiceResult() {
        var result: Int = 0
        var collabId: String? = null;
        var msgKey: String? = null;
        var responseObj: JSONObject? = null;
        var xaid: Long? = null;

        override fun getResultCode(): Int {
            return result
        }
    }
}
