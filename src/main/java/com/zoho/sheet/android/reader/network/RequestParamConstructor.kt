/*
 * Builds JSON request parameters from the sheet ids in sheetArray and from selection ranges. A
 * selection becomes an object with startRow, startCol, endRow, endCol and an optional id. An
 * active cell becomes an object with keys s, r and c, where s is the first sheet id. Methods that
 * read sheetArray give an empty result, or null for getSheetList, when it is missing or empty, and
 * JSON errors are logged or dropped rather than thrown.
 */
package com.zoho.sheet.android.reader.network

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.utils.ZSLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RequestParamConstructor(var sheetArray: JSONArray?) {

	/**
	 * Index i of the output holds the selections for the sheet at index i. A sheet with no entry
	 * in activeInfoMap gets an empty array, and a null range gets an empty object. Because put(i,
	 * ...) pads with nulls, a sheet dropped by a JSONException leaves null at its index while
	 * later sheets keep their place.
	 */
	fun rangeList(activeInfoMap: Map<String,ActiveInfo>): JSONArray {
		val rangeList = JSONArray()
		ZSLogger.LOGD("SheetArray ", "rangeList $sheetArray")
		sheetArray?.let{
			if (it.length() > 0) {
				for (i in 0 until it.length()) {
					try {
						ZSLogger.LOGD("SheetArray ", "SheetId ${it.getString(i)}")
						val activeInfo = activeInfoMap[it.getString(i)]
						ZSLogger.LOGD("SheetArray ", "activeInfo $activeInfo ${activeInfo == null}")
						val selection = JSONArray()
						if(activeInfo!=null) {
							for (j in 0 until (activeInfo.getRanges()?.size ?: 0)) {
								val range = activeInfo.getRanges()?.get(j)
								val json = JSONObject()
								if (range != null) {
									json.put("startRow", range.getStartRow())
									json.put("startCol", range.getStartCol())
									json.put("endRow", range.getEndRow())
									json.put("endCol", range.getEndCol())
									json.put("id", activeInfo.getActiveId())
								}
								selection.put(json)
							}
						}
						rangeList.put(i, selection)
					} catch (e: JSONException) {
						e.printStackTrace()
					}
				}
			}
		}
		return rangeList
	}
	/**
	 * Wraps the whole id array as one element, so ids ["a","b"] give [["a","b"]].
	 */
	fun getSheetList():JSONArray?{
		val sheetList = JSONArray()
		sheetArray?.let {
			if(sheetArray!!.length() > 0){
				sheetList.put(sheetArray)
				return sheetList
			}
		}
		return null
	}

	/**
	 * Each element must be a Range, or the cast throws. The id key is left out when activeId is
	 * -1, and also when it is null, since org.json removes a key put with a null value. A null or
	 * empty input gives [[]].
	 */
	fun getCustomRangeList(customRangeArray: JSONArray?, activeId: Int?): JSONArray {
		val rangeList = JSONArray()
		val selection = JSONArray()
		if (customRangeArray != null && customRangeArray!!.length() > 0) {
			for (i in 0 until customRangeArray!!.length()) {
				val json = JSONObject()
				try {
					val range = customRangeArray.get(i)
					json.put("startRow", (range as Range<*>).startRow)
					json.put("startCol", (range as Range<*>).startCol)
					json.put("endRow", (range as Range<*>).endRow)
					json.put("endCol", (range as Range<*>).endCol)
					if (activeId == null || activeId != -1)
						json.put("id", activeId)
					selection.put(i, json)
				} catch (e: JSONException) {
					e.printStackTrace()
				}
			}

		}
		rangeList.put(selection)
		return rangeList
	}
	/**
	 * Takes the start cell of the last range; a null list, an empty list or a null last entry
	 * yields an empty object.
	 */
	fun getActiveCellFromSheet(rangeList: ArrayList<Range<*>?>?): JSONObject{
		val activeCell:JSONObject = JSONObject()
		sheetArray?.let {
			if(!(sheetArray!!.length() <= 0) && rangeList != null) {
				try {
					if (!rangeList.isEmpty() && (rangeList.get(rangeList.size - 1)) != null) {
						val range = rangeList.get(rangeList.size - 1)!!
						val row = range.startRow
						val column = range.startCol
						activeCell.put("s", sheetArray!!.getString(0))
						activeCell.put("r", row)
						activeCell.put("c", column)
					}
				} catch (e: Exception) {

				}
			}
		}
		return activeCell
	}


	fun getActiveCellFromSheet(range: Range<*>): JSONObject{
		val activeCell:JSONObject = JSONObject()
		sheetArray?.let {
			if (!(sheetArray!!.length() <= 0)) {
				val row = range.startRow
				val column = range.startCol
				try {
					activeCell.put("s", sheetArray!!.getString(0))
					activeCell.put("r", row)
					activeCell.put("c", column)
				} catch (e: JSONException){

				}
			}
		}
		return activeCell
	}

	fun activeCellInActiveSheet(activeInfo: ActiveInfo):JSONObject{
		val activeCell:JSONObject = JSONObject()
		sheetArray?.let {
			if (!(sheetArray!!.length() <= 0)) {
				try {
					val row = activeInfo.getActiveRow()
					val column = activeInfo.getActiveCol()
					activeCell.put("s", sheetArray!!.getString(0))
					activeCell.put("r", row)
					activeCell.put("c", column)
				} catch (e: JSONException){
					e.printStackTrace()
				}
			}
		}
		return activeCell
	}

	/**
	 * Each element must be an array of Range objects, and its selection is taken out of
	 * getCustomRangeList's one-element wrapper. For example, inner arrays holding one range and
	 * two ranges give [[{...}],[{...},{...}]]. An element that is not an array is logged and
	 * skipped.
	 */
	fun getCustomMultiRangeList(customRangeArray: JSONArray?, activeId: Int): JSONArray {
		val rangeList = JSONArray()
		if (customRangeArray != null && customRangeArray!!.length() > 0) {
			for (i in 0 until customRangeArray!!.length()) {
				try {
					val selectionJsonArray = customRangeArray.getJSONArray(i)
					val selection = getCustomRangeList(selectionJsonArray, activeId).getJSONArray(0)
					rangeList.put(selection)
				} catch (jse:JSONException){
					ZSLogger.LOGD("RequestParamConstructor","getCustomMultiRangeList>>>> error:$jse")
				}
			}
		}
		return rangeList
	}
}
