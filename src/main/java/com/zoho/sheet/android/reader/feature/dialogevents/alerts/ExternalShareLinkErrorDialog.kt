/*
 * Alert event with a mutable retry flag that is false by default.
 */
package com.zoho.sheet.android.reader.feature.dialogevents.alerts

import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialogEvent

class ExternalShareLinkErrorDialog : ZSAlertDialogEvent(){
    var retry = false
}
