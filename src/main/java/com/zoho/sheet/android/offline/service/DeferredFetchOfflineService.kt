/*
 * Runs one deferred data fetch against a locally stored offline workbook and reports the outcome
 * to a single subscriber. The caller must call create with a resource first, because subscribe
 * registers the subscriber and starts execute at once. execute runs its whole body on the IO
 * dispatcher. It picks a request payload from the resource's flags and fills the shared
 * RequestParameters with action 902. It then runs FetchDataAction on the workbook's offline
 * container and passes the response to ResponseManager. Finally it calls the subscriber with code
 * 200 plus the response and an OLE flag, or with -1 on any exception.
 */
package com.zoho.sheet.android.offline.service

import android.content.Context
import com.zoho.sheet.action.FetchDataAction
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.offline.data.ZSheetOfflineContainer
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class DeferredFetchOfflineService @Inject constructor(): AbstractBaseService<DeferredFetchOfflineService.DeferredFetchOfflineSubscription>(),
    BaseService<DeferredFetchOfflineService.DeferredFetchOfflineResource> {

    /**
     * The three flags choose the request payload; workbook must be non-null when execute runs,
     * because it is dereferenced with !!.
     */
    abstract class DeferredFetchOfflineResource: AbstractBaseService.ServiceResource() {
        abstract fun isReloadDocument(): Boolean

        abstract fun isGetDiscussionAction(): Boolean

        abstract fun isSheetSwitch(): Boolean


        abstract fun context(): Context?

        abstract fun sheetId(): String?

        abstract fun workbook(): Workbook?
    }

    /**
     * execute sets result to 200 on success or -1 on failure.
     */
    class DeferredFetchOfflineResult: AbstractBaseService.ServiceResult() {

        @AbstractBaseService.ServiceResult.AllowedServiceResult
        var result: Int = 0

        var responseString: String? = null

        /**
         * Filled from checkForOle on success and left false on failure.
         */
        var containsOle: Boolean = false


        override fun getResultCode(): Int {
            return result
        }

    }

    abstract class DeferredFetchOfflineSubscription: Subscription<DeferredFetchOfflineResult>() {
        abstract override fun onComplete(serviceResult: DeferredFetchOfflineResult)
    }

    @Inject
    lateinit var responseManager: ResponseManager

    @Inject
    lateinit var requestParameters: RequestParameters

    /**
     * Set by create; because it is lateinit, reading it before create throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resource: DeferredFetchOfflineResource

    /**
     * Built on the first execute and reused by later ones; launches start on Main but switch to IO
     * straight away.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(
            Dispatchers.Main
        )
    }

    override fun create(data: DeferredFetchOfflineResource): DeferredFetchOfflineService {
        resource = data
        return this
    }

    /**
     * The subscriber is set before execute starts, so the callback always has a target.
     */
    override fun subscribe( subscription: DeferredFetchOfflineSubscription): DeferredFetchOfflineService {
        setSubscriber(subscription)
        execute()
        return this
    }

    fun execute() {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                // Four payloads are possible. For example, a first load (no sheet switch, no
                // reload) without discussion gets the second string, and a discussion fetch during
                // a sheet switch gets the third.
                var requestvalue = "{\"23\":22400,"+
                "\"77\":536870908,\"78\":0}"
                if (!resource.isSheetSwitch() && !resource.isReloadDocument()) {
                    requestvalue = "{\"23\":24448,"+
                            "\"77\":268427760,\"78\":0}"
                }
                if (resource.isGetDiscussionAction()) {
                    requestvalue = "{\"23\":30592,"+
                            "\"77\":536870908,\"78\":0}"
                    if (!resource.isSheetSwitch() && !resource.isReloadDocument()) {
                        requestvalue = "{\"23\":32640,"+
                                "\"77\":268427760,\"78\":0}"
                    }
                }
                // Positions in this list are fixed; a null sheet id becomes the text "null"
                // through Kotlin's nullable toString.
                val values = arrayOf(resource.sheetId().toString(), "null", requestvalue, resource.workbook()!!.resourceId,"false", "null","null","null")
                val requestParams = values.toList()
                requestParameters.action = 902
                requestParameters.valueAry = requestParams
                requestParameters.toMap()
                ZSLogger.LOGD("DeferredFetchOfflineService", "OfflineSheetLoadView values ${requestParameters.valueAry}")

                var success: DeferredFetchOfflineResult? = null
                try {
                    // The container is looked up by the workbook's resource id, and the parameters
                    // go in as a JSON string.
                    val responseString = FetchDataAction.execute(
                        ZSheetOfflineContainer.getOfflineWorkbookContainer(resource.workbook()!!.resourceId),
                        requestParameters.toJsonString())
                    ZSLogger.LOGD("DeferredFetchOfflineService", "OfflineSheetLoadView onComplete $responseString")
                    // The response is applied to the workbook before the subscriber hears of it.
                    responseManager.executeResponseAndNotifyCallbacks(
                        resource.workbook()!!,
                        responseString,
                        false,
                        null
                    )

                    val result = DeferredFetchOfflineResult()
                    result.result = 200
                    result.responseString = responseString
                    result.containsOle = checkForOle(responseString, resource.workbook()!!.resourceId)
                    success = result

                }catch (e: Exception) {
                    // Any exception from the fetch, the response handling or the OLE check reports
                    // -1 here; success stays null, so the subscriber is not called a second time.
                    ZSLogger.LOGD("DeferredFetchOfflineService", "OfflineSheetLoadView onComplete error>> $e")
                    val result = DeferredFetchOfflineResult()
                    result.result = -1
                    getSubscriber()!!.onComplete(result)
                }
                // This callback still runs inside the IO context, so subscribers are called on a
                // background thread.
                success?.let { getSubscriber()!!.onComplete(it) }
            }
        }
    }


    /**
     * Returns true only when response["23"][resourceId]["115"] is the integer 1. A missing
     * resource key or malformed JSON throws JSONException, which is swallowed, so the result is
     * false.
     */
    internal fun checkForOle(responsestr: String, resourceId: String): Boolean {
        var hasOle = false
        try {
            val response = JSONObject(responsestr)
            if (response.has("23")) {
                val doc = response.getJSONObject("23")
                if (doc != null) {
                    val metaVal = doc.getJSONObject(resourceId).run {
                        if(has("115")) {
                           this
                        }else {
                            null
                        }
                    }
                    if (metaVal != null ) {
                        ZSLogger.LOGD("OFFLINE"," ------- DOCUMENT HAS OLE------ ")
                        hasOle = metaVal.getInt("115") == 1
                    }
                }
            }
        } catch (e: JSONException) {
        }

        return  hasOle
    }
}
