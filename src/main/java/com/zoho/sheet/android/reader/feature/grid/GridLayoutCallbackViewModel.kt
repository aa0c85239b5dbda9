/*
 * Exposes the injected workbook's active sheet, and that sheet's active cell range and active
 * range, as read-only properties. Each property reads the workbook again on every access and
 * yields null when there is no active sheet or active info.
 */
package com.zoho.sheet.android.reader.feature.grid

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
open class GridLayoutCallbackViewModel @Inject constructor() : ZSBaseViewModel() {

    /**
     * Injection must happen before any property is read; reading workbook earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var workbook: Workbook

    val activeCellRange: Range<SelectionProps>?
        get() = workbook.activeSheet?.activeInfo?.getActiveCellRange()

    val activeRange: Range<SelectionProps>?
        get() = workbook.activeSheet?.activeInfo?.getActiveRange()

    val sheet : Sheet?
        get() = workbook.activeSheet
}
