/*
 * Alert event that carries an export dialog and the target document's id and name.
 */
package com.zoho.sheet.android.reader.feature.dialogevents

import com.zoho.sheet.android.reader.feature.toolbar.ExportDialog
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialogEvent

class ExportDialogEvent(val exportDialog: ExportDialog) : ZSAlertDialogEvent() {
    /**
     * Null unless the sender assigns it.
     */
    var docId: String? = null
    var docName: String? = null
}
