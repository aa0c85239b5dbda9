/*
 * Fetches a workbook over HTTP, registers and parses it, and reports the outcome to one
 * subscriber. A caller passes a resource with the doc id and target workbook to create, then calls
 * subscribe, which stores the subscriber and sends a GET right away. create must come first
 * because execute reads serviceResource. On a non-empty body the rid is parsed, written into the
 * shared rid buffer, and used to register the workbook in ZSheetContainer before parsing. Each
 * error, exception, error-message and timeout callback sets a negative code on the result and
 * notifies the same subscriber.
 */
package com.zoho.sheet.android.reader.service.web.docload

import android.content.Context
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.Container
import com.zoho.sheet.android.data.parser.WorkbookData
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.data.ZSheetContainer
import com.zoho.sheet.android.reader.model.ModelState
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import java.sql.Timestamp
import javax.inject.Inject
import javax.inject.Named
import kotlin.jvm.JvmField
import org.json.JSONException
import org.json.JSONObject

/**
 * Each subscribe call runs one request; the injected request, context and rid buffer are reused
 * across calls, and every listener is replaced on each run.
 */
class LoadRemoteWorkbookWebService @Inject constructor() : AbstractBaseService<LoadRemoteWorkbookWebService.LoadRemoteWorkbookSubscription>(), BaseService<LoadRemoteWorkbookWebService.RemoteWorkbookWebServiceResource> {
    /**
     * One result instance serves every callback of a request. Fields are overwritten but not reset
     * within that request, so values from an earlier callback of it stay set.
     */
    var serviceResult: RemoteWorkbookWebServiceResult = RemoteWorkbookWebServiceResult()
    /**
     * Set by create and read throughout execute, so subscribing before create throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serviceResource: RemoteWorkbookWebServiceResource
    @Inject lateinit var context : Context
    @Inject lateinit var request : Request<*>
    /**
     * The buffer's contents are changed in place rather than the reference replaced, so every
     * holder of this injected instance sees the new rid.
     */
    @Inject @Named("rid") lateinit var resourceId : StringBuffer

    override fun create(data: RemoteWorkbookWebServiceResource): LoadRemoteWorkbookWebService {
        serviceResource = data
        return this
    }

    override fun subscribe(subscription: LoadRemoteWorkbookSubscription): LoadRemoteWorkbookWebService {
       // The subscriber has to be stored before execute, because every listener dereferences it
       // with !! when it fires.
       setSubscriber(subscription)
       execute()
        return this
    }

    private fun execute(){
        // A new result per request keeps codes and messages from an earlier subscribe from
        // reaching this one.
        serviceResult = RemoteWorkbookWebServiceResult()
        ZSLogger.LOGD("LoadRemoteWorkbookWebService", "isUserSignedIn ")
        // Remote mode is set before sending; onResponseReceived sets it again from its isRemote
        // argument.
        serviceResource.workbook().setRemoteMode(true)
        val iamOAuthController = IAMOAuthController.getInstance()
        val remoteWorkbookUrl = ReaderNetworkUtil.getRemoteWorkbookUrl(context, serviceResource.docId())

        // URLs containing remoteview or officeapi count as unauthenticated opens; the same test
        // picks the success event name in onComplete.
        if(remoteWorkbookUrl.contains("remoteview") || remoteWorkbookUrl.contains("officeapi")) {
            JanalyticsEventUtil.addEvent("UNAUTH_REMOTE_OPEN", "zsandroid_remotedoc")
        } else {
            JanalyticsEventUtil.addEvent("AUTH_REMOTE_OPEN", "zsandroid_remotedoc")
        }

        request.setMethod(Request.MethodType.GET)
        request.setUrl(remoteWorkbookUrl)
        request.setAsync(true)
        request.setParameters(null)

        request.setListener(2, object: Request.OnCompleteListener {
            override fun onComplete(result: String?) {
                ZSLogger.LOGD("LoadRemoteWorkbookWebService","onComplete $result ${result?.isEmpty()}")
                // The success event is logged before the body is checked, so an empty response is
                // still counted here.
                if(remoteWorkbookUrl.contains("remoteview") || remoteWorkbookUrl.contains("officeapi")) {
                    JanalyticsEventUtil.addEvent("UNAUTH_REMOTE_OPEN_SUCCESS", "zsandroid_remotedoc")
                } else {
                    JanalyticsEventUtil.addEvent("AUTH_REMOTE_OPEN_SUCCESS", "zsandroid_remotedoc")
                }
                try {
                    // Only a non-null, non-empty body goes on to parsing; otherwise the result is
                    // -1 with "empty response".
                    if (result != null && (result.isNotEmpty() == true)) {
                        val rid = parseRid(result)
                        // Clearing first keeps the buffer from holding the old rid followed by the
                        // new one.
                        resourceId.delete(0, resourceId.length)
                        resourceId.append(rid)
                        val docId = serviceResource.docId()
                        onResponseReceived(docId, rid, result, true)
                    }else{
                        serviceResult.resCode = -1
                        serviceResult.onError = "empty response"
                        subscriber!!.onComplete(serviceResult)
                    }
                }catch (exp: JSONException){
                    serviceResult.resCode = -1
                    serviceResult.onError = "error on parsing rid"
                    subscriber!!.onComplete(serviceResult)
                    ZSLogger.LOGD("DocLoadView", "run $exp")
                }
            }

        })

        request.setListener(6,object : Request.OnErrorListener{
            override fun onError(error: String?) {
                val map = HashMap<String, String>()
                map["RID"] = serviceResource.docId()
                map["TIMESTAMP"] = Timestamp(System.currentTimeMillis()).toString()
                // A null error is sent to analytics as the text "error", while onError below keeps
                // the null.
                map["ERROR_CODE"] = error ?: "error"
                JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_doclisting", map)
                serviceResult.resCode = -1
                serviceResult.onError = error
                subscriber!!.onComplete(serviceResult)
            }
        })

        request.setListener(9, object : Request.ExceptionCallback{
            override fun onException(exp: Exception?) {
                ZSLogger.LOGD("LoadRemoteWorkbookWebService","onException $exp")
                val map = HashMap<String, String>()
                map["RID"] = serviceResource.docId()
                map["TIMESTAMP"] = Timestamp(System.currentTimeMillis()).toString()
                map["EXCEPTION"] = "$exp"
                JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_doclisting", map)
                serviceResult.exception = exp
                // -2 marks thrown exceptions, kept apart from the -1 used for server, empty,
                // error-message and timeout failures.
                serviceResult.resCode = -2
                subscriber!!.onComplete(serviceResult)
            }
        })

        request.setListener(10, object : Request.ErrorMessageListener{
            override fun onErrorMessageReceived(errMessage: String?) {
                ZSLogger.LOGD("LoadRemoteWorkbookWebService","onErrorMessageReceived $errMessage")
                serviceResult.onErrorMsgReceived = errMessage
                serviceResult.resCode = -1
                subscriber!!.onComplete(serviceResult)  // there is an error message in response
            }
        })

        request.setListener(8, object : Request.OnTimeoutListener{
            override fun onTimeout() {
                val map = HashMap<String, String>()
                map["RID"] = serviceResource.docId()
                JanalyticsEventUtil.addEvent("LOAD_WORKBOOK_TIME_OUT", "zsandroid_doclisting", map)
                serviceResult.resCode = -1
                // Clearing onError stops a message left by an earlier callback of this request
                // from being reported with the timeout.
                serviceResult.onError = null
                subscriber!!.onComplete(serviceResult)
            }
        })

        ZSLogger.LOGD("LoadRemoteWorkbookWebService","isUserSignedIn ${iamOAuthController.isUserSignedIn()} ")
        // Signed-in users go through send, everyone else through sendUnAuthenticatedRequest.
        if (iamOAuthController.isUserSignedIn()) {
            request.send()
        } else {
            request.sendUnAuthenticatedRequest()
        }

    }

    /**
     * Returns the string under the top-level key "25", or null when that key is absent; a body
     * that is not JSON throws.
     */
    @Throws(JSONException::class)
    private fun getResponseKey(response: String): String? {
        val json = JSONObject(response)
        return if (json.has(25.toString())) json.getString(25.toString()) else null
    }

    internal fun onResponseReceived(
            documentId: String
            , rid: String?
            , result: String
            , isRemote: Boolean
    ) {
        // Everything up to the first notify shares one try, so a failure while registering or
        // parsing reports -2 with the exception.
        try {
            val responseKey = getResponseKey(result)
            val workbook = serviceResource.workbook()
            workbook.enableClientFirstOperation(true)
            workbook.docId = documentId
            if (responseKey != null) {
                workbook.responseKey = responseKey
            }
            workbook.setRemoteMode(isRemote)
            workbook.setIsOpen(true)

            val tid = ZSheetContainer.getTaskId(documentId)

            // A task id stored under the document id is moved to the rid key, so later lookups by
            // rid find it.
            if (tid != null) {
                ZSheetContainer.addTask(rid, tid)
                ZSheetContainer.removeTask(documentId)
            }

            // The workbook is registered under rid before parsing starts.
            ZSheetContainer.addWorkbook(rid, workbook)
            val zSheetAppListener = ModelState.getInstance()
            // These flags are set on the shared ModelState before parsing and are not restored by
            // this method.
            zSheetAppListener.setSkipUIUpdate(true)
            zSheetAppListener.setUpdateFaultyList(false)
            Container.parseWorkbookData(object : WorkbookData{
                override var wb: Workbook = workbook

                override var response: String? = result.toString()

                override var rsid: String? = UserDataContainer.getInstance().getRawClientId(workbook.remoteZuid)

                override var zuid: String? = UserDataContainer.getInstance().userZuid

                override var parseSheetMeta: Boolean = false
            }, zSheetAppListener , SpreadsheetHolder.getInstance().iconSetStyleHolder.iconSetStyleStyle)
            // Access type follows the sign-in state at parse time, not at the moment the request
            // was sent.
            if (IAMOAuthController.getInstance().isUserSignedIn()) {
                workbook.accessType = ZSheetConstants.AUTH_REMOTE
            } else {
                workbook.accessType = ZSheetConstants.REMOTE
            }
            // Parse failures are held by ModelState rather than thrown, so they are checked here
            // and turn the code into -2.
            if(zSheetAppListener.parsingException() != null){
                serviceResult.resCode = -2
                serviceResult.exception = zSheetAppListener.parsingException()
            }else{
                serviceResult.resCode = 200
            }
            // The subscriber hears the 200 or -2 outcome here and can be called again below with
            // the same object.
            subscriber!!.onComplete(serviceResult)

            val jsonObject = JSONObject(result)
            // A top-level mt containing ERROR or WARNING sends a second onComplete with -1; for
            // example, mt "LOAD_WARNING" after a clean parse gives 200 first, then -1 with
            // afterParsingError holding the raw body.
            if(jsonObject.has("mt") && (jsonObject.getString("mt").contains("ERROR") || jsonObject.getString("mt").contains("WARNING"))){
                serviceResult.resCode = -1
                serviceResult.afterParsingError = result
                subscriber!!.onComplete(serviceResult)
            }
        }catch (e : Exception){
            ZSLogger.LOGD("LoadRemoteWorkbookWebService", "onResponseReceived $e")
            serviceResult.resCode = -2
            serviceResult.exception = e
            subscriber!!.onComplete(serviceResult)
        }
    }

    @Throws(JSONException::class)
    internal fun parseRid(response: String): String? {
        val json = JSONObject(response)
        if (json.has(23.toString())) {
            // The rid is the first key of the object under "23"; when there are several keys, the
            // choice follows JSONObject's key order.
            return json.getJSONObject(23.toString()).keys().next()
        }
        return null
    }

    abstract class LoadRemoteWorkbookSubscription: AbstractBaseService.Subscription<RemoteWorkbookWebServiceResult>(){
        abstract override fun onComplete(serviceResult: RemoteWorkbookWebServiceResult)
    }

    class RemoteWorkbookWebServiceResult: AbstractBaseService.ServiceResult(){
        /**
         * Stays 0 until a callback runs; it ends as 200 on a clean parse, -1 for reported failures
         * and -2 for exceptions or parse failures.
         */
        var resCode = 0
        @JvmField var onError : String? = null
        @JvmField var afterParsingError  : String? = null //we received error msg
        @JvmField var onErrorMsgReceived : String? = null // error msg from api
        @JvmField var exception : Exception? = null
        override fun getResultCode(): Int {
            return resCode
        }
    }

    abstract class RemoteWorkbookWebServiceResource: AbstractBaseService.ServiceResource(){
        abstract fun docId(): String
        abstract fun workbook() : Workbook
        abstract fun documentType() : String?
        abstract fun context() : Context?
    }

}
