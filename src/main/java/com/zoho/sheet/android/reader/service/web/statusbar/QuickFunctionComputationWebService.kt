/*
 * Asks the server for the status-bar aggregates of the active sheet's selection and delivers them
 * in a Function object. create stores the resource. subscribe then stores the subscriber and sends
 * the request at once, so create must come first. RequestParamConstructor builds the request
 * values from a one-element sheet list and the active info map, and action 155 is set on the
 * shared requestParameters. The completion callback copies the reply's statusFunc values into the
 * Function and passes code 200 even when the reply was empty or could not be parsed.
 */
package com.zoho.sheet.android.reader.service.web.statusbar

import android.content.Context
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.feature.statusbar.Function
import com.zoho.sheet.android.reader.network.RequestParamConstructor
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class QuickFunctionComputationWebService @Inject constructor() : AbstractBaseService<QuickFunctionComputationWebService.QuickFunctionComputationWebServiceSubscription>(),
	BaseService<QuickFunctionComputationWebService.QuickFunctionComputationWebServiceResource> {

	lateinit var resource: QuickFunctionComputationWebServiceResource

	@Inject
	lateinit var requestParameters: RequestParameters

	@Inject
	lateinit var request: Request<*>

	private fun computeForQuickFunctions() {
		val sheetIds = JSONArray().apply {
			put(resource.sheetId()) // Use only the active sheet.
		}
		val function = Function(resource.context())
		val rpc = RequestParamConstructor(sheetIds)
		// Values are sent in this order: sheet list, range list, active cell of the active sheet,
		// then rid. The active sheet must have an entry in activeInfoMap, or the !! throws before
		// any request is sent.
		val valueAry = arrayListOf(
			rpc.getSheetList().toString(),
			rpc.rangeList(resource.activeInfoMap()).toString(),
			rpc.activeCellInActiveSheet(resource.activeInfoMap()[resource.sheetId()]!!).toString(),
			resource.rid()
		)
		requestParameters.action = 155
		requestParameters.valueAry = valueAry
		request.setUrl(requestParameters.getURL(resource.context())!!)
		request.setAsync(true)
		request.setMethod(Request.MethodType.POST)
		request.setParameters(requestParameters.toMap())
		request.setCookie(requestParameters.cookie)
		request.setOAuthId(requestParameters.oAuthId)
		request.setListener(2, Request.OnCompleteListener {responseObj ->
			try {
				if (responseObj!= null && responseObj.isNotEmpty() && JSONObject(responseObj).has("statusFunc")) {
					val statusFunc = JSONObject(responseObj).getJSONObject("statusFunc")
					if (statusFunc != null) {
						// A missing key defaults to "0", so none of these is null in practice; a
						// reply holding only count 3 gives sum "0" and cn "0".
						val sum: String? = if(statusFunc.has("sum")) statusFunc["sum"].toString() else "0"
						val min: String? = if(statusFunc.has("min")) statusFunc["min"].toString() else "0"
						val max: String? = if(statusFunc.has("max")) statusFunc["max"].toString() else "0"
						val avg: String? = if(statusFunc.has("avg")) statusFunc["avg"].toString() else "0"
						val count: String? = if(statusFunc.has("count")) statusFunc["count"].toString() else "0"
						val cn: String? = if(statusFunc.has("cn")) statusFunc["cn"].toString() else "0"
						function.activeRange = resource.range()
						// A cn of 0 selects count-only mode: arithmetic ops are disabled and only
						// slot 4 gets the count. Otherwise slots 0 to 5 receive sum, min, max,
						// avg, count and cn in that order.
						if(cn.toString().toInt() == 0) {
							function.disableArithmeticOps()
							function.setFunctionValue(4, count!!)
						} else {
							function.enableArithmeticOps()
							sum?.let { function.setFunctionValue(0, it) }
							min?.let { function.setFunctionValue(1, it) }
							max?.let { function.setFunctionValue(2, it) }
							avg?.let { function.setFunctionValue(3, it) }
							function.setFunctionValue(4, count!!)
							function.setFunctionValue(5, cn!!)
						}
					}
				}

			} catch (e : Exception) {
				e.printStackTrace()
			}

			// Runs after success and failure alike, so the delivered Function may hold no values.
			subscriber!!.onComplete(object : QuickFunctionComputationWebServiceResult() {
				override fun getResultCode() = 200
				override val result = function
			})
		})
		request.send()
	}

	override fun create(data: QuickFunctionComputationWebServiceResource): QuickFunctionComputationWebService {
		this.resource = data
		return this
	}

	override fun subscribe(subscription: QuickFunctionComputationWebServiceSubscription): QuickFunctionComputationWebService {
		this.subscriber = subscription
		computeForQuickFunctions()
		return this
	}

	/**
	 * context is used for the URL and the Function, sheetId picks the one sheet sent, and range
	 * becomes the Function's activeRange.
	 */
	abstract class QuickFunctionComputationWebServiceResource : AbstractBaseService.ServiceResource() {
		abstract fun isOffline():Boolean
		abstract fun context(): Context?
		abstract fun sheetId(): String?
		abstract fun activeInfoMap(): Map<String, ActiveInfo>
		abstract fun rid(): String
		abstract fun range(): Range<Any>?
		abstract fun isDataAvailable(): Boolean
	}

	abstract class QuickFunctionComputationWebServiceSubscription : AbstractBaseService.Subscription<QuickFunctionComputationWebServiceResult>() {
		abstract override fun onComplete(serviceResult: QuickFunctionComputationWebServiceResult)
	}

	abstract class QuickFunctionComputationWebServiceResult : AbstractBaseService.ServiceResult(){
		abstract val result:Function
	}
}
