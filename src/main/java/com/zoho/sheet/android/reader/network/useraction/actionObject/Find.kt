/*
 * Builds a find request, action code 254. The public constructor turns the search options and the
 * active selection into an ordered list of nine strings and a range list. The getters return these
 * fields unchanged. The queue action id is filled in later through setQActionId.
 */
package com.zoho.sheet.android.reader.network.useraction.actionObject

import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.reader.network.RequestParamConstructor
import org.json.JSONArray

class Find : ActionObject {
    private var resourceId: String? = null
    private var values: List<String?>? = null
    private var rangeList: ArrayList<WRange<*>>?=null
    var  actionId : Long = 0

    /**
     * Leaves every field null, so the !! in getResourceId and getValues would throw on such an
     * instance.
     */
    private constructor()

    constructor(rid: String, sheetId: String?, row: Int, column: Int, cellValue: String, isNext: Boolean, isCaseSensitive: Boolean, isExactMatch:Boolean,  traverseMode :Int, activeInfo: ActiveInfo,
                activeInfoMap: Map<String, ActiveInfo>) {
        val jarr = JSONArray()
        jarr.put(sheetId)
        val rpc = RequestParamConstructor(jarr)
        // The order is sheet list, range list, active cell, search text, isNext, isCaseSensitive,
        // isExactMatch, traverseMode, rid. The booleans become "true" or "false", and a
        // traverseMode of 2 becomes "2".
        values = listOf(rpc.getSheetList().toString(), rpc.rangeList(activeInfoMap).toString(), rpc.activeCellInActiveSheet(activeInfo).toString(), cellValue, isNext.toString() , isCaseSensitive.toString(), isExactMatch.toString() ,traverseMode.toString() ,rid)
        rangeList = ArrayList()
        if (sheetId != null) {
            // This is a single-cell range at row and column, added only when sheetId is non-null.
            rangeList!!.add(WRangeImpl<Any>(sheetId, row, column, row, column))
        }

        resourceId = rid
    }

    override fun getQActionId(): Long {
        return actionId
    }

    override fun setQActionId(actionId: Long) {
        this.actionId = actionId
    }

    override fun getResourceId(): String {
        return resourceId!!
    }

    override fun setResourceId(resourceId :String) {
        this.resourceId = resourceId;
    }

    override fun getAction(): Int {
        return 254
    }

    override fun getValues(): List<String?> {
        return values!!
    }

    override fun getRangeList(): ArrayList<WRange<*>>? {
        return rangeList
    }

}
