/*
 * Builds the request parameters for a copy of one sheet range without sending anything. create()
 * stores the resource. subscribe() stores the subscription, then fills the injected
 * RequestParameters with the resource's action id and a positional value list. create() must run
 * before subscribe(), because copy() reads the lateinit resource while building.
 */
package com.zoho.sheet.android.reader.service.offline.contextmenu

import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.reader.network.RequestParamConstructor
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import javax.inject.Inject
import org.json.JSONArray

class CopyOfflineService @Inject constructor() :
    AbstractBaseService<CopyOfflineService.CopyOfflineServiceSubscription>(),
    BaseService<CopyOfflineService.CopyOfflineServiceResource> {
    @Inject
    lateinit var requestParameters: RequestParameters
    lateinit var resource: CopyOfflineServiceResource
    lateinit var subscription: CopyOfflineServiceSubscription

    private fun copy(){
        val sheetIdJSONArray = JSONArray()
        // The sheet list holds only the resource's single sheet id, which RequestParamConstructor
        // then turns into the sheet list entry.
        sheetIdJSONArray.put(resource.sheetId())
        // Arguments go in start row, start column, end row, end column order, each read straight
        // from the resource.
        val rangeInfo = RangeImpl<Any>(
            resource.startRow(),
            resource.startCol(),
            resource.endRow(),
            resource.endCol()
        )
        val rangeInfojsonArray = JSONArray()
        rangeInfojsonArray.put(rangeInfo)
        val reqParamConst = RequestParamConstructor(sheetIdJSONArray)
        // The value array is positional: sheet list, custom range list (built with -1 as the
        // second argument), active cell, two literal "false" flags, an empty string, the resource
        // id and the sheet name. Reordering entries changes what each one means to the request.
        val valueAryList = listOf(
            reqParamConst.getSheetList().toString(),
            reqParamConst.getCustomRangeList(rangeInfojsonArray, -1).toString(),
            reqParamConst.activeCellInActiveSheet(resource.activeInfo()).toString(),
            "false",
            "false",
            "",
            resource.resourceId(),
            resource.currentSheetName()
        )
        // Both fields are written on the shared injected RequestParameters, so a later copy
        // overwrites the previous action and values.
        requestParameters.action = resource.actionId()
        requestParameters.valueAry =valueAryList
    }

    /**
     * Supplies every input copy() reads; all of them are called during subscribe().
     */
    abstract class CopyOfflineServiceResource : ServiceResource() {
        abstract fun resourceId(): String
        abstract fun actionId(): Int
        abstract fun sheetId(): String?
        abstract fun startCol(): Int
        abstract fun endCol(): Int
        abstract fun startRow(): Int
        abstract fun endRow(): Int
        abstract fun activeInfo(): ActiveInfo
        abstract fun currentSheetName(): String
    }

    abstract class CopyOfflineServiceResult : ServiceResult() {
        abstract override fun getResultCode(): Int
        var response: String? = null
    }

    abstract class CopyOfflineServiceSubscription :
        Subscription<CopyOfflineServiceResult>() {
        abstract override fun onComplete(serviceResult: CopyOfflineServiceResult)
    }

    /**
     * Only stores the resource; no work starts until subscribe().
     */
    override fun create(data: CopyOfflineServiceResource): CopyOfflineService {
        this.resource = data
        return this
    }

    /**
     * The subscription is stored first, then copy() runs synchronously on the calling thread
     * before this returns.
     */
    override fun subscribe(subscription: CopyOfflineServiceSubscription): CopyOfflineService {
        this.subscription = subscription
        copy()
        return this
    }

}
