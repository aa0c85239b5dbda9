/*
 * Sends one find request for text in a spreadsheet to the server and reports the matching cell to
 * one subscriber. create stores the search inputs, then subscribe stores the subscriber and sends
 * the request at once, so create must come first. The Find action object turns the inputs into an
 * action and value list. These are copied into the injected requestParameters and from there into
 * the injected request. A reply becomes a result with code 200; an exception becomes a result with
 * code -2 and row and column -1.
 */
package com.zoho.sheet.android.reader.service.web.search

import android.content.Context
import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.network.useraction.actionObject.ActionObject
import com.zoho.sheet.android.reader.network.useraction.actionObject.Find
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import javax.inject.Inject
import org.json.JSONObject

class FindWebService @Inject constructor() : AbstractBaseService<FindWebService.FindWebServiceSubscription>(), BaseService<FindWebService.FindWebServiceResource> {

    @Inject
    lateinit var requestParameters: RequestParameters

    @Inject
    lateinit var request: Request<*>

    /**
     * Set only by create; read when the request is built and again in the completion callback to
     * report isNext.
     */
    lateinit var serviceResource: FindWebServiceResource

    private fun executeFindAction() {
            val findAction: ActionObject = Find(serviceResource.resourceId, serviceResource.activeSheetId,
                    serviceResource.startRow, serviceResource.startCol, serviceResource.textToFind,
                    serviceResource.isNext, serviceResource.isCaseSensitive, serviceResource.isExactMatch,
                    serviceResource.traverseMode, serviceResource.activeInfo, serviceResource.activeInfoMap)
            // The action and values must be set before getURL and toMap are read below, because
            // the URL and form parameters come from requestParameters.
            requestParameters.action = findAction.action
            requestParameters.valueAry = findAction.values
            request.setAsync(true)
            request.setUrl(requestParameters.getURL(serviceResource.context)!!)
            request.setParameters(requestParameters.toMap())
            request.setMethod(Request.MethodType.POST)
            request.setCookie(requestParameters.cookie)
            request.setOAuthId(requestParameters.oAuthId)
            // Listener id 2 receives the raw response text. getInt throws if the row or col field
            // is missing.
            request.setListener(2, Request.OnCompleteListener { response ->
                val resultObj =  JSONObject( response)
                val row = resultObj.getInt("row")
                val col = resultObj.getInt("col")
                // A row or column of -1 means no match, so the sheet name is read only when both
                // are real; row 5 with col -1 gives a null sheet.
                val sheet = if(row != -1 && col != -1) resultObj.getString("sheet") else null
                subscriber!!.onComplete(object : FindWebServiceResult() {
                    // Getters report the found cell; the setters only keep their own values.
                    override var newRow: Int = -1
                        get() = row
                    override var newCol: Int = -1
                        get() = col
                    override var sheetName: String? = null
                        get() = sheet
                    // The search direction comes from the request, not from the response.
                    override var isNext: Boolean = false
                        get() = serviceResource.isNext
                    override fun getResultCode() = 200
                    override fun getResponse() = response
                })
            })

        // Listener id 9 handles exceptions, so the subscriber still gets one completion, with code
        // -2 and no response text.
        request.setListener(9, object: Request.ExceptionCallback{
            override fun onException(e: Exception?) {
                logExceptionDebug("onException ", e, "FindWebService ")
                subscriber!!.onComplete(object : FindWebServiceResult() {
                    override var newRow = -1
                    override var newCol = - 1
                    override var sheetName: String? = null
                    override fun getResultCode() = -2
                    override var isNext = false
                    override fun getResponse(): String? = null
                })
            }
        })
        request.send()
    }

    override fun create(data: FindWebServiceResource): FindWebService {
        this.serviceResource = data
        return this
    }

    /**
     * Each call sends another request through the same injected request object.
     */
    override fun subscribe(subscription: FindWebServiceSubscription): FindWebService {
        this.subscriber = subscription
        executeFindAction()
        return this
    }

    abstract class FindWebServiceResource : AbstractBaseService.ServiceResource() {
        abstract val context: Context
        abstract val resourceId: String
        abstract val activeSheetId: String?
        abstract val startRow: Int
        abstract val startCol: Int
        abstract val textToFind: String
        abstract val isNext: Boolean
        abstract val isCaseSensitive: Boolean
        abstract val isExactMatch: Boolean
        abstract val traverseMode: Int
        abstract val activeInfo: ActiveInfo
        abstract val activeInfoMap: Map<String, ActiveInfo>
    }

    abstract class FindWebServiceSubscription : AbstractBaseService.Subscription<FindWebServiceResult>() {
        abstract override fun onComplete(serviceResult: FindWebServiceResult)
    }

    /**
     * newRow and newCol are -1 when nothing was found or the request failed.
     */
    abstract class FindWebServiceResult : AbstractBaseService.ServiceResult() {
        abstract var newRow: Int
        abstract var newCol: Int
        abstract var sheetName: String?
        abstract var isNext: Boolean
        abstract fun getResponse(): String?
    }

}
