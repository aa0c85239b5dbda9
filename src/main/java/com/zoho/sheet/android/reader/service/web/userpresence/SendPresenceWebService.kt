/*
 * Reports the current user's presence in a sheet to the server: which sheet and range are
 * selected, the active cell, the display name, the colour and the edit state. create stores the
 * resource, and subscribe stores the subscriber and immediately sends the presence request, so the
 * resource must be set before subscribing. The request is an asynchronous POST. Its action code
 * and positional value list are written into the injected RequestParameters, and
 * RequestParamConstructor turns the sheet and range into parameter strings. When the request
 * completes, the subscriber receives a result that carries only code 200.
 */
package com.zoho.sheet.android.reader.service.web.userpresence

import android.content.Context
import com.zoho.messenger.api.ZohoChatAPI
import com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.pex.SheetPEXEventHandler
import com.zoho.sheet.android.reader.network.RequestParamConstructor
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.PEXResponse
import helpers.logDebugZs
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SendPresenceWebService
@Inject
constructor() : AbstractBaseService<SendPresenceWebService.SendPresenceWebServiceSubscription>(), BaseService<SendPresenceWebService.SendPresenceWebServiceResource> {

    // Set by create and read while the request parameters are built; it must be assigned before
    // subscribe runs.
    lateinit var resource: SendPresenceWebServiceResource

    @Inject
    lateinit var request: Request<*>

    @Inject
    lateinit var requestParameters: RequestParameters

    private fun sendOurPresenceAction() {
        val dataJsonObj = JSONObject()
        val jsonObj = JSONObject()
        val jsonArr = JSONArray()
        try {
            jsonArr.put(resource.rawClientId)
            jsonArr.put(resource.sheetName)
            jsonArr.put(resource.activeRange?.startRow.toString())
            jsonArr.put(resource.activeRange?.startCol.toString())
            jsonArr.put(resource.activeRange?.endRow.toString())
            jsonArr.put(resource.activeRange?.endCol.toString())
            jsonArr.put(resource.displayName)
            jsonArr.put(resource.userZuid)
            jsonArr.put(resource.userColor)
            jsonArr.put(resource.isInEditMode.toString())
            jsonArr.put(resource.tabId)
            jsonArr.put(resource.sheetId)
            jsonObj.put("166", jsonArr)
            dataJsonObj.put("a", jsonObj)
            ZSLogger.LOGD("USER_PRESENCE", "send our user presence $dataJsonObj")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            ZohoChatAPI.sendMessage(
                    PexConnectorWebService.connectionKey(resource.userZuid),
                    resource.collabId,
                    resource.displayName,
                    dataJsonObj.toString(),
                    null,
                    object : SheetPEXEventHandler {
                        override fun onComplete(pexResponse: PEXResponse, isLocalEcho: Boolean) {
                            subscriber!!.onComplete(object : SendPresenceWebServiceResult() {
                                override fun getResultCode(): Int {
                                    return 200
                                }
                            })
                        }

                        override fun onSuccess(pexResponse: PEXResponse) {

                        }

                        override fun onBeforeSend(pexEvent: PEXEvent) {

                        }

                        override fun onProgress(pexResponse: PEXResponse) {

                        }

                        override fun onFailure(pexError: PEXError) {

                        }

                        override fun onTimeOut(pexEvent: PEXEvent) {

                        }

                        override fun getMessage(): String? {
                            return null
                        }

                        override fun getRemoteMessage(): String? {
                            return null
                        }

                        override fun isCompleted(): Boolean {
                            return false
                        }
                    }
            )
        } catch (e: PEXException) {
            e.printStackTrace()
        } catch (e: WMSCommunicationException) {
            e.printStackTrace()
        }
    }

    // Builds a positional list of nine strings, so reordering its entries changes which value
    // lands in which server parameter.
    private fun sendOurPresenceWebAction() {
        // Only the resource's own sheet id goes into the sheet list, so presence always refers to
        // one sheet.
        val sheetIdList = JSONArray()
        sheetIdList.put(resource.sheetId)
        val customRangeodd = JSONArray()
        // With no active range, the custom range list stays empty. Otherwise it holds one range
        // with the same bounds; for example, rows 2–5 and columns 1–3 become RangeImpl(2, 1, 5,
        // 3).
        resource.activeRange?.let {
            customRangeodd.put(RangeImpl<Any>(it.startRow, it.startCol, it.endRow, it.endCol))
        }
        val paramConstructor = RequestParamConstructor(sheetIdList)
        var valueAry = listOf(
                java.lang.String.valueOf(paramConstructor.getSheetList()),
                paramConstructor.getCustomRangeList(customRangeodd, -1).toString(),
                paramConstructor.activeCellInActiveSheet(resource.activeSheetInfo!!).toString(),
                resource.displayName,
                if (resource.displayName == null) "-1" else resource.collabId,
                resource.userColor,
                java.lang.String.valueOf(resource.isInEditMode),
                resource.rid,
                resource.sheetName
        )
        // Overwrites fields on the shared injected requestParameters, and this must happen before
        // toMap() below builds the parameter map.
        requestParameters.action = 166
        requestParameters.valueAry = valueAry

        request.setAsync(true)
        request.setParameters(requestParameters.toMap())
        request.setMethod(Request.MethodType.POST)
        // The URL comes from requestParameters using the resource's context.
        request.setUrl(requestParameters.getURL(resource.context)!!)
        request.setCookie(requestParameters.cookie)
        request.setOAuthId(requestParameters.oAuthId)
        // 2: completion listener
        request.setListener(2, object : Request.OnCompleteListener {
            override fun onComplete(response: String?) {
                logDebugZs("ON_COMPLETE = ", response, "USER_PRESENCE")
                // The response text is only logged; the result given to the subscriber has no
                // response field and always reports 200.
                subscriber!!.onComplete(object : SendPresenceWebServiceResult() {
                    override fun getResultCode(): Int {
                        return 200
                    }
                })
            }
        })

        request.send()
    }

    // Stores the resource and returns this so the call can be chained with subscribe.
    override fun create(data: SendPresenceWebServiceResource): SendPresenceWebService {
        this.resource = data
        return this

    }

    // Every subscribe sends a fresh presence request built from the current resource values.
    override fun subscribe(subscription: SendPresenceWebServiceSubscription): SendPresenceWebService {
        this.subscriber = subscription
        sendOurPresenceWebAction()
        return this

    }

    // Supplies the values read when presence is sent; each getter is read at send time, not when
    // create runs.
    abstract class SendPresenceWebServiceResource : ServiceResource() {

        abstract val displayName: String?

        abstract val tabId: String?

        abstract val rawClientId: String?

        abstract val isInEditMode: Boolean

        abstract val sheetName: String?

        abstract val activeSheetInfo: ActiveInfo?

        abstract val activeRange: Range<*>?

        abstract val context: Context?

        abstract val sheetId: String?

        abstract val rid: String?

        abstract val userZuid: String?

        abstract val collabId: String?

        abstract val userColor: String?

    }

    // Carries only a result code.
    abstract class SendPresenceWebServiceResult : ServiceResult()

    // Receives a single onComplete once the presence request finishes.
    abstract class SendPresenceWebServiceSubscription : Subscription<SendPresenceWebServiceResult>() {
        abstract override fun onComplete(serviceResult: SendPresenceWebServiceResult)
    }
}
