/*
 * Sends a copy request for a rectangular cell range on one sheet and hands the raw response text
 * to a subscriber. Callers pass a CopyWebServiceResource to create and then call subscribe, which
 * sends the request immediately. Because both fields are lateinit, that order is required. The
 * sheet id, range bounds and active cell are turned into JSON strings through
 * RequestParamConstructor and placed with fixed flags into an ordered value list. Only a completed
 * response reaches the subscriber, always with code 200.
 */
package com.zoho.sheet.android.reader.service.web.contextmenu

import android.content.Context
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.network.RequestParamConstructor
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import org.json.JSONArray

class CopyWebService @Inject constructor() : AbstractBaseService<CopyWebService.CopyWebServiceSubscription>(), BaseService<CopyWebService.CopyWebServiceResource> {

    @Inject lateinit var request: Request<*>
    @Inject lateinit var requestParameters: RequestParameters
    @Inject lateinit var context: Context

    /**
     * Set by subscribe and read directly from the completion listener.
     */
    lateinit var subscription: CopyWebServiceSubscription
    lateinit var resource: CopyWebServiceResource

    override fun create(data: CopyWebServiceResource): CopyWebService {
        this.resource = data
        return this
    }

    override fun subscribe(subscription: CopyWebServiceSubscription): CopyWebService {
        this.subscription = subscription
        copy()
        return this
    }

    private fun copy() {
        // Holds exactly one sheet id, which may be null since sheetId() is nullable. The same list
        // also seeds RequestParamConstructor.
        val sheetList = JSONArray().apply {
            put(resource.sheetId())
        }

        val rangeList = JSONArray().apply {
            // Arguments go in start row, start column, end row, end column order. For example,
            // rows 2 to 5 and columns 1 to 3 give RangeImpl(2, 1, 5, 3).
            val range = RangeImpl<Any>(resource.startRow(), resource.startCol(), resource.endRow(), resource.endCol())
            put(range)
        }

        val paramsConstructor = RequestParamConstructor(sheetList)
        // Eight positional values in a fixed order: the three serialized JSON structures, two
        // "false" flags, an empty string, the resource id and the current sheet name.
        val paramsList: List<Any> = listOf(
            paramsConstructor.getSheetList().toString(),
            paramsConstructor.getCustomRangeList(rangeList, -1).toString(),
            paramsConstructor.activeCellInActiveSheet(resource.activeInfo()).toString(),
            "false",
            "false",
            "",
            resource.resourceId(),
            resource.currentSheetName()
        )

        // The action id comes from the resource, so one service sends different actions with the
        // same parameter layout.
        requestParameters.action = resource.actionId()
        requestParameters.valueAry = paramsList

        // The URL is built from the injected context, not from the resource.
        val url = requestParameters.getURL(context)

        request.apply {
            this.setUrl(url!!)
            setAsync(true)
            setMethod(Request.MethodType.POST)
            setParameters(requestParameters.toMap())
            setCookie(requestParameters.cookie)
            setOAuthId(requestParameters.oAuthId)
            setListener(2, object : Request.OnCompleteListener {
                override fun onComplete(message: String?) {
                    val result = object : CopyWebServiceResult() {
                        override fun getResultCode(): Int = 200
                    }
                    // A null message throws here, before the subscriber is called.
                    result.response = message!!
                    subscription.onComplete(result)
                }
            })

            // Exceptions are only logged. The subscriber gets no result, and no error listener is
            // registered.
            setListener(9, object : Request.ExceptionCallback {
                override fun onException(e: Exception?) {
                    ZSLogger.LOGD("CopyWebService", "onException ")
                }
            })
            send()
        }
    }

    abstract class CopyWebServiceResource : AbstractBaseService.ServiceResource() {
        abstract fun resourceId(): String
        abstract fun actionId(): Int
        abstract fun startRow(): Int
        abstract fun endRow(): Int
        abstract fun startCol(): Int
        abstract fun endCol(): Int
        abstract fun sheetId(): String?
        abstract fun activeInfo(): ActiveInfo
        abstract fun currentSheetName(): String
    }

    /**
     * Holds the unparsed response text exactly as received.
     */
    abstract class CopyWebServiceResult : AbstractBaseService.ServiceResult() {
        var response: String? = null
    }

    abstract class CopyWebServiceSubscription : AbstractBaseService.Subscription<CopyWebServiceResult>() {
        abstract override fun onComplete(serviceResult: CopyWebServiceResult)
    }
}
