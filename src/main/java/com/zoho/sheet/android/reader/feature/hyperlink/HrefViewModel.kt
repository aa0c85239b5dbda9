/*
 * Fills the input object that ActionTileUseCase reads and asks it which tap options to show. Edit,
 * range-selection and OCR flags, zoom and document state are read live from the injected mode
 * objects and the workbook's active sheet when the use case reads them. Range, previous range,
 * active cell, tap type, tap count and the user-tap flag are stored by getActionTileOption before
 * each call. One input instance is reused, so each call overwrites the previous tap's values.
 */
package com.zoho.sheet.android.reader.feature.hyperlink

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.feature.hyperlink.usecase.ActionTileUseCase
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode

import javax.inject.Inject

@ViewModelScope
open class HrefViewModel @Inject constructor() : ZSBaseViewModel() {

	@Inject
	lateinit var actionTileUseCase: ActionTileUseCase

	@Inject
	lateinit var workbook: Workbook

	@Inject
	lateinit var ocrMode: OcrMode

	@Inject
	lateinit var editMode: EditMode

	@Inject
	lateinit var rangeSelectorMode: RangeSelectorMode

	@Inject
	lateinit var documentState: DocumentState

	/**
	 * Setters for the mode flags, document state and zoom discard their value, because their
	 * getters always read the current injected state.
	 */
	private val actionTileUseCaseInput = object : ActionTileUseCase.ActionTileUseCaseInput() {
		override var range: Range<*>? = null;
		override var prevRange: Range<Any>? = null;
		override var isInEditMode: Boolean
			get() = editMode.isVisible
			set(value) {}
		override var activeCell: Range<*>? = null
		override var isInRangeSelMode: Boolean
			get() = rangeSelectorMode.isVisible
			set(value) {}
		override var isUnderOcrMode: Boolean
			get() = ocrMode.isUnderOcrMode
			set(value) {}
		override var isUserGeneratedTap: Boolean = false;
		override var documentState: Int
			get() = this@HrefViewModel.documentState.stateValue
			set(value) {}

		override fun getCellContent(row: Int, col: Int): CellContent? {
			// Null when no sheet is active; the boolean lookups below fall back to false in that
			// case.
			return workbook.activeSheet?.getCellContent(row, col)
		}

		override fun isMergeCell(row: Int, col: Int): Boolean {
			return workbook.activeSheet?.isMergeCell(row, col) ?: false
		}

		override fun hasPickList(row: Int, col: Int): Boolean {
			return workbook.activeSheet?.hasPickList(row, col) ?: false
		}

		override var zoom: Float
			get() {
				// Throws when no sheet is active, unlike the other sheet lookups, which fall back
				// to null or false.
				return workbook.activeSheet?.getZoom()!!
			}
			set(value) {}

		override var tapType: Int = 0

		override var tapCount: Int = 0

		override fun containsCheckBox(rng: Range<*>): Boolean {
			// Only the range's start and end rows are passed, so its columns do not affect this
			// check.
			return workbook.activeSheet?.hasCheckbox(rng.startRow, rng.endRow)  ?: false
		}
	}

	/**
	 * Returns codes from ActionTileUseCase's companion object in the order they were added; an
	 * empty list means no option applies to this tap.
	 */
	fun getActionTileOption(range: Range<*>?, prevRange: Range<Any>?, userGeneratedTap: Boolean, activeCell : Range<*>?,
													tapType: Int, tapCount: Int) : ArrayList<Int>{
		actionTileUseCaseInput.range = range
		actionTileUseCaseInput.prevRange = prevRange
		actionTileUseCaseInput.documentState = documentState.stateValue
		actionTileUseCaseInput.activeCell = activeCell
		actionTileUseCaseInput.tapType = tapType
		actionTileUseCaseInput.tapCount = tapCount
		actionTileUseCaseInput.isUserGeneratedTap = userGeneratedTap
		return actionTileUseCase.determineOnTapVisibleOptions(actionTileUseCaseInput)
	}
}
