/*
 * Gives the active sheet of the injected workbook. The workbook must be injected before getSheet
 * is called, or the lateinit access throws.
 */
package com.zoho.sheet.android.reader.feature.selection

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class SelectionViewModel @Inject constructor() : ZSBaseViewModel() {
    @Inject
    lateinit var workbook: Workbook

    fun getSheet(): Sheet? {
        return workbook.activeSheet
    }
}
