/*
 * Holds the injected workbook and a multi-selection switch flag; the flag starts false and is
 * returned by isMultiSelectionViewVisible.
 */
package com.zoho.sheet.android.reader.feature.multirange

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class MultiRangeSelectionViewModel @Inject constructor(): ZSBaseViewModel() {

    @Inject
    lateinit var workbook: Workbook

    var multiSelectionSwitchState: Boolean = false

}
