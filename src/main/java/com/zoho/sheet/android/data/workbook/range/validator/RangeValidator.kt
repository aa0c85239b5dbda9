package com.zoho.sheet.android.data.workbook.range.validator

import com.zoho.sheet.android.data.workbook.range.WRange

/**
 * The result of checking one range reference (such as "Sheet1.A1:B4" or "$A$1"): whether it is
 * valid, the range it names, and what kind of reference it is.
 */
interface RangeValidator {
    var isValidRange: Boolean
    var range: WRange<Any>?
    var isContainingCellRange: Boolean
    var isHiddenRange: Boolean
    val isRelativeRange: Boolean
    val isRelativeStartRange: Boolean
    val isRelativeEndRange: Boolean
}
