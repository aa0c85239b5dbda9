/*
 * Decides which action-tile options a grid tap should produce, returning integer codes from the
 * companion object. determineOnTapVisibleOptions reads all state through an ActionTileUseCaseInput
 * that the caller fills before each call, and uses checkForFormatType to spot date-like formats.
 * Options are considered only for a user-generated tap outside edit mode, on an active cell
 * without a checkbox, with a non-null range. Repeated cell taps alternate by tap count, header or
 * sheet taps give the context menu, and other taps reset the count and look for content-specific
 * options.
 */
package com.zoho.sheet.android.reader.feature.hyperlink.usecase

import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

@ViewModelScope
class ActionTileUseCase @Inject constructor() {

	/**
	 * Functions are queried with row and column indexes taken from range or activeCell.
	 */
	abstract class ActionTileUseCaseInput {
		abstract var range: Range<*>?;
		abstract var prevRange: Range<Any>?;
		abstract var isUnderOcrMode: Boolean;
		abstract var isInRangeSelMode: Boolean;
		abstract var isInEditMode: Boolean;
		abstract var activeCell: Range<*>?;
		abstract var isUserGeneratedTap: Boolean;
		abstract var documentState: Int;
		abstract fun getCellContent(row: Int, col: Int): CellContent?
		abstract fun isMergeCell(row: Int, col: Int): Boolean;
		abstract var zoom : Float;
		abstract fun hasPickList(row : Int , col : Int) : Boolean;
		abstract var tapType : Int
		abstract var tapCount : Int
		abstract fun containsCheckBox(rng: Range<*>): Boolean
	}

	/**
	 * Result codes; one call can return several, e.g. RESET_TAP_COUNT followed by SHOW_HYPERLINK.
	 */
	companion object {
		const val SHOW_CALL_OPTION = 0;
		const val SHOW_DATE_TIME_PICKER = 1;
		const val SHOW_LOCATION_TILE = 2;
		const val SHOW_HYPERLINK = 3;
		const val INCR_TAP_COUNT = 4;
		const val SHOW_CONTEXT_MENU = 5;
		const val RESET_TAP_COUNT = 6;
		const val CELL_IMAGE_PREVIEW = 7;
	}

	/**
	 * True only for the format types DATETIME, DURATION, DATE or TIME; a null format type gives
	 * false.
	 */
	fun checkForFormatType(cellContent: CellContent?): Boolean {
		val cellFormatType = GridUtils.getCellFormatType(cellContent)

		return if (cellFormatType != null) {
			when (cellFormatType) {
				"DATETIME", "DURATION", "DATE", "TIME" -> {
					true
				}
				else -> {
					false
				}
			}
		} else {
			false
		}
	}


	fun determineOnTapVisibleOptions(input: ActionTileUseCaseInput): ArrayList<Int> {

		val modelList = ArrayList<Int>()

		ZSLogger.LOGD("ActionTilePresenter", "show context menu " + input.isUserGeneratedTap + "  " + input.isInEditMode + " "
				+ input.activeCell.toString() + " " + input.activeCell?.let { input.containsCheckBox(it) })

		/*
		 * When checkbox is present in active cell, no option is shown
		 * */
		if (input.isUserGeneratedTap && !input.isInEditMode && input.activeCell != null &&
				!input.containsCheckBox(input.activeCell!!)) {
			val dateType = input.getCellContent(input.activeCell!!.startRow,input.activeCell!!.startCol)
			var isCalRequired: Boolean = false
			// isCalRequired is true only when the active cell has a non-empty hyperlink, and it
			// gates the hyperlink option in both branches below.
			if (dateType?.getHyperLink() != null) {
				if (dateType?.getHyperLink()!!.length > 0) {
					isCalRequired = true
				}else{
					isCalRequired = false
				}
			}

			if(dateType?.getHyperLink() != null){
				dateType.getHyperLink()!!.startsWith("tel:")
			}
			var duration: Boolean = false
			if (input.range != null) {
				ZSLogger.LOGD("ActionTilePresenter", "show context menu " + input.tapType)
				// Same range tapped again as a cell tap: even tap counts lead to the hyperlink or
				// increment, odd counts to the context menu. E.g. tapCount 2 on a linked cell with
				// text, outside OCR mode, gives [SHOW_HYPERLINK], and tapCount 3 gives
				// [SHOW_CONTEXT_MENU].
				if ((input.prevRange?.isEquals(input.range as Range<Any>) == true) && input.tapType == ZSheetConstants.CELL_SELECT) {
					if (input.tapCount % 2 == 0) {
						ZSLogger.LOGD("ActionTilePresenter", "show context menu " + isCalRequired)
						if (isCalRequired) {
							//hyperlink is present, shown only when the cell has a display value
							val cc = dateType?.getDisplayValue()
							if (cc == null || cc == null || cc.length == 0) {
								duration = false
							} else {
								duration = true
							}
							if (duration) {
								if (!input.isUnderOcrMode) {
									ZSLogger.LOGD("ActionTileUseCase", "calling show hyper link : 648 ")
									modelList.add(SHOW_HYPERLINK)
								}
								// Also returns in OCR mode, with an empty list, so no increment is
								// added.
								return modelList;
							}
						}
						if (!input.isUnderOcrMode) {
							modelList.add(INCR_TAP_COUNT)
						}
					} else {
						// tap count is not dividable by 2
						if (!input.isUnderOcrMode) {
							if (!input.isInRangeSelMode) {
								modelList.add(SHOW_CONTEXT_MENU)
							}
						}
					}
				} else if (input.tapType == ZSheetConstants.ROW_HEADER || input.tapType == ZSheetConstants.COLUMN_HEADER || input.tapType == ZSheetConstants.SHEET_SELECT) {
					if (!input.isUnderOcrMode) {
						if (!input.isInRangeSelMode) {
							modelList.add(SHOW_CONTEXT_MENU)
						}
					}
				} else {
					// Any other tap resets the count first, so every list from this branch starts
					// with RESET_TAP_COUNT.
					modelList.add(RESET_TAP_COUNT)
					if (isCalRequired) {
						val cc = dateType?.getDisplayValue()
						if (cc == null || cc == null || cc.length == 0) {
							duration = false
						} else {
							duration = true
						}
						if (duration) {
							// Unlike the repeated-tap branch, this is added even in OCR mode.
							modelList.add(SHOW_HYPERLINK)
							return modelList;
						}
					}
					// OCR or range-selection mode stops after RESET_TAP_COUNT; only normal mode
					// goes on to the content-based options.
					if (!input.isUnderOcrMode) {
						if (!input.isInRangeSelMode) {
							modelList.add(INCR_TAP_COUNT)
						} else {
							return modelList;
						}
					} else {
						return modelList;
					}

					// A multi-cell range that does not start on a merged cell returns
					// [RESET_TAP_COUNT, INCR_TAP_COUNT].
					if (!input.range!!.isSingleCell && !input.isMergeCell(input.range!!.startRow, input.range!!.startCol)) {
						return modelList;
					}
					val cellContent = input.getCellContent(input.range!!.startRow, input.range!!.startCol)
					// Stays a single space unless the pattern JSON has that key; malformed JSON is
					// ignored and keeps the default.
					var pattern = " ";

					try {
						if (cellContent?.getPattern() != null) {
							if (JSONObject(cellContent?.getPattern().toString()).has("149")) {
								pattern = JSONObject(cellContent?.getPattern().toString()).getString(149.toString())
							}
						}
					} catch (e: JSONException) {
					}

					var isTakenDateContent: Boolean = false;
					if (cellContent != null) {
						// Either the PHONE_NUMBER type or the pattern string PhoneNumber counts as
						// a phone number.
						if (cellContent.getType() === CellContent.Type.PHONE_NUMBER || pattern.equals("PhoneNumber")) {
							isTakenDateContent = true
						}
					}
					var pickList = false;
					pickList = input.hasPickList(input.range!!.startRow, input.range!!.startCol)

					// Only the first matching option is added, in this order: call, date/time
					// picker, location, image preview. The picker needs no pick list, plus either
					// documentState 2 or 7 with a date, datetime or time type, or a date-like
					// format.
					if(isTakenDateContent)
					{
						modelList.add(SHOW_CALL_OPTION)
					}else if (pickList.not() && (((input.documentState == 2 || input.documentState == 7) &&
									(cellContent?.getType() === CellContent.Type.DATE
											|| cellContent?.getType() === CellContent.Type.DATETIME
											|| cellContent?.getType() === CellContent.Type.TIME))
							||  checkForFormatType(cellContent))) {
						modelList.add(SHOW_DATE_TIME_PICKER)
					} else if (!pickList && (cellContent?.getType() === CellContent.Type.ZIPCODE || cellContent?.getType() === CellContent.Type.ZIPCODE4)) {
						modelList.add(SHOW_LOCATION_TILE)
					}else if (pickList.not() && cellContent?.getCellImage()?.get(1) != null){
						modelList.add(CELL_IMAGE_PREVIEW)
					}
				}
			}
		}

		return modelList
	}
}
