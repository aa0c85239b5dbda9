/*
 * Records one collaborator's presence in a workbook: their identity, their colour, the sheet they
 * are on and a rectangular selection. The sheet name is resolved to a sheet id through the
 * workbook. getRange joins that id with the row and column bounds, and returns the range only when
 * a validator accepts it against the sheet list and the maxRows and maxCols limits.
 */
package com.zoho.sheet.android.reader.model.user

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.validator.RangeValidatorImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties

class UserPresence(var rsid:String?,var workbook:Workbook,var sheetList:List<SheetProperties>?){
	// upSheetId is resolved from the previous sheet name before the new one is stored
	var sheetName:String? = null
		set(value){
			try {
				activeSheet = workbook.activeSheet
				upSheetId = sheetName?.let { workbook.getSheetId(it) }
			} catch (e: Workbook.NullException) {
				e.printStackTrace()
			}
			field =value
		}
	var upSheetId:String? = null
	var collaboratorName:String? = null
	var colorCode:String? = null
	var zuid:String? = null
	var email:String? = null
	var tabid:String? = null
	var startRow:Int = 0
	var startColumn:Int = 0
	var endRow:Int = 0
	var endCol:Int = 0
	var maxRows:Int = 0
	var maxCols:Int = 0
	var isInEditStatus:Boolean = false
	private var activeSheet: Sheet? = null

	/**
	 * Prefers the cached sheet and otherwise asks the workbook; if that lookup throws, the cached
	 * value, which is null at that point, is returned.
	 */
	fun getActiveSheet(): Sheet? {
		try {
			return activeSheet ?: workbook.activeSheet
		} catch (e: Workbook.NullException) {
			e.printStackTrace()
		}
		return activeSheet
	}

	init {
		try {
			activeSheet = workbook.activeSheet
			// The setter has not run yet, so sheetName still holds its null initializer and
			// upSheetId starts as null; only activeSheet is captured here.
			upSheetId = if (sheetName!=null) workbook.getSheetId(sheetName!!) else null
		} catch (e: Workbook.NullException) {
			e.printStackTrace()
		}

	}

	/**
	 * Returns null when no sheet id has been resolved or when the validator rejects the bounds.
	 */
	fun getRange(): WRange<SelectionProps>? {
		val range:WRange<SelectionProps>? = if (upSheetId!=null) WRangeImpl<SelectionProps>(upSheetId!!,startRow,startColumn,endRow,endCol) else null

		val rangeValidator : RangeValidatorImpl = RangeValidatorImpl(activeSheet?.getAssociatedName(),sheetList, range.toString(),maxRows,maxCols)
		if(rangeValidator.isValidRange)
			return range
		else
			return null
	}
	fun updateRange (sheetName:String,startRow:Int,startColumn:Int,endRow:Int,endCol:Int){
		// The setter resolves upSheetId from the old name, so the lookup below runs again on the
		// new name to make the stored id match this sheet.
		this.sheetName = sheetName
		try {
			activeSheet = workbook.activeSheet
			upSheetId = if (this.sheetName!=null) workbook.getSheetId(this.sheetName!!) else null
		} catch (e: Workbook.NullException) {
			e.printStackTrace()
		}
		this.startRow = startRow
		this.startColumn = startColumn
		this.endRow = endRow
		this.endCol = endCol
	}

	/**
	 * Identity rests on zuid alone, so two presences with a null zuid are equal, and hashCode
	 * returns 0 for them.
	 */
	override fun equals(other: Any?): Boolean {
		return other is UserPresence && other.zuid == zuid
	}

	override fun hashCode(): Int {
		return zuid?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "rsid : $rsid upSheetId : $upSheetId sheetName: $sheetName collaboratorName: $collaboratorName colorCode: $colorCode zuid: $zuid email: $email tabid: $tabid startRow: $startRow startColumn: $startColumn endRow: $endRow endCol: $endCol isInEditStatus: $isInEditStatus selectiontypeUserpresence: $selectiontypeUserpresence"

	}
	var  selectiontypeUserpresence: String? = null
}
