/*
 * Builds the request for action code 55 on one sheet. The constructor takes the sheet id, the
 * bounds, the value and the active-selection map and fills every field at once. The getters then
 * hand these fields to the caller unchanged. Only the queue action id changes later, through
 * setQActionId.
 */
package com.zoho.sheet.android.reader.network.useraction.actionObject

import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.reader.network.RequestParamConstructor
import org.json.JSONArray
import java.util.Arrays

class ComputeSum(sheetId : String?, startRow :Int, startCol : Int, endRow :Int, endCol :Int, value :String?, rid: String, activeInfoMap: MutableMap<String, ActiveInfo>) : ActionObject {
    private var action :Int
    private var resourceId :String
    private var values :MutableList<String?>
    /**
     * Holds one range from the given bounds when sheetId is non-null, and stays empty otherwise.
     */
    private var rangeList :ArrayList<WRange<*>> = ArrayList()
    /**
     * Stays 0 until setQActionId assigns the queue's id.
     */
    var actionId :Long = 0;
    init{
        if(sheetId!=null) {
            rangeList.add(WRangeImpl<Any>(sheetId, startRow, startCol, endRow, endCol))
        }
        action = 55
        resourceId = rid
        val sheetIdJArr = JSONArray()
        sheetIdJArr.put(sheetId)
        val requestParamConstructor = RequestParamConstructor(sheetIdJArr)
        // Arrays.asList gives a fixed-size list: set works, but add or remove throws. The position
        // order is sheet list JSON, value, range list JSON from activeInfoMap, then rid.
        values = Arrays.asList(requestParamConstructor.getSheetList().toString(), value,requestParamConstructor.rangeList(activeInfoMap).toString(), rid)
    }

    override fun getQActionId(): Long {
        return actionId
    }

    override fun setQActionId(actionId: Long) {
        this.actionId = actionId
    }


    override fun getResourceId(): String {
        return resourceId
    }

    override fun setResourceId(resourceId :String) {
        this.resourceId = resourceId;
    }


    override fun getAction(): Int {
        return action
    }

    override fun getValues(): MutableList<String?> {
        return values
    }

    override fun getRangeList(): ArrayList<WRange<*>> {
        return rangeList
    }

}
