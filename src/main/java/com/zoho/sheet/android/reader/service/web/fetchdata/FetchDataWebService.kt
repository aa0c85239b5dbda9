/*
 * Sends cell-data fetch requests to the server, either for a sheet's viewport ranges or for
 * sparkline source ranges, and hands each reply to the workbook model and then to the subscriber.
 * A caller passes a FetchDataWebServiceResource to create and then calls subscribe. subscribe
 * stores the subscriber and starts the work at once, so create must come first or the lateinit
 * serviceResource access throws. executefetchDataAction picks the path, and fetchDataAction turns
 * the ranges into POST requests. On completion, parseResponse marks boundaries as available before
 * ResponseManager applies the reply. The subscriber gets code 200 for each completed request, or
 * -2 on a request exception or an empty viewport range list.
 */
package com.zoho.sheet.android.reader.service.web.fetchdata

import android.content.Context
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger
import helpers.MiscHelpers
import java.util.Arrays
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException

class FetchDataWebService
@Inject constructor(): AbstractBaseService<FetchDataWebService.FetchDataWebServiceSubscription>(),
    BaseService<FetchDataWebService.FetchDataWebServiceResource>  {

    // Set only by create and read by every method, including the completion listener when it
    // fires, so a later create on this instance replaces the resource a pending request reports.
    lateinit var serviceResource: FetchDataWebServiceResource
    // The same injected Request and RequestParameters objects are reconfigured on every
    // fetchDataAction call, including the several calls the sparkline path makes in a row.
    @Inject lateinit var request: Request<*>
    @Inject lateinit var requestParameters : RequestParameters
    @Inject lateinit var responseManager: ResponseManager

    abstract class FetchDataWebServiceSubscription: Subscription<FetchDataWebServiceResult>(){
        abstract override fun onComplete(serviceResult: FetchDataWebServiceResult)
    }

    // isFetch selects the viewport path and takes priority over isSparklineFetch; either path
    // sends nothing when sheet is null.
    abstract class FetchDataWebServiceResource: ServiceResource(){
        abstract val resourceId: String
        abstract val ispersist: String
        abstract val context: Context?
        abstract val viewportBoundaries: ViewportBoundaries
        abstract val isTruncateViewPort: String
        abstract fun counter(): Int
        abstract val workbook: Workbook
        abstract val isFetch : Boolean
        abstract val isSparklineFetch: Boolean
        abstract val sheet:Sheet?
    }
    // On failure, response and currentServiceResource are null and rangesLength is 0.
    abstract class FetchDataWebServiceResult : ServiceResult(){
        abstract val response: String?
        abstract val rangesLength: Int
        abstract val currentServiceResource: FetchDataWebServiceResource?

    }
    // When neither flag is set, or the sheet, its ranges or its associated name is null, nothing
    // is sent and the subscriber is never called.
    private fun executefetchDataAction() {
        if(serviceResource!!.isFetch){
            val serviceResource = serviceResource
            // The range list is built from the sheet, the workbook and the viewport boundaries,
            // and the viewport path always passes true for isWithOutSheetId.
            val rangesJson = if (serviceResource!!.sheet != null) GridUtils.getScrollRanges(serviceResource!!.sheet!!, false,
                serviceResource!!.workbook!!, serviceResource!!.viewportBoundaries) else null
            if ((rangesJson != null) && (serviceResource!!.sheet != null) && (serviceResource!!.sheet!!.getAssociatedName() != null)) {
                fetchDataAction(
                    serviceResource!!.sheet!!.getAssociatedName()!!, rangesJson, true
                )
            }
        }else if(serviceResource!!.isSparklineFetch){
            getDataForSparkline()
        }
    }
    // Sends one request for the given ranges. isWithOutSheetId picks the option string and the
    // last request value, and it is later passed on to decide how ResponseManager applies the
    // reply.
    private fun fetchDataAction(sheetId: String, ranges: JSONArray, isWithOutSheetId : Boolean){
        var rangeOptions : String = ""
        var visibleSheetFetch  = true
        if(isWithOutSheetId){
            // The two option strings differ only in the value under key 77.
            rangeOptions = "{\"23\":0,\"77\":1,\"78\":65535}"
            visibleSheetFetch = false
        } else {
            rangeOptions = "{\"23\":0,\"77\":6657,\"78\":65535}"
            visibleSheetFetch = true
        }
        // Sent as the text null or true, not as a JSON boolean.
        val visibleSheetFetchValue = if(!visibleSheetFetch) "null" else "true"
        var isConditionalFormatting = false
        if (ranges.length() > 0) {
            val rangesLen  = ranges.length()
            // Stops at the first range object with missed or cfMissed. An entry that is not a JSON
            // object throws before the assignment, so it is logged and leaves the flag unchanged.
            for (index in 0 until rangesLen) {
                try {
                    isConditionalFormatting = ranges.getJSONObject(index).has("missed") || ranges.getJSONObject(index).has(
                                    "cfMissed")
                    if (isConditionalFormatting) {
                        break
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            val valueAry = Arrays.asList(sheetId,
                ranges.toString(),
                rangeOptions,
                serviceResource!!.resourceId,
                serviceResource!!.ispersist,
                serviceResource!!.isTruncateViewPort,
                isConditionalFormatting.toString(),
                visibleSheetFetchValue
            )
            ZSLogger.LOGD("FetchDataAction", "updateGrid  $ranges")
            requestParameters.action = 902
            requestParameters.valueAry = valueAry
            request.setMethod(Request.MethodType.POST)
            request.setUrl(requestParameters.getURL(serviceResource!!.context)!!)
            // Asynchronous, so send returns before any reply, and results arrive only through the
            // listeners below.
            request.setAsync(true)
            request.setParameters(requestParameters.toMap())
            request.setCookie(requestParameters.cookie)
            request.setOAuthId(requestParameters.oAuthId)
            // completion listener
            request.setListener(2, object : Request.OnCompleteListener {
                override fun onComplete(result: String?) {
                    MiscHelpers.logDebugZs("fetch result = ", result.toString(), "FetchDataAction")
                    // This four-argument call resolves to the service's private onComplete, not to
                    // the listener's one-argument method. isWithOutSheetId becomes its
                    // visibleSheetFetch parameter.
                    onComplete(result, ranges.toString(),serviceResource!!,isWithOutSheetId)
                    (subscriber as FetchDataWebServiceSubscription).onComplete(object: FetchDataWebServiceResult(){
                        override val response: String?
                            get() = result
                        override val rangesLength: Int
                            get() = ranges.length()
                        override val currentServiceResource: FetchDataWebServiceResource?
                            get() = serviceResource
                        override fun getResultCode(): Int {
                            return 200
                        }
                    })

                }
            })
            // exception listener
            request.setListener(9, object : Request.ExceptionCallback {
                override fun onException(e: Exception?) {
                    (subscriber as FetchDataWebServiceSubscription).onComplete(object: FetchDataWebServiceResult(){
                        override val response: String?
                            get() = null
                        override val rangesLength: Int
                            get() = 0
                        override val currentServiceResource: FetchDataWebServiceResource?
                            get() = null
                        override fun getResultCode(): Int {
                            return -2
                        }
                    })
                    ZSLogger.LOGD("FetchDataAction", "onException $e")
                }
            })
            request.send()
        }else{
            // Only the viewport path reports an empty range list. A resource with isFetch false
            // gets no notification here.
            if(serviceResource!!.isFetch){
                (subscriber as FetchDataWebServiceSubscription).onComplete(object: FetchDataWebServiceResult(){
                    override val response: String?
                        get() = null
                    override val rangesLength: Int
                        get() = 0
                    override val currentServiceResource: FetchDataWebServiceResource?
                        get() = null
                    override fun getResultCode(): Int {
                        return -2
                    }
                })
            }
        }
    }
    private fun fetchForRange(sheetId: String, ranges: JSONArray, isWithOutSheetId : Boolean) {
        fetchDataAction(sheetId, ranges, isWithOutSheetId)
    }
    // Ranges of other sheets each go out as a separate request with isWithOutSheetId false. The
    // ranges left over go out together with true, but only if at least one of them named the
    // active sheet. Ranges without a sheetId stay in the list and are sent only in that last
    // request.
    private fun getDataForSparkline() {
        if (serviceResource.sheet != null) {
            val fetchDataRange = GridUtils.getSparklineFetchBoundry(serviceResource.sheet!!, false, serviceResource.workbook)
            ZSLogger.LOGD("FetchRangeData", "getCellDataForSparkline called in Sheetdetails " + fetchDataRange.length())
            if (fetchDataRange.length() > 0) {
                var isLength = false
                var sheet_id:String
                // Compared with each range's sheetId, while the final request uses the resource
                // sheet's associated name instead.
                val sheetName: String? = serviceResource!!.workbook!!.getActiveSheet()?.getAssociatedName()
                var i  = 0
                // ranges of other sheets are fetched one by one and taken out of the list
                while (i >= 0 && i < fetchDataRange.length()) {
                    val range = fetchDataRange.getJSONObject(i)
                    if (range.has("sheetId")) {
                        if (sheetName == range.getString("sheetId")) {
                            isLength = true
                        } else {
                            val rangeSet = JSONArray()
                            rangeSet.put(range)
                            sheet_id = range.getString("sheetId")
                            fetchForRange(sheet_id, rangeSet, false)
                            fetchDataRange.remove(i)
                            i--
                        }
                    }
                    i++
                }
                if (isLength) {

                    serviceResource!!.sheet!!.getAssociatedName()?.let { fetchForRange(it, fetchDataRange, true) }

                }
            }
        }
    }
    // Marks the boundaries as available first, then applies the reply. With visibleSheetFetch true
    // (the viewport and active-sheet sparkline requests), it runs full response handling with
    // callbacks; otherwise it runs sheet meta handling.
    private fun onComplete(result: String?, ranges: String?, serviceResource: FetchDataWebServiceResource, visibleSheetFetch : Boolean) {
        parseResponse(ranges, serviceResource.workbook)
        if(visibleSheetFetch) {
            responseManager.executeResponseAndNotifyCallbacks(serviceResource.workbook, result, true, null)
        }else{
            responseManager.executeSheetMetaResponse(serviceResource.workbook, result, true)
        }
    }
    // Reads the ranges that were sent, not the server reply. For each range with a sheetId and a
    // boundary array, it passes the array's first four integers to setAvailable on that sheet's
    // getCF() object. A sheetId the workbook does not know is skipped through the null-safe call.
    private fun parseResponse(ranges: String?, workbook: Workbook) {
        if ((ranges != null) && (ranges.length > 0)) {
            val rangeArray = JSONArray(ranges)
            val len = rangeArray.length()
            for (i in 0 until len) {
                val range = rangeArray.getJSONObject(i)
                if (range.has("sheetId")) {
                    val sheetId = range.getString("sheetId")
                    val dataMissed = workbook.getSheet(sheetId)?.getCF()
                    if (range.has("boundary")) {
                        val boundaryArray = range.getJSONArray("boundary")
                        dataMissed?.setAvailable(boundaryArray.getInt(0),
                            boundaryArray.getInt(1),
                            boundaryArray.getInt(2),
                            boundaryArray.getInt(3))
                    }
                }
            }
        }
    }
    // Must be called before subscribe, and returns this so the two calls can be chained.
    override fun create(data: FetchDataWebServiceResource): FetchDataWebService {
        serviceResource = data
        return this
    }
    // The fetch starts inside this call, so the subscriber is stored before any listener can fire.
    override fun subscribe(subscription: FetchDataWebServiceSubscription): FetchDataWebService {
        subscriber = subscription
        executefetchDataAction()
        return this
    }
}
