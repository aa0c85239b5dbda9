/*
 * Alert-dialog event subtype that adds no state or behavior to ZSAlertDialogEvent.
 */
package com.zoho.sheet.android.zscomponents.dialog

open class UnsupportImportDialogEvent(): ZSAlertDialogEvent(){
}
