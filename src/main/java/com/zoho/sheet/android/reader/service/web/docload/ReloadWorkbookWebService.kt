/*
 * Sends an asynchronous POST that reloads a workbook from the server and reports the outcome to
 * one subscriber. create must run before subscribe, because subscribe calls reload straight away
 * and reload reads the lateinit resource. On completion the subscriber first gets onNext with the
 * raw response and code 1. The response is then parsed into the shared ModelState and sent through
 * onComplete with code 200. The error and exception listeners instead call onComplete with only
 * errorMsg or exception set, so getResultCode stays 0.
 */
package com.zoho.sheet.android.reader.service.web.docload

import android.content.Context
import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.sheet.android.data.Container
import com.zoho.sheet.android.data.parser.WorkbookData
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.model.ModelState
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Workbook reload service
 */
class ReloadWorkbookWebService @Inject constructor() : AbstractBaseService<ReloadWorkbookWebService.ReloadWorkbookSubscription>(), BaseService<ReloadWorkbookWebService.ReloadWorkbookServiceResource> {
    @Inject
    lateinit var requestParameters:RequestParameters
    @Inject
    lateinit var request:Request<*>
    /**
     * Set only by create; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var resource:ReloadWorkbookServiceResource

    @Inject
    lateinit var responseManager: ResponseManager
    private fun reload(){
        ZSLogger.LOGD("ReloadWorkbookWebService","reload ${resource.ranges()}")
        // A positional list where meta and rid sit third and fourth, among fixed literals that
        // include the string "null" rather than a null value.
        val fetchReqParams = arrayOf(
            null,
            null,
            resource.meta(),
            resource.rid(),
            "true",
            "true",
            "true",
            "null"
        ).asList()

        val action = 902
        requestParameters.action = action
        requestParameters.valueAry = fetchReqParams
        request.setMethod(Request.MethodType.POST)
        // The URL is asserted non-null, so a null from getURL throws before any listener is
        // registered or the request is sent.
        request.setUrl(requestParameters.getURL(resource.context())!!)
        request.setAsync(true)
        request.setParameters(requestParameters.toMap())
        request.setCookie(requestParameters.cookie)
        request.setOAuthId(requestParameters.oAuthId)



        // onNext fires before any parsing, so the subscriber sees the raw response even when the
        // later parse fails.
        request.setListener(2, Request.OnCompleteListener { result ->
            ZSLogger.LOGD("ReloadWorkbookWebService","onComplete result = $result")

            var reloadWorkbookResult:ReloadWorkbookServiceResult = ReloadWorkbookServiceResult()
            reloadWorkbookResult.serviceResultCode = 1
            reloadWorkbookResult.response = result
            val subscription = subscriber
            subscription?.onNext(reloadWorkbookResult)
            // The reset runs before the last executed action id is stored below, so that id
            // survives the reset.
            responseManager.resetResponseManager()
            try {
                var jsonObject = JSONObject(result)
                var idObject: JSONObject? = null
                var ridObject: JSONObject? = null
                var userActionObject : JSONObject? = null
                // Walks the path "23", then the rid, then "3", then "93", and each level may be
                // missing. If any level is absent, the last executed action id is left unchanged;
                // the int found is widened to Long.
                if(jsonObject.has(Integer.toString(23))){
                    idObject = jsonObject.getJSONObject(Integer.toString(23))
                }
                if(idObject!=null){
                    if(idObject.has(resource.rid())){
                        ridObject = idObject.getJSONObject(resource.rid())
                    }
                }
                if(ridObject!=null && ridObject.has(Integer.toString(3))){
                    userActionObject = ridObject.getJSONObject(Integer.toString(3))
                    if(userActionObject.has(Integer.toString(93))){
                        val `as` = userActionObject.getInt(Integer.toString(93)).toLong()
                        responseManager.getResponseQueue().setLastExecutedActionId(`as`)
                    }
                }

                var modelState = ModelState.getInstance()
                // These flags are set on the process-wide ModelState singleton and are not
                // restored here, so they also affect later users of that instance.
                modelState.setSkipUIUpdate(true)
                modelState.setUpdateFaultyList(false)
                reloadWorkbookResult.modelState = Container.parseWorkbookData(object : WorkbookData {
                    override var parseSheetMeta: Boolean = false

                    // A null workbook throws NullPointerException, which the JSONException catch
                    // does not handle.
                    override var wb: Workbook = resource.workbook()!!

                    override var response: String? = result.toString()

                    override var rsid: String? = UserDataContainer.getInstance().getRawClientId(resource.workbook()?.remoteZuid)

                    // Uses the workbook's remoteZuid when present, otherwise the current user's
                    // zuid.
                    override var zuid: String? = resource.workbook()?.remoteZuid ?: UserDataContainer.getInstance().userZuid
                }, modelState, SpreadsheetHolder.getInstance().iconSetStyleHolder.iconSetStyleStyle) as ModelState
                // Reached only after the parse succeeds. On a JSONException the handler just logs
                // it, and onComplete is never called after the earlier onNext.
                reloadWorkbookResult.serviceResultCode = 200
                val subscription1 = subscriber
                subscription1?.onComplete(reloadWorkbookResult)
            } catch (e:JSONException) {
                ZSLogger.LOGD("ReloadWorkbookWebService","onComplete $e")
            }
        });
        // Sends a result with only errorMsg set, so its code is 0.
        request.setListener(6, Request.OnErrorListener { error ->
            ZSLogger.LOGD("ReloadWorkbookWebService","onError ")
            val errorResult = ReloadWorkbookServiceResult()
            errorResult.errorMsg = error
            subscriber?.onComplete(errorResult)
        });
        // Same pattern as the error path, but carries the exception instead of a message.
        request.setListener(9, Request.ExceptionCallback { ex ->
            logExceptionDebug("onException ", ex, "ReloadWorkbookWebService")
            val exceptionResult = ReloadWorkbookServiceResult()
            exceptionResult.exception = ex
            subscriber?.onComplete(exceptionResult)
            }
        );
        request.send()
    }
    /**
     * Returns this so the call can chain as create(resource).subscribe(subscription).
     */
    override fun create(data:ReloadWorkbookServiceResource):ReloadWorkbookWebService{
        resource = data
        return this
    }

    /**
     * Replaces any earlier subscriber, and each call sends a new request.
     */
    override fun subscribe(subscription: ReloadWorkbookSubscription) : ReloadWorkbookWebService {
        subscriber = subscription
        reload()
        return this
    }
    /**
     * Supplies the request inputs: meta and rid become request parameters, context builds the URL,
     * workbook receives the parsed data, and ranges is only logged.
     */
    abstract class ReloadWorkbookServiceResource: ServiceResource() {
        abstract fun meta(): String?
        abstract fun ranges(): JSONArray
        abstract fun rid(): String?
        abstract fun context(): Context?
        abstract fun workbook():Workbook?
    }
    abstract class ReloadWorkbookSubscription: Subscription<ReloadWorkbookServiceResult>()
    /**
     * Which fields are filled depends on the path taken: response and modelState on success,
     * errorMsg on error, exception on exception.
     */
    class ReloadWorkbookServiceResult: ServiceResult() {
        var serviceResultCode: Int = 0
        var modelState:ModelState? = null
        var errorMsg: String? = null
        var response: String? = null
        var exception: Exception? = null
        override fun getResultCode(): Int {
            return serviceResultCode
        }
    }
}
