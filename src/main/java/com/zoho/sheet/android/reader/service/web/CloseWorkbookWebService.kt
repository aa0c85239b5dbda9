/*
 * Sends a close-workbook request carrying the active sheet's view state: active cell, freeze
 * counts, scroll positions and, when panes are frozen, frozen pane positions. execute() builds a
 * JSON object keyed by the sheet id and places it in a positional value array with action 904. It
 * then configures the injected Request as an async POST and sends it. create() must precede
 * subscribe(), which registers the subscriber and calls execute(). Completion and exceptions are
 * only logged in this class.
 */
package com.zoho.sheet.android.reader.service.web

import android.content.Context
import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.feature.FetchDataUtil
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import helpers.MiscHelpers
import javax.inject.Inject
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject

class CloseWorkbookWebService @Inject constructor() : AbstractBaseService<CloseWorkbookWebService.CloseWorkbookSubscription>(),
    BaseService< CloseWorkbookWebService.CloseWorkbookServiceResource> {

    @Inject
    lateinit var request : Request<*>

    @Inject
    lateinit var requestParameters : RequestParameters

    lateinit var resource : CloseWorkbookServiceResource

    abstract class CloseWorkbookServiceResource : ServiceResource() {
        abstract fun context(): Context
        abstract fun sheetId(): String?
        abstract fun rid(): String
        abstract fun activeRowIndex(): Int
        abstract fun activeColIndex(): Int
        abstract fun freezeRows(): Int
        abstract fun freezeCols(): Int
        abstract fun positionTop(): Float
        abstract fun positionLeft(): Float
        abstract fun freezedPositionTop(): Float
        abstract fun freezedPositionLeft(): Float
    }

    class CloseWorkbookServiceResult : ServiceResult() {
        var result = 0
        override fun getResultCode(): Int {
            return result
        }
    }

    abstract class CloseWorkbookSubscription : Subscription<CloseWorkbookServiceResult?>() {
    }

    fun execute(){
        // Resets the shared fetch counter in FetchDataUtil to 0 each time a close request is
        // built.
        FetchDataUtil.fetchDataCounter = 0
        val closeWorkbookObj = JSONObject()
        val sheetInnerObject = JSONObject()
        sheetInnerObject.put("FreezedRow", resource.freezeRows())
        sheetInnerObject.put("FreezedCol", resource.freezeCols())
        sheetInnerObject.put("activeRowIndex", resource.activeRowIndex())
        sheetInnerObject.put("activeColIndex", resource.activeColIndex())
        // The saved selection is a single cell, with start and end both equal to the active cell.
        // For example, active row 5 and column 2 give startRow 5, startCol 2, endRow 5, endCol 2.
        val currRanges = JSONArray()
        val res = JSONObject()
        res.put("startRow", resource.activeRowIndex())
        res.put("startCol", resource.activeColIndex())
        res.put("endRow", resource.activeRowIndex())
        res.put("endCol", resource.activeColIndex())
        currRanges.put(res)
        sheetInnerObject.put("currRanges", currRanges)
        // Positions are floats rounded to the nearest Int, so 120.5 becomes 121 and 120.4 becomes
        // 120. A NaN position makes roundToInt throw.
        sheetInnerObject.put("positionTop", resource.positionTop().roundToInt())
        sheetInnerObject.put("positionLeft", resource.positionLeft().roundToInt())
        // Frozen pane positions are added only when at least one row or column is frozen. With 0
        // rows and 0 columns both keys are left out entirely.
        if (resource.freezeRows() > 0 || resource.freezeCols() > 0) {
            sheetInnerObject.put("FreezedPositionLeft", resource.freezedPositionLeft().roundToInt())
            sheetInnerObject.put("FreezedPositionTop", resource.freezedPositionTop().roundToInt())
        }
        // A null sheet id makes this put throw, since org.json rejects null keys.
        closeWorkbookObj.put(resource.sheetId(), sheetInnerObject)
        // The value array is positional: sheet id, the JSON state as a string, a literal "false",
        // a null entry and the rid.
        val valueAry = listOf(resource.sheetId(), closeWorkbookObj.toString(), "false", null, resource.rid())
        requestParameters.action = (904)
        requestParameters.valueAry = (valueAry)
        request.setMethod(Request.MethodType.POST)
        // !! throws if getURL returns null, before anything is sent.
        request.setUrl(requestParameters.getURL(resource.context())!!)
        request.setAsync(true)
        request.setParameters(requestParameters.toMap())
        request.setCookie(requestParameters.cookie)
        request.setOAuthId(requestParameters.oAuthId)
        // The completion and exception callbacks only write debug logs; neither passes the outcome
        // onward.
        request.setListener(2, object : Request.OnCompleteListener {
            override fun onComplete(response: String?) {
                MiscHelpers.logDebugZs("onComplete ", response.toString(), "CloseWorkbookWebService")
            }
        })
        request.setListener(9, object : Request.ExceptionCallback {
            override fun onException(e: Exception?) {
                logExceptionDebug("onException ", e, "CloseWorkbookWebService")
            }
        })
        request.send()
    }

    override fun create(data: CloseWorkbookServiceResource): CloseWorkbookWebService {
        this.resource = data
        return this
    }
    /**
     * Registers the subscriber, then builds and sends at once. Because the request is set async,
     * this returns before it completes.
     */
    override fun subscribe(subscription: CloseWorkbookSubscription): CloseWorkbookWebService {
        setSubscriber(subscription)
        execute()
        return this
    }

}
