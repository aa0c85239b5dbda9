/*
 * Maps a vertical alignment word to a pair of cell alignments, with the currency on the left and
 * the value on the right at the same vertical position. Every call fills and returns the same
 * output object, so a later call changes a result an earlier caller still holds.
 */
package com.zoho.grid.android.zgridview.grid.drawtext.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class AccountingNumberFormatAlignUseCase {

    var output = AccountingNumberFormatAlignOutput()


    fun accountingNumberFormatAlign(textAlign: String): AccountingNumberFormatAlignOutput {

        // Resetting first means any word not matched below, including a different letter case,
        // yields empty strings rather than the previous call's values.
        output.currencyAlign = ""
        output.valueAlign = ""

        if (textAlign.equals("top")) {
            output.currencyAlign = ZGridConstants.TOP_LEFT_ALIGN
            output.valueAlign = ZGridConstants.TOP_RIGHT_ALIGN
        } else if (textAlign.equals("bottom")) {
            output.currencyAlign = ZGridConstants.BOTTOM_LEFT_ALIGN
            output.valueAlign = ZGridConstants.BOTTOM_RIGHT_ALIGN
        } else if (textAlign.equals("center")) {
            output.currencyAlign = ZGridConstants.CENTER_LEFT_ALIGN
            output.valueAlign = ZGridConstants.CENTER_RIGHT_ALIGN
        }
        return output
    }

    class AccountingNumberFormatAlignOutput {
        var currencyAlign: String = ""
        var valueAlign: String = ""
    }
}
