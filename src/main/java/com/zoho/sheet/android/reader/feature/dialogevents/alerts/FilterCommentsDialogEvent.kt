/*
 * Alert event holding an integer choice, which stays -1 until assigned.
 */
package com.zoho.sheet.android.reader.feature.dialogevents.alerts

import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialogEvent

class FilterCommentsDialogEvent : ZSAlertDialogEvent(){
    var which:Int = -1
}
