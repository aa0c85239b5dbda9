/*
 * Alert event with a fixed document type and a back-navigation flag defaulting to false.
 */
package com.zoho.sheet.android.reader.feature.dialogevents.alerts

import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialogEvent

class WorkbookErrorDialogEvent(val documentType: String):ZSAlertDialogEvent() {
    var goBackToDoclisting = false
}
