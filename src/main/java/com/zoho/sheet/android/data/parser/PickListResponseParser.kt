/*
 * Applies pick-list messages to one workbook and one of its sheets, chosen by sheet id when the
 * parser is built. Document-level methods add, edit, delete and init pick-list definitions on the
 * workbook, and parsePickListItem builds each item's text and colours. Sheet-level methods attach
 * or detach pick-list ranges on the sheet. Every workbook or sheet call goes through a nullable
 * reference, so a null sheet makes the sheet methods do nothing.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.WorkbookUtil
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.type.Picklist
import com.zoho.sheet.android.data.workbook.range.type.picklist.PickListItems
import com.zoho.sheet.android.data.workbook.sheet.Sheet

import java.net.URLDecoder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PickListResponseParser(workbook : Workbook, sheetId: String){
    /**
     * Both fields are nullable, and sheet depends on what getSheet returns for the given id.
     */
    private var workbook : Workbook? //Pick List Document
    private var sheet : Sheet? //Pick List Sheet
    init {
        sheet = workbook.getSheet(sheetId)
        this.workbook = workbook
    }

    fun addPickListDoc(addObject: JSONObject, isEdited : Boolean) {
        // The JSON keys are numeric codes looked up as strings; a missing key makes getInt or
        // getJSONArray throw JSONException to the caller.
        val PlId = addObject.getInt(299.toString())
        val activeItemId = addObject.getInt(310.toString())
        val itemArray = addObject.getJSONArray(306.toString())
        when {
            // The edit and add paths receive the same parsed item list; only isEdited decides
            // which workbook method gets it.
            isEdited -> workbook?.editPickList(PlId, activeItemId, parsePickListItem(itemArray, activeItemId))
            else -> workbook?.addPickList(PlId, activeItemId, parsePickListItem(itemArray, activeItemId))
        }
    }

    fun addPickListSheet(plArray: JSONArray) {
        try {
            for (plIndex in 0 until plArray.length()) {
                val rangeArray = plArray.getJSONArray(plIndex)
                // Each entry is laid out as [id, then four range ints], so index 0 is the
                // pick-list id and indexes 1 to 4 build the range.
                val range = RangeImpl<Picklist>(rangeArray.getInt(1), rangeArray.getInt(2), rangeArray.getInt(3), rangeArray.getInt(4))
                sheet?.addPickListRange(range, rangeArray.getInt(0))
            }
        } catch (e: JSONException) {
        }
    }

    fun deletePickListDoc(plIdArray : JSONArray) {
        for (plIdIndex in 0 until plIdArray.length()) {
            val plId = plIdArray.getInt(plIdIndex)
            workbook?.deletePickList(plId)
        }
    }

    fun deletePickListRangeSheet(plId : Int) {
        sheet?.removePickList(plId)
    }

    fun editPickListRangeSheet(sheetObject: JSONObject){
        try {
            val plArray = sheetObject.getJSONArray("ranges")
            val plId = sheetObject.getInt("id")
            // The ranges are re-added only when removing the id succeeded, so an edit for an id
            // the sheet does not have changes nothing.
            if (sheet?.removePickList(plId) == true) {
                addPickListSheet(plArray)
            }
        } catch (error: JSONException) {

        }
    }

    fun initPickListDoc(initArray : JSONArray) {
        // The workbook's pick lists are initialised first, then each entry goes through the add
        // path (isEdited false). A non-object element throws JSONException.
        workbook?.initPickList()
        for (index in 0 until initArray.length()) {
            val addObject = initArray.getJSONObject(index)
            addPickListDoc(addObject, false)
        }
    }

    fun initPickListSheet(initArray : JSONArray) {
        sheet?.initPickList()
        addPickListSheet(initArray)
    }

    /**
     * Returns one PickListItems per JSON item, in array order, with an empty array giving an empty
     * list.
     */
    fun parsePickListItem(itemArray: JSONArray, activeItemId: Int) :  ArrayList<PickListItems> {
        val itemList = ArrayList<PickListItems>()
        val theme = workbook?.theme
        for (itemArrayIndex in 0 until itemArray.length()) {
            val itemObject = itemArray.getJSONObject(itemArrayIndex)
            val itemId = itemObject.getInt(304.toString())
            var itemValue = itemObject.getString(300.toString())
            // The stored value is URL-encoded UTF-8 and is decoded before use.
            itemValue = URLDecoder.decode(itemValue, "UTF-8")
            // Both colours default to empty and stay empty when the item has no colour object.
            var bgColor = ""
            var fontColor = ""
            var colorObj : JSONObject? = null
            if (itemObject.has(302.toString())) {
                colorObj = itemObject.getJSONObject(302.toString())
                if (colorObj.has("bg")) {
                    bgColor = colorObj.getString("bg")
                }
                if (colorObj.has("tc")) {
                    fontColor = colorObj.getString("tc")
                }
            }
            // fall back to the nested color objects when bg or tc is missing
            if (colorObj != null && (bgColor.isEmpty() || fontColor.isEmpty())) {
                // bgColor2 starts from the direct value, so a bg already found is kept. fontColor2
                // starts empty, and every branch that does not resolve a colour copies fontColor
                // back.
                var bgColor2 = bgColor
                var fontColor2 = ""
                if (bgColor.isEmpty() && colorObj.has(343.toString())) {
                    val bgColorObject = colorObj.getJSONObject(343.toString())
                    if (bgColorObject != null && bgColorObject.length() > 0) {
                        if (bgColorObject.has(339.toString())) {
                            bgColor2 = bgColorObject.getString(339.toString())
                        } else {
                            // A theme colour is used only when the theme has colours and the index
                            // maps to one. For example, an index present in theme.colors with no
                            // tint key resolves through findVariant(value, 0.0f).
                            if (bgColorObject.has(340.toString()) && theme != null && theme.colors.isNotEmpty()) {
                                val themeIndex = bgColorObject.getString(340.toString())
                                var themeValue: String? = null
                                if (themeIndex != null && theme.colors[themeIndex] != null) {
                                    themeValue = theme.colors[themeIndex]
                                }
                                val themeTintValue = if (bgColorObject.has(341.toString())) bgColorObject.getDouble(341.toString()) else 0.0
                                if (themeValue != null) {
                                    // A null from findVariant leaves the background empty.
                                    bgColor2 = WorkbookUtil.findVariant(themeValue, themeTintValue.toFloat()) ?: ""
                                }
                            }
                        }
                    }
                }

                if (fontColor.isEmpty() && colorObj.has(342.toString())) {
                    val fontColorObject = colorObj.getJSONObject(342.toString())
                    if (fontColorObject != null && fontColorObject.length() > 0) {
                        if (fontColorObject.has(339.toString())) {
                            fontColor2 = fontColorObject.getString(339.toString())
                        } else {
                            // Unlike the background branch, an empty theme here copies the direct
                            // font colour, which is empty at this point.
                            if (fontColorObject.has(340.toString()) && theme != null) {
                                if (theme.colors.isNotEmpty()) {
                                    val themeIndex = fontColorObject.getString(340.toString())
                                    var themeValue: String? = null
                                    if (themeIndex != null && theme.colors[themeIndex] != null) {
                                        themeValue = theme.colors[themeIndex]
                                    }
                                    val themeTintValue =  if (fontColorObject.has(341.toString())) fontColorObject.getDouble(341.toString()) else 0.0
                                    if (themeValue != null) {
                                        val color = WorkbookUtil.findVariant(themeValue, themeTintValue.toFloat()) ?: ""
                                        if (!color.isNullOrEmpty()) {
                                            fontColor2 = color
                                        }
                                    }
                                } else {
                                    fontColor2 = fontColor
                                }
                            }
                        }
                    } else {
                        fontColor2 = fontColor
                    }
                } else {
                    fontColor2 = fontColor
                }
                bgColor = bgColor2
                fontColor = fontColor2
            }

            // An item is active when its id equals activeItemId; if several items share that id,
            // all of them are marked active.
            val activeValue = activeItemId == itemId
            itemList.add(PickListItems(itemValue, itemId, bgColor, fontColor, activeValue))
        }
        return itemList
    }

    /**
     * This overload takes an array of ranges rather than a pick-list id. Each entry holds just
     * four range ints, so indexes 0 to 3 are used here, unlike addPickListSheet.
     */
    fun deletePickListRangeSheet(plDeleteArray: JSONArray) {
        for (index in 0 until plDeleteArray.length()) {
            // An element that is not a JSONArray makes this cast throw ClassCastException.
            val rangeArray = plDeleteArray[index] as JSONArray
            val range = RangeImpl<Picklist>(rangeArray.getInt(0), rangeArray.getInt(1), rangeArray.getInt(2), rangeArray.getInt(3))
            sheet?.deletePickListRange(range)
        }
    }
}
