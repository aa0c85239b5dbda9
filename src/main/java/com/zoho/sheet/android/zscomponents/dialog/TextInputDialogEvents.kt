/*
 * Open event base holding the DialogInterface of the dialog it came from.
 */
package com.zoho.sheet.android.zscomponents.dialog

import android.content.DialogInterface

open class TextInputDialogEvents() {
    lateinit var dialogInterface : DialogInterface
}
